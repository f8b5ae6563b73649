/*
 * Shows the category list in a RecyclerView and handles taps, long presses, drag-select, reorder
 * and a multi-selection mode whose state lives in MultiSelectionHelper. onCreateView builds the
 * adapter, helpers and view-model observers, and it must run before most methods, because they
 * read the lateinit adapter, recyclerView and multiSelectionHelper. Every selection change goes
 * through runWhenSelectable: items of rank 0 change at once, while selecting any other item posts
 * the shared deferredSelectRunnable on mainHandler. The fragment also supplies its own wrapped
 * Context, LayoutInflater and a lazily created component, which feeds its view-model factory.
 * Activity results and saved instance state flow back into the view model and the selection
 * helpers, and teardown is split between onDestroyView and onDetach.
 */
package com.samsung.android.app.reminder.ui.list.category.setting

import seslcompat.seslSetFadingEdgeEnabled
import seslcompat.seslSetPenSelectionEnabled
import seslcompat.seslStartLongPressMultiSelection
import app.analytics.SamsungAnalyticsHelper as AnalyticsHelper
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.app.calendar.commonlocationpicker.DispatchingFunction
import com.samsung.android.app.reminder.base.utils.AlarmUtils
import com.samsung.android.app.reminder.base.utils.PreferenceUtils
import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils
import com.samsung.android.app.reminder.ui.common.view.CategoryListRecyclerView
import com.samsung.android.app.reminder.ui.list.BaseListActivity
import com.samsung.android.app.reminder.ui.list.FloatingToolbarAware
import com.samsung.android.app.reminder.ui.list.MainListPresenter as ListHost2
import com.samsung.android.app.reminder.ui.list.ProgressDialogFragment
import com.samsung.android.app.reminder.ui.list.SelectionConsumer
import com.samsung.android.app.reminder.ui.list.main.MainListActionUtils
import com.samsung.android.app.reminder.ui.list.main.ReorderItemCallback
import com.samsung.android.app.reminder.ui.list.main.TodoWelcomeActivity
import com.samsung.android.app.reminder.ui.notification.util.GroupNotificationManager
import app.log2.DisplayUtils
import app.log2.Logger2
import app.log2.NetworkUtils
import app.log2.ToastUtils
import component.ComponentHolder
import app.reminder.dispatch2.SettingSubcomponent
import viewmodels.FragmentScopeEntry
import app.viewmodel.di.DelegatingViewModelFactory
import app.floating.FloatingLayoutActivity
import injection.ComponentManager
import injection.NotificationHost
import androidx.core.graphics.Insets as RoundedCornerInset
import app.callback.PairCallback
import app.callback.ProfileDialogFragment
import io.reactivex.disposables.CompositeDisposable
import kotlinx.coroutines.launch
import ui.list.util.BaseListUtils
import moneta.parcel.ErrorLogger
import app.migration.CategoryDialogConsumer
import reminder.list2.ListItem2
import output.OutputUtils
import app.ui.base.MigrationPrefs
import preset.DragSelectHelper
import presenter.ClickHandler
import reactive.core.Observable
import toolbar.FloatingBottomListener
import app.category.viewholder.CategoryBaseViewHolder
import java.util.ArrayList
import java.util.Objects

/**
 * PairCallback delivers invitation pairs to onPairReceived, and FloatingBottomListener passes the
 * host's floating-toolbar height and visibility through to bottomListener.
 */
