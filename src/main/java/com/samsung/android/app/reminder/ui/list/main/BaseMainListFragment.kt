/*
 * Handles the main reminder list's user actions: picking a space category, auto category, template
 * card or all-reminders row, opening the add-category and category-list pop-overs, and signing in
 * to the graph account. Each handler first checks that the fragment still has an activity and logs
 * analytics. It then either changes the shared MainListPresenter in place, in multi-window or when
 * MainListActionUtils.isCategoryListIntent is true, or starts CategoryMainListActivity for a
 * result. Two local broadcast receivers are kept in nullable fields so that register and
 * unregister stay paired, and a replaceable 500 ms timer drives delayed refreshes.
 */
package com.samsung.android.app.reminder.ui.list.main

import app.alarm.AccountUtils
import app.analytics.SamsungAnalyticsHelper as AnalyticsHelper
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.transition.TransitionManager
import com.samsung.android.app.reminder.base.utils.ActivityLauncher
import com.samsung.android.app.reminder.base.utils.FeatureUtils
import com.samsung.android.app.reminder.base.utils.PopOverPosition
import com.samsung.android.app.reminder.base.utils.AlarmUtils
import com.samsung.android.app.reminder.data.sync.SyncLog
import com.samsung.android.app.reminder.data.sync.graph.AuthHelper
import com.samsung.android.app.reminder.data.template.TemplateFormat
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils
import com.samsung.android.app.reminder.ui.list.AddReminderReceiver
import com.samsung.android.app.reminder.ui.list.ListFragment
import com.samsung.android.app.reminder.ui.list.ProgressDialogFragment
import com.samsung.android.app.reminder.ui.list.ListAdapter2
import com.samsung.android.app.reminder.ui.list.category.setting.CategoryActivity
import com.samsung.android.app.reminder.ui.list.category.setting.add.AddCategoryActivity
import com.samsung.android.app.reminder.ui.list.viewholders.MessageType
import ui.list.util.BaseListUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver
import app.reminder.util.NetworkUtils
import com.samsung.android.app.reminder.ui.list.main.ScheduledRefreshRunnable
import app.misc2.TemplateItem as TemplateCard
import logging.Logger
import app.log2.ToastUtils
import java.util.Objects
import java.util.concurrent.TimeUnit

abstract class BaseMainListFragment : ListFragment() {
    /**
     * Non-null only while registered: registerAddReminderReceiver sets it and
     * unregisterAddReminderReceiver clears it, and the null check stops a second registration.
     */
    @JvmField
    var addReminderReceiver: AddReminderReceiver? = null
    @JvmField
    var autoCategoryPending: Boolean = false
    /**
     * Uses the same set-on-register, clear-on-unregister pairing as addReminderReceiver, for the
     * graph check and sync-finished broadcasts.
     */
    @JvmField
    var graphAccountReceiver: MainListBroadcastReceiver? = null
    /**
     * Must be assigned before any handler or register method runs; reading a lateinit property
     * earlier throws UninitializedPropertyAccessException.
     */
    override lateinit var presenter: MainListPresenter
    @JvmField
    var spaceFilter: String = ""
    /** Set once the user picked the all-reminders row, so later loads keep that choice. */
    @JvmField
    var hasInteracted: Boolean = false
    @JvmField
    val categoryEnabled: Boolean = true
    @JvmField
    val callback: MainListCallback = MainListCallback(this)
    @JvmField
    var actionHolder: PresenterHolder? = null

    /**
     * Holds the pending delayed-refresh timer so that scheduleDelayedRefresh can dispose it before
     * starting another.
     */
    @JvmField
    var syncDisposable: LambdaObserver<*>? = null

    /**
     * Creates the PresenterHolder on the first call and returns that same instance on every later
     * call.
     */
    fun getActionHolder(): PresenterHolder {
        var holder = actionHolder
        if (holder == null) {
            holder = PresenterHolder(this)
            actionHolder = holder
        }
        return holder
    }

    companion object {
        /**
         * Token for uiHandler.removeCallbacksAndMessages, so showGarroVoProgress drops only the
         * callbacks and messages posted with this object, not every pending one.
         */
        @JvmField
        val SYNC_LOCK = Any()
    }

