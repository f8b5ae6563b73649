/*
 * Returns a JSON array's first element as a string, after an earlier non-empty check.
 */
package app.log3;

import com.google.gson.JsonArray;

import java.util.function.Function;

public final class FirstStringExtractor implements Function {

    @Override
    public final Object apply(Object obj) {
        return ((JsonArray) obj).get(0).getAsString();
    }
}
