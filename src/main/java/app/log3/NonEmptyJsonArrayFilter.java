/*
 * Makes the same non-empty check, here on the "values" array before its first string is read.
 */
package app.log3;

import com.google.gson.JsonArray;

import java.util.function.Predicate;

public final class NonEmptyJsonArrayFilter implements Predicate {

    @Override
    public final boolean test(Object obj) {
        return ((JsonArray) obj).size() > 0;
    }
}
