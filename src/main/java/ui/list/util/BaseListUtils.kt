/*
 * Provides stateless helpers that list screens call to work with their RecyclerView and menus, and
 * to open the add, edit and category screens. Scrolling follows one path: scrollToPosition and
 * scrollToQuickAddBottom both go through jumpScrollIfNeeded, which may first jump the layout close
 * to a distant target and then posts a runnable that finishes the move. Click and key helpers pass
 * input to a BaseListContract, which does the real work. handleReminderClicked falls through to
 * openReminder, and checkbox clicks report an event through showReminderToast before the reminder
 * is completed or restored. Observers registered with registerContentObserver on an io thread are
 * removed again with unregisterContentObserver2.
 */
package ui.list.util

import app.analytics.SamsungAnalyticsHelper as AnalyticsHelper
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.database.ContentObserver
import android.text.TextUtils
import android.view.KeyEvent
import android.view.Menu
import android.view.View
import androidx.appcompat.view.menu.MenuItemImpl
import androidx.core.util.Consumer
import androidx.fragment.app.FragmentActivity
import androidx.core.math.MathUtils
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickGuard
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.ActivityLauncher
import com.samsung.android.app.reminder.base.utils.BooleanLogUtils
import com.samsung.android.app.reminder.base.utils.PreferenceUtils
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AlarmOccasion
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.ListItem
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.ui.detail.add.AddActivity
import com.samsung.android.app.reminder.ui.list.AcceptAllReminderPredicate
import com.samsung.android.app.reminder.ui.list.AlwaysFalsePredicate
import com.samsung.android.app.reminder.ui.list.BaseListContract
import com.samsung.android.app.reminder.ui.list.BaseListSmoothScroller
import com.samsung.android.app.reminder.ui.list.ContextObserverRegistrar
import com.samsung.android.app.reminder.ui.list.EventTypeFilter
import com.samsung.android.app.reminder.ui.list.IsFavoritePredicate
import com.samsung.android.app.reminder.ui.list.IsScheduledReminderPredicate
import com.samsung.android.app.reminder.ui.list.IsTodayReminderPredicate
import com.samsung.android.app.reminder.ui.list.IsUndatedEventPredicate
import com.samsung.android.app.reminder.ui.list.MenuTitleTooltipUpdater
import com.samsung.android.app.reminder.ui.list.MenuTitleUpdater
import com.samsung.android.app.reminder.ui.list.ScrollIdleListener
import com.samsung.android.app.reminder.ui.list.ScrollListenerRunnable
import com.samsung.android.app.reminder.ui.list.ScrollOnceRunnable
import com.samsung.android.app.reminder.ui.list.ScrollToPositionRunnable
import com.samsung.android.app.reminder.ui.list.ScrollToQuickAddBottomRunnable
import com.samsung.android.app.reminder.ui.list.SpaceIdPredicate
import com.samsung.android.app.reminder.ui.list.ViewHolderRefresher
import com.samsung.android.app.reminder.ui.list.category.select.SelectCategoryActivity
import com.samsung.android.app.reminder.ui.list.category.setting.CategoryParams
import com.samsung.android.app.reminder.ui.list.category.setting.add.AddCategoryActivity
import com.samsung.android.app.reminder.ui.list.search.SearchListActivity
import com.samsung.android.app.reminder.ui.list.search.SearchListFragment
import com.samsung.android.app.reminder.ui.list.search.SearchListListener
import com.samsung.android.app.reminder.ui.list.search.SearchListPresenter
import com.samsung.android.app.reminder.ui.quickadd.RepeatReminderParams
import app.prefs2.DebugLog
import app.reminder.sync.ActiveReminderFilter
import app.list.category.ListItemViewHolder
import app.list.category.ReminderViewHolder
import app.list.category.ViewAnimationUtils
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import app.log2.Logger2
import io.reactivex.Single
import seslcompat.seslSetBadgeText
import io.reactivex.schedulers.Schedulers
import app.reminder.attachment.TrashItem
import app.util2.UpdateUtils
import app.keyguard.ViewVisibility
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.Optional
import java.util.function.Predicate
import java.util.function.Supplier
import kotlin.math.abs

object BaseListUtils {
    /** Sets the checked state of a checkable view (the select-all row); other views are left alone. */
    @JvmStatic
    fun setChecked(view: View?, checked: Boolean) {
        // A null view fails the type check the same way a non-Checkable view does, so nothing
        // happens for either.
        if (view is android.widget.Checkable) {
            view.isChecked = checked
        }
    }

    /** Gives the view the spoken state of a checkbox, checked or not checked. */
    @JvmStatic
    fun setCheckedDescription(view: View?, checked: Boolean) {
        if (view == null) {
            return
        }
        androidx.core.view.ViewCompat.setStateDescription(
            view,
            view.context.getString(if (checked) R.string.checked else R.string.not_checked)
        )
    }

