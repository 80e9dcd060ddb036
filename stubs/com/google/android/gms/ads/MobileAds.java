// Stand-in for the ads SDK (not served here): nothing to set up.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
	public static void initialize(Context context, String appId) {
	}
}
