package com.samsung.android.sdk.smp.common.network;

import com.android.volley.VolleyError;

/**
 * A marketing resource download refused because the data partition has too little free space
 * (FileDownloadRequest wants more than 2.5 times the payload free).
 */
public class NetworkManager$CDNVolleyRequest$DiscFullError extends VolleyError {
    public NetworkManager$CDNVolleyRequest$DiscFullError() {
        super("disc full");
    }
}
