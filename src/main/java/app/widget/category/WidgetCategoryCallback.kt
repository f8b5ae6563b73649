/*
 * Plays three unrelated roles on one constructor argument, casting it differently for each. As a
 * completion callback it logs using the argument as a string. As an Rx consumer it pushes a space
 * id and condition type from a pair into a CategoryFragment's adapter. As a mapper it passes a
 * Bundle to a ReminderTextBundler. Only the role matching the argument's real type works; the
 * others throw ClassCastException.
 */
package app.widget.category

import android.os.Bundle
import app.log2.AppLogger
import app.reminder.create2.ReminderTextBundler
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function as ValueMapper
import com.samsung.android.app.reminder.model.repository.ActionCallback
import logutil.LogHelper

class WidgetCategoryCallback(private val presenter: Any) : Consumer<Any?>, ActionCallback,
    ValueMapper<Any, Bundle?> {
    override fun onComplete() {
        LogHelper.logMethodException(
            "cannot setPendingScrollUUID due to failed to find item ",
            presenter as String,
            "MainListPresenter"
        )
    }

    override fun accept(o: Any?) {
        val data = presenter as CategoryFragment

        val pair = o as Pair<*, *>

        // Parse Arguments
        val spaceId = pair.first as String
        val conditionType = pair.second as Int

        AppLogger.logInfo(
            "WidgetCategoryFragment",
            "setSpaceId :" + spaceId + " setConditionType :" + conditionType
        )

        val adapter: CategoryAdapter = data.adapter2

        adapter.query = spaceId
        adapter.selectedIndex = conditionType
        // Setting query and index alone redraws nothing; notifyDataSetChanged makes the list
        // rebind every row.
        adapter.notifyDataSetChanged()
    }

    override fun apply(o: Any): Bundle? {
        val defaultSpace = presenter as ReminderTextBundler
        return defaultSpace.invoke(o as Bundle) as Bundle?
    }
}
