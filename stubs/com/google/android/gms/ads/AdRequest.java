package com.google.android.gms.ads;

/** Stand-in: an ad request of the ads SDK, which is not served; it carries nothing. */
public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
