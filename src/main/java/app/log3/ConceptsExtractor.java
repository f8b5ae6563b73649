/*
 * Maps a parsed app-state object to its "concepts" array for reminder-id lookup.
 */
package app.log3;

import com.google.gson.JsonObject;

import java.util.function.Function;

public final class ConceptsExtractor implements Function {

    @Override
    public final Object apply(Object obj) {
        return ((JsonObject) obj).getAsJsonArray("concepts");
    }
}
