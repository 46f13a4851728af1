/*
 * Runs app start-up setup and sends screen navigation through interstitial ads from three
 * networks. onCreate sets the static instance, initializes the ad libraries, queues a POST on a
 * lazily built Volley queue, wipes one preferences store once, and hands manifest meta-data to
 * f2.v. At navigation time, callers use showAdOnClick or showAdRotation. These read enable flags
 * and a click threshold from the "admobad" store, pick a network through the shared static
 * adRotationIndex, and delegate to showFacebookAd, showAdmobAd or showUnityAd. Each of those shows
 * a ready ad and starts the intent when the ad closes, or reloads and navigates at once when no ad
 * is ready.
 */
package com.hd.photoeditor.ads_and_utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.RemoteException;
import android.os.StrictMode;
import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import androidx.multidex.MultiDexApplication;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.shreeinfotech.b622photoediter.R;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.mediation.IUnityAdsExtendedListener;

import d.i.b.a.a.c_2;
import d.i.b.a.a.e_2;
import d.i.b.a.a.l;
import d.i.b.a.d.p.d_2;
import d.i.b.a.g.a.hn2;
import d.m.f2;

import java.io.File;
import java.lang.reflect.Method;

public class ApplicationClass extends MultiDexApplication {

    /**
     * Backs the "download_count" store, which onCreate reads to decide whether the count request
     * is sent.
     */
    public SharedPreferences downloadCountPrefs;


    /**
     * Holds the "clear_or_not" flag, so onCreate wipes the "ad_prefs" store only on a launch that
     * finds the flag at 0.
     */
    public static SharedPreferences clearPrefs;


    /**
     * Built lazily on the application instance the first time onCreate posts a request, then
     * reused.
     */
    public RequestQueue requestQueue;
    /**
     * Set at the start of onCreate; the request-queue block reads it back and throws if it is
     * still null.
     */
    public static ApplicationClass instance;

    public static String appId = "";
    public static String bannerAdId = "";
    public static String placementId = "";
    public static String gameId = "";
    public static String interstitialAdId = "";

    /**
     * Read by showFacebookAd without a null check, so it must hold an object before that method
     * runs; it is replaced with a freshly loading ad after each show or miss.
     */
    public static InterstitialAd facebookInterstitial;
    /**
     * Read by showAdmobAd without a null check on the object itself, so it must be assigned, for
     * example by loadAdmobInterstitial, before that method runs.
     */
    public static l admobInterstitial;

    public static boolean adsDebugEnabled;
    public static int adInterval = 5;
    public static int adStep = 2;

    /**
     * Builds an interstitial for the placement stored under "facebook_ins" in the "admobad" store
     * and starts loading it. The object comes back while loading may still be under way, which is
     * why showFacebookAd checks isAdLoaded before showing.
     */
    public static InterstitialAd loadFacebookInterstitial(Context context) {
        SharedPreferences adPrefs = context.getSharedPreferences("admobad", MODE_PRIVATE);
        String placementId = adPrefs.getString("facebook_ins", "");

        InterstitialAd interstitialAd = new InterstitialAd(context, placementId);
        interstitialAd.loadAd();
        return interstitialAd;
    }


    /**
     * Builds a new interstitial object from the id stored under "admob_ins" in the "admobad"
     * store, starts a request on it and attaches callbacks with empty bodies. Every reload path in
     * showAdmobAd stores the returned object back into admobInterstitial.
     */
    public static l loadAdmobInterstitial(Context context) {
        SharedPreferences adPrefs = context.getSharedPreferences("admobad", MODE_PRIVATE);
        l admobInterstitial = new l(context);
        admobInterstitial.c(adPrefs.getString("admob_ins", ""));
        e_2 adRequest = new e_2.a_2().a();
        admobInterstitial.a(adRequest); //loading ad

        admobInterstitial.b(new c_2() {
            @Override
            public void f() {
            }

            @Override
            public void b(int errorCode) {
            }
        });
        return admobInterstitial;
    }

