/*
 * Returns a JSON array's first element as an object; an earlier filter rejects empty arrays.
 */
package app.log3;

import com.google.gson.JsonArray;

import java.util.function.Function;

public final class FirstElementAsObject implements Function {

    @Override
    public final Object apply(Object obj) {
        return ((JsonArray) obj).get(0).getAsJsonObject();
    }
}
