package com.samsung.android.app.reminder.ui.alarm.fullscreenview

import alarm.AlarmBroadcastReceiver
import alarm.AlarmFragment
import alarm.AlarmPresenter
import alarm.CoverEventRunnable
import alarm.DrawableUtils
import android.app.SemStatusBarManager
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.device.DeviceInfo
import app.display.DisplayHelper
import app.log2.AppLogger
import app.ui.CoverCallback
import app.ui.CoverController
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import network.ComponentBaseActivity

/**
 * Full-screen alarm. It turns the screen on and shows over the lock screen, hosts the alarm
 * fragment with its presenter (which reads the reminder extras of the launching intent), follows
 * cover events, and closes when the alert is dismissed, snoozed or stopped from elsewhere (sub
 * screen, wearable, notification).
 *
 * Intent extras: uuid, cloud_uuid (both required), id, group_type, title, content_text,
 * extra_condition, extra_condition_type, image_path, image_type, phone_number, call_uri,
 * alert_type, has_extra_contents, request_type (AlarmReceiverBase.putReminderExtras), start_id
 * when started by the ringtone service.
 */
open class AlarmActivity : ComponentBaseActivity(), CoverCallback {

    companion object {
        private const val TAG = "AlarmActivity"

        /** True while an alarm screen exists, from onCreate until onDestroy. */
        @JvmField
        var isRunning: Boolean = false

        /** Alarm screens created and not yet destroyed. */
        private var liveCount = 0

        /** The maker's status bar service where the device has one; null elsewhere. */
        @JvmField
        var statusBarManager: SemStatusBarManager? = null

        private const val ACTION_ALERT_SNOOZE = "com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALERT_SNOOZE"
        private const val ACTION_ALERT_COMPLETE = "com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALERT_COMPLETE"
        private const val ACTION_ALERT_STOP = "com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALERT_STOP"
        private const val ACTION_ALERT_ESCAPE = "com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALERT_ESCAPE"
        private const val ACTION_ALERT_START_DETAIL = "com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALERT_START_DETAIL"
    }

    @JvmField
    var coverController: CoverController? = null

    @JvmField
    var fragment: AlarmFragment? = null

    @JvmField
    var presenter: AlarmPresenter? = null

    /** Fold state of foldables; null on devices without a sub screen. */
    var screenStateHolder: DisplayHelper? = null

    private var receiver: AlarmBroadcastReceiver? = null

