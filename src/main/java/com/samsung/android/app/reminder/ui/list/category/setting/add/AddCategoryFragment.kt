/*
 * Drives a screen for creating or editing a category. Injection runs in onAttach before any view
 * work, and getContext hands out a wrapped context built once by initComponent. onCreateView
 * inflates a data-bound layout, binds the view model, fills an icon grid and a category grid, and
 * loads the category either from saved state or, when the intent carries a spaceId, asynchronously
 * from the repository. onViewCreated attaches insets, IME-animation and global-layout handling to
 * the scroll view, and the scroll fields are shared by setScrollLocked, resetScrollState and
 * restoreScrollPosition. onDestroyView detaches those hooks and clears binding, so methods that
 * read binding use a null check or a safe call.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add

import seslcompat.seslSetFadingEdgeEnabled
import seslcompat.seslHideTopFadingEdge
import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.textfield.TextInputLayout
import com.samsung.android.app.reminder.base.groupshare.GroupShareHelper
import com.samsung.android.app.reminder.base.utils.ActivityLauncher
import com.samsung.android.app.reminder.base.utils.SpaceUtils
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.room.dao.CategoryViewUpdater
import com.samsung.android.app.reminder.room.dao.ReminderGroupShareLookup
import com.samsung.android.app.reminder.room.dao.ResultCallback
import com.samsung.android.app.reminder.ui.common.utils.AccessibilityUtils2 as AccessibilityUtils
import com.samsung.android.app.reminder.ui.common.utils.GroupShareUtils
import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils
import com.samsung.android.app.reminder.ui.list.group.GroupDetailLauncher
import com.samsung.android.app.reminder.ui.list.group.GroupListActionUtils
import androidx.appcompat.app.AlertDialog
import app.cloudsync.CategoryCallback
import component.ComponentHolder
import com.samsung.android.app.reminder.model.repository.IReminderRepository
import app.databinding.AddCategoryBinding
import app.reminder.dispatch2.SettingSubcomponent
import output.OutputUtils
import androidx.core.graphics.Insets as CornerInsets
import injection.ComponentManager
import injection.NotificationHost
import app.insets.CommonInsetsUtils
import app.analytics.MapHolder
import app.analytics.ObjectHolder
import tasks.ViewPostRunnable
import app.log2.DisplayUtils
import logging.Logger
import viewmodels.FragmentScopeEntry
import app.viewmodel.di.DelegatingViewModelFactory
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.Objects
import java.util.Optional
import kotlin.jvm.internal.Ref.BooleanRef

/**
 * Acts as a ComponentHolder, so generatedComponent lazily creates one ComponentManager. The
 * injected flag makes the inject call happen at most once, whichever onAttach overload runs first.
 */
class AddCategoryFragment : Fragment(), ComponentHolder {
    @JvmField
    var coroutineScope: Job? = null
    @JvmField
    var dialogBuilder: AlertDialog? = null
    @JvmField
    var binding: AddCategoryBinding? = null
    /**
     * Added to bottomInset in restoreScrollPosition to form the margin offset, and reset to 0 in
     * onDestroyView.
     */
    var topInset: Int = 0
    @JvmField
    var bottomInset: Int = 0
    /**
     * When true, setScrollLocked turns off focus-driven scrolling, and restoreScrollPosition may
     * post a retry.
     */
    @JvmField
    var ignoreFocusScroll: Boolean = false
    /**
     * Y limit applied to the scroll view while it is locked; resetScrollState returns it to 0.
     */
    @JvmField
    var scrollTarget: Int = 0
    /**
     * Kept so resetScrollState can remove this exact runnable from the scroll view's queue.
     */
    var pendingScrollTask: CollapseInputRunnable? = null
    /**
     * Held so onDestroyView can remove the same listener instance that onViewCreated registered.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Holds the scroll view's over-scroll mode from before the first lock; null means there is
     * nothing to restore.
     */
    var savedOverScrollMode: Int? = null
    @JvmField
    var scrollFraction: Float = 0f
    var adapter: CategoryIconAdapter? = null
    @JvmField
    var activityCallback: CategoryHost? = null

