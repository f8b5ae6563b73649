/*
 * Runs the screen for adding or editing a reminder category and hosts an AddCategoryFragment that
 * holds the name field and view model. onCreate first runs initViewModels, which calls the base
 * onCreate and connects the retained lifecycle holder, then builds the app bar, bottom buttons and
 * fragment and registers a group-share broadcast receiver. refreshMenuState and
 * onPrepareOptionsMenu choose where the done and save actions appear: toolbar items in landscape
 * or on tablets, the floating bottom bar otherwise. Delete and leave open confirmation dialogs
 * whose results come back under request keys, and handleFragmentResult turns a positive answer
 * into group-share leave or delete requests. onDestroy reverses setup through releaseViewModels
 * and unregisters the receiver.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add

import seslcompat.seslSetExpanded
import seslcompat.seslRestoreTopAndBottom
import seslcompat.seslSetExpandDisabled

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.oneui.dividerbuttonlayout.DividerButtonLayout
import com.google.android.material.oneui.floatingactioncontainer.FloatingToolbarLayout
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.groupshare.GroupShareHelper
import com.samsung.android.app.reminder.base.utils.KeyboardUtils
import com.samsung.android.app.reminder.ui.floating.CustomElevationFloatingBottomLayout
import com.samsung.android.app.reminder.ui.list.ProgressDialogFragment
import com.samsung.android.app.reminder.ui.list.group.GroupListActionUtils
import com.samsung.android.sdk.mobileservice.social.datasync.DataSyncRequest
import com.samsung.android.sdk.mobileservice.social.datasync.ReminderSpace
import com.samsung.android.sdk.mobileservice.social.group.GroupApi
import app.analytics.SamsungAnalyticsHelper
import base.BaseActivity
import app.log2.ActivityUtils2
import app.log2.Logger2
import app.log2.NetworkUtils
import app.log2.ToastUtils
import components.ComponentHolder
import app.ui.DeviceChecker
import app.ui.dialog.ConfirmDialogFragment
import output.OutputUtils
import app.category.cleanup.DataSyncDeleteCallback
import app.category.cleanup.GroupDeleteCallback
import app.category.cleanup.LeaveShareGroupCallback
import app.reminder.dispatch2.SettingComponentImpl
import app.annotations2.ActivityHelper
import app.insets.CommonInsetsUtils
import content.input.CategoryMenuListener
import managers.ActivityComponentManager
import managers.RetainedComponentManager
import managers.RetainedComponentViewModel
import app.quanolor.ActionRunnable
import savedstate.ActivityLifecycleHolder
import app.viewmodel.di.DelegatingViewModelFactory
import viewmodels.FactoryEntry
import java.util.ArrayList
import java.util.Objects
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONTokener

/**
 * Acts as the category host for the fragment and as a component holder whose generated component
 * comes from a lazily built ActivityComponentManager.
 */
class AddCategoryActivity : BaseActivity(), CategoryHost, ComponentHolder {
    @JvmField
    var actionMenuItem: MenuItem? = null
    @JvmField
    var appBarLayout: AppBarLayout? = null
    @JvmField
    var bottomContainer: View? = null
    @JvmField
    var bottomLayout: CustomElevationFloatingBottomLayout? = null
    @JvmField
    var categoryFragment: AddCategoryFragment? = null
    @JvmField
    var floatingToolbar: FloatingToolbarLayout? = null
    /**
     * Value 1 keeps the toolbar visible in every orientation and makes updateMenuVisibility show a
     * fixed title with expansion disabled; any other value leaves layout to orientation and device
     * type.
     */
    @JvmField
    var mode = 0
    /**
     * Set in onCreateOptionsMenu; while null or empty, refreshMenuState and onPrepareOptionsMenu
     * change nothing.
     */
    @JvmField
    var optionsMenu: Menu? = null
    @JvmField
    var secondaryDividerButton: View? = null
    @JvmField
    var toolbar: Toolbar? = null

