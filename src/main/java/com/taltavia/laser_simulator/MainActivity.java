/*
 * Red laser screen, opened by the picker's red button. Tapping the image toggles the R.raw.blue
 * clip, switches to light_red and starts the animation frames while a banner and an interstitial
 * load. Unlike the other laser screens, the image and player are set up before
 * MobileAds.initialize and loadAds, but all of it still follows setContentView.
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

public class MainActivity extends Activity {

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
		// Shows the interstitial loaded in loadAds, then lets the default back handling close this
		// screen.
		interstitialAd.show();
		super.onBackPressed();
	}

	/** Called before the activity is destroyed */
	@Override
	public void onDestroy() {
		sound.release();
		super.onDestroy();
	}
 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);

		image = findViewById(R.id.image_laser);
		image.setBackgroundResource(R.drawable.animation);
		animation = (AnimationDrawable) image.getBackground();
		// One player serves every tap; MediaPlayer.create returns it already prepared, so the
		// click handler can call start directly.
		sound = MediaPlayer.create(this, R.raw.blue);

		MobileAds.initialize(this, getString(R.string.app_id));

		loadAds();

		image.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				image.setBackgroundResource(R.drawable.light_red);
				// A second tap during playback stops and rewinds the clip; the laseroff image set
				// here replaces the light_red set just above.
				if (sound.isPlaying()) {
					sound.pause();
					sound.seekTo(0);
					image.setBackgroundResource(R.drawable.laseroff);
				} else {
					sound.start();
					// Set again on every start; when the clip ends by itself, the image goes back
					// to laseroff.
					sound.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer sound) {
							image.setBackgroundResource(R.drawable.laseroff);
							image.clearAnimation();
						}
					});

				}

				animation.start();

			}
		});

	}

	AnimationDrawable animation;
	ImageView image;
	MediaPlayer sound;

}