    var componentContext: NotificationHost? = null
    var contextInjected: Boolean = false
    /**
     * Volatile so the unlocked first read in generatedComponent sees a manager fully published by
     * another thread.
     */
    @Volatile var componentManager: ComponentManager? = null

    val lock: Any = Any()
    /**
     * Shared by both onAttach overloads so inject runs only once per fragment instance.
     */
    var injected: Boolean = false
    var groupPageOpened: Boolean = false
    /**
     * Set to -1 in onCreateView, overwritten from the bundle in onViewStateRestored, and written
     * back in onSaveInstanceState.
     */
    var textInputState: Int = 0
    var colorCode: Int = 0
    var mode: Int = 0
    /**
     * Starts at -1 and is saved as "iconIndex"; setIconImage ignores any icon value of -1 or
     * below.
     */
    var iconIndex: Int = -1
    var scrollState: Int = 0
    var listAdapter: CategoryAdapter? = null
    val topDecoration: GridSpacingItemDecoration = GridSpacingItemDecoration()
    val sectionDecoration: GridSpacingItemDecoration = GridSpacingItemDecoration()
    val insetsAnimationCallback: ImeAnimationCallback = ImeAnimationCallback(this)
    /**
     * ViewModelProvider(this) picks up the overridden defaultViewModelProviderFactory below, so
     * the view model gets its dependencies from the setting component.
     */
    val viewModel: AddCategoryViewModel by lazy { ViewModelProvider(this)[AddCategoryViewModel::class.java] }
    val fragmentCallback: CategoryTextWatcher = CategoryTextWatcher(this)

    /**
     * Resolves the setting subcomponent through OutputUtils and wraps the default factory with
     * that component's view-model keys and builder. requireNonNull makes a missing default factory
     * fail at once with a NullPointerException instead of later.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        val base = super.defaultViewModelProviderFactory
        val component = OutputUtils.resolveComponent(this, FragmentScopeEntry::class.java) as SettingSubcomponent
        val hiltVMComponent = component.component.createSettingComponent()
        return DelegatingViewModelFactory(hiltVMComponent.viewModelKeys, Objects.requireNonNull(base), hiltVMComponent.componentBuilder)
    }

    /**
     * Double-checked locking: the outer null check skips the lock once the manager exists, and the
     * re-check inside the lock stops two threads from each creating one. The final !! cannot fail
     * because the field is assigned before the lock is released.
     */
    override fun generatedComponent(): Any {
        val mgr = componentManager
        if (mgr == null) {
            synchronized(lock) {
                val current = componentManager
                if (current == null) {
                    componentManager = ComponentManager(this)
                }
            }
        }
        return componentManager!!.generatedComponent()
    }

    /**
     * Unwraps any ContextWrapper chain on the stored wrapped context down to its activity. The
     * check throws IllegalStateException if the fragment is re-attached to a different activity.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        var ctx: Context? = componentContext
        val sameContext = if (ctx != null) {
            // Unwrap to the hosting activity before comparing
            while (ctx is ContextWrapper && ctx !is Activity) {
                ctx = ctx.baseContext
            }
            // Reference identity: a different activity instance fails even if it is of the same
            // class.
            ctx === activity
        } else {
            // First attach: nothing has been stored yet, so there is nothing to compare.
            true
        }
        check(sameContext) { "onAttach called multiple times with different Context! Hilt Fragments should not be retained." }
        initComponent()
        if (!injected) {
            injected = true
            (generatedComponent() as AddCategoryCallbacks).inject(this)
        }
    }

    /**
     * Beyond injecting, this records the host as activityCallback only when the context implements
     * CategoryHost. Any other context leaves the previous value in place.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        initComponent()
        if (!injected) {
            injected = true
            (generatedComponent() as AddCategoryCallbacks).inject(this)
        }
        if (context is CategoryHost) {
            activityCallback = context
        }
    }

    /**
     * Builds the wrapped context only once. contextInjected is fixed to false, so getContext hands
     * out the wrapper only while the superclass still has a context.
     */
    fun initComponent() {
        if (componentContext == null) {
            val parent = super.getContext()
            componentContext = NotificationHost(parent, this)
            val attached = false // Hilt FragmentGetContextFix.isFragmentGetContextFixDisabled (shrunk b_2.a): the app sets no such flag
            contextInjected = attached
        }
    }

