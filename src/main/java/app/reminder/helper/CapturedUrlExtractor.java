/*
 * Function that takes a Gson JsonObject and returns its "capturedUrl" member, or null when that
 * member is absent.
 */
package app.reminder.helper;

import com.google.gson.JsonObject;

import java.util.function.Function;

public final class CapturedUrlExtractor implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((JsonObject) obj).get("capturedUrl");
    }
}