    /**
     * Looks up the select item in the bottom navigation's menu and, when it exists, lets
     * MenuTitleUpdater apply the edit-mode state to it. A missing item is skipped without a log,
     * while a null view is logged as an error.
     */
    @JvmStatic
    fun updateTopMenuItem(menu: BottomNavigationView?, isEditMode: Boolean) {
        if (menu == null) {
            Logger2.logError("BaseListUtils", "cannot update, due to null menu")
            return
        }
        Optional.ofNullable(menu.menu.findItem(R.id.menu_select)).ifPresent(MenuTitleUpdater(menu, isEditMode))
    }

    /**
     * Refreshes only the children that are attached right now, through forEachViewHolder with a
     * ViewHolderRefresher. Holders that are scrolled off screen are left to pick up their state
     * when they rebind.
     */
    @JvmStatic
    fun animateCancelMultiSelect(recyclerView: RecyclerView?) {
        if (recyclerView == null) {
            Logger2.logError("BaseListUtils", "animateCancelMultiSelect with null")
        } else {
            forEachViewHolder(recyclerView, ViewHolderRefresher())
        }
    }

    /**
     * Walks the attached children, and for each ReminderViewHolder whose bound reminderUuid
     * matches the uuid of a reminder in the set, marks it pendingReset and stores the new favorite
     * flag. The badge changes only when item and its reminderUuid are both non-null: trash holders
     * hide the favorite badge and all other holders animate it. Off-screen holders are not touched
     * here.
     */
    @JvmStatic
    fun animateImportant(
        recyclerView: RecyclerView,
        list: Set<Reminder>,
        item: ListItem?,
        isFavorite: Boolean
    ) {
        val childCount = recyclerView.childCount
        for (i in 0..<childCount) {
            val childAt = recyclerView.getChildAt(i)
            if (childAt != null) {
                val findContainingViewHolder =
                    recyclerView.findContainingViewHolder(childAt)
                if (findContainingViewHolder is ReminderViewHolder) {
                    val reminderViewHolder = findContainingViewHolder
                    val listItemViewHolder: ListItemViewHolder = findContainingViewHolder
                    if (listItemViewHolder.item.reminderUuid != null) {
                        for (reminder in list) {
                            // Every reminder in the set must carry a uuid, because the !! throws
                            // on a null one.
                            if (reminder.uuid!!.equals(listItemViewHolder.item.reminderUuid)) {
                                reminderViewHolder.pendingReset = true
                                reminderViewHolder.favorite = isFavorite
                                Logger2.logInfo(
                                    "ReminderViewHolder",
                                    "animateImportant " + reminderViewHolder.favorite + " " + reminderViewHolder.bindingAdapterPosition
                                )
                                // When item is null, the holder keeps its new flag and its pending
                                // reset, but the badge is neither animated nor hidden.
                                if (item == null || item.reminderUuid == null) {
                                    continue
                                }
                                reminderViewHolder.favorite = isFavorite
                                if (reminderViewHolder.isTrash) {
                                    ViewVisibility.setVisibleOrGone(
                                        reminderViewHolder.favoriteBadge,
                                        false
                                    )
                                } else {
                                    ViewAnimationUtils.animateImportant(
                                        reminderViewHolder.favoriteBadge,
                                        isFavorite
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns the holder of the first adapter position that has the view type, scanning from 0. If
     * that position is not laid out, the result is null even when a later position of the same
     * type is on screen. Example: with types [0, 2, 2] and viewType 2, it returns the holder for
     * position 1, or null if position 1 is off screen.
     */
    @JvmStatic
    fun findViewHolderByViewType(recyclerView: RecyclerView?, viewType: Int): RecyclerView.ViewHolder? {
        if (recyclerView == null) {
            return null
        }
        val adapter = recyclerView.adapter
        if (adapter == null) {
            return null
        }
        val itemCount = adapter.itemCount
        for (position in 0..<itemCount) {
            if (adapter.getItemViewType(position) == viewType) {
                return recyclerView.findViewHolderForAdapterPosition(position)
            }
        }
        return null
    }

    /**
     * Visits the holder of each attached child in child order, which follows the layout rather
     * than adapter positions. Children without a holder are skipped. consumer must not be null
     * whenever at least one holder is found.
     */
    @JvmStatic
    fun forEachViewHolder(
        recyclerView: RecyclerView?,
        consumer: Consumer<in RecyclerView.ViewHolder>?
    ) {
        if (recyclerView == null) {
            Logger2.logInfo(
                "BaseListUtils",
                "forEachViewHolder not handled"
            )
            return
        }
        val childCount = recyclerView.childCount
        for (i in 0..<childCount) {
            val childAt = recyclerView.getChildAt(i)
            if (childAt != null) {
                val findContainingViewHolder =
                    recyclerView.findContainingViewHolder(childAt)
                if (findContainingViewHolder != null) {
                    consumer!!.accept(findContainingViewHolder)
                }
            }
        }
    }

    /**
     * Builds the AddActivity intent. Quick-add extras are added only for non-empty repeat params.
     * The alarm is stored under a key chosen by its subtype, so an Alarm of any other subtype is
     * left out. listSpaceId and listConditionType are added only when non-null, so the receiving
     * screen can tell an absent value from a set one.
     */
    @JvmStatic
    fun createAddIntent(
        activity: Activity?,
        groupType: Int,
        groupId: String?,
        spaceId: String?,
        repeatReminderParams: RepeatReminderParams?,
        alarm: Alarm?,
        listSpaceId: String?,
        listConditionType: Int?
    ): Intent {
        val intent: Intent = Intent(activity, AddActivity::class.java)
            .putExtra("group_id", groupId)
            .putExtra("space_id", spaceId)
            .putExtra("group_type", groupType)
            .putExtra("isFromList", true)
            .putExtra("requestCode", 1020)
        // A non-empty RepeatReminderParams must carry reminderParams, or the !! throws.
        if (repeatReminderParams != null && !repeatReminderParams.isEmpty) {
            intent.putExtra("add_reminder_from_quick_add", true).putExtra(
                "add_reminder_from_quick_add_title",
                repeatReminderParams.reminderParams!!.title
            )
                .putExtra(
                    "add_reminder_from_quick_add_allday",
                    repeatReminderParams.reminderParams.isAllDay
                ).putExtra(
                    "add_reminder_from_quick_add_timemillis",
                    repeatReminderParams.reminderParams.timeMillis
                )
                .putExtra("add_reminder_from_quick_add_rrule", repeatReminderParams.rRule)
        }
        if (alarm != null) {
            if (alarm is AlarmOccasion) {
                intent.putExtra(
                    "add_reminder_from_quick_add_alarm_occasion",
                    alarm as AlarmOccasion
                )
            } else if (alarm is AlarmPlace) {
                intent.putExtra(
                    "add_reminder_from_quick_add_alarm_place",
                    alarm as AlarmPlace
                )
            }
        }
        if (listSpaceId != null) {
            intent.putExtra("list_space_id", listSpaceId)
        }
        if (listConditionType != null) {
            intent.putExtra("list_condition_type", listConditionType)
        }
        // A running AddActivity is brought forward
        // instead of being stacked again.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        return intent
    }

    /**
     * A given category supplies the group id, space id and type. Without one, each value is read
     * from the default preferences, falling back to LOCAL_GROUP, LOCAL_SPACE and 0 respectively,
     * and the result is then passed to createAddIntent.
     */
    @JvmStatic
    fun createAddIntentWithDefaults(
        activity: Activity?,
        spaceCategory: SpaceCategory?,
        repeatReminderParams: RepeatReminderParams?,
        alarm: Alarm?,
        listSpaceId: String?,
        listConditionType: Int?
    ): Intent {
        var groupId: String? = "LOCAL_GROUP"
        var spaceId: String? = "LOCAL_SPACE"
        val groupType: Int
        if (spaceCategory != null) {
            groupId = spaceCategory.groupId
            spaceId = spaceCategory.spaceId
            groupType = spaceCategory.type
        } else {
            val preferences = PreferenceUtils.getPreferences(activity)
            // Each string read is guarded on its own, so a group id stored with another type keeps
            // its default and the space id is still read.
            try {
                groupId = preferences.getString("settings_default_storage_group_id", "LOCAL_GROUP")
            } catch (e: ClassCastException) {
                // stored value has another type, keep the default
            }
            val preferences2 = PreferenceUtils.getPreferences(activity)
            try {
                spaceId = preferences2.getString("settings_default_storage_space_id", "LOCAL_SPACE")
            } catch (e: ClassCastException) {
                // stored value has another type, keep the default
            }
            groupType = PreferenceUtils.getPreferences(activity)
                .getInt("settings_default_storage_group_type", 0)
        }
        return createAddIntent(
            activity,
            groupType,
            groupId,
            spaceId,
            repeatReminderParams,
            alarm,
            listSpaceId,
            listConditionType
        )
    }

    /**
     * Maps filter codes 0 to 6 to their predicates, and any other code, negatives included, to
     * AlwaysFalsePredicate. Example: code 4 gives EventTypeFilter(0) and code 6 gives
     * ActiveReminderFilter(1). The unchecked cast makes all branches share the one return type.
     */
    @JvmStatic
    fun getFilterPredicate(filterType: Int): Predicate<Reminder?>? {
        return (if (filterType == 0) {
            AcceptAllReminderPredicate()
        } else if (filterType == 1) {
            IsTodayReminderPredicate()
        } else if (filterType == 2) {
            IsScheduledReminderPredicate()
        } else if (filterType == 3) {
            IsFavoritePredicate()
        } else if (filterType == 4) {
            EventTypeFilter(0)
        } else if (filterType == 5) {
            IsUndatedEventPredicate()
        } else if (filterType == 6) {
            ActiveReminderFilter(1)
        } else {
            AlwaysFalsePredicate()
        }) as Predicate<Reminder?>
    }

    /**
     * Reads from the "common" preferences file under "show_completed" with the type and id
     * appended. For example, type 2 with id "abc" reads show_completed2abc, and a null id becomes
     * the text "null" in the key. When the key is unset, only type 1 defaults to true. A null
     * context returns false.
     */
    @JvmStatic
    fun getShowCompletedPref(
        type: Int,
        id: String?,
        context: Context?
    ): Boolean {
        if (context == null) {
            Logger2.logError(
                "BaseListUtils",
                "failed to getShowCompleteRemindersPref $type $id"
            )
            return false
        }
        return context.getSharedPreferences(
            "common",
            Context.MODE_PRIVATE
        )
            .getBoolean("show_completed" + type + id, type == 1)
    }

    /**
     * Gives AcceptAllReminderPredicate only when spaceId equals the empty string, and
     * SpaceIdPredicate for every other value. Because TextUtils.equals(null, "") is false, a null
     * id also goes to SpaceIdPredicate.
     */
    @JvmStatic
    fun getSearchPredicate(spaceId: String?): Predicate<Reminder?> {
        return (if (TextUtils.equals(spaceId, "")) AcceptAllReminderPredicate() else SpaceIdPredicate(spaceId)) as Predicate<Reminder?>
    }

    /**
     * Acts on key-down events only. With Ctrl held, A returns the contract's exitSelectionMode
     * result and N returns its isSelectable result. Without Ctrl, DEL goes to onBackPressed. Every
     * other key returns false so the caller can pass it on, and the contract must not be null for
     * the keys that are handled.
     */
    @JvmStatic
    fun handleKeyEvent(keyEvent: KeyEvent, baseListContract: BaseListContract?): Boolean {
        val keyCode = keyEvent.keyCode
        Logger2.logInfo(
            "BaseListUtils",
            "dispatchKeyEvent () keyCode = $keyCode"
        )
        // Key releases never trigger anything.
        if (keyEvent.action == KeyEvent.ACTION_DOWN) {
            if (keyEvent.isCtrlPressed) {
                if (keyCode == KeyEvent.KEYCODE_A) {
                    return baseListContract!!.exitSelectionMode()
                } else if (keyCode == KeyEvent.KEYCODE_N) {
                    return baseListContract!!.isSelectable()
                }
            } else if (keyCode == KeyEvent.KEYCODE_DEL) {
                return baseListContract!!.onBackPressed()
            }
        }
        return false
    }

    /**
     * Does nothing for a null view or for a click that ClickGuard reports as a double click. For
     * the app and web card views, it updates the reminder's status and hands loadCardData a
     * supplier for the matching card data. The checkbox toggles completion: a completed reminder
     * is restored and any other is completed. Any other view id opens the reminder through
     * openReminder.
     */
    @JvmStatic
    fun handleReminderClicked(
        type: Int,
        baseListContract: BaseListContract?,
        reminder: Reminder?,
        view: View?
    ) {
        if (view != null && !ClickGuard.isDoubleClickView(view)) {
            val id = view.id
            if (id == R.id.app_card_view) {
                baseListContract!!.updateReminderStatus(reminder!!)
                // The Supplier defers reading the card data until loadCardData asks for it.
                baseListContract.loadCardData(reminder!!, Supplier { reminder.getCardData() })
                Logger2.logInfo("BaseListUtils", "handleReminderClicked - app_card_view")
                return
            } else if (id == R.id.web_card_view) {
                baseListContract!!.updateReminderStatus(reminder!!)
                baseListContract.loadCardData(
                    reminder!!,
                    Supplier { reminder.getWebCardData() })
                Logger2.logInfo("BaseListUtils", "handleReminderClicked - web_card_view")
                return
            } else {
                if (id == R.id.list_checkbox_select) {
                    val isCompleted = reminder!!.isCompleted
                    ListBuilderHelper.logFlag(
                        "handleReminderClicked - complete box ",
                        "BaseListUtils",
                        isCompleted
                    )
                    if (isCompleted) {
                        // The event is reported before the state change, so the isCompleted value
                        // read above still describes the state before the click.
                        showReminderToast(type, 2131952385, baseListContract, reminder, view)
                        baseListContract!!.restoreReminders(Collections.singleton(reminder))
                        return
                    } else {
                        showReminderToast(type, 2131952388, baseListContract, reminder, view)
                        baseListContract!!.completeReminders(Collections.singleton(reminder))
                        return
                    }
                }

                openReminder(view.context, type, baseListContract!!, reminder!!)
            }
        }
    }

    /**
     * Shows the bar only while at least one menu item is visible, and stops at the first such
     * item. An empty or null menu leaves hasVisibleItem false, so the bar is set to gone.
     */
    @JvmStatic
    fun updateBottomNavVisibility(bottomNavView: BottomNavigationView?) {
        if (bottomNavView == null) {
            return
        }
        var hasVisibleItem = false
        val menu = bottomNavView.menu
        val menuItemCount = menu?.size() ?: 0
        if (menuItemCount != 0) {
            var i = 0
            while (true) {
                if (i >= menuItemCount) {
                    break
                }
                val item = menu.getItem(i)
                if (item != null && item.isVisible) {
                    hasVisibleItem = true
                    break
                }
                i++
            }
        }
        ViewVisibility.setVisibleOrGone(bottomNavView, hasVisibleItem)
    }

    /**
     * Does nothing for a negative position or a missing layout manager. With a
     * LinearLayoutManager, the jump distance is twice the child count but at least 8. A target
     * farther than that outside the completely visible range is first reached by an instant jump
     * that stops jump items short of it, and then runnable is posted to finish the move. Example:
     * with 5 children the jump is 10; if the first visible item is 100 and the target is 20, the
     * gap of 80 is over 10, so the list jumps to 30. Other layout managers scroll straight to the
     * position and never run runnable.
     */
    @JvmStatic
    fun jumpScrollIfNeeded(
        recyclerView: RecyclerView,
        position: Int,
        skipIfVisible: Boolean,
        runnable: Runnable?
    ) {
        Logger2.logInfo("BaseListUtils", "jumpScrollIfNeeded $position")
        val layoutManager = recyclerView.layoutManager
        if (position >= 0 && layoutManager != null) {
            // Stops any fling or smooth scroll in progress so that it cannot fight the jump or the
            // posted runnable.
            recyclerView.stopScroll()
            if (layoutManager is LinearLayoutManager) {
                val linearLayoutManager = layoutManager
                val targetView = linearLayoutManager.findViewByPosition(position)
                val isTargetVisible = targetView != null
                // A target counts as visible as soon as any part of it is laid out. With
                // skipIfVisible set, the method then returns before posting the runnable.
                if (skipIfVisible && isTargetVisible) {
                    Logger2.logInfo(
                        "BaseListUtils",
                        "target is visible, scroll skipped."
                    )
                    return
                }
                val jump = Math.max(
                    recyclerView.childCount * 2,
                    8
                )
                val firstCompletelyVisibleItemIndex = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
                val lastCompletelyVisibleItemIndex = linearLayoutManager.findLastCompletelyVisibleItemPosition()
                val isJumpBackward = needsBackwardJump(position, firstCompletelyVisibleItemIndex, jump)
                // When no item is completely visible, the last index is -1, so any target above
                // jump - 1 counts as a forward jump.
                val isJumpForward = position > lastCompletelyVisibleItemIndex && abs(
                    position - lastCompletelyVisibleItemIndex
                ) > jump
                // far targets are first jumped to near them, the runnable then finishes the scroll
                if (!isTargetVisible && (isJumpBackward || isJumpForward)) {
                    // Clamped to the adapter range, so a backward jump near the end or a forward
                    // jump near the start still gives a valid index. Example: a target of 3 with a
                    // jump of 10 going forward would be -7, which is clamped to 0.
                    val jumpTo = MathUtils.clamp(
                        if (isJumpBackward) position + jump else position - jump,
                        0,
                        linearLayoutManager.getItemCount() - 1
                    )
                    BooleanLogUtils.appendBooleanLog(
                        "BaseListUtils",
                        StringBuilder("goScrollToPosition jumpTo:").append(jumpTo).append(" ").append(firstCompletelyVisibleItemIndex).append(" ")
                            .append(isJumpBackward).append(" ").append(lastCompletelyVisibleItemIndex)
                            .append(" "),
                        isJumpForward
                    )
                    linearLayoutManager.scrollToPositionWithOffset(jumpTo, 0)
                }
                // Posted even when no jump was needed, so the runnable runs later on the UI
                // thread, after any layout the jump started.
                recyclerView.post(runnable)
            } else {
                Logger2.logInfo("BaseListUtils", "just scrollTo $position")
                layoutManager.scrollToPosition(position)
            }
        }
    }

    /**
     * True only when the target lies before the first completely visible item by more than jump; a
     * gap exactly equal to jump does not count. When no item is completely visible, firstIndex is
     * -1 and no valid position qualifies.
     */
    private fun needsBackwardJump(position: Int, firstIndex: Int, jump: Int): Boolean =
        position < firstIndex && abs(position - firstIndex) > jump

    /**
     * Logs an analytics event whose id depends on the reminder: completed takes precedence over
     * trash, and trash takes precedence over every other reminder. A null context only skips the
     * analytics; the status update and then showReminder still run, in that order.
     */
    @JvmStatic
    fun openReminder(
        context: Context?,
        type: Int,
        baseListContract: BaseListContract,
        reminder: Reminder
    ) {
        if (context != null) {
            AnalyticsHelper.logEvent(
                context,
                type,
                if (reminder.isCompleted) 2131952086 else if (reminder is TrashItem) 2131952422 else 2131952218
            )
        }
        Logger2.logInfo("BaseListUtils", "handleReminderClicked - reminder")
        baseListContract.updateReminderStatus(reminder)
        baseListContract.showReminder(reminder)
    }

    /**
     * Registers on an io scheduler through ContextObserverRegistrar, which holds the context only
     * through a WeakReference, so a pending subscription does not keep the context reachable.
     * Returns the Disposable for the caller to keep, or null when either argument is null. Errors
     * go to RxJava's missing-error handler.
     */
    @JvmStatic
    fun registerContentObserver(
        context: Context?,
        contentObserver: ContentObserver?
    ): Disposable? {
        if (context != null && contentObserver != null) {
            Logger2.logInfo(
                "BaseListUtils",
                "postRegisterContentObserver"
            )
            val weakReference = WeakReference<Context?>(context)
            return Single.just(contentObserver).subscribeOn(Schedulers.io())
                .subscribe(ContextObserverRegistrar(weakReference), Functions.ON_ERROR_MISSING)
        }
        Logger2.logError("BaseListUtils", "failed to registerContentObserver")
        return null
    }

    /**
     * Never skips a visible target. ScrollToPositionRunnable makes the final move after any jump.
     */
    @JvmStatic
    fun scrollToPosition(recyclerView: RecyclerView, position: Int) {
        Logger2.logInfo("BaseListUtils", "goScrollToPosition $position")
        jumpScrollIfNeeded(recyclerView, position, false, ScrollToPositionRunnable(recyclerView, position))
    }

    /**
     * Reads a pixel size from resources and passes it with the position to
     * ScrollToQuickAddBottomRunnable. That runnable runs after the optional jump in
     * jumpScrollIfNeeded, and a visible target is never skipped.
     */
    @JvmStatic
    fun scrollToQuickAddBottom(recyclerView: RecyclerView, position: Int) {
        Logger2.logInfo("BaseListUtils", "goScrollToQuickAddBottom $position")
        val dimensionPixelSize = recyclerView.resources.getDimensionPixelSize(
            2131166168
        )
        jumpScrollIfNeeded(
            recyclerView,
            position,
            false,
            ScrollToQuickAddBottomRunnable(recyclerView, position, dimensionPixelSize)
        )
    }

    /**
     * A null menu or an unknown item id is ignored.
     */
    @JvmStatic
    fun setMenuItemVisible(menu: Menu?, itemId: Int, visible: Boolean) {
        if (menu != null) {
            val findItem = menu.findItem(itemId)
            if (findItem != null) {
                findItem.isVisible = visible
            }
        }
    }

    /**
     * Does nothing for a null view. In most cases it logs one analytics event for type and
     * eventId. Only when type equals one specific value, the view's context is a
     * SearchListActivity and the contract is a SearchListListener does it report a search event
     * instead, with the reminder's score, how many scores were compared, the exact and full match
     * counts, its rank and its list position.
     */
    @JvmStatic
    fun showReminderToast(
        type: Int,
        eventId: Int,
        baseListContract: BaseListContract?,
        reminder: Reminder?,
        view: View?
    ) {
        if (view == null) {
            return
        }
        if (type != 2131953251 || !(view.context is SearchListActivity) || baseListContract !is SearchListListener) {
            AnalyticsHelper.logEvent(view.context, type, eventId)
            return
        }
        // search results report the reminder's score, its rank among the other scores and its list position
        val exactScore: Float = 10000.0f
        // Only SearchListListener is checked above, so the contract must also be a
        // SearchListPresenter and its view a SearchListFragment, or these casts throw.
        val presenter = baseListContract as SearchListPresenter
        val scoreMap = presenter.similarityByUuid
        var score: Float? = scoreMap[reminder!!.uuid]
        val uuid = reminder.uuid
        val adapter = (presenter.view as SearchListFragment).getAdapter()
        // Stays -1 when the adapter is null or when no Reminder item in it shares the uuid.
        var listPosition = -1
        if (adapter != null) {
            val reminders = adapter.items
            val size = reminders.size
            for (index in 0..<size) {
                if ((reminders[index] as? Reminder)?.uuid == uuid) {
                    listPosition = index
                    break
                }
            }
        }
        // A reminder with no similarity score that is still listed in statusFilteredUuids is
        // treated as an exact match with score 10000.
        if (score == null) {
            val matchedUuids = presenter.statusFilteredUuids
            if (matchedUuids != null && matchedUuids.containsKey(reminder.uuid)) {
                score = exactScore
            }
        }
        val scores = ArrayList<Float>()
        var exactCount = 0
        var fullCount = 0
        // Splits the scores three ways: exact (10000) and full (100) values are only counted, and
        // the rest are ranked. Example: the values {10000, 100, 0.7, 0.9, null} give exactCount 1,
        // fullCount 1 and scores [0.9, 0.7]; the null is skipped.
        for (value in scoreMap.values) {
            if (value == null) {
                continue
            }
            if (value == exactScore) {
                exactCount++
                continue
            }
            if (value == 100.0f) {
                fullCount++
                continue
            }
            scores.add(value)
        }
        val scoreCount = scores.size
        scores.sortWith(Comparator.reverseOrder())
        // The rank is the index in the scores sorted from high to low. Example: 0.7 in [0.9, 0.7]
        // ranks 1. A missing, exact or full score is not in that list, so the rank is -1, and a
        // missing score is then reported as -10000.
        val rank = if (score != null) scores.indexOf(score) else -1
        (view.context as SearchListActivity).reportSearchEvent(
            eventId,
            score ?: -10000.0f,
            scoreCount,
            exactCount,
            fullCount,
            rank,
            listPosition
        )
    }

    /**
     * Logs through DebugLog and does nothing else when the context or layout manager is missing,
     * the position is -1 or layout is suppressed. Otherwise it starts a BaseListSmoothScroller
     * with the snap preference and offset for the target. When asked, nested scrolling is turned
     * off for the scroll. The idle listener and two runnables delayed by 1200 ms and 3000 ms then
     * share a one-element flag array so they can coordinate.
     */
    @JvmStatic
    fun smoothScrollToPositionInternal(
        recyclerView: RecyclerView,
        position: Int,
        snapPreference: Int,
        offset: Int,
        disableNestedScroll: Boolean
    ) {
        Logger2.logInfo(
            "BaseListUtils",
            "smoothScrollToPositionInternal pos=" + position + ", snapPref=" + snapPreference + ", offset=" + offset
        )
        val context = recyclerView.context
        val layoutManager = recyclerView.layoutManager
        if (context == null || layoutManager == null || position == -1 || recyclerView.isLayoutSuppressed) {
            DebugLog.logMessage(position, "cannot smoothScrollToPositionInternal ", "BaseListUtils")
        } else {
            var nestedScrollDisabled = false
            // Turned off only when it was on, and nestedScrollDisabled records that this call
            // changed it. When nested scrolling was already off, no listener or runnable is added.
            if (disableNestedScroll && recyclerView.isNestedScrollingEnabled) {
                recyclerView.isNestedScrollingEnabled = false
                nestedScrollDisabled = true
            }
            val baseListSmoothScroller = BaseListSmoothScroller(context, snapPreference, offset)
            baseListSmoothScroller.targetPosition = position
            if (nestedScrollDisabled) {
                val zArr = booleanArrayOf(false)
                val scrollIdleListener = ScrollIdleListener(zArr)
                recyclerView.addOnScrollListener(scrollIdleListener)
                recyclerView.postDelayed(
                    ScrollListenerRunnable(recyclerView, scrollIdleListener, zArr),
                    1200L
                )
                recyclerView.postDelayed(
                    ScrollOnceRunnable(recyclerView, scrollIdleListener, zArr),
                    3000L
                )
            }
            // Started after the listener is added, so the listener sees the scroll from its first
            // state change.
            layoutManager.startSmoothScroll(baseListSmoothScroller)
        }
    }

    /**
     * Opens AddActivity for the given uuid as a pop-over that returns a result under requestCode.
     * for_split is always false here, and search_keyword is added only when it is neither null nor
     * empty.
     */
    @JvmStatic
    fun openAddReminder(
        context: FragmentActivity,
        uuid: String?,
        searchKeyword: String?,
        addViewType: Int,
        requestCode: Int,
        isDetailFromSearch: Boolean,
        isCopy: Boolean,
        focusText: String?
    ) {
        val intent = Intent(context, AddActivity::class.java)
            .putExtra("uuid", uuid)
            .putExtra("isFromList", true)
            .putExtra("add_view_type", addViewType)
            .putExtra("for_split", false)
            .putExtra("is_copy", isCopy)
            .putExtra("viewDetailFromSearch", isDetailFromSearch)
            .putExtra("focus_text", focusText)
        if (!TextUtils.isEmpty(searchKeyword)) {
            intent.putExtra("search_keyword", searchKeyword)
        }
        ActivityLauncher.startPopOverForResult(context, intent, requestCode)
    }

    /**
     * With guardDoubleClick false, the edit screen opens on every call. Otherwise ClickGuard drops
     * a second call inside its 600 ms window. The result comes back under request code 20006.
     */
    @JvmStatic
    fun openEditCategory(context: FragmentActivity, spaceId: String?, guardDoubleClick: Boolean) {
        if (!guardDoubleClick || !ClickGuard.isDoubleClick(600L)) {
            ActivityLauncher.startPopOverForResult(
                context,
                Intent(context, AddCategoryActivity::class.java)
                    .putExtra("isEditMode", true)
                    .putExtra("spaceId", spaceId),
                20006
            )
        }
    }

    /**
     * Always ignores a call that ClickGuard reports inside its 600 ms window. CategoryParams takes
     * its values by position after three fixed flags, and showDocument becomes 0 when true and 2
     * otherwise. The result comes back under request code 30003.
     */
    @JvmStatic
    fun openSelectCategory(
        context: FragmentActivity,
        spaceId: String?,
        isMoveCategory: Boolean,
        showMoveCategory: Boolean,
        showDocument: Boolean,
        showAlarmOccasion: Boolean,
        canUnSelect: Boolean,
        defaultCategory: Int
    ) {
        if (ClickGuard.isDoubleClick(600L)) {
            return
        }
        val intent = Intent(context, SelectCategoryActivity::class.java)
        intent.putExtra(
            "categoryParams",
            CategoryParams(
                true,
                true,
                false,
                isMoveCategory,
                showAlarmOccasion,
                showMoveCategory,
                canUnSelect,
                defaultCategory,
                if (showDocument) 0 else 2,
                spaceId
            )
        )
        ActivityLauncher.startPopOverForResult(context, intent, 30003)
    }

    /**
     * Counterpart to registerContentObserver, but it unregisters directly on the calling thread
     * instead of on a scheduler. A null argument is only logged.
     */
    @JvmStatic
    fun unregisterContentObserver2(context: Context?, contentObserver: ContentObserver?) {
        if (context != null && contentObserver != null) {
            Logger2.logInfo(
                "BaseListUtils",
                "unregisterContentObserver"
            )
            context.getContentResolver().unregisterContentObserver(contentObserver)
        } else {
            Logger2.logError("BaseListUtils", "failed to unregisterContentObserver")
        }
    }

    /**
     * Sets the settings item's badge text to an empty string when UpdateUtils.isDowngraded is true
     * and to null otherwise. backup_restore follows the key_show_invitation_n_badge flag in the
     * same way. Items that are not MenuItemImpl keep their badges.
     */
    @JvmStatic
    fun updateBadgeOnMenu(context: Context?, menu: Menu?) {
        if (context == null || menu == null) {
            Logger2.logError("BaseListUtils", "cannot updateBadgeOnMenu")
            return
        }
        val findItem = menu.findItem(R.id.settings)
        if (findItem is MenuItemImpl) {
            findItem.seslSetBadgeText(if (UpdateUtils.isDowngraded(context)) "" else null)
        }
        val findItem2 = menu.findItem(R.id.backup_restore)
        if (findItem2 is MenuItemImpl) {
            findItem2.seslSetBadgeText(if (context.getSharedPreferences("com.samsung.android.app.reminder_preferences", Context.MODE_PRIVATE)
                .getBoolean("key_show_invitation_n_badge", false)) ""
                else null)
        }
    }

    /**
     * Works like updateTopMenuItem, but for the more item, which MenuTitleTooltipUpdater updates
     * for the edit-mode state when it exists.
     */
    @JvmStatic
    fun updateBottomMenuItem(bottomNavigationView: BottomNavigationView?, isEditMode: Boolean) {
        if (bottomNavigationView == null) {
            Logger2.logError("BaseListUtils", "cannot update, due to null menu")
        } else {
            Optional.ofNullable(bottomNavigationView.menu.findItem(R.id.menu_more))
                .ifPresent(
                    MenuTitleTooltipUpdater(
                        bottomNavigationView,
                        isEditMode
                    )
                )
        }
    }
}
