package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Audience Network stand-in: an interstitial. loadAd() with a non-empty placement id makes it
 * loaded; show() displays nothing and reports it dismissed to the listener on the main thread.
 */
public class InterstitialAd implements Ad {
    public final String placementId;
    public boolean loaded;
    public AbstractAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    /**
     * Loading completes at once and tells the listener nothing, unlike the SDK, whose load is
     * asynchronous and reports to the listener.
     */
    public void loadAd() {
        loaded = placementId != null && !placementId.isEmpty();
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public void setAdListener(AbstractAdListener listener) {
        this.listener = listener;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onInterstitialDismissed(InterstitialAd.this);
                }
            }
        });
        return true;
    }
}
