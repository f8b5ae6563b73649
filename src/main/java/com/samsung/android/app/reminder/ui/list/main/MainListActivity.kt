/*
 * Hosts the main reminder list and coordinates everything around it: the list fragment and its
 * presenter, the tablet toolbar and category pane, the list/detail split, the pop-over add screen
 * and the quick-add controls. onCreate builds MainListFragment and then MainListPresenter, and
 * routeIntentAction turns the launch intent into a category selection; onNewIntent runs the same
 * routing again. Adding and editing go through two delegates. AddDelegate, created lazily by
 * getAddDelegate, runs the split detail and pop-over. QuickAddButtonDelegate runs the quick-add
 * sheet and the full add view. Key events, back presses and activity results pass through these
 * two delegates in a fixed order. The flags showPopOver, pendingPopOverResume and
 * pendingSplitDetailSwitch are shared by restorePopOver, onResume, onActivityResult and
 * updateCoordinatorForSplitState, which uses them to decide whether the list is hidden behind the
 * detail.
 */
package com.samsung.android.app.reminder.ui.list.main

import seslcompat.seslSetFadingEdgeEnabled
import seslcompat.seslSetScrollbarVerticalPadding
import seslcompat.seslSetGoToTopEnabled
import seslcompat.seslForceExpanding
import seslcompat.seslGetBaseHeight
import seslcompat.seslSetHeight
import seslcompat.seslSetTopInset
import repositories.RepositoryProvider
import app.analytics.SamsungAnalyticsHelper as AnalyticsLog
import android.app.ActivityManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Insets
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.SemSystemProperties
import android.os.SystemClock
import android.provider.Settings
import android.text.TextUtils
import android.util.Log
import android.view.KeyEvent
import android.view.MenuItem
import android.view.SemBlurInfo
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.WindowManager
import android.widget.LinearLayout
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.misc2.TemplateItem
import app.list.category.ListCategoryViewHolder
import app.list.category.ListControllerState
import app.list.category.ReminderViewHolder2
import app.list.category.CategoryViewHolder
import app.list.category.CheckedStateRunnable
import app.ui.click.ClickGuard
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.samsung.android.app.reminder.R
import reminder.data.ReminderProvider
import com.samsung.android.app.reminder.base.groupshare.GroupShareHelper
import com.samsung.android.app.reminder.base.utils.AlarmUtils
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.base.utils.ActivityHelper
import com.samsung.android.app.reminder.base.utils.ActivityUiUtils
import com.samsung.android.app.reminder.base.utils.KeyboardUtils
import com.samsung.android.app.reminder.base.utils.ReminderFactory
import ui.popover.PopOverUtils
import com.samsung.android.app.reminder.data.sync.graph.AuthHelper
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AutoCategoryList
import com.samsung.android.app.reminder.model.type.Contents
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.SpaceCategoryWithCount
import app.log2.ActivityUtils2 as ActivityUtils
import com.samsung.android.app.reminder.ui.common.utils.ViewUtils
import com.samsung.android.app.reminder.ui.common.view.CategoryRecyclerView
import com.samsung.android.app.reminder.ui.detail.add.AddDelegate
import com.samsung.android.app.reminder.ui.detail.add.AddPopOverFragment
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl
import com.samsung.android.app.reminder.ui.detail.add.VerificationCallback
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils
import com.samsung.android.app.reminder.ui.detail.add.viewholders.AddViewTypeResolver
import com.samsung.android.app.reminder.ui.floating.CustomElevationFloatingToolbarLayout
import com.samsung.android.app.reminder.ui.list.AppBarListActivity
import com.samsung.android.app.reminder.ui.list.BottomBarAnimator
import com.samsung.android.app.reminder.ui.list.BottomNavAccessibilityConsumer
import com.samsung.android.app.reminder.ui.list.ReminderListAdapter
import com.samsung.android.app.reminder.ui.list.MainListHolder
import com.samsung.android.app.reminder.ui.list.NavigationUpClickListener
import com.samsung.android.app.reminder.ui.list.ViewSwapAnimator
import com.samsung.android.app.reminder.ui.quickadd.QuickAddBottomSheetFragment
import com.samsung.android.app.reminder.ui.quickadd.QuickAddButtonDelegate
import com.samsung.android.app.reminder.ui.quickadd.QuickAddUtils
import com.samsung.android.app.reminder.ui.quickadd.RepeatReminderParams
import com.samsung.android.app.reminder.ui.quickadd.SttResultRunnable
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import common.CurrentActivity
import app.log2.DisplayUtils
import logging.Logger
import app.log2.PackageUtils
import com.samsung.android.app.reminder.ui.list.MainListPresenter as MainListContract
import app.log2.DesktopModeUtils
import app.util4.ExceptionLog
import app.fold.FoldableUtils
import app.fold.FoldStateDelegate
import app.alarm.AccountUtils
import android.speech.SpeechRecognizer
import launcher.AddContentsLauncherCallback
import launcher.PopOverStartCallback
import ui.list.util.BaseListUtils as ListUiUtils
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.json.JSONTokener
import androidx.core.content.ContextCompat
import prefs.PreferenceUtils
import repository.ReminderRepository
import screen.ScreenIds
import app.list.TipController
import android.widget.LinearLayout.LayoutParams as SplitLayoutParams
import tracking.ScreenTracker
import app.onboarding.tip.CredentialHelper
import java.util.Calendar
import java.util.Objects
import java.util.Optional
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.TimeUnit
import semcompat.semIsResumed
import semcompat.semSetBlurInfo

open class MainListActivity : AppBarListActivity(), MainListContract, MainListHost, IndexCallback {

    /**
     * Created in onCreate. Most methods dereference it with !!, so they must not run before
     * onCreate has assigned it.
     */
    @JvmField var presenter: MainListPresenter? = null
    /**
     * Set in onCreate, either to the fragment already attached under R.id.fragment_container or to
     * a newly committed MainListFragment. The same object is passed to the presenter as its view.
     */
    @JvmField var listFragment: MainListFragment? = null
    /**
     * Created in onCreate right after the tablet setup. dispatchKeyEvent, saveQuickAddState,
     * onBackInvoked and the voice result path dereference it with !!.
     */
    @JvmField var quickAddDelegate: QuickAddButtonDelegate? = null
    /**
     * Window-layout tracking for foldables. onStart registers its listener, onStop removes it
     * again, and onDestroy drops the reference.
     */
    @JvmField var windowLayoutTracker: FoldStateDelegate? = null
    /**
     * Cache of the R.id.list_detail_wrapper view, filled by findAddViewContainer.
     * updateCoordinatorForSplitState reads it directly, so a container that has not been looked up
     * yet counts as not visible.
     */
    @JvmField var addViewContainer: View? = null
    @JvmField var mainToolbar: Toolbar? = null
    /**
     * Bottom padding that applySystemInsets uses in place of the system bottom inset when the
     * device is not in gesture navigation mode.
     */
    @JvmField var bottomInset = 0
    @JvmField var categoryRecyclerView: CategoryRecyclerView? = null
    @JvmField var listAdapter: ReminderListAdapter? = null
    /**
     * Animates between the list, detail and divider views. It is built only on tablets in
     * onCreate, so every use goes through a null check.
     */
    @JvmField var splitDetailController: ViewSwapAnimator? = null
    /**
     * While true, a kept split detail does not hide the list in updateCoordinatorForSplitState.
     */
    @JvmField var splitDepthAnimRunning = false
    /**
     * One-shot flag. Four toolbar menu items in handleMenuItemClick set it, and isScrolling
     * returns it and clears it.
     */
    @JvmField var pendingMenuRefresh = false
    @JvmField var broadcastReceiver: MainListBroadcastReceiver2? = null
    @JvmField var socialReceiver: SocialBroadcastReceiver? = null
    /**
     * The Boolean? launch flags below are read with == true or !!. launchedFromWidget is set from
     * the intent in onCreate and again in onNewIntent before routeIntentAction reads it.
     */
    @JvmField var launchReminderFromTask: Boolean? = false
    @JvmField var launchedFromWidget: Boolean? = false
    @JvmField var addReminderFromShare: Boolean? = false
    @JvmField var showPopOver: Boolean? = false
    @JvmField var clickedNotificationContent: Boolean? = false
    /**
     * Wall-clock time of the last resume that posted a sync. onResume compares against it so a
     * start-up sync is posted at most once every 10 seconds.
     */
    @JvmField var lastResumeTime = 0L
    /**
     * Saved under "has_second_depth_intent" and read back by onCreate, so a recreated activity
     * keeps the value it had at launch.
     */
    @JvmField var hasSecondDepthIntent = false
    /**
     * When false, onStart registers neither the social receiver nor the group observer.
     */
    @JvmField var socialObserversEnabled = false
    @JvmField var groupObserver: GroupChangeObserver? = null
    @JvmField var detailAddDelegate: AddDelegate? = null

    /**
     * A denied WRITE_CALENDAR request leads to a sync request. Otherwise, if the activity was
     * started to import from a task and calendar write is already granted (0 is
     * PERMISSION_GRANTED), the import runs once the activity is resumed. The flag is then cleared
     * so the import is not started twice.
     */
    override fun onPermissionsDenied(list: Collection<*>) {
        super.onPermissionsDenied(list)

        if (list.contains("android.permission.WRITE_CALENDAR")) {
            this.presenter!!.requestSync(true)
        } else if (this.launchReminderFromTask == true && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_CALENDAR") == 0) {
            ActivityUtils.runWhenResumed(this, ImportStartRunnable(this))
            this.launchReminderFromTask = false
        }
    }

    /**
     * Shows or hides the blurred theme container. In night mode the blur is always shown. In day
     * mode, a non-empty active theme setting keeps the blur only when it matches one of the six
     * listed packages; an empty setting also keeps it. The mask bitmap is the theme drawable drawn
     * with dp insets, and the platform blur uses it as its shape.
     */
    fun applyThemeBlur() {
        val constraintLayout = findViewById<ConstraintLayout>(R.id.blur_layout) ?: return
        if (!ActivityUtils.isNightMode(this)) {
            val systemString = Settings.System.getString(contentResolver, "current_sec_active_themepackage")
            if (!TextUtils.isEmpty(systemString)) {
                val isBlurTheme = arrayOf(
                    "cn.com.sec.Paperfun.common",
                    "Samsung.Empathy",
                    "com.samsung.colorful_indie",
                    "com.samsung.tungsten_gold",
                    "com.samsung.www.Indie",
                    "com.samsung.www.GoldPlatinum"
                ).any { it == systemString }
                // Any theme outside the list hides the layout and skips building the blur.
                if (!isBlurTheme) {
                    constraintLayout.visibility = View.GONE
                    return
                }
            }
        }
        constraintLayout.visibility = View.VISIBLE
        val builderRadius = SemBlurInfo.Builder(1)
        // The start inset follows the list's width share. For example, a ratio of 0.4 gives (0.4 ×
        // 281).toInt() = 112, so split layouts get a 124 dp start inset and other layouts get 12
        // dp.
        val i = (ViewUtils.getListWidthRatio(this) * 281.0f).toInt()
        val startInsetDp = if (FeatureUtils2.isSplitDetailSupported(this)) i + 12 else 12
        val topInsetDp = if (FeatureUtils2.isTablet(this)) 40 else 70
        val bottomInsetDp = if (FeatureUtils2.isTablet(this)) 40 else 48
        val drawable = getDrawable(R.drawable.sec_theme_container_blur_mask_light)
        // Without the mask drawable the layout stays visible but no blur info is set on it.
        if (drawable != null) {
            // The bitmap matches the drawable's intrinsic size, and the bounds below pull the
            // drawn area in from each edge by the chosen dp insets.
            val createBitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(createBitmap)
            drawable.setBounds(
                DisplayUtils.dpToPx(startInsetDp),
                DisplayUtils.dpToPx(topInsetDp),
                canvas.width - DisplayUtils.dpToPx(12),
                canvas.height - DisplayUtils.dpToPx(bottomInsetDp)
            )
            drawable.draw(canvas)
            // Split layouts use a 200 dp blur radius; other layouts use 350 dp.
            val radius = if (FeatureUtils2.isSplitDetailSupported(this)) 200 else 350
            constraintLayout.semSetBlurInfo(builderRadius.setRadius(DisplayUtils.dpToPx(radius)).setBitmap(createBitmap).build())
            constraintLayout.invalidate()
        }
    }

    /**
     * On tablets this toggles the visibility of the action_complete toolbar item. On phones, or
     * before mainToolbar is set, it does nothing.
     */
    override fun setPullToRefreshEnabled(enabled: Boolean) {
        if (FeatureUtils2.isTablet(this)) {
            mainToolbar?.let {
                ListUiUtils.setMenuItemVisible(it.menu, R.id.action_complete, enabled)
            }
        }
    }

    /**
     * The activity draws behind the system bars and receives insets through MainListConsumer,
     * which passes them on to this activity.
     */
    override fun configureWindowInsets() {
        window.setDecorFitsSystemWindows(false)
        ActivityUiUtils.applyInsetsListener(this, MainListConsumer(this, 0))
    }

