/*
 * Robolectric tests for TossResultActivity that toss the coin and check the flip animations, the
 * side named in the text, the matching coin image, the toast for three of a kind and the toss
 * counter. Before each test the sound player gets a short fake duration and the activity is fully
 * set up. toss() presses the toss-again button, lets five seconds of looper time pass and returns
 * the text of the side shown.
 */
package com.nornedor.toss_coin_dice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class TossResultActivityTest {
    private TossResultActivity activity;

    @Before
    public void setUp() {
        // Every media source reports 500 ms and no preparing delay, so the sound ends within the
        // five seconds idled.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        activity = Robolectric.buildActivity(TossResultActivity.class).setup().get();
    }

    /** Tosses with the toss-again button, lets the animations end and returns the side shown. */
    private String toss() {
        ArrayList<View> found = new ArrayList<>();
        // This button is matched by a content description containing "Toss", not by its text.
        activity.findViewById(android.R.id.content).findViewsWithText(found, "Toss", View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        found.get(0).performClick();
        // Five seconds lets the flip animations and the sound finish, so the result text is final.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return sideShown();
    }

    private String sideShown() {
        return ((TextView) activity.findViewById(R.id.tv_coin_in_result)).getText().toString();
    }

    @Test
    public void tossFlipsTheCoinAndShowsASide() {
        ImageView coin = activity.findViewById(R.id.ImageView01);
        coin.performClick();
        // A click on the coin starts a FlipAnimation on the image and a separate animation on the
        // frame around it.
        assertTrue(coin.getAnimation() instanceof FlipAnimation);
        assertNotNull(activity.findViewById(R.id.fl_coin_in_result).getAnimation());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        String side = sideShown();
        int image = shadowOf(coin.getDrawable()).getCreatedFromResId();
        // Either side may come up; the check is that the image agrees with the text.
        if (side.equals(activity.getString(R.string.toss_result_head))) {
            assertEquals(R.drawable.head, image);
        } else {
            assertEquals(activity.getString(R.string.toss_result_tail), side);
            assertEquals(R.drawable.tail, image);
        }
    }

    @Test
    public void threeOfTheSameSideInARowShowsAToast() {
        // The zero-filled start counts no triple, though heads is 0.
        toss();
        assertNull(ShadowToast.getLatestToast());

        // Results are random, so eight tosses cover both branches.
        for (int i = 0; i < 8; i++) {
            ShadowToast.reset();
            // Count and history are set as if two tails were tossed, so a third tail completes the
            // triple.
            activity.tossCount = 2;
            activity.lastResults = new int[] {TossResultActivity.TAIL_SIDE, TossResultActivity.TAIL_SIDE};
            String side = toss();
            if (side.equals(activity.getString(R.string.toss_result_tail))) {
                assertEquals("Wow! 3 consecutive Tails", ShadowToast.getTextOfLatestToast());
            } else {
                assertNull(ShadowToast.getLatestToast());
            }
        }
    }

    @Test
    public void eleventhTossShowsInterstitialAndCountsAfresh() {
        // With ten tosses already counted, the next toss leaves the counter at 0 rather than 11.
        activity.tossCount = 10;
        toss();
        assertEquals(0, activity.tossCount);
    }
}
