package app.space.sync;

import java.util.function.BinaryOperator;

/**
 * Merge function that keeps the first value when two presets collide on a key.
 */
public final class FirstPresetMerger implements BinaryOperator {
    // Keeps the first of the two presets.
    @Override
    public final Object apply(Object p1, Object p2) {
        return p1;
    }
}
