/*
 * Base screen for reminder lists: a RecyclerView fed by a lazily built adapter, content-change
 * reloads debounced through a main-looper Handler, multi-selection with context and action menus,
 * and inset-driven padding. Content observer callbacks and other triggers post one delayed
 * message. handleMessage turns that message into presenter.refresh(), and refresh and
 * updateListState then sync the empty-state row, selection mode and menus with the adapter's
 * contents. Selection lives in multiSelectHelper's uuid set and in the pending-update flag of
 * recyclerSelectionHelper, and both are saved and restored across instance state. Order matters:
 * onAttach must bind a MainListPresenter host before onCreateView runs initViews, and
 * onDestroyView releases the observer, adapter and sort job that initViews and getAdapter created.
 */
package com.samsung.android.app.reminder.ui.list

import seslcompat.seslSetFastScrollerEnabled
import seslcompat.seslSetIndexTipEnabled
import seslcompat.seslSetPenSelectionEnabled
import seslcompat.seslStartLongPressMultiSelection
import app.analytics.SamsungAnalyticsHelper as AnalyticsHelper
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Insets
import android.graphics.Point
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.ContextMenu
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener as AppBarOffsetListener
import app.ui.click.ClickGuard
import com.google.android.material.appbar.AppBarLayout
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.BooleanLogUtils
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import app.util.ListUtils

import com.samsung.android.app.reminder.commonimageviewer.ui.ImageViewerActivity
import com.samsung.android.app.reminder.model.type.AttachedFile
import com.samsung.android.app.reminder.model.type.CallbackReminder
import com.samsung.android.app.reminder.model.type.CardData
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.ListItem
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.remote.widget.ReminderUuidMapper as ReminderRemoteMapper
import com.samsung.android.app.reminder.ui.common.ScrollControllableLayoutManager
import com.samsung.android.app.reminder.base.utils.ActivityUiUtils
import com.samsung.android.app.reminder.ui.common.utils.CardDataUtils
import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils as MarginHelper
import com.samsung.android.app.reminder.ui.common.view.ReminderRecyclerView
import com.samsung.android.app.reminder.ui.detail.add.viewholders.AddViewTypeResolver as ReminderDetailViewHolder
import com.samsung.android.app.reminder.ui.list.ListPresenterHolder
import com.samsung.android.app.reminder.ui.list.main.MainListFragment
import com.samsung.android.app.reminder.ui.list.main.ViewHolderPreloader
import com.samsung.android.app.reminder.ui.list.main.ReminderRowPreloader
import com.samsung.android.app.reminder.ui.list.search.SearchListFragment
import com.samsung.android.app.reminder.ui.list.viewholders.MessageType
import com.samsung.android.app.reminder.ui.list.viewholders.SyncState
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import app.log2.DisplayUtils
import app.log2.Logger2
import app.log2.PackageUtils
import app.log2.DesktopModeUtils
import app.log2.ToastUtils as TransientUiUtils
import com.samsung.android.app.reminder.ui.common.utils.ViewUtils
import app.reminder.dispatch2.DragSelectionHelper
import location.LocationReminderFilter
import app.floating.FloatingLayoutActivity

import app.sync.GarroVoManager2 as GarroVoManager
import insets.RecyclerInsetConsumer
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.Dispatchers
import app.list.category.ListActionCallback
import app.list.category.CheckableItem
import app.list.category.ListItemViewHolder as ItemHolder
import app.list.category.ReminderViewHolder as ReminderItemHolder
import app.list.category.ReminderViewHolder
import reminder.data.BooleanConverter
import ui.list.util.BaseListUtils as ListUiUtils
import app.prefs2.DebugLog as LogUtils
import matcher.ListSearchFilter
import noop.NoopPresenter
import preset.DragSelectHelper
import pending.PendingApplyListener
import recycler.DeleteConfirmLauncher
import repository.ReminderRepository
import app.model.TrashRepository
import com.google.android.material.snackbar.Snackbar as SnackBar
import app.reminder.sort.ListItemToReminderFunction
import app.reminder.sort.ReminderSorter
import app.reminder.sort.SpaceIdFunction
import streams.ListStreamFunction
import app.reminder.attachment.TrashItem
import widget.WidgetUpdater
import java.util.ArrayList
import java.util.Collections
import java.util.HashSet
import java.util.Objects
import java.util.Optional
import java.util.UUID
import java.util.stream.Collectors

/**
 * Subclasses supply presenter, screenId and optionally the layout, sorter and item type. Several
 * members cast listHost or floatingHost to concrete activity classes, so the fragment is meant to
 * live inside hosts that implement those classes.
 */
