/*
 * Plays a dice roll with one or two dice. The roll button plays a sound, runs a repeating roll
 * animation on the die images and, when that ends, picks faces from 1 to 6 and shows the matching
 * drawables. twoDice is set by the radio buttons and is read by every step: it decides which
 * images animate, which sound plays, how long the roll lasts and which jackpot check applies. The
 * interstitial is built and requested in onStart, which must run before any roll or resume touches
 * it. It is shown on a jackpot roll, once the roll count has passed ten, and on the first resume
 * after a restart.
 */
package com.nornedor.toss_coin_dice;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.Random;

public class DiceResultActivity extends Activity {
	private AdView adView;
	InterstitialAd interstitialAd;

	ImageView dice1Image;
	ImageView dice2Image;
	
	RelativeLayout innerLayout;

	/**
	 * One player is reused for every roll: playRollSound resets it before each new source, and
	 * onDestroy releases it.
	 */
	final MediaPlayer soundPlayer = new MediaPlayer();

	/**
	 * Two dice until a radio button selects one die.
	 */
	boolean twoDice = true;

	int rollCount;
	/**
	 * Set by onRestart and cleared by onResume, so the interstitial is offered at most once per
	 * return to this screen.
	 */
	boolean restarted;

	/**
	 * duration is one cycle; a repeat count of 5 gives six cycles, so two dice roll for about 6 ×
	 * 1500 = 9000 ms and one die for 6 × 500 = 3000 ms.
	 */
	private void rollDice(int duration) {
		Animation animation = AnimationUtils.loadAnimation(this,
				R.anim.roll_dice);
		animation.setDuration(duration);
		animation.setFillAfter(true);
		animation.setRepeatMode(Animation.RESTART);
		animation.setRepeatCount(5);
		// Both images share one Animation, so they move in step and its single end callback yields
		// one showResult per roll.
		dice1Image.startAnimation(animation);
		if (twoDice) {
			dice2Image.startAnimation(animation);
		}
		animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				// Faces are chosen only when the animation ends, so during the roll the images
				// still show the previous faces.
				showResult();
			}

			public void onAnimationRepeat(Animation animation) {
			}
		});
	}

	private void showResult() {
		int result1 = rollDie();
		// A face of 4 looks up the drawable named "dice_4"; getIdentifier returns 0 when no such
		// resource exists.
		int resId = getResources().getIdentifier("dice_" + result1, "drawable",
				getPackageName());
		dice1Image.setImageResource(resId);

		int result2 = rollDie();
		if (twoDice) {

			resId = getResources().getIdentifier("dice_" + result2, "drawable",
					getPackageName());
			dice2Image.setImageResource(resId);

			// Only a double six counts; for example, 6 and 5 gives neither a toast nor an ad.
			if (result1 == result2 && result2 == 6) {
				Toast.makeText(this,
						"Wow! its six on both dice", Toast.LENGTH_SHORT).show();
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}
		} else {
			// With one die, a single six is enough.
			if (result1 == 6) {
				Toast.makeText(this, "Wow! its six",
						Toast.LENGTH_SHORT).show();
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}
		}

		// Counts rolls up to 10. After that, every roll tries the interstitial, and the count goes
		// back to 0 only when isLoaded() is true, so the attempt repeats on each roll.
		if (rollCount < 10) {
			rollCount++;
		} else {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
				rollCount = 0;
			}
		}

	}

	/**
	 * nextInt(6) yields 0 to 5, and adding 1 maps that to 1 to 6.
	 */
	private int rollDie() {
		Random rand = new Random();
		return rand.nextInt(6) + 1;
	}

	// (***************** Sound *****************************************)

	private void playRollSound() {
		if (soundPlayer.isPlaying()) {
			soundPlayer.stop();
		}
		try {
			// reset returns the player to its idle state, which setDataSource needs on a player
			// that has already been used.
			soundPlayer.reset();
			AssetFileDescriptor afd;
			if (twoDice) {
				afd = getAssets().openFd("roll_dice2.wav");
			} else {
				afd = getAssets().openFd("roll_dice.wav");
			}
			// The offset and length pick the asset's bytes out of the packaged file's descriptor.
			soundPlayer.setDataSource(afd.getFileDescriptor(),
					afd.getStartOffset(), afd.getLength());
			afd.close();
			// prepare is synchronous, so the sound is ready before start is called.
			soundPlayer.prepare();
			soundPlayer.start();
			soundPlayer
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
						}
					});
		} catch (IllegalStateException e) {
			// Sound errors are only printed; on_b_roll_again still calls rollDice afterwards, so
			// the dice roll silently.
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Runs from onStart and after every close, so a shown ad is followed by a new request.
	 */
	private void loadInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	// *********************** Overridden methods
	// ********************************************

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dice_result);

		dice1Image = findViewById(R.id.iv_dice1_in_result);
		dice2Image = findViewById(R.id.iv_dice2_in_result);
		
		innerLayout = findViewById(R.id.rl_inner);

		adView = findViewById(R.id.adView);

		AdRequest adRequest = new AdRequest.Builder().build();
		// The banner is requested once per activity instance, unlike the interstitial, which is
		// rebuilt on every start.
		adView.loadAd(adRequest);

	}

	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		soundPlayer.release();
		super.onDestroy();
	}

	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
	}

	/**
	 * The view is cast to RadioButton, so only radio buttons may route here. A click that leaves a
	 * button unchecked keeps twoDice unchanged, but the visibility is synced again either way.
	 */
	public void onRadioButtonClicked(View view) {
		// Is the button now checked?
		boolean checked = ((RadioButton) view).isChecked();

		// Check which radio button was clicked

		switch (view.getId()) {
		case R.id.rb_one_die:
			if (checked) {
				twoDice = false;
			}
			break;
		case R.id.rb_two_dice:
			if (checked) {
				twoDice = true;
			}
			break;
		}

		if (twoDice) {
			dice2Image.setVisibility(View.VISIBLE);
		} else {
			// GONE removes the second die from layout rather than just hiding it.
			dice2Image.setVisibility(View.GONE);
		}
	}

	protected void onRestart() {
		super.onRestart();
		restarted = true;
	}

	public void onResume() {
		super.onResume();
		if (adView != null) {
			adView.resume();
		}
		if (restarted) {
			// onStart runs before onResume, so the interstitial exists by this point.
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
			restarted = false;
		}

	}

	/**
	 * Each start builds a new interstitial, resets the roll count and sends another request
	 * whenever the onAdClosed() callback fires.
	 */
	protected void onStart() {
		super.onStart();
		rollCount = 0;

		// ****************** Interstitial ***************************
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_dice));

		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				loadInterstitial();
			}
		});
		loadInterstitial();

	}

	// *********************** Button clicks ********************************

	public void on_b_roll_again(View view) {
		// The sound starts first and the animation right after, so both play together.
		playRollSound();

		// Which rolls to play dice simulation
		int duration = 500;
		if (twoDice) {
			duration = 1500;
		} else {
			duration = 500;
		}
		rollDice(duration);
	}

}
