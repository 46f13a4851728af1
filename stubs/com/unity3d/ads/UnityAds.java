package com.unity3d.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

/**
 * Unity Ads stand-in: ready once initialised with a non-empty game id; show() displays nothing and
 * reports the ad finished to the listener on the main thread.
 */
public class UnityAds {
    public enum PlacementState { READY, NOT_AVAILABLE }

    public enum UnityAdsError { NOT_INITIALIZED, SHOW_ERROR }

    public enum FinishState { ERROR, SKIPPED, COMPLETED }

    public static String gameId;
    public static IUnityAdsExtendedListener listener;

    public static void initialize(Activity activity, String gameId, boolean testMode) {
        UnityAds.gameId = gameId;
    }

    public static boolean isReady() {
        return gameId != null && !gameId.isEmpty();
    }

    public static void setListener(IUnityAdsExtendedListener listener) {
        UnityAds.listener = listener;
    }

    public static void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    // The placement is always reported as "video" and finished as COMPLETED, with
                    // no start callback first, unlike the SDK.
                    listener.onUnityAdsFinish("video", FinishState.COMPLETED);
                }
            }
        });
    }
}