    /**
     * Taken from the retained view model in initViewModels, so it outlives configuration changes;
     * its extras are cleared in releaseViewModels.
     */
    @JvmField
    var lifecycleHolder: ActivityLifecycleHolder? = null
    /**
     * Volatile so the double-checked creation in component() publishes a fully built manager to
     * other threads.
     */
    @Volatile
    @JvmField
    var component: ActivityComponentManager? = null
    /**
     * Guards the one-time creation of component.
     */
    @JvmField
    val lock: Any = Any()
    @JvmField
    var injected: Boolean = false
    @JvmField
    var fresh: Boolean = true
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    @JvmField
    val permissionReceiver: GroupShareReceiver = GroupShareReceiver(this)

    /**
     * Draws edge to edge and lets the insets helper pad bottomContainer for the status bar and
     * keyboard.
     */
    override fun configureWindowInsets() {
        window.setDecorFitsSystemWindows(false)
        CommonInsetsUtils.setStatusBarWindowInsetsWithIme(this, bottomContainer, null, InsetsConsumer(this))
    }

    // The base class sets this layout in its onCreate; onCreate below sets it again and looks up its views.
    override fun getLayoutResId(): Int = R.layout.activity_add_category

    /**
     * The window flags of a screen opened over the lock screen: this screen is not shown there and
     * does not turn the screen on (as AddActivity.updateWindowMode).
     */
    fun applyWindowOptions(showWhenLocked: Boolean, turnScreenOn: Boolean) {
        setShowWhenLocked(showWhenLocked)
        setTurnScreenOn(turnScreenOn)
    }

    /**
     * Creates the component manager on first use if nothing has done so yet.
     */
    override fun getComponent(): Any {
        return component().getGeneratedComponent()
    }

    /**
     * Double-checked locking: the first null check skips the lock on the common path, the second
     * inside the lock stops two threads from each creating a manager.
     */
    fun component(): ActivityComponentManager {
        if (component == null) {
            synchronized(lock) {
                if (component == null) {
                    component = ActivityComponentManager(this)
                }
            }
        }
        return component!!
    }

    /**
     * Repeats the layout choice of onPrepareOptionsMenu, then also decides whether save is
     * enabled; called again on every configuration change.
     */
    fun refreshMenuState() {
        val menu = this.optionsMenu
        if (menu != null && menu.size() != 0) {
            var saveEnabled = true
            val isLandscape = this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            val isTablet = ActivityUtils2.isTablet(this)
            // Example: phone in portrait with mode 0 gives showToolbarActions false and
            // showToolbar false, so the toolbar is gone, the done and save items are hidden and
            // the bottom bar is shown; the same phone in landscape swaps all three.
            val showToolbarActions = if (isLandscape || isTablet) true else false
            // With mode 1 on a portrait phone the toolbar stays visible for its title, while done
            // and save remain in the bottom bar.
            val showToolbar = showToolbarActions || this.mode == 1
            val menu2 = this.optionsMenu
            if (menu2 != null) {
                val findItem = menu2.findItem(R.id.category_setting_action_done)
                findItem?.setVisible(showToolbarActions)
                val findItem2 = menu2.findItem(R.id.category_setting_action_save)
                findItem2?.setVisible(showToolbarActions)
            }
            val toolbar = this.toolbar
            toolbar?.setVisibility(if (showToolbar) View.VISIBLE else View.GONE)
            val customElevationFloatingBottomLayout = this.bottomLayout
            customElevationFloatingBottomLayout?.setVisibility(if (showToolbarActions) View.GONE else View.VISIBLE)
            // Runs before the save state is computed so that leave and delete items are shown even
            // when the fragment holds no name yet.
            updateMenuVisibility()
            val addCategoryFragment = this.categoryFragment
            if (addCategoryFragment != null) {
                val editTextValue = addCategoryFragment.getEditTextValue()
                // A name made only of line breaks, separators or tabs counts as empty
                if (Regex("(\r\n|\r|\n|\n\r|\\p{Z}|\\t)").replace(editTextValue, "") == "") {
                    saveEnabled = false
                } else {
                    // A sync status of 2 or a text input state of 2 also disables save, but only
                    // when the name has visible characters; an empty name never reaches these
                    // checks.
                    val num = addCategoryFragment.viewModel.syncStatusData.value
                    if ((num != null && num == 2) || addCategoryFragment.textInputState == 2) {
                        saveEnabled = false
                    }
                }
            }
            // The toolbar save item and the second bottom divider button always change together.
            setActionsEnabled(saveEnabled)
        }
    }

