package com.google.android.gms.ads;

/** Stand-in: an ad load error. */
public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}
