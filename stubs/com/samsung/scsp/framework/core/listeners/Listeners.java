// Stand-in for the SCSP SDK's Listeners (raw listener fields, as its Java callers use them).
package com.samsung.scsp.framework.core.listeners;

/**
 * The callbacks handed to one API call.
 */
public class Listeners {
    public ResponseListener responseListener;
    public NetworkStatusListener networkStatusListener;
    public ProgressListener progressListener;
}
