/*
 * ShareFragment is the screen side of the share flow: it inflates share_main, starts the presenter
 * and decides when the hosting activity may finish. Messages and finish requests go through a
 * main-looper Handler that calls back into this fragment: showToastMessage queues what 1000 and
 * requestFinish queues what 1001, and each replaces any copy still pending. A finish is deferred
 * while a message is queued or a snackbar is showing (finishRequested). While images load
 * (needToWait), the task is moved to back under a timeout. finishImmediately returns the
 * reminder's uuid, alert time and space as the activity result, or records pendingFinish when
 * detached so that onResume or a tap can finish later.
 */
package app.share

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar as SnackBar
import app.ui.preference.PreferenceChangeHandler
import app.keyguard.KeyguardUtils
import app.log2.ActivityUtils2
import app.log2.AppLogger
import appcontext.AppContextHolder
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.IntLogHelper
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.AlarmUtils
import com.samsung.android.app.reminder.base.utils.BooleanLogUtils
import com.samsung.android.app.reminder.data.sync.SyncLog
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.Dates
import java.util.Optional

class ShareFragment : Fragment(), PreferenceChangeHandler, View.OnClickListener, Handler.Callback {
    /**
     * This lateinit field is set by ShareActivityCallback; onCreateView, onSaveInstanceState,
     * onDestroy, finishImmediately and the finish branch of handleMessage all read it, so reaching
     * any of them first throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: SharePresenter

    /**
     * SharePresenter reads this in LAUNCH_ADD mode; if it is null, the hand-off to the host is
     * skipped.
     */
    var hostCallback: ShareActivityHolder? = null

    override fun handleMessage(message: Message): Boolean {
        IntLogHelper.log(StringBuilder("handleMessage "), message.what, "ShareFragment")
        // 1000 shows a message, 1001 handles a finish request
        if (message.what == 1000) {
            // The application context is the fallback when the fragment is detached, so the
            // message can still appear as a toast; only when both are null is it dropped.
            val context: Context? = Optional.ofNullable(getContext()).orElse(AppContextHolder.appContext())
            if (context == null) {
                AppLogger.logError("ShareFragment", "cannot show message 1000")
                return false
            }
            val obj = message.obj
            // A non-String obj, including the null sent by showToastMessage(null), falls back to
            // the share_start text.
            showMessageInternal(context, if (obj is String) obj else context.getString(R.string.share_start))
            return true
        } else if (message.what != 1001) {
            return false
        } else {
            // A message still queued counts the same as a visible snackbar: either one defers the
            // finish.
            val hasMessages = this.handler.hasMessages(1000)
            val snackBar = this.snackBar
            var isSnackBarShown = true
            if (snackBar == null || !snackBar.isShown()) {
                isSnackBarShown = false
            }
            val builder = StringBuilder("handleRequestFinish ")
            builder.append(presenter.reminder.uuid)
            builder.append(" ")
            builder.append(hasMessages)
            builder.append(" ")
            BooleanLogUtils.appendBooleanLog("ShareFragment", builder, isSnackBarShown)
            // The finish is only flagged here; showMessageInternal's toast path sees
            // finishRequested and finishes 3 seconds after the toast.
            if (hasMessages || isSnackBarShown) {
                this.finishRequested = true
                return true
            } else if (!this.needToWait) {
                finishImmediately()
                return true
            } else {
                // While images load, the task goes to back rather than finishing; hideRunnable
                // fires after 10 seconds unless finishImmediately or onDestroy removes it first.
                this.handler.postDelayed(this.hideRunnable, 10000L)
                val activity: Activity? = getActivity()
                if (activity == null) {
                    AppLogger.logError("ShareFragment", "hideActivityToBack " + this + " is not attached.")
                    return true
                } else if (this.pendingFinish) {
                    AppLogger.logInfo("ShareFragment", "should be wait")
                    return true
                } else {
                    ListBuilderHelper.logFlag("hideActivityToBack ", "ShareFragment", activity.moveTaskToBack(false))
                    return true
                }
            }
        }
    }

