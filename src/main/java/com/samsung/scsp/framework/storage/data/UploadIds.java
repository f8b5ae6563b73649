/*
 * Holds the per-document upload results: id, hash, duplicate flag, key, upload id and URL. The
 * list starts empty so entries can be appended directly.
 */
package com.samsung.scsp.framework.storage.data;

import java.util.ArrayList;
import java.util.List;

public class UploadIds {
    public List<Uploaded> uploadedList = new ArrayList<>();

    public static class Uploaded {
        public String documentId;
        public String hash;
        public boolean isDuplicated;
        public String key;
        public String uploadId;
        public String url;
    }
}
