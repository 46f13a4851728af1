/*
 * finishAffinity ends this activity and every activity below it in the task that shares its
 * affinity.
 */
package com.hd.photoeditor.main.activity;

import android.app.Activity;
import android.view.View;

/**
 * Closes the app.
 */
public class RateUsCancelListener implements View.OnClickListener {

    public Activity activity;

    public RateUsCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finishAffinity();
    }
}