    /**
     * Tablet only. Makes list_layout INVISIBLE while a detail covers it, so it keeps its size in
     * the split layout, and clears its background. On phones nothing changes.
     */
    fun updateCoordinatorForSplitState() {
        if (FeatureUtils2.isTablet(this)) {
            findViewById<View>(R.id.list_layout)?.let {
                it.background = null

                // True when the detail container is visible and either the split add delegate is
                // showing or the screen was opened from a widget or a notification content click.
                val isShowingSplitAdd =
                    this.addViewContainer?.visibility == View.VISIBLE &&
                        (FeatureUtils2.isSplitDetailSupported(this) && this.getAddDelegate().isShowing() ||
                            this.launchedFromWidget == true || this.clickedNotificationContent == true)
                // A kept (editing) detail hides the list unless a split-depth animation is still
                // running.
                val shouldHideCoordinatorForKeptSplitDetail =
                    FeatureUtils2.isSplitDetailSupported(this) && !this.splitDepthAnimRunning &&
                        this.addViewContainer?.visibility == View.VISIBLE && this.getAddDelegate().isKept()
                // A pop-over is about to take over while the container is not visible, so the list
                // is hidden early.
                val shouldHideCoordinatorForPopOverSwitch =
                    FeatureUtils2.isSplitDetailSupported(this) && this.showPopOver == true &&
                        this.addViewContainer?.visibility != View.VISIBLE
                Logger.info(
                    "MainListActivity",
                    "updateCoordinatorForSplitState isShowingSplitAdd=" +
                        isShowingSplitAdd +
                        " shouldHideCoordinatorForKeptSplitDetail=" +
                        shouldHideCoordinatorForKeptSplitDetail +
                        " shouldHideCoordinatorForPopOverSwitch=" +
                        shouldHideCoordinatorForPopOverSwitch +
                        " splitDepthAnimRunning=" +
                        this.splitDepthAnimRunning +
                        " pendingSplitDetailSwitch=" +
                        this.pendingSplitDetailSwitch +
                        " mShowPopOver=" +
                        this.showPopOver +
                        " splitParentVisibility=" +
                        (this.addViewContainer?.visibility ?: -1) +
                        " isTabletUISplitView=" +
                        FeatureUtils2.isSplitDetailSupported(this)
                )

                // Any one of the four conditions hides the list. For example, with split support,
                // a visible container and a showing delegate, isShowingSplitAdd is true and the
                // list becomes INVISIBLE.
                it.visibility = when {
                    isShowingSplitAdd ||
                        shouldHideCoordinatorForKeptSplitDetail ||
                        shouldHideCoordinatorForPopOverSwitch ||
                        this.pendingSplitDetailSwitch -> View.INVISIBLE
                    else -> View.VISIBLE
                }
            }
        }
    }

    /**
     * Turns off both the search entry and the app bar.
     */
    override fun onSearchClosed() {
        setSearchEnabled(false)
        setAppBarEnabled(false)
    }

