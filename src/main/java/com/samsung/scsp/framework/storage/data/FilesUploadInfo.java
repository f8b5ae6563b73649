/*
 * Plain data holder for upload information. Its urls list holds Issued entries, each with an
 * upload id and url. Its duplicates list holds Duplicated entries, which carry only a key,
 * document id and hash.
 */
package com.samsung.scsp.framework.storage.data;

import java.util.List;

public class FilesUploadInfo {
    public List<Issued> urls;
    public List<Duplicated> duplicates;

    public static class Issued {
        public String uploadId;
        public String key;
        public String hash;
        public String documentId;
        public String url;
    }

    public static class Duplicated {
        public String key;
        public String documentId;
        public String hash;
    }
}
