package com.facebook.ads;

/** Audience Network stand-in: an ad listener with nothing to do by default. */
public abstract class AbstractAdListener {
    public void onInterstitialDismissed(Ad ad) {
    }
}
