// Stand-in for the ads SDK (not served here): loadAd makes the ad ready at once; show() uses a
// ready ad up and counts it as dismissed at once, calling onAdClosed on the main looper's next turn.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
	private boolean loaded;
	private AdListener listener;

	public InterstitialAd(Context context) {
	}

	/**
	 * The id is ignored here, whereas the SDK's InterstitialAd keeps it for the requests loadAd
	 * sends.
	 */
	public void setAdUnitId(String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		loaded = true;
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void show() {
		if (!loaded) {
			return;
		}
		loaded = false;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener != null) {
					listener.onAdClosed();
				}
			}
		});
	}
}
