/*
 * Reads the "admobad" preferences on every call, so a changed flag or placement applies to the
 * next screen that calls load; the card is the only view it touches.
 */
package com.hd.photoeditor.ads_and_utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.facebook.ads.AdView;

/**
 * Puts the Audience Network banner in a screen's ads card when the stored ad settings enable that
 * network and hold a banner placement; otherwise the card is hidden.
 */
public class BannerAdLoader {

    public Activity activity;

    public BannerAdLoader(Activity activity) {
        this.activity = activity;
    }

    public void load(CardView card) {
        SharedPreferences adPrefs = activity.getSharedPreferences("admobad", Context.MODE_PRIVATE);
        String placementId = adPrefs.getString("facebook_banner", "");
        // The enable flag defaults to "1", so a missing key counts as enabled; then only an absent
        // or empty placement id hides the card.
        if (adPrefs.getString("facebookenable", "1").equalsIgnoreCase("1") && !placementId.isEmpty()) {
            AdView adView = new AdView(activity, placementId);
            card.addView(adView);
            // The ad view is added before loadAd, and the card is shown without waiting for an ad
            // to arrive.
            adView.loadAd();
            card.setVisibility(View.VISIBLE);
        } else {
            card.setVisibility(View.GONE);
        }
    }
}