    /**
     * Ignored while ListPrefsFlags.isBusy. The LOCAL_SPACE id logs the details "g" and "1"; any
     * other id logs "i" and "3". In place, the presenter selects the space with consumeFlag set.
     * Otherwise the add-reminder receiver is dropped and CategoryMainListActivity starts with the
     * spaceId extra and request code 1041.
     */
    final override fun onCategoryChanged(space: SpaceCategory) {
        val id = space.spaceId
        Logger.i("BaseMainListFragmentImpl", "onClickCategoryItem $id")
        val activity = getActivity()
        if (activity == null) {
            Logger.e("BaseMainListFragmentImpl", "cannot handle onClickCategoryItem")
            return
        }
        if (ListPrefsFlags.isBusy) {
            return
        }
        val isAllLocals = "LOCAL_SPACE" == id
        AnalyticsHelper.logEventWithDetail(screenId, 2131951833, activity, if (isAllLocals) "g" else "i")
        AnalyticsHelper.logEventWithDetail(screenId, 2131952199, activity, if (isAllLocals) "1" else "3")
        if (app.log2.ActivityUtils2.isMultiWindowActive(activity) || MainListActionUtils.isCategoryListIntent(activity)) {
            val presenter = presenter
            presenter.consumeFlag = true
            presenter.selectCategory(space)
            // Ends the pending and running transitions under rootLayout once the presenter has
            // switched to the new category.
            TransitionManager.endTransitions(rootLayout)
        } else {
            // Add-reminder broadcasts stop reaching the presenter until
            // registerAddReminderReceiver runs again.
            unregisterAddReminderReceiver()
            val intentSetPackageContext = Intent(activity, CategoryMainListActivity::class.java)
                .setAction("com.samsung.android.app.reminder.action.CATEGORY_LIST")
                .putExtra("spaceId", id)
            activity.startActivityForResult(
                intentSetPackageContext,
                1041
            )
        }
    }

    /**
     * Logs the card's category value, encoded as value * 10 + 1 when format.isPde is true (value 3
     * logs "31", otherwise "3"). The card then goes to listHost, if one is set, with a false flag
     * while multi-select mode is active.
     */
    final override fun onActionSelected(card: TemplateCard) {
        Logger.i("BaseMainListFragmentImpl", "onClickTryIt")
        val activity = getActivity()
        if (activity == null) {
            Logger.e("BaseMainListFragmentImpl", "cannot handle onClickTryIt")
            return
        }
        val screenId = this.screenId
        val format: TemplateFormat = card.format
        val value = format.category.value
        AnalyticsHelper.logEventWithDetail(screenId, 2131952233, activity, (if (format.isPde) value * 10 + 1 else value).toString())
        listHost?.onCategoryChanged(card, !multiSelectHelper.isSelectionMode)
    }

    /**
     * Selects the all-reminders view on the presenter, logs it with the details "h" and "2", and
     * ends running transitions under rootLayout.
     */
    final override fun onScrollEnd() {
        val activity = getActivity()
        if (activity == null) {
            Logger.e("BaseMainListFragmentImpl", "cannot handle onClickAllReminderItem")
            return
        }
        if (!hasInteracted) {
            hasInteracted = true
        }
        presenter.setAllReminderSelected(true)
        AnalyticsHelper.logEventWithDetail(screenId, 2131951833, activity, "h")
        AnalyticsHelper.logEventWithDetail(screenId, 2131952199, activity, "2")
        TransitionManager.endTransitions(rootLayout)
    }