    override fun onClick(view: View) {
        val snackBar = this.snackBar
        // A tap first dismisses a showing snackbar; a pending finish is carried out only when no
        // snackbar is up.
        if (snackBar != null && snackBar.isShown()) {
            AppLogger.logInfo("ShareFragment", "dismiss snackBar by click")
            snackBar.dismiss()
        } else if (this.pendingFinish) {
            val activity = getActivity()
            AppLogger.logInfo("ShareFragment", "handle pendingFinish by click")
            Optional.ofNullable(activity).ifPresent(ActivityFinishConsumer())
        } else {
            AppLogger.logInfo("ShareFragment", "onClick " + view)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, bundle: Bundle?): View? {
        val view = inflater.inflate(R.layout.share_main, parent, false)
        // Messages and flags left over from an earlier view of this instance are cleared, so an
        // old message or finish does not act on the new view.
        this.handler.removeMessages(1000)
        this.handler.removeMessages(1001)
        this.pendingFinish = false
        this.finishRequested = false
        // Restores the uuid saved in onSaveInstanceState; the "" default is ignored by setUuid,
        // which keeps the presenter's own uuid.
        if (bundle != null) {
            presenter.setUuid(bundle.getString("uuid", ""))
        }
        val dialogView = view.requireViewById<View>(R.id.rl_container)
        // Taps on the container go to onClick, with the click sound turned off.
        dialogView.setSoundEffectsEnabled(false)
        dialogView.setOnClickListener(this)
        // start runs last, after the listener is set and state is restored, because it may request
        // a finish or show a dialog straight away.
        presenter.start()
        return view
    }

    override fun onDestroy() {
        val builder = StringBuilder("onDestroy ")
        builder.append(presenter.reminder.uuid)
        builder.append(" ")
        BooleanLogUtils.appendBooleanLog("ShareFragment", builder, this.needToWait)
        // A receiver and a timeout exist only if waiting was started; unregisterLoadImageReceiver
        // also clears needToWait.
        if (this.needToWait) {
            this.handler.removeCallbacks(this.hideRunnable)
            unregisterLoadImageReceiver()
        }
        super.onDestroy()
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)
        val fragmentManager = getParentFragmentManager()
        val isDialogShown: Boolean
        if (fragmentManager != null && fragmentManager.findFragmentByTag("ShareDialogFragment") != null) {
            isDialogShown = true
        } else {
            isDialogShown = false
        }
        SyncLog.logSyncRequest("onMultiWindowModeChanged ", isInMultiWindowMode, " ", isDialogShown, "ShareFragment")
        // On entering multi-window mode with no share dialog showing, any visible snackbar is
        // replaced by the parse result's warning. Going back through showMessageInternal picks
        // toast or snackbar again for the new mode; a null result shows empty text.
        if (isInMultiWindowMode && !isDialogShown) {
            val snackBar = this.snackBar
            if (snackBar != null && snackBar.isShown()) {
                snackBar.dismiss()
            }
            val context = getContext()
            val result = presenter.shareParseResult
            showMessageInternal(context, if (result != null) result.warningMessage else null)
        }
    }

