/*
 * Gson-mapped base for document values, holding an encrypted data string, a decrypt flag and file
 * download entries.
 */
package com.samsung.scsp.framework.storage.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DocumentVoBase {
    @SerializedName("e2ee_data")
    public String e2ee_data;

    @SerializedName("needToDecrypt")
    public Boolean needToDecrypt;

    @SerializedName("files")
    public List<DownloadUrl> files;
}
