/*
 * Adds nothing to RateDialogRateListener, so a tap records the flag, dismisses and opens the store
 * page exactly as that class does.
 */
package com.hd.photoeditor.main.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;

/**
 * A tap on the dialog's picture rates, as the rate button does.
 */
public class RateDialogImageListener extends RateDialogRateListener {

    public RateDialogImageListener(Activity activity, Dialog dialog, SharedPreferences.Editor editor) {
        super(activity, dialog, editor);
    }
}
