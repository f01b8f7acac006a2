package com.google.android.gms.ads.appopen;

import android.content.Context;

import com.google.android.gms.ads.AdRequest;

import d.d.b.b.a.z.a_2;
import d.d.b.b.a.z.b_2;

/** Stand-in: an app-open ad of the ads SDK, which is not served; it loads and shows as the interstitial does. */
public class AppOpenAd extends a_2 {
    public static void load(Context context, String adUnitId, AdRequest request, b_2 loadCallback) {
        deliver(new AppOpenAd(), loadCallback);
    }
}
