/*
 * Every subclass gets an interstitial loaded in onCreate and held in exitAd. initScreen is
 * separate, and each subclass must call it itself before setting its content view.
 */
package com.hd.photoeditor.main;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;
import com.hd.photoeditor.ads_and_utils.ApplicationClass;

/**
 * Base of the app's screens: a full-screen window, and the interstitial shown when a screen is
 * left.
 */
public class BaseActivity extends AppCompatActivity {

    public InterstitialAd exitAd;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Loading at creation gives the ad the screen's whole lifetime to arrive before the screen
        // is left.
        exitAd = ApplicationClass.loadFacebookInterstitial(this);
    }

    // Call before setContentView, as the splash screen does.
    public void initScreen() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
