/*
 * Gson-mapped entry for one attached file, carrying its key, download URL, hash and its own
 * decrypt flag.
 */
package com.samsung.scsp.framework.storage.data;

import com.google.gson.annotations.SerializedName;

public class DownloadUrl {

    @SerializedName("key")
    public String key;

    @SerializedName("url")
    public String url;

    @SerializedName("hash")
    public String hash;

    @SerializedName("needToDecrypt")
    public boolean needToDecrypt;

}
