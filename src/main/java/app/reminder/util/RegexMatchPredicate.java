package app.reminder.util;

import functions.ConnectionFunction;

/**
 * Matches a string against {@link TrashUtils#uuidPattern}.
 */
public final class RegexMatchPredicate implements ConnectionFunction {
    @Override
    public final Object invoke(Object value) {
        // A non-String argument fails here with ClassCastException; the whole string must match
        // the pattern, not just a part of it.
        String str = (String) value;
        return TrashUtils.uuidPattern.matcher(str).matches();
    }
}