abstract class ListFragment : Fragment(), ListHost,
    ListActionCallback,
    ListView2, Handler.Callback, AppBarOffsetListener,
    MenuProvider,
    FragmentResultListener {
    /**
     * Set by onAttach only when the context implements MainListPresenter, and cleared in onDetach.
     * initViews, enterMultiSelection, updateLayoutInsets and the tablet branch of
     * onReminderClicked dereference it with !!, so they need such a host.
     */
    @JvmField var listHost: MainListPresenter? = null
    @JvmField
    var floatingHost: FloatingToolbarAware? = null
    /**
     * Built on first use by getSortHelper, because the context it needs is not available at
     * construction time.
     */
    @JvmField
    var sortHelper: ReminderSorter? = null
    /**
     * Created in initViews through createSorter and used by sortAndSubmit; onDestroyView cancels
     * its job so a sort cannot finish after the view is gone.
     */
    var listSorter: SuspendingListTask? = null
    /**
     * Built lazily by getAdapter and set back to null in onDestroyView, so a recreated view gets a
     * fresh adapter, callback and preloader.
     */
    @JvmField
    var adapter: ListAdapter2? = null

    /** The items selected in the list (both ListHost and ListActionCallback declare it). */
    override fun getSelectedItems(): ArrayList<Any?> = ArrayList(adapter?.selectedItems ?: emptyList<Any?>())
    var pendingUpdate = false
    /**
     * Holds the content observer registration made in initViews; it is disposed in onDestroyView
     * and before any second registration.
     */
    var disposable: Disposable? = null
    abstract val presenter: BaseListContract
    abstract val screenId: Int

    @JvmField
    var isFirstLoad = true
    /**
     * Owns the selection mode flag and the set of selected uuids that the toggle, long-press,
     * context-menu and save/restore paths all read and write.
     */
    @JvmField
    val multiSelectHelper: MultiSelectionHelper = MultiSelectionHelper(this)
    @JvmField
    var recyclerView: ReminderRecyclerView? = null
    /**
     * The four padding fields start at 10dp and are recomputed by updateLayoutInsets; the margin
     * getter overrides near the middle of the class expose them to the adapter's rows.
     */
    @JvmField
    var paddingStart = DisplayUtils.dpToPx(10)
    @JvmField
    var paddingTop = DisplayUtils.dpToPx(10)
    @JvmField
    var paddingEnd = DisplayUtils.dpToPx(10)
    @JvmField
    var paddingBottom = DisplayUtils.dpToPx(10)
    var mMenu: Menu? = null
    /**
     * Refreshed from the adapter in updateListState. When it is zero, startMultiSelection does
     * nothing, an active selection is stopped, and pen selection is switched off.
     */
    @JvmField
    var reminderCount: Long = 0
    /**
     * Bound to the main looper with this fragment as its callback, so REMINDER_LIST_MSG_WHAT
     * messages reach handleMessage; onDestroy drops every message and runnable still queued on it.
     */
    @JvmField
    val uiHandler: Handler = Handler(Looper.getMainLooper(), this)
    /**
     * Recreated in initViews when onDestroyView has cleared it, so each view registers a live
     * observer.
     */
    var contentObserver: ListContentObserver? = ListContentObserver(this, uiHandler)
    val snackBarRunnable: Runnable = SnackBarPaddingRunnable(this)
    val selectionRunnable: MenuProvider = ListMenuProvider(this)
    @JvmField
    var contextItem: ListItem? = null
    /**
     * showGarroVoProgress removes it and reposts it two seconds later, so at most one copy stays
     * pending.
     */
    @JvmField
    val syncProgressRunnable: Runnable = DelayedReloadRunnable(this)
    /**
     * Last raw screen position from onTouchEvent, reset to (-1, -1) on resume; the detail and
     * image screens anchor their pop-over gravity on it.
     */
    val touchPoint: Point = Point(-1, -1)
    var rootLayout: ConstraintLayout? = null
    /**
     * When present but not shown, refresh posts snackBarRunnable to display it; dismissSnackBar
     * hides it when it is showing.
     */
    @JvmField
    var snackBarQueue: SnackBar? = null
    /**
     * Its pending-update flag defers list updates while selection animations run; updateListState
     * applies the update, and the flag is saved in onSaveInstanceState.
     */
    @JvmField
    val recyclerSelectionHelper: DragSelectHelper = DragSelectHelper(DragSelectionHelper(this))
    @JvmField
    var garroVoManager: GarroVoManager? = null
    /**
     * Set after delete, move and share actions so callers can tell that the selection was acted
     * on.
     */
    @JvmField
    var selectionChanged = false

    /**
     * requireContext throws when the fragment is detached, so the first call has to happen while
     * it is attached; later calls reuse the cached sorter.
     */
    fun getSortHelper(): ReminderSorter {
        if (sortHelper == null) {
            sortHelper = ReminderSorter.create(requireContext())
        }
        return sortHelper!!
    }

    /**
     * Only rows currently laid out have a view holder, so off-screen positions and non-reminder
     * rows both give null.
     */
    fun getReminderAt(position: Int): Reminder? {
        val holder = recyclerView!!.findViewHolderForAdapterPosition(position)
        if (holder is ReminderItemHolder) {
            return Optional.ofNullable(holder.item).map(ListItemKeyFunction(this)).orElse(null) as Reminder?
        }
        return null
    }

    override fun isEmpty(): Boolean {
        return getSortHelper().pinFavorites
    }

    /**
     * Only Reminder rows open the edit card; the label goes along unchanged and other item types
     * are ignored.
     */
    final override fun onItemTextChanged(item: ListItem, label: String?) {
        if (item is Reminder) {
            showReminderEditWebCard(item, label)
        }
    }

    final override fun getDefaultMarginDp() =
        MarginHelper.getSideMargin(requireActivity(), MarginHelper.getTabletScaleFactor(activity), false)

    /**
     * Bursts of content changes collapse into a single reload 150ms after the last one, or two
     * seconds when not resumed (see postListUpdate).
     */
    open fun onContentChanged(uri: Uri?) {
        postListUpdate(150L)
    }

    /**
     * The sorter is created before anything can call sortAndSubmit, and the layout manager and
     * insets are set before the adapter is attached, so the first bind already sees the final
     * paddings.
     */
    open fun initViews(view: View) {
        rootLayout = view.findViewById(R.id.root)
        listSorter = createSorter()

        val list: ReminderRecyclerView = view.requireViewById(R.id.recycler_view)
        recyclerView = list
        val manager = ScrollControllableLayoutManager(context, 1)
        manager.scrollEnabled = true
        list.layoutManager = manager
        recyclerView!!.seslSetFastScrollerEnabled(true)
        rootLayout!!.setOnTouchListener(RecyclerTouchListener(this))
        invalidateView(true)
        recyclerView!!.adapter = getAdapter()
        recyclerSelectionHelper.attach(recyclerView)
        uiHandler.postDelayed(Runnable {
            javaClass
        }, 500L)

        // If a registration from an earlier view is still live, it is disposed so that two
        // observers cannot post duplicate reloads.
        val current = disposable
        if (current != null && !current.isDisposed) {
            Logger2.logError(TAG, "RegisterObserver might be duplicated")
            disposable?.dispose()
        }
        // onDestroyView sets the observer to null, so a view created again after that needs a new
        // one.
        if (contentObserver == null) {
            contentObserver = ListContentObserver(this, uiHandler)
        }
        disposable = ListUiUtils.registerContentObserver(context, contentObserver)

        // The menu provider is tied to this fragment's lifecycle; the !! makes a host that is not
        // a MainListPresenter fail here.
        listHost!!.addMenuProvider(this, this)
    }

    /**
     * The invalIcon argument is not read; the method only recomputes insets, and only while added
     * and attached to a list host.
     */
    open fun invalidateView(invalIcon: Boolean) {
        if (isAdded && listHost != null) {
            updateLayoutInsets(null)
            return
        }
        Logger2.logInfo(TAG, "ignore invalidateViewBy")
    }

    /**
     * Runs after each reload: it recounts reminders, adds or removes the auto category row,
     * applies any deferred update, ends an empty selection and refreshes the scroller and menus.
     */
    fun updateListState() {
        reminderCount = getAdapter().getReminderCount().toLong()

        val listAdapter = getAdapter()
        // isListEditable is true only when the list has no reminders (see isListEditable); this
        // then drives the category collapse and the auto category row.
        val isEmptyState = isListEditable()
        val autoCategoryItem = listAdapter.autoCategoryItem
        val list = listAdapter.items
        listAdapter.category?.let {
            if (isEmptyState) {
                it.onExpandChanged(false)
                // On Wi-Fi-only carriers the row is kept out when the category's list mode is 4.
                // For example, an empty list in mode 4 never gets the row, and if the row is
                // already present it is taken out again.
                if (!list.contains(autoCategoryItem)) {
                    if (FeatureUtils2.isWifiOnlyCarrier()) {
                        val category = listAdapter.category
                        if (category == null || category.getListMode() != 4) {
                            list.add(autoCategoryItem)
                            listAdapter.notifyItemInserted(list.indexOf(autoCategoryItem))
                        }
                    } else {
                        list.add(autoCategoryItem)
                        listAdapter.notifyItemInserted(list.indexOf(autoCategoryItem))
                    }
                } else if (FeatureUtils2.isWifiOnlyCarrier()) {
                    val category = listAdapter.category
                    if (category != null && category.getListMode() == 4) {
                        // The index is read before the removal because notifyItemRemoved needs the
                        // old position; after remove, indexOf would return -1.
                        val index = list.indexOf(autoCategoryItem)
                        list.remove(autoCategoryItem)
                        listAdapter.notifyItemRemoved(index)
                    }
                }
            } else {
                it.onExpandChanged(true)
                if (list.contains(autoCategoryItem)) {
                    val index = list.indexOf(autoCategoryItem)
                    list.remove(autoCategoryItem)
                    listAdapter.notifyItemRemoved(index)
                }
            }
        }

        // Apply a pending list update once the item animations are finished
        val selectionHelper = recyclerSelectionHelper
        val updater = selectionHelper.updater
        // Only runs when a selection action flagged a pending update and the updater holds one.
        if (selectionHelper.isPendingUpdate && updater.hasPending()) {
            val attachedView = selectionHelper.recyclerView
            if (attachedView != null) {
                val itemAnimator = attachedView.itemAnimator
                if (itemAnimator != null) {
                    val listener = PendingApplyListener(selectionHelper)
                    if (!itemAnimator.isRunning) {
                        selectionHelper.updater.apply()
                    } else {
                        // This overload of ItemAnimator.isRunning registers the listener to run
                        // when the current animations end, instead of applying the update in the
                        // middle of them.
                        itemAnimator.isRunning(listener)
                    }
                } else {
                    updater.apply()
                }
            } else {
                updater.apply()
            }
        }

        // A selection cannot outlive the last reminder, for example after the selected items were
        // deleted.
        if (multiSelectHelper.isSelectionMode && reminderCount == 0L) {
            multiSelectHelper.stop()
        }

        // Pen drag selection needs at least one reminder, and the index tip follows isMultiSelect.
        recyclerView!!.seslSetPenSelectionEnabled(reminderCount > 0L)
        recyclerView!!.seslSetIndexTipEnabled(isMultiSelect())

        updateOptionsMenu()
    }

    /**
     * Called when the selection empties, so a context menu opened for the old selection closes.
     */
    final override fun onSelectionCleared() {
        val current = activity
        if (activity != null) {
            current?.closeContextMenu()
        }
    }

    /**
     * Order of checks: in selection mode the helper redraws its own menu; otherwise a cached menu
     * is prepared in place, and only without one does the activity rebuild its options menu.
     */
    fun updateOptionsMenu() {
        if (multiSelectHelper.isSelectionMode) {
            multiSelectHelper.refresh()
            return
        }
        if (!isAdded || activity == null) {
            return
        }
        val menu = mMenu
        if (menu != null) {
            onPrepareMenu(menu)
            return
        }
        requireActivity().invalidateOptionsMenu()
    }

    /** The list's selection state (its multi-select helper). */
    val listState: MultiSelectionHelper get() = multiSelectHelper

    /** The adapter, created on first use (getAdapter). */
    val listAdapter: ListAdapter2 get() = getAdapter()

    /** Rows show the selection look while the list is selecting. */
    override fun showPressed(): Boolean = multiSelectHelper.isSelectionMode

    /** While the list is selecting, a row tap toggles the row. */
    override fun isMoreAction(): Boolean = multiSelectHelper.isSelectionMode

    /**
     * Positions out of range or rows that are not ListItem give false instead of throwing.
     */
    override fun isItemSelected(position: Int): Boolean {
        val item = getAdapter().items.getOrNull(position) as? ListItem ?: return false
        return multiSelectHelper.isSelected(item)
    }

    /** Adds the reminder at the position to the selection, or takes it out. */
    override fun toggleSelection(position: Int) {
        // Rows that do not convert to a reminder are ignored. Set.remove returns false when the
        // uuid was absent, so the same call either deselects or selects, and the row is then
        // redrawn.
        val reminder = ListAdapter2.toReminder(getAdapter().items.getOrNull(position) as? ListItem) ?: return
        val selected = multiSelectHelper.selectedUuids
        if (!selected.remove(reminder.uuid)) {
            selected.add(reminder.uuid)
        }
        multiSelectHelper.refresh()
        getAdapter().notifyItemChanged(position)
    }

    /** The presenter changed reminders of this list (added, removed, restored): the list reloads. */
    fun onRemindersUpdated() {
        refreshList()
    }

    /** Reloads the list from the presenter; screens add their own checks around it. */
    open fun refreshList() {
        presenter.refresh()
    }

    /** Hook for screens whose host switches view mode (search opens its own view mode). */
    open fun onViewModeChanged(enabled: Boolean) {}

    /** Hook for screens whose host restores the view mode. */
    open fun onViewModeRestored() {}

    /** The adapter's view type of an item; by default its list type. */
    open fun getItemType(item: ListItem): Int = item.listType

    /** Refreshes the floating toolbar and bottom bar of the host for the current list state. */
    open fun updateFloatingToolbar() {
        updateFloatingBottomVisibility()
    }

    /** Layout of the list screen. */
    open fun getLayoutId(): Int = R.layout.list_fragment

    /** The section index was rebuilt: the fast scroller's index tip follows the new sections. */
    override fun updateSectionedFastScroll() {
        recyclerView?.seslSetIndexTipEnabled(isMultiSelect())
    }

    /** Starts selection with the given items selected (enterMultiSelection). */
    open fun setMultiSelection(ids: MutableCollection<*>?) {
        enterMultiSelection(ids)
    }

    /** The select-all check changed: every item is selected or none. */
    open fun onSelectAllChanged(isSelectAll: Boolean) {
        setAllSelected(isSelectAll)
    }

    /** The screen came back: the list state is refreshed. */
    open fun onResumeRefresh() {
        refresh()
    }

    /** Hooks around the selection action mode; screens add their own bars and menus. */
    open fun onActionModeStart() {}

    open fun onActionModeStop() {}

    /** Shows or hides the list (the detail pane of a split screen shows beside it). */
    open fun updateListAndDetailVisibility(visible: Boolean) {
        recyclerView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * True only for a list with no reminders where the presenter reports 1001 as not selectable
     * and 0 as selectable. For example, count 0, 1001 false and 0 true gives true; any reminder
     * present gives false.
     */
    open fun isListEditable(): Boolean {
        return if (reminderCount > 0 || presenter.isItemSelectable(1001)) {
            false
        } else !presenter.isItemSelectable(0)
    }

    /**
     * A position of -1 (no adapter position) or a missing context stops here, and only reminder or
     * callback items reach the contents toggle.
     */
    final override fun onContentsClicked(item: ListItem?, position: Int, contents: Contents?) {
        val ctx = context
        if (ctx == null || position <= -1) {
            return
        }
        Optional.ofNullable(item)
            .filter(IsReminderOrCallbackPredicate())
            .map(ListItemToReminderFunction())
            .ifPresent(ContentsCheckToggleConsumer(this, contents, ctx))
    }

    /**
     * Raw coordinates are screen-relative, which is what getPopOverGravity needs when it places
     * pop-overs later.
     */
    final override fun onTouchEvent(ev: MotionEvent) {
        val point = touchPoint
        point.x = Math.round(ev.rawX)
        point.y = Math.round(ev.rawY)
    }

    open fun onActionItemHandled(actionItem: Int) {}

    /**
     * Handles the selection actions for the given set. It returns true for delete, share and both
     * important actions, and false for move, category, edit and unknown ids. Only the last three
     * reach the final log line, because the other branches return early.
     */
    open fun onActionItemClicked(actionItem: Int, selected: Set<*>): Boolean {
        if (actionItem == R.id.selection_delete) {
            // isFirstCompleted looks only at the first item of the set. When it is true this
            // branch shows the progress dialog and passes the mapped uuids to the trash
            // repository's restoreTrashItems; otherwise the presenter deletes the reminders.
            if (isFirstCompleted(selected)) {
                AnalyticsHelper.logEventWithDetail(screenId, R.string.sa_delete_permanently_reminder, context, selected.size.toString())
                val contract = presenter
                if (selected.isEmpty()) {
                    Logger2.logError("BaseListContract", "failed to restoreTrashReminders with empty reminders")
                } else {
                    val size = selected.size
                    val fragment: Fragment = contract.getListView() as ListFragment
                    if (!fragment.isAdded) {
                        Logger2.logError(TAG, "cannot showTrashRestoreDialog")
                    } else {
                        val fragmentManager = fragment.parentFragmentManager
                        Logger2.logInfo("TrashRestoreProgressDialogFragment", "show ")
                        // A dialog already registered under the tag is reused and only its maximum
                        // is updated. Otherwise a new one gets the maximum through its arguments.
                        // In both cases progress restarts at 0, and show runs only when the dialog
                        // is not yet added, so it is never added twice.
                        var dialog = fragmentManager.findFragmentByTag("TrashRestoreProgressDialogFragment") as TrashRestoreProgressDialogFragment?
                        if (dialog == null) {
                            dialog = TrashRestoreProgressDialogFragment()
                            val bundle = Bundle()
                            bundle.putInt("max", Math.max(size, 0))
                            dialog.arguments = bundle
                        } else {
                            Log.i("TrashRestoreProgressDialogFragment", "setMax: $size")
                            dialog.maxProgress = Math.max(size, 0)
                            dialog.arguments?.putInt("max", dialog.maxProgress)
                            dialog.progressBar?.max = dialog.maxProgress
                        }
                        dialog.updateProgress(0)
                        if (!dialog.isAdded) {
                            dialog.show(fragmentManager, "TrashRestoreProgressDialogFragment")
                        }
                    }
                    (contract.getListView() as ListFragment).setPendingUpdate()
                    val trashRepository = RepositoryHolder.INSTANCE.trashRepository
                    // The trash count is read before the restore starts and is handed to the
                    // result consumer along with the selection.
                    val restorableCount = (trashRepository as TrashRepository).getTrashItemCount()
                    (contract.getListView() as ListFragment).clearMultiSelect()
                    val repository = contract.getTrashRepository2()
                    val uuids = selected.stream().map { ReminderRemoteMapper().apply(it) }.collect(Collectors.toList())
                    (repository as TrashRepository).restoreTrashItems(
                        uuids as List<String>,
                        RestoreResultConsumer(contract, selected, restorableCount),
                        ListPresenterHolder(contract)
                    )
                }
            } else {
                AnalyticsHelper.logEventWithDetail(screenId, R.string.sa_delete_reminders, context, selected.size.toString())
                presenter.deleteReminders(selected as Set<Reminder?>)
            }

            onActionItemHandled(actionItem)
            selectionChanged = true
            return true
        } else if (actionItem == R.id.selection_move) {
            if (isFirstCompleted(selected)) {
                AnalyticsHelper.logEventWithDetail(screenId, R.string.sa_restore, context, selected.size.toString())
            } else {
                AnalyticsHelper.logEventWithDetail(screenId, R.string.sa_move_to, context, selected.size.toString())
            }

            val contract = presenter
            if (!selected.isEmpty()) {
                val fragment = contract.getListView() as ListFragment
                val fragmentScreenId = fragment.screenId
                // Taps closer together than 200ms are dropped, so the confirm dialog opens once.
                if (!ClickGuard.isDoubleClick(200L)) {
                    // The dialog learns whether the items come from trash by looking only at the
                    // type of the first selected item.
                    val isTrash = if (!selected.isEmpty()) selected.stream().findFirst().get() is TrashItem else false
                    val uuids = selected.stream()
                        .map { ReminderRemoteMapper().apply(it) }
                        .collect(Collectors.toCollection { ArrayList<Any?>() }) as ArrayList<*>
                    DeleteConfirmLauncher.show(fragment, selected.size, fragmentScreenId, isTrash, uuids)
                }
            }

            selectionChanged = true
            return false
        } else if (actionItem == R.id.selection_share) {
            AnalyticsHelper.logEventWithDetail(screenId, R.string.sa_share, context, selected.size.toString())

            presenter.shareReminders(selected)

            onActionItemHandled(actionItem)
            selectionChanged = true
            return true
        } else if (actionItem == R.id.selection_mark_important) {
            // Both important actions send the uuids to updateFavoriteSpaceCategoryNow; marking
            // fills the first list and unmarking the second, each paired with an empty list.
            // Marking animates after the repository call, while unmarking animates first.
            val count: Int = selected.size
            AnalyticsHelper.logEventWithValue(
                context,
                screenId,
                R.string.sa_mark_important,
                "1",
                count.toLong()
            )

            val contract = presenter
            if (!selected.isEmpty()) {
                (contract.getListView() as ListFragment).setPendingUpdate()
                val uuids = selected.stream().map { ReminderRemoteMapper().apply(it) }.collect(Collectors.toList())
                val repository = contract.getReminderRepository()
                (repository as ReminderRepository).updateFavoriteSpaceCategoryNow(uuids as List<String>, ArrayList<String>())
            }

            onActionItemHandled(actionItem)
            WidgetUpdater.updateAllWidgets(context)

            ListUiUtils.animateImportant(recyclerView!!, selected as Set<Reminder>, contextItem, true)
            ActivityUiUtils.dispatchToast(context, ImportantMarkedToast(count))
            return true
        } else if (actionItem == R.id.selection_remove_important) {
            val count = selected.size
            AnalyticsHelper.logEventWithValue(context, screenId, R.string.sa_mark_important, "0", count.toLong())

            ListUiUtils.animateImportant(recyclerView!!, selected as Set<Reminder>, contextItem, false)
            val contract = presenter
            if (!selected.isEmpty()) {
                (contract.getListView() as ListFragment).setPendingUpdate()
                val uuids = selected.stream().map { ReminderRemoteMapper().apply(it) }.collect(Collectors.toList())
                val repository = contract.getReminderRepository()
                (repository as ReminderRepository).updateFavoriteSpaceCategoryNow(ArrayList<String>(), uuids as List<String>)
            }

            onActionItemHandled(actionItem)
            WidgetUpdater.updateAllWidgets(context)

            ActivityUiUtils.dispatchToast(context, ImportantRemovedToast(count))
            return true
        } else if (actionItem == R.id.selection_payment_sync) {
            AnalyticsHelper.logEvent(context, screenId, R.string.sa_syncable)
            val selectedList = ArrayList<Any?>(selected)
            val trashItems = selectedList.stream()
                .filter(GroupTypeNotTwoPredicate()).collect(Collectors.toList())
            // Encodes the two length checks as one number: 0 when neither matches, 1 for checklist
            // contents only, 2 for card contents only and 3 for both. Without a context it falls
            // back to 0.
            val checkListType = context?.run {
                val groups = selectedList.stream()
                    .filter(IsNotGroupTypeTwoPredicate())
                    .collect(Collectors.toList())
                val cards = selectedList.stream()
                    .filter(IsGroupTypeTwoPredicate())
                    .collect(Collectors.toList())

                val hasCheckListFile = if (groups.isNotEmpty()) {
                    val checkListFileMax = resources.getInteger(R.integer.select_category_bill_max_item_count)
                    // Grouped items are tested per reminder's contents list as a whole, against
                    // the limit from the bill resource.
                    groups.stream()
                        .map { (ListItemKeyFunction(this@ListFragment).apply(it) as Reminder?)?.getContents() }
                        .filter(NonNullListPredicate())
                        .anyMatch(TotalTextLengthPredicate(checkListFileMax))
                } else {
                    false
                }

                val hasTextCard = if (cards.isNotEmpty()) {
                    val textCardMax = resources.getInteger(R.integer.select_category_credit_card_max_item_count)
                    // Card items are flattened so that each contents entry is tested alone against
                    // the credit card resource limit.
                    cards.stream()
                        .map { (ListItemKeyFunction(this@ListFragment).apply(it) as Reminder?)?.getContents() }
                        .filter(NonNullListPredicate())
                        .flatMap(ListStreamFunction())
                        .anyMatch(TextLengthGreaterThanPredicate(textCardMax))
                } else {
                    false
                }

                return@run when {
                    (hasCheckListFile && hasTextCard) -> 3
                    hasTextCard -> 2
                    hasCheckListFile -> 1
                    else -> 0
                }
            } ?: 0

            Logger2.logInfo(TAG, "openSelectCategory checkListType:$checkListType")

            // A space id is passed only when every selected item maps to the same one. For
            // example, two items from different spaces give a set of size 2, and the id is null.
            val spaceIdSet = selected.stream().map(SpaceIdFunction()).collect(Collectors.toSet())
            val spaceId: String? = if (spaceIdSet.size == 1) spaceIdSet.iterator().next() as String? else null

            val isMultiSelect = selectedList.size > 1

            // When GroupTypeNotTwoPredicate keeps no item, only the alarm check applies; otherwise
            // the attachment, location and alarm checks run on the kept items, and the fifth flag
            // is true.
            if (trashItems.isEmpty()) {
                val hasAlarmOccasion = selectedList.stream().filter(IsContentsTypeTwoPredicate()).anyMatch(
                    HasAlarmOccasionPredicate()
                )

                ListUiUtils.openSelectCategory(requireActivity(), spaceId, isMultiSelect, false, false, false, hasAlarmOccasion, checkListType)
            } else {
                val hasAttachedFile = trashItems.stream().anyMatch(HasAttachedFilePredicate())
                val hasRepeatingReminder = trashItems.stream().anyMatch(LocationReminderFilter(1))
                val hasAlarmOccasion = trashItems.stream().anyMatch(HasAlarmOccasionPredicate())
                ListUiUtils.openSelectCategory(requireActivity(), spaceId, isMultiSelect, hasAttachedFile, true, hasRepeatingReminder, hasAlarmOccasion, checkListType)
            }
        } else if (actionItem == R.id.edit) {
            val labelResId = if (isFirstCompleted(selected)) R.string.sa_trash_edit else R.string.sa_edit
            AnalyticsHelper.logEvent(context, screenId, labelResId)
            // Only the first selected item is edited, so a multi-item edit acts on whichever item
            // the set yields first.
            selected.stream().findFirst().ifPresent(ReminderSelectionConsumer(this))
        }
        Logger2.logInfo(TAG, "onActionItemClicked " + resources.getResourceEntryName(actionItem))
        return false
    }

    /**
     * Only type 1 rows act, and the clicked row is wrapped as a one-item selection so the same
     * action code handles it.
     */
    open fun onContextMenuItem(item: MenuItem, listItem: ListItem): Boolean {
        return if (listItem.listType == 1) {
            onActionItemClicked(item.itemId, Collections.singleton(listItem as Reminder))
        } else false
    }

    /**
     * The casts need the host to be a BaseListActivity. The menu providers are swapped, the
     * deferred-update flag is dropped, and the scroll badge is refreshed after the 400ms swap
     * animation.
     */
    open fun enableSelectionMode() {
        listHost?.run {
            onNewReminderRequested()
            (listHost as BaseListActivity).animateMenuSwap(selectionRunnable, this@ListFragment, this@ListFragment)
            (listHost as BaseListActivity).setMenuState(false, true)
        }

        recyclerSelectionHelper.isPendingUpdate = false
        ListUiUtils.animateCancelMultiSelect(recyclerView)
        uiHandler.postDelayed(ScrollBadgeRunnable(this@ListFragment), 400L)
    }

    override fun getPositionOf(item: ListItem): Int = getItemType(item)

    open fun onItemCountChanged(count: Int) {}

    /**
     * Handles only request 1020 with RESULT_OK (-1) and data. "complete" needs no work; "copy"
     * restores the reminder named by the uuid extra, and returns true even when that extra is
     * missing.
     */
    open fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode != 1020 || resultCode != -1 || data == null) {
            return false
        }

        val action = data.action
        if ("complete" == action) {
            return true
        }
        if ("copy" == action) {
            val originUuid = data.getStringExtra("uuid")
            val isDeleted = data.getBooleanExtra("is_trash", false)
            if (originUuid != null) {
                presenter.restoreReminder(originUuid, isDeleted)
            }
            return true
        }
        return false
    }

    /**
     * Reverses enableSelectionMode: the fragment's own provider comes back and the menu state
     * flags are swapped back.
     */
    open fun disableSelectionMode() {
        (listHost as BaseListActivity).animateMenuSwap(this@ListFragment, selectionRunnable, this@ListFragment)
        (listHost as BaseListActivity).setMenuState(true, false)

        uiHandler.postDelayed(ScrollBadgeRunnable(this@ListFragment), 400L)
    }

    /**
     * With mMenu cleared, updateOptionsMenu falls back to invalidateOptionsMenu until onCreateMenu
     * or onPrepareMenu stores a menu again.
     */
    final override fun onMenuClosed(menu: Menu) {
        Logger2.logInfo(TAG, "onMenuClosed ")
        mMenu = null
    }

    /**
     * Outside selection mode nothing is deferred, so list updates apply at once.
     */
    fun setPendingUpdate() {
        if (multiSelectHelper.isSelectionMode) {
            recyclerSelectionHelper.isPendingUpdate = true
        }
    }

    /**
     * These overrides hand the padding fields computed in updateLayoutInsets to the adapter's
     * rows, one field per getter.
     */
    final override fun getBindingPosition(): Int { return paddingBottom }

    final override fun getDefaultMarginDpAlt() = paddingStart
    final override fun getDefaultMarginDpAlt2() = paddingTop
    final override fun getDefaultMarginDpBase() = paddingEnd
    /**
     * The index tip is on only when there are reminders and BooleanConverter does not disable it
     * for the current sort type.
     */
    override fun isMultiSelect() = reminderCount > 0 && !BooleanConverter.isIndexTipDisabled(getListType())

    fun postToUiHandler(runnable: Runnable) {
        uiHandler.post(runnable)
    }

    /**
     * Debounces reloads: any queued message is dropped before the new one is sent. For example,
     * calls at 0ms and 100ms with 150ms each leave a single refresh at 250ms. While not resumed
     * the delay becomes two seconds, and onResume shortens it.
     */
    fun postListUpdate(delay: Long) {
        var postDelay = delay
        if (!isResumed) {
            postDelay = 2000L
        }
        if (uiHandler.hasMessages(REMINDER_LIST_MSG_WHAT)) {
            uiHandler.removeMessages(REMINDER_LIST_MSG_WHAT)
        }
        Logger2.logDebug(TAG, "postListUpdate $postDelay")
        uiHandler.sendMessageDelayed(uiHandler.obtainMessage(REMINDER_LIST_MSG_WHAT), postDelay)
    }

    /**
     * Dismisses the load dialog through the parent manager, which is only usable while added, then
     * recomputes the list state.
     */
    fun removeLoadDataDialog() {
        if (!isAdded) {
            Logger2.logError(TAG, "cannot removeLoadDataDialog")
            return
        }
        ProgressDialogFragment.dismiss(parentFragmentManager)
        updateListState()
    }

    /**
     * Long-press entry point. A null item, or a type other than 1 and 16, returns false. Otherwise
     * drag selection starts, and either selection mode begins with that row (or with a callback
     * row's reminders) or an unselected row is checked; an already selected row still returns
     * true.
     */
    final override fun canSwipe(holder: ReminderViewHolder, item: ListItem?): Boolean {
        if (item == null) {
            Logger2.logError(TAG, "cannot getItem with longClick ${getAdapter().items.size}")
            return false
        }

        val itemType = item.listType

        val helper = multiSelectHelper
        if (itemType == 1) {
            val reminder = item as Reminder
            val selectedSet = Collections.singleton(reminder)
            recyclerView!!.seslStartLongPressMultiSelection()
            if (!helper.isSelectionMode) {
                startMultiSelection(selectedSet)
                return true
            } else if (!helper.isSelected(reminder)) {
                onItemAnimated(reminder, holder, true)
                return true
            }
        } else {
            if (item.listType != 16) {
                return false
            }
            val callbackReminder = item as CallbackReminder
            val list = callbackReminder.reminders
            recyclerView!!.seslStartLongPressMultiSelection()
            if (!helper.isSelectionMode) {
                startMultiSelection(list)
                return true
            } else if (!helper.isSelected(callbackReminder)) {
                onItemAnimated(callbackReminder, holder, true)
            }
        }

        return true
    }

    /**
     * commitNowAllowingStateLoss removes the dialog at once, even after the state has been saved,
     * so it cannot stay on screen over the refreshed list.
     */
    fun removeTrashRestoreDialog() {
        if (!isAdded) {
            Logger2.logError(TAG, "cannot removeTrashRestoreDialog")
            return
        }
        val manager = parentFragmentManager
        val fragment = manager.findFragmentByTag("TrashRestoreProgressDialogFragment")

        Logger2.logInfo("TrashRestoreProgressDialogFragment", "remove $fragment")
        fragment?.let {
            manager.beginTransaction().remove(it).commitNowAllowingStateLoss()
        }
        updateListState()
    }

    /**
     * Rows without an attachment list do nothing. Double taps within 600ms are ignored, and every
     * attachment's absolute image path goes to the viewer as a list.
     */
    final override fun onReminderClicked(reminder: Reminder?) {
        val attachments = reminder?.attachedFileList
        Logger2.logInfo(TAG, "onClickImage ${ListUtils.isEmpty(attachments)}")
        attachments?.run {
            AnalyticsHelper.logEventWithDetail(screenId, R.string.sa_card_detail, context,
                CardDataUtils.getCardTypeCode(9))
            val gravity = MarginHelper.getPopOverGravity(activity, touchPoint)
            if (FeatureUtils2.isTabletUi(context)) {
                // A null detail intent closes the open detail pop-over.
                listHost!!.onActivityResultHandled(null, false)

            }

            val currentActivity = activity
            if (!ClickGuard.isDoubleClick(600L)) {
                val intent = Intent(currentActivity, ImageViewerActivity::class.java)
                intent.putExtra("image_path", true)
                val paths = ArrayList<String>()
                for (file in this as List<AttachedFile>) {
                    paths.add(file.getAbsoluteImagePath(currentActivity!!))
                }
                intent.putStringArrayListExtra("extra_image_path_list", paths)
                Optional.ofNullable(currentActivity).ifPresent(ActivityIntentLauncher(gravity, intent))
            }
        }
    }

    /**
     * Opens the add screen for the reminder with the card type that AddViewTypeResolver.resolve
     * gives for mode 1; any showing snackbar or toast is dismissed first so it does not cover the
     * pop-over.
     */
    override fun onReminderSelected(reminder: Reminder) {
        if (activity != null && recyclerView != null) {
            dismissSnackBar()
            val launchView = MarginHelper.getPopOverGravity(activity, touchPoint)
            val cardType = ReminderDetailViewHolder.resolve(reminder, 1)
            ListUiUtils.openAddReminder(requireActivity(), reminder.uuid, null, cardType, launchView, false, false, null)
        } else {
            Logger2.logError(TAG, "cannot showReminderDetailView " + reminder.uuid)
        }
    }

    /**
     * The analytics event carries the card's type code, and the card details screen opens only
     * while the fragment has an activity.
     */
    fun showReminderDetailAppCard(cardData: CardData) {
        Logger2.logInfo(TAG, "showReminderDetailAppCard " + cardData.cardType)

        if (activity != null) {
            AnalyticsHelper.logEventWithDetail(screenId, R.string.sa_card_detail, context, CardDataUtils.getCardTypeCode(cardData.cardType))
            CardDataUtils.startCardDetailsActivity(activity as Activity, cardData, false)
        } else {
            Logger2.logError(TAG, "failed to showReminderDetailAppCard")
        }
    }

    /**
     * Unlike the detail path it passes card type 0 and the edited label, so the add screen opens
     * with that text.
     */
    open fun showReminderEditWebCard(reminder: Reminder, label: String?) {
        val currentActivity = activity
        if (currentActivity != null && recyclerView != null) {
            dismissSnackBar()
            val launchView = MarginHelper.getPopOverGravity(currentActivity, touchPoint)
            ListUiUtils.openAddReminder(currentActivity, reminder.uuid, null, 0, launchView, false, false, label)
        } else {
            Logger2.logError(TAG, "cannot showReminderEditWebCard " + reminder.uuid)
        }
    }

    /**
     * Does nothing when not added, and then the runnable is never run. Turning the animator off
     * removes any earlier restore callback before reposting it, so repeated calls keep animations
     * off until 600ms after the last one.
     */
    open fun sortAndSubmit(list: List<*>?, disableAnimator: Boolean, runnable: Runnable?) {

        if (isAdded) {
            if (disableAnimator) {
                val view = recyclerView!!
                val restoreRunnable = view.restoreAnimatorRunnable
                view.removeCallbacks(restoreRunnable)
                view.itemAnimator = null
                view.postDelayed(restoreRunnable, 600L)
            }
            listSorter!!.sort(this, list, getSortHelper(), ListUpdateConsumer(this, runnable) as java.util.function.Consumer<List<ListItem>>)
        }
    }

    /**
     * Selection starts only once, and every bound holder switches to its selection look. The
     * deferred-update flag is cleared even when selection was already on.
     */
    open fun enterMultiSelection(collection: Collection<*>?) {
        val helper = multiSelectHelper
        if (!helper.isSelectionMode) {
            helper.start(collection)
            ListUiUtils.forEachViewHolder(recyclerView, SelectionConsumer())
            listHost!!.onLoadStart()
        }

        recyclerSelectionHelper.isPendingUpdate = false
    }

    /**
     * An empty list cannot enter selection mode.
     */
    fun startMultiSelection(collection: Collection<*>?) {
        if (reminderCount == 0L) {
            Logger2.logInfo(TAG, "not startMultiSelection because there is no reminder")
            return
        }
        enterMultiSelection(collection)
    }

    /**
     * The toolbar shows unless the last item is fully on screen above it. For example, a last row
     * at screen y 1500 with measured height 200, padding bottom 20 and 30px extra for ItemHolder
     * ends at 1650; a toolbar value of 1600 is less, so the toolbar shows. A last row without a
     * laid-out holder hides it.
     */
    open fun updateFloatingBottomVisibility() {
        val list = recyclerView ?: return
        val layoutManager = list.layoutManager as LinearLayoutManager? ?: return
        val lastItemPosition = layoutManager.findLastVisibleItemPosition()
        if (lastItemPosition == adapter!!.items.size - 1) {
            val viewHolder = recyclerView!!.findViewHolderForAdapterPosition(lastItemPosition)
            viewHolder?.let { holder ->
                val location = IntArray(2)
                holder.itemView.getLocationOnScreen(location)
                val floatingTop = floatingHost!!.floatingToolbarHeight
                val padding = (if (holder is ItemHolder) DisplayUtils.dpToPx(
                    10
                ) else 0)
                val itemBottom = holder.itemView.measuredHeight + location[1] - holder.itemView.paddingBottom - padding
                if (floatingTop < itemBottom) {
                    floatingHost!!.onToolbarVisibilityChanged(true)
                    return
                }
            }
            floatingHost!!.onToolbarVisibilityChanged(false)
        } else {
            floatingHost!!.onToolbarVisibilityChanged(true)
        }
    }

    /**
     * Outside selection mode the select-all request is ignored.
     */
    override fun setAllSelected(selected: Boolean) {
        if (multiSelectHelper.isSelectionMode) {
            multiSelectHelper.selectAll(selected)
        }
    }

    /**
     * Any queued debounced reload is dropped because this refresh runs now. A queued snackbar not
     * yet shown is posted, after 500ms when ActivityUiUtils asks for a delay, otherwise at once.
     */
    override fun refresh() {
        uiHandler.removeMessages(REMINDER_LIST_MSG_WHAT)
        recyclerView!!.visibility = View.VISIBLE
        updateListState()

        context?.let {
            val snackBar = snackBarQueue
            if (snackBar != null && !snackBar.isShown()) {
                Logger2.logInfo(TAG, "consumePendingSnackBar")
                uiHandler.removeCallbacks(snackBarRunnable)
                val delay = if (ActivityUiUtils.shouldDelaySnackBar(it)) 500L else 0L
                uiHandler.postDelayed(snackBarRunnable, delay)
            }
        }

        uiHandler.postDelayed(ScrollBadgeRunnable(this@ListFragment), 400L)
    }

    /**
     * Recomputes the four padding fields from the window insets and the tablet scale. In high
     * contrast the bottom inset is dropped. Rows rebind only when a padding changed, and both the
     * recycler inset consumer and the host's onInsetsUpdated run on every call.
     */
    open fun updateLayoutInsets(insets: Insets?) {
        if (!isAdded) {
            return
        }
        var changedInsets = insets

        if (activity != null && insets != null && FeatureUtils2.isHighContrastTheme(requireContext())) {
            changedInsets = Insets.of(insets.left, insets.top, insets.right, 0)
        }

        var isDiffPadding = false
        val horizontalPadding = MarginHelper.getHorizontalMargin(requireActivity(), 1f - MarginHelper.getTabletScaleFactor(activity), changedInsets)
        val ctx = context
        // On tablets outside desktop mode, start and top padding follow the side margin and the
        // snackbar sits flush at the bottom. Elsewhere they are fixed at 10dp (14dp top for the
        // main list in high contrast), and the snackbar margin takes the side margin minus 10dp.
        if (FeatureUtils2.isTabletUi(ctx) && !DesktopModeUtils.isInDesktopMode(ctx)) {
            val mSnackBarLayout = requireActivity().findViewById<View>(R.id.snackbar_layout)
            mSnackBarLayout?.run { MarginHelper.applyMarginParams(this) { (it as ViewGroup.MarginLayoutParams).bottomMargin = 0 } }
            if (paddingStart != horizontalPadding || paddingTop != horizontalPadding) {
                isDiffPadding = true
                paddingTop = horizontalPadding
                paddingStart = horizontalPadding
            }
        } else {
            paddingStart = DisplayUtils.dpToPx(10)
            paddingTop = if (FeatureUtils2.isHighContrastTheme(requireContext())) {
                if (this is MainListFragment) DisplayUtils.dpToPx(14) else DisplayUtils.dpToPx(10)
            } else {
                DisplayUtils.dpToPx(10)
            }
            val bottomMargin = horizontalPadding - DisplayUtils.dpToPx(10)
            val mSnackBarLayout = requireActivity().findViewById<View>(R.id.snackbar_layout)
            mSnackBarLayout?.run { MarginHelper.applyMarginParams(this) { (it as ViewGroup.MarginLayoutParams).bottomMargin = bottomMargin } }
        }

        val bottomPadding = MarginHelper.getHorizontalMargin(requireActivity(), MarginHelper.getTabletScaleFactor(activity), changedInsets)

        if (paddingEnd != bottomPadding || paddingBottom != bottomPadding) {
            isDiffPadding = true
            // paddingEnd never drops below 14dp on the main list or 10dp elsewhere. For example, a
            // bottom margin of 20px at density 3 gives paddingEnd 42px while paddingBottom stays
            // 20px.
            paddingEnd = Math.max(if (this is MainListFragment) DisplayUtils.dpToPx(14) else DisplayUtils.dpToPx(10), bottomPadding)
            paddingBottom = bottomPadding
        }

        Optional.ofNullable(recyclerView).ifPresent(RecyclerInsetConsumer(this, 1))
        listHost!!.onInsetsUpdated()
        if (isDiffPadding) {
            Optional.ofNullable(adapter).ifPresent(DataSetChangeConsumer())
        }
    }

    /**
     * Same as onReminderSelected except that the resolver gets mode 0 and the seventh flag is
     * true.
     */
    open fun onReminderDetailRequested(reminder: Reminder) {
        if (activity != null && recyclerView != null) {
            dismissSnackBar()
            val launchView = MarginHelper.getPopOverGravity(activity, touchPoint)
            val cardType = ReminderDetailViewHolder.resolve(reminder, 0)
            ListUiUtils.openAddReminder(requireActivity(), reminder.uuid, null, cardType, launchView, false, true, null)
        } else {
            Logger2.logError(TAG, "cannot showReminderDetailView " + reminder.uuid)
        }
    }

    /**
     * The host must be a FloatingLayoutActivity. For example, a layout height of 180 with a 60px
     * window inset gives 120; a navigation bar of 140 wins, and the result is list_bottom_margin
     * plus 140.
     */
    override fun getReorderMode(): Int {
        val host = floatingHost as FloatingLayoutActivity
        val layout = host.bottomLayout
        var offset = 0
        if (layout != null) {
            // The offset is the floating layout's height less the window inset it already holds.
            // The larger of that offset and the navigation bar height is added to the fixed list
            // bottom margin.
            offset = layout.getLayoutHeight(0) - layout.getWindowBottomInset()
        }
        val max = Math.max(offset, ActivityUiUtils.getNavigationBarHeight(activity))
        return resources.getDimensionPixelOffset(R.dimen.list_bottom_margin) + max
    }

    /**
     * Only reminders can be selected, and only while selection mode is on.
     */
    override fun isItemSelectable(item: ListItem?): Boolean {
        if (item is Reminder) {
            val helper = multiSelectHelper
            if (helper.isSelectionMode) {
                return helper.isSelected(item)
            }
        }
        return false
    }

    /**
     * The folder name is read from the "common" preferences only when sync is enabled; an empty
     * name shows no banner. A reload is scheduled in every case, including when the context is
     * missing.
     */
    open fun showGarroVoProgress() {
        Logger2.logInfo(TAG, "showGraphSyncingProgress")
        if (context == null) {
            Logger2.logError(TAG, "failed to show syncingGraph")
        } else {
            var name: String? = ""
            context?.run {
                if (FeatureUtils2.isSyncEnabled(this)) {
                    val sharedPref = getSharedPreferences("common", Context.MODE_PRIVATE)
                    name = sharedPref.getString("graph_sync_folder_name", "")
                }
            }
            if (!TextUtils.isEmpty(name)) {
                val listAdapter = getAdapter()
                val ctx = context
                val folderName = name
                if (ctx != null && folderName != null) {
                    listAdapter.updateSyncProgress(
                        ctx.getString(R.string.syncing_graph_folder, folderName),
                        MessageType.SYNC_GRAPH,
                        SyncState.SYNCING,
                        true
                    )
                } else {
                    Logger2.logError("ListAdapter", "cannot showSyncingGraphProgress")
                }
                uiHandler.removeCallbacks(syncProgressRunnable)
                uiHandler.postDelayed(syncProgressRunnable, 2000L)
            }
        }

        postListUpdate(2000L)
    }

    /**
     * The transient toast is cancelled even when no snackbar is showing, so nothing stays on top
     * of the screen that opens next.
     */
    fun dismissSnackBar() {
        val snackBar = snackBarQueue
        if (null != snackBar && snackBar.isShown()) {
            snackBarQueue!!.dismiss()

        }

        TransientUiUtils.cancelToast()
    }

    /**
     * Deletes only after checking that the confirmed dialog matches the data. For example, size 3
     * with three selected reminders whose uuids equal the returned list deletes the selection.
     * Otherwise the uuids are looked up among all adapter items, and those are deleted when their
     * count equals size; any other case is only logged.
     */
    final override fun onFragmentResult(requestKey: String, result: Bundle) {
        if ("DeleteConfirmDialogFragment" == requestKey && result.getBoolean("confirmed")) {
            val size: Int = result.getInt("size")
            val uuidList: ArrayList<String>? = result.getStringArrayList("uuidList")

            val converted = multiSelectHelper.getSelectedReminders()
            if (size == converted.size) {
                // A result without a uuid list counts as matching when the sizes agree.
                val isVerifiedList = if (uuidList == null) {
                    true
                } else {
                    val uuidSet = HashSet(uuidList)
                    (converted.stream().map { ReminderRemoteMapper().apply(it) }.collect(Collectors.toSet<Any?>()) as Set<*>) == uuidSet
                }
                if (isVerifiedList) {
                    presenter.deleteReminders(converted as Set<Reminder?>)
                    clearMultiSelect()
                    return
                }
            }

            val set = if (!uuidList.isNullOrEmpty()) {
                val uuidSet = HashSet(uuidList)

                getAdapter().allItems.stream()
                    .filter(ListSearchFilter(uuidSet, 1))
                    .collect(Collectors.toSet())
            } else {
                Collections.EMPTY_SET
            }

            if (size == set.size) {
                presenter.deleteReminders(set as Set<Reminder?>)
                clearMultiSelect()
                return
            }

            Logger2.logError(TAG, "error while confirming delete:$size ${converted.size}")
        }
    }

    /**
     * Only the debounced reload message is consumed; any other message goes back to the Handler as
     * unhandled.
     */
    override fun handleMessage(msg: Message): Boolean {
        if (msg.what == REMINDER_LIST_MSG_WHAT) {
            presenter.refresh()
            return true
        }
        return false
    }

    /**
     * Checks or unchecks a type 1 row and keeps the uuid set in step, adding or removing only when
     * the state really changes. The analytics event reads the holder's checked state after the
     * update.
     */
    override fun onItemAnimated(item: ListItem, holder: RecyclerView.ViewHolder, checked: Boolean) {
        if (holder is CheckableItem) {
            val checkableItem = holder
            if (item.listType == 1) {
                checkableItem.setChecked(checked)
                val reminder = item as Reminder
                val helper = multiSelectHelper
                val uuidSet = helper.selectedUuids
                if (checked && !helper.isSelected(reminder)) {
                    uuidSet.add(reminder.uuid)
                } else if (!checked && helper.isSelected(reminder)) {
                    uuidSet.remove(reminder.uuid)
                }
                helper.refresh()
                val ctx = context
                val labelId: Int = if (reminder.isCompleted) R.string.sa_select_completed_reminder else R.string.sa_select_reminder
                AnalyticsHelper.logEventWithDetail(screenId, labelId, ctx, if (checkableItem.isChecked()) "1" else "0")
            }
        } else {
            Logger2.logError(TAG, "cannot handleItemClickedOnMultiSelect")
        }
    }

    /**
     * Reports selection mode, the same value that showPressed and isMoreAction give.
     */
    final override fun isPremium(): Boolean {
        return multiSelectHelper.isSelectionMode
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is MainListPresenter) {
            listHost = context
        }

        if (context is FloatingToolbarAware) {
            floatingHost = context
        }
    }

    /**
     * Paddings depend on screen size and theme, so they are recomputed and every row is rebound.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        invalidateView(true)
        Optional.ofNullable(adapter).ifPresent(DataSetChangeConsumer())
    }

    /**
     * With a selection the action applies to all selected reminders; otherwise it applies to
     * contextItem, which onCreateContextMenu must have set or the !! throws.
     */
    final override fun onContextItemSelected(item: MenuItem): Boolean {
        val helper = multiSelectHelper
        if (helper.selectedUuids.size > 0) {
            onActionItemClicked(item.itemId, helper.getSelectedReminders())
        } else {
            onContextMenuItem(item, contextItem!!)
        }
        return true
    }

    /**
     * The restore dialog result listener is bound to the fragment's own lifecycle, so it outlives
     * view recreation, unlike the delete confirm listener bound in onViewCreated.
     */
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        parentFragmentManager.setFragmentResultListener(
            "TrashRestoreProgressDialogFragment.REQUEST_KEY", this, TrashRestoreResultListener(this)
        )
    }

    /**
     * Builds the menu either for the whole selection or for the long-pressed row. contextItem is
     * reset first so a stale row is never acted on.
     */
    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        contextItem = null

        val helper = multiSelectHelper
        if (helper.selectedUuids.size > 0) {
            val trashList = helper.getSelectedReminders()
            val ctx = context
            val isFirstCompleted = isFirstCompleted(trashList)
            MenuInflater(ctx).inflate(R.menu.list_context_menu, menu)
            if (isFirstCompleted) {
                menu.findItem(R.id.selection_share).isVisible = false
                menu.findItem(R.id.selection_mark_important).isVisible = false
                menu.findItem(R.id.selection_remove_important).isVisible = false
                menu.findItem(R.id.selection_payment_sync).isVisible = false

                menu.findItem(R.id.edit).isVisible = trashList.size == 1
                return
            }
            // Each selected reminder is mapped by ItemStatusFunction and by FavoriteFunction, and
            // the menu follows whether those sets are exactly {2} or {1} or contain 2. For
            // example, three items all mapping to 2 show delete and hide edit, because edit needs
            // exactly one item.
            val favoriteSet = trashList.stream().map { ItemStatusFunction().apply(it) }.collect(Collectors.toSet<Any?>()) as Set<Any?>
            val typeMoveSet = trashList.stream().map { FavoriteFunction().apply(it) }.collect(Collectors.toSet<Any?>()) as Set<Any?>
            val onlyCompleteSelected = favoriteSet.size == 1 && favoriteSet.contains(2)
            val containsCompleted = favoriteSet.contains(2)
            val onlyReminderSelected = typeMoveSet.size == 1 && typeMoveSet.contains(1)

            menu.findItem(R.id.selection_delete).isVisible = onlyCompleteSelected
            menu.findItem(R.id.edit).isVisible = onlyCompleteSelected && trashList.size == 1
            menu.findItem(R.id.selection_mark_important).isVisible = !containsCompleted && !onlyReminderSelected
            menu.findItem(R.id.selection_remove_important).isVisible = !containsCompleted && onlyReminderSelected
            menu.findItem(R.id.selection_payment_sync).isVisible = !containsCompleted
            menu.findItem(R.id.selection_share).isVisible = !containsCompleted
            return
        }

        // Without a selection the menu is built for the row holding the view; rows of any type
        // other than 1 get an empty menu.
        val holder = recyclerView!!.findContainingViewHolder(v)
        val itemPos = holder?.bindingAdapterPosition ?: -1
        if (itemPos > -1) {
            val item = getAdapter().items.getOrNull(itemPos) as ListItem?
            contextItem = item
            // Trash rows keep only delete, move and edit in the menu.
            val isOngoingTrash = item is TrashItem
            val type = contextItem?.listType ?: -1

            val inflater = MenuInflater(context)
            if (type == 1) {
                inflater.inflate(R.menu.list_context_menu, menu)
                if (isOngoingTrash) {
                    menu.findItem(R.id.selection_share).isVisible = false
                    menu.findItem(R.id.selection_mark_important).isVisible = false
                    menu.findItem(R.id.selection_remove_important).isVisible = false
                    menu.findItem(R.id.selection_payment_sync).isVisible = false
                    return
                }

                val remindItem = item as Reminder
                val onlyCompleteSelected = remindItem.isCompleted
                val favoriteSelected = remindItem.favorite == 1
                menu.findItem(R.id.selection_delete).isVisible = onlyCompleteSelected
                menu.findItem(R.id.edit).isVisible = onlyCompleteSelected
                menu.findItem(R.id.selection_mark_important).isVisible = !onlyCompleteSelected && !favoriteSelected
                menu.findItem(R.id.selection_remove_important).isVisible = (!onlyCompleteSelected && favoriteSelected)
                menu.findItem(R.id.selection_payment_sync).isVisible = !onlyCompleteSelected
                menu.findItem(R.id.selection_share).isVisible = !onlyCompleteSelected
            }
        }
    }

    /**
     * getLayoutResId lets subclasses change the layout; views are wired in initViews before the
     * root is returned.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val layoutId = getLayoutResId()
        val root = inflater.inflate(layoutId, container, false)
        initViews(root)
        return root
    }

    /**
     * Clearing the trash repository's disposables ends any restore still running, and clearing the
     * handler drops pending reloads so presenter.refresh is not called after destruction.
     */
    override fun onDestroy() {
        super.onDestroy()
        uiHandler.removeCallbacksAndMessages(null)
        val repository = presenter.getTrashRepository2() as TrashRepository
        Logger2.logInfo("TrashRepository", "restore canceled")
        repository.disposables.clear()
    }

    /**
     * Tears down what initViews and getAdapter built, in order: the observer stops first so no
     * reload lands mid-teardown, the adapter is detached and its callback, category and preloader
     * cleared, and the sort job is cancelled before super runs.
     */
    override fun onDestroyView() {
        ListUiUtils.unregisterContentObserver2(context, contentObserver)
        contentObserver = null

        disposable?.dispose()
        recyclerView?.adapter = null
        val listAdapter = adapter
        if (listAdapter != null) {
            listAdapter.preloader?.clear()
            listAdapter.listCallback = null
            listAdapter.category = null
            adapter = null
        }
        recyclerSelectionHelper.release()
        listSorter?.job?.cancel(null)

        super.onDestroyView()
    }

    /**
     * Both hosts are dropped so a detached fragment holds no reference to its activity.
     */
    override fun onDetach() {
        super.onDetach()
        listHost = null
        floatingHost = null
    }

    /**
     * Window size changes alter the layout, so the list refresh waits for the next global layout
     * pass.
     */
    final override fun onMultiWindowModeChanged(inMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(inMultiWindowMode)

        ViewUtils.runOnGlobalLayout(recyclerView, ListRefreshRunnable(this))
    }

    /**
     * Resets the touch anchor and the double-click guard. A reload queued while paused (delayed
     * two seconds by postListUpdate) is swapped for one 150ms later, after the adapter's fetch
     * caches are cleared.
     */
    override fun onResume() {
        super.onResume()
        touchPoint.set(-1, -1)
        ClickGuard.lastClickTime = 0L

        updateLayoutInsets(null)

        if (!uiHandler.hasMessages(REMINDER_LIST_MSG_WHAT)) {
            return
        }

        Logger2.logInfo(TAG, "consumePendingListUpdate")
        uiHandler.removeMessages(REMINDER_LIST_MSG_WHAT)
        val cache = adapter!!.fetchCache
        cache.primaryCache.clear()
        cache.secondaryCache.clear()
        cache.extraCache.clear()
        postListUpdate(150L)
    }

    /**
     * Each selected uuid is split into its two 64-bit halves in parallel arrays. If any entry does
     * not parse as a UUID, neither array is written, so the selection itself is lost while the
     * mode and select-all flags are kept.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("pending", recyclerSelectionHelper.isPendingUpdate)
        val helper = multiSelectHelper
        val selectedUuids = helper.selectedUuids
        outState.putBoolean("isMultiSelect", helper.isSelectionMode)
        if (helper.isSelectionMode) {
            val checkBox = (helper.callback as BaseListActivity).selectAllCheckBox
            outState.putBoolean("isAllChecked", checkBox != null && checkBox.isChecked)
            if (!selectedUuids.isEmpty()) {
                val list = ArrayList<Any?>(selectedUuids)
                val size = list.size
                LogUtils.logCount(size, "onSaveInstanceState ", "ListFragment:MultiSelectionHelper")
                val mostBits = LongArray(size)
                val leastBits = LongArray(size)
                try {
                    for (i in 0 until size) {
                        val uuid = UUID.fromString(list[i] as String)
                        mostBits[i] = uuid.mostSignificantBits
                        leastBits[i] = uuid.leastSignificantBits
                    }
                    outState.putLongArray("most_bits", mostBits)
                    outState.putLongArray("least_bits", leastBits)
                } catch (e: Exception) {
                    Logger2.logWarning("ListFragment:MultiSelectionHelper", "[onSaveInstanceState] failed: $e")
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentFragmentManager.setFragmentResultListener("DeleteConfirmDialogFragment", viewLifecycleOwner, this)
    }

    /**
     * Restores the deferred-update flag, selection mode and select-all state, then rebuilds uuid
     * strings from the two arrays. Arrays of different lengths are logged and nothing is restored;
     * on success the helper's hideRunnable runs 500ms later.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            recyclerSelectionHelper.isPendingUpdate = savedInstanceState.getBoolean("pending")
            val helper = multiSelectHelper
            val selectedUuids = helper.selectedUuids
            if (!helper.isSelectionMode && savedInstanceState.getBoolean("isMultiSelect", false)) {
                helper.start(null)
            }
            if (savedInstanceState.getBoolean("isAllChecked", false)) {
                (helper.callback as BaseListActivity).setSelectAllState(true, true)
            }
            if (savedInstanceState.containsKey("most_bits")) {
                val list = ArrayList<String>()
                val mostBits = savedInstanceState.getLongArray("most_bits")
                val leastBits = savedInstanceState.getLongArray("least_bits")
                if (mostBits != null && leastBits != null && mostBits.size == leastBits.size) {
                    for (i in mostBits.indices) {
                        list.add(UUID(mostBits[i], leastBits[i]).toString())
                    }
                    selectedUuids.clear()
                    selectedUuids.addAll(list)
                    Logger2.logInfo("ListFragment:MultiSelectionHelper", "onRestoreInstanceState " + selectedUuids.size)
                    helper.handler.postDelayed(helper.hideRunnable, 500L)
                    return
                }
                Logger2.logError(
                    "ListFragment:MultiSelectionHelper",
                    "wrong significant onRestoreInstanceState " + (leastBits?.size ?: -1)
                )
                return
            }
            Logger2.logWarning("ListFragment:MultiSelectionHelper", "[onRestoreInstanceState] bits not found")
        }
    }

    /**
     * Clicks are ignored while a drag selection runs, and only type 1 rows open.
     */
    override fun onItemViewClicked(item: ListItem?, view: View) {
        Logger2.logInfo(TAG, "onViewHolderClick $view")
        val ctx = context
        if (item == null || recyclerView!!.isSelecting || ctx == null) {
            Logger2.logError(TAG, "cannot handle onViewHolderClick " + item + " " + Objects.nonNull(ctx))
            return
        }
        if (item.listType == 1) {
            val reminder = item as Reminder
            ListUiUtils.handleReminderClicked(screenId, presenter, reminder, view)
        }
    }

    /**
     * Subclasses may return another loader; sortAndSubmit uses whichever one initViews stored.
     */
    open fun createSorter(): SuspendingListTask {
        return SortedReminderLoader()
    }

    final override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        getAdapter().onOffsetChanged(appBarLayout, verticalOffset)
    }

    /**
     * The sort type stored under the empty key drives both isMultiSelect and isSelectionEnabled.
     */
    override fun getListType(): Int {
        return getSortHelper().getSortingType("")
    }

    /**
     * Menu host clicks go through the fragment's options handling so subclasses handle both in one
     * place.
     */
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        Logger2.logInfo(TAG, "onMenuItemSelected")
        return onOptionsItemSelected(menuItem)
    }

    fun clearMultiSelect() {
        multiSelectHelper.stop()
    }

    /**
     * The trash menu is used only when a selection exists and its first item passes
     * isFirstCompleted.
     */
    open fun getMenuLayoutRes(trash: HashSet<*>?): Int {
        return if (trash != null && isFirstCompleted(trash)) R.menu.trash_menu_multi_select else R.menu.main_menu_multi_select
    }

    /**
     * The menu is cached for updateOptionsMenu, which prepares it in place instead of rebuilding
     * it.
     */
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        Logger2.logInfo(TAG, "onCreateMenu")
        mMenu = menu
        onCreateOptionsMenu(menu, menuInflater)
    }

    override fun onPrepareMenu(menu: Menu) {
        BooleanLogUtils.appendBooleanLog(TAG, StringBuilder("onPrepareMenu "), multiSelectHelper.isSelectionMode)
        mMenu = menu
    }

    /**
     * Hosts other than AppBarListActivity and SearchListActivity have no app bar here, so the call
     * does nothing. When expanded the bar stays lifted; when collapsed it lifts on scroll.
     */
    final override fun onExpandChanged(isExpand: Boolean) {
        val appBarLayout = (listHost as? AppBarListActivity)?.appBarLayout ?: (listHost as? com.samsung.android.app.reminder.ui.list.search.SearchListActivity)?.appBarLayout
        if (appBarLayout != null) {
            appBarLayout.isLiftOnScroll = !isExpand
            appBarLayout.setLifted(isExpand)
        }
    }

    /**
     * Search screens and missing contexts get a no-op preloader, other screens one that builds row
     * holders in the background. Stable ids let RecyclerView match rows across updates, and three
     * preload calls are made at once.
     */
    fun getAdapter(): ListAdapter2 {
        if (adapter == null) {
            val isSearch = this is SearchListFragment
            // Single-threaded background dispatcher for the view holder preloader
            val dispatcher = Dispatchers.IO.limitedParallelism(1)
            val ctx = context
            val preloader: ViewHolderPreloader = if (ctx != null && !isSearch) {
                ReminderRowPreloader(ctx, lifecycleScope, dispatcher)
            } else {
                NoopPresenter()
            }

            val listAdapter = ListAdapter2(this, this, false, preloader)
            adapter = listAdapter
            listAdapter.setHasStableIds(true)

            listAdapter.preloader?.run {
                for (i in 0 until 3) {
                    preload(recyclerView)
                }
            }
        }
        return adapter!!
    }

    /**
     * Selection is offered only for sort types 4 and 14.
     */
    override fun isSelectionEnabled(): Boolean {
        val type: Int = getListType()
        return type == 4 || type == 14
    }

    open fun getLayoutResId(): Int {
        return getLayoutId()
    }

    /**
     * REMINDER_LIST_MSG_WHAT is the one message code used for debounced reloads, shared by
     * postListUpdate, refresh, onResume and handleMessage.
     */
    companion object {
        private const val TAG = "ListFragment"
        private const val REMINDER_LIST_MSG_WHAT = 3000

        /**
         * Tests only the first element in the set's iteration order, so mixed sets depend on which
         * item comes first; an empty set gives false.
         */
        @JvmStatic
        fun isFirstCompleted(selected: Set<*>): Boolean {
            return selected.stream()
                .map(IsItemFunction())
                .findFirst()
                .orElse(false) as Boolean
        }
    }
}
