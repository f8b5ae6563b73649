/*
 * Hosts the add and edit reminder screen. Most work goes to the AddDelegate controller, which
 * receives key events, back presses, activity results, saved state and window focus. The activity
 * answers the controller's callbacks mostly by logging and finishing. Configuration, multi-window
 * and resume events decide whether a screen started in a pop-over should hide and hand over to a
 * split detail view. Two receivers are registered once in onCreate and released in onDestroy, and
 * a fold-state tracker follows onStart and onStop.
 */
package com.samsung.android.app.reminder.ui.detail.add

import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View

import app.permission.BaseReminderActivity
import app.fold.FoldStateDelegate
import app.fold.FoldableUtils
import app.log2.PackageUtils
import app.onboarding.tip.CredentialHelper
import app.ui.DeviceChecker
import app.log2.Logger2
import ui.popover.PopOverUtils
import updatecheck.UpdateCheckManager
import semcompat.semIsResumed
import app.annotations2.ActivityHelper
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper
import com.samsung.android.app.reminder.base.utils.AlarmUtils
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.ui.common.utils.AccessibilityUtils2
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils

open class AddActivity : BaseReminderActivity(), AddViewCallbacks {
    /**
     * Built with this activity as both arguments and false; it lives as long as the activity and
     * is released in onDestroy.
     */
    @JvmField val controller = AddDelegate(this, this, false)
    /**
     * Null until the first configuration or multi-window change; only a true value counts as split
     * in the finish checks.
     */
    @JvmField var hostSplit: Boolean? = null
    private final val mainHandler = Handler(Looper.getMainLooper())
    private final val configChangeListener = ConfigChangeReceiver(this)
    private final val deleteReceiver = ReminderUpdateReceiver(this)
    /**
     * Set when a split switch was wanted while the activity was not resumed; onResume clears it
     * and retries.
     */
    private var pendingFinish: Boolean = false
    /**
     * Guards onCreate and onDestroy so the receivers are registered and unregistered at most once
     * each.
     */
    private var receiverRegistered: Boolean = false
    /**
     * Nothing here sets it back to false, so once a switch starts every later
     * maybeSwitchToSplitDetail call returns early.
     */
    private var switchingToSplitDetail: Boolean = false
    private final val windowLayoutTracker = FoldStateDelegate(this, AddFoldStateCallback())

    /**
     * Finishes the activity and returns true on every call.
     */
    final override fun isDismissible(): Boolean {
        Logger2.logInfo("AddActivity", "handleBackPressed")
        finish()
        return true
    }

    final override fun configureWindowInsets() {
        getWindow().setDecorFitsSystemWindows(false)
    }

    /**
     * Acts only on screens started in a pop-over. When the activity is not resumed, it defers
     * through pendingFinish. Otherwise, when AddUtils asks to finish for split and the controller
     * has pending state, it hides the window and posts the handover 150 ms later.
     */
    fun maybeSwitchToSplitDetail() {
        val wasStartedInPopOver = AddUtils.wasStartedInPopOver(this)
        val shouldFinish = AddUtils.shouldFinishForSplit(this, hostSplit == true)
        val isKept = controller.hasPendingState()
        Logger2.logInfo("AddActivity", "maybeSwitchToSplitDetail wasStartedInPopOver=" + wasStartedInPopOver + " semIsResumed=" + semIsResumed() + " pendingFinish=" + pendingFinish + " shouldFinish=" + shouldFinish + " isKept=" + isKept + " hostSplit=" + hostSplit + " semIsPopOver=" + PopOverUtils.isInPopOver(getResources().getConfiguration()) + " orientation=" + getResources().getConfiguration().orientation)
        // Checked after the values are logged, so each call still leaves a log line.
        if (switchingToSplitDetail) {
            Logger2.logInfo("AddActivity", "maybeSwitchToSplitDetail already switching")
            return
        }
        if (wasStartedInPopOver) {
            if (!semIsResumed()) {
                Logger2.logInfo("AddActivity", "setPendingFinishForSplit")
                pendingFinish = true
                return
            }
            Logger2.logInfo("AddActivity", "checkFinishForSplitDetail")
            // Both are needed: e.g. a finish is wanted but nothing is pending, so the screen stays
            // as it is.
            if (shouldFinish && isKept) {
                if (this.switchingToSplitDetail) {
                    Logger2.logInfo("AddActivity", "switchToSplitDetail already switching")
                    return
                }
                this.switchingToSplitDetail = true
                // Hide this window before handing over to the split detail view
                getWindow().clearFlags(2)
                getWindow().getDecorView().setVisibility(View.INVISIBLE)
                // The handler runs on the main looper, and onDestroy removes its queued callbacks,
                // so the switch cannot run after destruction.
                mainHandler.postDelayed(SwitchSplitDetailRunnable(this, 0), 150)
            }
        }
    }

