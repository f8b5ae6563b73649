package com.samsung.android.app.reminder.ui.detail.add

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.BundleCompat
import app.log2.Logger2
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils

/**
 * Hosts the add/detail screen (an [AddFragment]) inside an activity: the stand-alone AddActivity,
 * the main list's split-detail pane beside the list on a large screen ([split]), and the full add
 * view that quick add expands into. It keeps the intent the screen was opened with, places the
 * fragment in [containerId] under [fragmentKey], hears the screen's "AddFragment" results
 * (GroupShareCallback) and hands them to [callbacks], and forwards the host's back presses, key
 * events, activity results, window focus and state saving to the screen.
 *
 * The fragment builds its own AddViewImpl and presenter from its arguments (the intent's extras);
 * [addViewHandler] and [presenter] are read from it.
 */
class AddDelegate(
    @JvmField val activity: AppCompatActivity,
    @JvmField val callbacks: AddViewCallbacks?,
    @JvmField val split: Boolean,
) {
    /** The container view the screen's fragment goes into. */
    @JvmField
    var containerId: Int = if (split) R.id.list_detail_wrapper else R.id.add_container

    /** Tag of the screen's fragment in the activity's fragment manager. */
    @JvmField
    val fragmentKey: String = if (split) TAG_SPLIT else TAG_FULL

    /** The intent of the screen that is shown (or was last shown); null once dismissed. */
    @JvmField
    var currentIntent: Intent? = null

    /** An intent waiting to be shown (restored state, or a pop-over started on resume). */
    @JvmField
    var pendingIntent: Intent? = null

    /** The space the host picked for the next reminder. */
    @JvmField
    var selectedSpaceId: String? = null

    // Where the screen was opened from; these callers get a result intent when it finishes.
    @JvmField
    var fromOtherApps: Boolean = false
    @JvmField
    var fromCalendarQuickAdd: Boolean = false
    @JvmField
    var editFromCalendar: Boolean = false
    @JvmField
    var fromCalendarDate: Boolean = false

    private var visible = true
    private var viewEnabled = true
    private var released = false

    /** The screen's fragment, when it is in the fragment manager. */
    val fragment: AddFragment?
        get() = activity.supportFragmentManager.findFragmentByTag(fragmentKey) as? AddFragment

    /** The screen's view; null before the fragment has built it. */
    val addViewHandler: AddViewImpl?
        get() = fragment?.addView

    val presenter: AddPresenterImpl?
        get() = addViewHandler?.presenter as? AddPresenterImpl

    /** The uuid of the reminder on the screen: the presenter's, else the intent's. */
    fun getUuid(): String? = presenter?.model?.uuid ?: currentIntent?.getStringExtra("uuid")

    /** The uuid of the reminder shown beside the list (the list highlights that row); null when hidden. */
    fun getQuery(): String? = if (isShowing()) getUuid() else null

    fun isShowing(): Boolean {
        val fragment = fragment ?: return false
        return visible && fragment.isAdded && !fragment.isHidden && !fragment.isRemoving
    }

    /** A screen is held (shown or waiting to be shown again). */
    fun isKept(): Boolean = !released && (currentIntent != null || pendingIntent != null)

    /** The screen is still open with state that can be handed over to another host. */
    fun hasPendingState(): Boolean = !released && currentIntent != null && fragment != null

    /**
     * Shows the screen for intent; true when a new fragment was added, false when the intent was
     * null or an existing fragment was replaced.
     */
    fun show(intent: Intent?, isFromList: Boolean): Boolean {
        if (intent == null) {
            Logger2.logInfo(TAG, "show: no intent")
            return false
        }
        intent.putExtra("isFromList", isFromList)
        val isNew = fragment == null
        attach(intent, true)
        return isNew
    }

    /**
     * Opens the screen for intent. An existing fragment (restored with the activity) is kept
     * unless force is set, so its saved edits are not lost.
     */
    fun updateFromIntent(intent: Intent?, force: Boolean) {
        if (intent == null) {
            Logger2.logError(TAG, "updateFromIntent: no intent")
            return
        }
        attach(intent, force)
    }

    private fun attach(intent: Intent, replace: Boolean) {
        released = false
        visible = true
        currentIntent = intent
        pendingIntent = null
        fromOtherApps = !split && isFromOtherApp(activity)
        fromCalendarQuickAdd = intent.getBooleanExtra("add_reminder_from_calendar_quick_add", false)
        editFromCalendar = intent.getBooleanExtra("editFromCalendar", false)
        fromCalendarDate = intent.getBooleanExtra("viewDetailFromCalendar", false)
        if (intent.hasExtra("add_view_enabled")) {
            viewEnabled = intent.getBooleanExtra("add_view_enabled", true)
        }
        // The screen reports to the parent fragment manager under "AddFragment"; the delegate
        // that shows a screen last receives those results.
        activity.supportFragmentManager.setFragmentResultListener(RESULT_KEY, activity, GroupShareCallback(this))

        val manager = activity.supportFragmentManager
        val existing = manager.findFragmentByTag(fragmentKey)
        Logger2.logInfo(TAG, "attach " + intent.getStringExtra("uuid") + " split=" + split + " existing=" + (existing != null) + " replace=" + replace)
        if (existing != null && !replace) {
            existing.view?.visibility = View.VISIBLE
            return
        }
        if (manager.isStateSaved) {
            // A transaction now would be lost; the intent waits for the next show.
            pendingIntent = intent
            return
        }
        val screen: AddFragment = if (split) AddPopOverFragment() else AddFragment()
        screen.arguments = Bundle(intent.extras ?: Bundle()).apply {
            putBoolean("for_split", split)
            // A cover widget row's link (viewcoverdetail) names its reminder in the uri's query.
            intent.data?.getQueryParameter("uuid")?.let { if (!containsKey("uuid")) putString("uuid", it) }
        }
        manager.beginTransaction()
            .replace(containerId, screen, fragmentKey)
            .commitNow()
        screen.addView?.setEnabled(viewEnabled)
    }

    /** Shows or hides the screen without dropping it (quick add opens over the split pane). */
    fun setVisible(isVisible: Boolean) {
        visible = isVisible
        fragment?.view?.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /** Turns the screen's views on or off while the list beside it loads. */
    fun setViewEnabled(enabled: Boolean) {
        viewEnabled = enabled
        addViewHandler?.setEnabled(enabled)
    }

    /**
     * Lets go of the screen: results are no longer heard and the presenter stops observing. With
     * clearIntent the intent is dropped too, so nothing is kept. The fragment itself is removed
     * by the caller.
     */
    fun detach(clearIntent: Boolean) {
        Logger2.logInfo(TAG, "detach $clearIntent")
        activity.supportFragmentManager.clearFragmentResultListener(RESULT_KEY)
        presenter?.release()
        if (clearIntent) {
            currentIntent = null
        }
    }

    /** Closes the screen: nothing stays kept (the caller removes the fragment). */
    fun dismiss(clearPending: Boolean) {
        Logger2.logInfo(TAG, "dismiss $clearPending " + getUuid())
        detach(true)
        if (clearPending) {
            pendingIntent = null
        }
        fragment?.view?.visibility = View.GONE
    }

    /** The screen was closed without saving a new reminder ("cancel_create"). */
    fun finishWithResult() {
        val uuid = getUuid()
        Logger2.logInfo(TAG, "finishWithResult $uuid")
        detach(false)
        if (!split) {
            activity.setResult(Activity.RESULT_CANCELED)
        }
        callbacks?.setTitle(uuid)
    }

    /** Ctrl+S saves the screen while it can be edited. */
    fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.action != KeyEvent.ACTION_DOWN || !event.isCtrlPressed || event.keyCode != KeyEvent.KEYCODE_S) {
            return false
        }
        val view = addViewHandler ?: return false
        val presenter = presenter ?: return false
        if (!isShowing() || !AddUtils.isEditMode(view.viewMode)) {
            return false
        }
        val saved = presenter.save()
        Logger2.logInfo(TAG, "handle Ctrl+S $saved")
        return saved
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val view = addViewHandler ?: return false
        return view.onHandleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Back on the screen: an edited reminder gets the presenter's save/discard prompt (or its
     * cancel result); otherwise the host decides whether the screen closes. False when no screen
     * is shown or the host leaves back to the caller.
     */
    fun onBackPressed(): Boolean {
        if (!isShowing()) {
            return false
        }
        val view = addViewHandler
        val presenter = presenter
        if (view != null && presenter != null && presenter.model.reminder != null &&
            AddUtils.isEditMode(view.viewMode) && view.canHandleBack(false)
        ) {
            val prompted = presenter.handleCancel()
            Logger2.logInfo(TAG, "onBackPressed handleCancel $prompted")
            // Without a prompt the presenter has sent "cancel_create", which closes the screen.
            return true
        }
        return callbacks?.isDismissible() ?: false
    }

    fun handleBack(): Boolean = onBackPressed()

    /** The state to show the same screen again: the intent with the screen's edits, under "intent". */
    fun saveState(bundle: Bundle) {
        val intent = buildStateIntent() ?: return
        bundle.putParcelable(KEY_INTENT, intent)
    }

    fun onSaveInstanceState(outState: Bundle) {
        val intent = buildStateIntent() ?: return
        outState.putParcelable(KEY_ADD_INTENT, intent)
    }

    private fun buildStateIntent(): Intent? {
        val source = currentIntent ?: pendingIntent ?: return null
        val intent = Intent(source)
        val presenter = presenter
        if (presenter != null && isShowing()) {
            val state = Bundle()
            presenter.onSaveInstanceState(state)
            intent.putExtras(state)
        }
        return intent
    }

    /** The screen's bottom bar is lifted while its window has focus. */
    fun setNavElevation(hasFocus: Boolean) {
        fragment?.bottomMenu?.floatingBottomLayout?.animateElevation(hasFocus)
    }

    fun onWindowFocusChanged(hasFocus: Boolean) {
        if (isShowing()) {
            setNavElevation(hasFocus)
        }
    }

    /** The host is destroyed. */
    fun release() {
        released = true
        activity.supportFragmentManager.clearFragmentResultListener(RESULT_KEY)
    }

    companion object {
        private const val TAG = "AddDelegate"
        const val TAG_SPLIT = "AddPopOverFragment"
        const val TAG_FULL = "AddFragment"
        const val RESULT_KEY = "AddFragment"
        /** Key of the screen's intent in the split-detail state (IntentMapper reads it). */
        const val KEY_INTENT = "intent"
        /** Key of the screen's intent in AddActivity's instance state (AddUtils.getAddIntent). */
        const val KEY_ADD_INTENT = "add_intent"

        /** The activity was started for a result by another package. */
        private fun isFromOtherApp(activity: Activity): Boolean {
            val caller = activity.callingActivity ?: return false
            return caller.packageName != activity.packageName
        }

        /** The screen's intent saved by [saveState]. */
        @JvmStatic
        fun getSavedIntent(bundle: Bundle?): Intent? =
            bundle?.let { BundleCompat.getParcelable(it, KEY_INTENT, Intent::class.java) }
    }
}
