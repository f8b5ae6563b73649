/*
 * Sets a test tag of the form GridItem-<index> only on cells backed by a real item; with five
 * items in a 2 by 3 grid, index 5 falls past itemList and gets no tag.
 */
package com.samsung.glance.appwidget.support.layout

import androidx.compose.runtime.Composer
import androidx.compose.ui.unit.DpSize
import androidx.glance.semantics.SemanticsPropertyReceiver
import androidx.glance.semantics.testTag

private class GridItemSemanticsLambda(
    private val index: Int,
    private val itemList: List<(DefaultLayoutScope, Int, DpSize, Composer, Int) -> Unit>
) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        if (index < itemList.size) {
            val semanticsTestTag = "GridItem-$index"
            semantics.testTag = semanticsTestTag
        }
    }

}
