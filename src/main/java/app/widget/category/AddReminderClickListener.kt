/*
 * Handles the space-category result by opening the add-reminder screen for the presenter's widget.
 * It passes the widget flag, the widget id and request code 1020 as extras, plus the default group
 * extras.
 */
package app.widget.category

import android.content.Intent
import com.samsung.android.app.reminder.base.utils.ActivityLauncher
import com.samsung.android.app.reminder.model.repository.SpaceCategoryCallback
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.remote.widget.utils.WidgetUtils
import com.samsung.android.app.reminder.ui.detail.add.AddActivity

/**
 * [SpaceCategoryCallback] that opens [AddActivity] for the widget this presenter belongs to,
 * passing the widget id.
 */
class AddReminderClickListener(private val presenter: WidgetListPresenter) : SpaceCategoryCallback {
    /**
     * The category argument is not read; only presenter state is used.
     */
    override fun onSpaceCategory(category: SpaceCategory?) {
        val view = presenter.view
        val widgetId = presenter.widgetId
        val context = view.requireContext()
        val intent = Intent(context, AddActivity::class.java)
            .setAction("com.samsung.android.app.reminder.action.ReminderAddView")
            .putExtra("isFromWidget", true)
            .putExtra("appWidgetId", widgetId)
            .putExtra("requestCode", 1020)
        WidgetUtils.putDefaultGroupExtras(context, intent)

        // The same 1020 is used as the request code, so the result returns to the fragment's
        // activity under it.
        ActivityLauncher.startActivityForResult(view.requireActivity(), intent, 1020)
    }
}
