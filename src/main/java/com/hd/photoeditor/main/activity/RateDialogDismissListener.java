/*
 * Base of the rate dialog's button listeners. It keeps the activity and dialog for subclasses, and
 * its click only dismisses, so subclasses call super first.
 */
package com.hd.photoeditor.main.activity;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

/**
 * Closes the rate dialog and leaves the user on the screen.
 */
public class RateDialogDismissListener implements View.OnClickListener {

    public Activity activity;
    public Dialog dialog;

    public RateDialogDismissListener(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
