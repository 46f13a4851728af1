/*
 * The failure half of a DownloadCountRequest, paired with DownloadCountListener; it writes no
 * preference, so the log line is its only effect.
 */
package com.hd.photoeditor.ads_and_utils;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Failure of the download-count request: only logged; isadd_indownload stays 0, so the next start
 * tries again.
 */
public class DownloadCountErrorListener implements Response.ErrorListener {

    public ApplicationClass app;

    public DownloadCountErrorListener(ApplicationClass app) {
        this.app = app;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.e("checkfordownload", "onErrorResponse: " + error);
    }
}
