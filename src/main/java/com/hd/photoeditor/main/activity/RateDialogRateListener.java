/*
 * The editor comes from the caller, so the flag lands in whichever preferences file that editor
 * belongs to. Both store addresses are built from the running package's name.
 */
package com.hd.photoeditor.main.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

/**
 * Records that the user rated (the "rate" flag), closes the dialog and opens this app's store page,
 * falling back to the web page when no store app takes it.
 */
public class RateDialogRateListener implements View.OnClickListener {

    public Activity activity;
    public Dialog dialog;
    public SharedPreferences.Editor editor;

    public RateDialogRateListener(Activity activity, Dialog dialog, SharedPreferences.Editor editor) {
        this.activity = activity;
        this.dialog = dialog;
        this.editor = editor;
    }

    @Override
    public void onClick(View view) {
        editor.putBoolean("rate", true);
        // apply writes in the background. The flag is set before the dialog closes and the store
        // opens, so it is kept even if opening the page fails.
        editor.apply();
        dialog.dismiss();
        String appPackageName = activity.getPackageName();
        try {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException unused) {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }
}