    /**
     * Calls the base onCreate itself, so onCreate must call this first and must not call
     * super.onCreate again.
     */
    fun initViewModels(bundle: Bundle?) {
        super.onCreate(bundle)
        if (application is ComponentHolder) {
            val retainedManager = component().retainedComponentManager
            val activityLifecycleHolder = (RetainedComponentManager.createViewModelProvider(retainedManager.owner, retainedManager.context)
                .retainedViewModel() as RetainedComponentViewModel).lifecycleHolder
            this.lifecycleHolder = activityLifecycleHolder
            // Creation extras are only attached when the holder has none yet
            if (activityLifecycleHolder.extras == null) {
                activityLifecycleHolder.extras = defaultViewModelCreationExtras
            }
        }
    }

    /**
     * Runs the base onDestroy before clearing the extras; onDestroy relies on this and does not
     * call super itself.
     */
    fun releaseViewModels() {
        super.onDestroy()
        val activityLifecycleHolder = this.lifecycleHolder
        activityLifecycleHolder?.extras = null
    }

    /**
     * Either item may still be missing, in which case the call does nothing for it.
     */
    fun setActionsEnabled(enabled: Boolean) {
        val menuItem = this.actionMenuItem
        menuItem?.setEnabled(enabled)
        val view = this.secondaryDividerButton
        view?.setEnabled(enabled)
    }

    /**
     * Can only make the leave and delete items visible; it never hides them, so they keep whatever
     * state the inflated menu gave them otherwise.
     */
    fun updateMenuVisibility() {
        if (this.mode == 1) {
            val supportActionBar = supportActionBar
            supportActionBar?.setDisplayShowTitleEnabled(true)
            val appBarLayout = this.appBarLayout
            if (appBarLayout != null) {
                appBarLayout.seslSetExpandDisabled(true)
            }
            val toolbar = this.toolbar
            toolbar?.setTitle(getString(2131953768))
        }
        val addCategoryFragment = this.categoryFragment
        if (addCategoryFragment != null) {
            val category = addCategoryFragment.getCategory()
            if (category != null) {
                // True only when the group found by the category's groupId has the group type
                // "UNM1"; a missing group gives false.
                val isGroupOwner = TextUtils.equals(GroupShareHelper.getGroupInfo(category.groupId)?.groupType, "UNM1")
                val isOwner = category.isOwnedByMe == 1
                val type = category.type
                var findItem = this.optionsMenu?.findItem(R.id.menu_leave_category)
                // Leave is offered to members who do not own the category, and only for categories
                // of type 1 in such a group.
                if (findItem != null && !isOwner && type == 1 && isGroupOwner) {
                    findItem.setVisible(true)
                }
                var findItem2 = this.optionsMenu?.findItem(R.id.menu_delete_category)
                // Delete is the owner's counterpart of leave: same type and group checks, but
                // isOwnedByMe must be 1.
                if (findItem2 != null && isOwner && type == 1 && isGroupOwner) {
                    findItem2.setVisible(true)
                }
            }
        }
    }

