// Stand-in for the ads SDK (not served here): callbacks of an interstitial.
package com.google.android.gms.ads;

public abstract class AdListener {
	public void onAdClosed() {
	}
}
