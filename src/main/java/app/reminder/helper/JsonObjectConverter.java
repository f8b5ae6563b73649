/*
 * Function that casts a Gson JsonElement to a JsonObject; Gson throws IllegalStateException when
 * the element is not an object.
 */
package app.reminder.helper;

import com.google.gson.JsonElement;

import java.util.function.Function;

public final class JsonObjectConverter implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((JsonElement) obj).getAsJsonObject();
    }
}