    /**
     * Resolves the FactoryEntry component, casts it to SettingComponentImpl and wraps the default
     * factory together with the setting component's view model keys and component builder; the
     * cast fails if the resolved component is of another class.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        val defaultViewModelProviderFactory = super.defaultViewModelProviderFactory
        val settingComponentProvider = OutputUtils.resolveComponent(this, FactoryEntry::class.java)
        val createSettingComponent = (settingComponentProvider as SettingComponentImpl).createSettingComponent()
        return DelegatingViewModelFactory(createSettingComponent.viewModelKeys, Objects.requireNonNull(defaultViewModelProviderFactory), createSettingComponent.componentBuilder)
    }

    /**
     * Ignores every result except RESULT_OK (-1); of those, only request codes 70001 and 704 are
     * handled.
     */
    override fun onActivityResult(i: Int, i2: Int, intent: Intent?) {
        super.onActivityResult(i, i2, intent)
        var addCategoryFragment: AddCategoryFragment?
        if (i2 == -1) {
            if (i == 70001) {
                addCategoryFragment = this.categoryFragment
                if (addCategoryFragment != null) {
                    // Request 70001 reopens the group page through the fragment; nothing happens
                    // if no fragment is attached.
                    addCategoryFragment.openGroupPage(this)
                    return
                }
                return
            } else if (i == 704 && intent != null) {
                var fragment = this.categoryFragment
                if (fragment != null) {
                    // The raw JSON text is stored as the parent space id before it is parsed, so
                    // it is kept even when parsing fails.
                    fragment.viewModel.parentSpaceId = intent.getStringExtra("jsonResult")
                }
                try {
                    // Example: a result of ["a","b"] parses to an array of length 2, so
                    // selectedSpaceType becomes 2 and the invitee count is updated to 2.
                    val nextValue = JSONTokener(intent.getStringExtra("jsonResult")).nextValue()
                    val length = (nextValue as JSONArray).length()
                    addCategoryFragment = this.categoryFragment
                    if (addCategoryFragment != null) {
                        addCategoryFragment.viewModel.selectedSpaceType = length
                    }
                    val addCategoryFragment2 = supportFragmentManager.findFragmentById(R.id.add_category_fragment) as AddCategoryFragment?
                    if (addCategoryFragment2 != null && length != 0) {
                        addCategoryFragment2.updateInviteeCount(length)
                        return
                    }
                    return
                } catch (e: JSONException) {
                    e.printStackTrace()
                    return
                }
            } else {
                return
            }
        }
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        refreshMenuState()
    }

    /**
     * initViewModels must run before anything else because it performs the base onCreate.
     */
    override fun onCreate(bundle: Bundle?) {
        initViewModels(bundle)
        Logger2.logDebug("AddCategoryActivity", "onCreate")
        setContentView(R.layout.activity_add_category)
        this.floatingToolbar = findViewById<View>(R.id.floatingToolbar) as FloatingToolbarLayout?
        val appBarLayout2 = findViewById<View>(R.id.category_setting_action_barLayout) as AppBarLayout
        // Starts with the app bar collapsed and without animation, then restores the top and
        // bottom offsets of the bar.
        appBarLayout2.seslSetExpanded(false, false, true)
        appBarLayout2.seslRestoreTopAndBottom()
        this.appBarLayout = appBarLayout2
        this.toolbar = findViewById<View>(R.id.category_setting_toolbar) as Toolbar?
        setSupportActionBar(this.toolbar)
        // Without an "isEditMode" extra the add-mode title is used.
        var intExtra = R.string.category_setting_fragment_title_add_mode
        if (intent.getBooleanExtra("isEditMode", false)) {
            intExtra = R.string.category_setting_fragment_title_edit_mode
        }
        this.toolbar?.setTitle(getString(intExtra))
        (findViewById<View>(R.id.collapsing_toolbar) as CollapsingToolbarLayout?)?.setTitle(getString(intExtra))
        val supportActionBar = supportActionBar
        if (supportActionBar != null) {
            // The action bar's own title is hidden; the same text is shown through the toolbar and
            // collapsing toolbar set just above.
            supportActionBar.setDisplayShowTitleEnabled(false)
        }
        appBarLayout?.seslRestoreTopAndBottom()
        val floatingBottomLayout: CustomElevationFloatingBottomLayout? = findViewById<View>(R.id.category_edit_bottom_layout) as CustomElevationFloatingBottomLayout?
        this.bottomLayout = floatingBottomLayout
        floatingBottomLayout?.setWindowInsetsAnimationCallback(InsetsAnimationCallback(this))
        val dividerButtonLayout = findViewById<View>(R.id.category_bottom) as DividerButtonLayout?
        if (dividerButtonLayout != null) {
            // Inflates the bottom menu into the divider button layout; index 1 of its buttons
            // becomes the button that setActionsEnabled toggles with the save item.
            dividerButtonLayout.c(R.menu.menu_category_bottom)
            this.secondaryDividerButton = dividerButtonLayout.dividerButtons[1] as View
            dividerButtonLayout.setOnMenuItemClickListener(CategoryMenuListener(this))
        }
        val filter = GroupListActionUtils.groupPushFilter()
        // Only senders holding the given permission can deliver to the receiver; flag value 2 is
        // Context.RECEIVER_EXPORTED.
        registerReceiver(permissionReceiver, filter, "com.samsung.android.mobileservice.social.ui.Permission.SETTING_SOCIAL", null, 2)
        this.bottomContainer = findViewById<View>(R.id.category_edit_fragment_container)
        // After recreation the fragment manager already holds the fragment, so a new one is
        // created and added only when none is found.
        this.categoryFragment = supportFragmentManager.findFragmentById(R.id.add_category_fragment) as AddCategoryFragment?
        if (this.categoryFragment == null) {
            this.categoryFragment = AddCategoryFragment()
            ActivityUtils2.replaceFragment(supportFragmentManager, this.categoryFragment!!, R.id.add_category_fragment)
        }
        // Called with false, false, so the window is neither shown over the lock screen nor turns
        // the screen on.
        applyWindowOptions(false, false)
        // These keys match the arg_request_key values given to the confirmation dialogs in
        // onOptionsItemSelected.
        supportFragmentManager.setFragmentResultListener("request_leave_category_dialog", this, ActivityFragmentResultListener(this))
        supportFragmentManager.setFragmentResultListener("request_delete_category_dialog", this, ActivityFragmentResultListener(this))
    }

