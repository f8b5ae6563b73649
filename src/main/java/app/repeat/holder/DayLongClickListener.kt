/*
 * On a long click, starts long-press multi-selection on the recycler view reached through the
 * adapter's listener. It also stops the RepeatActivity's outer recycler view from intercepting the
 * drag; returning true consumes the click.
 */
package app.repeat.holder

import seslcompat.seslStartLongPressMultiSelection
import android.view.View
import com.samsung.android.libcalendar.picker.repeat.view.RepeatActivity

class DayLongClickListener(private val adapter: DayAdapter) : View.OnLongClickListener {

    override fun onLongClick(view: View): Boolean {
        adapter.listener.binding.recyclerView.seslStartLongPressMultiSelection()
        (adapter.listener.listener as RepeatActivity).binding.recyclerView.requestDisallowInterceptTouchEvent(true)
        return true
    }
}
