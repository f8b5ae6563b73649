/*
 * Runs the alarm screen variant that simply closes itself on cancel or dismiss. On flip foldables
 * it quits at creation when the screen state holder is inactive, and it hides the fragment view on
 * each resume. When a cover finishes, it stops the LED cover timer for cover types 7, 11 or 14
 * before calling finishAlarm.
 */
package com.samsung.android.app.reminder.ui.alarm.fullscreenview

import android.os.Bundle
import android.view.View
import app.device.DeviceInfo
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper
import com.samsung.android.app.reminder.base.utils.LedCoverTimer

class WeakAlarmActivity : AlarmActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (DeviceInfo.isFoldableFlip()) {
            val screenStateHolder = screenStateHolder
            // A null holder keeps the activity open; only a known inactive state finishes it.
            if (screenStateHolder != null && !screenStateHolder.isActive()) {
                finish()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        val fragment = fragment
        if (fragment != null && DeviceInfo.isFoldableFlip()) {
            fragment.requireView().visibility = View.INVISIBLE
        }
    }

    override fun onCancelAlarm() {
        finish()
    }

    override fun onDismissAlarm() {
        finish()
    }

    override fun onFinish(flipCover: Boolean) {
        ListBuilderHelper.logFlag("SViewCoverActionListener onFinish - ", "WeakAlarmActivity", flipCover)

        if (coverController?.isCoverType(7) == true ||
            coverController?.isCoverType(11) == true ||
            coverController?.isCoverType(14) == true
        ) {
            LedCoverTimer.finishTimer(this)
        }
        finishAlarm()
    }
}
