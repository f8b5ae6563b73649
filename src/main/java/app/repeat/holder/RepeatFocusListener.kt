/*
 * When a repeat row's view gains focus, it posts a CountryPolicyRunnable for the holder to run
 * later; losing focus does nothing.
 */
package app.repeat.holder

import android.view.View

class RepeatFocusListener(private val holder: RepeatItemViewHolder) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        if (hasFocus) {
            view.post(CountryPolicyRunnable(holder, 0))
        }
    }
}
