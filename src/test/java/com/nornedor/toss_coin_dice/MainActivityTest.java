/*
 * Robolectric tests for MainActivity: its coin and dice buttons, the About and Help dialogs, the
 * review and share intents, the grid of other apps, and when interstitials show. Intents started
 * by the activity are read back in order from its shadow. Interstitials are counted by putting a
 * ShownCounter in place as the ad's listener. This works because the stub InterstitialAd calls
 * onAdClosed as soon as show() runs on a loaded ad.
 */
package com.nornedor.toss_coin_dice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Prefix of a store page address; the tests append a package id.
     */
    static final String STORE = "https://play.google.com/store/apps/details?id=";

    /** Counts the interstitials shown while it is the listener. */
    static class ShownCounter extends AdListener {
        /**
         * Grows by one for each show() of a loaded ad while this counter is the listener, since
         * the stub closes an ad the moment it shows.
         */
        int shown;

        @Override
        public void onAdClosed() {
            shown++;
        }
    }

    private MainActivity start() {
        // setup() runs create, start, post-create, resume and making the window visible, so menus
        // and fragments are ready.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private GridView grid(MainActivity activity) {
        // The grid is searched within the second container, so only the app list fragment's grid
        // is found.
        return activity.findViewById(R.id.fragment_container2).findViewById(R.id.grid_container);
    }

    @Test
    public void startShowsButtonsAndAppGrid() {
        MainActivity activity = start();
        ViewGroup main = activity.findViewById(R.id.fragment_container);
        assertTrue(main.findViewById(R.id.b_coin).isShown());
        assertTrue(main.findViewById(R.id.b_dice).isShown());
        assertTrue(activity.getFragmentManager().findFragmentByTag("MyAppsAd") instanceof AppListFragment);
        // With no listed app installed there are eight items; the uninstalled-apps test expects
        // seven.
        assertEquals(8, grid(activity).getAdapter().getCount());
    }

    @Test
    public void coinAndDiceButtonsStartTheirScreens() {
        MainActivity activity = start();
        activity.findViewById(R.id.b_coin).performClick();
        assertEquals(TossResultActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.b_dice).performClick();
        assertEquals(DiceResultActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aboutAndHelpOpenDialogsWithTheirTexts() {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.action_about);
        // Runs any pending main-looper work before the latest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        // getLatestDialog gives the most recent dialog, so the later read sees Help, not About.
        ShadowAlertDialog about = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
        assertEquals(activity.getString(R.string.about_heading), about.getTitle().toString());
        assertEquals(activity.getString(R.string.about_text), about.getMessage().toString());

        shadowOf(activity).clickMenuItem(R.id.action_help);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog help = shadowOf((AlertDialog) ShadowDialog.getLatestDialog());
        assertEquals(activity.getString(R.string.help), help.getTitle().toString());
        assertEquals(activity.getString(R.string.help_text), help.getMessage().toString());
    }

    @Test
    public void reviewAndShareStartStorePageAndChooser() {
        MainActivity activity = start();
        shadowOf(activity).clickMenuItem(R.id.action_review);
        Intent review = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, review.getAction());
        assertEquals(STORE + "com.example.toss_coin_dice", review.getDataString());

        shadowOf(activity).clickMenuItem(R.id.action_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the share intent it wraps under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(STORE + "com.example.toss_coin_dice"));
    }

    @Test
    public void settingsShowsInterstitialAndAClosedOneIsRequestedAgain() {
        MainActivity activity = start();
        // The screen's own listener requests a new interstitial when one closes.
        activity.interstitialAd.show();
        // The stub's show() clears the loaded flag, so true here can only come from the screen's
        // listener loading a new ad.
        assertTrue(activity.interstitialAd.isLoaded());

        ShownCounter counter = new ShownCounter();
        // With the counter as listener, the screen's own reload stops; a count of 1 then shows
        // that Settings called show() on the ad loaded at the step before.
        activity.interstitialAd.setAdListener(counter);
        shadowOf(activity).clickMenuItem(R.id.action_settings);
        assertEquals(1, counter.shown);
    }

    @Test
    public void appGridListsUninstalledAppsInOrderAndOpensStorePage() {
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.examplestudio.musicofftimer";
        // Registering this package as installed should drop it from the grid, leaving seven of the
        // eight apps.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(installed);
        MainActivity activity = start();
        GridView grid = grid(activity);

        List<String> labels = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            TextView text = grid.getAdapter().getView(i, null, grid).findViewById(R.id.grid_item_text);
            labels.add(text.getText().toString());
        }
        assertEquals(Arrays.asList("Network Switch", "Toss Coin, Roll Dice", "Battery Alarm",
                "True Face Mirror", "Mirror Reader", "Who's Calling", "Get APK"), labels);

        // Position 1 is "Toss Coin, Roll Dice", so its icon and store page are checked.
        ImageView icon = grid.getAdapter().getView(1, null, grid).findViewById(R.id.grid_item_image);
        assertEquals(R.drawable.toss_coin_dice, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // A null view and id 0 are enough for the grid's item click listener, which receives
        // position 1.
        grid.performItemClick(null, 1, 0);
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE + "com.exampledev.toss_coin_dice", store.getDataString());
    }

    @Test
    public void hideMyAdRemovesAppGridAndShowsInterstitial() {
        MainActivity activity = start();
        ShownCounter counter = new ShownCounter();
        activity.interstitialAd.setAdListener(counter);
        ArrayList<View> found = new ArrayList<>();
        // The Hide control is found by its text within the app list container only.
        activity.findViewById(R.id.fragment_container2).findViewsWithText(found, "Hide", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A null lookup means the fragment tagged MyAppsAd was removed.
        assertNull(activity.getFragmentManager().findFragmentByTag("MyAppsAd"));
        assertEquals(1, counter.shown);
    }

    @Test
    public void returnToStoppedScreenShowsInterstitialOnce() {
        ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).create().start();
        ShownCounter counter = new ShownCounter();
        controller.get().interstitialAd.setAdListener(counter);
        controller.resume();
        // The first resume after creation shows no interstitial.
        assertEquals(0, counter.shown);

        // A stop followed by restart marks a return to the screen, and the following resume shows
        // one ad.
        controller.pause().stop().restart();
        // The counter is set as listener again before the resume that should show an ad.
        controller.get().interstitialAd.setAdListener(counter);
        controller.resume();
        assertEquals(1, counter.shown);

        // A pause and resume without a stop in between shows no further ad.
        controller.pause().resume();
        assertEquals(1, counter.shown);
    }
}
