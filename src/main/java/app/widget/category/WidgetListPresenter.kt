/*
 * Presents one widget's reminder list. refresh asks the reminder repository for list reminders,
 * passing a DefaultSpaceLoader and a ReminderLoadCallback. That callback reads the view, selection
 * store and widget id back from this presenter. The trash repository comes from the shared
 * RepositoryHolder.
 */
package app.widget.category

import repository.ReminderRepository
import app.prefs2.WidgetPrefs
import com.samsung.android.app.reminder.model.repository.EventMarker
import com.samsung.android.app.reminder.model.repository.ListenerMarker
import com.samsung.android.app.reminder.ui.list.BaseListContract
import com.samsung.android.app.reminder.ui.list.ListView
import com.samsung.android.app.reminder.ui.list.widget.WidgetListActivity
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder

class WidgetListPresenter(
    private val reminderRepository: ListenerMarker?,
    val view: WidgetListFragment,
    val selectionStore: WidgetPrefs,
    val widgetId: Int,
    private val activity: WidgetListActivity?,
    private val isReminderCreateEnabled: Boolean,
    private val spaceId: String?
) : BaseListContract.Presenter {

    override val trashRepository: EventMarker
        get() = RepositoryHolder.INSTANCE.trashRepository

    override fun getListView(): ListView {
        return view
    }

    /**
     * The stored repository must be a ReminderRepository; null or any other type throws at the
     * cast.
     */
    override fun refresh() {
        val callback = ReminderLoadCallback(this)
        (reminderRepository as ReminderRepository).getRemindersForList(
            callback,
            DefaultSpaceLoader(this),
            1,
            null
        )
    }

    override fun getRepository(): ListenerMarker? {
        return reminderRepository
    }

    override fun start() {
        // start always throws here.
        throw NullPointerException()
    }
}
