/*
 * Runs a coin toss. A tap on the coin or on the toss button resets and plays a sound, spins the
 * coin image with a flip animation and moves its container with a toss animation. When the flip
 * ends, it picks heads or tails and shows the matching image and text. During the spin, each
 * repeat swaps the head and tail drawables according to isHeadUp. pickRandomSide keeps the last
 * two outcomes in lastResults and a count in tossCount to spot three equal outcomes in a row,
 * which shows a toast and tries the interstitial. The interstitial is also tried once the toss
 * count has passed ten and on resume after a restart. onStart must run before any toss.
 */
package com.nornedor.toss_coin_dice;

import android.app.Activity;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.Random;

public class TossResultActivity extends Activity {

	private AdView bannerAd;
	private ImageView coinImage;
	FrameLayout coinContainer;
	TextView resultText;
	/**
	 * Holds the two previous outcomes: index 0 is the older one and index 1 the newer one.
	 */
	int[] lastResults;
	boolean restarted;
	int tossCount;

	final MediaPlayer soundPlayer = new MediaPlayer();

	/**
	 * 0 and 1 match the values nextInt(2) returns, so pickRandomSide compares its draw to these
	 * directly.
	 */
	public static int HEAD_SIDE = 0;
	public static int TAIL_SIDE = 1;
	/**
	 * Only drives the image swaps during the spin; it has no effect on the result.
	 */
	private boolean isHeadUp = true;

	InterstitialAd interstitialAd;

	// ***************************** Flipping Coin **************************

	private void animateFlip(float degreesFrom, float degreesTo) {

		// The pivot is the coin's center, e.g. a 200 px wide image gives centerX 100; before
		// layout the size is 0, which puts the pivot at the corner.
		final float centerX = coinImage.getWidth() / 2.0f;
		final float centerY = coinImage.getHeight() / 2.0f;

		final FlipAnimation rotation = new FlipAnimation(degreesFrom, degreesTo, centerX,
				centerY);
		rotation.setDuration(100);
		rotation.setFillAfter(true);
		rotation.setRepeatMode(Animation.RESTART);
		// nextInt(8) + 3 gives 3 to 10 repeats, so 4 to 11 cycles of 100 ms each, or about 0.4 to
		// 1.1 s of spinning.
		int repeatCount = new Random().nextInt(8) + 3;
		rotation.setRepeatCount(repeatCount);

		rotation.setInterpolator(new AccelerateInterpolator());

		rotation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
				// The final face is chosen here and overrides whatever image the last swap left.
				showCoinResult();
			}

