/*
 * Passes a click to the adapter's listener with the row position fixed at construction; a null
 * listener throws NullPointerException.
 */
package app.reminder.preset

import android.view.View

class RepeatClickListener(val adapter: TimePresetAdapter, val position: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        val listener = this.adapter.listener
        listener!!.onValueSelected(this.position)
    }
}
