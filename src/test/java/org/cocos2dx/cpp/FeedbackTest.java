/*
 * Tests the close-game flow and the Feedback screen. closeApp1 opens Feedback at once and resets
 * strScreenCheck. closeApp opens Feedback only after the interstitial has run through loadAdmob.
 * The Feedback buttons send mail and exit the game, and showMoreApps opens its link.
 */
package org.cocos2dx.cpp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.crazyplex.worldcookingexpress.Feedback;
import com.crazyplex.worldcookingexpress.R;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FeedbackTest extends AppTestBase {

    @Test
    public void closeApp1OpensFeedbackAtOnce() {
        AppActivity game = launch().get();
        AppActivity.setValueForCheckScreen("closeApp1");

        assertEquals(Feedback.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", AppActivity.strScreenCheck);
    }

    @Test
    public void closeAppOpensFeedbackAfterInterstitial() {
        AppActivity game = launch().get();
        AppActivity.setValueForCheckScreen("closeApp");
        // Nothing starts until the interstitial loaded at start is shown through loadAdmob and the
        // looper drains.
        assertNull(shadowOf(game).getNextStartedActivity());

        AppActivity.loadAdmob();
        idle();

        assertEquals(Feedback.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
        // Only the start load is counted. Closing the game shows the ad without loading another,
        // unlike the reload after dismissal in AdsTest.
        assertEquals(1, loads("interstitial"));
    }

    @Test
    public void feedbackButtonsSendMailAndExitGame() {
        AppActivity game = launch().get();
        // Feedback is built on its own. Its buttons act on the game through the static
        // AppActivity._activiy set by the launch above.
        Feedback feedback = Robolectric.buildActivity(Feedback.class).setup().get();

        feedback.findViewById(R.id.feedback_send).performClick();
        // ShareMail starts the chooser from the game activity, so the intent is found on the
        // game's shadow, not Feedback's.
        Intent chooser = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Contact Us", chooser.getStringExtra(Intent.EXTRA_TITLE));

        feedback.findViewById(R.id.feedback_exit).performClick();
        assertTrue(game.isFinishing());
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void showMoreAppsViewsLink() {
        AppActivity game = launch().get();
        AppActivity.showMoreApps("https://example.com/more");

        Intent view = shadowOf(game).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/more"), view.getData());
    }
}
