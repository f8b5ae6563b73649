// Stand-in for the Samsung Cloud SDK's Listeners (raw listener fields, as its Java callers use them).
package com.samsung.android.sdk.scloud.listeners;

/**
 * The callbacks handed to one API call.
 */
public class Listeners {
    public ResponseListener responseListener;
    public NetworkStatusListener networkStatusListener;
    public ProgressListener progressListener;
}