    /**
     * Spreads the system insets over the list and detail views. Left and right go to the
     * coordinator, top goes to the app bars and toolbars, and bottom goes to the bottom bar, the
     * category list and the quick-add bar. Nothing happens if main_coordinator_layout is not in
     * the layout.
     */
    fun applySystemInsets(insets: Insets) {
        val coordinatorLayout = findViewById<View>(R.id.main_coordinator_layout)

        // Gesture navigation uses the real bottom inset; button navigation uses the stored
        // bottomInset instead.
        val bottom = if (ActivityUtils.isGestureNavigationMode(this)) {
            insets.bottom
        } else {
            this.bottomInset
        }

        if (coordinatorLayout != null) {
            coordinatorLayout.setPadding(insets.left, 0, insets.right, 0)

            Optional.ofNullable(this.bottomBar).ifPresent(BottomInsetConsumer(this, bottom))

            val swipeRefreshLayout = findViewById<SwipeRefreshLayout>(
                R.id.reminder_list_swipe_refresh_layout
            )
            if (swipeRefreshLayout != null) {
                // The refresh spinner rests below the status bar. For example, with a 40 px offset
                // dimension and an 80 px top inset, both the start and end offsets become 120 px.
                val progressViewEndTarget =
                    resources.getDimension(R.dimen.swipe_refresh_progress_layout_result_offset).toInt() + insets.top
                swipeRefreshLayout.setProgressViewOffset(true, progressViewEndTarget, progressViewEndTarget)
            }

            val view = findViewById<View>(R.id.category_list)
            // Padding is written only when it changes, which avoids needless relayouts.
            if (view != null && view.paddingBottom != bottom) {
                view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, bottom)
            }

            // The list pane and the add container each get the top inset on their own app bar and
            // toolbar.
            applyTopInsetToViews(findViewById(R.id.list_layout), insets.top)
            applyTopInsetToViews(findAddViewContainer(), insets.top)

            val insetToApplyForDetails = insets.top
            val appBarLayout = findViewById<AppBarLayout>(R.id.detail_toolbar_appbarlayout)
            appBarLayout?.apply {
                // The detail app bar grows by the top inset so its content starts below the status
                // bar.
                seslSetHeight(seslGetBaseHeight() + insetToApplyForDetails, true)
                seslSetTopInset(insetToApplyForDetails)
            }

            val recycleView = findViewById<View>(R.id.coordinator_layout)
            if (recycleView != null && recycleView.paddingTop != insetToApplyForDetails) {
                recycleView.setPadding(
                    recycleView.paddingLeft,
                    insetToApplyForDetails,
                    recycleView.paddingRight,
                    recycleView.paddingBottom
                )
            }

            // The quick-add bar inside the add container always takes the system bottom inset, not
            // the bottomInset chosen above.
            val insetToApplyForQuickAdd = insets.bottom
            val container = findAddViewContainer()
            if (container != null) {
                Optional.ofNullable(container.findViewById<LinearLayout>(R.id.bottom_bar))
                    .ifPresent(LinearLayoutConfigurer(this, insetToApplyForQuickAdd))
            }
        }
    }

    /**
     * The query text comes from the detail AddDelegate.
     */
    override fun getSearchQuery(): String? =
        getAddDelegate().getQuery()

    /**
     * Hides or restores one container for accessibility. It prefers action_bar_container and falls
     * back to main_coordinator_layout only when the first is absent. Hiding uses
     * NO_HIDE_DESCENDANTS, so the children are hidden as well.
     */
    fun setContentAccessibility(hideFromAccessibility: Boolean) {
        val view = findViewById<View>(R.id.action_bar_container)
        if (view != null) {
            view.importantForAccessibility =
                if (hideFromAccessibility) ViewGroup.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS else ViewGroup.IMPORTANT_FOR_ACCESSIBILITY_YES
        } else {
            val view2 = findViewById<View>(R.id.main_coordinator_layout)
            if (view2 != null) {
                view2.importantForAccessibility =
                    if (hideFromAccessibility) ViewGroup.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS else ViewGroup.IMPORTANT_FOR_ACCESSIBILITY_YES
            }
        }
    }

    override fun setSearchVisible(isVisible: Boolean) {
        // Quick-add is hidden when the list's search and add entries are not visible, or when the
        // list is empty and no split add is showing. It is never hidden when quick-add is not supported.
        val hide =
            this.presenter!!.isQuickAddSupported() &&
                (!isVisible || this.presenter!!.isListEmpty(applicationContext) && !getAddDelegate().isShowing())
        // Nothing is changed when the quick-add delegate does not exist yet.
        Optional.ofNullable(this.quickAddDelegate).ifPresent(QuickAddConsumer(hide))
    }

    override fun getLayoutResId(): Int {
        return R.layout.activity_default_list
    }

    /**
     * On tablets this toggles the visibility of the menu_save toolbar item.
     */
    override fun setLoading(loading: Boolean) {
        if (FeatureUtils2.isTablet(this)) {
            mainToolbar?.let {
                ListUiUtils.setMenuItemVisible(it.menu, R.id.menu_save, loading)
            }
        }
    }

    /**
     * Requires quickAddDelegate, so it is valid only after onCreate.
     */
    override fun getRepeatParams(): RepeatReminderParams? =
        this.quickAddDelegate!!.repeatParams

    /**
     * Refreshes the split layout first. When editMode is false, any running swap animation is
     * cancelled and the views are reset. After that, when the presenter is in condition 0, the
     * split detail is marked as shown in both the presenter and the list fragment, whatever
     * editMode is.
     */
    override fun setEditMode(editMode: Boolean) {
        Logger.info("MainListActivity", "showSplitDetail")
        refreshSplitLayout()
        splitDetailController?.let {
            if (!editMode) {
                it.cancel()
                it.reset()
            }
        }

        if (presenter!!.isCondition(0)) {
            presenter!!.setSplitDetailShown(true)
            val listFragment = this.listFragment!!
            if (!listFragment.isSplitDetailShown) {
                listFragment.isSplitDetailShown = true
            }
        }
    }

    /**
     * The chosen space is kept on the AddDelegate for the next add.
     */
    override fun onSpaceSelected(spaceId: String?) {
        getAddDelegate().selectedSpaceId = spaceId
    }

    /**
     * Runs its body only once, while bottomNavContainer is null. Once the stub has been inflated
     * it is no longer found, so the inflated view's id is looked up instead. The item listener is
     * attached only if the navigation view exists.
     */
    override fun ensureBottomNav() {
        if (bottomNavContainer == null) {
            val viewStub: ViewStub? = findViewById<ViewStub>(R.id.main_list_bottom_nav_stub)
            bottomNavContainer = if (viewStub != null) viewStub.inflate() else findViewById(R.id.main_list_bottom_nav_view)

            findViewById<BottomNavigationView>(R.id.center_bottom_navigation_view)
                .also { bottomNavigationView = it }
                ?.setOnItemSelectedListener(this)
        }
    }

    override fun onDataChanged() {
        val detailAddDelegate = this.getAddDelegate()
        // The pop-over fragment is found by the delegate's fragment key; when none is attached,
        // nothing is refreshed.
        val addPopOver = detailAddDelegate.activity.supportFragmentManager.findFragmentByTag(detailAddDelegate.fragmentKey) as AddPopOverFragment?
        addPopOver?.refresh()
    }

    /**
     * Starts an add for a chosen template item. Taps within 400 ms of the last one and taps while
     * the sheet is showing are ignored. The list is refreshed and input hidden. Then either the
     * inline quick-add sheet opens, or a new reminder is built from the template and handed to
     * startCreateReminder.
     */
    override fun onCategoryChanged(event: TemplateItem?, isQuickAddAllowed: Boolean?) {
        if (event == null) return

        val quickAddButtonDelegate = this.quickAddDelegate!!
        val isVoiceRecognizerAvailable = SpeechRecognizer.isRecognitionAvailable(this)
        // A null isQuickAddAllowed throws here.
        val isSupportSpeechRecognizer = isQuickAddAllowed!!
        val hostActivity = quickAddButtonDelegate.activity

        if (!ClickGuard.isDoubleClick(400L) && !quickAddButtonDelegate.sheetShowing) {
            (hostActivity.presenter!!.view as MainListFragment).refreshList()
            quickAddButtonDelegate.hideInput()
            // The sheet path is taken only when the inline split detail applies, speech
            // recognition is unavailable and quick add is allowed. Every other case falls through
            // to creating the reminder directly.
            if (hostActivity.shouldShowSplitDetail() && !isVoiceRecognizerAvailable && isSupportSpeechRecognizer) {
                hostActivity.getAddDelegate().setVisible(false)
                val delegate = hostActivity.quickAddDelegate!!
                // isCondition(1001) decides whether the sheet opens as a footer.
                val isSearchCondition = hostActivity.presenter!!.isCondition(1001)
                Logger.info("QuickAddButtonDelegate", "launchQuickAdd")
                if (delegate.editText != null) {
                    delegate.updateQuickAddLayout(delegate.isQuickAddSupported(), false)
                    QuickAddButtonDelegate.openQuickAddSheet(delegate, event, false, isFooter = isSearchCondition)
                    return
                }
                Logger.error("QuickAddButtonDelegate", "cannot launchQuickAddView")
                return
            }
            // Each new reminder gets a random UUID, and event.type == 1 is passed to the factory
            // as its second argument.
            val reminder = ReminderFactory.create(event.reminder.title, event.type == 1)
            reminder.uuid = UUID.randomUUID().toString()
            val contents = AddUtils.createContents(event, reminder.groupType)
            // For group type 2 the reminder's own Contents(uuid, 1) goes first and the template
            // contents second; other types pass only the template contents.
            if (reminder.groupType == 2) {
                AddUtils.applyContents(hostActivity, reminder, Contents(reminder.uuid, 1), contents, true, false, false)
            } else {
                AddUtils.applyContents(hostActivity, reminder, contents, null, true, false, false)
            }
            hostActivity.startCreateReminder(reminder.toBundle())
        }
    }

    override fun showEmptyView() {
        if (FeatureUtils2.isTablet(this)) {
            mainToolbar?.let {
                // Tablet only: refreshes the badge on the toolbar menu.
                ListUiUtils.updateBadgeOnMenu(this, it.menu)
            }
        }
    }

    override fun onAutoCategoryChanged(autoCategoryList: AutoCategoryList) {
        listAdapter?.let {
            // The adapter redraws only when the update reports a change.
            if (it.autoCategoryList.update(autoCategoryList)) {
                it.notifyDataSetChanged()
            }
        }
    }

    override fun onRefreshFinished() {
        if (this.shouldShowSplitDetail()) {
            this.getAddDelegate().setVisible(false)
            this.quickAddDelegate!!.launchQuickAdd(this.presenter!!.spaceId, false)
        } else {
            startCreateReminder(null)
        }
    }

    override val isEditing: Boolean
        get() = getAddDelegate().isKept()

    /**
     * Unlike the auto-category update, this always notifies the adapter.
     */
    override fun onSpaceCategoryChanged(spaceCategoryWithCount: SpaceCategoryWithCount) {
        listAdapter?.let {
            it.spaceCategoryWithCount.update(spaceCategoryWithCount)
            it.notifyDataSetChanged()
            it.items.also { dataList ->
                for (i in dataList.size - 1 downTo 0) {
                    dataList.remove(dataList[i])
                }
                dataList.add(it.autoCategoryList)
                dataList.add(it.spaceCategoryWithCount)
            }
        }
    }

    /**
     * Re-enables everything onLoadStart turned off: the detail delegate, the category list, the
     * toolbar navigation, search and the app bar. The title is also refreshed from the presenter.
     */
    override fun onNewReminderRequested() {
        super.onNewReminderRequested()
        Optional.ofNullable(detailAddDelegate).ifPresent(EnableDetailConsumer())
        Optional.ofNullable(categoryRecyclerView).ifPresent(CategoryRecyclerViewSetup())
        // The presenter goes through KindFunction(0) and ProviderValueFunction, and the result is
        // cast to TitleParams. With no presenter the title is left unchanged.
        Optional.ofNullable(this.presenter)
            .map(KindFunction(0))
            .map(ProviderValueFunction())
            .ifPresent { setListController(it as TitleParams) }
        this.setToolbarNavigationEnabled(true)
        // Large screens keep their current up-navigation state.
        if (!FeatureUtils2.isLargeScreen) {
            setNavigationEnabled(true, false)
        }
        setSearchEnabled(true)
        setAppBarEnabled(true)
    }

    override fun onBackPressed2() {
        listAdapter?.notifyDataSetChanged()
    }

    /**
     * Ctrl+F and the SEARCH key open search only while neither the quick-add nor the full add view
     * is showing. Ctrl+S goes to whichever add surface is showing, or to the detail AddDelegate
     * when none is. Anything still unhandled, with no add view showing, is offered to ListUiUtils
     * before super.
     */
    override fun dispatchKeyEvent(keyEvent: KeyEvent): Boolean {
        val keyCode = keyEvent.keyCode
        Logger.info("MainListActivity", "dispatchKeyEvent() keyCode = $keyCode")
        val delegate = this.quickAddDelegate!!
        var isHandled = false

        if (keyEvent.action == KeyEvent.ACTION_DOWN && keyEvent.isCtrlPressed) {
            if (keyCode != KeyEvent.KEYCODE_F) {
                if (keyCode == KeyEvent.KEYCODE_S) {
                    if (!delegate.isQuickAddVisible && !delegate.isFullAddVisible) {
                        // Neither add view is showing, so the detail add screen decides whether
                        // Ctrl+S saves.
                        isHandled = this.detailAddDelegate!!.dispatchKeyEvent(keyEvent)
                    } else {
                        val ctrlKeyCode = keyEvent.keyCode
                        Logger.info(
                            "QuickAddButtonDelegate",
                            "dispatchKeyEvent () keyCode = " + ctrlKeyCode + " " + keyEvent.isCtrlPressed + " " +
                                (delegate.presenter == null)
                        )
                        if (delegate.isFullAddVisible) {
                            // The full add controller receives the event, but isHandled stays
                            // false, so the event also reaches super.dispatchKeyEvent.
                            delegate.addController?.dispatchKeyEvent(keyEvent)
                        } else if (delegate.isQuickAddVisible) {
                            val addViewHandler = delegate.presenter
                            if (addViewHandler != null && keyEvent.action == KeyEvent.ACTION_DOWN &&
                                keyEvent.isCtrlPressed && ctrlKeyCode == KeyEvent.KEYCODE_S
                            ) {
                                // Quick-add save: after a successful save the sheet is closed
                                // through finishAfterSave.
                                isHandled = addViewHandler.save()
                                Logger.info("QuickAddButtonDelegate", "handle Ctrl+S $isHandled")
                                if (isHandled && delegate.isQuickAddVisible) {
                                    delegate.quickAddFragment?.finishAfterSave(true)
                                }
                            }
                        }
                    }
                }
            } else if (!delegate.isQuickAddVisible && !delegate.isFullAddVisible) {
                // Point(-1, -1) is passed because a keyboard shortcut has no touch position.
                isHandled = presenter!!.openSearch(Point(-1, -1))
            }
        } else if (keyCode == KeyEvent.KEYCODE_SEARCH && !delegate.isQuickAddVisible && !delegate.isFullAddVisible) {
            isHandled = presenter!!.openSearch(Point(-1, -1))
        }

        return if (!isHandled && !delegate.isQuickAddVisible && !delegate.isFullAddVisible &&
            ListUiUtils.handleKeyEvent(keyEvent, this.presenter)
        ) {
            true
        } else super.dispatchKeyEvent(keyEvent)
    }

    /**
     * Returns a width in dp. When a column width exists, it is that width in dp minus 4; for
     * example, if pxToDp gives 150, the result is 146. Otherwise it is the larger of the action
     * bar container's start and end padding in dp, or 0 when the container is absent.
     */
    override fun getSelectedCount(): Int {
            val columnWidth = ViewUtils.getColumnWidth(this)
            return if (columnWidth > 0.0f) {
                DisplayUtils.pxToDp(columnWidth).toInt() - 4
            } else {
                val actionBarView = findViewById<View>(R.id.action_bar_container)
                val padding =
                    if (actionBarView == null) 0 else Math.max(actionBarView.paddingStart, actionBarView.paddingEnd)
                DisplayUtils.pxToDp(padding).toInt()
            }
        }

    override fun isMultiSelectMode(): Boolean {
        // True while the detail AddDelegate is showing.
        return getAddDelegate().isShowing()
    }

    /**
     * Records whether a pop-over is wanted. Turning it off also drops a pending split switch, and
     * the list visibility is then recomputed.
     */
    override fun setMenuEnabled(enabled: Boolean) {
        this.showPopOver = enabled
        if (!enabled) this.pendingSplitDetailSwitch = false
        this.updateCoordinatorForSplitState()
    }

    /**
     * Created on first call with detailCallback; every later call returns the same delegate.
     */
    fun getAddDelegate(): AddDelegate {
        if (this.detailAddDelegate == null) {
            this.detailAddDelegate = AddDelegate(this, this.detailCallback, true)
        }
        return this.detailAddDelegate!!
    }

    override fun onScrollToTop() {
        val layout = this.appBarLayout!!
        // seslForceExpanding stays true while a forced expand is in progress, so repeated
        // scroll-to-top requests do not restart it.
        if (!layout.seslForceExpanding) {
            Log.i("AppBarLayout", "start seslStartForceExpanded")
            layout.seslForceExpanding = true
            layout.setExpanded(true)
        }
    }

    /**
     * Asks the detail add view to cancel, but only when its state is editable. Because of
     * short-circuiting, cancel() is not called otherwise. The result is false when there is no
     * handler, the state is not editable, or cancel declines.
     */
    override fun isSearchActive(): Boolean {
            val detailAddDelegate = getAddDelegate()
            val detailAddViewHandler = detailAddDelegate.addViewHandler
            val isHandled = detailAddViewHandler != null &&
                AddUtils.isEditable(detailAddViewHandler.getState()) &&
                detailAddDelegate.addViewHandler!!.cancel()
            Logger.info("AddDelegate", "cancel handled:$isHandled")
            return isHandled
    }

    fun findAddViewContainer(): View? {
        // When the layout has no such view the cache stays null and the lookup is repeated on the
        // next call.
        if (this.addViewContainer == null) {
            this.addViewContainer = findViewById(R.id.list_detail_wrapper)
        }
        return this.addViewContainer
    }

    /**
     * Routes the initial list selection based on the incoming intent.
     */
    fun routeIntentAction(
        savedInstanceState: Bundle?,
        hasLaunchWithMSLogin: Boolean,
        isCreating: Boolean
    ) {
        // A saved instance state takes precedence: the presenter restores its own selection and
        // the intent is ignored.
        if (savedInstanceState != null) {
            presenter!!.onRestoreInstanceState(savedInstanceState)
            return
        }

        val isStartedFromPOP = intent.hasExtra("popover_intent")
        val isOpenFromNotification = intent.getBooleanExtra("is_open_from_notification", false)
        val isOpenFromWelnetix = intent.getBooleanExtra("isOpenCategoryFromWelnetix", false)
        val action = intent.action

        // Only the first matching branch runs, so the order is the priority. For example, a widget
        // launch that also carries a notification extra is handled as a widget launch.
        when {
            TextUtils.equals(action, ACTION_SHOW_GROUP_LIST) -> {
                val groupId = intent.getStringExtra("group_id")
                val actionSpaceId = intent.getStringExtra("space_id")
                // A space id takes precedence over a group id, and with neither the list falls
                // back to condition type 0.
                if (actionSpaceId != null) {
                    presenter!!.selectCategoryBySpaceId(actionSpaceId)
                } else if (groupId != null) {
                    presenter!!.selectCategoryByGroupId(groupId)
                } else {
                    presenter!!.selectCategoryByConditionType(0)
                }
            }
            // Both completed-list actions select condition type 6, and the trash action selects 7.
            TextUtils.equals(action, ACTION_SHOW_GROUP_LIST_COMPLETED) || TextUtils.equals(action, ACTION_SHOW_LIST_COMPLETED) -> {
                presenter!!.selectCategoryByConditionType(6)
            }
            TextUtils.equals(action, ACTION_VIEW_TRASH) -> {
                presenter!!.selectCategoryByConditionType(7)
            }
            TextUtils.equals(action, ACTION_CATEGORY_LIST) -> {
                val spaceId = intent.getStringExtra("spaceId")
                Logger.info("MainListActivity", "ACTION_CATEGORY_LIST spaceId $spaceId")
                // ACTION_CATEGORY_LIST reads "spaceId", while the widget branch below reads
                // "Space_Id".
                if (spaceId != null) {
                    presenter!!.selectCategoryBySpaceId(spaceId)
                } else {
                    val cType = intent.getIntExtra("conditionType", 0)
                    Logger.info("MainListActivity", "ACTION_CATEGORY_LIST conditionType $cType")
                    presenter!!.selectCategoryByConditionType(cType)
                }
            }
            // Set from the intent just before this call, so the !! does not see null here.
            launchedFromWidget!! -> {
                val spaceIdFromWidget = intent.getStringExtra("Space_Id")
                if (spaceIdFromWidget.isNullOrEmpty()) {
                    val categoryTypeFromWidget = intent.getIntExtra("Category_Type", 0)
                    Logger.info("MainListActivity", "categoryTypeFromWidget $categoryTypeFromWidget")
                    presenter!!.selectCategoryByConditionType(categoryTypeFromWidget)
                } else {
                    Logger.info("MainListActivity", "spaceIdFromWidget $spaceIdFromWidget")
                    presenter!!.selectCategoryBySpaceId(spaceIdFromWidget)
                }
            }
            isOpenFromNotification || isOpenFromWelnetix -> {
                val spaceIdFromCategory = intent.getStringExtra("spaceId")
                if (!spaceIdFromCategory.isNullOrEmpty()) {
                    Logger.info("MainListActivity", "spaceIdFromCategory $spaceIdFromCategory")
                    presenter!!.selectCategoryBySpaceId(spaceIdFromCategory)
                    // Besides selecting the space, the notification or category link also expands
                    // it.
                    presenter!!.expandSpace(spaceIdFromCategory)
                } else {
                    presenter!!.selectCategoryByConditionType(0)
                }
            }
            hasLaunchWithMSLogin -> {
                presenter!!.selectToDoTasksCategory()
            }
            isStartedFromPOP -> {
                presenter!!.selectCategoryByConditionType(0)
            }
            TextUtils.equals(action, ACTION_SHORTCUT_TODAY_REMINDER) -> {
                presenter!!.selectCategoryByConditionType(1)
            }
            // Reached only from onCreate, with a null state, since a non-null state returned at
            // the top. onNewIntent passes isCreating as false, so an intent that matches nothing
            // leaves the selection unchanged.
            isCreating -> {
                presenter!!.onRestoreInstanceState(savedInstanceState)
            }
        }
    }

    /**
     * Up navigation is turned off whenever the split detail is supported. The split panes are
     * re-laid out and the detail container is looked up again. With split support a local
     * config-change broadcast goes out, and on tablets the list visibility is recomputed.
     */
    fun refreshSplitLayout() {
        val isSplitDetail = FeatureUtils2.isSplitDetailSupported(this)
        this.setNavigationEnabled(!isSplitDetail, false)
        ViewUtils.updateSplitLayout(
            this,
            this.findViewById(R.id.main_split_layout),
            this.findViewById(R.id.category_list_container),
            this.findViewById(R.id.main_coordinator_layout)
        )
        this.findAddViewContainer()
        if (isSplitDetail) {
            // Sent only inside the split branch, so its is_host_split_detail extra is true.
            AlarmUtils.sendLocalBroadcast(
                this,
                Intent("com.samsung.android.app.reminder.action.PopOver.ConfigChange")
                    .putExtra("is_host_split_detail", FeatureUtils2.isSplitDetailSupported(this))
            )
        }
        if (FeatureUtils2.isTablet(this)) {
            this.updateCoordinatorForSplitState()
        }
    }

    /**
     * After a list update the quick-add state is reset and a refresh is posted. A pop-over
     * instance that is showing condition 0 also finishes.
     */
    override fun onListUpdated() {
        this.quickAddDelegate!!.reset(true)
        this.setRefreshing(true)
        if (presenter!!.isCondition(0) && PopOverUtils.isActivityInPopOver(this)) {
            this.finishAfterTransition()
        }
    }

    /**
     * For example, with inline quick add supported and the split detail currently showing, this
     * returns false, so callers open the full add screen instead of the inline sheet.
     */
    fun shouldShowSplitDetail(): Boolean {
        return QuickAddUtils.isInlineQuickAddSupported(this) &&
            !(FeatureUtils2.isSplitDetailSupported(this) && getAddDelegate().isShowing())
    }

    override fun getFabPosition(): Point =
        this.lastTouchPoint

    /**
     * A null bundle lets the fragment start a blank add in the current space category. A bundle is
     * turned back into a Reminder, and its group, space, repeat parameters and the current alarm
     * build the add intent for the detail screen.
     */
    fun startCreateReminder(bundle: Bundle?) {
        val mainListPresenter = presenter!!
        val listFragment = mainListPresenter.view as MainListFragment
        val spaceCategory = mainListPresenter.spaceCategory
        if (bundle == null) {
            listFragment.startCreateReminder(null, spaceCategory, false, false)
            return
        }
        val activity = listFragment.activity
        if (activity == null) {
            Logger.error("MainListFragment", "cannot startCreate")
            return
        }
        val reminder = Reminder().also { it.fromBundle(bundle) }
        // The touch point is reset to (-1, -1) so the add screen does not open from a stale tap
        // position.
        listFragment.touchPoint.set(-1, -1)
        val groupType = reminder.groupType
        val groupId = reminder.groupId
        val spaceId = reminder.spaceId
        // Repeat parameters are passed only when inline quick add is supported; otherwise null is
        // passed.
        val params = if (QuickAddUtils.isInlineQuickAddSupported(listFragment.activity)) listFragment.listHost!!.getRepeatParams() else null
        val alarm = listFragment.listHost!!.getCurrentAlarm()
        val fragmentPresenter = listFragment.presenter
        val addDetail = ListUiUtils.createAddIntent(
            activity,
            groupType,
            groupId,
            spaceId,
            params,
            alarm,
            fragmentPresenter.spaceId,
            fragmentPresenter.conditionType
        )
        addDetail.putExtra(
            "add_view_type",
            AddViewTypeResolver.resolve(reminder, 0)
        )
        // The bundle is non-null at this point, so its extras are always copied into the add
        // intent.
        Optional.ofNullable(bundle).ifPresent(PutExtrasConsumer(addDetail, 0))
        addDetail.putExtra("isFromTryIt", listFragment.isSelectionEnabled())
        listFragment.startDetailIntent(addDetail, false, false)
        // Posts a delayed refresh through the host with isEditing false.
        listFragment.listHost!!.setRefreshing(false)
    }

    /**
     * Puts the adapter and the view holder of type 13 into or out of multi-select mode. Every
     * attached reminder row is rebound so it redraws, and the category holder of type 12 gets the
     * matching reorder state.
     */
    override fun setFabVisible(isVisible: Boolean) {
        this.listAdapter?.let { it.multiSelectMode = isVisible }
        categoryRecyclerView?.let { categoryRecyclerView ->
            var viewHolder = ListUiUtils.findViewHolderByViewType(categoryRecyclerView, 13)
            if (viewHolder is ListControllerState) {
                viewHolder.multiSelectMode = isVisible
                if (viewHolder.recyclerView != null) {
                    val listCategoryRecyclerView = viewHolder.recyclerView
                    if (listCategoryRecyclerView != null) {
                        val childCount = listCategoryRecyclerView.childCount
                        for (i in 0 until childCount) {
                            val childViewHolder =
                                listCategoryRecyclerView.getChildViewHolder(
                                    listCategoryRecyclerView.getChildAt(
                                        i
                                    )
                                )

                            if (childViewHolder is ReminderViewHolder2) {
                                val adapterPosition = childViewHolder.bindingAdapterPosition
                                // -1 is RecyclerView.NO_POSITION: rows that are being removed are
                                // skipped.
                                if (adapterPosition != -1) {
                                    childViewHolder.bind(adapterPosition)

                                    val iconView = childViewHolder.iconView
                                    // After the rebind each row icon gets the square background
                                    // again and is clipped to its outline.
                                    ViewUtils.setBackground(iconView, R.drawable.squarefab_bg)
                                    iconView.clipToOutline = true
                                }
                            }
                        }
                    }
                }
            }
            viewHolder = ListUiUtils.findViewHolderByViewType(categoryRecyclerView, 12)
            if (viewHolder is ListCategoryViewHolder) {
                viewHolder.updateUserCategoryReorder(isVisible)
            }
        }
    }

    /**
     * Opens or closes the detail. A null intent closes it: the animation is cancelled, the
     * delegate dismissed and the pop-over fragment removed. A non-null intent is shown in the
     * detail container. This is a no-op until detailAddDelegate exists.
     */
    override fun onActivityResultHandled(intent: Intent?, isFromList: Boolean) {
        Logger.info("MainListActivity", "startDetail $intent")
        if (this.detailAddDelegate == null) {
            Logger.error("MainListActivity", "cannot startDetail")
            return
        }

        val addFragmentNewAdded: Boolean
        if (intent == null) {
            this.splitDetailController?.cancel()
            getAddDelegate().dismiss(true)
            val detailAddDelegate = getAddDelegate()
            val fragmentManager = detailAddDelegate.activity.supportFragmentManager
            val popOver = fragmentManager.findFragmentByTag(detailAddDelegate.fragmentKey) as AddPopOverFragment?
            if (popOver != null) {
                val transaction = fragmentManager.beginTransaction()
                transaction.remove(popOver)
                transaction.commit()
            }
            addFragmentNewAdded = false
        } else {
            // A layout without the detail wrapper cannot show the detail, so the activity
            // finishes.
            if (findViewById<View>(R.id.list_detail_wrapper) == null) {
                finish()
                return
            }
            // The wrapper is hidden while the delegate shows the new content. This is the same
            // view that addViewContainer caches, so the check below sees INVISIBLE unless show()
            // has made it visible again.
            findViewById<View>(R.id.list_detail_wrapper)?.visibility = View.INVISIBLE
            addFragmentNewAdded = getAddDelegate().show(intent, isFromList)
            this.clickedNotificationContent = intent.hasExtra("clicked_notification_content")
        }
        Logger.info(
            "MainListActivity",
            "showAddContentsView addFragmentNewAdded $addFragmentNewAdded mIsFromShare $addReminderFromShare isFromList $isFromList"
        )

        this.refreshSplitLayout()

        if (intent != null && this.splitDetailController != null && this.addViewContainer!!.visibility != View.VISIBLE) {
            // A newly added fragment gets a 300 ms delay before the reveal, unless the add came
            // from a share; otherwise the delay is 0. For example, a new fragment not from a share
            // waits 300 ms.
            val addDetailDelay = if (addFragmentNewAdded && !addReminderFromShare!!) 300L else 0L
            this.addViewContainer!!.postDelayed(CheckedStateRunnable(this, isFromList, 1), addDetailDelay)
        } else if (intent != null && showPopOver == true) {
            this.pendingSplitDetailSwitch = false
            setMenuEnabled(false)
        } else if (intent != null && this.pendingSplitDetailSwitch) {
            this.pendingSplitDetailSwitch = false
            updateCoordinatorForSplitState()
        }
        this.setSearchVisible(true)
        this.findAddViewContainer()
    }

    /**
     * Returns true only for the first-login extra on a fresh launch, not one from recents, when a
     * graph account is already stored. Without a stored account the presenter is flagged to start
     * the login; the "again" extra flags a re-login. Both of those cases return false. If both
     * extras are present, the first-login branch is taken.
     */
    fun hasMsLoginExtra(): Boolean {
        val launchWithGraphLogin = intent.getBooleanExtra("launch_with_ms_login", false)
        val launchWithGraphLoginAgain = intent.getBooleanExtra("launch_with_ms_login_again", false)
        if (!launchWithGraphLogin && !launchWithGraphLoginAgain) {
            return false
        }
        Logger.info("MainListActivity", "from $launchWithGraphLogin$launchWithGraphLoginAgain")

        // An activity relaunched from recents gets its original intent back, so this check keeps
        // the login from being triggered a second time.
        if (intent.flags and Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY != 0) {
            Logger.info("MainListActivity", "from history ")
            return false
        }
        if (launchWithGraphLogin) {
            if (!TextUtils.isEmpty(AccountUtils.getGraphAccountName(this))) {
                return true
            }
            presenter!!.launchWithGraphLogin = true
        } else {
            presenter!!.launchWithGraphLoginAgain = true
        }
        return false
    }

    override fun setRefreshing(isEditing: Boolean) {
        Logger.info("MainListActivity", "clearAddView")
        // Posted 200 ms later, and the flag is passed on to ActivityRefreshRunnable.
        ActivityUtils.postDelayed(this, 200L, ActivityRefreshRunnable(this, isEditing))
    }

    /**
     * Optionally updates up navigation at once, then re-lays out the split 200 ms later.
     */
    fun clearAddViewDelayed(updateNavigation: Boolean) {
        if (updateNavigation) {
            this.setNavigationEnabled(!FeatureUtils2.isSplitDetailSupported(this), false)
        }
        ActivityUtils.postDelayed(this, 200L, RefreshSplitLayoutRunnable(this))
    }

    override fun onStartDrag() {
        this.findAddViewContainer()
    }

    /**
     * Restores the detail from the AddDelegate state saved under the SwitchSplitDetail key. With
     * split support it is shown in place. Without it a pop-over is used: it starts at once when
     * the activity is resumed, or is left for onResume when it is not. A missing bundle or key
     * does nothing.
     */
    fun restorePopOver(bundle: Bundle?) {
        val intent = Optional.ofNullable(bundle)
            .map { it.getBundle("com.samsung.android.app.reminder.action.SwitchSplitDetail") }
            .map(IntentMapper())
            .orElse(null) as Intent?

        if (intent != null) {
            getAddDelegate().pendingIntent = intent
            val hasSupportSplitDetail = FeatureUtils2.isSplitDetailSupported(this)
            // The split pane can show the detail directly, so no pop-over flags are set.
            if (hasSupportSplitDetail) {
                val detailAddDelegate = getAddDelegate()
                detailAddDelegate.show(detailAddDelegate.pendingIntent, false)
                return
            }
            var isKept = false
            // The intent came from this bundle, so the bundle is non-null. A saved multi-selection
            // state leaves showPopOver false.
            if (!bundle!!.getBoolean("multi_selection", false)) {
                Logger.info("AddDelegate", "isKept true")
                isKept = true
            }
            this.showPopOver = isKept
            // Not resumed yet, as during onCreate: onResume starts the pop-over later.
            this.pendingPopOverResume = !this.semIsResumed()
            val showPopOverText = this.showPopOver.toString()
            val pendingResume = this.pendingPopOverResume
            Logger.info("AddDelegate", "isKept true")
            Logger.info("MainListActivity", "startPopOver $showPopOverText $pendingResume true")

            this.updateCoordinatorForSplitState()
            if (!this.pendingPopOverResume && this.showPopOver == true) {
                this.postStartAddPopOver(intent)
            }
        }
    }

    /**
     * Request 1020 first updates the split-switch state and offers the result to the list
     * fragment, returning early when the fragment handles it. Every other result goes through
     * super and then the per-code branches below. Codes without a branch are offered in turn to
     * the detail AddDelegate, the quick-add fragment and the full add controller.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        Logger.info("MainListActivity", "onActivityResult() called, requestCode : $requestCode, resultCode : $resultCode")
        val isSwitchSplitDetailResult =
            requestCode == 1020 &&
                intent != null &&
                "com.samsung.android.app.reminder.action.SwitchSplitDetail" == intent.action
        if (requestCode == 1020) {
            // Only a 1020 result whose action is SwitchSplitDetail keeps the switch pending, which
            // also keeps the list hidden.
            this.pendingSplitDetailSwitch = isSwitchSplitDetailResult
            this.updateCoordinatorForSplitState()
        }
        Logger.info(
            "MainListActivity",
            "MainListActivity.onActivityResult requestCode=" +
                requestCode +
                " resultCode=" +
                resultCode +
                " action=" +
                (if (intent != null) intent.action else null) +
                " isSwitchSplitDetailResult=" +
                isSwitchSplitDetailResult +
                " pendingSplitDetailSwitch=" +
                this.pendingSplitDetailSwitch +
                " isSupportSplitDetail=" +
                FeatureUtils2.isSplitDetailSupported(this)
        )
        // Any other 1020 result drops the pop-over state.
        if (requestCode == 1020 && !isSwitchSplitDetailResult) {
            this.setMenuEnabled(false)
        }
        // In desktop mode on restricted models these results finish the activity, but the rest of
        // the handling still runs.
        if (FeatureUtils2.isRestrictedModel() && DesktopModeUtils.isInDesktopMode(this) && (requestCode == 1020 || requestCode == 1000)) {
            finish()
        }
        if (requestCode == 1020) {
            val listFragment = this.listFragment
            val handledByListFragment: Boolean
            if (listFragment != null) {
                handledByListFragment = listFragment.handleActivityResult(requestCode, resultCode, intent)
                Logger.info(
                    "MainListActivity",
                    "handleMainListActivityResult handled=" + handledByListFragment + " action=" +
                        (if (intent != null) intent.action else null)
                )
            } else {
                Logger.info("MainListActivity", "handleMainListActivityResult noListFragment")
                handledByListFragment = false
            }
            if (handledByListFragment) {
                Logger.info("MainListActivity", "MainListActivity.onActivityResult handledByListFragment=true")
                return
            }
        }
        super.onActivityResult(requestCode, resultCode, intent)
        when (requestCode) {
            10 -> if (resultCode == RESULT_OK) {
                Logger.info("MainListActivity", "Join social service ok")
            } else {
                Logger.error("MainListActivity", "Join social service Fail")
            }
            704 -> {
                if (resultCode == RESULT_OK && intent != null) {
                    // Either a missing space category or a missing jsonResult ends the whole
                    // result handling here.
                    val syncFolder = presenter!!.spaceCategory ?: return
                    val jsonResult = intent.getStringExtra("jsonResult") ?: return
                    try {
                        // The JSON is read as an array, and its length is passed to the share
                        // helper as the count.
                        val tokens = JSONTokener(jsonResult).nextValue() as JSONArray
                        GroupShareHelper.createGroupFromJson(
                            syncFolder.name.orEmpty(),
                            jsonResult,
                            tokens.length(),
                            syncFolder,
                            RepositoryProvider.provideReminderRepository(this),
                            RepositoryHolder.INSTANCE.getProvideSyncRepository()
                        )
                    } catch (e: JSONException) {
                        Logger.info("MainListActivity", "Cannot create shared category " + e.message)
                    }
                }
            }
            1000 -> {
                if (resultCode == 0) {
                    presenter!!.reload(false)
                }
            }
            // Reached for 1020 only when the list fragment did not take the result. The
            // second-depth intent is then marked done.
            1020, 1030 -> {
                val listFragment = presenter!!.view as MainListFragment
                listFragment.secondDepthHandled = true
                listFragment.pendingIntent = null
            }
            1040, 1041, 20010 -> {
                if (resultCode == RESULT_OK) {
                    // These codes carry "pending_scroll_uuid" on RESULT_OK; the reminder is looked
                    // up and the list scrolls to it. The list is refreshed whatever the result
                    // code.
                    val uuid = intent!!.getStringExtra("pending_scroll_uuid")
                    if (!TextUtils.isEmpty(uuid)) {
                        val mainListPresenter = presenter!!
                        if (uuid != null) {
                            (mainListPresenter.reminderRepository as ReminderRepository).getReminder(
                                uuid,
                                ScrollToReminderCallback(mainListPresenter, uuid),
                                ScrollErrorCallback(uuid)
                            )
                        }
                    }
                }
                listFragment!!.refreshList()
            }
            20002 -> {
                if (resultCode == RESULT_OK) {
                    val spaceId = intent!!.getStringExtra("spaceId")
                    if (!TextUtils.isEmpty(spaceId)) {
                        presenter!!.updateDefaultStorage(spaceId!!)
                    }
                }
            }
            20004 -> {
                Logger.info("MainListActivity", "onHandleSettingResult ${intent?.getBooleanExtra("graph_login_complete", false) ?: ""}")
                presenter!!.requestSync(true)
            }
            20006 -> {
                // The space id is taken from the intent when there is one, and is null otherwise.
                val spaceId = Optional.ofNullable(intent).map(SpaceIdExtractor()).orElse(null) as String?
                presenter!!.onFinishEditCategory(spaceId)
            }
            20007 -> {
                // The invitation badge preference is cleared as soon as this result arrives,
                // before the intent is looked at.
                PreferenceUtils.putBoolean(
                    this,
                    "com.samsung.android.app.reminder_preferences",
                    "key_show_invitation_n_badge",
                    false
                )
                Optional.ofNullable(intent).map(InviteCodeMapper()).ifPresent(InvitationConsumer(this))
            }
            30003 -> {
                if (intent == null || resultCode != RESULT_OK) {
                    Logger.error("MainListActivity", "onMoveCategory failed ${intent == null} $resultCode")
                    return
                }
                val spaceId = intent.getStringExtra("spaceId")
                if (TextUtils.isEmpty(spaceId)) {
                    Logger.error("MainListActivity", "onMoveCategory empty spaceId")
                    return
                }
                val groupType = intent.getIntExtra("groupType", 0)
                val groupId = intent.getStringExtra("groupId")
                Logger.info("MainListActivity", "onMoveCategory : groupType : $groupType, spaceId : $spaceId")
                // The category move is posted 200 ms later.
                ActivityUtils.postDelayed(this, 200L, MoveCategoryRunnable(this, groupType, groupId, spaceId))
            }
            60001 -> {
                if (resultCode == RESULT_OK && intent != null) {
                    // The recognised text comes from one of two extras. From the standard results
                    // list the first entry is used, and an empty or missing list ends the
                    // handling.
                    val text: String? = if (intent.getBooleanExtra("isSamsungVoice", false)) {
                        intent.getStringExtra("samsung.honeyboard.extra.RESULTS")
                    } else {
                        val result: List<String>? = intent.getStringArrayListExtra("android.speech.extra.RESULTS")
                        if (result.isNullOrEmpty()) {
                            Logger.warn("MainListActivity", "REQUEST_CODE_VOICE_RECOGNIZER: cannot find EXTRA_RESULTS")
                            return
                        } else {
                            result[0]
                        }
                    }

                    if (text != null) {
                        val delegate = this.quickAddDelegate!!
                        Logger.info("QuickAddButtonDelegate", "launchQuickAdd")
                        if (delegate.editText != null) {
                            delegate.updateQuickAddLayout(delegate.isQuickAddSupported(), false)
                            val handler = delegate.handler
                            // The existing quick-add fragment is reused, or a new one is created.
                            // It is reset to a blank reminder and swapped into R.id.quick_add.
                            var quickAddVoiceFragment = delegate.getQuickAddFragment()

                            if (quickAddVoiceFragment == null) {
                                quickAddVoiceFragment = QuickAddBottomSheetFragment()
                            }

                            delegate.quickAddFragment = quickAddVoiceFragment
                            delegate.prepareAddModel(null, true, quickAddVoiceFragment.isAdded)

                            quickAddVoiceFragment.initialReminder = null
                            quickAddVoiceFragment.isRestored = false
                            delegate.setSavedParams("", null)
                            delegate.pendingText = ""
                            val addViewHandler = delegate.presenter
                            if (addViewHandler != null) {
                                addViewHandler.model.reminder?.title = ""
                            }
                            val fragmentTransaction = delegate.activity.supportFragmentManager.beginTransaction()
                            fragmentTransaction.replace(R.id.quick_add, quickAddVoiceFragment, null)
                            fragmentTransaction.commit()

                            // FragmentTransaction.commit() is asynchronous, so the text is
                            // delivered 300 ms later instead of straight away.
                            handler.postDelayed(SttResultRunnable(delegate, text), 300L)

                            // A reminder kept from an earlier dismissal is restored, and the
                            // keyboard is hidden after the same delay.
                            val pendingBundle = delegate.savedReminderBundle
                            if (pendingBundle != null) {
                                delegate.restoreFromBundle(pendingBundle)
                                handler.postDelayed({ delegate.hideInput() }, 300L)
                            }
                            return
                        }
                        Logger.error("QuickAddButtonDelegate", "cannot launchQuickAddView")
                    }
                }
            }
            70001 -> if (resultCode == RESULT_OK) {
                listFragment?.presenter?.postUpdateSpaceCategories()
            }
            else -> {
                // The detail AddDelegate gets the first chance; the quick-add fragment, the full
                // add controller and the 20005 handling see only what it declines.
                if (this.getAddDelegate().onActivityResult(requestCode, resultCode, intent)) return
                val delegate = this.quickAddDelegate!!
                val hasIntent = Objects.nonNull(intent)
                Logger.info("QuickAddButtonDelegate", "onActivityResult $requestCode $resultCode $hasIntent")
                val quickAddFragment = delegate.getQuickAddFragment()
                if (quickAddFragment != null) {
                    Logger.info("QuickAddButtonDelegate", "QuickAddBottomSheetFragment is not null")
                    // Both the fragment's result handler and the fragment itself receive the
                    // result.
                    quickAddFragment.getResultHandler().onActivityResult(requestCode, resultCode, intent)
                    quickAddFragment.onActivityResult(requestCode, resultCode, intent)
                    return
                }
                val fullAddDelegate = delegate.addController
                if (fullAddDelegate != null) {
                    fullAddDelegate.onActivityResult(requestCode, resultCode, intent)
                    return
                }
                // 20005 reaches this point only when neither quick-add surface exists. It then
                // sets the space and group type for the next quick add.
                if (requestCode == 20005 && resultCode == RESULT_OK && intent != null) {
                    delegate.listSpaceId = intent.getStringExtra("spaceId") ?: ""
                    delegate.groupType = intent.getIntExtra("groupType", 0)
                }
            }
        }
    }

    /**
     * Back is handled in this order: hide the keyboard; leave multi-select; finish a pop-over with
     * no add view; let quick add, full add and the split detail consume it; stop the presenter's
     * selection mode; return to condition 0. Only a back that nothing consumes finishes the
     * activity.
     */
    override fun onBackInvoked() {
        if (KeyboardUtils.isShown(this)) {
            Logger.info("MainListActivity", "onBackPressed forceHideInputMethodIfShown")
            androidx.core.view.WindowCompat.getInsetsController(window, window.decorView).hide(androidx.core.view.WindowInsetsCompat.Type.ime())
            return
        }
        val listFragment = this.listFragment!!
        if (listFragment.multiSelectHelper.isSelectionMode) {
            listFragment.clearMultiSelect()
            return
        }
        if (PopOverUtils.isActivityInPopOver(this) && !this.quickAddDelegate!!.isFullAddVisible && !this.quickAddDelegate!!.isQuickAddVisible) {
            finishAfterTransition()
            return
        }

        val delegate = this.quickAddDelegate!!
        val quickAddFragment = delegate.quickAddFragment
        // The quick-add sheet is asked first, and the full add controller only when the sheet is
        // absent or declines.
        var handled = if (quickAddFragment == null || !quickAddFragment.handleBack("Activity")) {
            delegate.addController?.handleBack() == true
        } else {
            true
        }
        if (FeatureUtils2.isSplitBackSupported(this)) {
            handled = handled || this.getAddDelegate().handleBack()
        }
        if (!handled) {
            val mainListPresenter = this.presenter!!
            val isFromWidget = launchedFromWidget!!
            val selectionModeController = (mainListPresenter.view as BaseMainListFragment).multiSelectHelper
            handled = if (selectionModeController.isSelectionMode) {
                selectionModeController.stop()
                true
            } else if (isFromWidget && mainListPresenter.conditionHistory.isEmpty() && mainListPresenter.spaceHistory.isEmpty() ||
                mainListPresenter.conditionType == 0 && mainListPresenter.spaceId == "" ||
                mainListPresenter.isListEmpty(mainListPresenter.context)
            ) {
                false
            } else {
                mainListPresenter.selectCategoryByConditionType(0)
                true
            }
        }
        if (!handled) {
            finishAfterTransition()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        // A tablet pop-over without the main toolbar is recreated instead of being adjusted in
        // place.
        if (FeatureUtils2.isTablet(this) && mainToolbar == null) {
            if (PopOverUtils.isActivityInPopOver(this)) {
                super.onConfigurationChanged(newConfig)
                recreate()
                return
            }
        }
        // Quick-add and detail state are written to a bundle before super and restored after it.
        // The pop-over, quick-add visibility, title and blur are then re-applied for the new
        // configuration.
        val bundle = Bundle()
        this.saveQuickAddState(bundle)
        super.onConfigurationChanged(newConfig)
        this.quickAddDelegate!!.restoreState(bundle)
        this.restorePopOver(bundle)
        this.setSearchVisible(true)
        this.findAddViewContainer()
        Optional.ofNullable(this.presenter)
            .map(KindFunction(0))
            .map(ProviderValueFunction())
            .ifPresent { setListController(it as TitleParams) }
        this.applyThemeBlur()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Log.i("VerificationLog", "onCreate")
        // Order matters below. The fragment must exist before the presenter, which receives it.
        // launchedFromWidget and the login flags must be set before routeIntentAction reads them.
        // The widget extras are removed only after routing has used them.
        super.onCreate(savedInstanceState)
        // Shows onboarding when needed before the rest of the set-up.
        CredentialHelper.showOnBoardingIfNeeded(this, VerificationCallback(this, 1))
        this.setToolbarTitle("")
        listFragment = supportFragmentManager.findFragmentById(R.id.fragment_container) as MainListFragment?
        if (listFragment == null) {
            listFragment = MainListFragment()
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.fragment_container, listFragment!!, null)
            transaction.commit()
        }
        val repositoryHolder = RepositoryHolder.INSTANCE
        this.presenter = MainListPresenter(
            this,
            repositoryHolder.getReminderRepository(),
            listFragment!!,
            TipController(this),
            repositoryHolder.getTrashRepository(),
            EmptyPlaceholder()
        )
        // The presenter observes the activity lifecycle.
        this.lifecycle.addObserver(this.presenter!!)
        this.launchedFromWidget = intent.getBooleanExtra("isFromWidget", false)
        this.presenter!!.isFromWidget = this.launchedFromWidget!!
        this.addReminderFromShare = intent.getBooleanExtra("add_reminder_from_share", false)
        // Runs after the presenter exists because it may set login flags on it.
        val hasLaunchWithGraphLogin = this.hasMsLoginExtra()
        listFragment!!.observePresenter(this.presenter!!)
        this.routeIntentAction(savedInstanceState, hasLaunchWithGraphLogin, true)
        removeWidgetExtras(intent)
        // Tablets get a toolbar menu, a category pane with its own adapter and a swap animator for
        // the list, detail and divider views; phones skip all of this.
        if (FeatureUtils2.isTablet(this)) {
            mainToolbar = findViewById(R.id.main_toolbar)
            mainToolbar!!.inflateMenu(R.menu.menu_main)
            // The voice action is hidden from the toolbar menu.
            ListUiUtils.setMenuItemVisible(mainToolbar!!.menu, R.id.action_voice, false)

            val menu = mainToolbar!!.menu
            if (menu is MenuBuilder) {
                menu.setGroupDividerEnabled(true)
            } else {
                menu.setGroupDividerEnabled(true)
            }

            // Menu clicks go to handleMenuItemClick in the companion object.
            mainToolbar!!.setOnMenuItemClickListener { handleMenuItemClick(this, it) }
            // Every toolbar menu item starts out enabled.
            setFilterVisible(true)

            categoryRecyclerView = findViewById(R.id.category_list)
            categoryRecyclerView!!.layoutManager =
                LinearLayoutManager(this)
            val bottomPadding = getResources().getDimensionPixelOffset(R.dimen.category_list_recyclerview_padding_bottom)
            // Leaves room for the bottom padding at the end of the scrollbar track.
            categoryRecyclerView!!.seslSetScrollbarVerticalPadding(0, bottomPadding)

            listAdapter = ReminderListAdapter(
                listFragment!!,
                listFragment!!
            )
            categoryRecyclerView!!.adapter = listAdapter

            categoryRecyclerView!!.seslSetFadingEdgeEnabled(
                true,
                getResources().getDimension(R.dimen.sesl_fading_edge_top).toInt(),
                getResources().getDimension(R.dimen.sesl_fading_edge_bottom).toInt()
            )
            categoryRecyclerView!!.seslSetGoToTopEnabled(false)
            findViewById<CustomElevationFloatingToolbarLayout>(R.id.coordinator_layout)!!
                .setRecyclerView(categoryRecyclerView)
            splitDetailController = ViewSwapAnimator(ShowBooleanSettingFunction(this))
            // The split starts outside edit mode; onResume resets this again.
            presenter!!.updateEditMode(false)
            val listView = findViewById<View>(R.id.list_layout)
            val detailView = findViewById<View>(R.id.list_detail_wrapper)
            val dividerView = findViewById<View>(R.id.split_divider)
            splitDetailController!!.apply {
                this.leftView = listView
                this.rightView = detailView
                this.overlayView = dividerView
            }
        }
        // The speech recognition container is always hidden on creation.
        findViewById<View>(R.id.speech_recognition_container)?.visibility = View.GONE
        quickAddDelegate = QuickAddButtonDelegate(this, this)
        // Restores the quick-add state from a saved state when there is one; at a fresh start the
        // state is null.
        quickAddDelegate!!.restoreState(savedInstanceState)
        detailAddDelegate = getAddDelegate()

        // Must follow the delegate set-up, because it may show the saved detail or start a
        // pop-over.
        this.restorePopOver(savedInstanceState)
        val windowLayoutCallback = WindowLayoutCallback()
        windowLayoutTracker =
            FoldStateDelegate(this, windowLayoutCallback)
        this.ensureBottomNav()
        ActivityUtils.registerActivityResults(this, AddContentsResultCallback(this), AddContentsLauncherCallback(this, 1))
        launchReminderFromTask = intent.getBooleanExtra("launch_reminder_from_task", false)
        val preference = getSharedPreferences("tips", Context.MODE_PRIVATE)
        // The launch flag is also written to the "tips" preferences.
        preference.edit().putBoolean("launch_reminder_from_task", launchReminderFromTask!!).apply()
        presenter!!.setLaunchFromNotificationGroup(intent.getBooleanExtra("launch_reminder_from_notification_group", false))
        // A saved value takes precedence; a fresh start asks MainListActionUtils whether the
        // intent is an add-reminder intent.
        hasSecondDepthIntent = savedInstanceState?.getBoolean("has_second_depth_intent", false) ?: MainListActionUtils.isAddReminderIntent(this)
        // Only a full-screen instance registers as the MainListHolder callback, and onDestroy
        // clears it under the same condition.
        if (!PopOverUtils.isActivityInPopOver(this)) {
            MainListHolder.instance.callback = MainListCallback(this)
        }
        ScreenTracker.track(this, ScreenIds.get(2), false)
        if (intent.getBooleanExtra("launchFromEdge", false)) {
            AnalyticsLog.insertLog(this, R.string.description_launch_main_app_from_edge_panel, R.string.board_msg_quick_add_app)
        }
        syncReminderData(intent)
        // FLAG_LAYOUT_NO_LIMITS lets the window extend past the screen decorations, matching the
        // edge-to-edge inset handling.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        this.applyThemeBlur()
        // Starts with an empty title and subtitle until the presenter supplies them.
        this.setListController(TitleParams("", ""))
    }

    override fun onDestroy() {
        unregisterSocialReceiver()
        unregisterGroupObserver()
        try {
            // unregisterReceiver throws when the receiver is not registered; that case is logged.
            broadcastReceiver?.let { unregisterReceiver(it); broadcastReceiver = null }
        } catch (e: IllegalStateException) {
            Logger.error("MainListActivity", "unregisterBroadcastReceiver $e")
        }
        // The blur info is cleared before the views go away.
        findViewById<ConstraintLayout?>(R.id.blur_layout)?.semSetBlurInfo(null)
        CurrentActivity.instance = null
        super.onDestroy()
        // The quick-add delegate is released after super.onDestroy.
        quickAddDelegate?.let {
            it.release()
        }
        AuthHelper.getInstance(this).clear()
        if (!PopOverUtils.isActivityInPopOver(this)) {
            MainListHolder.instance.callback = null
        }
        if (windowLayoutTracker != null) {
            windowLayoutTracker = null
        }
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        // The same save-and-restore as onConfigurationChanged keeps quick add and the detail
        // across a multi-window change.
        val outBundle = Bundle()
        this.saveQuickAddState(outBundle)
        super.onMultiWindowModeChanged(isInMultiWindowMode)
        this.quickAddDelegate!!.restoreState(outBundle)
        this.restorePopOver(outBundle)
        this.setSearchVisible(true)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        Logger.info("MainListActivity", "onNewIntent $intent")
        // getIntent() returns the new intent from here on; hasMsLoginExtra and the widget checks
        // below rely on that.
        this.setIntent(intent)

        val listFragment = presenter!!.view as MainListFragment
        // A second-depth intent from the old launch is forgotten so the new one can be handled.
        listFragment.secondDepthHandled = false
        listFragment.pendingIntent = null

        launchReminderFromTask = getIntent().getBooleanExtra("launch_reminder_from_task", false)
        presenter!!.setLaunchFromNotificationGroup(intent.getBooleanExtra("launch_reminder_from_notification_group", false))
        launchedFromWidget = getIntent().getBooleanExtra("isFromWidget", false)
        // Routes with no saved state and isCreating false, so an intent that matches no branch
        // keeps the current selection.
        this.routeIntentAction(null, this.hasMsLoginExtra(), false)
        removeWidgetExtras(getIntent())

        if (intent.getBooleanExtra("launch_with_ms_login_again", false)) {
            Logger.info("MainListActivity", "on new launchWithMSLoginAgain")
            presenter!!.launchWithGraphLoginAgain = true
            // A re-login extra starts the re-login on the list fragment straight away.
            val isStarted = (presenter!!.view as BaseMainListFragment).signInAgainToDoAccount()
            Logger.info("BaseMainListFragmentImpl", "startReLogin $isStarted")
        }
        // The presenter is started again and the debug sync data in the intent is applied.
        presenter!!.start()
        this.syncReminderData(intent)
    }

    override fun onResume() {
        Log.i("VerificationLog", "OnResume")
        super.onResume()
        val previousResumeTime = this.lastResumeTime
        // A start-up sync is posted at most once every 10 seconds. For example, a resume 5 seconds
        // after the last posted sync posts nothing. The time is updated only when a sync is
        // posted.
        if (System.currentTimeMillis() - previousResumeTime > 10000L) {
            lastResumeTime = System.currentTimeMillis()
            ActivityUtils.postDelayedWhenIdle(this, 1000L, SyncOnStartRunnable(this))
        }
        // A pop-over deferred by restorePopOver starts here, but not when the split detail is
        // supported.
        if (this.pendingPopOverResume && this.showPopOver == true) {
            if (!FeatureUtils2.isSplitDetailSupported(this)) {
                Logger.info("MainListActivity", "start AddPopOver onResume")
                this.postStartAddPopOver(getAddDelegate().pendingIntent)
            }
        }
        // With the keyboard up, the split and list refreshes wait 300 ms; otherwise they are
        // posted with no delay.
        val clearAddViewDelay = if (KeyboardUtils.isShown(this)) 300L else 0L
        ActivityUtils.postDelayed(this, clearAddViewDelay, RefreshSplitLayoutRunnable(this))
        ActivityUtils.postDelayed(this, clearAddViewDelay, RefreshListRunnable(this))
        // Cleared whether or not a pop-over was started.
        this.pendingPopOverResume = false
        this.presenter!!.updateEditMode(false)
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        // The keyboard of the quick-add controls is hidden when the user leaves the app.
        quickAddDelegate?.hideInput()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        getAddDelegate().onWindowFocusChanged(hasFocus)
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        super.onSaveInstanceState(bundle)
        // Stores the presenter's selection and filters, then the quick-add state, in the same
        // bundle.
        this.saveListState(bundle)
    }

    override fun onStart() {
        super.onStart()
        Logger.info("MainListActivity", "onStart $socialObserversEnabled")
        // windowLayoutTracker is created in onCreate, so onStart can dereference it.
        windowLayoutTracker!!.registerLayoutListener()
        this.registerSettingsReceiver()
        // Social and group-change updates are registered only when socialObserversEnabled is true.
        if (socialObserversEnabled) {
            this.registerSocialReceiver()
            this.registerGroupObserver()
        }
    }

    override fun onStop() {
        super.onStop()
        // No daily status broadcast is sent during the first 20 minutes after boot, measured with
        // elapsedRealtime.
        if (SystemClock.elapsedRealtime() < TimeUnit.MINUTES.toMillis(20)) {
            Logger.info("AnalyticsLogger", "No logging before 20 min after booting")
        } else {
            val currentMillis = System.currentTimeMillis()
            val preference = getSharedPreferences(this.packageName + "_preferences", Context.MODE_PRIVATE)
            // At most one broadcast per 86,400,000 ms (24 hours) since the stored time, and the
            // new time is stored before sending. For example, with the last one 23 hours ago
            // nothing is sent.
            if (currentMillis > preference.getLong("pref_last_status_logging", 0) + 86400000L) {
                val editor = preference.edit()
                editor.putLong("pref_last_status_logging", currentMillis)
                editor.apply()
                Logger.info("AnalyticsLogger", "last status log time expired")
                val intent = Intent()
                intent.action = "com.samsung.android.app.reminder.action.ACTION_SEND_SA"
                intent.component = ComponentName(
                    this,
                    "com.samsung.android.app.reminder.application.ReminderAppReceiver"
                )
                sendBroadcast(intent)
            }
        }
        val tracker = windowLayoutTracker!!
        // Foldable devices stop listening for window-layout changes while the activity is stopped.
        if (FoldableUtils.isFoldableDevice()) {
            val callbackAdapter = tracker.callbackAdapter
            if (callbackAdapter != null) {
                val layoutListener = tracker.layoutCallback
                if (layoutListener != null) {
                    callbackAdapter.removeWindowLayoutInfoListener(layoutListener as androidx.core.util.Consumer<androidx.window.layout.WindowLayoutInfo>)
                }
            }
        }
        this.unregisterGroupObserver()
        this.unregisterSocialReceiver()
        // The receivers registered in onStart are removed in onStop. An unregistered receiver
        // throws IllegalArgumentException, which is logged.
        try {
            broadcastReceiver?.let { unregisterReceiver(it); broadcastReceiver = null }
        } catch (e: IllegalArgumentException) {
            Logger.error("MainListActivity", "unregisterBroadcastReceiver $e")
        }
    }

    override fun onUpdateFloatingToolbarAware(view: View?) {}

    /**
     * Shows or hides the bottom navigation and re-applies the bottom inset and accessibility
     * state. When this list is the front activity and no pop-over is wanted, the quick-add layout
     * is shown in place of the navigation if quick add is supported, and the bottom bar stays
     * visible for it.
     */
    override fun showBottomMenuView(show: Boolean, animate: Boolean) {
        ensureBottomNav()
        Logger.info("MainListActivity", "showBottomMenuView $show $animate")
        if (show) {
            BottomBarAnimator.show(bottomNavContainer, animate, bottomNavigationView)
        } else {
            BottomBarAnimator.hide(bottomNavContainer, fragmentContainer, animate, bottomNavigationView)
        }
        val bottom = ActivityUiUtils.getSystemInsets(this).bottom
        Optional.ofNullable(this.bottomBar).ifPresent(BottomInsetConsumer(this, bottom))
        Optional.ofNullable(bottomNavigationView).ifPresent(BottomNavAccessibilityConsumer(show))
        val activityManager = getSystemService("activity") as ActivityManager
        val runningTasks = activityManager.getRunningTasks(1)
        val topActivity = if (runningTasks.isNotEmpty()) runningTasks[0].topActivity else null
        // true when another activity than this list is in front
        val isOtherActivityOnTop = if (topActivity != null) {
            // substring(1) drops the first character of the short class name, which starts with
            // "." for classes in the app package.
            !topActivity.shortClassName.substring(1).contains("MainListActivity")
        } else {
            true
        }
        var showMenu = show
        // For example, with show false and quick add supported, the quick-add layout is shown and
        // showMenu stays true, so the bottom bar remains visible.
        if (!isOtherActivityOnTop && showPopOver != true) {
            quickAddDelegate!!.updateQuickAddLayout(presenter!!.isQuickAddSupported() && !show, true)
            showMenu = show || presenter!!.isQuickAddSupported()
        }
        bottomBar?.setVisible(showMenu, animate, true)
    }

    /**
     * Starts the Add PopOver for the given intent.
     */
    fun postStartAddPopOver(intent: Intent?) {
        // Hides quick add and dismisses the split detail before launching the pop-over. A null
        // intent starts nothing.
        if (intent == null) {
            Logger.info("MainListActivity", "nothing to start PopOver")
            return
        }
        Logger.info("MainListActivity", "postStartAddPopOver ${intent.action} ${intent.getStringExtra("uuid")}")
        this.setSearchVisible(false)
        getAddDelegate().dismiss(true)
        ActivityUtils.launchPopOver(
            this,
            intent,
            PopOverStartCallback(this, 1)
        )
    }

    /**
     * One-shot read: returns whether a menu action asked for a refresh and clears the request.
     */
    override fun isScrolling(): Boolean {
        val shouldRefresh = this.pendingMenuRefresh
        this.pendingMenuRefresh = false
        return shouldRefresh
    }

    fun registerGroupObserver() {
        // Registers only when the named service package is enabled and its version code reaches
        // the threshold. The observer is created once and watches the group-share URI and its
        // descendants.
        if (PackageUtils.getVersionCodeOf(this, "com.samsung.android.mobileservice") >= 1365000000 &&
            PackageUtils.isPackageEnabled(applicationContext, "com.samsung.android.mobileservice")
        ) {
            if (groupObserver == null) {
                groupObserver = GroupChangeObserver(Handler(Looper.getMainLooper()), applicationContext)
            }
            Logger.info("MainListActivity", "registerGroupObserver")
            contentResolver.registerContentObserver(ReminderProvider.groupShareUri, true, groupObserver!!)
        }
    }

    /**
     * Tablet only: every item of the toolbar menu is enabled or disabled together.
     */
    override fun setFilterVisible(isVisible: Boolean) {
        if (FeatureUtils2.isTablet(this) && mainToolbar != null) {
            for (i in 0 until mainToolbar!!.menu.size()) {
                val menuItem = mainToolbar!!.menu.getItem(i)
                menuItem.setEnabled(isVisible)
            }
        }
    }

    /**
     * Registers for the service-activation broadcast, which only senders holding the named
     * permission can deliver. Flag value 2 is Context.RECEIVER_EXPORTED. Any failure is logged
     * rather than thrown.
     */
    fun registerSocialReceiver() {
        Logger.info("MainListActivity", "registerSocialReceiver")
        try {
            if (socialReceiver == null) {
                socialReceiver = SocialBroadcastReceiver()
            }
            val filter = android.content.IntentFilter("com.samsung.android.mobileservice.ACTION_ACTIVATED")
            this.registerReceiver(
                socialReceiver,
                filter,
                "com.samsung.android.mobileservice.social.ui.Permission.SETTING_SOCIAL",
                null,
                2
            )
        } catch (e2: Exception) {
            ExceptionLog.logException(e2, "socialRegisterBroadcastReceiver: ", "MainListActivity")
        }
    }

    /**
     * Applies a title and subtitle unless the title is locked. It also decides whether an up arrow
     * leads back to the unfiltered list, and re-sends the current configuration to the overflow
     * menu button.
     */
    override fun setListController(listController: TitleParams) {
        if (!isTitleLocked) {
            val title = listController.title
            val subtitle = listController.subtitle
            this.setToolbarTitle(title)
            this.setToolbarSubtitle(subtitle)
            val mainListPresenter = presenter!!
            // The list counts as filtered for any condition other than 0. At condition 0, split
            // layouts are filtered when a space is selected. Other layouts are filtered when a
            // space is selected, or with no space when isSelectedAllReminder is true.
            val isFiltered = if (mainListPresenter.conditionType == 0) {
                if (FeatureUtils2.isSplitDetailSupported(mainListPresenter.context)) {
                    mainListPresenter.spaceId != ""
                } else if (mainListPresenter.spaceId == "") {
                    mainListPresenter.isSelectedAllReminder
                } else {
                    true
                }
            } else {
                true
            }
            val type = presenter!!.conditionType
            // The up arrow appears only outside split and pop-over layouts and only for a filtered
            // list; otherwise the subtitle is cleared and the arrow removed.
            if (!FeatureUtils2.isSplitDetailSupported(this) && isFiltered && !PopOverUtils.isActivityInPopOver(this)) {
                toolbar.setNavigationIcon(androidx.core.content.ContextCompat.getDrawable(this, R.drawable.sec_action_bar_up_mtrl))
                toolbar.setNavigationContentDescription(R.string.description_navi_up)
                toolbar.setNavigationOnClickListener(NavigationUpClickListener(this))
            } else {
                toolbar.setSubtitle("")
                toolbar.setNavigationIcon(null as Drawable?)
            }
            // Condition type 7 gets its subtitle back after the clearing above.
            if (type == 7) {
                toolbar.setSubtitle(subtitle)
            }
            setTitle(title)

            val isSplitDetail = FeatureUtils2.isSplitDetailSupported(this)
            try {
                val toolbar = findViewById<Toolbar>(R.id.sesl_action_bar)
                if (toolbar != null) {
                    val titleView = toolbar.findViewById<View>(R.id.action_bar)
                    if (isSplitDetail) {
                        // Split layouts set a spoken description for the title view built from the
                        // title.
                        titleView?.contentDescription = getString(R.string.description_title, title)
                    }

                    // Reflection reaches the toolbar's private field "a", then field "w" of
                    // ActionMenuView on that value, and then mOverflowButton of
                    // ActionMenuPresenter. It calls onConfigurationChanged on the overflow button
                    // with the current configuration. Any failure lands in the catch below and is
                    // logged.
                    val mActionBarField = Toolbar::class.java.getDeclaredField("a")
                    mActionBarField.isAccessible = true

                    val mMenuViewField = ActionMenuView::class.java.getDeclaredField("w")
                    mMenuViewField.isAccessible = true

                    val mOverflowButtonField = Class.forName("androidx.appcompat.widget.ActionMenuPresenter")
                        .getDeclaredField("mOverflowButton")
                    mOverflowButtonField.isAccessible = true

                    val methodName = "onConfigurationChanged"
                    val parameterTypes = arrayOf<Class<*>>(Configuration::class.java)
                    val mOnConfigurationChangedMethod = Class.forName("androidx.appcompat.widget.ActionMenuPresenter\$OverflowMenuButton").getMethod(methodName, *parameterTypes)

                    val action = mActionBarField.get(toolbar)
                    val mMenuView = mMenuViewField.get(action)
                    val mOverflowMenuButton = mOverflowButtonField.get(mMenuView)
                    mOnConfigurationChangedMethod.invoke(mOverflowMenuButton, this.resources.configuration)
                }
            } catch (e: Exception) {
                val message = e.message
                Objects.requireNonNull(message)
                Log.d(TAG, message!!)
            }
        } else {
            Logger.info("MainListActivity", "not update showTitle ${Objects.nonNull(listController)}")
        }
    }

    /**
     * The receiver is created once with the presenter and then registered for location provider,
     * power-save, time and time-zone changes, with flag value 2 (Context.RECEIVER_EXPORTED).
     */
    fun registerSettingsReceiver() {
        if (broadcastReceiver == null) {
            broadcastReceiver = MainListBroadcastReceiver2(this, presenter)
        }
        val filter = IntentFilter("android.location.PROVIDERS_CHANGED")
        filter.addAction("android.location.PROVIDERS_CHANGED")
        filter.addAction("android.os.action.POWER_SAVE_MODE_CHANGED")
        filter.addAction("android.intent.action.TIME_SET")
        filter.addAction("android.intent.action.TIMEZONE_CHANGED")
        this.registerReceiver(broadcastReceiver, filter, 2)
    }

    override fun onToolbarReset() {
        // The bottom bar is reset when it exists.
        Optional.ofNullable(this.bottomBar).ifPresent(BottomBarResetConsumer(this))
    }

    /**
     * The counterpart of onNewReminderRequested: while loading, the detail delegate, category list
     * and toolbar navigation are disabled, and on phones up navigation is too.
     */
    override fun onLoadStart() {
        super.onLoadStart()
        Optional.ofNullable(detailAddDelegate).ifPresent { it.setViewEnabled(false) }
        Optional.ofNullable(categoryRecyclerView).ifPresent(CategoryRecyclerViewConsumer())
        this.setToolbarNavigationEnabled(false)
        if (!FeatureUtils2.isLargeScreen) {
            this.setNavigationEnabled(false, true)
        }
    }

    /**
     * The keys written here are the presenter's selection and filter state. The quick-add and
     * detail state are added by saveQuickAddState.
     */
    fun saveListState(bundle: Bundle) {
        val mainListPresenter = presenter!!
        Logger.info("MainListPresenter", "onSaveInstanceState")
        bundle.putInt("conditionType", mainListPresenter.conditionType)
        bundle.putString("spaceId", mainListPresenter.spaceId)
        bundle.putParcelable("spaceCategory", mainListPresenter.spaceCategory)
        bundle.putParcelable("title", mainListPresenter.titleData.value as Parcelable?)
        bundle.putBoolean("show_completed", mainListPresenter.showCompleted)
        bundle.putBoolean("show_all_categories", mainListPresenter.showAllCategories)
        bundle.putBoolean("is_selected_all_reminder", mainListPresenter.isSelectedAllReminder)
        this.saveQuickAddState(bundle)
    }

    /**
     * Saves the quick-add repeat parameters and any reminder kept from a dismissal. It also saves
     * either the full add view (with its reminder and a flag to reopen it) or the quick-add
     * presenter state. The detail AddDelegate state goes under the SwitchSplitDetail key that
     * restorePopOver reads, next to "multi_selection" and "has_second_depth_intent".
     */
    fun saveQuickAddState(bundle: Bundle) {
        val quickAddButtonDelegate = this.quickAddDelegate!!
        Logger.info("QuickAddButtonDelegate", "onSaveInstanceState")
        bundle.putSerializable("bundle_reminder_params", quickAddButtonDelegate.repeatParams)

        quickAddButtonDelegate.savedReminderBundle?.let {
            bundle.putBundle("bundle_quick_add_reminder_for_dismiss", it)
        }

        // The full add view is saved only while it is visible; otherwise the quick-add presenter,
        // if there is one, saves its state.
        if (quickAddButtonDelegate.addController != null && quickAddButtonDelegate.isFullAddVisible) {
            quickAddButtonDelegate.addController?.saveState(bundle)
            bundle.putBundle("mReminder", quickAddButtonDelegate.addController?.addViewHandler?.toBundle())
            bundle.putBoolean("bundle_show_full_add_view", true)
        } else {
            quickAddButtonDelegate.presenter?.let {
                it.onSaveInstanceState(bundle)
                bundle.putBundle("mReminder", it.buildReminderBundle())
            }
        }

        val splitDetailSwitchBundle = Bundle()
        this.getAddDelegate().saveState(splitDetailSwitchBundle)
        bundle.putBundle(
            "com.samsung.android.app.reminder.action.SwitchSplitDetail",
            splitDetailSwitchBundle
        )
        bundle.putBoolean("multi_selection", presenter!!.isSelecting())
        bundle.putBoolean("has_second_depth_intent", this.hasSecondDepthIntent)
    }

    override fun getCurrentAlarm(): Alarm? =
        null

    /**
     * Enables or disables the first child of the action_bar view inside main_toolbar. Nothing
     * happens when the toolbar is absent or the view is not a non-empty ViewGroup.
     */
    fun setToolbarNavigationEnabled(enabled: Boolean) {
        val toolbar = findViewById<Toolbar>(R.id.main_toolbar)
        if (toolbar != null) {
            val view = toolbar.findViewById<View>(R.id.action_bar)
            if (view is ViewGroup) {
                val viewGroup = view
                if (viewGroup.childCount > 0) {
                    viewGroup.getChildAt(0)?.isEnabled = enabled
                }
            }
        }
    }

    /** The title stays as it is while the selection bar shows the selected count. */
    val isTitleLocked: Boolean
        get() = startInsetEnabled

    fun setToolbarTitle(title: CharSequence?) {
        toolbar.title = title
        // The collapsing toolbar, when there is one, shows the same title.
        collapsingToolbar?.title = title
    }

    fun setToolbarSubtitle(subtitle: CharSequence?) {
        // A null subtitle is shown as an empty string.
        setSubtitleText(subtitle ?: "")
    }

    /** Turns the search action of the list on or off (off while the search screen is open). */
    fun setSearchEnabled(enabled: Boolean) {
        listFragment?.searchEnabled = enabled
        invalidateOptionsMenu()
    }

    /** Lets the app bar take touches and scrolls, or not. */
    fun setAppBarEnabled(enabled: Boolean) {
        appBarLayout?.isEnabled = enabled
    }

    /** Shows the up arrow that goes back to the unfiltered list, or hides it. */
    fun setNavigationEnabled(enabled: Boolean, animate: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
        setToolbarNavigationEnabled(enabled)
    }

    /**
     * Queues calendar permissions when the launch came from a task or an earlier import is still
     * flagged, and then clears both markers. READ_CALL_LOG is queued at most once over the app's
     * life, and never on restricted models. super then handles the queued requests.
     */
    override fun checkStartupPermissions() {
        val preference = getSharedPreferences(this.packageName + "_preferences", MODE_PRIVATE)
        val isTaskStartup = launchReminderFromTask!!
        val hasTaskImported = preference.getBoolean("has_import_task", false)
        // For example, a normal launch with has_import_task still true sets launchReminderFromTask
        // to true.
        launchReminderFromTask = isTaskStartup or hasTaskImported
        if (launchReminderFromTask == true) {
            val requester = getPermissionRequester()
            requester.addPendingPermission("android.permission.WRITE_CALENDAR")
            requester.addPendingPermission("android.permission.READ_CALENDAR")
            preference.edit().putBoolean("has_import_task", false).apply()
            intent.removeExtra("launch_reminder_from_task")
        }
        // checkSelfPermission returns 0 for granted, so non-zero means the permission is missing.
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_CALL_LOG") != 0 &&
            !getSharedPreferences(this.packageName + "_preferences", MODE_PRIVATE)
                .getBoolean("read_call_log_ever_requested", false) &&
            !FeatureUtils2.isRestrictedModel()
        ) {
            getPermissionRequester().addPendingPermission("android.permission.READ_CALL_LOG")
            getSharedPreferences(
                this.packageName + "_preferences",
                MODE_PRIVATE
            ).edit().putBoolean("read_call_log_ever_requested", true).apply()
        }
        super.checkStartupPermissions()
    }

    /**
     * Settings turned the cloud sync on or off: a sync progress bar is hidden once sync is off,
     * and the menu, counts and title are refreshed for the new state.
     */
    fun onSyncEnabledChanged(enabled: Boolean) {
        Logger.info("MainListActivity", "onSyncEnabledChanged $enabled")
        if (!enabled) {
            listFragment?.showGarroVoProgress(false)
        }
        invalidateOptionsMenu()
        presenter?.postUpdateAll()
    }

    /** Settings' "pin important reminders to the top" switch, applied to the list shown. */
    fun setPinImportant(enabled: Boolean) {
        listFragment?.setPinFavorites(enabled)
    }

    /** Whether the list shown pins important reminders to the top; false with no list yet. */
    fun isPinImportant(): Boolean = listFragment?.getSortHelper()?.pinFavorites ?: false

    /**
     * Debug hook, skipped on "user" builds. It reads a JSON object whose "data" array holds items
     * with "id", "description" and "date&time". Each item is passed to the presenter with a time
     * in ms and an all-day flag. A parse error in one item's date falls back to -1; any other
     * error stops the remaining items.
     */
    fun syncReminderData(intent: Intent) {
        val isUserBuild = "user" == SemSystemProperties.get("ro.build.type", "user")
        val syncData = intent.getStringExtra("sync_reminder_data")
        if (!isUserBuild && !TextUtils.isEmpty(syncData)) {
            try {
                Logger.warn("MainListActivity", "syncReminderData")
                val jsonArray = JSONObject(syncData).getJSONArray("data")
                for (i in 0 until jsonArray.length()) {
                    val item = jsonArray.get(i) as JSONObject
                    val id = item.optString("id")
                    val description = item.getString("description")
                    var timeInMillis: Long
                    var isAllDay: Boolean
                    try {
                        val dateTime = item.getString("date&time")
                        // same parts as String.split, which drops trailing empty parts
                        val parts = dateTime.split("/").dropLastWhile { it.isEmpty() }
                        isAllDay = true
                        // Three parts (year/month/day) give an all-day time at midnight UTC.
                        if (parts.size == 3) {
                            val year = parts[0].toInt()
                            val month = parts[1].toInt()
                            val day = parts[2].toInt()
                            val instance = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                            // Calendar months are zero-based, hence month - 1.
                            instance.set(year, month - 1, day, 0, 0, 0)
                            instance.set(Calendar.MILLISECOND, 0)
                            timeInMillis = instance.timeInMillis
                        } else if (parts.size == 4) {
                            val year = parts[0].toInt()
                            val month = parts[1].toInt()
                            val day = parts[2].toInt()
                            // A fourth part shorter than four characters throws, and the item gets
                            // the -1 fallback.
                            val hour = parts[3].substring(0, 2).toInt()
                            val minute = parts[3].substring(2, 4).toInt()
                            val instance = Calendar.getInstance(TimeZone.getDefault())
                            instance.set(year, month - 1, day, hour, minute)
                            instance.set(Calendar.MILLISECOND, 0)
                            timeInMillis = instance.timeInMillis
                            isAllDay = false
                        } else {
                            isAllDay = false
                            timeInMillis = -1L
                        }
                    } catch (e: Exception) {
                        Logger.error("MainListActivity", "syncReminderData e1: $e")
                        timeInMillis = -1L
                        isAllDay = false
                    }
                    // A time of -1 is passed through for items that have no usable date.
                    presenter!!.updateReminderInBackground(id, description, timeInMillis, isAllDay)
                }
            } catch (e: Exception) {
                ExceptionLog.logException(e, "syncReminderData e2:", "MainListActivity")
            }
        }
    }

    override fun closeSplitDetail() {
        // With split support, closing runs the AddDelegate's back handling; otherwise nothing
        // happens.
        if (FeatureUtils2.isSplitDetailSupported(this)) {
            getAddDelegate().handleBack()
        }
    }

    fun unregisterGroupObserver() {
        // The observer is unregistered and dropped; a failure is logged.
        Logger.info("MainListActivity", "unregisterGroupObserver")
        try {
            if (groupObserver != null) {
                contentResolver.unregisterContentObserver(groupObserver!!)
                groupObserver = null
            }
        } catch (e: IllegalStateException) {
            Logger.error("MainListActivity", "unregisterGroupObserver $e")
        }
    }

    /**
     * Dismisses the detail and removes its pop-over fragment only when no pop-over is wanted or
     * pending and the activity is resumed. A running swap animation is cancelled when the split
     * pane has weight and the split is not being kept. The split layout and the list visibility
     * are then updated in every case.
     */
    override fun hideSplitDetail(keepSplit: Boolean) {
        Logger.info("MainListActivity", "hideSplitDetail " + showPopOver + " " + pendingPopOverResume + " " + semIsResumed())
        if (showPopOver != true && !pendingPopOverResume && semIsResumed()) {
            getAddDelegate().dismiss(true)
            val detailAddDelegate = getAddDelegate()
            val fragmentManager = detailAddDelegate.activity.supportFragmentManager
            val popOver = fragmentManager.findFragmentByTag(detailAddDelegate.fragmentKey) as AddPopOverFragment?
            if (popOver != null) {
                val transaction = fragmentManager.beginTransaction()
                transaction.remove(popOver)
                transaction.commit()
            }
        }
        findAddViewContainer()
        val splitLayout = findViewById<View>(R.id.main_split_layout)
        if (splitLayout != null) {
            val layoutParams = splitLayout.layoutParams
            // A weight of 0 means the split pane is collapsed, so there is no animation state to
            // reset.
            if (layoutParams is SplitLayoutParams && layoutParams.weight > 0.0f && !keepSplit) {
                val controller = this.splitDetailController
                if (controller != null) {
                    controller.cancel()
                    this.splitDetailController!!.reset()
                }
            }
        }
        ViewUtils.updateSplitLayout(
            this,
            splitLayout,
            findViewById(R.id.category_list_container),
            findViewById(R.id.main_coordinator_layout)
        )
        updateCoordinatorForSplitState()
    }

    override fun onPermissionsGranted(list: ArrayList<*>) {
        // The same task-import start as in onPermissionsDenied, run once WRITE_CALENDAR is
        // granted.
        super.onPermissionsGranted(list)
        if (launchReminderFromTask == true && ContextCompat.checkSelfPermission(this, "android.permission.WRITE_CALENDAR") == 0) {
            ActivityUtils.runWhenResumed(this, ImportStartRunnable(this))
            launchReminderFromTask = false
        }
    }

    fun unregisterSocialReceiver() {
        Logger.info("MainListActivity", "unregisterSocialReceiver")
        try {
            val receiver = this.socialReceiver
            if (receiver != null) {
                // The receiver's job is cancelled before the receiver is unregistered. An
                // unregistered receiver throws IllegalArgumentException, which is only logged.
                receiver.job?.cancel(null)
                receiver.job = null
                Logger.info("SocialBroadcastReceiver", "SocialBroadcastReceiver cleared")
                unregisterReceiver(this.socialReceiver)
                this.socialReceiver = null
            }
        } catch (e: IllegalArgumentException) {
            Logger.info("MainListActivity", "IllegalArgumentException: Receiver not registered")
        }
    }

    private fun super_onOptionsItemSelected(item: MenuItem): Boolean {
        // Lets the companion's menu handler reach the activity's super implementation.
        return super.onOptionsItemSelected(item)
    }

    companion object {
        const val DEFAULT_VALUE = 0

        private const val ACTION_VIEW_TRASH = "com.samsung.android.app.reminder.action.VIEW_TRASH"

        private const val ACTION_CATEGORY_LIST = "com.samsung.android.app.reminder.action.CATEGORY_LIST"

        private const val ACTION_SHOW_GROUP_LIST = "com.samsung.android.app.reminder.action.SHOW_GROUP_LIST"

        private const val ACTION_SHOW_GROUP_LIST_COMPLETED =
            "com.samsung.android.app.reminder.action.SHOW_GROUP_LIST_COMPLETED"

        private const val ACTION_SHOW_LIST_COMPLETED =
            "com.samsung.android.app.reminder.action.SHOW_LIST_COMPLETED"

        private const val ACTION_SHORTCUT_TODAY_REMINDER =
            "com.samsung.android.app.reminder.SHORTCUT_TODAY_REMINDER"

        const val TAG: String = "MainListActivity"

        @JvmStatic
        fun handleMenuItemClick(
            activity: MainListActivity,
            item: MenuItem
        ): Boolean {
            // Each toolbar item maps to one action. Search opens at the last touch point, and
            // other items go to the fragment's edit, share, sort and settings actions. The last
            // item logs analytics and forces a pull refresh. Four items also set
            // pendingMenuRefresh. Unknown items go to super.
            return when (item.itemId) {
                R.id.action_complete -> activity.presenter!!.openSearch(activity.lastTouchPoint)

                R.id.action_refresh -> {
                    activity.pendingMenuRefresh = true
                    activity.listFragment!!.onEditMenuSelected()
                }

                R.id.action_trash -> {
                    activity.pendingMenuRefresh = true
                    activity.listFragment!!.onShareMenuSelected()
                }

                R.id.action_sync_schedule -> {
                    activity.pendingMenuRefresh = true
                    activity.listFragment!!.onSortMenuSelected()
                    true
                }

                R.id.action_settings -> {
                    activity.pendingMenuRefresh = true
                    val listFragment = activity.listFragment!!
                    // A detached fragment consumes the click and nothing is shown.
                    val fragmentActivity = listFragment.activity ?: return true
                    ActivityHelper.showNetworkPermissionDialog(fragmentActivity, SettingsLaunchRunnable(listFragment, fragmentActivity), null)
                    true
                }

                R.id.menu_save -> {
                    val listFragment = activity.listFragment!!
                    AnalyticsLog.insertLog(listFragment.context, listFragment.screenId, R.string.board_btn_quick_add_category_pushed)
                    val refreshController = listFragment.refreshController!!
                    val swipeRefreshLayout = refreshController.refreshLayout
                    if (swipeRefreshLayout != null) {
                        // The refresh control and its layout are enabled and set to refreshing
                        // before the refresh starts, so the spinner is visible.
                        refreshController.enabled = true
                        swipeRefreshLayout.isEnabled = true
                        refreshController.setRefreshingState(true)
                    }
                    listFragment.refreshController!!.onRefresh()
                    activity.super_onOptionsItemSelected(item)
                }

                else -> activity.super_onOptionsItemSelected(item)
            }
        }

        @JvmStatic
        fun removeWidgetExtras(widgetIntent: Intent) {
            if (widgetIntent.hasExtra("isFromWidget")) widgetIntent.removeExtra("isFromWidget")
            if (widgetIntent.hasExtra("Space_Id")) widgetIntent.removeExtra("Space_Id")
            if (widgetIntent.hasExtra("Category_Type")) widgetIntent.removeExtra("Category_Type")
            if (widgetIntent.hasExtra("is_open_from_notification")) {
                widgetIntent.removeExtra("is_open_from_notification")
            }
        }

        @JvmStatic
        fun applyTopInsetToViews(root: View?, topInset: Int) {
            root?.let { rootView ->
                rootView.findViewById<AppBarLayout?>(R.id.list_appbar_layout)
                    ?.let { appBar ->
                        appBar.seslSetHeight(appBar.seslGetBaseHeight() + topInset, true)
                        appBar.seslSetTopInset(topInset)
                    }

                rootView.findViewById<View?>(R.id.reminder_list_detail_toolbar)
                    ?.let {
                        if (it.paddingTop != topInset) {
                            it.setPadding(it.paddingLeft, topInset, it.paddingRight, it.paddingBottom)
                        }
                    }
            }
        }
    }

    /**
     * The callback passed to AddDelegate when getAddDelegate creates it.
     */
    @JvmField val detailCallback = MainListScreenCallback(this)
    /**
     * Set by restorePopOver when a pop-over must wait for the activity to resume. onResume
     * consumes it and clears it, and hideSplitDetail will not dismiss the detail while it is set.
     */
    @JvmField var pendingPopOverResume = false
    /** Launcher of the add screen, registered in onCreate (AddContentsLauncherCallback). */
    @JvmField var addContentsLauncher: androidx.activity.result.ActivityResultLauncher<android.content.Intent>? = null
    /**
     * Set by onActivityResult for a SwitchSplitDetail result and cleared by setMenuEnabled(false)
     * or onActivityResultHandled. While true, updateCoordinatorForSplitState keeps the list
     * hidden.
     */
    @JvmField var pendingSplitDetailSwitch = false
    /** The floating bottom bar of the list layout (menu_layout); null before the layout is set. */
    val bottomBar: com.samsung.android.app.reminder.ui.floating.CustomElevationFloatingBottomLayout?
        get() = findViewById(R.id.menu_layout)

    /** OK of the list's sort dialog (SortDialogFragment): the option is kept for the shown space and the list sorted again. */
    override fun onOptionSelected(sortOption: Int) {
        val fragment = listFragment ?: return
        // The chosen sort option is stored for the space id the fragment's presenter currently
        // shows.
        fragment.getSortHelper().saveSortingType(sortOption, fragment.presenter.spaceId)
        fragment.refreshList()
    }
}
