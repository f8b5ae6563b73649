/*
 * Pads a view by the window insets of the type the supplier returns, read again on every insets
 * pass. It then either consumes the insets so children see none, or passes them on unchanged.
 */
package app.keyguard

import android.view.View
import android.view.WindowInsets
import java.util.function.Supplier

class ConsumableInsetsListener(
    private val typeSupplier: Supplier<Int>,
    private val consumeInsets: Boolean
) : View.OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(v: View, insets: WindowInsets): WindowInsets {
        val insetsType = typeSupplier.get()
        val sysInsets = insets.getInsets(insetsType)
        v.setPadding(sysInsets.left, sysInsets.top, sysInsets.right, sysInsets.bottom)
        return if (consumeInsets) WindowInsets.CONSUMED else insets
    }
}
