/*
 * Laser picker screen whose three buttons open the red (MainActivity), blue (BluActivity) and
 * green (GreenActivity) screens. Each button first shows the shared interstitial if one is loaded.
 * Every click path replaces the interstitialAd field with a new ad that is loading before it
 * navigates, so the next click checks a fresh one. onCreate loads the ads before it wires the
 * buttons, and the lifecycle overrides pass pause, resume and destroy on to the banner.
 */
package com.taltavia.laser_simulator;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

public class LasertypeActivity extends Activity {

	private AdView bannerAd;
	private InterstitialAd interstitialAd;

	/**
	 * Assigns both ad fields; the click handlers later call interstitialAd.isLoaded(), so this
	 * must run before any button can be tapped.
	 */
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
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lasertype);
		MobileAds.initialize(this, getString(R.string.app_id));

		loadAds();

		blueButton = findViewById(R.id.Blulaser);

		redButton = findViewById(R.id.Redlaser);

		greenButton = findViewById(R.id.Greenlaser);

		redButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// If the ad is loaded, show it and wait for onAdClosed to navigate; if not, skip
				// the ad, start a new load and open MainActivity at once.
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();

					// Navigate once the interstitial has been dismissed
					interstitialAd.setAdListener(new AdListener() {
						@Override
						public void onAdClosed() {
							super.onAdClosed();

							// A shown interstitial is not reused: a new object with a new request
							// replaces the field before MainActivity starts, so returning here
							// finds an ad already loading.
							interstitialAd = new InterstitialAd(
									LasertypeActivity.this);
							interstitialAd
									.setAdUnitId(getString(R.string.interstitial_key));
							AdRequest adRequest = new AdRequest.Builder()
									.build();
							interstitialAd.loadAd(adRequest);
							Intent intent = new Intent(LasertypeActivity.this,
									MainActivity.class);
							startActivity(intent);
						}
					});

				} else {
					// The unloaded ad is dropped and replaced as well, so a slow or failed load
					// gets a new attempt on each click.
					interstitialAd = new InterstitialAd(
							LasertypeActivity.this);
					interstitialAd.setAdUnitId(getString(R.string.interstitial_key));
					AdRequest adRequest = new AdRequest.Builder()
							.build();
					interstitialAd.loadAd(adRequest);
					Intent intent = new Intent(LasertypeActivity.this,
							MainActivity.class);
					startActivity(intent);
				}

			}
		});

		blueButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Same flow as the red button but ending in BluActivity; the replacement in
				// onAdClosed keeps the shared field usable by all three buttons.
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();

					interstitialAd.setAdListener(new AdListener() {
						@Override
						public void onAdClosed() {
							super.onAdClosed();

							interstitialAd = new InterstitialAd(
									LasertypeActivity.this);
							interstitialAd
									.setAdUnitId(getString(R.string.interstitial_key));
							AdRequest adRequest = new AdRequest.Builder()
									.build();
							interstitialAd.loadAd(adRequest);
							Intent intent = new Intent(LasertypeActivity.this,
									BluActivity.class);
							startActivity(intent);

						}
					});

				} else {
					interstitialAd = new InterstitialAd(
							LasertypeActivity.this);
					interstitialAd.setAdUnitId(getString(R.string.interstitial_key));
					AdRequest adRequest = new AdRequest.Builder()
							.build();
					interstitialAd.loadAd(adRequest);
					Intent intent = new Intent(LasertypeActivity.this,
							BluActivity.class);
					startActivity(intent);

				}

			}
		});

		greenButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				// Same flow again, ending in GreenActivity.
				if (interstitialAd.isLoaded()) {
					interstitialAd.show();

					interstitialAd.setAdListener(new AdListener() {
						@Override
						public void onAdClosed() {
							super.onAdClosed();

							interstitialAd = new InterstitialAd(
									LasertypeActivity.this);
							interstitialAd
									.setAdUnitId(getString(R.string.interstitial_key));
							AdRequest adRequest = new AdRequest.Builder()
									.build();
							interstitialAd.loadAd(adRequest);
							Intent intent = new Intent(LasertypeActivity.this,
									GreenActivity.class);
							startActivity(intent);

						}
					});

				} else {
					interstitialAd = new InterstitialAd(
							LasertypeActivity.this);
					interstitialAd.setAdUnitId(getString(R.string.interstitial_key));
					AdRequest adRequest = new AdRequest.Builder()
							.build();
					interstitialAd.loadAd(adRequest);
					Intent intent = new Intent(LasertypeActivity.this,
							GreenActivity.class);
					startActivity(intent);

				}

			}
		});

	}

	 

	/** Called when leaving the activity */
	@Override
	public void onPause() {
		// bannerAd is set only in loadAds, so each lifecycle override checks for null before it
		// pauses, resumes or destroys the banner.
		if (bannerAd != null) {
			bannerAd.pause();
		}
		super.onPause();
	}

	/** Called when returning to the activity */
	@Override
	public void onResume() {
		super.onResume();
		if (bannerAd != null) {
			bannerAd.resume();
		}
	}

	/** Called before the activity is destroyed */
	@Override
	public void onDestroy() {
		// Releases the banner before the activity's own teardown in super.onDestroy.
		if (bannerAd != null) {
			bannerAd.destroy();
		}
		super.onDestroy();
	}

	/**
	 * Found in onCreate by the ids Blulaser, Redlaser and Greenlaser, and used only to attach the
	 * click listeners.
	 */
	Button blueButton, redButton, greenButton;
 

}
