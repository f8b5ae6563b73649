/*
 * Builds a lookup from each Variance ordinal to a small index (1, 2 or 3) for switching.
 */
package app.kotlin.variance;

import kotlin.reflect.jvm.internal.impl.types.Variance;

/**
 * Maps each {@link Variance} constant's ordinal to a switch index.
 */
public abstract class VarianceIndexMap {
    public static final int[] $SwitchMap$kotlin$reflect$jvm$internal$impl$types$Variance;

    static {
        // Each store is wrapped so that a constant absent at runtime leaves its slot at 0 instead
        // of failing class loading.
        int[] indices = new int[Variance.values().length];
        try {
            indices[Variance.INVARIANT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            indices[Variance.IN_VARIANCE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            indices[Variance.OUT_VARIANCE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$kotlin$reflect$jvm$internal$impl$types$Variance = indices;
    }
}
