package com.google.android.gms.ads.initialization;

/** Stand-in: the ads SDK's start-up status. */
public class InitializationStatus {
}
