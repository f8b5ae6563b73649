/*
 * Reads a CommutingPatternInfo's confidence for Comparator.comparingDouble, which getCommutingTime
 * reverses to put the highest confidence first.
 */
package app.parking;

import app.reminder.pattern.CommutingPatternInfo;

import java.util.function.ToDoubleFunction;

public final class ConfidenceExtractor implements ToDoubleFunction {
    @Override // java.util.function.ToDoubleFunction
    public final double applyAsDouble(Object x) {
        return ((CommutingPatternInfo) x).confidence;
    }
}