    /**
     * Returns null whenever the fragment is detached, because contextInjected stays false.
     * Otherwise it returns the NotificationHost wrapper, never the raw parent context.
     */
    override fun getContext(): Context? {
        val parentContext = super.getContext()
        val shouldProvideContext = parentContext != null || contextInjected
        if (!shouldProvideContext) {
            return null
        }
        initComponent()
        return componentContext
    }

    /**
     * The corner inset is applied through the view lifecycle scope, while the padding is
     * recomputed right away from the new window metrics.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewLifecycleOwner.lifecycleScope.launch {
            applyCornerInset()
        }
        applyWindowPadding()
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Marks the input state as not yet known; onViewStateRestored runs after this and replaces
        // it with any saved value.
        textInputState = -1
        binding = DataBindingUtil.inflate<AddCategoryBinding>(inflater, 2131558841, parent, false)
        binding?.viewModel = viewModel
        binding?.lifecycleOwner = viewLifecycleOwner

        AccessibilityUtils.setInfoHeading(binding?.titleText)
        val label = requireContext().getString(2131951756)
        AccessibilityUtils.setRoleDescription(binding?.titleText, label)

        // Both the floating toolbar and the bottom layout follow this scroll view and start
        // without elevation. The host is cast to AddCategoryActivity, so it must be that class
        // whenever it implements CategoryHost.
        binding?.let {
            val host = activityCallback
            if (host != null) {
                val scrollView = it.scrollView
                val hostActivity = host as AddCategoryActivity
                val floatingToolbar = hostActivity.floatingToolbar
                if (floatingToolbar != null) {
                    floatingToolbar.setNestedScrollView(scrollView)
                    floatingToolbar.setElevated(false)
                }
                val bottomLayout = hostActivity.bottomLayout
                if (bottomLayout != null) {
                    bottomLayout.setNestedScrollView(scrollView)
                    bottomLayout.setElevated(false)
                }
            }
        }
        binding?.scrollView?.let {
            it.setOnTouchListener(ScrollTouchSlopListener(this, it))
            it.seslSetFadingEdgeEnabled(true, it.context.resources.getDimensionPixelOffset(2131167414), it.context.resources.getDimensionPixelOffset(2131167413))
            // The top fading edge is hidden when the view cannot scroll up, which is the case at
            // scrollY 0.
            it.seslHideTopFadingEdge(!it.canScrollVertically(-1))
            it.addOnScrollChangeListener(ScrollFadingEdgeListener(this))
        }
        applyCornerInset()

        // All three observers are bound to viewLifecycleOwner, so they stop receiving updates once
        // onDestroyView runs.
        viewModel.eventData.observe(
            viewLifecycleOwner,
            ObserverDelegate(CategoryViewUpdater(this, 1)))

        viewModel.titleData.observe(
            viewLifecycleOwner,
            ObserverDelegate(ReminderGroupShareLookup(this, 1)))

        viewModel.loadingData.observe(
            viewLifecycleOwner,
            ObserverDelegate(AddCategoryDialogObserver(this)))

        val sectionAdapter = CategoryAdapter(requireContext(), ObjectHolder(this), viewModel, viewLifecycleOwner)
        listAdapter = sectionAdapter
        binding?.categoryList?.addItemDecoration(sectionDecoration)
        binding?.categoryList?.adapter = listAdapter

        // Grid spacing is configured on topDecoration before it is added to the icon list below.
        binding?.let {
            LayoutParamsUtils.applyGridSpacing(activity, it.iconList, topDecoration)
        }
        binding?.iconList?.addItemDecoration(topDecoration)
        val mapHolder = MapHolder(this)
        val recyclerAdapter = CategoryIconAdapter(mapHolder, viewModel, viewLifecycleOwner)
        adapter = recyclerAdapter
        binding?.iconList?.adapter = recyclerAdapter

        LayoutParamsUtils.applyGridSpacingCompact(activity, binding?.categoryList, sectionDecoration)

        Logger.info("AddCategoryFragment", "onRestoreInstanceState ${Objects.nonNull(savedInstanceState)}")

        val vm = viewModel
        // isEditMode defaults to false when the extra is absent, and that value drives
        // isSharingLiveData. A categoryName extra only renames a category that is already
        // selected; with none, nothing changes.
        val intent = activity?.intent
        val spaceId = intent?.getStringExtra("spaceId")
        val editMode = intent?.getBooleanExtra("isEditMode", false) ?: false
        vm.isSharingLiveData.value = editMode
        if (intent != null && intent.hasExtra("categoryName")) {
            val category = vm.selectedCategory.value
            category?.name = intent.getStringExtra("categoryName")
        }
        // Without a spaceId the saved state is applied synchronously. With one, the fetch is
        // asynchronous, and the view model and saved state are handed to the callback so they can
        // be used when the category arrives.
        if (spaceId == null) {
            vm.applyCategoryEdits(savedInstanceState)
        } else {
            val callback = FragmentArgs(vm, savedInstanceState)
            val repository = vm.getSpaceCategoryUseCase.reminderRepository
            (repository as IReminderRepository).getSpaceCategoryAsync(spaceId, CategoryCallback(callback))
        }

        // onSaveInstanceState always writes a string for "invitedData", so the zero count is the
        // real gate. A saved count of 0 skips this, while a count of 3 with "" restores
        // parentSpaceId as "" and shows the count 3 in the title.
        if (savedInstanceState != null && savedInstanceState.getInt("inviteeCount") != 0 && savedInstanceState.getString("invitedData") != null) {
            viewModel.parentSpaceId = savedInstanceState.getString("invitedData")
            updateInviteeCount(savedInstanceState.getInt("inviteeCount"))
        }

        return binding?.root
    }

    /**
     * Status-bar insets go to WindowInsetsConsumer, and IME animations go to
     * insetsAnimationCallback. The global-layout listener is stored so it can be removed later,
     * and view.post defers the final runnable until after the view is attached and laid out.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val orientation = resources.configuration.orientation
        val activity = activity
        if (activity != null) {
            val scrollView = binding?.scrollView
            if (scrollView != null) {
                val listener = WindowInsetsConsumer(this)
                CommonInsetsUtils.setStatusBarWindowInsetsWithIme(activity, scrollView, null, listener, imeType = WindowInsets.Type.statusBars())
                scrollView.setWindowInsetsAnimationCallback(insetsAnimationCallback)
                val observer: ViewTreeObserver = scrollView.viewTreeObserver
                val layoutListener = WindowInsetsLayoutListener(this)
                globalLayoutListener = layoutListener
                observer.addOnGlobalLayoutListener(layoutListener)
            }
        }
        view.post(ViewPostRunnable(this, 1))
    }

    override fun onDestroyView() {
        // Every step that needs the scroll view, resetScrollState included, runs before binding is
        // cleared; after that the view can no longer be reached.
        binding?.scrollView?.setWindowInsetsAnimationCallback(null)
        globalLayoutListener?.let {
            binding?.scrollView?.viewTreeObserver?.removeOnGlobalLayoutListener(it)
        }
        globalLayoutListener = null
        resetScrollState()
        topInset = 0
        bottomInset = 0
        super.onDestroyView()
        binding = null
    }

    /**
     * With no selected category, groupId becomes "" for the lookup. Group members are requested
     * only when the group info exists and its type equals the compared string. The host reference
     * and the sharing flag are then cleared.
     */
    override fun onDestroy() {
        val category = getCategory()
        val groupId = category?.groupId ?: ""
        val groupInfo = GroupShareHelper.getGroupInfo(groupId)
        if (groupInfo != null) {
            val groupType = groupInfo.groupType
            val isNpServer = TextUtils.equals(groupType, "UNM1")
            if (isNpServer) {
                GroupShareUtils.requestGroupMembers(groupId)
            }
        }
        activityCallback = null
        viewModel.isSharingLiveData.value = false
        super.onDestroy()
    }