    /**
     * Result code -1 is Activity.RESULT_OK; the given intent goes back to the caller before
     * finishing.
     */
    final override fun onIntentResult(intent: Intent?, source: String?) {
        Logger2.logInfo("AddActivity", "handleFinishFromOtherApps " + source)
        setResult(-1, intent)
        finish()
    }

    final override fun onShown() {
        Logger2.logInfo("AddActivity", "handleDeleted")
        finish()
    }

    /**
     * The reason only goes to the log; the activity finishes in every case.
     */
    final override fun setTitle(reason: String?) {
        Logger2.logInfo("AddActivity", "handleFinish " + reason)
        finish()
    }

    /**
     * The controller gets the first chance at the key; the default handling runs only when it
     * returns false.
     */
    final override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        return controller.dispatchKeyEvent(event) || super.dispatchKeyEvent(event)
    }

    fun shouldFinishForSplit(): Boolean {
        return AddUtils.shouldFinishForSplit(this, hostSplit == true)
    }

    final override fun onItemFocused() {
        Logger2.logInfo("AddActivity", "handleEditMode")
        updateWindowMode(false, false)
    }

    /**
     * If there is no calling activity, or it belongs to another package, the current intent
     * restarts as a copy with the result forwarded. Otherwise the uuid and trash flag go back to
     * this app's caller.
     */
    final override fun onSelectionChanged(uuid: String?, isTrash: Boolean) {
        Logger2.logInfo("AddActivity", "handleCopy " + uuid + " " + isTaskRoot() + " " + getCallingActivity() + " " + (getCallingActivity()?.packageName == getPackageName()))
        if (getCallingActivity()?.packageName != getPackageName()) {
            // Not started from this app: reopen the same intent as a copy
            val copyIntent = getIntent()
            copyIntent.putExtra("is_copy", true)
            copyIntent.putExtra("isEditMode", false)
            // FLAG_ACTIVITY_FORWARD_RESULT passes this activity's result target to the new one, so
            // the original caller still gets a result.
            copyIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            startActivity(copyIntent)
            finish()
            return
        }
        setResult(-1, Intent("copy").putExtra("uuid", uuid).putExtra("is_trash", isTrash))
        overrideActivityTransition(1, 0, 0)
        finish()
    }

    fun onModeChanged() {
        updateWindowMode(false, false)
    }

    /**
     * The window flags of a screen opened over the lock screen (from an alert): editing leaves
     * that mode, so both are switched off when the screen turns to edit mode.
     */
    fun updateWindowMode(showWhenLocked: Boolean, turnScreenOn: Boolean) {
        setShowWhenLocked(showWhenLocked)
        setTurnScreenOn(turnScreenOn)
    }

    /**
     * Super runs first, then the controller, which sees every result whatever its request code.
     */
    final override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        controller.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * On the cover display a visible keyboard is hidden first, and that back gesture goes no
     * further.
     */
    final override fun onBackInvoked() {
        if (DeviceChecker.isOnCoverDisplay(this)) {
            val inputMethodManager = ActivityHelper.getInputMethodManager(this)
            if (inputMethodManager != null && ActivityHelper.isImeVisibleForActivity(this)) {
                ActivityHelper.hideKeyboardFromActivity(this)
                return
            }
        }
        super.onBackInvoked()
    }

    /**
     * The default back handling runs only when the controller did not consume the press.
     */
    public final override fun onBackPressed() {
        val zOnBackPressed = controller.onBackPressed()
        ListBuilderHelper.logFlag("onBackPressed ", "AddActivity", zOnBackPressed)
        if (!zOnBackPressed) super.onBackPressed()
    }

    public final override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        // Refreshed before maybeSwitchToSplitDetail, which reads it.
        hostSplit = FeatureUtils2.updateTabletState(this)
        Logger2.logInfo("AddActivity", "onConfigurationChanged orientation=" + configuration.orientation + " semIsPopOver=" + PopOverUtils.isInPopOver(configuration) + " wasStartedInPopOver=" + AddUtils.wasStartedInPopOver(this) + " isTabletSplit=" + FeatureUtils2.updateTabletState(this) + " hostSplit=" + hostSplit)
        maybeSwitchToSplitDetail()
    }

    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger2.logWarn("AddActivity", "[onCreate] AddActivity: " + PackageUtils.getVersionName(this))
        setContentView(2131558425)
        CredentialHelper.showOnBoardingIfNeeded(this, VerificationCallback(this, 1))
        var intent: Intent? = null
        // Prefer the intent saved in the instance state over the launching one
        if (savedInstanceState != null && savedInstanceState.containsKey("add_intent")) {
            Logger2.logInfo("AddActivity", "start EXTRA_ADD_INTENT")
            val addIntent = AddUtils.getAddIntent(savedInstanceState)
            if (addIntent != null) addIntent.putExtra("action", addIntent)
            intent = addIntent
        }
        if (intent == null) {
            Logger2.logInfo("AddActivity", "start getIntent")
            intent = getIntent()
        }
        controller.updateFromIntent(intent, false)
        if (!receiverRegistered) {
            val filter = IntentFilter()
            filter.addAction("com.samsung.android.app.reminder.action.deleteReminderViaWelnetix")
            // Flag 4 is RECEIVER_NOT_EXPORTED, so only this app can deliver the delete broadcast.
            registerReceiver(deleteReceiver, filter, 4)
            val popOverFilter = IntentFilter()
            popOverFilter.addAction("com.samsung.android.app.reminder.action.PopOver.ConfigChange")
            // The pop-over config broadcast goes through AlarmUtils' local receiver registration,
            // which the matching unregister in onDestroy undoes.
            AlarmUtils.registerLocalReceiver(this, configChangeListener, popOverFilter)
            receiverRegistered = true
        }
    }

    public final override fun onDestroy() {
        // Drops a posted split switch before the controller is released.
        mainHandler.removeCallbacksAndMessages(null)
        controller.release()
        AccessibilityUtils2.interruptAccessibility(this)
        if (receiverRegistered) {
            unregisterReceiver(deleteReceiver)
            AlarmUtils.unregisterLocalReceiver(this, configChangeListener)
            receiverRegistered = false
        }
        super.onDestroy()
    }

    public final override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)
        hostSplit = FeatureUtils2.updateTabletState(this)
        Logger2.logInfo("AddActivity", "onMultiWindowModeChanged isInMultiWindowMode=" + isInMultiWindowMode + " orientation=" + getResources().getConfiguration().orientation + " wasStartedInPopOver=" + AddUtils.wasStartedInPopOver(this) + " hostSplit=" + hostSplit)
        maybeSwitchToSplitDetail()
    }

    public final override fun onResume() {
        Logger2.logInfo("AddActivity", "onResume")
        super.onResume()
        val controller = controller
        // The update check is skipped when the controller is in split mode or
        // FeatureUtils2.isChina() is true.
        if (!controller.split && !FeatureUtils2.isChina()) {
            UpdateCheckManager.getInstance().checkUpdate(controller.activity)
        }
        Logger2.logInfo("AddActivity", "onResume pendingFinish=" + pendingFinish + " semIsResumed=" + semIsResumed() + " wasStartedInPopOver=" + AddUtils.wasStartedInPopOver(this))
        // A split switch deferred while paused is retried here; the flag is cleared first, so the
        // retry can set it again if needed.
        if (pendingFinish) {
            pendingFinish = false
            maybeSwitchToSplitDetail()
        }
    }

    public final override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        controller.onSaveInstanceState(outState)
    }

    public final override fun onStart() {
        Logger2.logInfo("AddActivity", "onStart")
        super.onStart()
        windowLayoutTracker.registerLayoutListener()
    }

    /**
     * Removes the layout listener that onStart registered, but only on foldable devices and only
     * when both the adapter and the callback exist.
     */
    public final override fun onStop() {
        super.onStop()
        val windowLayoutTracker = windowLayoutTracker
        if (FoldableUtils.isFoldableDevice()) {
            val adapter = windowLayoutTracker.callbackAdapter
            if (adapter != null) {
                val listener = windowLayoutTracker.layoutCallback
                if (listener != null) {
                    adapter.removeWindowLayoutInfoListener(listener as androidx.core.util.Consumer<androidx.window.layout.WindowLayoutInfo>)
                }
            }
        }
    }

    public final override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The controller's nav elevation follows whether the window has focus.
        controller.setNavElevation(hasFocus)
    }

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }
}
