/*
 * Creates the RequestQueue once, on the first getInstance call, and later calls ignore their
 * context; synchronized stops two threads from building two queues.
 */
package com.app.gtbs.network;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * One Volley request queue for the app.
 */
public class VolleyNetworkSingleton {

    private static VolleyNetworkSingleton instance;
    private final RequestQueue requestQueue;

    private VolleyNetworkSingleton(Context context) {
        // The application context is used, so the queue does not hold on to the Activity passed
        // in.
        requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    public static synchronized VolleyNetworkSingleton getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyNetworkSingleton(context);
        }
        return instance;
    }

    public <T> void addToRequestQueue(Request<T> request) {
        requestQueue.add(request);
    }
}
