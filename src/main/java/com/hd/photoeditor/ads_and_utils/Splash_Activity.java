/*
 * Shows a full-screen splash screen that watches network state and, three seconds after creation,
 * reads the bundled my_ad.json asset and hands its text to applyAdConfig. A ConnectionCheckTask
 * loop on the shared handler runs every second and updates the connected flag and the retry view.
 * The retry button reads that flag to either restart this screen or open the system settings.
 * applyAdConfig copies the JSON values into the "admobad" preferences and starts each ad network
 * whose enable flag is "1". It then either opens MainActivity or shows a dialog pointing at
 * another package, and onDestroy clears the handler, which stops both scheduled tasks.
 */
package com.hd.photoeditor.ads_and_utils;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.hd.photoeditor.main.activity.MainActivity;
import com.shreeinfotech.b622photoediter.R;
import com.unity3d.ads.UnityAds;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class Splash_Activity extends AppCompatActivity {

    public ImageView noInternetImage;
    public CardView retryButton;
    public TextView retryText;
    public LinearLayout retryView;
    public Handler handler;
    public Runnable connectionChecker;
    /**
     * Written by the offline check in onCreate and by ConnectionCheckTask, and read by the retry
     * button; it starts false by Java default until the first check runs.
     */
    public boolean connected;


    ArrayList<String> appslist=new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash);



        retryView=findViewById(R.id.retry_view);
        retryButton=findViewById(R.id.retry_buttton);
        noInternetImage=findViewById(R.id.image_nointernet);
        retryText=findViewById(R.id.retry_text);
        d.f.a.h_2 gifRequest = d.f.a.b_2.g(this).i();
        gifRequest.G = "file:///android_asset/no_internet.gif";
        gifRequest.K = true;
        gifRequest.A(noInternetImage);

        // When offline, shows the retry view at once rather than waiting for the first check one
        // second later.
        if (!hasNetworkConnection()) {
            connected=false;
            retryView.setVisibility(View.VISIBLE);
        }
        // The no-argument Handler binds to the looper of the thread running onCreate, the main
        // thread, so both posted tasks may touch views directly.
        handler = new Handler();

        connectionChecker = new ConnectionCheckTask();
        // The first check runs after 1 s, and each run reposts itself, so it repeats every second
        // until onDestroy removes it.
        handler.postDelayed(connectionChecker, 1000);

        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // connected holds the result of the last one-second check, not the state at click
                // time. Online starts a fresh splash and finishes this one, so the 3 s config step
                // runs again in the new instance; offline opens the system settings screen.
                if (connected){

                    startActivity(new Intent(Splash_Activity.this,Splash_Activity.class));
                    finish();
                }else {
                    startActivityForResult(new Intent(android.provider.Settings.ACTION_SETTINGS), 0);
                }

            }
        });
        // Posted on the field handler, so onDestroy cancels this 3 s task too.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // json stays null if the asset cannot be opened or read, and applyAdConfig is
                // still called with it.
                String json = null;
                try {
                    InputStream is = getAssets().open("my_ad.json");

                    int size = is.available();

                    byte[] buffer = new byte[size];

                    is.read(buffer);

                    is.close();

                    json = new String(buffer, "UTF-8");
                } catch (IOException e) {
                    e.printStackTrace();

                }

                applyAdConfig(Splash_Activity.this, json);

            }
        },3000);

    }

    // Stores the ad settings from the bundled JSON, then opens the main screen or the install dialog
    public static void applyAdConfig(Splash_Activity activity, String json) {
        // A missing key, or an admob, facebook or unity entry that is not an object, throws
        // JSONException and ends the method at that point. Preferences already applied stay saved,
        // no later ad network is started, and no screen is opened, so the splash stays shown.
        try {
            JSONObject jsonObject = new JSONObject(json);
            // All values go to the private "admobad" preferences file; each apply() writes the
            // edits made on this editor so far, asynchronously.
            SharedPreferences.Editor edit = activity.getSharedPreferences("admobad", MODE_PRIVATE).edit();
            String newpackage=jsonObject.getString("new_package");
            edit.putString("status",jsonObject.getString("status")).apply();
            // vnames may be any JSON value; String.valueOf stores its text form.
            edit.putString("vnames",String.valueOf(jsonObject.get("vnames"))).apply();
            edit.putString("admobenable",jsonObject.getString("admobenable")).apply();
            edit.putString("facebookenable",jsonObject.getString("facebookenable")).apply();
            edit.putString("unityenable",jsonObject.getString("unityenable")).apply();
            // adclickcount and invideoad_time must have integer text, e.g. "3" is stored as 3.
            // Otherwise Integer.parseInt throws NumberFormatException, which the JSONException
            // handler below does not catch.
            edit.putInt("adclickcount", Integer.parseInt(jsonObject.getString("adclickcount"))).apply();
            edit.putInt("invideoad_time", Integer.parseInt(jsonObject.getString("invideoad_time"))).apply();
            JSONObject admob = jsonObject.getJSONObject("admob");
            edit.putString("admob_ins", admob.getString("ins")).apply();
            edit.putString("admob_banner", admob.getString("banner")).apply();
            edit.putString("admob_nativ", admob.getString("nativ")).apply();
            JSONObject facebook = jsonObject.getJSONObject("facebook");
            edit.putString("facebook_ins", facebook.getString("ins")).apply();
            edit.putString("facebook_banner", facebook.getString("banner")).apply();
            edit.putString("facebook_nativ", facebook.getString("nativ")).apply();
            JSONObject unity = jsonObject.getJSONObject("unity");
            edit.putString("unityappid", unity.getString("app")).apply();

            // Each network starts only when its enable field equals "1", ignoring case; the
            // returned interstitials are stored in ApplicationClass static fields.
            if (jsonObject.getString("admobenable").equalsIgnoreCase("1")){
                ApplicationClass.admobInterstitial = ApplicationClass.loadAdmobInterstitial(activity);
            }

            if (jsonObject.getString("facebookenable").equalsIgnoreCase("1")){
                ApplicationClass.facebookInterstitial = ApplicationClass.loadFacebookInterstitial(activity);
            }


            if (jsonObject.getString("unityenable").equalsIgnoreCase("1")){
                // Unity Ads is initialized with the app id from the unity object, and false is the
                // test-mode argument.
                UnityAds.initialize(activity,unity.getString("app"),false);
            }


            Log.e("mylog", "onResponse: "+newpackage);

            // An empty new_package goes straight to MainActivity and closes the splash. Any other
            // value keeps the splash open under a dialog for that package.
            if(newpackage.equalsIgnoreCase("")){
                activity.startActivity(new Intent(activity, MainActivity.class));
                activity.finish();
            }
            else {
                activity.showUpdateDialog(newpackage);
            }



        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("mylog", "onResponse: "+e.getMessage());
        }
    }

    public final boolean hasNetworkConnection() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }


    /**
     * It shows the retry view when offline but never hides it. When a connection returns, the text
     * switches to "Retry", so the button restarts the splash.
     */
    private class ConnectionCheckTask implements Runnable {

        @Override
        public void run() {

            if (isConnected(Splash_Activity.this)) {
                connected=true;
                retryText.setText("Retry");

            }
            else {
                retryView.setVisibility(View.VISIBLE);
                connected=false;
                retryText.setText("Please Connect To Internet");
            }





            handler.postDelayed(this, 1000);
        }
    }
    public static boolean isConnected(Splash_Activity context) {
        return context.hasNetworkConnection();
    }

    /**
     * The dialog cannot be cancelled, so the back key does not dismiss it and nothing else leaves
     * the splash.
     */
    public void showUpdateDialog(String packageName) {
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        LayoutInflater factory = getLayoutInflater();
        View dialogView = factory.inflate(R.layout.installnewappdialog, null);
        dialog.setContentView(dialogView);
        TextView update = dialogView.findViewById(R.id.update);
        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An installed package is started through its launch intent. If that throws, for
                // example because getLaunchIntentForPackage returns null, the store page is opened
                // instead, with the URI built from the playstorurl_front string followed by the
                // package name. ActivityNotFoundException is swallowed, so a click may do nothing.
                if(isPackageInstalled(Splash_Activity.this,packageName)){
                    try {
                        Intent intent = getPackageManager().getLaunchIntentForPackage(packageName);
                        startActivity(intent);
                    } catch (Exception e) {
                        try {
                            Uri parse = Uri.parse(getResources().getString(R.string.playstorurl_front) + packageName);
                            Intent intent = new Intent("android.intent.action.VIEW", parse);
                            startActivity(intent);
                        } catch (ActivityNotFoundException unused2) {
                        }
                    }
                }
                else {
                    try {
                        Uri parse = Uri.parse(getResources().getString(R.string.playstorurl_front) + packageName);
                        Intent intent = new Intent("android.intent.action.VIEW", parse);
                        startActivity(intent);
                    } catch (ActivityNotFoundException unused2) {
                    }
                }
            }
        });

        dialog.create();
        dialog.show();
        // The window is sized after show() to full width and content height, with a transparent
        // background behind the inflated layout.
        Window window = dialog.getWindow();
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that
     * case maps to false.
     */
    public static boolean isPackageInstalled(Splash_Activity activity, String name) {
        PackageManager packageManager = activity.getPackageManager();
        try {
            packageManager.getPackageInfo(name, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException unused) {
            return false;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the one-second loop and the 3 s task, so neither touches a destroyed activity.
        handler.removeCallbacksAndMessages(null);
    }
}