    /**
     * A call made while graphAccountReceiver is set only logs. Otherwise a receiver that forwards
     * graph_check and the two sync-finished actions to the presenter is registered through
     * AlarmUtils.registerLocalReceiver.
     */
    fun registerGraphAccountChecker() {
        Logger.i("BaseMainListFragmentImpl", "registerGraphAccountChecker")
        if (this.graphAccountReceiver != null) {
            Logger.i("BaseMainListFragmentImpl", "registerGraphAccountChecker - already registered.")
            return
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction("graph_check")
        intentFilter.addAction("graph_category_sync_finished")
        intentFilter.addAction("graph_data_sync_finished")
        val receiver = MainListBroadcastReceiver(presenter)
        this.graphAccountReceiver = receiver
        AlarmUtils.registerLocalReceiver(requireContext(), receiver, intentFilter)
    }

    /**
     * Pending SYNC_LOCK work is removed first, even when the fragment is detached. When the
     * fragment is attached, started is true and sync is enabled, the syncing bar is shown.
     * Otherwise the progress item is removed only if its type is SYNC_GRAPH, so other message bars
     * are left alone.
     */
    fun showGarroVoProgress(started: Boolean) {
        uiHandler.removeCallbacksAndMessages(SYNC_LOCK)
        if (!isAdded()) {
            Logger.e("BaseMainListFragmentImpl", "cannot showGarroVoProgress")
            return
        }
        val garroVoEnabled = com.samsung.android.app.reminder.base.utils.FeatureUtils2.isSyncEnabled(requireContext())
        SyncLog.logSyncRequest("showGarroVoProgress ", started, " ", garroVoEnabled, "BaseMainListFragmentImpl")
        if (started && garroVoEnabled) {
            val syncProgressTitle = getString(2131954041)
            getAdapter().showSyncingProgress(syncProgressTitle, false)
        } else {
            val messageBar: ListAdapter2 = getAdapter()
            if (messageBar.syncProgressItem.messageType != MessageType.SYNC_GRAPH) {
                return
            }
            messageBar.removeSyncProgressItem()
        }
    }

    /**
     * Returns false when there is no activity, or when there is no network, in which case a toast
     * is shown. Otherwise it cancels active notifications with id 6 and starts the client-app auth
     * flow. It returns true before that flow finishes; the result arrives through
     * SignInAgainSuccessCallback or SignInAgainFailCallback.
     */
    fun signInAgainToDoAccount(): Boolean {
        val activity = getActivity()
        if (activity == null) {
            Logger.e("BaseMainListFragmentImpl", "failed to signInAgainToDoAccount due to activity.")
            return false
        }
        // On user builds the account flag is left out of the log line.
        Logger.d("BaseMainListFragmentImpl", "signInAgainToDoAccount " + if (Logger.isUserBuild()) "" else AccountUtils.hasGraphAccount(getContext()))
        if (!NetworkUtils.isNetworkConnected(activity)) {
            ToastUtils.showToastIfContext(activity, activity.getString(2131953924))
            return false
        }
        val manager = activity.getSystemService("notification") as NotificationManager
        for (notification in manager.getActiveNotifications()) {
            if (notification.getId() == 6) {
                manager.cancel(notification.getId())
            }
        }
        AuthHelper.getInstance(activity).executeWithClientAppWithCallback(SignInAgainSuccessCallback(this, activity), SignInAgainFailCallback())
        return true
    }

    /**
     * Opens AddCategoryActivity as a pop-over. When isGraphStarted is true, the activity starts it
     * for a result with request code 3; otherwise it starts from this fragment. In both cases the
     * auto-category preference is then turned off.
     */
    final override fun onCheckedChanged(isGraphStarted: Boolean) {
        Logger.i("BaseMainListFragmentImpl", "onClickAddCategory")
        val activity = getActivity()
        if (activity == null) {
            Logger.e("BaseMainListFragmentImpl", "cannot handle onClickAddCategory")
            return
        }
        val addCategoryIntent = Intent(activity, AddCategoryActivity::class.java)
        if (isGraphStarted) {
            ActivityLauncher.startPopOverForResult(activity, addCategoryIntent, 3)
        } else {
            ActivityLauncher.startPopOverFromFragment(this, addCategoryIntent)
        }
        MainListPrefs.setAutoCategory(false)
    }

    /**
     * Returns false when there is no activity or when the category list is disabled. Without a
     * graph account, the graph receiver is registered before CategoryActivity opens with request
     * code 20007. presenter.view must be a BaseMainListFragment, or the cast throws.
     */
    fun onCategoryListClick(): Boolean {
        Logger.i("BaseMainListFragmentImpl", "onClickCategoryList")
        val activity = getActivity()
        if (activity == null) {
            Logger.e("BaseMainListFragmentImpl", "cannot handle onClickCategoryItem")
            return false
        }
        if (MainListPrefs.isCategoryListDisabled()) {
            return false
        }
        if (!AccountUtils.hasGraphAccount(activity)) {
            (presenter.view as BaseMainListFragment).registerGraphAccountChecker()
        }
        AnalyticsHelper.logEvent(activity, screenId, 2131952208)
        startPopOverActivityForResult(20007, Intent(activity, CategoryActivity::class.java))
        return true
    }

    /** The list screen that handles the presenter's sign-in and settings actions (this fragment). */
    fun getImpl(): BaseMainListFragment = this

    /** The fragment behind getImpl() (this fragment). */
    val fragment: BaseMainListFragment get() = this

    /** Clears the presenter's pending sign-in request, so the sign-in below runs only once. */
    fun clearAccountState() {
        presenter.launchWithGraphLogin = false
    }

    fun signInToDoAccount(): Boolean {
        val activity = getActivity()
        if (activity == null) {
            Logger.e("BaseMainListFragmentImpl", "failed to signInToDoAccount due to activity.")
            return false
        }
        Logger.d("BaseMainListFragmentImpl", "signInToDoAccount " + if (Logger.isUserBuild()) "" else AccountUtils.hasGraphAccount(getContext()))
        if (!NetworkUtils.isNetworkConnected(activity)) {
            ToastUtils.showToastIfContext(activity, activity.getString(2131953924))
            return false
        }
        // The progress dialog needs the parent fragment manager, which is only available while the
        // fragment is added. When it is not added, the sign-in still launches without the dialog.
        if (isAdded()) {
            ProgressDialogFragment.show(getParentFragmentManager())
        } else {
            Logger.e("ListFragment", "cannot showLoadDataDialog")
        }
        val intent = Intent(activity, TodoWelcomeActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        activity.startActivityForResult(intent, 1000)
        return true
    }

    /**
     * Unregisters and clears the receiver only when both the receiver and a context exist. With no
     * context, the field stays set and only an error is logged.
     */
    fun unregisterAddReminderReceiver() {
        Logger.i("BaseMainListFragmentImpl", "unregisterAddReminderReceiver $addReminderReceiver")
        val ctx: Context? = getContext()
        val receiver = this.addReminderReceiver
        if (receiver != null && ctx != null) {
            AlarmUtils.unregisterLocalReceiver(ctx, receiver)
            this.addReminderReceiver = null
        } else {
            Logger.e("BaseMainListFragmentImpl", "failed to unregisterGraphAccountChecker $ctx")
        }
    }

    /**
     * Clearing the field after unregistering lets registerGraphAccountChecker register a fresh
     * receiver later.
     */
    fun unregisterGraphAccountChecker() {
        Logger.i("BaseMainListFragmentImpl", "unregisterGraphAccountChecker")
        val ctx: Context? = getContext()
        val receiver = this.graphAccountReceiver
        if (receiver != null && ctx != null) {
            AlarmUtils.unregisterLocalReceiver(ctx, receiver)
            this.graphAccountReceiver = null
        } else {
            Logger.e("BaseMainListFragmentImpl", "failed to unregisterGraphAccountChecker $ctx")
        }
    }

    /**
     * Maps positions 0 to 5 to condition types 1 to 6, each with an analytics event and a detail
     * from "a" to "f". Any other position gives type 0 and logs no analytics. Example: position 2
     * gives type 3 and detail "c".
     */
    final override fun onPositionChanged(position: Int) {
        val activity = getActivity()
        if (activity == null) {
            Logger.e("BaseMainListFragmentImpl", "cannot handle onClickAutoCategory")
            return
        }
        val selection: AutoCategoryOption? = when (position) {
            0 -> AutoCategoryOption(1, 2131951844, "a")
            1 -> AutoCategoryOption(2, 2131951843, "b")
            2 -> AutoCategoryOption(3, 2131951839, "c")
            3 -> AutoCategoryOption(4, 2131951842, "d")
            4 -> AutoCategoryOption(5, 2131951841, "e")
            5 -> AutoCategoryOption(6, 2131951836, "f")
            else -> null
        }

        val w: Int
        if (selection != null) {
            AnalyticsHelper.logEvent(activity, screenId, selection.event)
            AnalyticsHelper.logEventWithDetail(screenId, 2131951833, activity, selection.target)
            w = selection.type
        } else {
            w = 0
        }

        val builder = StringBuilder("onClickAutoCategory ").append(position).append(" ").append(w).append(" ")
        Logger.i("BaseMainListFragmentImpl", builder.append(app.log2.ActivityUtils2.isMultiWindowActive(activity)).toString())
        // In place, this branch resets consumeFlag and consumes resetFlag. It skips the reload
        // when the presenter already shows this condition type with no space selected; otherwise
        // it clears the space, rereads show-completed for the type and refreshes.
        if (app.log2.ActivityUtils2.isMultiWindowActive(activity) || MainListActionUtils.isCategoryListIntent(activity)) {
            val presenter = presenter
            presenter.consumeFlag = false
            val createToken: Boolean
            // When resetFlag is set, that flag and any pendingToken are cleared and no new token
            // is made. Otherwise a fresh token is stored just before refreshing.
            if (presenter.resetFlag) {
                presenter.resetFlag = false
                presenter.pendingToken = null
                createToken = false
            } else {
                createToken = true
            }
            // By this early return, resetFlag has already been consumed and consumeFlag is already
            // false.
            if (presenter.spaceId == "" && presenter.spaceCategory == null && presenter.conditionType == w) {
                return
            }
            presenter.conditionType = w
            presenter.spaceId = ""
            presenter.spaceCategory = null
            presenter.showCompleted = BaseListUtils.getShowCompletedPref(w, "", presenter.context)
            presenter.isUpdating = true
            presenter.isRefreshing = false
            presenter.isFirstLoad = false
            if (createToken) {
                presenter.pendingToken = Any()
            }
            (presenter.view as MainListFragment).refreshList()
            presenter.refresh()
            return
        }
        // Outside those modes, the choice opens CategoryMainListActivity with the conditionType
        // extra and request code 1040.
        unregisterAddReminderReceiver()
        val intentSetPackageContext = Intent(activity, CategoryMainListActivity::class.java)
            .setAction("com.samsung.android.app.reminder.action.CATEGORY_LIST")
            .putExtra("conditionType", w)
        activity.startActivityForResult(intentSetPackageContext, 1040)
    }

    /**
     * Returns false when there is no activity or while ListPrefsFlags.isBusy. Otherwise it opens
     * CategoryMainListActivity as a pop-over for conditionType 1001, using the same request code
     * 1041 as onCategoryChanged.
     */
    fun onTryTheseOutClick(): Boolean {
        val activity = getActivity()
        if (activity == null) {
            Logger.e("BaseMainListFragmentImpl", "cannot handle onClickTryTheseOut")
            return false
        }
        if (ListPrefsFlags.isBusy) {
            return false
        }
        unregisterAddReminderReceiver()
        val intentSetPackageContext = Intent(activity, CategoryMainListActivity::class.java)
            .setAction("com.samsung.android.app.reminder.action.CATEGORY_LIST")
            .putExtra("conditionType", 1001)
        startPopOverActivityForResult(1041, intentSetPackageContext)
        AnalyticsHelper.logEvent(activity, screenId, 2131952216)
        TransitionManager.endTransitions(rootLayout)
        return true
    }

    /**
     * Registers a receiver for add and restore reminder broadcasts only when none is held and a
     * context exists; repeated calls do nothing.
     */
    fun registerAddReminderReceiver() {
        val context: Context? = getContext()
        Logger.i("BaseMainListFragmentImpl", "registerAddReminderReceiver " + Objects.nonNull(this.addReminderReceiver) + " " + Objects.nonNull(context))
        if (this.addReminderReceiver == null && context != null) {
            val receiver = AddReminderReceiver(presenter)
            this.addReminderReceiver = receiver
            val intentFilter = IntentFilter()
            intentFilter.addAction("com.samsung.android.app.reminder.action.AddReminder")
            intentFilter.addAction("com.samsung.android.app.reminder.action.RestoreReminder")
            AlarmUtils.registerLocalReceiver(requireContext(), receiver, intentFilter)
        }
    }

    /**
     * Uses the default gravity unless the preferences ask for a custom one. The same margin goes
     * to both X offsets, and Y is 4 for top gravities and 10 otherwise. Example: 8388659 & 48 =
     * 48, so Y = 4. A negative requestCode starts the pop-over without expecting a result.
     */
    fun startPopOverActivityForResult(requestCode: Int, intent: Intent) {
        val activity = getActivity()
        if (activity == null) {
            Logger.e("BaseMainListFragmentImpl", "cannot startPopOverActivityForResult $requestCode")
            return
        }
        // 8388659 = TOP | START, 8388661 = TOP | END
        var isPopOverGravityNull = 8388659
        if (!MainListPrefs.useDefaultPopOverGravity()) {
            isPopOverGravityNull = LayoutParamsUtils.getPopOverGravity(activity, MainListPrefs.getPopOverGravity())
        }
        val margin = MainListPrefs.getPopOverMargin()
        val position = PopOverPosition()
        // A resolved gravity of 0 falls back to the TOP | END value.
        if (isPopOverGravityNull == 0) {
            isPopOverGravityNull = 8388661
        }
        position.gravity = isPopOverGravityNull
        position.landscapeX = margin
        position.portraitX = margin
        // 48 = Gravity.TOP
        position.landscapeY = if ((isPopOverGravityNull and 48) == 48) 4 else 10
        position.portraitY = if ((isPopOverGravityNull and 48) == 48) 4 else 10

        if (requestCode > -1) {
            ActivityLauncher.startPopOverActivityForResult(activity, intent, requestCode, position)
        } else {
            ActivityLauncher.startPopOverActivity(activity, intent, position)
        }
    }

    /**
     * Each call disposes any timer that is still pending and starts a new 500 ms one. A burst of
     * calls therefore runs ScheduledRefreshRunnable once, on the main thread, 500 ms after the
     * last call.
     */
    fun scheduleDelayedRefresh() {
        val disposable: Disposable? = this.syncDisposable
        if (disposable != null && !disposable.isDisposed) {
            disposable.dispose()
        }
        this.syncDisposable = Observable.timer(500L, TimeUnit.MILLISECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ScheduledRefreshRunnable(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION) as LambdaObserver<*>
    }
}