    override fun onResume() {
        BooleanLogUtils.appendBooleanLog("ShareFragment", StringBuilder("onResume "), this.pendingFinish)
        super.onResume()
        // A finish that was deferred while detached is carried out when the fragment returns.
        if (this.pendingFinish) {
            Optional.ofNullable(getActivity()).ifPresent(FragmentFinishConsumer())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Paired with the restore in onCreateView, so a recreated fragment keeps the same reminder
        // uuid.
        outState.putString("uuid", presenter.reminder.uuid)
        super.onSaveInstanceState(outState)
    }

    /**
     * pendingFinish is set only by finishImmediately when no activity is attached and cleared only
     * in onCreateView; while it is true, requestFinish returns early and finishImmediately sets no
     * result.
     */
    var pendingFinish = false
    /**
     * finishRequested is set when a finish request arrives while a message is queued or a snackbar
     * is showing.
     */
    @JvmField
    var finishRequested = false

    /** True only while ShareClickListener is starting the detail screen. */
    @JvmField
    var isStartingDetail = false
    /**
     * The handler uses the main looper, so handleMessage and every posted runnable run on the UI
     * thread in the order they were posted.
     */
    val handler = Handler(Looper.getMainLooper(), this)
    /**
     * needToWait is true only between a successful registration in setNeedToWait and
     * unregisterLoadImageReceiver; it keeps the receiver from being registered twice.
     */
    var needToWait = false
    val imageLoadReceiver = ImageLoadingReceiver(this)
    val hideRunnable = ShareTimeoutTask(this, 0)

    /**
     * Shows a snackbar when the keyguard is unlocked, the toast check returns false and the view exists. Otherwise
     * a toast is shown, and any requested finish follows 3 seconds later, roughly the toast
     * duration. The snackbar path leaves finishing to its dismiss callback.
     */
    fun showMessageInternal(ctx: Context?, message: String?) {
        if (ctx == null) {
            AppLogger.logError("ShareFragment", "cannot showMessageInternal due to context")
            return
        }
        // mount can be true only for an Activity context that ModeFunction(0) maps to true; any
        // other context, such as the application-context fallback, gives false.
        val mount = Optional.of(ctx).filter(ActivityPredicate()).map(ContextToActivityFunction())
            .map(ModeFunction(0)).orElse(false) as Boolean
        AppLogger.logInfo("ShareFragment", "showToast " + mount)
        val canShowSnackBar = !KeyguardUtils.isKeyguardLocked2(ctx) && !mount && getView() != null
        ListBuilderHelper.logFlag("[showMessageInternal] canShowSnackBar? ", "ShareFragment", canShowSnackBar)
        if (canShowSnackBar) {
            val view = getView()
            if (view != null) {
                // A duration of -1 is Snackbar.LENGTH_SHORT; a null message becomes empty text.
                val snackBar = SnackBar.make(ctx, view, message ?: "", -1)
                this.snackBar = snackBar
                snackBar.setAction(R.string.edit, ShareClickListener(this))
                snackBar.addCallback(ShareDismissCallback(this))
                snackBar.setText(message ?: "")
                snackBar.show()
                return
            }
            AppLogger.logError("ShareFragment", "cannot create SnackBar")
            return
        }
        ActivityUtils2.showToastMessage(ctx, message ?: "")
        if (this.finishRequested) {
            // This runnable is not stored, so nothing removes it; finishImmediately runs 3 seconds
            // later whatever else happens in between.
            val runnable = Runnable { finishImmediately() }
            this.handler.postDelayed(runnable, 3000L)
        }
    }

    fun finishImmediately() {
        BooleanLogUtils.appendBooleanLog("ShareFragment", StringBuilder("finishImmediately "), this.pendingFinish)
        // The timeout is removed first so it cannot fire after the finish.
        this.handler.removeCallbacks(this.hideRunnable)
        val act: Activity? = getActivity()
        if (act == null) {
            AppLogger.logError("ShareFragment", "finishImmediately " + this + " is not attached.")
            // When detached, the finish is owed instead: onResume or a container tap carries it
            // out, and later requestFinish calls return early.
            this.pendingFinish = true
        } else if (!this.pendingFinish) {
            val returnIntent = Intent()
            returnIntent.putExtra("uuid", presenter.reminder.uuid)
            val reminder = presenter.reminder
            val alarmTime: AlarmTime? = reminder.alarmTime
            val dates: Dates? = reminder.dates
            // alert_time prefers the alarm's remindTime, then the dates' startTime, else 0L; for
            // example, no alarm and a start time of 5000 gives 5000.
            returnIntent.putExtra(
                "alert_time",
                if (alarmTime != null) alarmTime.remindTime else if (dates != null) dates.startTime else 0L
            )
            var spaceId: String? = presenter.reminder.spaceId
            // space_id is never null in the result; it is "" when the reminder has no space.
            if (spaceId == null) {
                spaceId = ""
            }
            returnIntent.putExtra("space_id", spaceId)
            act.setResult(Activity.RESULT_OK, returnIntent)
            act.finish()
        }
    }

    /** The detail screen took over the shared reminder: the share screen closes at once. */
    fun onDetailStarted() {
        finishImmediately()
    }

    fun requestFinish() {
        if (this.pendingFinish) {
            AppLogger.logInfo("ShareFragment", "requestFinish is already waiting for pendingFinish")
            return
        }
        // Replacing a queued 1001 collapses quick repeated requests into a single handleMessage
        // pass.
        this.handler.removeMessages(1001)
        this.handler.obtainMessage(1001).sendToTarget()
    }

    fun setNeedToWait() {
        AppLogger.logInfo("ShareFragment", "setNeedToWait " + this.needToWait + " " + presenter.reminder.uuid)
        // A second call does nothing while already waiting.
        if (!this.needToWait) {
            val ctx = getContext()
            if (ctx == null) {
                AppLogger.logError("ShareFragment", "setNeedToWait " + this + " is not attached")
            } else {
                this.needToWait = true
                try {
                    val filter = IntentFilter("com.samsung.android.app.reminder.IMAGE_LOADING_FINISHED")
                    filter.addAction("com.samsung.android.app.reminder.IMAGE_LOADING_CANCELLED")
                    AlarmUtils.registerLocalReceiver(ctx, this.imageLoadReceiver, filter)
                } catch (e: IllegalArgumentException) {
                    AppLogger.logError("ShareFragment", "setNeedToWait receiver " + e)
                    // If registration throws, needToWait goes back to false, so unregistering and
                    // onDestroy skip this receiver.
                    this.needToWait = false
                }
            }
        }
    }

    fun showToastMessage(message: String?) {
        val msg: String?
        val builder = StringBuilder("showToastMessage ")
        // User builds log empty text; the real message is still queued below.
        if (AppLogger.isUserBuild()) {
            msg = ""
        } else {
            msg = message
        }
        builder.append(msg)
        AppLogger.logInfo("ShareFragment", builder.toString())
        // Only the newest message stays queued, and while it is queued handleMessage defers any
        // finish.
        this.handler.removeMessages(1000)
        Message.obtain(this.handler, 1000, message).sendToTarget()
    }

    var snackBar: SnackBar? = null

    fun unregisterLoadImageReceiver() {
        val ctx = getContext()
        // Nothing is done if no receiver was registered or the fragment is detached; in the
        // detached case needToWait stays true.
        if (!this.needToWait || ctx == null) {
            AppLogger.logError("ShareFragment", "cannot unregisterLoadImageReceiver " + this.needToWait)
            return
        }
        try {
            AlarmUtils.unregisterLocalReceiver(ctx, this.imageLoadReceiver)
        } catch (e: IllegalArgumentException) {
            AppLogger.logError("ShareFragment", "unregisterLoadImageReceiver receiver " + e)
        }
        // needToWait is cleared even when unregistering threw.
        this.needToWait = false
    }
}
