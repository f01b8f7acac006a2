package com.google.android.gms.ads.initialization;

/** Stand-in: the ads SDK's start-up listener. */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