    /**
     * Keeps the menu so that refreshMenuState can later change item visibility and enablement
     * outside the menu callbacks.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.optionsMenu = menu
        // Both menu resources are inflated into the same menu, so the bottom items and the edit
        // items (leave, delete, done, save) sit together.
        getMenuInflater().inflate(R.menu.menu_category_bottom, menu)
        getMenuInflater().inflate(R.menu.menu_edit_category, menu)
        this.actionMenuItem = menu.findItem(R.id.category_setting_action_save)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        // Runs the base onDestroy and clears the retained holder's extras before the receiver is
        // unregistered.
        releaseViewModels()
        // Unregistering a receiver that is not registered throws IllegalArgumentException, which
        // is only logged here.
        try {
            unregisterReceiver(this.permissionReceiver)
        } catch (e: IllegalArgumentException) {
            Logger2.logInfo("AddCategoryActivity", "IllegalArgumentException: Receiver not registered")
        }
        ToastUtils.cancelToast()
    }

    /**
     * Every branch handled here returns true; unknown items go to the base class.
     */
    override fun onOptionsItemSelected(menuItem: MenuItem): Boolean {
        val itemId = menuItem.getItemId()
        // The home (up) button simply finishes the activity.
        if (itemId != android.R.id.home) {
            if (itemId == R.id.category_setting_action_done) {
                SamsungAnalyticsHelper.logEventInternal(applicationContext, R.string.screen_reminders_create_list_pt, R.string.event_reminders_create_list_done_dt, null, null)
                ActivityHelper.hideKeyboard(this)
                // The keyboard is hidden first and the finish runnable is posted on the main
                // looper 100 ms later; save follows the same order with ActionRunnable and
                // argument 1.
                Handler(Looper.getMainLooper()).postDelayed(FinishActivityRunnable(this), 100)
                return true
            } else if (itemId == R.id.category_setting_action_save) {
                ActivityHelper.hideKeyboard(this)
                SamsungAnalyticsHelper.logEventInternal(applicationContext, R.string.screen_reminders_create_list_pt, R.string.event_reminders_create_list_save_dt, null, null)
                Handler(Looper.getMainLooper()).postDelayed(ActionRunnable(this, 1), 100)
                return true
            } else if (itemId == R.id.menu_delete_category) {
                // Offline, delete only shows a toast and returns, so no dialog opens and no
                // analytics event is logged.
                if (!NetworkUtils.isNetworkConnected(this)) {
                    ToastUtils.showToastIfContext(applicationContext, applicationContext.getString(R.string.network_disconnected))
                    return true
                }
                Logger2.logInfo("AddCategoryActivity", "handleDeleteButtonClick " + System.currentTimeMillis())
                // The keyboard is hidden only when the IME is visible for the focused view.
                if (KeyboardUtils.isImeVisible(getCurrentFocus())) {
                    KeyboardUtils.hideKeyboard(getCurrentFocus(), false)
                }
                val resources = getResources()
                if (resources != null) {
                    val string = resources.getString(R.string.category_setting_delete_category_title)
                    val string2 = resources.getString(R.string.category_setting_delete_category_message)
                    val string3 = resources.getString(R.string.delete_button)
                    val string4 = resources.getString(R.string.cancel)
                    val confirmDialogFragment = ConfirmDialogFragment()
                    val bundle = Bundle()
                    if (string != null) {
                        bundle.putString("arg_title", string)
                    }
                    if (string2 != null) {
                        bundle.putString("arg_message", string2)
                    }
                    if (string3 != null) {
                        bundle.putString("arg_positive", string3)
                    }
                    if (string4 != null) {
                        bundle.putString("arg_negative", string4)
                    }
                    // Only the delete dialog is given an explicit theme; the leave dialog below
                    // uses the default.
                    bundle.putInt("arg_theme", R.style.OneUI4_Theme_Dialog_Alert)
                    bundle.putString("arg_request_key", "request_delete_category_dialog")
                    confirmDialogFragment.arguments = bundle
                    confirmDialogFragment.show(supportFragmentManager, "handleDeleteButtonClick")
                }
                SamsungAnalyticsHelper.logEventInternal(applicationContext, R.string.screen_reminders_create_list_pt, R.string.event_reminders_create_list_delete_list_espot, null, null)
                return true
            } else if (itemId == R.id.menu_leave_category) {
                if (!NetworkUtils.isNetworkConnected(this)) {
                    ToastUtils.showToastIfContext(applicationContext, applicationContext.getString(R.string.network_disconnected))
                    return true
                }
                val resources2 = getResources()
                if (resources2 != null) {
                    val string5 = resources2.getString(R.string.leave_shared_category)
                    val string6 = resources2.getString(R.string.category_setting_leave_category_message)
                    val string7 = resources2.getString(R.string.leave)
                    val string8 = resources2.getString(R.string.cancel)
                    val confirmDialogFragment2 = ConfirmDialogFragment()
                    val bundle2 = Bundle()
                    if (string5 != null) {
                        bundle2.putString("arg_title", string5)
                    }
                    if (string6 != null) {
                        bundle2.putString("arg_message", string6)
                    }
                    if (string7 != null) {
                        bundle2.putString("arg_positive", string7)
                    }
                    if (string8 != null) {
                        bundle2.putString("arg_negative", string8)
                    }
                    // The leave dialog reports back under this key, which the listener set in
                    // onCreate receives.
                    bundle2.putString("arg_request_key", "request_leave_category_dialog")
                    confirmDialogFragment2.arguments = bundle2
                    confirmDialogFragment2.show(supportFragmentManager, "handleLeaveButtonClick")
                }
                // Logged whenever the device is online, even if resources were null and no dialog
                // was shown.
                SamsungAnalyticsHelper.logEventInternal(applicationContext, R.string.screen_reminders_create_list_pt, R.string.event_reminders_create_list_leave_list_espot, null, null)
                return true
            }
            return super.onOptionsItemSelected(menuItem)
        }
        // Reached only for android.R.id.home.
        finish()
        return true
    }

