/*
 * Builds a Gson JSON array from a list of strings and turns any Gson or state error met while
 * adding into an SCSP exception.
 */
package com.samsung.scsp.framework.storage.compat;

import com.google.gson.JsonArray;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.samsung.scsp.framework.core.ScspException;

import java.util.List;

public class JsonUtil {
    public static JsonArray toJsonArray(List<String> input) throws ScspException {
        final JsonArray root = new JsonArray();
        try {
            for (String value : input) {
                root.add(value);
            }
        } catch (JsonSyntaxException | JsonIOException | IllegalStateException e) {
            // handleLegacyError always throws; BAD_FORMAT maps to code 80000000 and keeps the
            // caught exception as the cause, so the return below runs only when nothing failed.
            ScspExceptionCompat.handleLegacyError(e.getMessage(), ScspExceptionCompat.LegacyError.BAD_FORMAT, e);
        }
        return root;
    }
}
