package com.samsung.android.app.reminder.ui.list.main

import androidx.core.util.Supplier
import com.samsung.android.app.reminder.model.type.Reminder
import ui.list.util.BaseListUtils
import java.util.stream.Collectors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import repository.ReminderRepository
import com.samsung.android.app.reminder.base.utils.ActivityHelper
import logging.Logger

// The main list's options menu: each item id maps to one of these actions in
// MainListFragment.onCreateOptionsMenu; the result says whether the item was handled.

/** Add: starts a new reminder in the shown list. */
class AddReminderMenuAction(private val fragment: MainListFragment) : Supplier<Boolean> {
    override fun get(): Boolean {
        fragment.startCreateReminder(null, fragment.presenter.spaceCategory, false, false)
        return true
    }
}

/** Search: opens the search screen. */
class SearchMenuAction(private val fragment: MainListFragment) : Supplier<Boolean> {
    override fun get(): Boolean = fragment.startSearch(null)
}

/** Edit: starts selecting reminders in the list. */
class EditListMenuAction(private val fragment: MainListFragment) : Supplier<Boolean> {
    override fun get(): Boolean {
        fragment.startMultiSelection(null)
        return true
    }
}

/** Group members: opens the group share service's groups. */
class GroupMembersMenuAction(private val fragment: MainListFragment) : Supplier<Boolean> {
    override fun get(): Boolean {
        fragment.openGroupList()
        return true
    }
}

/** Delete all (shown in the trash only): counts the trash and asks to empty it (TrashItemCountAction). */
class DeleteAllMenuAction(private val fragment: MainListFragment) : Supplier<Boolean> {
    override fun get(): Boolean = TrashItemCountAction(fragment).get() as Boolean
}

/**
 * Delete completed: the completed reminders of the list are deleted. They are read as the presenter
 * loads the completed list (query mode 2, then the list's space and condition filters), since the
 * adapter holds none while completed reminders are hidden.
 */
class DeleteCompletedMenuAction(private val fragment: MainListFragment) : Supplier<Boolean> {
    override fun get(): Boolean {
        val presenter = fragment.presenter
        val scope = presenter.scope ?: return false
        scope.launch {
            val completed = withContext(Dispatchers.IO) {
                (presenter.reminderRepository as ReminderRepository).getRemindersForListCached(2, null).stream()
                    .filter(BaseListUtils.getSearchPredicate(presenter.spaceId))
                    .filter(BaseListUtils.getFilterPredicate(presenter.conditionType))
                    .filter { it.isCompleted }.collect(Collectors.toSet())
            }
            presenter.deleteReminders(completed as Set<Reminder?>)
        }
        return true
    }
}

/** Show completed reminders. */
class ShowCompletedMenuAction(private val fragment: MainListFragment) : Supplier<Boolean> {
    override fun get(): Boolean {
        fragment.setShowCompletedReminders(fragment.context, true)
        return true
    }
}

/** Hide completed reminders. */
class HideCompletedMenuAction(private val fragment: MainListFragment) : Supplier<Boolean> {
    override fun get(): Boolean {
        fragment.setShowCompletedReminders(fragment.context, false)
        return true
    }
}

/** Settings: opens the settings screen (after the network notice where it applies). */
class SettingsMenuAction(private val fragment: MainListFragment) : Supplier<Boolean> {
    override fun get(): Boolean {
        val activity = fragment.activity ?: return true
        ActivityHelper.showNetworkPermissionDialog(activity, SettingsLaunchRunnable(fragment, activity), null)
        return true
    }
}

/** Help: this build has no help screen to open. */
class HelpMenuAction(private val fragment: MainListFragment) : Supplier<Boolean> {
    override fun get(): Boolean {
        Logger.info("MainListFragment", "no help screen")
        return false
    }
}

/** Edit lists: opens the list of lists. */
class EditCategoryMenuAction(private val fragment: MainListFragment) : Supplier<Boolean> {
    override fun get(): Boolean = fragment.onCategoryListClick()
}

/** Share list: shared lists are set up in the group share service. */
class ShareCategoryMenuAction(private val fragment: MainListFragment) : Supplier<Boolean> {
    override fun get(): Boolean {
        fragment.openGroupList()
        return true
    }
}

/** Invite members: members are invited in the group share service. */
class InviteMembersMenuAction(private val fragment: MainListFragment) : Supplier<Boolean> {
    override fun get(): Boolean {
        fragment.openGroupList()
        return true
    }
}

/** Manage lists: opens the list of lists. */
class ManageCategoriesMenuAction(private val fragment: MainListFragment) : Supplier<Boolean> {
    override fun get(): Boolean = fragment.onCategoryListClick()
}

/** Reorder lists: lists are reordered in the list of lists. */
class ReorderCategoriesMenuAction(private val fragment: MainListFragment) : Supplier<Boolean> {
    override fun get(): Boolean = fragment.onCategoryListClick()
}

/** View by: shows every list's reminders together, or the selected list again. */
class ViewByMenuAction(private val fragment: MainListFragment) : Supplier<Boolean> {
    override fun get(): Boolean {
        fragment.setShowAllCategories(fragment.context, !fragment.presenter.showAllCategories)
        return true
    }
}

/** Filter: the sort and order options. */
class FilterMenuAction(private val fragment: MainListFragment) : Supplier<Boolean> {
    override fun get(): Boolean = fragment.showSortOptions()
}

/** Sync: syncs the reminders now. */
class SyncMenuAction(private val fragment: MainListFragment) : Supplier<Boolean> {
    override fun get(): Boolean {
        fragment.presenter.requestSync(true)
        return true
    }
}

/** Convert to group list: done in the group share service. */
class ConvertToGroupMenuAction(private val fragment: MainListFragment) : Supplier<Boolean> {
    override fun get(): Boolean {
        fragment.openGroupList()
        return true
    }
}

/** Private space: not available in this build. */
class PrivateSpaceMenuAction(private val fragment: MainListFragment) : Supplier<Boolean> {
    override fun get(): Boolean {
        Logger.info("MainListFragment", "no private space")
        return false
    }
}
