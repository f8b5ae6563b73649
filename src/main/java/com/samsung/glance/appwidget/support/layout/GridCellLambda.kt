/*
 * Adapts an item lambda that also takes a DefaultLayoutScope into the cell content shape GridItem
 * expects, building a new DefaultLayoutScope on every call.
 */
package com.samsung.glance.appwidget.support.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.DpSize

private class GridCellLambda(private val content: (DefaultLayoutScope, Int, DpSize, Composer, Int) -> Unit) :
    (Int, DpSize, Composer, Int) -> Unit {
    override fun invoke(index: Int, size: DpSize, composer: Composer, changed: Int) {
        var currentFlags = changed
        // When the caller left the index bits unset, the composer is asked, and 4 is recorded if
        // the index changed or 2 if not; the size slot uses 32 and 16 the same way.
        if (changed and 0xe == 0) {
            currentFlags = changed or if (composer.changed(index)) 4 else 2
        }
        if ((changed and 0x70) == 0) {
            currentFlags = currentFlags or if (composer.changed(size)) 32 else 16
        }
        // Skip when neither the index nor the size changed
        if (((currentFlags and 0x2db) xor 0x92) != 0 || !composer.skipping) {
            content(
                DefaultLayoutScope(),
                index,
                size,
                composer,
                (currentFlags shl 3) and 0x3f0
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}
