/*
 * Works the same way as the other laser screens. Tapping the image toggles the R.raw.red clip,
 * sets light_green and starts the animation3 frames, while onCreate also loads a banner and an
 * interstitial. The layout must be set before loadAds and the view lookups run, because both read
 * views by id.
 */
package com.taltavia.laser_simulator;

import android.app.Activity;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class GreenActivity extends Activity {
	private AdView bannerAd;
	private InterstitialAd interstitialAd;

	private void loadAds() {
		bannerAd = findViewById(R.id.adView);
		AdRequest bannerRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
				.build();
		bannerAd.loadAd(bannerRequest);

		interstitialAd = new InterstitialAd(this);
		interstitialAd.setAdUnitId(getString(R.string.interstitial_key));
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitialAd.loadAd(adRequest);
	}
	@Override
	public void onBackPressed() {
		interstitialAd.show();
		super.onBackPressed();
	}

	/** Called before the activity is destroyed */
	@Override
	public void onDestroy() {
		// Frees the player created in onCreate; no click or completion callback may use sound
		// after this.
		sound.release();
		super.onDestroy();
	}
 

	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_green);
		MobileAds.initialize(this, getString(R.string.app_id));

		loadAds();

		image = findViewById(R.id.imagegreen);
		image.setBackgroundResource(R.drawable.animation3);
		animation = (AnimationDrawable) image.getBackground();
		sound = MediaPlayer.create(this, R.raw.red);
		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				image.setBackgroundResource(R.drawable.light_green);
				if (sound.isPlaying()) {
					sound.pause();
					sound.seekTo(0);
					image.setBackgroundResource(R.drawable.laseroff);
				} else {
					sound.start();
					// Registered on each start, which replaces any earlier listener; when the clip
					// ends by itself, the image goes back to laseroff.
					sound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer sound) {
							image.setBackgroundResource(R.drawable.laseroff);
							image.clearAnimation();
						}
					});

				}

				// Runs on every tap, whether the clip was playing or not, and starts the
				// AnimationDrawable captured in onCreate.
				animation.start();

			}
		});

	}
	 AnimationDrawable animation;
	 ImageView image;
	 MediaPlayer sound;
}
