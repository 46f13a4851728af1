package com.ornach.bitpermission;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;

import d.n.a.a_2;

/**
 * Runtime-permission screen stand-in: asks for the permissions in the "LIST" extra, then calls the
 * static callback s (b() when all were granted, a(denied) otherwise) and finishes.
 */
public class PermissionActivity extends Activity {
    public static a_2 s;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> permissions = getIntent().getStringArrayListExtra("LIST");
        ActivityCompat.requestPermissions(this, permissions.toArray(new String[0]), 1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ArrayList<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            if (i >= grantResults.length || grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                denied.add(permissions[i]);
            }
        }
        if (s != null) {
            if (denied.isEmpty()) {
                s.b();
            } else {
                s.a(denied);
            }
        }
        finish();
    }
}
