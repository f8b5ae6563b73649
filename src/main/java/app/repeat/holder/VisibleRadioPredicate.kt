/*
 * Returns true only for VISIBLE buttons; INVISIBLE and GONE both count as hidden.
 */
package app.repeat.holder

import android.view.View
import android.widget.RadioButton

/** Tells whether a RadioButton is visible. */
class VisibleRadioPredicate : (RadioButton) -> Boolean {
    override fun invoke(radioButton: RadioButton): Boolean {
        val visible = (radioButton.getVisibility() == View.VISIBLE)
        return visible
    }
}