			public void onAnimationRepeat(Animation animation) {
				// Each repeat shows the head if isHeadUp, then inverts it, so the images alternate
				// head, tail, head and so on.
				if (isHeadUp) {
					coinImage.setImageResource(R.drawable.head);
					isHeadUp = isHeadUp ? false : true;

				} else {
					coinImage.setImageResource(R.drawable.tail);
					isHeadUp = isHeadUp ? false : true;
				}
			}
		});

		coinImage.startAnimation(rotation);
	}

	private boolean isTriple(int side) {
		// Called before lastResults is shifted, so it compares the two earlier outcomes with the
		// current one; {1,1} with side 1 gives true.
		if (lastResults[0] == lastResults[1] && lastResults[1] == side) {
			return true;
		} else {
			return false;
		}
	}

	private void startTossAnimation() {
		// One full turn per cycle.
		animateFlip(0, 360);
		animateContainer();
	}

	private void animateContainer() {

		// The container's animation runs alongside the flip; its listener does nothing, so the
		// result depends only on the flip ending.
		Animation animation = AnimationUtils.loadAnimation(this, R.anim.toss);
		coinContainer.startAnimation(animation);
		animation.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationStart(Animation animation) {
			}

			public void onAnimationEnd(Animation animation) {
			}

			public void onAnimationRepeat(Animation animation) {
			}
		});
	}

	private void showCoinResult() {
		int result = pickRandomSide();
		if (result == HEAD_SIDE) {
			coinImage.setImageResource(R.drawable.head);
			resultText.setText(R.string.toss_result_head);
		} else if (result == TAIL_SIDE) {
			coinImage.setImageResource(R.drawable.tail);
			resultText.setText(R.string.toss_result_tail);
		}

	}

	private int pickRandomSide() {
		Random rand = new Random();
		int s = rand.nextInt(2);

		// A fresh lastResults is all zeros, which equals HEAD_SIDE, so without this check the
		// first heads after onStart would count as three in a row.
		if (tossCount >= 2) {
			String side;
			if (s == TAIL_SIDE) {
				side = "Tails";
			} else {
				side = "Heads";
			}
			if (isTriple(s)) {
				Toast.makeText(this,
						"Wow! 3 consecutive " + side, Toast.LENGTH_SHORT)
						.show();
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();
				}
			}
		}
		// Counts tosses up to 10. After that, each toss tries the interstitial, and the count
		// returns to 0 only when isLoaded() is true. A reset also holds off the triple check for
		// two tosses.
		if (tossCount < 10) {
			tossCount++;
		} else {
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
				tossCount = 0;
			}
		}

		// Shifts the history, e.g. {0,1} followed by a draw of 1 becomes {1,1}.
		lastResults[0] = lastResults[1];
		lastResults[1] = s;
		return s;
	}

	private void startToss() {
		// The text shows the tossing state until showCoinResult replaces it.
		resultText.setText(R.string.tossing_coin);
		if (soundPlayer.isPlaying()) {
			soundPlayer.stop();
		}
		try {
			soundPlayer.reset();
			AssetFileDescriptor afd = getAssets().openFd("coin_drop_roll.mp3");
			soundPlayer.setDataSource(afd.getFileDescriptor(),
					afd.getStartOffset(), afd.getLength());
			afd.close();
			soundPlayer.prepare();
			soundPlayer.start();
			// The animation starts only after the sound starts; if opening or preparing the asset
			// throws, no toss runs and the tossing text stays.
			startTossAnimation();

			soundPlayer
					.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
						}
					});
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	// ********************** Interstitial ad *****************************
	private void loadInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}

	// ************************ Overridden methods *************

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_toss_result);

		coinImage = findViewById(R.id.ImageView01);
		coinContainer = findViewById(R.id.fl_coin_in_result);
		resultText = findViewById(R.id.tv_coin_in_result);

		bannerAd = findViewById(R.id.adViewToss);

		AdRequest adRequest = new AdRequest.Builder().build();
		bannerAd.loadAd(adRequest);

		// A tap on the coin starts the same toss as the toss button.
		coinImage.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				startToss();
			}
		});
	}

	public void onDestroy() {
		if (bannerAd != null) {
			bannerAd.destroy();
		}
		// Releases the player only after the banner has been destroyed.
		soundPlayer.release();
		super.onDestroy();
	}

	public void onPause() {
		if (bannerAd != null) {
			bannerAd.pause();
		}
		super.onPause();
	}

	protected void onRestart() {
		super.onRestart();
		restarted = true;
	}

	public void onResume() {
		super.onResume();
		if (bannerAd != null) {
			bannerAd.resume();
		}
		if (restarted) {
			// onStart runs before onResume, so the interstitial exists here.
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			}
			restarted = false;
		}

	}

	/**
	 * tossCount and lastResults are reset on every start, so triples are counted afresh after
	 * returning to this screen.
	 */
	protected void onStart() {
		super.onStart();

		// Each start replaces the interstitial with a new one tied to interstitial_coin and
		// reloads it after every close.
		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_coin));

		interstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdClosed() {
				loadInterstitial();
			}
		});
		loadInterstitial();

		tossCount = 0;
		lastResults = new int[2];
	}

	// *************************** Button Clicks *********************
	public void on_ib_toss_again(View view) {
		// Bound to the toss button and does the same as tapping the coin.
		startToss();
	}

}
