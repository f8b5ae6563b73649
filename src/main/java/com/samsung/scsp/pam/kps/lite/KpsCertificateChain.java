/*
 * Gson-mapped response body of the certificate-chain endpoint, holding the chain as strings.
 */
package com.samsung.scsp.pam.kps.lite;

import com.google.gson.annotations.SerializedName;

public class KpsCertificateChain {

    @SerializedName("certificateChain")
    public String[] certificateChain;
}
