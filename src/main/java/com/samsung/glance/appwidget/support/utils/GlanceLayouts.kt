@file:JvmName("GlanceLayouts")

package com.samsung.glance.appwidget.support.utils

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.glance.GlanceModifier
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.Row
import androidx.glance.layout.RowScope
import androidx.glance.layout.padding
import androidx.compose.ui.unit.dp

/*
 * Glance Row and Column in the compiled call form (alignments as ints, content as a
 * (scope, Composer, Int) function or ComposableLambda, then composer, change flags and default mask), for Java code:
 * their own JVM names carry a value-class suffix that Java cannot name. A ComposableLambda is called
 * as such: it is also a Function2, which Kotlin's cast to a three-argument function type rejects.
 * Alignment ints: horizontal 0 Start / 1 CenterHorizontally / 2 End, vertical 0 Top /
 * 1 CenterVertically / 2 Bottom. Default mask bits: 1 modifier, 2 first alignment, 4 second.
 */

private fun horizontal(value: Int): Alignment.Horizontal = when (value) {
    1 -> Alignment.CenterHorizontally
    2 -> Alignment.End
    else -> Alignment.Start
}

private fun vertical(value: Int): Alignment.Vertical = when (value) {
    1 -> Alignment.CenterVertically
    2 -> Alignment.Bottom
    else -> Alignment.Top
}

@Suppress("UNCHECKED_CAST")
fun row(
    modifier: GlanceModifier?,
    horizontalAlignment: Int,
    verticalAlignment: Int,
    content: Any,
    composer: Composer,
    changed: Int,
    default: Int
) {
    val rowModifier = if (default and 1 != 0 || modifier == null) GlanceModifier else modifier
    val h = horizontal(if (default and 2 != 0) 0 else horizontalAlignment)
    val v = vertical(if (default and 4 != 0) 0 else verticalAlignment)
    composer.runComposable {
        Row(rowModifier, h, v) {
            if (content is ComposableLambda) content(this, currentComposer, 0)
            else (content as (RowScope, Composer, Int) -> Unit)(this, currentComposer, 0)
        }
    }
}

@Suppress("UNCHECKED_CAST")
fun column(
    modifier: GlanceModifier?,
    verticalAlignment: Int,
    horizontalAlignment: Int,
    content: Any,
    composer: Composer,
    changed: Int,
    default: Int
) {
    val columnModifier = if (default and 1 != 0 || modifier == null) GlanceModifier else modifier
    val v = vertical(if (default and 2 != 0) 0 else verticalAlignment)
    val h = horizontal(if (default and 4 != 0) 0 else horizontalAlignment)
    composer.runComposable {
        Column(columnModifier, v, h) {
            if (content is ComposableLambda) content(this, currentComposer, 0)
            else (content as (ColumnScope, Composer, Int) -> Unit)(this, currentComposer, 0)
        }
    }
}

/** padding(horizontal, vertical) in dp for Java; default mask bits: 1 horizontal, 2 vertical. */
fun padding(modifier: GlanceModifier, horizontal: Float, vertical: Float, default: Int): GlanceModifier =
    modifier.padding(
        horizontal = (if (default and 1 != 0) 0f else horizontal).dp,
        vertical = (if (default and 2 != 0) 0f else vertical).dp
    )
