/*
 * Creates a new String array of the requested length, for IntFunction-based array creation.
 */
package app.reminder.util;

import java.util.function.IntFunction;

public final class StringArrayAllocator implements IntFunction {
    @Override
    public final Object apply(int size) {
        return new String[size];
    }
}
