/*
 * RxJava consumer that stores the received id-pair list as the cover widget's pending remote ids
 * and then runs the configured updater. When config.enabled is true it posts through
 * postWithDebounce with config.mode; otherwise it calls the updater at once. Both branches of
 * state.updated do the same thing, so only config.enabled decides.
 */
package app.widget.filter

import io.reactivex.functions.Consumer
import com.samsung.android.app.reminder.remote.widget.CoverWidgetDataManager
import com.samsung.android.app.reminder.remote.widget.WidgetUpdateResult

class WidgetListUpdateConsumer(val state: WidgetUpdateResult) : Consumer<Any?> {

    override fun accept(idList: Any?) {
        val ids = idList as ArrayList<Pair<Long, Long>>
        val config = state.config
        val count = config.mode
        val update = config.updater
        // The ids are stored before the updater runs or is posted, so the update sees this list.
        CoverWidgetDataManager.pendingRemoteIds = ids
        if (state.updated) {
            if (config.enabled) {
                CoverWidgetDataManager.postWithDebounce(count, update)
            } else {
                update.invoke()
            }
        } else if (config.enabled) {
            CoverWidgetDataManager.postWithDebounce(count, update)
        } else {
            update.invoke()
        }
    }
}
