/*
 * Runs the main reminder list screen. It connects the presenter (MainListPresenter) to the
 * RecyclerView adapter, builds and updates the options menu, and opens the add/detail, search,
 * trash and sort screens. It also handles moves, reorders, tips, callback threads and
 * multi-selection. Loaded data comes in through sortAndSubmit, which hands the list to the base
 * class and then replays any detail intent held in pendingIntent. User actions go out through
 * menuActions, listHost calls and presenter methods, and pendingScrollDelegate records which row
 * the next load should scroll to. onCreateView must run before most handlers, because it creates
 * quickAddHelper, refreshController, dragHelper and lifecycleHelper, which later code reads with
 * !!; onDestroyView undoes the sync registration and empties menuActions.
 */
package com.samsung.android.app.reminder.ui.list.main

import seslcompat.seslSetFadingEdgeEnabled
import seslcompat.seslSetFastScrollerEnabled
import seslcompat.seslSetGoToTopEnabled
import seslcompat.seslSetIndexTipEnabled
import seslcompat.seslSetHoverBottomPadding
import seslcompat.seslSetExpandDisabled
import seslcompat.seslSetExpanded
import app.alarm.AccountUtils
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import popup.PopupServiceState
import app.analytics.SamsungAnalyticsHelper as AnalyticsLogger
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.icu.util.TimeZone
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.TextUtils
import android.transition.TransitionManager
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.view.menu.MenuBuilder
import androidx.core.util.Supplier
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.click.ClickGuard
import com.samsung.android.app.reminder.base.utils.BooleanLogUtils
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ConfigLogHelper as IntLogAppender
import com.samsung.android.app.reminder.base.groupshare.GroupShareAccess
import com.samsung.android.app.reminder.base.utils.ActivityLauncher
import com.samsung.android.app.reminder.base.utils.AlarmUtils
import com.samsung.android.app.reminder.base.utils.BooleanLogUtils as BuilderLog
import app.log2.AppLogger
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.base.utils.PermissionUtil
import android.text.format.DateFormat as TimeFormatUtils
import com.samsung.android.app.reminder.model.type.AlarmOccasion
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.CallbackFollower
import com.samsung.android.app.reminder.model.type.CallbackReminder
import com.samsung.android.app.reminder.model.type.ListItem
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.model.type.SpaceCategoryWithCount
import com.samsung.android.app.reminder.remote.widget.ReminderUuidMapper
import com.samsung.android.app.reminder.ui.alarm.fullscreenview.AlarmActivity
import com.samsung.android.app.reminder.ui.common.utils.FragmentUtils
import com.samsung.android.app.reminder.ui.common.utils.GroupFeatureUtils
import com.samsung.android.app.reminder.ui.common.utils.ListEventUtils
import com.samsung.android.app.reminder.ui.common.utils.WindowSizeHelper
import com.samsung.android.app.reminder.ui.detail.add.AddActivity
import com.samsung.android.app.reminder.ui.detail.add.AddDelegate
import com.samsung.android.app.reminder.ui.detail.add.viewholders.AddViewTypeResolver as AddViewTypes
import com.samsung.android.app.reminder.ui.detail.add.viewholders.PinFavoritesChangeCallback
import com.samsung.android.app.reminder.ui.list.CallbackThreadFilter
import com.samsung.android.app.reminder.ui.list.AppBarListActivity as ListActivity
import com.samsung.android.app.reminder.ui.list.ListAdapter2 as ListAdapter
import com.samsung.android.app.reminder.ui.list.ScrollEventBus as ListEventObserver
import com.samsung.android.app.reminder.ui.list.SuspendingListTask
import com.samsung.android.app.reminder.ui.list.MainListSorter
import com.samsung.android.app.reminder.ui.list.PendingScrollDelegate
import com.samsung.android.app.reminder.ui.list.PinFavoritesPreferenceListener
import com.samsung.android.app.reminder.ui.list.PreferenceLifecycleObserver
import com.samsung.android.app.reminder.ui.list.QuickAddScrollHelper
import com.samsung.android.app.reminder.ui.list.QuickAddScrollRunnable
import com.samsung.android.app.reminder.ui.list.ScrollFocusRunnable
import com.samsung.android.app.reminder.ui.list.SnackBarActionListener
import com.samsung.android.app.reminder.ui.list.SnackBarDismissCallback
import com.samsung.android.app.reminder.ui.list.group.GroupListLauncher
import com.samsung.android.app.reminder.ui.list.search.SearchListActivity
import com.samsung.android.app.reminder.ui.list.viewholders.MessageType
import com.samsung.android.app.reminder.ui.list.viewholders.SyncState
import com.samsung.android.app.reminder.ui.quickadd.QuickAddUtils
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import com.samsung.android.libcalendar.time.CalendarTime
import datasource.DeleteTrashTask
import app.floating.FloatingLayoutActivity as FloatingButtonController
import groupshare.GroupSharePermission
import imagecache.ImageLoadingState
import app.list.category.ListCategoryViewHolder as CategoryEditViewHolder
import app.list.category.CheckableItem as CheckableViewHolder
import app.list.category.ListHeaderViewHolder as HeaderViewHolder
import app.list.category.ListItemViewHolder as ListViewHolder
import app.list.category.ReminderViewHolder
import app.list.category.ListCategoryItemViewHolder as SwipeableViewHolder
import ui.list.util.BaseListUtils as ListUiUtils
import app.prefs2.DebugLog as IntLogFormatter
import logging.Logger
import app.log2.ToastUtils as ToastHelper
import app.prefs2.DebugLog as StringLogFormatter
import app.prefs2.DebugLog as IntLogWriter
import mapper.SpaceCategoryIdMapper
import com.samsung.android.app.reminder.base.utils.PreferenceUtils
import reminder.data.ReminderProvider
import app.model.TrashRepository as TrashRepositoryImpl
import repository.ReminderRepository
import restore.RestoreReceiverAction
import app.reminder.dispatch2.LogHelper as PairLogFormatter
import scroll.PendingScrollRunnable
import com.google.android.material.snackbar.Snackbar as ReminderSnackBar
import state.AppStateHolder
import app.refresh.StartListeningConsumer as ListenerRegisterAction
import app.refresh.StopListeningConsumer as ListenerUnregisterAction
import app.refresh.RefreshDelegate as SyncRefreshController
import app.refresh.WeakSyncStatusObserver as SyncStatusListener
import app.refresh.Refreshable
import app.list.NoticeListItem as TipItem
import tips.TipPreferenceUtils
import app.reminder.attachment.TrashItem as TrashReminder
import widget.WidgetUpdater
import java.util.Objects
import java.util.Optional
import java.util.stream.Collectors
import semcompat.semOverridePendingTransition
import com.samsung.android.app.reminder.ui.list.main.RippleHintRunnable as RippleHideRunnable

/**
 * The fragment is both the list's view (presenter.view is cast back to it or to
 * BaseMainListFragment) and the MainListCallbacks target the adapter and view holders call for
 * clicks, selection, reorder and swipe decisions.
 */
class MainListFragment : BaseMainListFragment(), MainListCallbacks {
    /**
     * Created in onCreateView with the adapter and presenter. Its reorderDelegate moves rows for
     * accessibility reorder actions in onReorderAction and backs the ItemTouchHelper that
     * onActionModeStop attaches.
     */
    var dragHelper: MainListReorderHelper? = null
    /**
     * Created in onCreateView and released on configuration change, in onPause and in
     * onDestroyView; every one of those uses !!, so they expect onCreateView to have run first.
     */
    @JvmField
    var lifecycleHelper: MainListLifecycleHelper? = null
    /**
     * An add-view intent held while the presenter switches to another category
     * (handleActivityResult). The next sortAndSubmit clears it and passes it to startDetailIntent
     * once, and onDestroyView drops it.
     */
    @JvmField
    var pendingIntent: Intent? = null
    /**
     * onDestroy dismisses it only while the activity is neither finishing nor destroyed, but
     * clears the reference in both cases.
     */
    @JvmField
    var dialog: Dialog? = null
    /**
     * Built in onCreateView and attached to the swipe layout. updateFloatingBottomVisibility does
     * nothing while it is null, but onPrepareMenu reads it with !!.
     */
    var refreshController: SyncRefreshController? = null
    var swipeRefreshLayout: SwipeRefreshLayout? = null
    /**
     * Holds the scroll decision (needScroll, scrollOffset) that onQuickAddHeightChanged works out.
     * onStop removes every callback still queued on its handler.
     */
    var quickAddHelper: QuickAddScrollHelper? = null
    /**
     * Made once in onCreateView and kept across view recreation; each onCreateView gives it a
     * fresh ListRefresher bound to this fragment.
     */
    var restoreReceiver: RestoreProgressReceiver? = null
    /**
     * Non-null only while rows can be dragged. onActionModeStop attaches it when
     * hasSecondDepthIntent is true, and onActionModeStart cancels any drag, detaches it and sets
     * it back to null.
     */
    var itemTouchHelper: ItemTouchHelper? = null
    /**
     * onResume asks the presenter for the category detail once and clears the flag. While the
     * presenter is null the flag stays set for a later resume.
     */
    @JvmField
    var categoryDetailPending = false
    /** Set when a scroll request on a tablet turned on "all reminders" (ScrollToPositionRunnable). */
    @JvmField
    var pendingSelectAll = false
    /**
     * The 24-hour clock setting as last seen. onResume compares it with the current setting and
     * rebinds the visible dates when they differ.
     */
    var lastDisplayState = true
    /**
     * Gates startSearch, the search menu item and pull-to-refresh in onPrepareMenu.
     */
    var searchEnabled = true
    /** Whether the list holds any reminder; kept by the presenter's count, read for the menu. */
    var hasAnyReminders = false
    /**
     * Cleared on the first onResume; later resumes only log.
     */
    var firstResume = true
    /**
     * Saved and restored across recreation. While it is set, startSecondDepthIntent removes the
     * launch intent's action and popover extra instead of opening the add view a second time.
     */
    var secondDepthHandled = false
    /**
     * The uuid carried by the last second-depth intent; on a tablet it also becomes the pending
     * scroll target when the reminder is not loaded yet.
     */
    var pendingUuid: String? = null
    /** Whether the split detail pane is shown beside this list (set by the activity). */
    var isSplitDetailShown = false
    /** Set when the split detail pane was closed (finished or deleted); its reminder uuid is cleared then. */
    var detailClosed = false
    var detailUuid: String? = null
    /** Set once the tablet layout went back to showing all reminders after the detail pane closed. */
    var isTabletLayoutApplied = false
    /**
     * Maps a menu item id to its action. onCreateOptionsMenu fills it, onOptionsItemSelected and
     * runMenuAction read it, and onDestroyView empties it, so menu clicks do nothing until the
     * menu is created again.
     */
    val menuActions: HashMap<Int, Supplier<Boolean>> = HashMap()
    /**
     * Shared scroll state. pendingPosition/pendingOffset restore the saved scroll position;
     * pendingUuid, pendingScrollToFirst, pendingScrollToFavorite and pendingScrollToCompleted name
     * the row the next load should reach.
     */
    val pendingScrollDelegate: PendingScrollDelegate
    /**
     * Posted on the list 3 seconds after a submit that shows the category row; onPause removes it.
     */
    val rippleHideRunnable: RippleHideRunnable
    /**
     * The delayed refresh after a reminder moved; onReminderMovedUuid removes and reposts it each
     * time.
     */
    val listRefreshRunnable: ListRefreshRunnable
    /**
     * The adapter position of the row whose drag last started, or -1. onActionModeStart only
     * injects a cancel touch when it is above -1.
     */
    var lastTouchedPosition: Int
    /** Uuid of the reminder just added, animated into the list (empty when none). */
    var newReminderUuid: String = ""
    /** Set while the list is in edit mode (onEditModeChanged); rows may then be edited in place. */
    var editingEnabled = false

    /** True while the list shows its category row (the row at the top with the user's lists). */
    val showCategoryPanel: Boolean
        get() = adapter?.items?.contains(adapter?.categoryItem) == true

    /** Keeps isFirstLoad in step with whether the list is scrolled to its top. */
    val scrollListener = ScrollListener(this)

    /** The view whose running transitions are ended when the list refreshes them. */
    val transitionRoot: ViewGroup?
        get() = view as? ViewGroup

    /** The just-added reminder's pop-in was played (its row was bound); it does not play again. */
    override fun consumeAnimation() {
        // getHeaderText returns this uuid, so after the reset the adapter sees an empty header
        // text and does not animate the row again. onRefreshChanged also clears it.
        this.newReminderUuid = ""
    }

    /** Lays the list out again for the current window insets (after the list or bars changed). */
    fun refreshLayout() {
        // Passing null hands the current insets work to the base class's updateLayoutInsets.
        updateLayoutInsets(null)
    }

    /**
     * pendingPosition starts at -1, meaning there is no saved scroll position; onCreateView
     * replaces it only with a saved position other than -1.
     */
    init {
        val scrollDelegate = PendingScrollDelegate()
        scrollDelegate.pendingPosition = -1
        this.pendingScrollDelegate = scrollDelegate
        this.rippleHideRunnable = RippleHideRunnable(this)
        this.listRefreshRunnable = ListRefreshRunnable(this, 0)
        this.lastTouchedPosition = -1
    }

    /**
     * The same presenter object under the name the list code uses.
     */
    val listView: MainListPresenter
        get() = this.presenter

    /**
     * Re-sorts the reminders the adapter already holds, with no animation and no completion
     * runnable, and then posts SortOptionCallback to run after the current message. If the
     * fragment is detached it only logs.
     */
    fun refreshSortOption() {
        val context = this.context
        if (context == null) {
            Logger.error("MainListFragment", "cannot update setSortOption")
            return
        }
        // The fast scroller and its index tip are switched off before the re-sort; nothing here
        // turns them back on.
        this.recyclerView!!.seslSetFastScrollerEnabled(false)
        this.recyclerView!!.seslSetIndexTipEnabled(false)
        this.sortAndSubmit(this.adapter!!.getReminders(), false, null)
        FragmentUtils.post(this, SortOptionCallback(context))
    }

    /**
     * Does nothing unless the activity exists and is neither finishing nor destroyed. Otherwise it
     * uses the current group list launcher when the feature check allows it, and the legacy
     * launcher when it does not.
     */
    fun openGroupList() {
        val activity: Activity? = this.activity
        val context = this.context
        if (activity != null && context != null && !activity.isFinishing && !activity.isDestroyed) {
            if (GroupFeatureUtils.isGroupListSupported()) {
                GroupListLauncher.open(activity)
                return
            }
            GroupListLauncher.openLegacy(activity)
        }
    }