class CategoryFragment : Fragment(), PairCallback, FloatingBottomListener, ComponentHolder {
    /**
     * Set in onAttach only when the host context implements ListHost2 and cleared in onDetach, so
     * each use null-checks it; several uses also cast it to BaseListActivity.
     */
    var listener: ListHost2? = null
    var bottomListener: FloatingToolbarAware? = null
    var pendingPosition: Int = -1
    var itemTouchHelper: ItemTouchHelper? = null
    var itemTouchCallback: ReorderItemCallback? = null
    var selectionHelper: DragSelectHelper? = null
    var profileState: ProfileDialogFragment? = null
    /**
     * Built once by initWrappedContext around the base context, then handed out by getContext;
     * onAttach(Activity) unwraps it to confirm the same activity is attaching again.
     */
    private var wrappedContext: NotificationHost? = null
    /**
     * Only ever assigned false, so getContext returns null whenever the base context is null.
     */
    private var isContextAvailable = false
    @Volatile
    private var componentManager: ComponentManager? = null
    private val componentLock = Any()
    /**
     * Both onAttach overloads run the one-time component lookup; this flag keeps it to a single
     * run.
     */
    private var isInjected = false
    @get:JvmName("viewModelValue")
    private val viewModel: CategoryViewModel by lazy(CategoryViewModelProvider(this))
    lateinit var rootLayout: ConstraintLayout
    lateinit var recyclerView: CategoryListRecyclerView
    lateinit var adapter: CategoryAdapter
    lateinit var multiSelectionHelper: MultiSelectionHelper
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())
    private val disposables = CompositeDisposable()
    /**
     * Any value other than -1 means a drag is in progress, and handleItemLongClick then ignores
     * long presses.
     */
    var dragPosition: Int = -1
    @JvmField
    var isPostponed = false
    private val adapterObserver = DataChangeObserver(this)
    @JvmField val dataChangeObserver = ScrollToPositionRunnable(this)
    /**
     * Posted by beginMultiSelect and runWhenSelectable; each post first removes the previous one,
     * so at most one copy is pending on mainHandler.
     */
    private val deferredSelectRunnable = SnackbarRunnable(this)
    /**
     * Registered in onCreateView and unregistered in onDestroyView, so it only exists while the
     * view does.
     */
    private val settingsObserver = CategoryContentObserver(this, mainHandler)
    val clickHandler = ClickHandler(this, 1)
    /**
     * Registered only when an item of type 4 is tapped; onDestroyView unregisters it.
     */
    private val graphCheckReceiver = GraphCheckReceiver(this)
    private val onScrollListener = CategoryScrollListener(this)

    /**
     * Calls super.getContext() to reach the real attached context and skip this class's override,
     * and builds the wrapper only when none exists yet.
     */
    private fun initWrappedContext() {
        if (this.wrappedContext == null) {
            val baseContext = super.getContext()
            this.wrappedContext = NotificationHost(baseContext, this)
            this.isContextAvailable = false // Hilt FragmentGetContextFix.isFragmentGetContextFixDisabled (shrunk b_2.a): the app sets no such flag
        }
    }

    /**
     * Looks up the item at the holder's binding position; a position with no item, or an inactive
     * selection mode, yields false.
     */
    fun isViewHolderSelected(viewHolder: CategoryBaseViewHolder): Boolean {
        val bindingAdapterPosition = viewHolder.bindingAdapterPosition
        val itemAt = this.adapter.getItemAt(bindingAdapterPosition)
        if (itemAt != null) {
            val multiSelectionHelper = this.multiSelectionHelper
            if (multiSelectionHelper.isActive && multiSelectionHelper.selectedItems.contains(itemAt.spaceId)) {
                return true
            }
        }
        return false
    }

    /**
     * A positive count swaps the bottom menu and enables the menu, but the enable step is skipped
     * while the drag-select helper has a pressed view; for example, 3 selected during a drag
     * updates only the menu resource. A count of 0 disables it.
     */
    fun updateSelectionMenu(selectedCount: Int) {
        val listHost = this.listener
        if (listHost != null) {
            if (selectedCount > 0) {
                (listHost as BaseListActivity).setBottomNavMenu(2131689484)
                val dragSelectHelper = this.selectionHelper
                if (dragSelectHelper == null || dragSelectHelper.pressedView == null) {
                    listHost.setMenuState(true, true)
                }
            } else {
                listHost.setMenuState(false, true)
            }
        }
    }

    /**
     * Does nothing to the selection when the mode is already active, but always clears the drag
     * helper's pending flag and hides the host toolbar.
     */
    fun beginMultiSelect(item: ListItem2?, position: Int) {
        val multiSelectionHelper = this.multiSelectionHelper
        if (!multiSelectionHelper.isActive) {
            AnalyticsHelper.logEventInternal(
                this.requireContext(),
                2131953209,
                2131952699,
                null,
                null
            )
            if (item != null) {
                // A rank-0 item is selected straight away and scrolled into view; any other item
                // starts the mode empty and leaves its selection to the deferred runnable, unless
                // isPostponed is set.
                if (item.getRank() == 0) {
                    multiSelectionHelper.startMultiSelection(item)
                    this.recyclerView.scrollToPosition(position)
                } else {
                    multiSelectionHelper.startMultiSelection(null)
                    this.mainHandler.removeCallbacks(this.deferredSelectRunnable)
                    if (!this.isPostponed) {
                        this.mainHandler.post(this.deferredSelectRunnable)
                    }
                }
            } else {
                multiSelectionHelper.startMultiSelection(null)
                // Preselection happens only when exactly one adapter item passes
                // DefaultSpaceFilter; with two or more passing, the mode starts with nothing
                // checked.
                if (this.adapter.items.stream().filter(DefaultSpaceFilter()::invoke)
                        .count().toInt() == 1
                ) {
                    multiSelectionHelper.setAllSelected(this.adapter.getSelectedIds(), true)
                    val itemCount = this.adapter.getItemCount()
                    var index = 0
                    // Walks the positions in order and stops at the first rank-0 item, so at most
                    // one item is checked here.
                    while (true) {
                        if (index >= itemCount) {
                            break
                        }
                        val itemAt = this.adapter.getItemAt(index)
                        if (itemAt != null && itemAt.getRank() == 0) {
                            this.selectItem(
                                this.recyclerView.findViewHolderForAdapterPosition(index),
                                itemAt,
                                true
                            )
                            break
                        }
                        index++
                    }
                }
            }
            // Rebinds every attached view holder so each one shows the selection-mode state.
            BaseListUtils.forEachViewHolder(this.recyclerView, SelectionConsumer())
        }
        val dragSelectHelper = this.selectionHelper
        dragSelectHelper?.isPendingUpdate = false
        val listHost = this.listener
        if (listHost != null) {
            (listHost as BaseListActivity).toolbarLayout?.setVisible(false, true, true)
        }
    }

    /**
     * Returns false, leaving the long press unconsumed, when a drag is active or the position has
     * no item. In an active mode, it only adds an unselected item and never deselects one.
     */
    fun handleItemLongClick(viewHolder: CategoryBaseViewHolder): Boolean {
        if (this.dragPosition != -1) {
            Logger2.logInfo("CategoryFragment", "onViewHolderLongClick : drag mode")
            return false
        }
        val bindingAdapterPosition = viewHolder.bindingAdapterPosition
        val itemAt = this.adapter.getItemAt(bindingAdapterPosition)
        if (itemAt == null) {
            Logger2.logError("CategoryFragment", "cannot get item onViewHolderLongClick $bindingAdapterPosition")
            return false
        }
        // Starts the list's long-press multi-selection before the selection state changes,
        // whichever branch follows.
        this.recyclerView.seslStartLongPressMultiSelection()
        val multiSelectionHelper = this.multiSelectionHelper
        if (!multiSelectionHelper.isActive) {
            this.beginMultiSelect(itemAt, bindingAdapterPosition)
            return true
        }
        if (!multiSelectionHelper.selectedItems.contains(itemAt.spaceId)) {
            this.selectItem(viewHolder, itemAt, true)
        }
        return true
    }

    /**
     * parentFragmentManager throws IllegalStateException when the fragment is not attached; that
     * case is logged rather than allowed to crash.
     */
    fun dismissProgressDialog() {
        Logger2.logDebug("CategoryFragment", "removeProgressDialog")
        try {
            val fragmentManager = this.parentFragmentManager
            ProgressDialogFragment.dismiss(fragmentManager)
        } catch (e: IllegalStateException) {
            Logger2.logError("CategoryFragment", "removeProgressDialog $e")
        }
    }

    /**
     * Reads a single row from the profile content provider: the display name comes from the cursor
     * extras and the photo from its column, and both are stored on profileState if it is set. A
     * missing context, a null cursor or an empty result returns quietly, and any exception is
     * logged and swallowed.
     */
    fun loadProfileImage() {
        try {
            val context = context
            var query: Cursor? = if (context != null &&
                context.contentResolver != null
            ) {
                context.contentResolver.query(
                    Uri.parse("content://com.samsung.android.mobileservice.profileProvider/new_profile_single"),
                    arrayOf<String>("account_photo"),
                    null as String?,
                    null as Array<String?>?,
                    null as String?
                )
            } else {
                null
            }
            if (query == null) {
                return
            }
            // use closes the cursor on every exit, including the early return for an empty result.
            query.use { cursor ->
                if (cursor.count == 0) {
                    Logger2.logInfo("CategoryFragment", "No data in profile provider")
                    return
                }
                if (cursor.moveToFirst()) {
                    val extras = cursor.extras
                    val name = extras.getString("extra_info_display_full_name")
                    // getColumnIndexOrThrow throws if the column is absent; the outer catch
                    // handles that.
                    val url = cursor.getString(cursor.getColumnIndexOrThrow("account_photo"))
                    val fragment = this.profileState
                    if (fragment != null) {
                        fragment.profileName = name
                        fragment.profileUrl = url
                    }
                }
            }
        } catch (e: Exception) {
            ErrorLogger.logException("Exception on : ", e.message, "CategoryFragment")
        }
    }

    fun beginMultiSelectWithoutItem() {
        val helper = this.multiSelectionHelper
        if (!helper.isActive) {
            this.beginMultiSelect(null, -1)
        }
    }

    /**
     * In multi-select mode, a tap toggles the item: the action counts as selecting only when the
     * item is not yet selected, so deselecting always runs at once. Outside that mode, the tap
     * dispatches on item type, and positions of -1 or below (no adapter position) are ignored.
     */
    @Suppress("DEPRECATION")
    fun onItemClick(viewHolder: RecyclerView.ViewHolder) {
        Logger2.logInfo("CategoryFragment", "onViewHolderClick $viewHolder")
        val bindingAdapterPosition = viewHolder.bindingAdapterPosition
        if (bindingAdapterPosition <= -1) {
            return
        }
        val item = this.adapter.getItemAt(bindingAdapterPosition)
        if (this.multiSelectionHelper.isActive) {
            this.isPostponed = false
            this.runWhenSelectable(
                item,
                item != null && !this.multiSelectionHelper.selectedItems.contains(item.spaceId),
                ToggleSelectionRunnable(this, item, viewHolder as CategoryBaseViewHolder)
            )
            return
        }
        if (this.activity == null) {
            Logger2.logError("CategoryFragment", "cannot handle handleItemClicked")
            return
        }
        // Type 9 items log one analytics label and all other taps log another.
        val resId = if (item?.getType().takeIf { it == 9 } != null) {
            2131952433
        } else {
            2131952315
        }
        AnalyticsHelper.logEventInternal(
            this.requireContext(),
            2131953209,
            resId,
            null,
            null
        )
        val type = item?.getType()
        if (type == 4) {
            val activity = this.activity ?: return
            if (!NetworkUtils.isNetworkConnected(activity.applicationContext)) {
                val text = activity.getString(2131953924)
                ToastUtils.showToastIfContext(activity, text)
                return
            }
            AnalyticsHelper.logEventInternal(
                this.requireContext(),
                2131953232,
                2131952433,
                null,
                null
            )
            // The receiver is registered before the progress dialog appears; if the started
            // activity returns cancelled, onActivityResult dismisses the dialog.
            AlarmUtils.registerLocalReceiver(
                this.requireContext(),
                this.graphCheckReceiver,
                IntentFilter("graph_check")
            )
            Logger2.logDebug("CategoryFragment", "showProgressDialog")
            val fragmentManager = this.parentFragmentManager
            ProgressDialogFragment.show(fragmentManager)
            val intent = Intent(
                activity,
                TodoWelcomeActivity::class.java
            ).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // Request code 1000 is matched in onActivityResult.
            activity.startActivityForResult(intent, 1000)
        } else if (type == 9) {
            MainListActionUtils.requestSignInTodoAccount(this.requireActivity())
        } else {
            // A null item also reaches this branch and is rejected here by its missing spaceId.
            val spaceId = item?.spaceId
            if (spaceId == null) {
                Logger2.logError(
                    "CategoryFragment",
                    "cannot handle handleItemClicked with empty SpaceId"
                )
                return
            }
            val activity2 = this.activity ?: return
            BaseListUtils.openEditCategory(activity2, spaceId, false)
        }
    }

    /**
     * Applies one margin inset to every currently attached child; views created later are not
     * touched by this loop.
     */
    fun updateChildCorners() {
        val marginInset = this.getItemCornerInset()
        val childCount = this.recyclerView.getChildCount()
        for (index in 0 until childCount) {
            LayoutParamsUtils.applyMarginParams(
                this.recyclerView.getChildAt(index),
                MarginApplier(marginInset)
            )
        }
    }

    /**
     * Only acts with a LinearLayoutManager. When the last adapter item is visible, the toolbar
     * shows only if that item's on-screen top, minus 16dp, exceeds the toolbar height. For
     * example, a height of 150px, a top of 200px and 48px for 16dp gives 150 < 152, so it shows;
     * otherwise it is hidden. When the last item is not visible, it shows.
     */
    fun updateBottomFooterState() {
        val layoutManager = this.recyclerView.getLayoutManager()
        val linearLayoutManager = layoutManager as? LinearLayoutManager
        if (linearLayoutManager != null) {
            val lastVisibleItemPosition = linearLayoutManager.findLastVisibleItemPosition()
            if (lastVisibleItemPosition == this.adapter.getItemCount() - 1) {
                val findViewHolderForAdapterPosition =
                    this.recyclerView.findViewHolderForAdapterPosition(lastVisibleItemPosition)
                if (findViewHolderForAdapterPosition != null) {
                    val location = IntArray(2)
                    findViewHolderForAdapterPosition.itemView.getLocationOnScreen(location)
                    val floatingToolbarHeight = bottomListener?.getFloatingToolbarHeight() ?: 0
                    if (floatingToolbarHeight < location[1] - DisplayUtils.dpToPx(16)) {
                        bottomListener?.onToolbarVisibilityChanged(true)
                        return
                    }
                }
                bottomListener?.onToolbarVisibilityChanged(false)
                return
            }
            bottomListener?.onToolbarVisibilityChanged(true)
        }
    }

    /**
     * Marks the first run as accepted, cancels the group notification keyed by pair.first, then
     * asks the view model to accept the invitation. pair.first must be a String or null for the
     * cast to succeed.
     */
    override fun onPairReceived(pair: Pair<*, *>) {
        AnalyticsHelper.logEventInternal(
            this.requireContext(),
            2131953209,
            2131952194,
            null,
            null
        )
        val ctx = this.getContext()
        if (ctx != null) {
            PreferenceUtils.putBoolean2(ctx, "acceptFirstRun", true)

            val groupId = pair.first as String?
            if (groupId != null) {
                // The cast holds because getContext returns the NotificationHost wrapper.
                GroupNotificationManager.getInstance(ctx as NotificationHost)
                    .cancelGroupNotification(groupId)
            }
        }

        val vm = this.viewModel
        vm.groupInvitationModel.acceptInvitationAsync(pair as Pair<String, String>?, PermissionRequestConsumer(vm) as java.util.function.Consumer<Exception>)
    }

    /**
     * No-op outside multi-select mode. Each position goes through selectItem, so checking items of
     * rank other than 0 takes the deferred path rather than updating at once.
     */
    fun setAllItemsChecked(checked: Boolean) {
        val multiSelectionHelper = this.multiSelectionHelper
        if (multiSelectionHelper.isActive) {
            multiSelectionHelper.setAllSelected(this.adapter.getSelectedIds(), checked)
            val itemCount = this.adapter.getItemCount()
            var position = 0
            while (position < itemCount) {
                val findViewHolderForAdapterPosition =
                    this.recyclerView.findViewHolderForAdapterPosition(position)
                this.selectItem(
                    findViewHolderForAdapterPosition,
                    this.adapter.getItemAt(position),
                    checked
                )
                position++
            }
        }
    }

    /**
     * Returns the wrapped context instead of the base one, or null when there is no base context.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !this.isContextAvailable) {
            return null
        }
        this.initWrappedContext()
        return this.wrappedContext
    }

    /**
     * Each access resolves the fragment-scope entry and creates a new setting component, then
     * wraps the default factory with that component's view-model keys and builder; requireNonNull
     * throws if there is no default factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        val factory = super.defaultViewModelProviderFactory
        val sub = (OutputUtils.resolveComponent(
            this as ComponentHolder,
            FragmentScopeEntry::class.java
        ) as SettingSubcomponent).component.createSettingComponent()
        return DelegatingViewModelFactory(
            sub.viewModelKeys,
            Objects.requireNonNull(factory),
            sub.componentBuilder
        ) as ViewModelProvider.Factory
    }

    /**
     * Reports 0 when no host implements FloatingToolbarAware.
     */
    override fun getFloatingToolbarHeight(): Int {
        val bottomListener = this.bottomListener
        return bottomListener?.getFloatingToolbarHeight() ?: 0
    }

    override fun onToolbarVisibilityChanged(visible: Boolean) {
        val bottomListener = this.bottomListener
        bottomListener?.onToolbarVisibilityChanged(visible)
    }

    fun isMultiSelectMode(): Boolean {
        return this.multiSelectionHelper.isActive
    }

    /**
     * Double-checked locking under componentLock ensures only one ComponentManager is ever
     * created, even with concurrent first calls.
     */
    override fun generatedComponent(): Any {
        if (this.componentManager == null) {
            synchronized(this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = ComponentManager(this)
                }
            }
        }
        return this.componentManager!!.generatedComponent()
    }

    /**
     * Request 1000 dismisses the progress dialog when it comes back cancelled (0). Request 20005
     * with RESULT_OK (-1) remembers the returned spaceId as the pending category. Request 20006
     * forces a full reload whether it returns OK or cancelled.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Logger2.logDebug("CategoryFragment", "onActivityResult $requestCode $resultCode")
        if (requestCode != 1000) {
            if (requestCode != 20005) {
                if (requestCode == 20006 &&
                    (resultCode == -1 || resultCode == 0)
                ) {
                    val viewModel = this.viewModel
                    viewModel.needsRefresh = true
                    viewModel.loadAllSpaceCategories()
                }
            } else if (resultCode == -1) {
                val spaceId = data?.getStringExtra("spaceId")
                if (spaceId != null) {
                    this.viewModel.pendingCategoryId = spaceId
                }
            }
        } else if (resultCode == 0) {
            this.dismissProgressDialog()
        }
    }

    /**
     * The wrapper and the one-time component must exist before the host references are captured;
     * an onAttach that runs again re-checks the host interfaces.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.initWrappedContext()
        if (!this.isInjected) {
            this.isInjected = true
            val marker = this.generatedComponent() as CategoryMarker
        }
        if (context is ListHost2) {
            this.listener = context
        }
        if (context is FloatingToolbarAware) {
            this.bottomListener = context
        }
    }

    /**
     * Fading-edge sizes are re-read from resources because they can differ in the new
     * configuration; this requires the view to exist, since recyclerView is lateinit.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        this.recyclerView.seslSetFadingEdgeEnabled(
            true,
            this.requireContext().resources.getDimensionPixelSize(2131167414),
            this.requireContext().resources.getDimensionPixelSize(2131167413)
        )
        this.updateChildCorners()
    }

    /**
     * multiSelectionHelper and adapter are assigned before anything can read them. The LiveData
     * observers bound to viewLifecycleOwner only deliver once that lifecycle starts, which happens
     * after this method returns with recyclerView set.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(2131558695, container, false)
        rootLayout = rootView as ConstraintLayout
        multiSelectionHelper =
            MultiSelectionHelper(this.requireActivity(), this)
        val adapter = CategoryAdapter(this.viewModel, this, this)
        this.adapter = adapter
        Observable
            .of(CategoryConsumer(this.adapter))
            .subscribe(CategoryDialogConsumer(this))
        adapter.registerAdapterDataObserver(this.adapterObserver)
        this.viewModel.categoryItems
            .observe(this.viewLifecycleOwner, FunctionObserver(DispatchingFunction(this, 1)))
        this.viewModel.scrollEvent
            .observe(this.viewLifecycleOwner, FunctionObserver(UpdateAdapterFunction(this)))
        this.viewModel.uiEvents
            .observe(this.viewLifecycleOwner, FunctionObserver(EventHandler(this)))
        this.lifecycleScope.launch {
            this@CategoryFragment.observeUiState()
        }
        recyclerView = rootLayout.findViewById<View>(2131362205) as CategoryListRecyclerView
        recyclerView.setLayoutManager(LinearLayoutManager(this.requireContext()))
        recyclerView.setAdapter(adapter)

        // Any pending floating runnable is removed before being posted again after 600 ms, so
        // repeated view creation leaves one pending copy; item animations are turned off.
        var recyclerView = recyclerView
        val runnable = recyclerView.getFloatingRunnable()
        recyclerView.removeCallbacks(runnable)
        recyclerView.setItemAnimator(null)
        recyclerView.postDelayed(runnable, 600L)

        // The drag-select helper's pressedView is what updateSelectionMenu checks before enabling
        // the menu.
        val helper = DragSelectHelper(
            CategoryListListener(this)
        )
        this.selectionHelper = helper
        helper.attach(recyclerView)

        recyclerView.seslSetPenSelectionEnabled(true)
        // The rounded-corner inset follows only the list's horizontal padding, with 0 at top and
        // bottom.
        recyclerView.setRoundedCornerInset(
            RoundedCornerInset.of(
                recyclerView.getPaddingLeft(),
                0,
                recyclerView.getPaddingRight(),
                0
            )
        )

        // ReorderItemCallback works directly on the adapter; exitMultiSelectMode detaches and
        // re-attaches this helper.
        val reorderCallback = ReorderItemCallback(adapter)
        this.itemTouchCallback = reorderCallback
        val itemTouchHelper = ItemTouchHelper(reorderCallback)
        this.itemTouchHelper = itemTouchHelper
        itemTouchHelper.attachToRecyclerView(recyclerView)

        recyclerView.seslSetFadingEdgeEnabled(
            true,
            this.requireContext().resources.getDimensionPixelSize(2131167414),
            this.requireContext().resources.getDimensionPixelSize(2131167413)
        )
        recyclerView.addOnScrollListener(this.onScrollListener)

        // The registration's disposable, if any, joins disposables, which onDestroyView clears.
        val observer = BaseListUtils.registerContentObserver(
            this.requireContext(),
            settingsObserver
        )
        observer?.let { this.disposables.add(it) }
        // The initial permission check passes false; repeat checks from onResume pass true.
        this.viewModel.groupInvitationModel.isPermissionGrantedAsync(PermissionResultConsumer(false, this.viewModel))

        // A host that implements FloatingToolbarAware must also be a FloatingLayoutActivity, or
        // these casts throw.
        val listener = bottomListener
        if (listener != null) {
            (listener as FloatingLayoutActivity).setToolbarRecyclerView(recyclerView)
        }
        listener?.let { (it as FloatingLayoutActivity).setBottomRecyclerView(recyclerView) }
        recyclerView.setFloatingBottomListener(this)
        return this.rootLayout
    }

    /**
     * Removes every key with the INVITATION_CARD: prefix in one editor, written asynchronously by
     * apply, and clears the invitation badge flag; with no context, both steps are skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        val context = getContext()
        if (context != null) {
            val prefs = context.getSharedPreferences("com.android.calendar_preferences", Context.MODE_PRIVATE)
            val editor = prefs.edit()
            for (key in prefs.all.keys) {
                if (key.startsWith("INVITATION_CARD:")) {
                    editor.remove(key)
                }
            }
            editor.apply()

            MigrationPrefs.putBoolean(
                requireContext(),
                "com.samsung.android.app.reminder_preferences",
                "key_show_invitation_n_badge",
                false
            )
        }

        ToastUtils.cancelToast()
    }

    /**
     * Undoes what onCreateView and the item click registered. Clearing all handler callbacks stops
     * deferred selections from running against a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        BaseListUtils.unregisterContentObserver2(this.requireContext(), this.settingsObserver)
        AlarmUtils.unregisterLocalReceiver(this.requireContext(), this.graphCheckReceiver)
        this.disposables.clear()
        adapter.unregisterAdapterDataObserver(this.adapterObserver)
        this.mainHandler.removeCallbacksAndMessages(null)
    }

    override fun onDetach() {
        super.onDetach()
        this.listener = null
        this.bottomListener = null
    }

    /**
     * Clones the inflater around a NotificationHost, so views inflated by this fragment see the
     * wrapped context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val baseInflater = super.onGetLayoutInflater(savedInstanceState)
        return baseInflater.cloneInContext(NotificationHost(baseInflater, this))
    }

    /**
     * Dismisses the profile dialog only when it is showing and not already being removed.
     */
    override fun onPause() {
        super.onPause()
        val profileDialog = this.profileState
        if (profileDialog != null) {
            val dialog = profileDialog.dialog
            if (dialog != null &&
                dialog.isShowing &&
                !profileDialog.isRemoving) {
                profileDialog.dismiss()
            }
        }
    }

    /**
     * isSyncing is false on the first resume, so the permission recheck is skipped, since
     * onCreateView already ran it; every later resume rechecks with true.
     */
    override fun onResume() {
        super.onResume()
        this.updateChildCorners()
        val vm = this.viewModel
        vm.loadAllSpaceCategories()
        if (vm.isSyncing) {
            vm.groupInvitationModel.isPermissionGrantedAsync(PermissionResultConsumer(true, vm))
        }
        vm.isSyncing = true
    }

    /**
     * Saves the drag pending flag and the mode flag; only in an active mode does it also save the
     * selected ids (String entries only) and the select-all checkbox state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val dragHelper = this.selectionHelper
        outState.putBoolean("pending", dragHelper?.isPendingUpdate ?: false)

        val multiSelection = this.multiSelectionHelper
        outState.putBoolean("isMultiSelect", multiSelection.isActive)
        if (multiSelection.isActive) {
            outState.putStringArrayList("selectedIdList", ArrayList(multiSelection.selectedItems.filterIsInstance<String>()))
            val listHost = multiSelection.activity as BaseListActivity
            val allChecked = listHost.selectAllCheckBox?.isChecked == true
            outState.putBoolean("isAllChecked", allChecked)
        }
    }

    /**
     * Restarts the mode without an item, restores select-all, replaces the selection with the
     * saved ids, posts the helper's finish runnable after 500 ms, and then enables the menu only
     * if something is selected.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            val wasPending = savedInstanceState.getBoolean("pending")
            val dragHelper = this.selectionHelper
            dragHelper?.isPendingUpdate = wasPending

            val multiSelection = this.multiSelectionHelper
            val selectedItems = multiSelection.selectedItems

            if (!multiSelection.isActive &&
                savedInstanceState.getBoolean("isMultiSelect", false)
            ) {
                multiSelection.startMultiSelection(null as ListItem2?)
            }

            if (savedInstanceState.getBoolean("isAllChecked", false)) {
                val listHost = multiSelection.activity as BaseListActivity
                listHost.setSelectAllState(true, true)
            }

            val restoredIds =
                savedInstanceState.getStringArrayList("selectedIdList")
            if (restoredIds != null) {
                selectedItems.clear()
                selectedItems.addAll(restoredIds)
                multiSelection.mainHandler
                    .postDelayed(multiSelection.finishRunnable, 500L)
            }

            val hasSelection = multiSelection.selectedItems.size > 0
            val listHostRestored = this.listener
            listHostRestored?.setMenuState(hasSelection, false)
        }
    }

    /**
     * False before onCreateView assigns recyclerView and while it is computing layout, when
     * RecyclerView refuses adapter change notifications.
     */
    fun isNotComputingLayout(): Boolean {
        return this::recyclerView.isInitialized && !recyclerView.isComputingLayout()
    }

    /**
     * Finishes the action mode, clears the selection and deactivates the mode, then resets drag
     * state, animates the list out of selection mode and restores the host toolbar.
     */
    fun exitMultiSelectMode() {
        val multiSelection = this.multiSelectionHelper
        val selectedIds = multiSelection.selectedItems

        multiSelection.actionMode?.finish()
        selectedIds.clear()
        multiSelection.actionMode = null
        multiSelection.isActive = false
        selectedIds.clear()

        val fragment = multiSelection.fragment
        val dragHelper = fragment.selectionHelper
        dragHelper?.isPendingUpdate = false

        BaseListUtils.animateCancelMultiSelect(fragment.recyclerView)

        fragment.listener?.let { host ->
            host.onNewReminderRequested()
            (host as BaseListActivity).toolbarLayout?.setVisible(true, false, true)
        }

        // Detaching and re-attaching the ItemTouchHelper resets its touch state for the same
        // RecyclerView.
        fragment.itemTouchHelper?.attachToRecyclerView(null)
        fragment.itemTouchHelper?.attachToRecyclerView(fragment.recyclerView)
    }

    /**
     * updateChildCorners applies this default horizontal margin to every child it touches.
     */
    fun getItemCornerInset(): Int {
        val activity = this.requireActivity()
        return LayoutParamsUtils.getDefaultHorizontalMargin(activity, 0.0f, 6)
    }

    fun getViewModel(): CategoryViewModel {
        return this.viewModel
    }

    /**
     * Routes through runWhenSelectable, so unchecking always applies at once, while checking an
     * item whose rank is not 0 is deferred.
     */
    fun selectItem(
        viewHolder: RecyclerView.ViewHolder?,
        item: ListItem2?,
        selected: Boolean
    ) {
        this.runWhenSelectable(
            item,
            selected,
            SetCheckedRunnable(item, this, selected, viewHolder)
        )
    }

    /**
     * A null item or rank -1 only logs an error. Deselecting, or any rank-0 item, runs the action
     * now. Otherwise, for example rank 2 while selecting, the given action is dropped and
     * deferredSelectRunnable is re-posted, unless isPostponed is set.
     */
    fun runWhenSelectable(
        item: ListItem2?,
        isSelecting: Boolean,
        action: Runnable
    ) {
        val rank = item?.getRank() ?: -1
        if (rank != -1) {
            if (!isSelecting || item?.getRank() == 0) {
                action.run()
            } else {
                this.mainHandler.removeCallbacks(this.deferredSelectRunnable)
                if (!this.isPostponed) {
                    this.mainHandler.post(this.deferredSelectRunnable)
                }
            }
        } else {
            Logger2.logError("CategoryFragment", "handleItemSelectedOnMultiSelect")
        }
    }

    /**
     * Unwraps the wrapper down to its Activity and throws if it differs from the attaching one, so
     * an instance cannot be re-attached to another activity; with no wrapper yet, the check
     * passes.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val wrapper = this.wrappedContext
        val sameContext = if (wrapper != null) {
            // Unwrap context wrappers until the hosting activity is reached
            var ctx: Context = wrapper
            while (ctx is ContextWrapper && ctx !is Activity) {
                ctx = ctx.baseContext
            }
            ctx === activity
        } else true

        if (!sameContext) {
            throw IllegalStateException(
                "onAttach called multiple times with different Context! " +
                    "Hilt Fragments should not be retained."
            )
        }

        this.initWrappedContext()
        if (!this.isInjected) {
            this.isInjected = true
            val marker = this.generatedComponent() as CategoryMarker
        }
    }
}