    /**
     * Cloning the inflater with the wrapper makes every view inflated by this fragment receive the
     * NotificationHost context.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val base = super.onGetLayoutInflater(savedInstanceState)
        val wrapper = NotificationHost(base, this)
        return base.cloneInContext(wrapper)
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // A null bundle leaves textInputState at the -1 set in onCreateView.
        val stateValue = savedInstanceState?.getInt("textInputState")
        if (stateValue != null) {
            textInputState = stateValue
        }
    }

    /**
     * Runs only after openGroupPage has launched a group detail page for a selected category. It
     * pulls the group's current name and member count back into the screen, then clears the flag
     * so this happens once per visit.
     */
    override fun onResume() {
        super.onResume()
        if (!groupPageOpened || getCategory() == null) return

        val category = getCategory()
        if (category != null) {
            val groupId = category.groupId
            val groupInfo = GroupShareHelper.getGroupInfo(groupId)
            val groupName = groupInfo?.groupName
            if (groupInfo != null && groupName != null) {
                val categoryName = category.name
                val isNameChanged = groupName != categoryName
                // The name input is rewritten only when the group's name differs from the category
                // name, so an unchanged name keeps the user's cursor and text.
                if (isNameChanged) {
                    val name = SpaceUtils.getCategoryTitle(category.type, requireContext(), category.spaceId, groupName, category.groupId)
                    binding?.nameInput?.setText(name)
                }
                val groupType = groupInfo.groupType
                val isNpServer = TextUtils.equals(groupType, "UNM1")
                val memberCount = category.membersCount
                val groupMemberCount = groupInfo.memberCount
                val isCountChanged = memberCount != groupMemberCount
                // Only the title text is replaced; category.membersCount is not updated here, so
                // the comparison uses the category's stored count.
                val shouldUpdateMembers = isNpServer && isCountChanged
                if (shouldUpdateMembers) {
                    val count = groupInfo.memberCount
                    val text = requireContext().resources.getQuantityString(2131820585, count, count)
                    binding?.titleText?.text = text
                }
            }
        }

        GroupShareUtils.clearGroupSyncState(context)
        groupPageOpened = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putInt("colorCode", colorCode)
        val editable = binding?.nameInput?.text
        // Writes an empty string when no view exists, so "editText" is always present in the
        // bundle.
        val editText = editable?.toString() ?: ""
        outState.putString("editText", editText)
        outState.putInt("iconIndex", iconIndex)
        outState.putInt("textInputState", textInputState)
        outState.putInt("inviteeCount", viewModel.selectedSpaceType)
        val invitedData = viewModel.parentSpaceId ?: ""
        outState.putString("invitedData", invitedData)
        super.onSaveInstanceState(outState)
    }

