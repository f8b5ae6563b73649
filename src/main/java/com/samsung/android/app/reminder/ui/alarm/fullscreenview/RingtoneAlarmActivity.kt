package com.samsung.android.app.reminder.ui.alarm.fullscreenview

import alarm.ActivityHolder
import alarm.ActivityRunnable
import alarm.AlarmFragment
import alarm.DelayedSoundRunnable
import alarm.RingtoneAlarmFragment
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.log2.AppLogger

/**
 * Full-screen alarm of a ringing reminder (alert type 17), started by AlarmRingtoneService with
 * its extras (the reminder extras plus start_id). The ringtone itself plays in the service: this
 * screen keeps the device awake while it rings and stops the sound through the service when the
 * alarm is snoozed, completed or stopped.
 */
class RingtoneAlarmActivity : AlarmActivity() {

    companion object {
        private const val TAG = "RingtoneAlarmActivity"

        /** Marks the class as loaded; read by the runnables that target this screen. */
        const val INIT_MARKER: Int = 0

        /**
         * The service stops the sound after 298 s (AlertTimeoutTimer); the wake lock covers the
         * same time, and the screen itself closes once the five minutes are over.
         */
        private const val RINGING_TIME_MS = 300000L
    }

    private val handler = Handler(Looper.getMainLooper())
    private var timeoutRunnable: ActivityRunnable? = null

    override fun createFragment(): AlarmFragment {
        val ringtoneFragment = RingtoneAlarmFragment()
        ringtoneFragment.ringtoneHolder = ActivityHolder(this)
        return ringtoneFragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment restored by the fragment manager was not made by createFragment.
        fragment?.ringtoneHolder = ActivityHolder(this)
        handler.post(DelayedSoundRunnable(this))
        val runnable = ActivityRunnable(this, 0)
        timeoutRunnable = runnable
        handler.postDelayed(runnable, RINGING_TIME_MS)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new alarm rings again for the full time.
        timeoutRunnable?.let {
            handler.removeCallbacks(it)
            handler.postDelayed(it, RINGING_TIME_MS)
        }
    }

    /** Asks the ringtone service (the start that launched this screen) to stop the sound. */
    fun stopAlarmSound() {
        AppLogger.logInfo(TAG, "stopAlarmSound")
        val stop = Intent("com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALARM_ALERT_STOP")
        stop.putExtra("start_id", intent.getIntExtra("start_id", 1))
        LocalBroadcastManager.getInstance(this).sendBroadcast(stop)
    }

    override fun onDestroy() {
        // A dismissed or snoozed alarm rings no longer, whichever way it ended.
        val alarmPresenter = presenter
        if (isFinishing && alarmPresenter != null && (alarmPresenter.dismissed || alarmPresenter.snoozing)) {
            stopAlarmSound()
        }
        handler.removeCallbacksAndMessages(null)
        timeoutRunnable = null
        super.onDestroy()
    }
}