    override fun configureWindow() {
        // An alarm lights the screen and shows above the keyguard without unlocking it.
        setShowWhenLocked(true)
        setTurnScreenOn(true)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.logInfo(TAG, "onCreate")
        liveCount++
        isRunning = true
        if (statusBarManager == null) {
            statusBarManager = getSystemService("sem_statusbar") as? SemStatusBarManager
        }
        DrawableUtils.setFullScreenWindow(this, false)
        coverController = CoverController(this, this)
        if (DeviceInfo.isFoldableFlip() || DeviceInfo.isFoldableFold()) {
            screenStateHolder = DisplayHelper(null)
        }

        val alarmPresenter = AlarmPresenter(this, RepositoryHolder.INSTANCE.reminderRepository, intent)
        presenter = alarmPresenter
        // After a recreation the fragment manager brings the fragment back; it gets the new
        // presenter before its view is made.
        var alarmFragment = supportFragmentManager.findFragmentByTag(TAG) as AlarmFragment?
        val isNew = alarmFragment == null
        if (alarmFragment == null) {
            alarmFragment = createFragment()
        }
        alarmFragment.presenter = alarmPresenter
        alarmPresenter.fragment = alarmFragment
        fragment = alarmFragment
        if (isNew) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, alarmFragment, TAG)
                .commitNow()
        }
        registerAlertReceiver()
    }

    /** The fragment this screen hosts. */
    open fun createFragment(): AlarmFragment = AlarmFragment()

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        AppLogger.logInfo(TAG, "onNewIntent")
        // A newer alarm reuses this screen: the presenter reads the new extras and shows them.
        setIntent(intent)
        val alarmPresenter = presenter ?: return
        alarmPresenter.intent = intent
        alarmPresenter.dismissed = false
        alarmPresenter.snoozing = false
        if (fragment?.view != null) {
            alarmPresenter.start()
        }
    }

    private fun registerAlertReceiver() {
        val alarmReceiver = AlarmBroadcastReceiver(this)
        val filter = IntentFilter()
        filter.addAction(ACTION_ALERT_SNOOZE)
        filter.addAction(ACTION_ALERT_COMPLETE)
        filter.addAction(ACTION_ALERT_STOP)
        filter.addAction(ACTION_ALERT_ESCAPE)
        filter.addAction(ACTION_ALERT_START_DETAIL)
        LocalBroadcastManager.getInstance(this).registerReceiver(alarmReceiver, filter)
        receiver = alarmReceiver
    }

    private fun isForThisAlarm(intent: Intent): Boolean {
        val current = presenter?.reminder?.uuid
        val uuid = intent.getStringExtra("uuid")
        val uuidList = intent.getStringArrayListExtra("uuidList")
        // A broadcast without any uuid addresses whatever alarm is showing.
        if (uuid == null && uuidList == null) {
            return true
        }
        return current != null && (current == uuid || (uuidList != null && uuidList.contains(current)))
    }

    /** Local alert broadcasts, passed on by AlarmBroadcastReceiver. */
    fun handleIntent(intent: Intent, action: String) {
        AppLogger.logInfo(TAG, "handleIntent : $action")
        val alarmPresenter = presenter
        // Actions taken on a wearable were already applied there; this screen only closes.
        val fromOtherDevice = intent.getBooleanExtra("isActionFromGear", false) ||
            intent.getBooleanExtra("isActionFromWelnetix", false)
        when (action) {
            ACTION_ALERT_STOP -> {
                if (intent.getStringExtra("uuid") == null && intent.getStringArrayListExtra("uuidList") == null) {
                    // Sent when a newer alarm takes over the screen.
                    onCancelAlarm()
                } else if (isForThisAlarm(intent)) {
                    if (fromOtherDevice) {
                        fragment?.sendContinuityUpdate()
                        finish()
                    } else {
                        onDismissAlarm()
                    }
                }
            }
            ACTION_ALERT_SNOOZE -> {
                if (!isForThisAlarm(intent)) return
                if (fromOtherDevice || alarmPresenter == null) {
                    finish()
                    return
                }
                val minutes = intent.getIntExtra("snoozeTimeMins", 0)
                if (minutes > 0) {
                    alarmPresenter.snoozeMinutes = minutes
                }
                alarmPresenter.execute(true)
                if (alarmPresenter.snoozing) {
                    fragment?.onSnoozed() ?: finish()
                }
            }
            ACTION_ALERT_COMPLETE -> {
                if (!isForThisAlarm(intent)) return
                if (fromOtherDevice || alarmPresenter == null) {
                    finish()
                    return
                }
                alarmPresenter.complete()
            }
            ACTION_ALERT_ESCAPE -> {
                if (isForThisAlarm(intent)) {
                    finish()
                }
            }
            ACTION_ALERT_START_DETAIL -> {
                if (!isForThisAlarm(intent)) return
                val uuid = intent.getStringExtra("uuid") ?: alarmPresenter?.reminder?.uuid
                val detail = Intent("com.samsung.android.app.reminder.action.ReminderAddView")
                detail.setPackage(packageName)
                detail.putExtra("add_view_type", 1)
                detail.putExtra("uuid", uuid)
                detail.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(detail)
                finish()
            }
        }
    }

    /** A newer alarm replaces this one: the screen closes and the alarm stays as it is. */
    open fun onCancelAlarm() {
        finish()
    }

    /** The alert was stopped for this reminder: the alarm is dismissed and the screen closes. */
    open fun onDismissAlarm() {
        val alarmPresenter = presenter
        if (alarmPresenter != null) {
            alarmPresenter.dismissAlarm()
        } else {
            finish()
        }
    }

    /** Ends the alarm as dismissed; closes the screen even without a presenter. */
    open fun finishAlarm() {
        val alarmPresenter = presenter
        if (alarmPresenter != null && !alarmPresenter.dismissed) {
            alarmPresenter.dismissAlarm()
        }
        if (!isFinishing) {
            finish()
        }
    }

    /**
     * Rebuilds the fragment's view for the current cover and display state, keeping the same
     * fragment and presenter.
     */
    fun resetLayout() {
        val alarmFragment = fragment ?: return
        if (isFinishing || supportFragmentManager.isStateSaved) {
            return
        }
        AppLogger.logInfo(TAG, "resetLayout")
        supportFragmentManager.beginTransaction().detach(alarmFragment).commitNow()
        supportFragmentManager.beginTransaction().attach(alarmFragment).commitNow()
        alarmFragment.view?.visibility = View.VISIBLE
    }

    override fun onCoverOpened() {
        Handler(Looper.getMainLooper()).post(CoverEventRunnable(this, 0))
    }

    override fun onCoverClosed() {
        AppLogger.logInfo(TAG, "onCoverClosed")
        // The alert moves to the cover screen where the device has one.
        fragment?.startSubScreenActivity(false)
    }

    override fun onFinish(flipCover: Boolean) {
        AppLogger.logInfo(TAG, "SViewCoverActionListener onFinish - $flipCover")
        val alarmPresenter = presenter
        if (flipCover && alarmPresenter != null) {
            alarmPresenter.complete()
        } else {
            finishAlarm()
        }
    }

    override fun onDestroy() {
        AppLogger.logInfo(TAG, "onDestroy")
        receiver?.let { LocalBroadcastManager.getInstance(this).unregisterReceiver(it) }
        receiver = null
        val alarmPresenter = presenter
        if (isFinishing && alarmPresenter != null && (alarmPresenter.dismissed || alarmPresenter.snoozing)) {
            // The alert ended on this screen: the cover (sub) screen's alarm for it closes too.
            LocalBroadcastManager.getInstance(this)
                .sendBroadcast(Intent(ACTION_ALERT_ESCAPE).putExtra("uuid", alarmPresenter.reminder.uuid))
        }
        coverController?.close()
        coverController = null
        screenStateHolder?.release()
        screenStateHolder = null
        presenter?.fragment = null
        liveCount--
        isRunning = liveCount > 0
        super.onDestroy()
    }
}