    /**
     * The same horizontal inset is used on both sides, for the scroll view's rounded corners and
     * for the root layout's margins, which keeps the two aligned.
     */
    fun applyCornerInset() {
        val inset = LayoutParamsUtils.getDefaultHorizontalMargin(requireActivity(), 0.0f, 6)
        binding?.scrollView?.setRoundedCornerInset(CornerInsets.of(inset, 0, inset, 0))
        LayoutParamsUtils.applyMarginParams(binding?.rootLayout, MarginAdjuster(inset))
    }

    /**
     * Top padding is 20dp plus the system-bar top inset, for example 60px plus 80px gives 140px.
     * Bottom padding is a dimension plus the bottom layout's offset. It returns early when there
     * is no view.
     */
    fun applyWindowPadding() {
        val root = binding?.rootLayout ?: return
        val activity = activity
        val systemBars = activity?.windowManager?.currentWindowMetrics?.windowInsets
            ?.getInsets(WindowInsets.Type.systemBars())

        val topInset = systemBars?.top ?: 0
        val scrollMargin = DisplayUtils.dpToPx(20)
        val topPadding = scrollMargin + topInset

        val callback = activityCallback
        val bottomOffset = if (callback != null) {
            val bottomLayout = (callback as AddCategoryActivity).bottomLayout
            bottomLayout?.getBottomOffset(0) ?: 0
        } else {
            0
        }

        val bottomMargin = resources.getDimensionPixelOffset(2131166163)
        val bottomPadding = bottomMargin + bottomOffset

        root.setPadding(root.paddingLeft, topPadding, root.paddingRight, bottomPadding)
    }

