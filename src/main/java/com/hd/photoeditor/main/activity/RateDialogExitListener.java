/*
 * The parent's dismiss runs first, so the dialog closes before finishAffinity ends this activity
 * and those below it in the task.
 */
package com.hd.photoeditor.main.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Closes the rate dialog and the app.
 */
public class RateDialogExitListener extends RateDialogDismissListener {

    public RateDialogExitListener(Activity activity, Dialog dialog) {
        super(activity, dialog);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        activity.finishAffinity();
    }
}
