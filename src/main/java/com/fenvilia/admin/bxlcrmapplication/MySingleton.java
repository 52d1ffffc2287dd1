/*
 * Builds one Volley RequestQueue per process, lazily, behind getInstance. Every screen adds its
 * requests through addToRequestQueue, so all of them share the queue and its URL rewriting.
 */
package com.fenvilia.admin.bxlcrmapplication;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * Holds the app's one Volley queue. Its stack sends every request to the server named by the
 * string resource server_url, whatever server the request's URL names, and sends spaces in a URL
 * as %20, as a device's HTTP stack does.
 */
public class MySingleton {
    private static MySingleton mInstance;
    private RequestQueue mRequestQueue;

    private MySingleton(Context context) {
        final String server = context.getString(R.string.server_url);
        // Using the application context keeps the queue from holding on to the activity that first
        // asked for it.
        mRequestQueue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter() {
            @Override
            public String rewriteUrl(String originalUrl) {
                return originalUrl.replaceFirst("^https?://[^/]+", server).replace(" ", "%20");
            }
        }));
    }

    public static synchronized MySingleton getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MySingleton(context);
        }
        return mInstance;
    }

    public <T> void addToRequestQueue(Request<T> req) {
        mRequestQueue.add(req);
    }
}