    fun getEditTextValue(): String {
        val text = binding?.nameInput?.text
        val returnString = text?.toString()
        return returnString ?: ""
    }

    fun getCategory(): SpaceCategory? {
        return viewModel.selectedCategory.value
    }

    /**
     * Locking clamps scrolling at scrollTarget and sets over-scroll to View.OVER_SCROLL_NEVER (2).
     * Unlocking restores the saved mode, or OVER_SCROLL_IF_CONTENT_SCROLLS (1) when none was
     * saved. Focus-driven scrolling is turned off whenever ignoreFocusScroll is set or the name
     * input has focus, in both cases.
     */
    fun setScrollLocked(lock: Boolean) {
        val scrollView = binding?.scrollView ?: return
        val targetY = scrollTarget
        scrollView.scrollLimitEnabled = lock
        if (lock) {
            scrollView.scrollLimitY = targetY
        }

        val nameInput = binding?.nameInput
        val hasFocus = if (nameInput != null) {
            nameInput.hasFocus()
        } else {
            false
        }
        val shouldDisableIgnore = ignoreFocusScroll || hasFocus
        binding?.scrollView?.focusScrollEnabled = !shouldDisableIgnore

        if (lock) {
            // Only the first lock records the mode, so a second lock cannot overwrite the original
            // with 2.
            if (savedOverScrollMode == null) {
                savedOverScrollMode = scrollView.overScrollMode
            }
            scrollView.overScrollMode = 2
        } else {
            val cachedMode = savedOverScrollMode
            val fallback = cachedMode ?: 1
            scrollView.overScrollMode = fallback
            savedOverScrollMode = null
        }
    }

    /**
     * Cancels any queued scroll runnable, unlocks scrolling and clears the focus flag and target.
     * setScrollLocked reads ignoreFocusScroll before this method clears it.
     */
    fun resetScrollState() {
        val task = pendingScrollTask
        if (task != null) {
            binding?.scrollView?.removeCallbacks(task)
        }
        pendingScrollTask = null
        setScrollLocked(false)
        ignoreFocusScroll = false
        scrollTarget = 0
    }

    /**
     * The combined top and bottom insets are passed to BottomMarginConsumer together with a
     * BooleanRef. If the consumer sets that flag while ignoreFocusScroll is on, a runnable is
     * posted to restore the position after the next layout pass.
     */
    fun restoreScrollPosition() {
        val scrollView = binding?.scrollView ?: return
        val insets = topInset
        val fallback = bottomInset
        val offset = insets + fallback
        val locked = BooleanRef()
        applyWindowPadding()
        val restoreTask = BottomMarginConsumer(locked, offset)
        LayoutParamsUtils.applyMarginParams(scrollView, restoreTask)
        val shouldPostRetry = locked.element && ignoreFocusScroll
        if (shouldPostRetry) {
            scrollView.post(RestoreScrollPositionRunnable(this, scrollView))
        }
    }

    /**
     * The title lowercases one string, formats it into another, and passes the result through
     * naturalizeText. The dialog is marked as showing through ActivityLauncher before show() is
     * called.
     */
    fun showInviteDialog(description: String?, imageUrl: String?, showAnimation: Boolean) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setPositiveButton(
            2131953616,
            CreateConfirmClickListener(builder, this)
        )
        builder.setNegativeButton(
            2131951771,
            DismissClickListener()
        )

