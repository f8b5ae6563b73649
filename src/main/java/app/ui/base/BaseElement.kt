/*
 * Base type for composed UI elements with width and height defaulting to 0; subclasses must
 * implement compose and may supply a modifier, which is null by default.
 */
package app.ui.base

import androidx.compose.runtime.B1_2
import androidx.compose.runtime.b_2
import androidx.compose.runtime.d_2
import androidx.compose.runtime.internal.m_2

abstract class BaseElement(
    val width: Int = 0,
    val height: Int = 0,
) {
    open fun createModifier(modifier: ElementArgs): b_2? = null

    abstract fun compose(
        modifier: ElementArgs,
        composer: d_2?,
        conditionHolder: B1_2,
        state: m_2,
        dragSelectHelper: DragSelectHelper
    )

    /**
     * Gives the subclass's simple name, or an empty string for anonymous classes.
     */
    final override fun toString(): String {
        return this::class.simpleName ?: ""
    }
}
