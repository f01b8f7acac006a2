package com.google.android.gms.ads;

import android.content.Context;

import d.d.b.b.a.x.b_2;
import d.d.b.b.a.x.c_2;

/** Stand-in: the ads SDK's start-up, which is not served; it reports a finished start at once. */
public class MobileAds {
    public static void initialize(Context context, c_2 listener) {
        listener.a(new b_2());
    }
}
