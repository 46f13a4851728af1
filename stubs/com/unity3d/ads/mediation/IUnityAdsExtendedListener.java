package com.unity3d.ads.mediation;

import com.unity3d.ads.UnityAds;

/** Unity Ads stand-in: the listener of a shown ad. */
public interface IUnityAdsExtendedListener {
    void onUnityAdsReady(String placement);

    void onUnityAdsStart(String placement);

    void onUnityAdsClick(String placement);

    void onUnityAdsPlacementStateChanged(String placement, UnityAds.PlacementState oldState, UnityAds.PlacementState newState);

    void onUnityAdsFinish(String placement, UnityAds.FinishState finishState);

    void onUnityAdsError(UnityAds.UnityAdsError error, String message);
}
