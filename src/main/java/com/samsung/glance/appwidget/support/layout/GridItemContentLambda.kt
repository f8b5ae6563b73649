/*
 * Runs a cell's content unless the composer is skipping and the changed mask, masked by 0xb,
 * equals 2; the content always receives a changed value of 0.
 */
package com.samsung.glance.appwidget.support.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.DpSize

private class GridItemContentLambda(
    private val content: (Int, DpSize, Composer, Int) -> Unit,
    private val index: Int,
    private val contentSize: DpSize
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0xb xor 2 != 0 || !composer.skipping) {
            content.invoke(index, contentSize, composer, 0)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
