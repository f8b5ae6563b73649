// Stand-in for the SCSP SDK's HttpURLConnection network helpers (the checks its base filters and closers call).
package com.samsung.scsp.framework.core.network.base;

import java.net.HttpURLConnection;
import java.util.Map;

public final class NetworkImpl {
    private NetworkImpl() {
    }

    public static boolean isValidString(String value) {
        return value != null && !value.isEmpty();
    }

    /** A header entry with a non-empty key and a value. */
    public static boolean isValidEntry(Map.Entry entry) {
        return entry != null && entry.getKey() instanceof String && isValidString((String) entry.getKey()) && entry.getValue() != null;
    }

    public static boolean isConnectionValid(HttpURLConnection connection) {
        return connection != null;
    }

    public static void closeConnection(HttpURLConnection connection) {
        if (connection != null) {
            connection.disconnect();
        }
    }
}
