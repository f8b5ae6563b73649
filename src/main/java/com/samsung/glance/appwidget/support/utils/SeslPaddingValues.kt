/*
 * Describes per-side padding as levels, and resolves each side by passing the level's int value to
 * AppWidgetSizeHelper.getPaddingForLevel.
 */
package com.samsung.glance.appwidget.support.utils

internal class SeslPaddingValues(
    val start: SeslPaddingLevel,
    val top: SeslPaddingLevel,
    val end: SeslPaddingLevel,
    val bottom: SeslPaddingLevel,
) : SeslSpacingProvider {
    /** Levels given by their int values (SeslPaddingLevel.value). */
    constructor(start: Int, top: Int, end: Int, bottom: Int) : this(SeslPaddingLevel(start), SeslPaddingLevel(top), SeslPaddingLevel(end), SeslPaddingLevel(bottom))

    /**
     * Equality and hashing cover all four sides, so instances with the same levels are
     * interchangeable as map or set keys.
     */
    override fun equals(other: Any?): Boolean = other is SeslPaddingValues &&
            start == other.start &&
            top == other.top &&
            end == other.end &&
            bottom == other.bottom

    /**
     * Folds the hashes with multiplier 31 in start, top, end, bottom order, over the same fields
     * that equals compares.
     */
    override fun hashCode(): Int =
        31 * (31 * (31 * start.hashCode() + top.hashCode()) + end.hashCode()) + bottom.hashCode()

    override fun getTopSpacing(helper: AppWidgetSizeHelper) = helper.getPaddingForLevel(top.value)

    override fun getBottomSpacing(helper: AppWidgetSizeHelper) = helper.getPaddingForLevel(bottom.value)

    override fun getStartSpacing(helper: AppWidgetSizeHelper) = helper.getPaddingForLevel(start.value)

    override fun getEndSpacing(helper: AppWidgetSizeHelper) = helper.getPaddingForLevel(end.value)

    override fun toString(): String =
        "SeslPaddingValues(" +
            "start=$start, " +
            "top=$top, " +
            "end=$end, " +
            "bottom=$bottom)"
}
