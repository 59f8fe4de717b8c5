// Stand-in for the cocos2d-x engine's renderer (the engine is not rebuilt here): empty.
package org.cocos2dx.lib;

public class Cocos2dxRenderer {
}
