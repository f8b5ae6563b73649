package com.samsung.glance.appwidget.support.utils

internal class SeslPaddingValues(
    val start: SeslPaddingLevel,
    val top: SeslPaddingLevel,
    val end: SeslPaddingLevel,
    val bottom: SeslPaddingLevel,
) : SeslSpacingProvider {
    /**
     * Equality compares all four levels by value, so instances with equal levels are
     * interchangeable as map keys.
     */
    override fun equals(other: Any?): Boolean = other is SeslPaddingValues &&
            start == other.start &&
            top == other.top &&
            end == other.end &&
            bottom == other.bottom

    /**
     * This is the usual 31-multiplier combination in field order, consistent with equals.
     */
    override fun hashCode(): Int =
        31 * (31 * (31 * start.hashCode() + top.hashCode()) + end.hashCode()) + bottom.hashCode()

    /**
     * Each side resolves its level through helper.getPaddingForLevel, so dp values follow the
     * cache's current padding sizes.
     */
    override fun getTopSpacing(helper: BlurRunnable) = helper.getPaddingForLevel(end)

    override fun getBottomSpacing(helper: BlurRunnable) = helper.getPaddingForLevel(bottom)

    override fun getStartSpacing(helper: BlurRunnable) = helper.getPaddingForLevel(top)

    override fun getEndSpacing(helper: BlurRunnable) = helper.getPaddingForLevel(start)

    override fun toString(): String =
        "SeslPaddingValues(" +
            "start=$start, " +
            "top=$top, " +
            "end=$end, " +
            "bottom=$bottom)"
}
