package com.samsung.android.app.reminder.ui.alarm.fullscreenview.subscreen

import alarm.subscreen.AlarmController
import alarm.subscreen.BaseSubScreenFragment
import alarm.subscreen.BloomSubScreenFragment
import alarm.subscreen.SubScreenFragment
import alarm.subscreen.SubScreenReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.device.DeviceInfo
import app.log2.AppLogger
import com.samsung.android.app.reminder.model.type.Reminder
import network.ComponentBaseActivity

/**
 * The alarm on the cover (sub) screen of a foldable, started by AlarmFragment on that display with
 * the extras of the full-screen alarm (reminder extras, alarm_activity_display_id, and
 * com.samsung.android.app.reminder.action.FINISH_SUB_SCREEN_ACTIVITY when the main screen took
 * over). It hosts the cover fragment with its AlarmController and closes when the alert for its
 * uuid is completed, stopped, escaped or snoozed.
 */
class SubScreenActivity : ComponentBaseActivity() {

    companion object {
        private const val TAG = "SubScreenActivity"
        private const val FRAGMENT_TAG = "SubScreenFragment"
        private const val EXTRA_FINISH = "com.samsung.android.app.reminder.action.FINISH_SUB_SCREEN_ACTIVITY"
    }

    /** Uuid of the reminder this screen alerts for. */
    var uuid: String? = null

    private var receiver: SubScreenReceiver? = null

    override fun configureWindow() {
        setShowWhenLocked(true)
        setTurnScreenOn(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLogger.logInfo(TAG, "onCreate")
        if (intent.getBooleanExtra(EXTRA_FINISH, false)) {
            AppLogger.logInfo(TAG, "finish requested")
            finish()
            return
        }
        uuid = intent.getStringExtra("uuid")

        var subFragment = supportFragmentManager.findFragmentByTag(FRAGMENT_TAG) as BaseSubScreenFragment?
        val isNew = subFragment == null
        if (subFragment == null) {
            // Flip covers use the bloom layouts; other sub screens the alternative layout.
            subFragment = if (DeviceInfo.isFoldableFlip()) BloomSubScreenFragment() else SubScreenFragment()
        }
        val controller = AlarmController()
        controller.reminder = Reminder()
        controller.intent = intent
        controller.view = subFragment
        when (subFragment) {
            is BloomSubScreenFragment -> subFragment.setPresenter(controller)
            is SubScreenFragment -> subFragment.setPresenter(controller)
        }
        if (isNew) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, subFragment, FRAGMENT_TAG)
                .commitNow()
        }
        registerReceivers()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (intent.getBooleanExtra(EXTRA_FINISH, false)) {
            finish()
        }
    }

    private fun registerReceivers() {
        val subScreenReceiver = SubScreenReceiver(this)
        val local = IntentFilter()
        local.addAction("com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALERT_COMPLETE")
        local.addAction("com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALERT_STOP")
        local.addAction("com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALERT_ESCAPE")
        local.addAction("com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALERT_SNOOZE")
        LocalBroadcastManager.getInstance(this).registerReceiver(subScreenReceiver, local)
        val screen = IntentFilter()
        screen.addAction(Intent.ACTION_SCREEN_ON)
        screen.addAction(Intent.ACTION_SCREEN_OFF)
        registerReceiver(subScreenReceiver, screen, Context.RECEIVER_NOT_EXPORTED)
        receiver = subScreenReceiver
    }

    override fun onDestroy() {
        AppLogger.logInfo(TAG, "onDestroy")
        receiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
            unregisterReceiver(it)
        }
        receiver = null
        super.onDestroy()
    }
}
