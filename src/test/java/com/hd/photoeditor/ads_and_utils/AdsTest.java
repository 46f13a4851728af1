/*
 * Robolectric tests of the ad flow through ApplicationClass, MainActivity and the banner card.
 * setUp resets the static counters and UnityAds state, enables every network with a click count of
 * 1, reloads the static interstitials, and starts a ThankyouActivity to show ads from. A test that
 * needs other settings rewrites them through prefs. Tests move time forward on the main looper and
 * read started activities from the shadow application.
 */
package com.hd.photoeditor.ads_and_utils;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.hd.photoeditor.editor.featuresfoto.puzzle.photopicker.activity.PickImageActivity;
import com.hd.photoeditor.main.activity.MainActivity;
import com.hd.photoeditor.main.activity.ThankyouActivity;
import com.shreeinfotech.b622photoediter.R;
import com.unity3d.ads.UnityAds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;
import d.i.b.a.a.l;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {

    private Application app;
    private Activity activity;
    /**
     * An explicit intent for ThankyouActivity. The tests only check whether an activity was
     * started, not which one.
     */
    private final Intent target = new Intent().setClassName("com.shreeinfotech.b622photoediter", ThankyouActivity.class.getName());

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Statics outlive a single test, so each test is reset to the same counter and rotation
        // index.
        ApplicationClass.adClickCounter = 1;
        ApplicationClass.adRotationIndex = 0;
        // Cleared so that checks on UnityAds.listener see only what the test itself triggers.
        UnityAds.gameId = null;
        UnityAds.listener = null;
        prefs("1", "1", "1", 1, "fb-ins");
        activity = Robolectric.buildActivity(ThankyouActivity.class).setup().get();
    }

    private void prefs(String admob, String facebook, String unity, int clickCount, String facebookIns) {
        // Writes every key the ad code reads: the three enable flags as the strings "1" or "0",
        // the click count as an int, and the placements.
        app.getSharedPreferences("admobad", 0).edit().putString("admobenable", admob).putString("facebookenable", facebook)
                .putString("unityenable", unity).putInt("adclickcount", clickCount).putString("admob_ins", "am-ins")
                .putString("facebook_ins", facebookIns).putString("facebook_banner", "fb-banner").commit();
        // Reloaded after each write so they match the preferences the test just set.
        ApplicationClass.facebookInterstitial = ApplicationClass.loadFacebookInterstitial(app);
        ApplicationClass.admobInterstitial = ApplicationClass.loadAdmobInterstitial(app);
        UnityAds.initialize(null, "game", false);
    }

    private Intent nextStarted() {
        // Each call removes the next recorded start, so two calls see two different starts; null
        // means nothing is left.
        return shadowOf(app).getNextStartedActivity();
    }

    private void idle(int millis) {
        // Advances the main looper's clock and runs whatever falls due, which fires the delayed
        // steps behind each ad's wait.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void homeTileOpensItsScreenAfterTheAd() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_edit).performClick();
        // The click starts nothing yet; a dialog shows first, and the picker is started only after
        // 3.1 s.
        assertNull(nextStarted());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // 3100 ms is just past the three-second wait, the same margin the other tests use.
        idle(3100);
        assertEquals(PickImageActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The banner card holds the Audience Network banner.
        assertTrue(((CardView) main.findViewById(R.id.ads)).getChildAt(0) instanceof AdView);
    }

    @Test
    public void clickCountGatesTheAd() {
        // Click count 3 with only Audience Network enabled: the first two calls navigate at once,
        // and the third shows the ad and waits.
        prefs("0", "1", "0", 3, "fb-ins");
        ApplicationClass.showAdOnClick(activity, target);
        assertNotNull(nextStarted());
        ApplicationClass.showAdOnClick(activity, target);
        assertNotNull(nextStarted());
        ApplicationClass.showAdOnClick(activity, target);
        assertNull(nextStarted());
        idle(3100);
        assertNotNull(nextStarted());
        // After the ad the counter is back at 1, so the next cycle again needs three calls.
        assertEquals(1, ApplicationClass.adClickCounter);
    }

    @Test
    public void rotationRunsFacebookAdmobUnityAcrossBothMethods() {
        // With every network on and a click count of 1, the order is Audience Network, then admob,
        // then Unity, and the index then wraps to 0. showAdOnClick and showAdRotation share one
        // rotation index.
        InterstitialAd facebook = ApplicationClass.facebookInterstitial;
        l admob = ApplicationClass.admobInterstitial;
        ApplicationClass.showAdOnClick(activity, target);
        idle(3100);
        // The shown Audience Network interstitial is replaced while the admob one stays the same
        // object, which shows which network ran.
        assertNotSame(facebook, ApplicationClass.facebookInterstitial);
        assertSame(admob, ApplicationClass.admobInterstitial);
        assertNotNull(nextStarted());

        ApplicationClass.showAdRotation(activity, target);
        idle(100);
        // The admob interstitial is replaced after only 100 ms, and navigation follows.
        assertNotSame(admob, ApplicationClass.admobInterstitial);
        assertNotNull(nextStarted());

        ApplicationClass.showAdOnClick(activity, target);
        // On the third step nothing starts until the looper runs. Then the Unity listener is set,
        // navigation follows, and the index is back at 0.
        assertNull(nextStarted());
        idle(100);
        assertNotNull(UnityAds.listener);
        assertNotNull(nextStarted());
        assertEquals(0, ApplicationClass.adRotationIndex);
    }

    @Test
    public void emptyPlacementFallsBackToNavigatingAtOnce() {
        // With an empty Audience Network placement, the click navigates without waiting and the
        // interstitial never reports loaded.
        prefs("0", "1", "0", 1, "");
        ApplicationClass.showAdOnClick(activity, target);
        assertNotNull(nextStarted());
        assertFalse(ApplicationClass.facebookInterstitial.isAdLoaded());
    }

    @Test
    public void noNetworkEnabledNavigatesWithoutAnAd() {
        prefs("0", "0", "0", 1, "fb-ins");
        // With every network off, showAdRotation navigates at once and leaves the index at 0.
        // MainActivity's ad card is hidden because facebookenable is "0".
        ApplicationClass.showAdRotation(activity, target);
        assertNotNull(nextStarted());
        assertEquals(0, ApplicationClass.adRotationIndex);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.ads).getVisibility());
    }

    @Test
    public void admobWithoutIntentShowsTheRingForThreeSecondsThenTheAd() {
        // Keeps the current admob interstitial so the test can check it is replaced once shown.
        l admob = ApplicationClass.admobInterstitial;
        // With a null intent the dialog still counts down, and the test checks only the dialog and
        // the interstitial.
        ApplicationClass.showAdmobAd(activity, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        CircularProgressIndicator ring = dialog.findViewById(R.id.circular_progress);
        idle(1500);
        assertTrue(dialog.isShowing());
        // Halfway through the three seconds the ring reads 50, give or take 1.
        assertEquals(50, ring.progress, 1);
        assertNotNull(admob.a.e);
        // 1500 plus 1600 makes 3100 ms, past the three seconds, so the dialog has closed and a new
        // admob interstitial has replaced the shown one.
        idle(1600);
        assertFalse(dialog.isShowing());
        assertNull(admob.a.e);
        assertNotSame(admob, ApplicationClass.admobInterstitial);
    }
}