    public override fun onPause() {
        ActivityHelper.hideKeyboard(this)
        super.onPause()
    }

    /**
     * Applies the same toolbar, bottom bar and done/save visibility as refreshMenuState but never
     * changes whether save is enabled.
     */
    override fun onPrepareOptionsMenu(menu: Menu): Boolean {
        val menu2 = this.optionsMenu
        // Before onCreateOptionsMenu has stored a menu, or when it is empty, only the base class
        // runs.
        if (menu2 != null && menu2.size() != 0) {
            val isLandscape = this.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
            val isTablet = ActivityUtils2.isTablet(this)
            val showToolbarActions = if (isLandscape || isTablet) true else false
            val showToolbar = showToolbarActions || this.mode == 1
            val menu3 = this.optionsMenu
            if (menu3 != null) {
                val findItem = menu3.findItem(R.id.category_setting_action_done)
                findItem?.setVisible(showToolbarActions)
                val findItem2 = menu3.findItem(R.id.category_setting_action_save)
                findItem2?.setVisible(showToolbarActions)
            }
            val toolbar = this.toolbar
            toolbar?.setVisibility(if (showToolbar) View.VISIBLE else View.GONE)
            val customElevationFloatingBottomLayout = this.bottomLayout
            customElevationFloatingBottomLayout?.setVisibility(if (showToolbarActions) View.GONE else View.VISIBLE)
            updateMenuVisibility()
            return super.onPrepareOptionsMenu(menu)
        }
        return super.onPrepareOptionsMenu(menu)
    }

