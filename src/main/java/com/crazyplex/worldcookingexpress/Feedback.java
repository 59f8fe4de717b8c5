/*
 * Screen with two buttons. Send opens the game's mail chooser through AppActivity.ShareMail. Exit
 * calls the game activity's removeActivity and then finishes this screen.
 */
package com.crazyplex.worldcookingexpress;

import android.app.Activity;
import android.os.Bundle;

import org.cocos2dx.cpp.AppActivity;

/**
 * Shown as the player closes the game: send feedback, or exit the game. Back returns to the game.
 */
public class Feedback extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        findViewById(R.id.feedback_send).setOnClickListener(view -> AppActivity.ShareMail());
        findViewById(R.id.feedback_exit).setOnClickListener(view -> {
            // _activiy is filled when the game activity starts; if it is still null, this click
            // throws NullPointerException.
            AppActivity._activiy.removeActivity();
            finish();
        });
    }
}
