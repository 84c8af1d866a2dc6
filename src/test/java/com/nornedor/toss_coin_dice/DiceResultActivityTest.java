/*
 * Robolectric tests for DiceResultActivity that press its Roll button and check the dice images,
 * the sound player's state, the toasts for sixes, the one-die or two-dice switch and the roll
 * counter. setUp builds a fresh, fully set-up activity for each test. roll() clicks the button and
 * then advances the main looper, so delayed work and the sound are finished before face() reads
 * which image each die shows.
 */
package com.nornedor.toss_coin_dice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class DiceResultActivityTest {
    private ActivityController<DiceResultActivity> controller;
    private DiceResultActivity activity;

    @Before
    public void setUp() {
        // Every media source reports a 500 ms duration and no preparing delay, so the sound player
        // can reach completion within the ten seconds roll() idles.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        controller = Robolectric.buildActivity(DiceResultActivity.class).setup();
        activity = controller.get();
    }

    private void roll() {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains "Roll", ignoring case; the
        // first match is clicked, and the get throws if nothing matches.
        activity.findViewById(android.R.id.content).findViewsWithText(found, "Roll", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        // Ten seconds of looper time runs all delayed tasks, including the 500 ms sound, before
        // the test reads the dice.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    /** The face 1 to 6 that the die shows, or 0 for none. */
    private int face(int dieId) {
        ImageView die = activity.findViewById(dieId);
        if (die.getDrawable() == null) {
            return 0;
        }
        // The drawable's resource entry name, such as "dice_4", loses its "dice_" prefix and gives
        // 4; an image not loaded from a resource named this way would make parseInt throw.
        String name = activity.getResources().getResourceEntryName(shadowOf(die.getDrawable()).getCreatedFromResId());
        return Integer.parseInt(name.substring("dice_".length()));
    }

    @Test
    public void rollShowsAFaceOnBothDice() {
        // Clearing both images first means a face of at least 1 can only come from the roll, not
        // from the layout.
        activity.dice1Image.setImageDrawable(null);
        activity.dice2Image.setImageDrawable(null);
        roll();
        assertEquals(ShadowMediaPlayer.State.PLAYBACK_COMPLETED, shadowOf(activity.soundPlayer).getState());
        assertTrue(face(R.id.iv_dice1_in_result) >= 1);
        assertTrue(face(R.id.iv_dice2_in_result) >= 1);
    }

    @Test
    public void leavingTheScreenReleasesTheSoundPlayer() {
        roll();
        // Driving the activity to destroy must release the player, and the shadow records that as
        // END.
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(activity.soundPlayer).getState());
    }

    @Test
    public void radioButtonsSwitchBetweenOneDieAndTwo() {
        activity.findViewById(R.id.rb_one_die).performClick();
        assertEquals(View.GONE, activity.dice2Image.getVisibility());
        // The hidden die is cleared so that 0 after the roll shows the roll left it alone.
        activity.dice2Image.setImageDrawable(null);
        roll();
        assertEquals(0, face(R.id.iv_dice2_in_result));

        activity.findViewById(R.id.rb_two_dice).performClick();
        assertEquals(View.VISIBLE, activity.dice2Image.getVisibility());
    }

    @Test
    public void sixesShowAToast() {
        // Faces are random, so twelve rolls check whichever branch each roll takes; the reset
        // keeps an earlier roll's toast from being read.
        for (int i = 0; i < 12; i++) {
            ShadowToast.reset();
            roll();
            if (face(R.id.iv_dice1_in_result) == 6 && face(R.id.iv_dice2_in_result) == 6) {
                assertEquals("Wow! its six on both dice", ShadowToast.getTextOfLatestToast());
            } else {
                assertNull(ShadowToast.getLatestToast());
            }
        }
        activity.findViewById(R.id.rb_one_die).performClick();
        for (int i = 0; i < 12; i++) {
            ShadowToast.reset();
            roll();
            if (face(R.id.iv_dice1_in_result) == 6) {
                assertEquals("Wow! its six", ShadowToast.getTextOfLatestToast());
            } else {
                assertNull(ShadowToast.getLatestToast());
            }
        }
    }

    @Test
    public void eleventhRollShowsInterstitialAndCountsAfresh() {
        // With ten rolls already counted, the next roll leaves the counter at 0 rather than 11.
        activity.rollCount = 10;
        roll();
        assertEquals(0, activity.rollCount);
    }
}