    /**
     * Called when the 24-hour clock setting changed. Only rows attached to the RecyclerView are
     * rebound; rows off screen pick up the new format when they are bound next.
     */
    fun onDisplayStateChanged() {
        val recyclerView: RecyclerView? = this.recyclerView
        if (recyclerView != null && recyclerView.adapter != null) {
            val list = this.recyclerView
            if (list == null) {
                Logger.info("BaseListUtils", "forEachViewHolder not handled")
            } else {
                val childCount = list.childCount
                for (i in 0 until childCount) {
                    val childAt = list.getChildAt(i)
                    if (childAt != null) {
                        val holder = list.findContainingViewHolder(childAt)
                        // Only reminder rows whose item is a Reminder show date and alarm text, so
                        // header, tip and thread rows are skipped.
                        if (holder is ReminderViewHolder) {
                            val item = holder.item
                            if (item is Reminder) {
                                holder.bindDateAndAlarm(holder.itemView.context, item)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * True only when pinned favorites are on and the presenter is not in condition 3.
     */
    override fun isEmpty(): Boolean = this.getSortHelper().pinFavorites && !this.presenter.isCondition(3)

    /**
     * Picks the analytics screen id for the current list. Conditions 1–5 map straight to fixed
     * ids. Condition 6 and the unmatched paths fall to the last return. Other conditions run these
     * checks in order: selection enabled, the "LOCAL_SPACE" space, synced category, custom
     * category, trash, then selection mode. Example: condition 0, selection disabled and spaceId
     * "LOCAL_SPACE" returns 2131953273 before any later check runs.
     */
    override val screenId: Int
        get() {
            when (this.presenter.conditionType) {
                1 -> return 2131953278
                2 -> return 2131953277
                3 -> return 2131953269
                4 -> return 2131953276
                5 -> return 2131953274
                // This branch is empty, so condition 6 always ends at the fallback id below.
                6 -> {
                }

                else -> {
                    if (this.isSelectionEnabled()) {
                        return 2131953231
                    }
                    if (TextUtils.equals(this.presenter.spaceId, "LOCAL_SPACE")) {
                        return 2131953273
                    }
                    if (this.presenter.isSyncedCategory()) {
                        return 2131953272
                    }
                    if (this.presenter.isCustomCategory()) {
                        return 2131953266
                    }
                    if (this.presenter.isTrash()) {
                        return 2131953271
                    }
                    // Reached only when none of the category checks above returned.
                    val selection = this.multiSelectHelper
                    // In condition 6 outside selection mode nothing returns here, so the fallback
                    // id is used.
                    if (this.presenter.isCondition(6)) {
                        if (selection.isSelectionMode) {
                            return 2131953213
                        }
                    } else {
                        return if (selection.isSelectionMode) 2131953230 else 2131953226
                    }
                }
            }
            return 2131953212
        }

    /**
     * Occasion (Bluetooth) alarms are registered in the same event-alarm pass as place alarms
     * (AlarmSetupTask registers both lists), so this asks the provider for that pass again.
     */
    fun rescheduleOccasionAlarmInternal() {
        // The provider pass started by reschedulePlaceAlarm covers this case too, so no separate
        // request is made.
        reschedulePlaceAlarm()
    }

    /**
     * Asks the reminder provider through ContentResolver.call with the "register_alarm" command.
     * It sends latency 100, no time alarms, geofence alarms on and reactive-only on. It logs
     * whether a context was there; when detached it sends nothing.
     */
    fun reschedulePlaceAlarm() {
        val context = this.context
        BuilderLog.appendBooleanLog("MainListFragment", StringBuilder("reschedulePlaceAlarm "), context != null)
        if (context != null) {
            val bundle = Bundle()
            bundle.putInt("register_alarm_key_latency", 100)
            bundle.putBoolean("register_alarm_key_set_time_alarm", false)
            bundle.putBoolean("register_alarm_key_set_geo_fence_alarm", true)
            bundle.putBoolean("register_alarm_key_reactive_only", true)
            context.contentResolver.call(ReminderProvider.commandUri, "register_alarm", null, bundle)
        }
    }

    /**
     * Only acts in split mode. The listHost's search query is used as the uuid of the reminder in
     * the detail pane. If that reminder is among the selected uuids, two item ids send the uuid to
     * listHost.onSpaceSelected. Two other ids record it as the pending scroll target, so the list
     * keeps that row in view instead of jumping to the first row. Other item ids are ignored.
     */
    override fun onActionItemHandled(itemId: Int) {
        if (this.presenter.supportSplit(this.context)) {
            val reminder = this.listHost!!.getSearchQuery()
            val containsUuid = this.multiSelectHelper.selectedUuids.contains(reminder)
            Logger.info("MainListFragment", "handleActionItemClickedOnSplitDetail $containsUuid $reminder")
            if (containsUuid) {
                if (itemId != 2131363411 && itemId != 2131363399) {
                    if (itemId == 2131363405 || itemId == 2131363413) {
                        val pendingScrollDelegate = this.pendingScrollDelegate
                        pendingScrollDelegate.pendingScrollToFirst = false
                        pendingScrollDelegate.pendingUuid = reminder
                        return
                    }
                } else {
                    this.listHost!!.onSpaceSelected(reminder)
                }
            }
        }
    }

    /**
     * Starts a drag on the holder only while an ItemTouchHelper is attached, and remembers the
     * holder's position so onActionModeStart knows a drag may be running.
     */
    override fun onViewAttachedToWindow(view: ListViewHolder) {
        val helper = this.itemTouchHelper
        if (helper != null) {
            helper.startDrag(view)
            this.lastTouchedPosition = view.bindingAdapterPosition
        }
    }

    /** The list shows the "all reminders" category chosen on the side list. */
    var selectAllReminderCategory: Boolean
        get() = this.presenter.isSelectedAllReminder
        set(value) {
            this.presenter.setAllReminderSelected(value)
        }

    /** Whether the point (screen coordinates) lies on the list. */
    fun containsTouchPoint(point: android.graphics.Point): Boolean {
        val list: android.view.View = this.recyclerView ?: return false
        val location = IntArray(2)
        list.getLocationOnScreen(location)
        // Rect.contains counts the left and top edges but not the right and bottom. Example: a
        // list at screen (0,100) that is 500×800 contains y values from 100 to 899, so a point at
        // y 900 returns false.
        return android.graphics.Rect(location[0], location[1], location[0] + list.width, location[1] + list.height)
            .contains(point.x, point.y)
    }

    /** Shows the auto category counts (today, scheduled, ...) in their row. */
    fun setAutoCategoryList(autoCategoryList: com.samsung.android.app.reminder.model.type.AutoCategoryList) {
        val adapter = getAdapter()
        // The row is only repainted when update reports a change.
        if (adapter.autoCategoryItem.update(autoCategoryList)) {
            val index = adapter.items.indexOf(adapter.autoCategoryItem)
            // The auto category row may not be in the items at the moment, and then there is
            // nothing to repaint.
            if (index >= 0) {
                adapter.notifyItemChanged(index)
            }
        }
    }

    /**
     * Replaces any earlier pending uuid and cancels scroll-to-first, so the next load scrolls to
     * this reminder rather than to the top.
     */
    fun updateListPosition(uuid: String?) {
        val pendingScrollDelegate = this.pendingScrollDelegate
        AppLogger.logInfo("PendingScrollDelegate", "updateListPosition " + pendingScrollDelegate.pendingUuid + " " + uuid)
        pendingScrollDelegate.pendingUuid = uuid
        pendingScrollDelegate.pendingScrollToFirst = false
    }

    /**
     * Works out the target position for a MOVE_UP/MOVE_DOWN style action from the current
     * position, the item count and ItemMoveChecker. When the target differs it runs the
     * reorderDelegate's move and drop steps and sends a MoveEventAction with the target, then
     * returns true. A null action, or no possible move, returns false and changes nothing.
     */
    override fun onReorderAction(n1Holder: RecyclerView.ViewHolder, reorderAction: ReorderAction?): Boolean {
        if (reorderAction != null) {
            val findMovablePositionByCustomAction: Int = ReorderAction.findMovablePositionByCustomAction(
                n1Holder.bindingAdapterPosition,
                reorderAction,
                this.getAdapter().items.size,
                ItemMoveChecker(this)
            )
            if (n1Holder.bindingAdapterPosition != findMovablePositionByCustomAction) {
                // onMoved runs before onDropped, so the drop is handled after the delegate has
                // made its move.
                this.dragHelper!!.reorderDelegate.onMoved(n1Holder, n1Holder.bindingAdapterPosition, findMovablePositionByCustomAction)
                this.dragHelper!!.reorderDelegate.onDropped(n1Holder.bindingAdapterPosition, findMovablePositionByCustomAction)
                ListEventUtils.sendEvent(this.context, MoveEventAction(findMovablePositionByCustomAction))
                return true
            }
        }
        return false
    }

    /**
     * A row is selectable for reordering only in selection mode, at a non-negative position, when
     * hasSecondDepthIntent is true, and when it can move at least one step up or down.
     */
    override fun isPositionSelectable(position: Int): Boolean {
        return this.multiSelectHelper.isSelectionMode && position >= 0 && this.hasSecondDepthIntent() && (this.canPerformReorder(
            position,
            ReorderAction.MOVE_UP
        ) || this.canPerformReorder(position, ReorderAction.MOVE_DOWN))
    }

    /**
     * The refresh is debounced: every call removes the queued ListRefreshRunnable and posts it
     * again 150 ms later, so a burst of move notifications less than 150 ms apart ends in one
     * refresh. When the move left the shown space, the list follows it to the "to_space_category"
     * id; a missing id becomes "".
     */
    override fun onReminderMovedUuid(uri: Uri) {
        val handler = this.uiHandler
        val runnable = this.listRefreshRunnable
        handler.removeCallbacks(runnable)
        if (TextUtils.equals(uri.getQueryParameter("from_space_category"), this.presenter.spaceId)) {
            val queryParameter = uri.getQueryParameter("to_space_category")
            this.presenter.selectCategoryBySpaceId(queryParameter.orEmpty())
        }
        handler.postDelayed(runnable, 150L)
    }

    /**
     * Writes the setting to the sort helper and to the "pin_favorites" preference. It then
     * notifies the provider's base uri so observers reload, asks for a scroll to the favorites
     * when turning on, and re-sorts the current list at once through refreshSortOption.
     */
    fun setPinFavorites(enable: Boolean) {
        Logger.info("MainListFragment", "setPinFavorites $enable")
        val sortHelper = this.getSortHelper()
        sortHelper.pinFavorites = enable
        val preferences = sortHelper.settings
        val editor = preferences.prefs.edit()
        editor.putBoolean("pin_favorites", enable)
        editor.apply()
        preferences.context.applicationContext.contentResolver.notifyChange(ReminderProvider.baseUri, null, 0)
        this.pendingScrollDelegate.pendingScrollToFavorite = enable
        this.refreshSortOption()
    }

    /**
     * The list mode is the presenter's condition type.
     */
    override fun getListMode(): Int = this.presenter.conditionType

    /**
     * The swipe layout is set up before super.initViews; the recyclerView is used only after it.
     * The pending scroll delegate gets the list, the adapter and a PendingScrollListener, which it
     * needs before any pending scroll can run. The list takes rounded corner type 4 while the
     * category row is present, and 5 otherwise.
     */
    override fun initViews(view: View) {
        val layout = view.findViewById<SwipeRefreshLayout>(2131364228)
        this.swipeRefreshLayout = layout
        // The start and end offsets read the same dimension, so the refresh spinner's start and
        // end positions are equal.
        val refreshOffsetStart: Int = this.resources.getDimension(2131166182).toInt()
        val refreshOffsetEnd: Int = this.resources.getDimension(2131166182).toInt()
        layout!!.setProgressViewOffset(true, refreshOffsetStart, refreshOffsetEnd)
        super.initViews(view)
        this.recyclerView!!.seslSetGoToTopEnabled(true)
        this.floatingHost?.onToolbarReset()
        (this.floatingHost as FloatingButtonController).setToolbarRecyclerView(this.recyclerView!!)
        (this.floatingHost as FloatingButtonController).setBottomRecyclerView(this.recyclerView!!)
        val l2Adapter = this.getAdapter()
        val onNewReminderAnimatedListener = PendingScrollListener(this)
        val pendingScrollDelegate = this.pendingScrollDelegate
        pendingScrollDelegate.recyclerView = this.recyclerView
        pendingScrollDelegate.reminderList = l2Adapter
        pendingScrollDelegate.appbarExpandFalse = onNewReminderAnimatedListener
        if (this.showCategoryPanel) {
            this.recyclerView!!.setRoundedCornerType(4)
            return
        }
        this.recyclerView!!.setRoundedCornerType(5)
    }

    /**
     * Works on a copy of the incoming categories. When the adapter already shows some categories
     * and more arrive, the category-expand preference is set to true. Example: 3 shown and 4
     * received sets it; the first load (0 shown) leaves it alone. The adapter's header is updated
     * before the listHost hears of the change.
     */
    fun setSpaceCategoryWithCount(spaceCategoryWithCount: SpaceCategoryWithCount) {
        Logger.info("MainListFragment", "setSpaceCategoryWithCount " + spaceCategoryWithCount.spaceCategoryList)
        val newSpaceCategoryWithCount = SpaceCategoryWithCount(spaceCategoryWithCount)
        newSpaceCategoryWithCount.setSpaceCategoryList(spaceCategoryWithCount.spaceCategoryList)
        if (this.getAdapter().getCategoryCount() != 0 && this.getAdapter().getCategoryCount() < newSpaceCategoryWithCount.size()) {
            app.sync.GarroVoUtils.setBooleanPreference(requireContext(), "preferences_list_category_expand_value", true)
        }
        this.getAdapter().categoryHeader.update(newSpaceCategoryWithCount)
        val host = this.listHost
        host?.onSpaceCategoryChanged(newSpaceCategoryWithCount)
    }

    /**
     * The base class updates first. In split mode the visibility turns the host's edit mode on or
     * off; otherwise it shows or hides the filter. Insets and the pull-to-refresh state are
     * updated after either. Without a listHost only the base class work runs.
     */
    override fun updateListAndDetailVisibility(visible: Boolean) {
        super.updateListAndDetailVisibility(visible)
        if (this.listHost == null) {
            Logger.error("MainListFragment", "updateListAndDetailVisibility ignored")
            return
        }
        if (this.presenter.supportSplit(this.context)) {
            this.listHost!!.setEditMode(visible)
        } else {
            this.listHost!!.setFilterVisible(visible)
        }
        this.refreshLayout()
        this.updateFloatingBottomVisibility()
    }

    /**
     * Opens the detail for a reminder unless the activity was launched with an add-reminder
     * intent, the listHost is missing or the reminder is null. On a tablet outside selection mode,
     * the same uuid already shown (and not being edited) only repaints every row with payload 1001
     * and returns. A different uuid first removes the highlight from the row that was shown. Then,
     * on a tablet in any mode, the list scrolls to the reminder before the detail intent is built.
     */
    fun showReminderDetailViewInternal(reminder: Reminder?, viewType: Int, focusText: String?) {
        val activity = this.activity
        if (activity != null && this.listHost != null && !MainListActionUtils.isAddReminderIntent(activity)) {
            if (reminder == null) {
                Logger.info("MainListFragment", "showReminderDetailViewInternal null")
                return
            }
            val isTablet = FeatureUtils2.isTablet(activity)
            val selection = this.multiSelectHelper
            if (isTablet) {
                if (!selection.isSelectionMode) {
                    val equals = TextUtils.equals(this.listHost!!.getSearchQuery(), reminder.uuid)
                    if (equals && !(this.listHost as MainListHost).isEditing) {
                        Logger.info("MainListFragment", "already showing " + reminder.uuid)
                        val listAdapter = this.recyclerView!!.adapter as ListAdapter?
                        if (listAdapter != null) {
                            listAdapter.notifyItemRangeChanged(0, listAdapter.items.size, 1001)
                        }
                        return
                    }
                    if (!equals) {
                        // The uuid being replaced still comes from listHost.getSearchQuery(), the
                        // same value compared above.
                        val position = this.getAdapter().indexOfReminder(this.listHost!!.getSearchQuery())
                        val holder = this.recyclerView!!.findViewHolderForAdapterPosition(position)
                        if (holder is ReminderViewHolder) {
                            IntLogFormatter.log(position, "uuid changed cleared ", "MainListFragment")
                            ReminderViewHolder.setHighlightVisible(holder.highlightDrawable, false)
                        }
                    }
                }
                val indexOf: Int = this.getAdapter().items.indexOf(reminder)
                this.recyclerView!!.scrollToPosition(indexOf)
                val recyclerView2 = this.recyclerView!!
                Logger.info("BaseListUtils", "goScrollToPosition $indexOf")
                // jumpScrollIfNeeded gets a ScrollFocusRunnable for the same index, which it can
                // run once the jump is done.
                ListUiUtils.jumpScrollIfNeeded(recyclerView2, indexOf, true, ScrollFocusRunnable(recyclerView2, indexOf))
            }
            this.dismissSnackBar()
            Logger.info("MainListFragment", "showReminderDetailViewInternal " + reminder.uuid)
            val intent = Intent(
                activity,
                AddActivity::class.java
            ).putExtra("uuid", reminder.uuid).putExtra("isFromList", true)
                .putExtra("for_split", true).putExtra("add_view_type", viewType)
                .putExtra("list_space_id", this.presenter.spaceId).putExtra(
                    "list_condition_type",
                    this.presenter.conditionType
                )
            // In selection mode the detail opens with editing turned off.
            intent.putExtra("add_view_enabled", !selection.isSelectionMode)
            if (focusText != null) {
                intent.putExtra("focus_text", focusText)
            }
            // reset is false and isCopy is true here, so outside split mode the detail opens as a
            // pop-over with request code 1020.
            this.startDetailIntent(intent, false, true)
            return
        }
        Logger.error("MainListFragment", "cannot showReminderDetailView")
    }

    /**
     * Any open snackbar is dismissed and feedback is played first. When isExist is true, a
     * snackbar with an undo action is built over the activity's decor view and stored in
     * snackBarQueue. The message is one of two strings, chosen by showSnackBar. When isExist is
     * false, no snackbar is built, and groupType is passed to updateListPosition as the uuid to
     * scroll to.
     */
    fun showSavedSnackBar(groupType: String?, showSnackBar: Boolean, isExist: Boolean) {
        val context = this.context
        if (context == null) {
            Logger.error("MainListFragment", "cannot showSavedMessage")
            return
        }
        this.dismissSnackBar()
        ListEventUtils.performFeedback(context)
        val resId = if (showSnackBar) 2131953868 else 2131953869
        if (isExist) {
            var created: ReminderSnackBar? = null
            val decorView: View? = if (this.listHost != null) {
                this.activity?.window?.decorView
            } else {
                null
            }
            val undoAction = SavedMessageUndoAction(this, context, groupType, showSnackBar)
            val dismissCallback = SavedMessageDismissCallback(this)
            val string = context.getString(resId)
            if (decorView != null) {
                // Duration 0 is Snackbar.LENGTH_LONG.
                created = ReminderSnackBar.make(context, decorView, string, 0)
                created.setAction(2131954018, SnackBarActionListener(undoAction))
                created.addCallback(SnackBarDismissCallback(created, dismissCallback))
            } else {
                Logger.error("BaseListUtils", "cannot createSnackBar")
            }
            // Without a decor view, null is stored, which replaces any queued snackbar.
            this.snackBarQueue = created
            return
        }
        Logger.info("MainListFragment", "not to showSavedMessage $groupType $showSnackBar")
        this.updateListPosition(groupType)
    }

    /**
     * Clears the new-reminder animation on every refresh. When the host already knows its
     * expandedState, it only updates the expanded title mode: on when the device is not a tablet
     * and screenHeightDp is at least 440. The first time, it stores that decision, disables app
     * bar expansion when the answer is false, and sets the expanded title color. Example: a phone
     * at 360 dp tall gives false, so expansion is disabled and the title color is 0, which is
     * transparent.
     */
    override fun onRefreshChanged() {
        this.newReminderUuid = ""
        this.recyclerView!!.setNewReminderAnimated(false)
        if (this.listHost != null) {
            if ((this.listHost as ListActivity).expandedState != null) {
                if (this.listHost != null) {
                    val isLandScape: Boolean = !FeatureUtils2.isTablet(this.context) &&
                        this.resources.configuration.screenHeightDp >= 440
                    (this.listHost as ListActivity).setExpandedTitleMode(isLandScape)
                    return
                }
            } else {
                var isLandScape = true
                if (FeatureUtils2.isTablet(this.context) || this.resources.configuration.screenHeightDp < 440) {
                    isLandScape = false
                }
                val listActivity = this.listHost as ListActivity
                listActivity.expandedState = isLandScape
                val appBarLayout = listActivity.appBarLayout
                appBarLayout?.seslSetExpandDisabled(!isLandScape)
                if (isLandScape) {
                    val toolbarLayout = listActivity.collapsingToolbar
                    if (toolbarLayout != null) {
                        toolbarLayout.setExpandedTitleColor(listActivity.getColor(2131101437))
                        return
                    }
                } else {
                    val toolbarLayout = listActivity.collapsingToolbar
                    toolbarLayout?.setExpandedTitleColor(0)
                }
            }
        }
    }

    /**
     * Replaces the tips only when they differ. The incoming list is compared with the current tips
     * by itemId, in order. Example: current [7, 12] and incoming [7, 12] returns with nothing
     * changed; incoming [12] differs in size and is applied. The old tips are removed from the
     * adapter items before the new ones are stored. The adapter rebuilds and repaints only when
     * forceRefresh is true.
     */
    fun setSpaceCategoryList(list: ArrayList<*>, forceRefresh: Boolean) {
        val listAdapter = this.getAdapter()
        val tips = listAdapter.tipItems
        val size = list.size
        if (tips.size == size) {
            var i = 0
            var matched = 0
            while (true) {
                if (i >= size) {
                    if (matched != size) {
                        break
                    }
                    return
                }
                val left = tips[i] as TipItem
                val right = list[i] as TipItem
                if (left.itemId != right.itemId) {
                    break
                }
                matched++
                i++
            }
        }
        listAdapter.items.removeAll(tips)
        tips.clear()
        tips.addAll(list)
        if (forceRefresh) {
            listAdapter.rebuildTips()
            listAdapter.refreshItemState()
            listAdapter.notifyDataSetChanged()
        }
        // An analytics event is sent whenever the first incoming tip has id 7.
        if (list.size > 0 && (list[0] as TipItem).itemId == 7) {
            AnalyticsLogger.sendEvent(this.context, 2131953272, 2131952246)
        }
    }

    /**
     * Selection is "enabled" only while the presenter is in condition 1001; screenId, startSearch
     * and startCreateReminder read it.
     */
    override fun isSelectionEnabled(): Boolean = this.presenter.isCondition(1001)

    /**
     * Opens the add view. It returns without action when detached or when the host is already
     * editing (explicitNudgeDialog). The touch point is reset to (-1,-1). Repeat parameters are
     * passed only for a new (non-copy) reminder when inline quick add is supported. A given
     * reminder adds its uuid and whether it is a TrashReminder. "is_copy" is true only when a
     * reminder is given and isCopy is set.
     */
    fun startCreateReminder(
        reminder: Reminder?,
        spaceCategory: SpaceCategory?,
        isCopy: Boolean,
        explicitNudgeDialog: Boolean
    ) {
        val activity = this.activity
        if (activity == null) {
            Logger.error("MainListFragment", "cannot startCreate")
            return
        }
        if (explicitNudgeDialog) {
            Logger.info("MainListFragment", "already addMode")
            return
        }
        this.touchPoint.set(-1, -1)
        val params = if (!isCopy && QuickAddUtils.isInlineQuickAddSupported(this.activity)) {
            this.listHost!!.getRepeatParams()
        } else {
            null
        }
        val alarm = this.listHost!!.getCurrentAlarm()
        val intent = ListUiUtils.createAddIntentWithDefaults(
            activity,
            spaceCategory,
            params,
            alarm,
            this.presenter.spaceId,
            this.presenter.conditionType
        )
        intent.putExtra("add_view_type", AddViewTypes.resolve(reminder, 0))
            .putExtra("is_copy", reminder != null && isCopy)
        if (reminder != null) {
            intent.putExtra("uuid", reminder.uuid)
            intent.putExtra("is_trash", reminder is TrashReminder)
        }
        intent.putExtra("isFromTryIt", this.isSelectionEnabled())
        // reset is false, so outside split mode this opens as a pop-over; isCopy is passed through
        // to the split host.
        this.startDetailIntent(intent, false, isCopy)
        this.listHost!!.setRefreshing(false)
    }

    /** The repository's answer to a move (ReminderSearchCallback): handled as a moved reminder. */
    override fun onMoveRequested(set: Set<*>?, hashMap: HashMap<*, *>?, str: String?) =
        onReminderMoved(set as Set<String>?, hashMap as HashMap<String?, String?>, str)

    /**
     * Only the first uuid of the set is followed (the set must not be null), mapped through
     * movedUuids to its new uuid or kept as it is. In condition 0 inside a named space, a move to
     * another space posts MovedToCategoryRunnable; a move within that space, or with an empty
     * spaceId, posts nothing. In other conditions, a reminder no longer in the adapter posts
     * ScrollToMovedRunnable, and one still present posts MovedToastRunnable. Widgets are updated
     * in every attached case.
     */
    override fun onReminderMoved(uuids: Set<String>?, movedUuids: HashMap<String?, String?>, spaceId: String?) {
        val context = this.context
        if (context == null) {
            Logger.info("MainListFragment", "no handled onReminderMoved")
            return
        }
        val first = uuids!!.stream().findFirst().orElse(null) as String?
        val movedUuid = movedUuids.getOrDefault(first, first)
        val presenter = this.presenter
        val spaceCategory: String? = presenter.spaceId
        val conditionType: Int = presenter.conditionType
        val handle = this.uiHandler
        if (conditionType == 0 && !TextUtils.equals(spaceCategory, "") && !TextUtils.equals(spaceId, spaceCategory)) {
            handle.post(MovedToCategoryRunnable(this, movedUuid))
        } else if (!this.presenter.isCondition(0)) {
            if (this.getAdapter().indexOfReminder(movedUuid) == -1) {
                handle.post(ScrollToMovedRunnable(this, movedUuid))
            } else {
                handle.post(MovedToastRunnable(context))
            }
        }
        WidgetUpdater.updateAllWidgets(context)
    }

    /**
     * Registers the add-reminder receiver before anything else, so the result of the detail can be
     * received. In split mode the intent goes to listHost.onActivityResultHandled together with
     * isCopy, and every row is repainted with payload 1001. Otherwise, when reset is false, it
     * opens as a pop-over with request code 1020 and the window height added. When reset is true
     * outside split mode, only the receiver is registered and nothing opens.
     */
    fun startDetailIntent(intent: Intent?, reset: Boolean, isCopy: Boolean) {
        this.registerAddReminderReceiver()
        IntLogAppender.appendAndLog(
            StringBuilder("startDetailIntentInternal splitOnly=").append(reset)
                .append(" isFromList=").append(isCopy).append(" presenterSupportSplit=")
                .append(this.presenter.supportSplit(this.context))
                .append(" uuid=").append(intent?.getStringExtra("uuid"))
                .append(" viewType="),
            intent?.getIntExtra("add_view_type", -1) ?: -1,
            "MainListFragment"
        )
        if (this.presenter.supportSplit(this.context)) {
            this.listHost!!.onActivityResultHandled(intent, isCopy)
            val listAdapter = this.recyclerView!!.adapter as ListAdapter?
            if (listAdapter != null) {
                listAdapter.notifyItemRangeChanged(0, listAdapter.items.size, 1001)
                return
            }
        } else if (!reset && intent != null) {
            val activity = this.activity
            intent.putExtra(
                "window_height",
                (WindowSizeHelper(activity).windowHeight.value as Number).toInt()
            )
            // The host's menu is enabled again and its refresh indicator stopped before the
            // pop-over starts.
            this.listHost!!.setMenuEnabled(true)
            this.listHost!!.setRefreshing(false)
            ActivityLauncher.startPopOverForResultWithGravity(this.requireActivity(), intent, 1020, 8388661)
        }
    }

    /**
     * Opens search only when search is enabled, selection mode is off, the click is not a repeat
     * within 400 ms, selection is not enabled and an activity exists. If the host's search is
     * already active, the call is consumed (returns true) without opening anything. The analytics
     * detail is the condition type when there is no space category, 6 for "LOCAL_SPACE", 8 for
     * type 1, 9 for type 2 and 7 otherwise. Example: a type 1 category logs "8".
     */
    fun startSearch(point: Point?): Boolean {
        val activity = this.activity
        val enabled = this.searchEnabled
        if (enabled && !this.multiSelectHelper.isSelectionMode && !ClickGuard.isDoubleClick(400L) && !this.isSelectionEnabled() && activity != null) {
            if (this.listHost!!.isSearchActive()) {
                Logger.info("MainListFragment", "startSearch consumed to cancel Add")
                return true
            }
            val currentTimeMillis = System.currentTimeMillis()
            val presenter = this.presenter
            val p = presenter.conditionType
            val spaceCategory = presenter.spaceCategory
            val spaceId = if (spaceCategory == null) p.toLong()
            else if (TextUtils.equals("LOCAL_SPACE", spaceCategory.spaceId)) 6L
            else if (spaceCategory.type == 1) 8L
            else if (spaceCategory.type == 2) 9L
            else 7L
            AnalyticsLogger.logEventWithDetail(2131953226, this.screenId, activity, spaceId.toString())
            val intent = Intent(activity, SearchListActivity::class.java)
            // The start time travels with the intent so the search screen can measure from the
            // tap.
            intent.putExtra("search_start_time", currentTimeMillis)
            activity.startActivity(intent)
            activity.semOverridePendingTransition(2130772053, 2130772034)
            return true
        }
        Logger.error(
            "MainListFragment",
            StringBuilder("cannot startSearch ").append(this.searchEnabled).append(" ")
                .append(activity == null).toString()
        )
        return false
    }

    /**
     * Opens the edit screen for the given category and reports it handled. With no host or no
     * category it logs and returns false.
     */
    override fun onSpaceSelected(spaceCategory: SpaceCategory?): Boolean {
        if (this.listHost != null && spaceCategory != null) {
            AnalyticsLogger.sendEvent(this.context, 2131953222, 2131952315)
            ListUiUtils.openEditCategory(this.requireActivity(), spaceCategory.spaceId, true)
            return true
        }
        Logger.error("MainListFragment", "cannot openEditCategory")
        return false
    }

    /**
     * The result is the reverse of the base class's: when super handled the item this returns
     * false. When super did not, a tip row closes its tip for one item id, and true is returned
     * for every item.
     */
    override fun onContextMenuItem(menuItem: MenuItem, obj: ListItem): Boolean {
        if (!super.onContextMenuItem(menuItem, obj)) {
            val type = obj.listType
            val itemId = menuItem.itemId
            if (type == 2 && itemId == 2131363401) {
                this.presenter.closeTip(obj as TipItem)
            }
            return true
        }
        return false
    }

    /**
     * Chooses the hover bottom padding by whether quick add is supported and inline quick add is
     * available. Before the fragment is added, or without a presenter, it only logs.
     */
    fun updateHoverPadding() {
        if (this.isAdded) {
            val presenter = this.presenter
            if (presenter != null) {
                val isQuickAddViewWithKeyboard: Boolean = presenter.isQuickAddSupported() && QuickAddUtils.isInlineQuickAddSupported(this.activity)
                val dimensionPixelOffset = this.resources.getDimensionPixelOffset(
                    if (isQuickAddViewWithKeyboard) 2131167338 else 2131167339
                )
                this.recyclerView!!.seslSetHoverBottomPadding(dimensionPixelOffset)
                return
            }
        }
        Logger.error("MainListFragment", "cannot updateHoverForQuickAddView")
    }

    /**
     * Entering selection mode shows the host's search, updates pull-to-refresh and stops any
     * fling. If a drag may be running (lastTouchedPosition above -1), a cancel touch is sent to
     * the list and the swipe state of every visible row is reset. Then the ItemTouchHelper is
     * detached and cleared, so rows cannot be dragged while selecting.
     */
    override fun onActionModeStart() {
        super.onActionModeStart()
        this.listHost!!.setSearchVisible(true)
        this.updateFloatingBottomVisibility()
        this.recyclerView!!.stopScroll()
        if (this.itemTouchHelper != null) {
            if (this.lastTouchedPosition > -1) {
                // Action 3 is MotionEvent.ACTION_CANCEL; the list treats the gesture in progress
                // as cancelled.
                this.recyclerView!!.onTouchEvent(MotionEvent.obtain(0L, 0L, 3, 0.0f, 0.0f, 0))
                val recyclerView = this.recyclerView
                if (recyclerView == null) {
                    Logger.info("BaseListUtils", "forEachViewHolder not handled")
                } else {
                    val childCount = recyclerView.childCount
                    for (i in 0 until childCount) {
                        val view = recyclerView.getChildAt(i)
                        if (view != null) {
                            val containingViewHolder = recyclerView.findContainingViewHolder(view)
                            if (containingViewHolder is SwipeableViewHolder) {
                                containingViewHolder.resetTouchState()
                            }
                        }
                    }
                }
            }
            this.itemTouchHelper!!.attachToRecyclerView(null)
            this.itemTouchHelper = null
        }
    }

    /**
     * Controls pull-to-refresh. It is enabled when selection mode is off, the condition is neither
     * 1001 nor 7, and the device is a tablet or the condition is not 0. Example: a phone in
     * condition 0 disables it; a tablet in condition 0 enables it. Enabling also turns the layout
     * on before updateRefreshState; disabling leaves the layout to updateRefreshState. Nothing
     * happens before refreshController and its layout exist.
     */
    override fun updateFloatingBottomVisibility() {
        if (this.refreshController != null) {
            val selectMode = this.multiSelectHelper.isSelectionMode
            val tryIt = this.presenter.isCondition(1001)
            var enable = false
            val specialList = tryIt || this.presenter.isCondition(7)
            val containList = this.presenter.isCondition(0)
            val isTablet = FeatureUtils2.isTablet(this.context)
            if (!selectMode && !specialList && (isTablet || !containList)) {
                enable = true
            }
            val controller = this.refreshController!!
            val refreshLayout = controller.refreshLayout
            if (refreshLayout != null) {
                controller.enabled = enable
                if (enable) {
                    refreshLayout.isEnabled = true
                    controller.updateRefreshState()
                    return
                }
                controller.updateRefreshState()
                return
            }
        }
    }

    /**
     * Decides whether the list must scroll so the row at newPosition stays above the quick-add
     * view. Outside multi-window the row's bottom comes from its screen location; in multi-window
     * it comes from the global visible rect, together with the row's top and height. The offset is
     * 0 when the quick-add view is visible and not translated, and a dimension otherwise. A
     * missing layout manager, row or quick-add view, or a negative position, means no scroll.
     */
    override fun onQuickAddHeightChanged(newPosition: Int) {
        val helper = this.quickAddHelper!!
        val activity: Activity? = this.activity
        val inMultiWindowMode = activity?.isInMultiWindowMode ?: false
        val layoutManager = helper.recyclerView.layoutManager
        if (layoutManager != null && newPosition >= 0) {
            val view = layoutManager.findViewByPosition(newPosition)
            val quickAddView = helper.quickAddView
            if (view != null && quickAddView != null) {
                val itemBottom: Int
                val itemTop: Int
                val itemHeight: Int
                if (!inMultiWindowMode) {
                    val location = IntArray(2)
                    view.getLocationOnScreen(location)
                    itemBottom = view.height + location[1]
                    itemTop = 0
                    itemHeight = 0
                } else {
                    val rect = Rect()
                    view.getGlobalVisibleRect(rect)
                    itemBottom = rect.bottom
                    itemTop = rect.top
                    itemHeight = view.height
                }
                // Visibility 0 is View.VISIBLE.
                val quickAddOffset = if (quickAddView.visibility == 0 && quickAddView.translationY == 0.0f) {
                    0
                } else {
                    helper.context.resources.getDimensionPixelOffset(2131166048)
                }
                val parent = view.parent as View
                val parentRect = Rect()
                parent.getGlobalVisibleRect(parentRect)
                val bottom = parentRect.bottom
                // Case 1: the row ends above the parent's visible bottom, but by less than the
                // offset. Example: bottom 1000, row bottom 960, offset 80 leaves a 40 px gap, so
                // the list scrolls 40 px.
                if (bottom > itemBottom && (bottom - itemBottom) - quickAddOffset < 0) {
                    helper.needScroll = true
                    helper.scrollOffset = quickAddOffset - (bottom - itemBottom)
                } else if (bottom <= itemBottom) {
                    helper.needScroll = true
                    if (!inMultiWindowMode) {
                        helper.scrollOffset = itemBottom - bottom + quickAddOffset
                    } else {
                        helper.scrollOffset = itemHeight - (bottom - itemTop) + quickAddOffset
                    }
                } else {
                    helper.needScroll = false
                }
            } else {
                helper.needScroll = false
            }
        } else {
            helper.needScroll = false
        }
        val scrollHelper = this.quickAddHelper!!
        // The scroll runs 400 ms later, and only when one is needed and the helper has a callback;
        // onStop removes it if it has not run yet.
        if (scrollHelper.needScroll && scrollHelper.callback != null) {
            scrollHelper.handler.postDelayed(QuickAddScrollRunnable(scrollHelper), 400L)
        }
    }

    /**
     * A SwitchSplitDetail result is always consumed here and returns true. For request 1020 it
     * unregisters the add receiver. When the activity was started as a category list, the result
     * is passed up and the activity finishes. Otherwise the add intent saved in the result's
     * bundle is reopened, after switching category if needed. All other results fall through to
     * the base class; request 1040 is only logged first.
     */
    override fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val activity = this.activity
        if (activity == null) {
            Logger.error("MainListFragment", "cannot handle onListActivityResult")
            return false
        }
        val action = data?.action
        Logger.info(
            "MainListFragment",
            StringBuilder("onListActivityResult requestCode=").append(requestCode).append(" resultCode=").append(resultCode).append(" action=")
                .append(action).append(" isCategoryListActivity=")
                .append(MainListActionUtils.isCategoryListIntent(activity)).toString()
        )
        if ("com.samsung.android.app.reminder.action.SwitchSplitDetail" == action) {
            if (requestCode == 1020) {
                this.unregisterAddReminderReceiver()
            }
            if (MainListActionUtils.isCategoryListIntent(activity)) {
                activity.setResult(resultCode, data)
                activity.finish()
                return true
            }
            // data is not null here, because its action matched the check above.
            val addIntent = AddDelegate.getSavedIntent(data!!.getBundleExtra("bundleFormSplitView"))
            Logger.info(
                "MainListFragment",
                StringBuilder("handleSwitchSplitDetail dataAction=").append(data.action)
                    .append(" hasBundle=").append(data.getBundleExtra("bundleFormSplitView") != null)
                    .append(" addIntent=").append(addIntent).toString()
            )
            if (addIntent != null) {
                val uuid = addIntent.getStringExtra("uuid")
                val conditionType = addIntent.getIntExtra("list_condition_type", 0)
                val spaceId = addIntent.getStringExtra("list_space_id")
                addIntent.putExtra("add_view_enabled", !this.multiSelectHelper.isSelectionMode).putExtra("isFromList", true)
                val shouldSwitchCategory: Boolean
                // When the saved intent belongs to another space, a copy waits in pendingIntent
                // while the presenter selects that space; the next sortAndSubmit replays it.
                if (!TextUtils.isEmpty(spaceId) && !TextUtils.equals(spaceId, this.presenter.spaceId)) {
                    pendingIntent = Intent(addIntent)
                    val presenter = this.presenter
                    presenter.consumeFlag = false
                    presenter.resetFlag = true
                    presenter.pendingToken = null
                    presenter.selectCategoryBySpaceId(spaceId!!)
                    shouldSwitchCategory = true
                } else {
                    val presenter = this.presenter
                    // Same space and same condition means no switch, so the presenter flags are
                    // only reset.
                    if (conditionType == presenter.conditionType) {
                        presenter.consumeFlag = false
                        presenter.resetFlag = false
                        presenter.pendingToken = null
                        shouldSwitchCategory = false
                    } else {
                        // A different condition type also switches, holding the intent the same
                        // way.
                        pendingIntent = Intent(addIntent)
                        val current = this.presenter
                        current.consumeFlag = false
                        current.resetFlag = true
                        current.pendingToken = null
                        current.selectCategoryByConditionType(conditionType)
                        shouldSwitchCategory = true
                    }
                }
                Logger.info(
                    "MainListFragment",
                    StringBuilder("handleSwitchSplitDetail uuid=").append(uuid).append(" conditionType=").append(conditionType).append(" spaceId=").append(spaceId).append(" shouldSwitchCategory=").append(shouldSwitchCategory)
                        .append(" presenterSupportSplit=").append(this.presenter.supportSplit(this.context)).toString()
                )
                // Without a switch, the detail opens at once, unless split mode, host multi-select
                // mode and the same uuid already showing are all true together.
                if (!shouldSwitchCategory && (!this.presenter.supportSplit(this.context) || !this.listHost!!.isMultiSelectMode() ||
                        !TextUtils.equals(uuid, this.listHost!!.getSearchQuery()))
                ) {
                    // reset is true, so outside split mode this only registers the receiver.
                    this.startDetailIntent(addIntent, true, false)
                }
            }
            return true
        }
        if (requestCode == 1040) {
            Logger.info("MainListFragment", "REQUEST_LIST_AUTO_CATEGORY")
        }
        return super.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Leaving selection mode hides the host's search and updates pull-to-refresh. When
     * hasSecondDepthIntent is true, a new ItemTouchHelper built on the reorder delegate is
     * attached, so rows can be dragged again. The analytics event is the trash one for trash and
     * the screen's own otherwise.
     */
    override fun onActionModeStop() {
        super.onActionModeStop()
        this.listHost!!.setSearchVisible(false)
        this.updateFloatingBottomVisibility()
        if (this.hasSecondDepthIntent()) {
            val reorderDelegate = this.dragHelper!!.reorderDelegate
            val callback = ReorderItemCallback(reorderDelegate)
            val helper = ItemTouchHelper(callback)
            this.itemTouchHelper = helper
            helper.attachToRecyclerView(this.recyclerView)
        }
        if (this.presenter.isTrash()) {
            AnalyticsLogger.sendEvent(this.context, 2131953271, 2131952425)
            return
        }
        AnalyticsLogger.sendEvent(this.context, this.screenId, 2131952206)
    }

    /**
     * Swiping is off in conditions 4 and 5; other conditions follow the base class.
     */
    override fun isSwipeEnabled(): Boolean {
        if (!this.presenter.isCondition(4) && !this.presenter.isCondition(5)) {
            return super.isSwipeEnabled()
        }
        return false
    }

    /**
     * The adapter reads the just-added reminder's uuid here; it is "" once the animation has
     * played.
     */
    override fun getHeaderText(): String? {
        return this.newReminderUuid
    }

    /**
     * Sets the visibility of each menu item from the condition type, the category and the data.
     * The local flags are named by condition: 6, 7 and 1001. dataCheckNeeded is true when the
     * adapter counts at least one reminder. showList is false in conditions 6 and 7 and controls
     * the group dividers and the item bound to AddReminderMenuAction.
     */
    override fun onPrepareMenu(menu: Menu) {
        super.onPrepareMenu(menu)
        ListUiUtils.updateBadgeOnMenu(this.context, menu)
        if (this.presenter.supportSplit(this.context)) {
            // In split mode the host's empty view is shown each time the menu is prepared.
            this.listHost!!.showEmptyView()
        }
        val conditionType = this.presenter.conditionType
        val trash = conditionType == 6
        val sharedTasks = conditionType == 7
        val multiSelecting = conditionType == 1001
        val dataCheckNeeded = this.getAdapter().totalReminderCount > 0L
        val showList = !trash && !sharedTasks
        // Both branches make the same call.
        if (menu is MenuBuilder) {
            menu.setGroupDividerEnabled(showList)
        } else {
            menu.setGroupDividerEnabled(showList)
        }
        // The item bound to SearchMenuAction shows only when search is enabled, the list is not
        // split and the condition is neither 7 nor 1001.
        ListUiUtils.setMenuItemVisible(
            menu,
            2131363290,
            this.searchEnabled && !this.presenter.supportSplit(this.context) && !sharedTasks && !multiSelecting
        )
        // The item bound to AddReminderMenuAction is hidden on Wi-Fi-only devices in condition 4,
        // and whenever inline quick add is available.
        ListUiUtils.setMenuItemVisible(
            menu,
            2131363281,
            showList && !multiSelecting && (!FeatureUtils2.isWifiOnly() || conditionType != 4) &&
                !QuickAddUtils.isInlineQuickAddSupported(this.activity)
        )
        // Pull-to-refresh follows searchEnabled and is off in condition 7.
        this.listHost!!.setPullToRefreshEnabled(this.searchEnabled && !sharedTasks)
        ListUiUtils.setMenuItemVisible(menu, 2131363295, this.presenter.isGroupCategory())
        // The item bound to ConvertToGroupMenuAction needs a signed-in account and a custom
        // category that is not synced, not "LOCAL_SPACE" and not a group.
        ListUiUtils.setMenuItemVisible(
            menu,
            2131363280,
            AccountUtils.isSamsungAccountLoggedIn(this.context) && !this.presenter.isSyncedCategory() && this.presenter.isCustomCategory() &&
                !TextUtils.equals(this.presenter.spaceId, "LOCAL_SPACE") && !this.presenter.isGroupCategory()
        )
        // allowSorting is true for conditions 1–6 and 1001. The sync, sort, view, view-by and
        // filter items below need it false, so of the numbered conditions here only those outside
        // that set show them, such as 0, and 7 is excluded separately.
        val allowSorting: Boolean = conditionType == 1 || conditionType == 2 || conditionType == 3 ||
            conditionType == 4 || conditionType == 5 || conditionType == 6 || conditionType == 1001
        // This flag is true for custom categories; it shows the edit-category item and hides the
        // sort and sync items.
        val trashEnabled: Boolean = this.presenter.isCustomCategory()
        this.listHost!!.setLoading(this.refreshController!!.shouldRefresh())
        ListUiUtils.setMenuItemVisible(
            menu,
            2131363296,
            !sharedTasks && this.refreshController!!.shouldRefresh() && !trashEnabled &&
                !this.selectAllReminderCategory && !allowSorting
        )
        ListUiUtils.setMenuItemVisible(
            menu,
            2131363287,
            !sharedTasks && !trashEnabled && !this.selectAllReminderCategory && !allowSorting
        )
        ListUiUtils.setMenuItemVisible(
            menu,
            2131363298,
            !sharedTasks && !trashEnabled && !this.selectAllReminderCategory && !allowSorting
        )
        ListUiUtils.setMenuItemVisible(
            menu,
            2131363297,
            !sharedTasks && !trashEnabled && !this.selectAllReminderCategory && !allowSorting
        )
        ListUiUtils.setMenuItemVisible(
            menu,
            2131363293,
            !sharedTasks && !trashEnabled && !this.selectAllReminderCategory && !allowSorting
        )
        // The item bound to EditCategoryMenuAction shows for custom categories unless "all
        // reminders" is selected.
        ListUiUtils.setMenuItemVisible(menu, 2131363285, trashEnabled && !this.selectAllReminderCategory)
        // The share/invite pair: type 0 shows share without invite. Type 1 starts an asynchronous
        // permission check whose callback sets the pair. Any other type, a missing category or a
        // non-custom list hides both.
        if (trashEnabled && !this.presenter.spaceId.equals("LOCAL_SPACE")) {
            val spaceCategory = this.presenter.spaceCategory
            if (spaceCategory == null) {
                setMenuItemPair(menu, false, false)
            } else {
                val type = spaceCategory.type
                if (type == 0) {
                    setMenuItemPair(menu, true, false)
                } else if (type == 1) {
                    GroupShareAccess.checkPermission(
                        this.lifecycleScope,
                        this.context,
                        spaceCategory.groupId,
                        GroupMenuPermissionCallback(this, spaceCategory, menu)
                    )
                } else {
                    setMenuItemPair(menu, false, false)
                }
            }
        } else {
            setMenuItemPair(menu, false, false)
        }
        // The item bound to EditListMenuAction shows only when there is at least one reminder.
        ListUiUtils.setMenuItemVisible(menu, 2131363292, dataCheckNeeded)
        // Show-as-action 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM. It is used only in condition 7 with
        // reminders; 0 keeps the item in the overflow.
        val showAsAction = if (sharedTasks && dataCheckNeeded) 1 else 0
        val trashSortItem = menu.findItem(2131363292)
        if (trashSortItem != null) {
            trashSortItem.setShowAsAction(showAsAction)
        }
        // True for custom categories, and for conditions 1–5 otherwise. Exactly one of the
        // show-completed and hide-completed items is visible, chosen by presenter.showCompleted;
        // neither shows while "all reminders" is selected.
        val completedToggleAvailable = !(!trashEnabled && (!allowSorting || conditionType == 1001 || conditionType == 6))
        ListUiUtils.setMenuItemVisible(
            menu,
            2131363327,
            (trashEnabled || completedToggleAvailable) && !this.presenter.showCompleted && !this.selectAllReminderCategory
        )
        ListUiUtils.setMenuItemVisible(
            menu,
            2131363311,
            (trashEnabled || completedToggleAvailable) && this.presenter.showCompleted && !this.selectAllReminderCategory
        )
        // This item has no entry in menuActions and is always hidden.
        ListUiUtils.setMenuItemVisible(menu, 2131363299, false)
        // Trash opens from any list but the trash itself (handleOpenTrash offers to turn it on).
        ListUiUtils.setMenuItemVisible(menu, com.samsung.android.app.reminder.R.id.trash_menu_action, !sharedTasks && !multiSelecting)
        // The item bound to DeleteAllMenuAction shows only in condition 7 with reminders. The one
        // bound to DeleteCompletedMenuAction needs reminders and a condition other than 1, 2, 4, 6
        // and 7.
        ListUiUtils.setMenuItemVisible(menu, 2131363286, dataCheckNeeded && sharedTasks)
        ListUiUtils.setMenuItemVisible(
            menu,
            2131364133,
            !sharedTasks && dataCheckNeeded && conditionType != 1 && conditionType != 2 && conditionType != 4 && conditionType != 6
        )
    }

    /**
     * Rows can be swipe-selected only while "all reminders" is selected.
     */
    override fun isItemSwipeSelectable(): Boolean = this.selectAllReminderCategory

    override fun onReminderClicked(reminder: Reminder?, focusText: String?) {
        this.showReminderDetailViewInternal(reminder, 0, focusText)
    }

    /**
     * Rows can be reordered only in condition 0.
     */
    override fun isReorderable(): Boolean {
        return this.presenter.isCondition(0)
    }

    /**
     * The menu is cleared before inflating, so items added by the base class are dropped. The
     * action map is filled again each time and earlier entries are overwritten. Two ids open the
     * same sort dialog, and the view-options id opens it as well.
     */
    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater)
        menu.clear()
        menuInflater.inflate(2131689483, menu)
        val menuActions = this.menuActions
        menuActions[2131363281] = AddReminderMenuAction(this)
        menuActions[2131363290] = SearchMenuAction(this)
        menuActions[2131363292] = EditListMenuAction(this)
        menuActions[2131363295] = GroupMembersMenuAction(this)
        menuActions[2131363286] = DeleteAllMenuAction(this)
        menuActions[2131364133] = DeleteCompletedMenuAction(this)
        menuActions[2131363327] = ShowCompletedMenuAction(this)
        menuActions[2131363311] = HideCompletedMenuAction(this)
        menuActions[2131363320] = SettingsMenuAction(this)
        menuActions[com.samsung.android.app.reminder.R.id.trash_menu_action] = Supplier<Boolean> { this.handleOpenTrash(); true }
        menuActions[2131363331] = HelpMenuAction(this)
        menuActions[2131363285] = EditCategoryMenuAction(this)
        menuActions[2131363282] = Supplier<Boolean> { this.showSortOptions() }
        menuActions[2131363287] = Supplier<Boolean> { this.showSortOptions() }
        menuActions[2131363298] = Supplier<Boolean> { this.showViewOptions() }
        menuActions[2131363284] = ShareCategoryMenuAction(this)
        menuActions[2131363289] = InviteMembersMenuAction(this)
        menuActions[2131363294] = ManageCategoriesMenuAction(this)
        menuActions[2131363288] = ReorderCategoriesMenuAction(this)
        menuActions[2131363297] = ViewByMenuAction(this)
        menuActions[2131363293] = FilterMenuAction(this)
        menuActions[2131363296] = SyncMenuAction(this)
        menuActions[2131363280] = ConvertToGroupMenuAction(this)
        menuActions[2131364264] = PrivateSpaceMenuAction(this)
    }

    /**
     * Runs in this order: empty description, then the base class's submit, then the pendingIntent
     * replay, then the ripple hint, then making the list visible. The pending intent is cleared
     * before it is started, so a nested submit cannot replay it. When the category row shows with
     * at least one category and the ripple preference allows it, the hint is posted 3 s later;
     * posting again first removes the earlier one, which restarts the wait. ListShownRunnable
     * follows 300 ms after each submit.
     */
    override fun sortAndSubmit(list: List<*>?, animated: Boolean, runnable: Runnable?) {
        if (!this.isAdded) {
            Logger.error("MainListFragment", "cannot showReminders")
            return
        }
        this.updateEmptyDescription()
        super.sortAndSubmit(list, animated, runnable)
        val intent = this.pendingIntent
        if (intent != null) {
            this.pendingIntent = null
            this.startDetailIntent(intent, true, false)
        }
        if (this.showCategoryPanel && this.getAdapter().getCategoryCount() > 0) {
            val context = this.context
            val canShowRipple: Boolean
            if (context == null) {
                Logger.error("BaseListUtils", "cannot get category shrink button ripple visibility")
                canShowRipple = false
            } else {
                canShowRipple = context.getSharedPreferences("common", Context.MODE_PRIVATE)
                    .getBoolean("preferences_can_show_ripple_category_shrink_button_value", true)
            }
            if (canShowRipple) {
                this.recyclerView!!.removeCallbacks(this.rippleHideRunnable)
                this.recyclerView!!.postDelayed(this.rippleHideRunnable, 3000L)
            }
        }
        this.recyclerView!!.visibility = View.VISIBLE
        Log.i("VerificationLog", "Executed")
        this.recyclerView!!.postDelayed(ListShownRunnable(this, 0), 300L)
    }

    /**
     * Ignored while the host's search is active, which is cancelled first.
     */
    override fun setMultiSelection(ids: MutableCollection<*>?) {
        if (this.listHost!!.isSearchActive()) {
            Logger.info("MainListFragment", "requestCancelAdd before MultiSelection")
            return
        }
        super.setMultiSelection(ids)
    }

    override fun onReminderSelected(reminder: Reminder) {
        // A selected reminder opens with the view type resolved for mode 1 and no focus text.
        this.showReminderDetailViewInternal(reminder, AddViewTypes.resolve(reminder, 1), null)
    }

    /**
     * Nothing happens outside selection mode. The analytics value is 1 for select-all and 0 for
     * clear, logged as trash or screen before the base class applies it.
     */
    override fun onSelectAllChanged(isSelectAll: Boolean) {
        if (!this.multiSelectHelper.isSelectionMode) {
            return
        }
        if (this.presenter.isTrash()) {
            AnalyticsLogger.logEventWithValue(this.context, 2131953271, 2131952421, if (isSelectAll) 1L else 0L)
        } else {
            AnalyticsLogger.logEventWithValue(this.context, this.screenId, 2131952317, if (isSelectAll) 1L else 0L)
        }
        super.onSelectAllChanged(isSelectAll)
    }

    /**
     * On a tablet, a pending scroll to the first row collapses the app bar without animation. If
     * the pending uuid is not in the adapter, a PendingScrollRunnable is posted for the next
     * animation frame; otherwise the pending scroll is consumed at once. showPendingAlarm runs
     * only when neither the alarm popup service nor AlarmActivity is running.
     */
    override fun onResumeRefresh() {
        super.onResumeRefresh()
        this.refreshLayout()
        this.updateFloatingBottomVisibility()
        this.updateEmptyDescription()
        val pendingScrollDelegate = this.pendingScrollDelegate
        if (pendingScrollDelegate.pendingScrollToFirst && FeatureUtils2.isTablet(this.context)) {
            val appBarLayout = (this.listHost as ListActivity).appBarLayout
            appBarLayout?.seslSetExpanded(false, false, true)
        }
        val delegateAdapter = pendingScrollDelegate.reminderList
        if (delegateAdapter != null && delegateAdapter.indexOfReminder(pendingScrollDelegate.pendingUuid) == -1) {
            val delegateView: View? = pendingScrollDelegate.recyclerView
            delegateView?.postOnAnimation(PendingScrollRunnable(pendingScrollDelegate, 1))
        } else {
            pendingScrollDelegate.consumePendingScroll()
        }
        val popupState = PopupServiceState
        BooleanLogUtils.appendBooleanLog("AlarmPopupService", StringBuilder("isRunning:"), popupState.isRunning)
        if (!popupState.isRunning) {
            BooleanLogUtils.appendBooleanLog("AlarmActivity", StringBuilder("isRunning : "), AlarmActivity.isRunning)
            if (!AlarmActivity.isRunning) {
                this.showPendingAlarm()
            }
        }
    }

    override fun onReminderUpdated(reminder: Reminder) {
        // Opens the reminder as a copy in its own category. While the host is editing,
        // startCreateReminder returns without opening anything.
        this.startCreateReminder(reminder, reminder.spaceCategory, true, (this.listHost as MainListHost).isEditing)
    }

    /**
     * Type 1 rows are reminders themselves. Types 16 and 17 use the first reminder of their
     * thread. Every other type is never selectable. Outside selection mode this returns false;
     * inside it, it returns whether that reminder is selected.
     */
    override fun isItemSelectable(obj: ListItem?): Boolean {
        val listType = obj?.listType ?: -1
        val reminder: Reminder? = if (listType == 1) {
            obj as Reminder
        } else if (listType != 16 && listType != 17) {
            null
        } else {
            CallbackReminder.getFirstReminder(obj)
        }
        if (reminder != null) {
            val selection = this.multiSelectHelper
            if (selection.isSelectionMode) {
                return selection.isSelected(reminder)
            }
        }
        return false
    }

    override fun observePresenter(presenter: Any) {
        // The cast makes any other presenter type fail here. The title is observed with the
        // fragment as owner, so it stops at fragment destruction, not view destruction.
        this.presenter = presenter as MainListPresenter
        this.presenter.titleLiveData.observe(this, TitleParamsObserver(this))
    }

    /**
     * Thread rows (types 16 and 17) select or clear every reminder of the thread by uuid. The
     * following rows are then repainted, from the thread row plus 1 through the thread size.
     * Example: a thread row at 5 with 3 reminders repaints rows 6–8 with payload 1001. The thread
     * row's checkbox is set directly, and every visible reminder row refreshes its selection.
     * Other row types go to the base class. Holders that are not checkable are rejected.
     */
    override fun onItemAnimated(item: ListItem, n1Holder: RecyclerView.ViewHolder, isChecked: Boolean) {
        if (n1Holder !is CheckableViewHolder) {
            Logger.error("MainListFragment", "cannot handleItemClickedOnMultiSelect")
            return
        }
        val i = item.listType
        if (i != 16 && i != 17) {
            super.onItemAnimated(item, n1Holder, isChecked)
            return
        }
        val reminder: CallbackReminder = if (i == 16) {
            item as CallbackReminder
        } else {
            (item as CallbackFollower).firstReminder
        }
        val selection = this.multiSelectHelper
        val selected = selection.selectedUuids
        val set = reminder.reminders.stream().map(ReminderUuidMapper()).collect(Collectors.toSet())
        if (isChecked) {
            selected.addAll(set)
        } else {
            selected.removeAll(set)
        }
        selection.refresh()
        val indexOf = this.getAdapter().indexOfReminder(reminder.uuid)
        val total = reminder.size
        this.getAdapter().notifyItemRangeChanged(indexOf + 1, total, 1001)
        val holder = this.recyclerView!!.findViewHolderForAdapterPosition(indexOf)
        if (holder is CheckableViewHolder) {
            holder.setChecked(isChecked)
        }
        val recyclerView = this.recyclerView
        if (recyclerView == null) {
            Logger.info("BaseListUtils", "forEachViewHolder not handled")
            return
        }
        val childCount = recyclerView.childCount
        for (index in 0 until childCount) {
            val childAt = recyclerView.getChildAt(index)
            if (childAt != null) {
                val viewHolder = recyclerView.findContainingViewHolder(childAt)
                if (viewHolder is ReminderViewHolder) {
                    viewHolder.updateSelection()
                }
            }
        }
    }

    /**
     * Stores the choice, then adds or removes the section's items right after its header row.
     * Example: header at 4 with 3 items inserts them at 5–7. A full data change and an item-state
     * refresh follow. Expanding scrolls to the header; collapsing sets the adapter's expanded flag
     * to true.
     */
    override fun onTryTheseOutExpandChanged(expand: Boolean) {
        val listAdapter = this.getAdapter()
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(this.requireContext()).edit()
            .putBoolean("preferences_try_it_expand_value", expand).apply()
        val tryItems = listAdapter.tryItSection
        tryItems.isExpanded = expand
        val items = listAdapter.items
        val index = items.indexOf(tryItems)
        val list = tryItems.items
        if (expand) {
            val insertAt = index + 1
            items.addAll(insertAt, list)
            listAdapter.notifyItemRangeInserted(insertAt, list.size)
        } else {
            items.removeAll(list)
            listAdapter.notifyItemRangeRemoved(index + 1, list.size)
        }
        listAdapter.notifyDataSetChanged()
        listAdapter.refreshItemState()
        Logger.info("MainListFragment", "updateExpandTryTheseOut $expand $index")
        if (expand) {
            ListUiUtils.scrollToPosition(this.recyclerView!!, index)
        } else {
            listAdapter.expanded = true
        }
        AnalyticsLogger.logEventWithDetail(2131953226, 2131952232, this.context, if (expand) "1" else "0")
    }

    /**
     * A null action cannot move, so the answer is false.
     */
    override fun canPerformReorder(position: Int, action: ReorderAction?): Boolean {
        return ReorderAction.isMovableByCustomAction(
            position, action ?: return false, this.adapter!!.items.size, ItemMoveChecker(this)
        )
    }

    /**
     * A null category is logged and still reported handled (true). Otherwise a confirmation dialog
     * opens; LeaveGroupClickListener acts on confirm and DismissClickListener on cancel.
     */
    override fun handleLeaveGroupCategory(spaceCategory: SpaceCategory?): Boolean {
        if (spaceCategory == null) {
            Logger.error("MainListFragment", "cannot handleLeaveGroupCategory")
            return true
        }
        AlertDialog.Builder(this.context).setTitle(
            2131953759
        ).setMessage(2131953566).setPositiveButton(
            this.resources.getText(2131953769),
            LeaveGroupClickListener(this, spaceCategory)
        ).setNegativeButton(
            this.resources.getText(2131953578),
            DismissClickListener()
        ).create().show()
        return true
    }

    override fun onReorderStart() {
        this.updateFloatingBottomVisibility()
    }

    override fun getLabel(): String? = this.presenter.spaceId

    /**
     * The category holder (view type 12) switches its reorder controls, if it is on screen. The
     * flag is stored for isEditingEnabled, and the host's FAB is shown only while editing.
     */
    override fun onEditModeChanged(isEditMode: Boolean) {
        val n1Holder = ListUiUtils.findViewHolderByViewType(this.recyclerView, 12)
        val categoryHolder = if (n1Holder is CategoryEditViewHolder) n1Holder else null
        categoryHolder?.updateUserCategoryReorder(isEditMode)
        this.editingEnabled = isEditMode
        this.listHost!!.setFabVisible(isEditMode)
    }

    /**
     * Type 1 (group) categories are deleted only after an asynchronous permission check in
     * DeleteGroupCategoryCallback. Other categories count their reminders on the IO dispatcher and
     * then delete on the fragment's lifecycleScope. That scope is cancelled when the fragment is
     * destroyed, so a delete still counting is dropped. A null category returns false.
     */
    override fun handleDeleteCategory(spaceCategory: SpaceCategory?): Boolean {
        if (spaceCategory == null) {
            Logger.error("MainListFragment", "cannot handleDeleteCategory")
            return false
        }
        if (spaceCategory.type == 1) {
            GroupShareAccess.checkPermission(
                this.lifecycleScope,
                this.context,
                spaceCategory.groupId,
                DeleteGroupCategoryCallback(this, spaceCategory)
            )
            return true
        }
        // The list's reminder count is read off the main thread; the delete then runs with it.
        val presenter = this.presenter
        val spaceId = spaceCategory.spaceId.orEmpty()
        this.lifecycleScope.launch {
            val count = withContext(Dispatchers.IO) { presenter.countBySpace(spaceId) }
            presenter.deleteCategory(spaceId, count, spaceCategory)
        }
        return true
    }

    /**
     * Not resumed: the host's onStartDrag is called. In split mode with items, only a log line is
     * written. The lifecycle helper is then released, and a header row at the top rechecks its
     * layout match. On a tablet the host's onBackPressed2 runs. On a phone the "all reminders"
     * selection is cleared. The title mode and the fading edge sizes are set again from the new
     * configuration.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (!this.isResumed) {
            Logger.info("MainListFragment", "onConfigurationChanged not resumed")
            this.listHost!!.onStartDrag()
        } else if (this.presenter.supportSplit(this.context) && !this.listHost!!.isMultiSelectMode() && this.getAdapter().items.size > 0) {
            Logger.info("MainListFragment", "showNextReminder by configChanges " + this.isResumed)
        }
        this.lifecycleHelper!!.release()
        val recyclerView = this.recyclerView
        var n1Holder: RecyclerView.ViewHolder? = null
        if (recyclerView != null) {
            val firstChild = recyclerView.getChildAt(0)
            if (firstChild != null) {
                n1Holder = recyclerView.findContainingViewHolder(firstChild)
            }
        }
        if (n1Holder is HeaderViewHolder) {
            n1Holder.contentLayout?.scheduleMatchCheck()
        }
        if (FeatureUtils2.isTablet(this.context)) {
            this.listHost!!.onBackPressed2()
        }
        if (this.selectAllReminderCategory && !FeatureUtils2.isTablet(this.context)) {
            this.selectAllReminderCategory = false
            this.presenter.setAllReminderSelected(false)
        }
        if (this.listHost != null) {
            val isLandScape = !FeatureUtils2.isTablet(this.context) &&
                this.resources.configuration.screenHeightDp >= 440
            (this.listHost as ListActivity).setExpandedTitleMode(isLandScape)
        }
        this.recyclerView!!.seslSetFadingEdgeEnabled(
            true,
            this.context!!.resources.getDimension(2131167414).toInt(),
            this.context!!.resources.getDimension(2131167413).toInt()
        )
    }

    /**
     * Setup runs in dependency order: views, then quickAddHelper, then restored flags and scroll
     * position, then presenter start, then empty text. Next come the restore receiver, the
     * sync/refresh controller and listeners, and finally dragHelper and lifecycleHelper, which the
     * later handlers need. The add receiver is registered again when saved state says it was
     * registered.
     */
    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = this.requireContext()
        val view = inflater.inflate(2131559275, viewGroup, false)
        this.initViews(view)
        this.quickAddHelper = QuickAddScrollHelper(requireContext(), this.recyclerView!!, this.activity)
        if (savedInstanceState != null && savedInstanceState.getBoolean("add_receiver_registered")) {
            this.registerAddReminderReceiver()
        }
        this.secondDepthHandled =
            savedInstanceState != null && savedInstanceState.getBoolean("is_second_depth_handled")
        this.lastDisplayState = TimeFormatUtils.is24HourFormat(context)
        // The "all reminders" selection is restored only on tablets, with the presenter's
        // automatic selection turned off.
        if (savedInstanceState != null && savedInstanceState.getBoolean("is_select_all_reminder_category") &&
            FeatureUtils2.isTablet(this.context)
        ) {
            this.selectAllReminderCategory = savedInstanceState.getBoolean("is_select_all_reminder_category")
            this.presenter.setAllReminderSelected(true)
            this.presenter.autoSelect = false
        }
        val scrollDelegate = this.pendingScrollDelegate
        if (savedInstanceState != null) {
            val position = savedInstanceState.getInt("pending_scroll_position", -1)
            if (position != -1) {
                scrollDelegate.pendingPosition = position
                val offset = savedInstanceState.getInt("pending_scroll_offset", 0)
                scrollDelegate.pendingOffset = offset
                PairLogFormatter.logWithValues("restorePendingScrollState position=", " offset=", "PendingScrollDelegate", scrollDelegate.pendingPosition, offset)
            }
        }
        this.presenter?.start()
        val presenter = this.presenter
        if (presenter != null && !presenter.isTrash()) {
            this.getAdapter().setEmptyTitle(2131952864)
        } else {
            val listAdapter = this.getAdapter()
            // getQuantityString with 30 for both count and argument chooses the plural form for 30
            // and puts 30 into the text.
            val quantityString = this.resources.getQuantityString(2131820633, 30, 30)
            val item = listAdapter.emptyItem
            item.titleResId = 2131952864
            item.description = quantityString
            val pos = listAdapter.items.indexOf(item)
            if (pos > -1) {
                listAdapter.notifyItemChanged(pos)
            }
        }
        if (this.restoreReceiver == null) {
            this.restoreReceiver = RestoreProgressReceiver()
        }
        this.restoreReceiver!!.refresher = ListRefresher(this)
        Optional.ofNullable(this.context).ifPresent(RestoreReceiverAction(this, 0))
        val receiver = this.restoreReceiver!!
        val ctx = this.context
        if (ctx == null) {
            Logger.error("RestoreProgressReceiver", "failed to checkRestoreStoreState")
        } else if (Math.abs(
                System.currentTimeMillis() -
                    PreferenceManager.getDefaultSharedPreferences(ctx).getLong("ss_restore_start_time", 0L)
            ) < 300000L
        ) {
            Optional.ofNullable(receiver.refresher).ifPresent(ProgressRestoreConsumer())
        }
        val refreshController = SyncRefreshController(context, this, FragmentHolder(this))
        this.refreshController = refreshController
        refreshController.attachToLayout(this.swipeRefreshLayout, this.recyclerView)
        val controller = this.refreshController!!
        // The sync status listener is added only once per view. onDestroyView removes the handle
        // and clears the listener, so the next onCreateView adds it again.
        if (controller.repeatEndDateState == null) {
            val listener = SyncStatusListener(controller)
            controller.repeatEndDateState = listener
            controller.syncState = ContentResolver.addStatusChangeListener(1, listener)
        }
        (controller.refreshables as ArrayList<Refreshable>).forEach(ListenerRegisterAction())
        this.recyclerView!!.addOnScrollListener(this.scrollListener)
        this.recyclerView!!.seslSetFadingEdgeEnabled(
            true,
            this.context!!.resources.getDimension(2131167414).toInt(),
            this.context!!.resources.getDimension(2131167413).toInt()
        )
        if (this.listHost != null) {
            val expandable = !(FeatureUtils2.isTablet(this.context) ||
                this.resources.configuration.screenHeightDp < 440)
            (this.listHost as ListActivity).setExpandedTitleMode(expandable)
        }
        this.dragHelper = MainListReorderHelper(this, this.getAdapter(), this.presenter)
        this.lifecycleHelper = MainListLifecycleHelper(this, this.presenter)
        val fragmentContext = this.context
        val lifecycle = this.viewLifecycleOwner.lifecycle
        val setPinFavoritesCallback = PinFavoritesChangeCallback(this, 1)
        // With no context the pin-favorites preference listener is not added.
        if (fragmentContext != null && lifecycle != null) {
            val pref = fragmentContext.getSharedPreferences(
                "com.samsung.android.app.reminder_preferences",
                Context.MODE_PRIVATE
            )
            val callback = PinFavoritesPreferenceListener(setPinFavoritesCallback)
            // The observer is bound to the view lifecycle, so the pin-favorites preference listener
            // follows the fragment's view and needs no manual removal.
            lifecycle.addObserver(PreferenceLifecycleObserver(pref, callback))
        }
        this.updateFloatingBottomVisibility()
        return view
    }

    /**
     * The restore receiver action is called with 1 here and with 0 in onCreateView. The
     * add-reminder receiver is unregistered, the shared AppStateHolder is created if missing, and
     * the image loading callback is cleared so it no longer reaches this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (this.restoreReceiver != null) {
            Optional.ofNullable(this.context).ifPresent(RestoreReceiverAction(this, 1))
        }
        val currentDialog = this.dialog
        if (currentDialog != null && currentDialog.isShowing) {
            val activity: Activity? = this.activity
            if (activity != null && !activity.isFinishing && !activity.isDestroyed) {
                this.dialog!!.dismiss()
            } else {
                Logger.warn("MainListFragment", "activity is null, finishing or destroyed")
            }
            this.dialog = null
        }
        this.unregisterAddReminderReceiver()
        if (AppStateHolder.instance == null) {
            AppStateHolder.instance = AppStateHolder()
        }
        checkNotNull(AppStateHolder.instance)
        ImageLoadingState.getInstance().callback = null
    }

    /**
     * Undoes onCreateView's view-bound setup. The sync status listener is removed, and both
     * controller handles are cleared so the next view registers again. Refreshables stop listening
     * and the controller is detached. The disposable is disposed and the lifecycle helper
     * released. menuActions is emptied, so menu clicks do nothing until onCreateOptionsMenu runs
     * again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        this.pendingIntent = null
        val controller = this.refreshController
        if (controller != null) {
            val handle = controller.syncState
            if (handle != null) {
                ContentResolver.removeStatusChangeListener(handle)
            }
            controller.syncState = null
            controller.repeatEndDateState = null
            (controller.refreshables as ArrayList<Refreshable>).forEach(ListenerUnregisterAction())
            this.refreshController!!.attachToLayout(null, null)
        }
        val disposable = this.disposable
        disposable?.dispose()
        this.lifecycleHelper!!.release()
        this.menuActions.clear()
    }

    override fun onPause() {
        super.onPause()
        val presenter = this.presenter
        // The invitation-badge preference is copied here so onResume can tell whether it changed
        // while the fragment was paused.
        presenter.invitationBadgeShown = presenter.context
            .getSharedPreferences("com.samsung.android.app.reminder_preferences", Context.MODE_PRIVATE)
            .getBoolean("key_show_invitation_n_badge", false)
        this.lifecycleHelper!!.release()
        this.recyclerView!!.removeCallbacks(this.rippleHideRunnable)
    }

    override fun onResume() {
        super.onResume()
        if (this.categoryDetailPending) {
            val presenter = this.presenter
            if (presenter != null) {
                presenter.updateCategoryDetail()
                this.categoryDetailPending = false
            }
        }

        // While the trash is shown but the trash setting is off, the list switches to condition 0
        // and skips the cleanup.
        val presenter = this.presenter
        if (presenter != null) {
            val context = presenter.context
            if (presenter.isTrash() && !app.sync.GarroVoUtils.getCommonPreferences(context).getBoolean("settings_reminder_trash_enable", true)) {
                presenter.selectCategoryByConditionType(0)
            } else {
                // Once per day, permanently delete reminders kept in trash for more than 29 days.
                val lastPermanentDeleteTime = context.getSharedPreferences("common", Context.MODE_PRIVATE)
                    .getLong("key_last_permanent_delete_time_millis", -1L)
                val lastPermanentDeleteTimeZoneId = context.getSharedPreferences("common", Context.MODE_PRIVATE)
                    .getString("key_last_permanent_delete_timezone", TimeZone.getDefault().id)
                // now is today's midnight in the current zone. Cleanup runs when no run was stored
                // (-1), or when today's Julian day, seen in the stored zone, differs from the
                // stored run's Julian day. Example: a run stored on a previous day triggers one
                // cleanup and stores today; a second resume the same day finds equal days and
                // skips it.
                val now = CalendarTime.now().setHour(0).setMinute(0).setSecond(0)
                val isTimeZoneChanged: Boolean
                if (lastPermanentDeleteTime != -1L) {
                    val lastPermanentDeleteDay = CalendarTime.now().set(lastPermanentDeleteTime)
                    isTimeZoneChanged = now.getClone().setTimeZoneID(lastPermanentDeleteTimeZoneId).getJulianDay() !=
                        lastPermanentDeleteDay.getJulianDay()
                } else {
                    isTimeZoneChanged = true
                }
                if (isTimeZoneChanged) {
                    val millis = now.getTimeInMillis()
                    app.sync.GarroVoUtils.getCommonPreferences(context).edit()
                        .putLong("key_last_permanent_delete_time_millis", millis).apply()
                    context.getSharedPreferences("common", Context.MODE_PRIVATE).edit()
                        .putString("key_last_permanent_delete_timezone", now.getTimeZoneID()).apply()
                }
                if (isTimeZoneChanged) {
                    val today = CalendarTime.now().setHour(0).setMinute(0).setSecond(0)
                    // Trash items older than today's midnight minus 29 days are deleted on the
                    // trash store's disk IO executor. The current trash count is passed to
                    // OperationSuccessCallback.
                    val deleteStartTime = today.getClone().addDay(-29)
                    val trashRepository = RepositoryHolder.INSTANCE.getTrashRepository()
                    val trashCount = (trashRepository as TrashRepositoryImpl).getTrashItemCount()
                    val reminderRepository = presenter.trashRepository
                    val first = deleteStartTime.getTimeInMillis()
                    val cleanupCallback = OperationSuccessCallback(presenter, trashCount)
                    val repository = reminderRepository as TrashRepositoryImpl
                    Logger.info("TrashRepository", "deleteReminder $first")
                    val dataSource = repository.trashStore
                    dataSource.executors.diskIO.execute(DeleteTrashTask(dataSource, first, cleanupCallback))
                }
            }
            // A stored tip model with key 2 forces a full presenter refresh on every resume.
            if (presenter.tipStore.tipModels.get(2) != null) {
                presenter.refresh(true)
            }
            if (presenter.isGroupCategory()) {
                this.lifecycleScope.launch { presenter.checkGroupSharePermissionInternal() }
            }
            // In condition 0 with the empty space id, a badge preference that changed since
            // onPause reloads the categories and reminders.
            if (presenter.conditionType == 0 && TextUtils.equals(presenter.spaceId, "") &&
                presenter.invitationBadgeShown != context.getSharedPreferences("com.samsung.android.app.reminder_preferences", Context.MODE_PRIVATE)
                    .getBoolean("key_show_invitation_n_badge", false)
            ) {
                presenter.postUpdateSpaceCategories()
                presenter.loadReminders()
            }
        }

        if (this.firstResume) {
            this.firstResume = false
        } else {
            Log.i("VerificationLog", "Executed")
        }
        // A change of the 24-hour setting while the fragment was away rebinds the visible dates
        // and stores the new value.
        val lastDisplayState: Boolean = TimeFormatUtils.is24HourFormat(this.requireContext())
        if (lastDisplayState != this.lastDisplayState) {
            this.onDisplayStateChanged()
            this.lastDisplayState = lastDisplayState
        }
        this.showPendingAlarm()
    }

    /**
     * The scroll position is taken from the first attached child: its adapter position, and its
     * top minus the list's top padding. Example: position 12 with top 40 and padding 16 saves
     * offset 24. With no child, or with a child that has no adapter position, nothing is saved and
     * onCreateView keeps -1.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("add_receiver_registered", this.addReminderReceiver != null)
        outState.putBoolean("is_second_depth_handled", this.secondDepthHandled)
        outState.putBoolean("is_select_all_reminder_category", this.selectAllReminderCategory)
        val delegate = this.pendingScrollDelegate
        val rv = delegate.recyclerView
        if (rv != null) {
            val firstChild = rv.getChildAt(0)
            if (firstChild != null) {
                val position = rv.getChildAdapterPosition(firstChild)
                if (position != -1) {
                    delegate.pendingPosition = position
                    delegate.pendingOffset = firstChild.top - rv.paddingTop
                    outState.putInt("pending_scroll_position", delegate.pendingPosition)
                    outState.putInt("pending_scroll_offset", delegate.pendingOffset)
                    PairLogFormatter.logWithValues("savePendingScrollState position=", " offset=", "PendingScrollDelegate", delegate.pendingPosition, delegate.pendingOffset)
                    return
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Pending quick-add scrolls are dropped so none runs while the fragment is stopped.
        val helper = this.quickAddHelper
        if (helper != null) {
            helper.handler.removeCallbacksAndMessages(null)
        }
        if (CallbackReminder.isReloadRequired()) {
            this.presenter.reloadCallbacks()
        }
    }

    /**
     * A pending account login from the launch intent starts here, after the base class has set up
     * the view: first login clears the account state before signing in; a repeat login only logs
     * its result. Scroll events from the event bus are collected on the view's lifecycle, except
     * when the activity was started as a category list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val presenter = this.presenter
        if (presenter.launchWithGraphLogin) {
            (presenter.view as BaseMainListFragment).clearAccountState()
            this.signInToDoAccount()
        } else if (presenter.launchWithGraphLoginAgain) {
            BooleanLogUtils.appendBooleanLog("BaseMainListFragmentImpl", StringBuilder("startReLogin "), this.signInAgainToDoAccount())
        }
        if (!MainListActionUtils.isCategoryListIntent(this.activity)) {
            ListEventObserver.collectScrollEvent(this.viewLifecycleOwner, PendingScrollUuidListener(this))
        }
        this.updateWifiPlaceMessage()
    }

    override fun onRefreshTransitions() {
        // Ends any running transitions under the fragment's root view, so they cannot overlap the
        // new list state.
        TransitionManager.endTransitions(this.transitionRoot)
    }

    /**
     * Opens the screen named by the launch intent. It runs only when the host exists, the activity
     * is alive, onboarding was shown or the intent is a share, and no permission request is
     * needed.
     */
    fun startSecondDepthIntent() {
        val activity = this.activity
        if (this.listHost != null && activity != null && !activity.isFinishing && !activity.isDestroyed &&
            (activity.getSharedPreferences(
                android.preference.PreferenceManager.getDefaultSharedPreferencesName(activity), Context.MODE_PRIVATE
            ).getBoolean("on_boarding_shown", false) ||
                activity.intent.getBooleanExtra("add_reminder_from_share", false)) &&
            !PermissionUtil.needsPermissionRequest(activity)
        ) {
            val secondDepth = MainListActionUtils.isAddReminderIntent(activity)
            BooleanLogUtils.appendBooleanLog("MainListFragment", StringBuilder("checkAndStartSecondDepthIntent "), secondDepth)
            if (secondDepth) {
                Logger.info(
                    "MainListFragment",
                    "startSecondDepthIntent " + this.secondDepthHandled + " " + Objects.nonNull(this.listHost)
                )
                val launchIntent = activity.intent
                // This must be read before extractSecondDepthIntent, which sets the intent's
                // action to null for the search shortcut.
                val deleteShortIntentOnFinish: Boolean = launchIntent != null &&
                    launchIntent.action == "com.samsung.android.app.reminder.SHORTCUT_SEARCH_REMINDER"
                val secondDepthIntent = extractSecondDepthIntent(activity)
                if (secondDepthIntent != null) {
                    // A second call for the same launch strips the action and the popover extra
                    // from the activity intent and broadcasts an image-loading cancel. Nothing
                    // opens again.
                    if (this.secondDepthHandled) {
                        Logger.info("MainListFragment", "ignore secondDepthIntent")
                        val intent = activity.intent
                        if (intent != null) {
                            intent.action = null
                            intent.removeExtra("popover_intent")
                        }
                        AlarmUtils.sendLocalBroadcast(
                            activity,
                            Intent("com.samsung.android.app.reminder.IMAGE_LOADING_CANCELLED").putExtra(
                                "reason", "duplicate second depth handled"
                            )
                        )
                        return
                    }
                    val requestCode = secondDepthIntent.getIntExtra("requestCode", -1)
                    this.pendingUuid = secondDepthIntent.getStringExtra("uuid")
                    val uuid = this.pendingUuid
                    // On a tablet, a reminder not yet in the adapter becomes the pending scroll
                    // target, so the list reaches it once loaded.
                    if (uuid != null && this.getAdapter().findReminderByUuid(uuid) == null) {
                        if (FeatureUtils2.isTablet(activity)) {
                            this.updateListPosition(uuid)
                        }
                    }
                    // Request 1020 goes through startDetailIntent, the split pane or a pop-over.
                    // The search shortcut starts as a normal activity. Anything else opens as a
                    // pop-over with request 1030.
                    if (requestCode == 1020) {
                        this.startDetailIntent(secondDepthIntent, false, false)
                        return
                    }
                    if (deleteShortIntentOnFinish) {
                        activity.startActivity(secondDepthIntent)
                        return
                    }
                    ActivityLauncher.startPopOverForResult(activity, secondDepthIntent, 1030)
                }
            }
            return
        }
        Logger.info("MainListFragment", "not to check secondDepthIntent " + Objects.nonNull(activity))
    }

    /**
     * Turns the activity's launch intent into the intent to open, or null. Intents with the
     * APP_BROWSER category are ignored. Each shortcut action is set to null and the popover extra
     * removed once read, so a later call finds nothing left to handle.
     */
    private fun extractSecondDepthIntent(activity: Activity): Intent? {
        val activityIntent: Intent? = activity.intent
        if (activityIntent != null) {
            val categories: Set<String>? = activityIntent.categories
            if (categories == null || !categories.contains("android.intent.category.APP_BROWSER")) {
                if (activityIntent.action == "com.samsung.android.app.reminder.SHORTCUT_WRITE_A_REMINDER") {
                    activityIntent.action = null
                    // The write shortcut opens AddActivity with request 1020 and the default
                    // storage group, space and group type from preferences.
                    val writeIntent = Intent()
                        .setAction("com.samsung.android.app.reminder.SHORTCUT_WRITE_A_REMINDER")
                        .putExtra("requestCode", 1020).setClass(activity, AddActivity::class.java)
                        .putExtra(
                            "group_id",
                            PreferenceUtils.getString(activity, "settings_default_storage_group_id", "LOCAL_GROUP")
                        )
                    var spaceId: String? = "LOCAL_SPACE"
                    val preferences = PreferenceUtils.getPreferences(activity)
                    try {
                        spaceId = preferences.getString("settings_default_storage_space_id", "LOCAL_SPACE")
                    } catch (e: ClassCastException) {
                    }
                    return writeIntent.putExtra("space_id", spaceId)
                        .putExtra(
                            "group_type",
                            PreferenceUtils.getPreferences(activity).getInt("settings_default_storage_group_type", 0)
                        )
                } else if (activityIntent.action == "com.samsung.android.app.reminder.SHORTCUT_SEARCH_REMINDER") {
                    activityIntent.action = null
                    return Intent(activity, SearchListActivity::class.java)
                } else {
                    // A missing popover extra means there is nothing to open.
                    val intentAction = activityIntent.getStringExtra("popover_intent") ?: return null
                    if (!activityIntent.getBooleanExtra("add_reminder_from_share", false)) {
                        activityIntent.removeExtra("popover_intent")
                        // The extra is parsed into an intent and checked by resolveDelegateIntent.
                        // A rejected intent shows a toast and returns null. An accepted one also
                        // carries the quick-add occasion and place extras when the launch intent
                        // has them.
                        val delegateIntent = this.resolveDelegateIntent(MainListActionUtils.parseDelegateIntent(intentAction))
                        if (delegateIntent != null) {
                            if (activityIntent.hasExtra("add_reminder_from_quick_add_alarm_occasion")) {
                                delegateIntent.putExtra(
                                    "add_reminder_from_quick_add_alarm_occasion",
                                    activityIntent.getParcelableExtra(
                                        "add_reminder_from_quick_add_alarm_occasion",
                                        AlarmOccasion::class.java
                                    )
                                )
                            }
                            if (activityIntent.hasExtra("add_reminder_from_quick_add_alarm_place")) {
                                delegateIntent.putExtra(
                                    "add_reminder_from_quick_add_alarm_place",
                                    activityIntent.getParcelableExtra(
                                        "add_reminder_from_quick_add_alarm_place",
                                        AlarmPlace::class.java
                                    )
                                )
                            }
                            return delegateIntent
                        }
                        ToastHelper.showToastResId(2131953442, activity)
                        return null
                    }
                    Logger.info("MainListActionUtils", "createShareIntent")
                    val isGroup = activityIntent.getBooleanExtra("add_group_type", false)
                    // A share opens AddActivity with request 1020 and every extra of the launch
                    // intent copied in. Flag 1 (Intent.FLAG_GRANT_READ_URI_PERMISSION) and the
                    // copied clipData pass read access to the shared content on to AddActivity.
                    val secondDepthIntent = Intent("com.samsung.android.app.reminder.action.ReminderAddView")
                        .setClass(activity, AddActivity::class.java)
                        .putExtra("requestCode", 1020).putExtra("popover_intent", intentAction)
                        .putExtra("add_reminder_from_share", true).putExtra("add_view_type", 0)
                        .putExtra("add_group_type", isGroup)
                        .putExtras(activityIntent).addFlags(1)
                    secondDepthIntent.clipData = activityIntent.clipData
                    activityIntent.removeExtra("popover_intent")
                    return secondDepthIntent
                }
            }
        }
        Logger.info("MainListActionUtils", "no need to check second depth $activityIntent")
        return null
    }

    // Converts detail and view links into add-view intents, then accepts only allowed targets.
    private fun resolveDelegateIntent(delegateIntent: Intent?): Intent? {
        if (delegateIntent == null) {
            return null
        }
        var newIntent: Intent = delegateIntent
        val action = newIntent.action
        if (action != null) {
            if (action == "com.samsung.android.app.reminder.action.ReminderAddView") {
                newIntent = Intent("com.samsung.android.app.reminder.action.ReminderAddView")
                    .setPackage("com.samsung.android.app.reminder")
                    .putExtra("requestCode", 1020)
                    .putExtra("add_view_type", 0)
                    .putExtras(newIntent.extras ?: Bundle())
            } else if (action == "android.intent.action.VIEW") {
                if (!newIntent.getBooleanExtra("key_launch_invitation_list", false)) {
                    val data = newIntent.data
                    if (data == null || "content" != data.scheme ||
                        "com.samsung.android.app.reminder" != data.authority ||
                        "viewdetail" != data.lastPathSegment
                    ) {
                        newIntent = Intent("com.samsung.android.app.reminder.action.ReminderAddView")
                            .setPackage("com.samsung.android.app.reminder")
                            .putExtra("requestCode", 1020)
                            .putExtra("add_view_type", 1)
                            .putExtras(newIntent.extras ?: Bundle())
                    }
                }
            } else if (action == "com.samsung.android.app.reminder.action.ReminderDetailView") {
                newIntent = Intent("com.samsung.android.app.reminder.action.ReminderAddView")
                    .setPackage("com.samsung.android.app.reminder")
                    .putExtra("requestCode", 1020)
                    .putExtra("add_view_type", 1)
                    .putExtras(newIntent.extras ?: Bundle())
            }
        }
        // The allow-list check that follows. An explicit component must belong to this package and
        // be one of the add activity classes. An implicit intent must have no package or this
        // package, plus an action in supportedActions. Non-view actions then pass. Example: a
        // detail-view intent rewritten above carries this package and the add action, so it passes
        // if that action is listed. Everything else is logged and returns null.
        val component = newIntent.component
        if (component != null) {
            if (component.packageName == "com.samsung.android.app.reminder" &&
                MainListActionUtils.addActivityClassNames.contains(component.className)
            ) {
                return newIntent
            }
            Logger.error("MainListActionUtils", "isAllowedDelegateIntent failed: component=$component")
        } else {
            val packageName = newIntent.`package`
            if (packageName != null && packageName != "com.samsung.android.app.reminder") {
                Logger.error("MainListActionUtils", "isAllowedDelegateIntent failed: package=$packageName")
            } else {
                val intentAction = newIntent.action
                if (intentAction == null) {
                    Logger.error("MainListActionUtils", "isAllowedDelegateIntent failed: action is null")
                } else if (!MainListActionUtils.supportedActions.contains(intentAction)) {
                    Logger.error("MainListActionUtils", "isAllowedDelegateIntent failed: action not allowed=$intentAction")
                } else {
                    if ("android.intent.action.VIEW" != intentAction) {
                        return newIntent
                    }
                    // The invitation list passes only with the package set to this package; an
                    // intent with no package is rejected.
                    if (newIntent.getBooleanExtra("key_launch_invitation_list", false)) {
                        if (packageName == "com.samsung.android.app.reminder") {
                            return newIntent
                        }
                        StringLogFormatter.log(
                            "isAllowedDelegateIntent failed: invitation list package=",
                            packageName, "MainListActionUtils"
                        )
                    } else {
                        // A view link passes only with the content scheme, this package's
                        // authority and a last path segment listed in viewDeepLinkHosts.
                        val data = newIntent.data
                        if (data == null) {
                            Logger.error("MainListActionUtils", "isAllowedDelegateIntent failed: data is null")
                        } else if (data.scheme != "content") {
                            StringLogFormatter.log("isAllowedDelegateIntent failed: scheme=", data.scheme, "MainListActionUtils")
                        } else if (data.authority != "com.samsung.android.app.reminder") {
                            StringLogFormatter.log("isAllowedDelegateIntent failed: authority=", data.authority, "MainListActionUtils")
                        } else {
                            val allowedPaths = MainListActionUtils.viewDeepLinkHosts as Iterable<*>
                            if (allowedPaths.contains(data.lastPathSegment)) {
                                return newIntent
                            }
                            StringLogFormatter.log("isAllowedDelegateIntent failed: path=", data.lastPathSegment, "MainListActionUtils")
                        }
                    }
                }
            }
        }
        Logger.error(
            "MainListActionUtils",
            "blocked delegate intent action=" + newIntent.action + " component=" + newIntent.component
        )
        return null
    }

    /**
     * Returns null for positions outside the items. A row with no laid-out holder at that adapter
     * position is looked up by its stable item id instead.
     */
    fun getSplitItemAt(position: Int): RecyclerView.ViewHolder? {
        if (position >= 0 && position < this.adapter!!.items.size) {
            val holder: RecyclerView.ViewHolder? = this.recyclerView!!.findViewHolderForAdapterPosition(position)
            if (holder == null) {
                return this.recyclerView!!.findViewHolderForItemId(this.adapter!!.getItemId(position))
            }
            return holder
        }
        return null
    }

    /**
     * Routes a click by row type. Type 2 is a tip, type 16 a callback thread and type 17 a
     * follower; other types go to the base class. A null item does nothing.
     */
    override fun onItemViewClicked(item: ListItem?, view: View) {
        if (item != null) {
            val type: Int = item.listType
            if (type != 2) {
                if (type == 16) {
                    val callbackReminder = item as CallbackReminder
                    if (view == null) {
                        Logger.error("MainListFragment", "failed to handleCallbackThreadClicked")
                        return
                    }
                    // The expand control of a thread toggles it. Expanding inserts the thread's
                    // reminders right after its row; example: a row at 3 with 2 threads fills 4
                    // and 5. Collapsing removes them by CallbackThreadFilter. The thread row
                    // itself is then repainted with payload 1000. Analytics records the state from
                    // before the toggle.
                    if (view.id == 2131362146) {
                        val viewContext = view.context
                        AnalyticsLogger.logEventWithDetail(
                            this.screenId, 2131952387, viewContext,
                            if (callbackReminder.isExpanded) "1" else "0"
                        )
                        val listAdapter = this.getAdapter()
                        val items = listAdapter.items
                        val position = listAdapter.indexOfReminder(callbackReminder.uuid)
                        IntLogFormatter.log(position, "toggleCallbackThreadExpanded ", "ListAdapter")
                        if (position >= 0) {
                            val expanded = callbackReminder.isExpanded
                            val expand = !expanded
                            Logger.info("ListAdapter", "toggleCallbackThreadExpanded $expand")
                            callbackReminder.setExpanded(expand)
                            val threads: List<Reminder> = callbackReminder.threads
                            if (!expanded) {
                                val insertAt = position + 1
                                items.addAll(insertAt, threads)
                                listAdapter.notifyItemRangeInserted(insertAt, threads.size)
                            } else {
                                items.removeIf(CallbackThreadFilter(callbackReminder))
                                listAdapter.notifyItemRangeRemoved(position + 1, threads.size)
                            }
                            listAdapter.notifyItemChanged(position, 1000)
                        }
                        // Item state is refreshed even when the thread is not found in the
                        // adapter.
                        listAdapter.refreshItemState()
                        return
                    }
                    // The thread's checkbox completes every reminder of the thread at once.
                    if (view.id == com.samsung.android.app.reminder.R.id.list_checkbox_select) {
                        Logger.info("MainListFragment", "callbackThread completed " + callbackReminder.isCompleted)
                        AnalyticsLogger.sendEvent(view.context, this.screenId, 2131952196)
                        this.presenter.completeReminders(HashSet(callbackReminder.reminders))
                        return
                    }
                    ListUiUtils.handleReminderClicked(this.screenId, this.presenter, callbackReminder, view)
                    return
                }
                if (type == 17) {
                    ListUiUtils.openReminder(this.context, this.screenId, this.presenter, item as CallbackFollower)
                    return
                }
                super.onItemViewClicked(item, view)
                return
            }
            val tip = item as TipItem
            val id = view?.id ?: -1
            // The close button removes the tip; the two action buttons run the tip's action. The
            // tip is closed afterwards unless removeTip was cleared.
            if (id == 2131364312) {
                this.presenter.closeTip(tip)
                return
            }
            if (id == 2131364311 || id == 2131364310) {
                val presenter = this.presenter
                val callbacks = presenter.view
                val tipType = tip.itemId
                IntLogFormatter.log(tipType, "performTipButton ", "MainListPresenter")
                var removeTip = true
                // Tip 1 opens the location source settings. Tip 2 opens the app settings and keeps
                // the tip. Tip 12 switches to condition 4 and stores that its tip was handled. Tip
                // 8 starts account sign-in as a pop-over with request 301. Tip 9 clears the
                // account state and keeps the tip only if signInToDoAccount returns false. Tip 10
                // always keeps the tip, whether signInAgainToDoAccount succeeds or throws.
                if (tipType != 1) {
                    if (tipType != 2) {
                        if (tipType == 12) {
                            presenter.selectCategoryByConditionType(4)
                            val preferences = TipPreferenceUtils.getTipSharedPreference(presenter.context)
                            val editor = preferences.edit()
                            editor.putBoolean("max_place_reminder_tip", true)
                            editor.apply()
                        } else {
                            when (tipType) {
                                8 -> {
                                    val fragment = (callbacks as BaseMainListFragment).getImpl().fragment
                                    val activity = fragment.activity
                                    if (activity == null) {
                                        Logger.error("BaseMainListFragmentImpl", "cannot signIn")
                                    } else {
                                        val intent = AccountUtils.createSamsungSignInIntent(activity)
                                        try {
                                            // A missing sign-in activity is logged; the analytics
                                            // event and the tip's removal still follow.
                                            ActivityLauncher.startPopOverForResult(activity, intent, 301)
                                        } catch (e: ActivityNotFoundException) {
                                            Logger.error("BaseMainListFragmentImpl", "enterSignIn : $e")
                                        }
                                        AnalyticsLogger.sendEvent(fragment.context, 2131953226, 2131952211)
                                    }
                                }

                                9 -> {
                                    val fragment = (callbacks as BaseMainListFragment).getImpl().fragment
                                    if (fragment.activity == null) {
                                        Logger.error("BaseMainListFragmentImpl", "failed to signInToDoAccount due to activity.")
                                        removeTip = false
                                    } else {
                                        fragment.clearAccountState()
                                        removeTip = fragment.signInToDoAccount()
                                    }
                                }

                                10 -> {
                                    val impl = (callbacks as BaseMainListFragment).getImpl()
                                    try {
                                        impl.fragment.signInAgainToDoAccount()
                                        removeTip = false
                                    } catch (e: Exception) {
                                        Logger.error(
                                            "BaseMainListFragmentImpl",
                                            "signInAgainToDoAccount Exception on singleAccountApp : " + e.message
                                        )
                                        removeTip = false
                                    }
                                }

                                else -> IntLogWriter.log(tipType, "no action for ", "MainListPresenter")
                            }
                        }
                    } else {
                        Optional.ofNullable((callbacks as BaseMainListFragment).getImpl().fragment.context)
                            .ifPresent(OpenAppSettingsAction())
                        removeTip = false
                    }
                } else {
                    val fragment = (callbacks as BaseMainListFragment).getImpl().fragment
                    fragment.startActivity(Intent("android.settings.LOCATION_SOURCE_SETTINGS").setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP))
                    AnalyticsLogger.sendEvent(fragment.context, 2131953226, 2131952227)
                }
                if (removeTip) {
                    presenter.setTipClosed(tip)
                }
            }
        }
    }

    /**
     * With the trash setting off, it offers TurnOnTrashDialog instead of opening the trash, and
     * only one at a time (checked by tag) while the activity is alive. Showing after the state was
     * saved throws IllegalStateException, which is logged. With the setting on, the account state
     * is cleared when no graph account exists. The add receiver is unregistered before the trash
     * list opens with the VIEW_TRASH action and request 20010.
     */
    fun handleOpenTrash() {
        val context = this.context
        if (context == null) {
            Logger.error("MainListFragment", "cannot handleOpenTrash")
            return
        }
        if (!context.getSharedPreferences("common", Context.MODE_PRIVATE).getBoolean("settings_reminder_trash_enable", true)) {
            val ctx = this.context
            if (ctx != null) {
                // The context is cast to FragmentActivity to reach its fragment manager.
                val activity = ctx as FragmentActivity
                val fm = activity.supportFragmentManager
                if (fm.findFragmentByTag("TurnOnTrashDialog") == null && !activity.isFinishing && !activity.isDestroyed) {
                    val dialog: DialogFragment = TurnOnTrashDialog()
                    try {
                        dialog.show(fm, "TurnOnTrashDialog")
                        return
                    } catch (e: IllegalStateException) {
                        Logger.debug("TurnOnTrashDialog", "Fail to show : " + e.localizedMessage)
                        return
                    }
                }
            }
            return
        }
        if (!AccountUtils.hasGraphAccount(context)) {
            (this.presenter.view as BaseMainListFragment).clearAccountState()
        }
        AnalyticsLogger.sendEvent(context, this.screenId, 2131951848)
        this.unregisterAddReminderReceiver()
        val intent = Intent(context, CategoryMainListActivity::class.java)
        intent.action = "com.samsung.android.app.reminder.action.VIEW_TRASH"
        this.startPopOverActivityForResult(20010, intent)
    }

    override fun createSorter(): SuspendingListTask {
        // The sorter reads the presenter and turns resource ids into strings through this
        // fragment.
        return MainListSorter(this.presenter, ResourceStringMapper(this))
    }

    /**
     * Only a real change is stored: it saves "show_all_categories", scrolls to the top when
     * turning on, and reloads categories and reminders. The event and analytics detail are sent on
     * every call, even when the value did not change.
     */
    fun setShowAllCategories(context: Context?, showAll: Boolean) {
        val presenter = this.presenter
        if (showAll != presenter.showAllCategories) {
            presenter.showAllCategories = showAll
            BooleanLogUtils.appendBooleanLog("MainListPresenter", StringBuilder("setShowAllCategories "), showAll)
            val preferences = app.sync.GarroVoUtils.getCommonPreferences(presenter.context)
            val editor = preferences.edit()
            editor.putBoolean("show_all_categories", presenter.showAllCategories)
            editor.apply()
            if (showAll) {
                val list = (presenter.view as MainListFragment).recyclerView
                list?.scrollToPositionAligned(0)
            }
            presenter.postUpdateSpaceCategories()
            presenter.loadReminders()
        }
        if (showAll) {
            ListEventUtils.sendEvent(context, ShowAllCategoriesOnAction())
            AnalyticsLogger.logEventWithDetail(2131953226, 2131952379, context, "1")
        } else {
            ListEventUtils.sendEvent(context, ShowAllCategoriesOffAction(0))
            AnalyticsLogger.logEventWithDetail(2131953226, 2131952379, context, "0")
        }
    }

    override fun onSpaceCategoryUpdated(spaceCategory: SpaceCategory, previousPosition: Long, newPosition: Long) {
        // The order change is logged with both positions before the category is saved.
        Logger.info(
            "MainListFragment",
            StringBuilder("onMoveCategory ").append(previousPosition).append(" ").append(newPosition)
                .append(" ").append(spaceCategory.spaceId).toString()
        )
        val presenter = this.presenter
        val onFinished = MoveCategoryOrderCallback(spaceCategory, previousPosition, newPosition)
        // The moved list takes the order value of its new place and is stored like any list
        // change; the repository notifies the observers.
        spaceCategory.index = newPosition
        (presenter.reminderRepository as ReminderRepository).updateSpaceCategory(spaceCategory, onFinished)
        // The pull-to-refresh state is checked again once the update has been started.
        this.updateFloatingBottomVisibility()
    }

    /**
     * Each condition and space keeps its own setting; example: condition 0 in space "abc" uses key
     * "show_completed0abc". Turning it on also asks the next load to scroll to the completed
     * reminders. Reload and widget updates happen only on a change. The event and analytics are
     * sent on every call.
     */
    fun setShowCompletedReminders(context: Context?, showCompleted: Boolean) {
        ListEventUtils.sendEvent(context, ShowCompletedAction(showCompleted))
        val presenter = this.presenter
        val presenterContext = presenter.context
        if (showCompleted != presenter.showCompleted) {
            presenter.showCompleted = showCompleted
            val key = "show_completed" + presenter.conditionType + presenter.spaceId
            Logger.info("MainListPresenter", "setShowCompletedReminders $showCompleted $key")
            val preferences = app.sync.GarroVoUtils.getCommonPreferences(presenterContext)
            val editor = preferences.edit()
            editor.putBoolean(key, presenter.showCompleted)
            editor.apply()
            if (showCompleted) {
                (presenter.view as MainListFragment).pendingScrollDelegate.pendingScrollToCompleted = true
            }
            presenter.loadReminders()
            WidgetUpdater.updateAllWidgets(presenterContext)
        }
        AnalyticsLogger.logEventWithDetail(
            this.screenId,
            2131952380,
            context,
            if (showCompleted) "1" else "0"
        )
    }

    /**
     * Conditions 1 and 2 always use list type 4. Any other list uses the sort type stored for its
     * space id.
     */
    override fun getListType(): Int {
        if (!this.presenter.isCondition(1) && !this.presenter.isCondition(2)) {
            val spaceId = this.presenter.spaceId
            return this.getSortHelper().getSortingType(spaceId)
        }
        return 4
    }

    /**
     * Nothing runs while detached or while the host's search is active. Unmapped items return
     * false rather than going to the base class.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        if (this.context == null) {
            Logger.error("MainListFragment", "onOptionsItemSelected detached")
            return false
        }
        if (this.listHost!!.isSearchActive()) {
            Logger.info("MainListFragment", "requestCancelAdd before onOptionsItemSelected")
            return false
        }
        val itemId = menuItem.itemId
        val action = this.menuActions[itemId]
        if (action != null) {
            return action.get() as Boolean
        }
        return false
    }

    /**
     * Condition 6 only sets its own empty title and leaves the description as it was. Other lists
     * set the common title. The description is group text chosen by sign-in and terms, the plural
     * text for trash, or null, which removes any earlier text. The row is repainted only if it is
     * in the items.
     */
    fun updateEmptyDescription() {
        if (this.context != null) {
            if (this.presenter.isCondition(6)) {
                this.getAdapter().setEmptyTitle(2131952861)
                return
            }
            val isGroupCategory = this.presenter.isGroupCategory()
            var description: String? = null
            if (isGroupCategory) {
                val context = this.context
                val spaceCategory = this.presenter.spaceCategory
                if (context == null) {
                    Logger.warn("GroupShareUtils", "[getEmptyDescription] context is null")
                } else if (spaceCategory == null) {
                    Logger.warn("GroupShareUtils", "[getEmptyDescription] spaceCategory is null")
                } else {
                    val groupId = spaceCategory.groupId
                    // Group ids starting with "FMLY" (case-sensitive) pick the family version of
                    // each group text.
                    val isFamily = groupId != null && groupId.startsWith("FMLY", false)
                    description = if (!AccountUtils.isSamsungAccountLoggedIn(context)) {
                        context.getString(if (isFamily) 2131953958 else 2131953959)
                    } else if (!GroupSharePermission.isTermsAgreed(context)) {
                        context.getString(if (isFamily) 2131953795 else 2131953796)
                    } else {
                        context.getString(if (isFamily) 2131953725 else 2131953734)
                    }
                }
            } else if (this.presenter.isTrash()) {
                description = this.context!!.resources.getQuantityString(2131820633, 30, 30)
            }
            this.getAdapter().setEmptyTitle(2131952864)
            val listAdapter = this.getAdapter()
            val item = listAdapter.emptyItem
            item.description = description
            val pos = listAdapter.items.indexOf(item)
            if (pos > -1) {
                listAdapter.notifyItemChanged(pos)
            }
        }
    }

    /**
     * Only condition 4 on Wi-Fi-only devices shows a message row, with text chosen by usesWlan; an
     * empty text removes the row instead. Every other list removes it.
     */
    fun updateWifiPlaceMessage() {
        val context = this.context
        if (context == null) {
            Logger.error("MainListFragment", "cannot invalidatePlaceMessageInWifiModel")
            return
        }
        if (this.presenter.isCondition(4) && FeatureUtils2.isWifiOnly()) {
            val text = context.getString(if (FeatureUtils2.usesWlan()) 2131953006 else 2131953005)
            val listAdapter = this.getAdapter()
            if (TextUtils.isEmpty(text)) {
                listAdapter.removeSyncProgressItem()
                return
            }
            listAdapter.updateSyncProgress(text, MessageType.NORMAL, SyncState.NONE, false)
            return
        }
        this.getAdapter().removeSyncProgressItem()
    }

    /**
     * True only in condition 0, and then when the list type is 5 or 15 or the space category maps
     * to a non-empty id. Example: condition 0, no category and type 5 gives true; condition 3
     * gives false. It decides whether reordering and drag are available.
     */
    fun hasSecondDepthIntent(): Boolean {
        val pkgSearch = Optional.ofNullable(this.presenter.spaceCategory).map(SpaceCategoryIdMapper()).orElse(null) as String?
        val allRemindersView = this.presenter.conditionType == 0
        val empty = TextUtils.isEmpty(pkgSearch)
        val listType = this.getListType()
        return allRemindersView && ((listType == 5 || listType == 15) || !empty)
    }

    /**
     * Toggling is refused in conditions 6 and 7, and when checking an item while completed
     * reminders are shown. Example: showCompleted true with isChecked true returns false.
     * Unchecking is still allowed when the base class agrees.
     */
    override fun onToggleChanged(isChecked: Boolean): Boolean {
        return super.onToggleChanged(isChecked) && !this.presenter.isCondition(6) && !this.presenter.isCondition(7) &&
            (!this.presenter.showCompleted || !isChecked)
    }

    override fun isEditingEnabled(): Boolean {
        return this.editingEnabled
    }

    /**
     * The same layout onCreateView inflates.
     */
    override fun getLayoutResId(): Int {
        return 2131559275
    }

    /**
     * Marks the next load to scroll to the first row before refreshing. Outside condition 0 the
     * "all reminders" selection is cleared. The host is told the data changed, and the refresh,
     * hover padding and Wi-Fi message states are updated again.
     */
    override fun refreshList() {
        this.pendingScrollDelegate.pendingScrollToFirst = true
        this.presenter.refresh(true)
        if (!this.presenter.isCondition(0) && this.selectAllReminderCategory) {
            this.selectAllReminderCategory = false
        }
        val host = this.listHost
        host?.onDataChanged()
        this.updateFloatingBottomVisibility()
        this.updateHoverPadding()
        this.updateWifiPlaceMessage()
    }

    /**
     * Alarms that went off while the list was away are shown by the alarm screens themselves
     * (AlarmActivity, the popup service); once neither runs, the rows are rebound so a reminder
     * whose alarm fired shows its new (overdue) time.
     */
    fun showPendingAlarm() {
        if (this.context == null || this.adapter == null) {
            return
        }
        // Nothing happens while detached or without an adapter.
        this.getAdapter().refreshItemState()
    }

    /** Sort and order options of the shown list (SortDialogFragment). */
    fun showSortOptions(): Boolean {
        val activity = this.activity ?: return false
        val manager = activity.supportFragmentManager
        if (manager.findFragmentByTag("SortDialogFragment") != null) {
            return true
        }
        val dialog = SortDialogFragment()
        // onCreateDialog reads the shown list's option, condition and space from the arguments.
        val args = Bundle()
        args.putInt("sortOption", this.getSortHelper().getSortingType(this.presenter.spaceId))
        args.putInt("condition", this.presenter.conditionType)
        args.putString("spaceId", this.presenter.spaceId)
        dialog.arguments = args
        dialog.show(manager, "SortDialogFragment")
        return true
    }

    /** View options: the same sort and order choices. */
    fun showViewOptions(): Boolean = showSortOptions()

    /** The tablet toolbar's edit button: runs the list's edit menu action. */
    fun onEditMenuSelected(): Boolean = runMenuAction(2131363292)

    /** The tablet toolbar's share button: runs the list's share-category menu action. */
    fun onShareMenuSelected(): Boolean = runMenuAction(2131363284)

    /** The tablet toolbar's sort button: runs the list's sort menu action. */
    fun onSortMenuSelected(): Boolean = runMenuAction(2131363282)

    /**
     * Items missing from the map, before onCreateOptionsMenu or after onDestroyView empties it,
     * return false.
     */
    private fun runMenuAction(itemId: Int): Boolean {
        val action = this.menuActions[itemId] ?: return false
        return action.get() as Boolean
    }

    companion object {
        @JvmStatic
        fun setMenuItemPair(menu: Menu, enable: Boolean, visible: Boolean) {
            ListUiUtils.setMenuItemVisible(menu, 2131363284, enable)
            ListUiUtils.setMenuItemVisible(menu, 2131363289, visible)
        }
    }

    /** The main activity's toolbar (set on tablets only), or null. */
    val toolbar: androidx.appcompat.widget.Toolbar?
        get() = (activity as? MainListActivity)?.mainToolbar
}
