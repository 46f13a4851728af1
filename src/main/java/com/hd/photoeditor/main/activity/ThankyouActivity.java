/*
 * A plain layout screen. Back is overridden to call finishAffinity, so it ends the task's screens
 * instead of returning to the one below.
 */
package com.hd.photoeditor.main.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.shreeinfotech.b622photoediter.R;

/**
 * Shown when the user leaves after rating; back closes the app.
 */
public class ThankyouActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_thankyou);
    }

    @Override
    public void onBackPressed() {
        finishAffinity();
    }
}
