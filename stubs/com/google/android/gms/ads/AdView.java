package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import timber.log.Timber;

/** Stand-in: a banner view of the ads SDK, which is not served; it keeps the last request it was given. */
public class AdView extends FrameLayout {
    public AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        request = adRequest;
        Timber.d("Banner ad requested");
    }
}
