/*
 * Function that reads a Gson JsonElement as a string through getAsString; primitives convert, and
 * a JsonObject makes Gson throw.
 */
package app.reminder.helper;

import com.google.gson.JsonElement;

import java.util.function.Function;

public final class JsonToStringFunction implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return ((JsonElement) obj).getAsString();
    }
}
