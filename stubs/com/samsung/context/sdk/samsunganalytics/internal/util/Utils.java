// Stand-in for the maker's analytics SDK utilities: only the nesting depths of a log's collections,
// each with the delimiter between entries and the one between a key and its value (control
// characters, so they can't occur in ordinary text).
package com.samsung.context.sdk.samsunganalytics.internal.util;

public final class Utils {
    private Utils() {
    }

    public enum Depth {
        ONE_DEPTH("\u0002", "\u0003"),
        TWO_DEPTH("\u0004", "\u0005"),
        THREE_DEPTH("\u0006", "\u0007");

        private final String collectionDlm;
        private final String keyValueDlm;

        Depth(String collectionDlm, String keyValueDlm) {
            this.collectionDlm = collectionDlm;
            this.keyValueDlm = keyValueDlm;
        }

        public String getCollectionDLM() {
            return collectionDlm;
        }

        public String getKeyValueDLM() {
            return keyValueDlm;
        }
    }
}
