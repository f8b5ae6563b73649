/*
 * Passes only JSON arrays with at least one element, which guards the get(0) that follows.
 */
package app.log3;

import com.google.gson.JsonArray;

import java.util.function.Predicate;

public final class NonEmptyArrayFilter implements Predicate {

    @Override
    public final boolean test(Object obj) {
        return ((JsonArray) obj).size() > 0;
    }
}