    /**
     * Shows the admobInterstitial ad when its readiness check passes and starts intent from the
     * ad's closing callback. A non-null intent shows the ad at once; a null intent first runs the
     * three-second countdown dialog. When no ad is ready, a new one is loaded and navigation
     * happens immediately. Exceptions from starting the activity are swallowed in every branch.
     */
    public static void showAdmobAd(Context context, final Intent intent) {
        hn2 adManager = admobInterstitial.a;
        // Field a of admobInterstitial being null raises an explicit NullPointerException that
        // this method does not catch.
        if (adManager == null) {
            throw new NullPointerException();
        }
        // Ask the underlying ad service whether an interstitial is ready
        boolean isLoaded;
        try {
            // A null e counts as not loaded instead of failing.
            if (adManager.e != null) {
                isLoaded = adManager.e.r0();
            } else {
                isLoaded = false;
            }
        } catch (RemoteException e) {
            d_2.z2("#007 Could not call remote method.", e);
            isLoaded = false;
        }
        if (isLoaded) {
            //if ad is loaded
            if (intent != null) {
                //if intent is not null
                admobInterstitial.e();
                // The replacement ad is created inside the callback, so the next call finds a
                // fresh object instead of the one just shown.
                admobInterstitial.b(new c_2() {
                    @Override
                    public void a() {
                        admobInterstitial = loadAdmobInterstitial(context);
                        try {
                            context.startActivity(intent);
                            MediaSessionCompat.a(context);
                        } catch (Exception e) {

                        }
                    }
                });
            } else {
                //if intent is null
                final Dialog dialog = new Dialog(context);
                View v = LayoutInflater.from(context).inflate(R.layout.adloadinground, null);
                dialog.setContentView(v);
                dialog.setCancelable(false);
                dialog.show(); // Set Dialog
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                final  CircularProgressIndicator progressIndicator = v.findViewById(R.id.circular_progress);
                progressIndicator.f(0,100);
                // Runs for 3000 ms with a tick every 100 ms, about thirty ticks, and shows the ad
                // only in onFinish.
                new CountDownTimer(3 * 1000, 100) {
                    @Override
                    public void onFinish() {
                        // A failure to dismiss is ignored so the ad is still shown.
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                        }
                        admobInterstitial.e();
                        admobInterstitial.b(new c_2() {
                            @Override
                            public void a() {
                                admobInterstitial = loadAdmobInterstitial(context);
                                try {
                                    context.startActivity(intent);
                                    MediaSessionCompat.a(context);
                                } catch (Exception e) {

                                }
                            }
                        });
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        // The division is done on the long first and only the result widens to
                        // double, so the ring counts down: with 2950 ms left, 2950/10 = 295 and
                        // 295/3 = 98, giving 98.0; with 150 ms left it gives 5.0.
                        double progress=(millisUntilFinished/10)/3;
                        progressIndicator.f(progress,100);
                    }
                }.start();

            }
        } else {
            // No ready ad: start loading a replacement now, then navigate without showing
            // anything.
            admobInterstitial = loadAdmobInterstitial(context);
            try {
                context.startActivity(intent);
                MediaSessionCompat.a(context);
            } catch (Exception e) {

            }

        }

    }


    /**
     * Uses the countdown flow whether or not intent is null. A loaded ad gets the three-second
     * dialog and is then shown, and the activity starts when the ad is dismissed. An ad that is
     * not loaded yet is replaced by a new loading one, and navigation goes ahead at once.
     */
    public static void showFacebookAd(Context context, final Intent intent) {
        if (facebookInterstitial.isAdLoaded()) {
            final Dialog dialog = new Dialog(context);
            View v = LayoutInflater.from(context).inflate(R.layout.adloadinground, null);
            dialog.setContentView(v);
            dialog.setCancelable(false);
            dialog.show(); // Set Dialog
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            final CircularProgressIndicator progressIndicator  = v.findViewById(R.id.circular_progress);
            progressIndicator.f(0,100);

            new CountDownTimer(3 * 1000, 100) {
                @Override
                public void onFinish() {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                    }
                    facebookInterstitial.show();
                    // On dismissal, the next ad is requested before navigating, which keeps
                    // facebookInterstitial filled for the next call.
                    facebookInterstitial.setAdListener(new AbstractAdListener() {
                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            super.onInterstitialDismissed(ad);
                            facebookInterstitial = loadFacebookInterstitial(context);
                            try {
                                context.startActivity(intent);
                                MediaSessionCompat.a(context);
                            } catch (Exception e) {

                            }
                        }
                    });
                }

                @Override
                public void onTick(long millisUntilFinished) {
                    // Same countdown figure as in showAdmobAd; for example, 1000 ms left gives
                    // 1000/10/3 = 33.0.
                    double progress=(millisUntilFinished/10)/3;
                    progressIndicator.f(progress,100);
                }
            }.start();
        } else {
            facebookInterstitial = loadFacebookInterstitial(context);
            try {
                context.startActivity(intent);
                MediaSessionCompat.a(context);
            } catch (Exception e) {

            }

        }
    }

    /**
     * Both the ready and the not-ready branch cast context to Activity outside any try block, so a
     * non-Activity context throws ClassCastException here. A ready ad with a non-null intent is
     * shown at once, while a null intent gets the countdown dialog first. Navigation happens when
     * Unity Ads reports either finish or error.
     */
    public static void showUnityAd(final Context context, final Intent intent) {

        if (UnityAds.isReady()) {

            if (intent != null) {
                UnityAds.show((Activity) context);
                UnityAds.setListener(new IUnityAdsExtendedListener() {
                    @Override
                    public void onUnityAdsStart(String placement) {

                    }

                    @Override
                    public void onUnityAdsClick(String s) {

                    }

                    @Override
                    public void onUnityAdsPlacementStateChanged(String s, UnityAds.PlacementState placementState, UnityAds.PlacementState placementState1) {

                    }

                    @Override
                    public void onUnityAdsReady(String s) {

                    }

                    @Override
                    public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                        try {
                            context.startActivity(intent);
                            MediaSessionCompat.a(context);
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                        try {
                            context.startActivity(intent);
                            MediaSessionCompat.a(context);
                        } catch (Exception e) {

                        }
                    }
                });
            } else {
                final Dialog dialog = new Dialog(context);
                View v = LayoutInflater.from(context).inflate(R.layout.adloadinground, null);
                dialog.setContentView(v);
                dialog.setCancelable(false);
                dialog.show(); // Set Dialog
                dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                final CircularProgressIndicator progressIndicator  = v.findViewById(R.id.circular_progress);
                progressIndicator.f(0,100);

                new CountDownTimer(3 * 1000, 100) {
                    @Override
                    public void onFinish() {
                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                        }

                        // Shown only after the three-second countdown, with the same listener
                        // behaviour as the immediate branch.
                        UnityAds.show((Activity) context);
                        UnityAds.setListener(new IUnityAdsExtendedListener() {
                            @Override
                            public void onUnityAdsStart(String placement) {

                            }

                            @Override
                            public void onUnityAdsClick(String s) {

                            }

                            @Override
                            public void onUnityAdsPlacementStateChanged(String s, UnityAds.PlacementState placementState, UnityAds.PlacementState placementState1) {

                            }

                            @Override
                            public void onUnityAdsReady(String s) {

                            }

                            @Override
                            public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String s) {
                                try {
                                    context.startActivity(intent);
                                    MediaSessionCompat.a(context);
                                } catch (Exception e) {

                                }
                            }

                            @Override
                            public void onUnityAdsFinish(String s, UnityAds.FinishState finishState) {
                                try {
                                    context.startActivity(intent);
                                    MediaSessionCompat.a(context);
                                } catch (Exception e) {

                                }
                            }
                        });
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        double progress=(millisUntilFinished/10)/3;
                        // Logs every tick, about thirty lines per countdown, under the "Volley"
                        // tag.
                        Log.e("Volley", "onTimerTick: "+progress );
                        progressIndicator.f(progress,100);
                    }
                }.start();
            }
        } else {
            // Not ready: Unity Ads is initialized with the game id stored under "unityappid" and
            // test mode off, then navigation goes ahead at once without an ad.
            SharedPreferences adPrefs = context.getSharedPreferences("admobad", MODE_PRIVATE);
            UnityAds.initialize((Activity) context, adPrefs.getString("unityappid", ""), false);
            try {
                context.startActivity(intent);
                MediaSessionCompat.a(context);
            } catch (Exception e) {

            }
        }

    }

    /**
     * Shared by showAdOnClick and showAdRotation. Values 0, 1 and 2 pick the next network in the
     * three-network rotation, and the two-network branches treat anything but 0 as their second
     * choice.
     */
    public static int adRotationIndex = 0;

    /**
     * Points at the "ad_prefs" store, which onCreate clears once. The show methods read the
     * separate "admobad" store through local variables of the same name that shadow this field.
     */
    public static SharedPreferences adPrefs;

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first because the request-queue block below reads it back.
        instance =this;

        // On Android N and later, the StrictMode method is looked up and invoked by reflection;
        // any failure, such as the method being absent, is printed and start-up continues.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        MediaSessionCompat.y0(this, new d.i.b.a.a.x.c_2() {
            @Override
            public void a(d.i.b.a.a.x.b_2 initializationStatus) {
            }
        });

        // Initializes the Audience Network SDK before any of its interstitials is created.
        AudienceNetworkAds.initialize(this);

        clearPrefs = getSharedPreferences("clear_pref1", MODE_PRIVATE);
        SharedPreferences.Editor clearPrefEditor = clearPrefs.edit();
        adPrefs = getSharedPreferences("ad_prefs", MODE_PRIVATE);
        SharedPreferences.Editor adPrefsEditor = adPrefs.edit();


        MediaSessionCompat.y0(this, new d.i.b.a.a.x.c_2() {
            @Override
            public void a(d.i.b.a.a.x.b_2 initializationStatus) {

            }
        });
        downloadCountPrefs = getSharedPreferences("download_count",Context.MODE_PRIVATE);

        // The count request is queued only while "isadd_indownload" reads 0; a missing key also
        // reads 0.
        if(downloadCountPrefs.getInt("isadd_indownload",0)==0){
            Log.e("checkfordownload", "onCreate: 1");

            Log.e("checkfordownload", "onCreate: 1");

            String url1 = getResources().getString(R.string.download_count_url);

            Log.e("checkfordownload", "onCreate: 1"+url1);
            // The POST goes to the URL in the download_count_url string resource, and both
            // listener objects receive this application.
            Request<String> stringRequest = new DownloadCountRequest(ApplicationClass.this, Request.Method.POST, url1, new DownloadCountListener(ApplicationClass.this), new DownloadCountErrorListener(ApplicationClass.this));

            ApplicationClass appInstance;
            synchronized(ApplicationClass.class) {
                appInstance = ApplicationClass.instance;
            }
            if (appInstance == null) {
                throw new NullPointerException();
            }

            // The queue is created only once: a disk cache in the "volley" folder of the app cache
            // directory, plus a HurlStack-backed network.
            if (appInstance.requestQueue == null) {
                Context applicationContext = appInstance.getApplicationContext();
                HurlStack hurlStack = new HurlStack();

                BasicNetwork network =new BasicNetwork(hurlStack);

                RequestQueue requestQueue;
                File cacheDirectory = new File(applicationContext.getCacheDir(), "volley");

                DiskBasedCache diskCache = new DiskBasedCache(cacheDirectory);
                requestQueue = new RequestQueue(diskCache,network);

                // Stops any running dispatchers, then starts the cache dispatcher and the four
                // network dispatchers.
                requestQueue.start();
                appInstance.requestQueue = requestQueue;
            }
            RequestQueue requestQueue1 = appInstance.requestQueue;
            if (requestQueue1 == null) {
                throw null;
            } else {
                // The request is registered and numbered, then goes to the cache queue, or straight
                // to the network queue when it is not to be cached.
                requestQueue1.add(stringRequest);
            }


        };

        // First run only: the "ad_prefs" store is wiped, then clear_or_not is written as 1 so
        // later launches skip this. commit writes synchronously, so the flag is stored before
        // start-up continues.
        if (clearPrefs.getInt("clear_or_not", 0) == 0) {
            adPrefsEditor.clear();
            adPrefsEditor.commit();
            clearPrefEditor.putInt("clear_or_not", 1);
            clearPrefEditor.commit();
        }

        f2.g = f2.p.VERBOSE;
        f2.f = f2.p.NONE;

        f2.g_2 onesignalInitSettings = new f2.g_2(this, null);
        f2.s pauseMode = f2.s.Notification;


        onesignalInitSettings.i = false;
        onesignalInitSettings.j = pauseMode;
        onesignalInitSettings.g = false;

        f2.g_2 prevSettings = f2.L;
        // If i is set on the previous f2.L settings, its j replaces the value assigned above
        // before the new settings are installed.
        if (prevSettings.i) {
            onesignalInitSettings.j = prevSettings.j;

        }

        f2.L = onesignalInitSettings;
        Context context = onesignalInitSettings.a;
        onesignalInitSettings.a = null;

        // Reads manifest meta-data. A missing meta-data bundle or any other failure is caught as a
        // Throwable and printed, so this block cannot abort start-up.
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

            Bundle bundle = applicationInfo.metaData;
            String googleProjectNumber = bundle.getString("onesignal_google_project_number");
            // Values longer than four characters drop their first four; for example, a
            // 10-character value keeps its last 6. Shorter values and null pass through unchanged.
            if (googleProjectNumber != null && googleProjectNumber.length() > 4)
                googleProjectNumber = googleProjectNumber.substring(4);

            f2.v(context, googleProjectNumber, bundle.getString("onesignal_app_id"), f2.L.b, f2.L.c);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * adClickCount is the threshold that showAdOnClick re-reads on each call, and adClickCounter
     * counts calls since the last ad. Both are static, so they last only for the process and start
     * again at 1 after a restart.
     */
    public static int adClickCount = 1;
    public static int adClickCounter = 1;

    /**
     * Shows an ad on every adClickCount-th navigation request and starts intent directly on the
     * others. Enable flags default to "1" and are compared ignoring case, so only a stored value
     * other than "1" turns a network off. Branches run from all three networks, through each pair,
     * to each single network. With none enabled, the method just navigates.
     */
    public static void showAdOnClick(Context context, Intent intent) {

        SharedPreferences adPrefs = context.getSharedPreferences("admobad", MODE_PRIVATE);


        // This is read on every call, with a default of 1, so a changed value applies at once.
        // With 3, the first two calls raise adClickCounter to 2 and then 3 and navigate directly.
        // The third call matches, resets the counter to 1 and hands off to an ad. With 1, every
        // call shows an ad. A count lowered below the counter, zero or a negative one matches at
        // once.
        adClickCount = adPrefs.getInt("adclickcount", 1);

        // All three networks on: rotate through facebookInterstitial, then admobInterstitial, then
        // Unity Ads, as adRotationIndex goes 0, 1, 2, 0.
        if (adPrefs.getString("admobenable", "1").equalsIgnoreCase("1") && adPrefs.getString("unityenable", "1").equalsIgnoreCase("1") && adPrefs.getString("facebookenable", "1").equalsIgnoreCase("1")) {

            if (adClickCounter >= adClickCount) {
                adClickCounter = 1;
                if (adRotationIndex == 0) {
                    adRotationIndex = 1;
                    showFacebookAd(context, intent);
                } else if (adRotationIndex == 1) {
                    adRotationIndex = 2;
                    showAdmobAd(context, intent);
                } else {
                    adRotationIndex = 0;
                    showUnityAd(context, intent);
                }

            } else {
                // Below the threshold: count this call and navigate without an ad.
                adClickCounter++;
                try {
                    context.startActivity(intent);
                    MediaSessionCompat.a(context);
                } catch (Exception e) {

                }
            }
        } else if (adPrefs.getString("admobenable", "1").equalsIgnoreCase("1") && adPrefs.getString("unityenable", "1").equalsIgnoreCase("1")) {

            if (adClickCounter >= adClickCount) {
                adClickCounter = 1;
                // Two-network branches test only for 0, so a leftover index of 2 from the
                // three-network rotation sends the call to the second network and stores 0; for
                // example, index 2 here shows Unity Ads.
                if (adRotationIndex == 0) {
                    adRotationIndex = 1;
                    showAdmobAd(context, intent);
                } else {
                    adRotationIndex = 0;
                    showUnityAd(context, intent);
                }

            } else {
                adClickCounter++;
                try {
                    context.startActivity(intent);
                    MediaSessionCompat.a(context);
                } catch (Exception e) {

                }
            }

        } else if (adPrefs.getString("unityenable", "1").equalsIgnoreCase("1") && adPrefs.getString("facebookenable", "1").equalsIgnoreCase("1")) {

            if (adClickCounter >= adClickCount) {
                adClickCounter = 1;
                if (adRotationIndex == 0) {
                    adRotationIndex = 1;
                    showFacebookAd(context, intent);
                } else {
                    adRotationIndex = 0;
                    showUnityAd(context, intent);
                }

            } else {
                adClickCounter++;
                try {
                    context.startActivity(intent);
                    MediaSessionCompat.a(context);
                } catch (Exception e) {

                }
            }
        } else if (adPrefs.getString("admobenable", "1").equalsIgnoreCase("1") && adPrefs.getString("facebookenable", "1").equalsIgnoreCase("1")) {

            if (adClickCounter >= adClickCount) {
                adClickCounter = 1;
                if (adRotationIndex == 0) {
                    adRotationIndex = 1;
                    showFacebookAd(context, intent);
                } else {
                    adRotationIndex = 0;
                    showAdmobAd(context, intent);
                }

            } else {
                adClickCounter++;
                try {
                    context.startActivity(intent);
                    MediaSessionCompat.a(context);
                } catch (Exception e) {

                }
            }
        } else if (adPrefs.getString("facebookenable", "1").equalsIgnoreCase("1")) {
            // Single network: the counter still gates the ad, but adRotationIndex is left as it
            // was.
            if (adClickCounter >= adClickCount) {
                adClickCounter = 1;

                showFacebookAd(context, intent);

            } else {
                adClickCounter++;
                try {
                    context.startActivity(intent);
                    MediaSessionCompat.a(context);
                } catch (Exception e) {

                }
            }

        } else if (adPrefs.getString("admobenable", "1").equalsIgnoreCase("1")) {
            if (adClickCounter >= adClickCount) {
                adClickCounter = 1;

                showAdmobAd(context, intent);

            } else {
                adClickCounter++;
                try {
                    context.startActivity(intent);
                    MediaSessionCompat.a(context);
                } catch (Exception e) {

                }
            }


        } else if (adPrefs.getString("unityenable", "1").equalsIgnoreCase("1")) {

            if (adClickCounter >= adClickCount) {
                adClickCounter = 1;

                showUnityAd(context, intent);

            } else {
                adClickCounter++;
                try {
                    context.startActivity(intent);
                    MediaSessionCompat.a(context);
                } catch (Exception e) {

                }
            }

        } else {
            // No network enabled: navigate directly without touching either counter.
            try {
                context.startActivity(intent);
                MediaSessionCompat.a(context);
            } catch (Exception e) {

            }
        }


    }


    /**
     * Picks networks the same way as showAdOnClick but has no click threshold, so every call goes
     * down an ad path. Because it shares adRotationIndex with showAdOnClick, mixing the two
     * methods continues a single rotation.
     */
    public static void showAdRotation(Context context, Intent intent) {
        SharedPreferences adPrefs = context.getSharedPreferences("admobad", MODE_PRIVATE);


        if (adPrefs.getString("admobenable", "1").equalsIgnoreCase("1") && adPrefs.getString("unityenable", "1").equalsIgnoreCase("1") && adPrefs.getString("facebookenable", "1").equalsIgnoreCase("1")) {

            if (adRotationIndex == 0) {
                adRotationIndex = 1;
                showFacebookAd(context, intent);
            } else if (adRotationIndex == 1) {
                adRotationIndex = 2;
                showAdmobAd(context, intent);
            } else {
                adRotationIndex = 0;
                showUnityAd(context, intent);
            }

        } else if (adPrefs.getString("admobenable", "1").equalsIgnoreCase("1") && adPrefs.getString("unityenable", "1").equalsIgnoreCase("1")) {
            if (adRotationIndex == 0) {
                adRotationIndex = 1;
                showAdmobAd(context, intent);
            } else {
                adRotationIndex = 0;
                showUnityAd(context, intent);
            }


        } else if (adPrefs.getString("unityenable", "1").equalsIgnoreCase("1") && adPrefs.getString("facebookenable", "1").equalsIgnoreCase("1")) {

            if (adRotationIndex == 0) {
                adRotationIndex = 1;
                showFacebookAd(context, intent);
            } else {
                adRotationIndex = 0;
                showUnityAd(context, intent);

            }
        } else if (adPrefs.getString("admobenable", "1").equalsIgnoreCase("1") && adPrefs.getString("facebookenable", "1").equalsIgnoreCase("1")) {
            if (adRotationIndex == 0) {
                adRotationIndex = 1;
                showFacebookAd(context, intent);
            } else {
                adRotationIndex = 0;
                showAdmobAd(context, intent);

            }

        } else if (adPrefs.getString("facebookenable", "1").equalsIgnoreCase("1")) {
            // Single-network cases call straight through and leave adRotationIndex unchanged.
            showFacebookAd(context, intent);

        } else if (adPrefs.getString("admobenable", "1").equalsIgnoreCase("1")) {
            showAdmobAd(context, intent);

        } else if (adPrefs.getString("unityenable", "1").equalsIgnoreCase("1")) {
            showUnityAd(context, intent);

        } else {
            // All three flags off: navigate with no ad, swallowing any exception from starting the
            // activity.
            try {
                context.startActivity(intent);
                MediaSessionCompat.a(context);
            } catch (Exception e) {

            }
        }
    }


}
