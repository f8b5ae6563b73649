/*
 * Applies one fixed minimum width, set at construction, to each RadioButton passed in.
 */
package app.repeat.holder

import android.widget.RadioButton
import java.util.function.Consumer

class MinWidthSetter(private val width: Int) : Consumer<RadioButton> {
    override fun accept(button: RadioButton) {
        button.setMinimumWidth(width)
    }
}
