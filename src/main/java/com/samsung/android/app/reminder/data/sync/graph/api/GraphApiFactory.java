/*
 * Keeps one GraphPrivateApi built on Volley and hands it out with a fresh access token.
 */
package com.samsung.android.app.reminder.data.sync.graph.api;

import android.content.Context;

import com.samsung.android.app.reminder.data.sync.graph.GraphPrivateApi;

public class GraphApiFactory {
    private static GraphPrivateApi sInstance;

    public static GraphPrivateApi create(Context context, String accessToken) {
        // Only the context of the first call is kept. Later contexts are ignored.
        if (sInstance == null) {
            sInstance = new GraphApiWithVolley(context);
        }

        // The token is set on the shared instance, so every earlier holder of it now sends the new
        // token too.
        sInstance.setAccessToken(accessToken);

        return sInstance;
    }
}
