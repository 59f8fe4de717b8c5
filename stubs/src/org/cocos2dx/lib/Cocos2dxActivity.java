// Stand-in for the cocos2d-x engine's activity (the engine is not rebuilt here): it keeps the
// context that getContext() returns and shows an empty FrameLayout where the game view would be.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {

    private static Context sContext;
    protected FrameLayout mFrameLayout;

    public static Context getContext() {
        return sContext;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sContext = this;
        // No GL surface or native library is set up, unlike the engine's onCreate.
        mFrameLayout = new FrameLayout(this);
        setContentView(mFrameLayout);
    }
}
