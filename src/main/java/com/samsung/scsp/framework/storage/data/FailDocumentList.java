/*
 * Parses a JSON string with Gson, mapping its "failed" key by field name to the failed documents.
 */
package com.samsung.scsp.framework.storage.data;

import com.google.gson.Gson;

import java.util.List;

public class FailDocumentList {
    public List<FailDocument> failed;

    public static FailDocumentList getFailList(String failString) {
        return new Gson().fromJson(failString, FailDocumentList.class);
    }
}
