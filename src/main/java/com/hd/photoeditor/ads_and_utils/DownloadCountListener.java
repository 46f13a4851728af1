/*
 * The success half of DownloadCountRequest, reached through its deliverResponse; the body is only
 * logged, and any answer, whatever it holds, marks the install as counted.
 */
package com.hd.photoeditor.ads_and_utils;

import android.util.Log;

import com.android.volley.Response;

/**
 * Answer of the download-count request: the install is counted, so isadd_indownload is set to 1
 * and later starts send no count.
 */
public class DownloadCountListener implements Response.Listener<String> {

    public ApplicationClass app;

    public DownloadCountListener(ApplicationClass app) {
        this.app = app;
    }

    @Override
    public void onResponse(String response) {
        Log.e("checkfordownload", "onResponse: " + response);
        app.downloadCountPrefs.edit().putInt("isadd_indownload", 1).apply();
    }
}
