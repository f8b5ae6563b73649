/*
 * Casts a JSON element to an array; Gson throws if it is not one.
 */
package app.log3;

import com.google.gson.JsonElement;

import java.util.function.Function;

public final class JsonArrayConverter implements Function {

    @Override
    public final Object apply(Object obj) {
        return ((JsonElement) obj).getAsJsonArray();
    }
}
