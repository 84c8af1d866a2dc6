/*
 * Hosts the home screen. It loads two banners, and on first creation it adds a main fragment and
 * an app list fragment tagged "MyAppsAd" to their containers. The options menu opens the about and
 * help dialogs, opens the store page, shares a text message or tries the interstitial. The
 * interstitial is rebuilt and requested in onStart and reloaded after each close. It is shown
 * through showInterstitial, which hideMyAd, the settings item and the first resume after a restart
 * all call. The banners are paused, resumed and destroyed along with the activity.
 */
package com.nornedor.toss_coin_dice;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends Activity {

	private AdView topAd;
	private AdView bottomAd;
	/**
	 * Created in onStart; showInterstitial relies on onStart having run first.
	 */
	InterstitialAd interstitialAd;
	/**
	 * Set by onRestart and cleared in onResume, so a return to this screen tries the interstitial
	 * once.
	 */
	boolean restarted;

	private void shareApp() {
		Intent sendIntent = new Intent();
		sendIntent.setAction(Intent.ACTION_SEND);
		String msg = "Toss Coin, Roll Dice : Enjoy your game with coin and dice simulation \n\n"
				+ "Click on this link to download from Playstore:\n"
				+ "https://play.google.com/store/apps/details?id=com.example.toss_coin_dice\n";
		sendIntent.putExtra(Intent.EXTRA_TEXT, msg);
		sendIntent.setType("text/plain");
		// createChooser shows the app picker every time instead of using a default share target.
		startActivity(Intent.createChooser(sendIntent,
				getResources().getText(R.string.share_via)));
	}

	private void loadInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	// ************************* Button Clicks *******************************

	public void hideMyAd(View v) {
		// The tag must match the one used when AppListFragment is added in onCreate.
		Fragment fragment = getFragmentManager().findFragmentByTag("MyAppsAd");
		// commit is asynchronous, so the removal happens on a later pass of the main thread, after
		// showInterstitial runs.
		getFragmentManager().beginTransaction().remove(fragment).commit();
		showInterstitial();
	}

	public void rateApp() {
		// ACTION_VIEW on the https store URL opens whichever app handles that link.
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri
				.parse("https://play.google.com/store/apps/details?id="
						+ "com.example.toss_coin_dice"));
		startActivity(intent);
	}

	public void showInterstitial() {
		// Only a finished load is shown; otherwise nothing happens and no new request is sent from
		// here.
		if (interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	// ************************* Override methods
	// *****************************

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		restarted = false;

		topAd = findViewById(R.id.adViewTop);
		bottomAd = findViewById(R.id.adViewBottom);

		// Advertising
		AdRequest adRequest = new AdRequest.Builder().build();
		// Each banner gets its own request.
		bottomAd.loadAd(adRequest);
		adRequest = new AdRequest.Builder().build();
		topAd.loadAd(adRequest);

		// fragments are added only on first creation
		if (findViewById(R.id.fragment_container) != null) {
			// When restoring, the existing fragments come back with the saved state. Returning
			// here stops them being added twice.
			if (savedInstanceState != null) {
				// On restore, the saved fragments come back by themselves, so adding them again
				// would duplicate them.
				return;
			}
			// Create main fragment
			MainFragment mainFragment = new MainFragment();
			// The launching intent's extras become the main fragment's arguments.
			mainFragment.setArguments(getIntent().getExtras());

			// Add fragments
			getFragmentManager().beginTransaction()
					.add(R.id.fragment_container, mainFragment).commit();

			// Tagged "MyAppsAd" so hideMyAd can find and remove it.
			AppListFragment newFragment = new AppListFragment();
			getFragmentManager().beginTransaction()
					.add(R.id.fragment_container2, newFragment, "MyAppsAd").commit();
		}

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_main, menu);
		return true;
	}

	public void onDestroy() {
		if (bottomAd != null) {
			bottomAd.destroy();
		}
		if (topAd != null) {
			topAd.destroy();
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Items handled here return true; review and share also call super and return its value.
		boolean result = true;
		int id = item.getItemId();
		if (id == R.id.action_settings) {
			showInterstitial();
		} else if (id == R.id.action_about) {
			DialogFragment newFragment = new AboutDialog();
			// The dialog is shown with no tag.
			newFragment.show(getFragmentManager(), null);
		} else if (id == R.id.action_review) {
			rateApp();
			result = super.onOptionsItemSelected(item);
		} else if (id == R.id.action_share) {
			shareApp();
			result = super.onOptionsItemSelected(item);
		} else if (id == R.id.action_help) {
			DialogFragment newFragment = new HelpDialog();
			newFragment.show(getFragmentManager(), null);
		} else {
			result = super.onOptionsItemSelected(item);
		}
		return result;
	}

	public void onPause() {
		if (bottomAd != null) {
			bottomAd.pause();
		}
		if (topAd != null) {
			topAd.pause();
		}
		super.onPause();
	}

	protected void onRestart() {
		super.onRestart();
		restarted = true;
	}

	public void onResume() {
		super.onResume();
		if (bottomAd != null) {
			bottomAd.resume();
		}
		if (topAd != null) {
			topAd.resume();
		}
		if (restarted) {
			showInterstitial();
			restarted = false;
		}
	}

	/**
	 * A new interstitial is built on every start, and another request is sent each time the
	 * onAdClosed() callback fires.
	 */
	protected void onStart() {
		super.onStart();
		// Each start replaces the previous interstitial with a new one tied to interstitial_main.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_main));

		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				loadInterstitial();
			}
		});
		loadInterstitial();
	}

	// ************************ Dialogs **************

	public static class AboutDialog extends DialogFragment {
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(getString(R.string.about_text))
					.setTitle(getString(R.string.about_heading))
					.setIcon(android.R.drawable.ic_menu_info_details);
			return builder.create();
		}
	}

	public static class HelpDialog extends DialogFragment {
		@Override
		public Dialog onCreateDialog(Bundle savedInstanceState) {
			// Shows help_text under the help title, using the same info icon as the about dialog.
			AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
			builder.setMessage(getString(R.string.help_text)).setTitle(getString(R.string.help))
					.setIcon(android.R.drawable.ic_menu_info_details);
			return builder.create();
		}
	}

}