    companion object {
        /** No error to report when the screen closes. */
        const val ERROR_ID_NONE = 0

        /**
         * Acts on a dialog answer: nothing happens unless "result_positive" is true, and only the
         * leave and delete request keys are recognized.
         */
        @JvmStatic
        fun handleFragmentResult(addCategoryActivity: AddCategoryActivity, str: String, bundle: Bundle) {
            if (bundle.getBoolean("result_positive")) {
                if (str == "request_leave_category_dialog") {
                    val addCategoryFragment = addCategoryActivity.categoryFragment
                    if (addCategoryFragment != null) {
                        val viewModel = addCategoryFragment.viewModel
                        val value = viewModel.selectedCategory.value
                        if (value != null) {
                            // The group share is deleted through the use case before the leave
                            // request is sent, so it is removed even when the group API is
                            // unavailable.
                            viewModel.deleteShareCategoryUseCase.deleteGroupShare(value)
                            val groupId = value.groupId
                            val leaveCallback = LeaveShareGroupCallback()
                            // Without a group API the leave request is skipped and only an error
                            // is logged.
                            if (GroupShareHelper.groupApi == null) {
                                Logger2.logError("Group-GroupShareHelper", "requestLeaveGroup : mGroupApi is null")
                            } else {
                                Logger2.logDebug("Group-GroupShareHelper", "requestLeaveGroup")
                                val groupApi: GroupApi = GroupShareHelper.groupApi!!
                                groupApi.requestLeave(groupId, leaveCallback)
                            }
                        }
                    }
                    // The screen closes after a positive leave answer even when the fragment or
                    // selected category is missing.
                    addCategoryActivity.finish()
                } else if (str == "request_delete_category_dialog") {
                    // The start time goes to DelayedGroupDeleteRunnable, which the group deletion
                    // callback receives.
                    val currentTimeMillis = System.currentTimeMillis()
                    Logger2.logInfo("AddCategoryActivity", "requestDeleteGroup show")
                    ProgressDialogFragment.show(addCategoryActivity.getSupportFragmentManager())
                    val addCategoryFragment = addCategoryActivity.categoryFragment
                    if (addCategoryFragment != null) {
                        // The progress dialog is shown before any request starts and is not closed
                        // here.
                        val delayedGroupDeleteRunnable = DelayedGroupDeleteRunnable(currentTimeMillis, addCategoryActivity)
                        val viewModel2 = addCategoryFragment.viewModel
                        val value2 = viewModel2.selectedCategory.value
                        if (value2 != null) {
                            viewModel2.deleteShareCategoryUseCase.deleteGroupShare(value2)
                            val space = ReminderSpace(value2.groupId, value2.spaceId)
                            // Sync data for the single space (groupId, spaceId) is deleted first,
                            // then the group deletion is requested; the screen does not finish
                            // here.
                            GroupShareHelper.requestDataSyncDeletion(DataSyncRequest(ArrayList(listOf(space))), DataSyncDeleteCallback())
                            GroupShareHelper.requestGroupDeletion(value2.groupId, GroupDeleteCallback(delayedGroupDeleteRunnable))
                        }
                    }
                }
            }
        }
    }

    /**
     * Registered in the constructor, so the listener runs when the context becomes available,
     * before onCreate.
     */
    init {
        addOnContextAvailableListener(ActivityContextListener(this))
    }
}
