/*
 * Turns insets into padding, first raising the top to a supplied minimum, so top 24 with minimum
 * 48 becomes 48. A given consumer gets the result; otherwise the view is padded, and outside
 * multi-window its top padding never shrinks.
 */
package app.insets

import android.app.Activity
import android.graphics.Insets
import android.view.View
import app.log2.ActivityUtils2 as ActivityUtils
import java.util.function.Consumer
import java.util.function.Supplier
import kotlin.math.max

class PaddingInsetsConsumer(
    val minTopSupplier: Supplier<Int?>?,
    val consumer: Consumer<in Insets>?,
    val activity: Activity,
    val view: View) : Consumer<Insets> {

    override fun accept(insets: Insets) {
        var insets = insets
        val supplier = minTopSupplier?.get()
        if (supplier != null) {
            insets = Insets.of(insets.left, max(supplier.toInt(), insets.top), insets.right, insets.bottom)
        }
        if (consumer == null) {
            val top: Int = if (ActivityUtils.isInMultiWindow(activity)) {
                insets.top
            } else {
                max(view.paddingTop, insets.top)
            }
            view.setPadding(insets.left, top, insets.right, insets.bottom)
            return
        }
        consumer.accept(insets)
    }
}