        val alertController = builder
        alertController.setCancelable(true)

        val delegate = androidx.appcompat.util.SeslKoreanGeneralizer()
        val lowercaseTitle = getString(2131952560).lowercase(Locale.ROOT)
        val formattedTitle = getString(2131951665, lowercaseTitle)
        val spannedTitle = delegate.naturalizeText(formattedTitle)
        alertController.setTitle(spannedTitle)

        val dialogView = View.inflate(activity, 2131558825, null)

        // The preview appears only when showAnimation is true. The image loads only for a
        // non-null, non-empty URL, cached on disk for all sources, and a null description falls
        // back to a default string.
        if (showAnimation) {
            val previewContainer = dialogView.findViewById<LinearLayout>(2131363711)
            previewContainer?.visibility = View.VISIBLE

            val backgroundImageView = dialogView.findViewById<ImageView>(2131362460)
            if (backgroundImageView != null && imageUrl != null) {
                if (imageUrl.isNotEmpty()) {
                    val context = dialogView.context
                    val drawable = context.getDrawable(2131231407)
                    backgroundImageView.setBackground(drawable)
                    backgroundImageView.setClipToOutline(true)

                    Glide.with(dialogView.context).load(imageUrl)
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .into(backgroundImageView)
                }
            }

            val descriptionView = dialogView.findViewById<TextView>(2131362462)
            if (descriptionView != null) {
                val optDescription = description ?: dialogView.context.getString(2131954121)
                descriptionView.setText(optDescription)
            }
        }

        val inviteLabel = getString(2131952560).lowercase(Locale.ROOT)
        val messageView = dialogView.findViewById<TextView>(2131363712)

        // The animated variant inserts the lowercased label twice and the plain variant once,
        // matching the argument count of each format.
        val messageText = if (showAnimation) {
            getString(2131951664, inviteLabel, inviteLabel)
        } else {
            getString(2131952546, inviteLabel)
        }
        messageView?.text = messageText

        builder.setView(dialogView)

