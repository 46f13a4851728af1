/*
 * A Volley request typed to String that takes both callbacks: the success listener is kept here
 * and called from deliverResponse, while the error listener goes to the Request superclass, which
 * reports failures.
 */
package com.hd.photoeditor.ads_and_utils;

import android.content.Context;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.nio.charset.StandardCharsets;

/**
 * The download-count request: the server's answer is read as a string and handed to the response
 * listener; a failure goes to the error listener.
 */
public class DownloadCountRequest extends Request<String> {

    public Context context;
    public DownloadCountListener listener;

    public DownloadCountRequest(Context context, int method, String url, DownloadCountListener listener, DownloadCountErrorListener errorListener) {
        super(method, url, errorListener);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public Response<String> parseNetworkResponse(NetworkResponse response) {
        // The body is decoded as UTF-8 whatever charset the headers name, and the headers' cache
        // fields are passed on so Volley can cache the answer.
        return Response.success(new String(response.data, StandardCharsets.UTF_8), HttpHeaderParser.parseCacheHeaders(response));
    }

    @Override
    public void deliverResponse(String response) {
        listener.onResponse(response);
    }
}
