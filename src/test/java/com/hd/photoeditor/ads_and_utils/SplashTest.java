/*
 * Drives Splash_Activity through Robolectric in four cases: its bundled ad config, a config naming
 * a new package, malformed configs, and the offline retry path. Config JSON goes in through the
 * static applyAdConfig, and the results are read back from the "admobad" preferences. Navigation
 * is observed through the application shadow's queue of started intents, which nextStarted pops
 * one at a time. Waits use virtual time: idleFor advances the main looper clock, so the splash's 3
 * s delay runs without real sleeping.
 */
package com.hd.photoeditor.ads_and_utils;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.View;

import com.hd.photoeditor.main.activity.MainActivity;
import com.shreeinfotech.b622photoediter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import android.os.Looper;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    /**
     * A full config template whose single %s is filled with the new_package value. Its
     * adclickcount of 4 differs from the bundled 3, so a stored 4 proves this string was applied.
     */
    private static final String CONFIG = "{\"status\":\"1\",\"vnames\":2,\"admobenable\":\"1\",\"facebookenable\":\"1\","
            + "\"unityenable\":\"0\",\"adclickcount\":\"4\",\"invideoad_time\":\"9\",\"admob\":{\"ins\":\"a1\",\"banner\":\"a2\",\"nativ\":\"a3\"},"
            + "\"facebook\":{\"ins\":\"f1\",\"banner\":\"f2\",\"nativ\":\"f3\"},\"unity\":{\"app\":\"u1\"},\"new_package\":\"%s\"}";

    private Intent nextStarted() {
        // Returns null when no further activity was started, which the tests use to prove that
        // nothing opened.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void splashStoresTheBundledConfigAndOpensHome() {
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // Advancing 3 s of looper time lets the splash delay run out, so the home screen gets
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        SharedPreferences prefs = splash.getSharedPreferences("admobad", 0);
        assertEquals(3, prefs.getInt("adclickcount", 0));
        assertEquals("facebook-interstitial-placeholder", prefs.getString("facebook_ins", null));
        assertEquals("unity-game-placeholder", prefs.getString("unityappid", null));
        assertTrue(ApplicationClass.facebookInterstitial.isAdLoaded());
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void newPackageShowsTheInstallDialogWhoseUpdateOpensTheStorePage() {
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // A config naming another package still stores its values but does not move on to home; it
        // shows the install dialog instead.
        Splash_Activity.applyAdConfig(splash, String.format(CONFIG, "com.example.newapp"));
        assertEquals(4, splash.getSharedPreferences("admobad", 0).getInt("adclickcount", 0));
        assertNull(nextStarted());
        // Clicking the dialog's update button is what starts the store intent checked below.
        ShadowDialog.getLatestDialog().findViewById(R.id.update).performClick();
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // The store link is the string resource prefix followed by the package name taken from the
        // config.
        assertEquals(splash.getString(R.string.playstorurl_front) + "com.example.newapp", store.getDataString());
    }

    @Test
    public void malformedConfigKeepsTheSplash() {
        Splash_Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
        // Both a truncated document and one holding only status must be ignored, without opening
        // home or finishing the splash.
        Splash_Activity.applyAdConfig(splash, "{\"status\": ");
        Splash_Activity.applyAdConfig(splash, "{\"status\":\"1\"}");
        assertNull(nextStarted());
        assertFalse(splash.isFinishing());
    }

    @Test
    public void offlineShowsTheRetryPanelAndRetryOpensSettings() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so that the network can be restored later in the test.
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network, the splash shows its retry panel instead of waiting out its
        // delay.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<Splash_Activity> controller = Robolectric.buildActivity(Splash_Activity.class).setup();
        Splash_Activity splash = controller.get();
        assertEquals(View.VISIBLE, splash.findViewById(R.id.retry_view).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The text and image are checked after one second of looper time, so anything the splash
        // posts to fill the panel has run.
        assertEquals("Please Connect To Internet", splash.retryText.getText().toString());
        assertNotNull(splash.noInternetImage.getDrawable());
        splash.retryButton.performClick();
        // Retrying while still offline opens the system settings screen.
        assertEquals(Settings.ACTION_SETTINGS, nextStarted().getAction());
        // Back online, retry restarts the splash; the closed one opens nothing when its 3 s end.
        shadowOf(cm).setActiveNetworkInfo(online);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        splash.retryButton.performClick();
        assertEquals(Splash_Activity.class.getName(), nextStarted().getComponent().getClassName());
        // Destroying the first splash before its 3 s delay runs out checks that its pending step
        // does not outlive it.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(nextStarted());
    }
}
