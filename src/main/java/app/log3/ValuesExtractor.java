/*
 * Returns a concept's "values" member. Gson returns null when the member is absent, and a null
 * result from Optional.map empties the Optional.
 */
package app.log3;

import com.google.gson.JsonObject;

import java.util.function.Function;

public final class ValuesExtractor implements Function {

    @Override
    public final Object apply(Object obj) {
        return ((JsonObject) obj).get("values");
    }
}