        val dialog = builder.create()
        ActivityLauncher.setDialogShowing(activity, true)
        dialog.show()
    }

    /**
     * Clears any old message, tints both the error text and the field with the error colour, then
     * enables the error state. Callers set the message text afterwards.
     */
    fun showErrorState(inputLayout: TextInputLayout?, editText: AppCompatEditText?) {
        if (inputLayout != null && editText != null) {
            val colorId = 2131101341
            val context = requireContext()
            val color = context.getColor(colorId)
            val colorStateList = ColorStateList.valueOf(color)
            inputLayout.error = null
            inputLayout.setErrorTextColor(colorStateList)
            editText.setBackgroundTintList(colorStateList)
            inputLayout.isErrorEnabled = true
        }
    }

    /**
     * State 0 clears the error and restores normal colours. States 1, 2 and 3 show an error with
     * their own message, and any other value changes nothing.
     */
    fun updateInputState(state: Int) {
        val binding = binding ?: return
        val editText = binding.nameInput
        val inputLayout = binding.nameLayout
        when (state) {
            2 -> {
                showErrorState(inputLayout, editText)
                val resources = context?.resources
                val errorMessage = resources?.getString(2131951990)
                inputLayout.error = errorMessage
            }

            3 -> {
                showErrorState(inputLayout, editText)
                val resources = context?.resources
                val errorMessage = resources?.getString(2131952541)
                inputLayout.error = errorMessage
            }

            1 -> {
                showErrorState(inputLayout, editText)
                val resources = context?.resources
                // The plural is resolved with quantity 30, and 30 is also the format argument.
                val errorMessage = resources?.getQuantityString(2131820568, 30, 30)
                inputLayout.error = errorMessage
            }

            0 -> {
                inputLayout.isErrorEnabled = false
                inputLayout.error = null
                // The alternate tint and text colours apply only when local group sharing is
                // enabled and the sync status equals 0.
                val useAlternate = GroupShareUtils.isLocalGroupSharingEnabled() && viewModel.syncStatusData.value == 0
                val colorId = if (useAlternate) {
                    2131101343
                } else {
                    2131101329
                }
                val context = requireContext()
                val color = context.getColor(colorId)
                val colorStateList = ColorStateList.valueOf(color)
                editText.setBackgroundTintList(colorStateList)
                val textColorId = if (useAlternate) {
                    2131101342
                } else {
                    2131101330
                }
                val textColor = requireContext().getColor(textColorId)
                editText.setTextColor(textColor)
            }
        }
    }

    /**
     * Does nothing when there is no view or the icon index is negative. Otherwise it shows the
     * icon tinted with colorRes.
     */
    fun setIconImage(iconRes: Int, colorRes: Int) {
        val imageView = binding?.clearIcon ?: return
        if (iconRes <= -1) return
        val context = imageView.context
        val drawable = SpaceUtils.getTintedCategoryIcon(context, iconRes, colorRes)
        imageView.setImageDrawable(drawable)
    }

    /**
     * A non-null result is passed to ResultCallback together with the activity, and this method
     * does not finish it. A null result finishes the activity, and a detached fragment does
     * nothing.
     */
    fun dispatchResult(result: String?) {
        val activity = activity
        if (activity != null) {
            if (result != null) {
                val resultHandler = ResultCallback(result, 1)
                Optional.ofNullable(getActivity()).ifPresent(resultHandler::invoke)
                return
            }
            activity.finish()
        }
    }

    /**
     * Shows the plural member count in the title, hides the back icon and reveals the progress
     * layout.
     */
    fun updateInviteeCount(count: Int) {
        val binding = binding ?: return
        val context = requireContext()
        val resources = context.resources
        val text = resources.getQuantityString(2131820585, count, count)
        binding.titleText.text = text
        binding.backIcon.visibility = View.GONE
        binding.progressLayout.visibility = View.VISIBLE
    }

    /**
     * When local group sharing is enabled and no groups exist, the group picker opens. A category
     * with a non-empty group id opens its detail page asynchronously and sets groupPageOpened for
     * onResume. Every other case opens the general group page.
     */
    fun openGroupPage(activity: FragmentActivity?) {
        if (activity == null) {
            Logger.error("AddCategoryFragment", "null activity to openGroupPage")
            return
        }

        val vm = viewModel
        if (GroupShareUtils.isLocalGroupSharingEnabled()) {
            val groupCount: Int? = GroupShareHelper.getGroupInfoList().size
            if (groupCount != null && groupCount == 0) {
                GroupListActionUtils.openGroupPicker(activity)
                return
            }
        }

        if (getCategory() != null) {
            val category = getCategory()
            val hasGroupId = !TextUtils.isEmpty(category?.groupId)
            if (hasGroupId) {
                val groupId = getCategory()?.groupId
                val callback = GroupDetailLauncher(activity, groupId, false)
                GroupShareHelper.getGroupInfoAsync(activity.lifecycleScope, activity, groupId ?: "", callback)
                groupPageOpened = true
                return
            }
        }
        GroupListActionUtils.openGroupPage(activity)
    }

    companion object {
        // True when the child's whole drawing rect lies inside the visible part of the scroll view
        @JvmStatic
        fun isChildFullyVisible(scrollView: NestedScrollView, child: View): Boolean {
            // Both heights must be positive; otherwise the child counts as not visible.
            if (child.height > 0 && scrollView.height > 0) {
                val rect = Rect()
                child.getDrawingRect(rect)
                scrollView.offsetDescendantRectToMyCoords(child, rect)
                // Example: with scrollY 100, paddingTop 10, height 500 and paddingBottom 20, the
                // visible band is 110 to 580. A child from 120 to 560 passes, while one from 100
                // to 200 fails.
                val visibleTop = scrollView.paddingTop + scrollView.scrollY
                val visibleBottom = scrollView.height + scrollView.scrollY - scrollView.paddingBottom
                if (rect.top >= visibleTop && rect.bottom <= visibleBottom) {
                    return true
                }
            }
            return false
        }
    }
}
