/*
 * Tests a whole string against the shared UUID pattern and returns the boxed result as Object.
 */
package app.reminder.util;

import kotlin.jvm.functions.Function1;
/**
 * Matches a string against {@link TrashUtils#uuidPattern}.
 */
public final class RegexMatchPredicate implements Function1 {
    @Override
    public final Object invoke(Object value) {
        // A non-String argument throws ClassCastException. matches() succeeds only when the entire
        // string fits the pattern, so a match on part of the string is not enough.
        String str = (String) value;
        return TrashUtils.uuidPattern.matcher(str).matches();
    }
}
