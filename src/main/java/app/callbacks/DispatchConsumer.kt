/*
 * A Consumer that dispatches on kind: 0 restores a LocationListFragment query from a Bundle, and
 * any other value treats the input as an Intent and opens a reminder detail screen from the main
 * list fragment.
 */
package app.callbacks

import android.content.Intent
import android.os.Bundle
import app.log2.Logger2
import com.samsung.android.app.calendar.commonlocationpicker.location.LocationListFragment
import com.samsung.android.app.reminder.ui.list.main.MainListActivity
import com.samsung.android.app.reminder.ui.list.main.MainListFragment
import java.util.function.Consumer

class DispatchConsumer(val target: Any, val kind: Int) : Consumer<Any?> {

    override fun accept(t: Any?) {
        when (kind) {
            0 -> (target as LocationListFragment).restoreQuery(t as Bundle)
            else -> {
                val fragment = (target as MainListActivity).presenter!!.view as MainListFragment
                val intent = t as Intent?
                val uuid = intent!!.getStringExtra("uuid")
                var isAddView = intent.getIntExtra("add_view_type", -1) == 0
                // A uuid missing from the adapter blocks the detail screen only when add_view_type
                // is not 0. An intent without a uuid always goes through, and so does an add-view
                // intent for a reminder not yet in the list.
                if (uuid != null && fragment.getAdapter().indexOfReminder(uuid) < 0) {
                    if (!isAddView) {
                        Logger2.logError(
                            "MainListFragment",
                            "ignore startDetailIntent: reminder not exists in list"
                        )
                        return@accept
                    }
                }
                fragment.startDetailIntent(intent, false, false)
            }
        }
    }
}
