/*
 * Counts down 298000 ms (4 min 58 s) in 250 ms ticks for one AlertController and, when it
 * finishes, broadcasts a time-over action tagged with the service start id. Each tick increments
 * tickCount and starts the volume decrease timer in the minute held in decreaseTimeKey. It then
 * re-evaluates the player: a call, recording or video-call condition that has ended triggers
 * updatePlayerMode() and a resume. Do-not-disturb muting or an off-hook call pauses the player.
 * Otherwise it resumes on odd ticks. All player handling is skipped while controller.alertPlayer
 * is null.
 */
package app.alert

import android.content.Intent
import android.os.CountDownTimer
import android.provider.Settings
import android.telephony.TelephonyManager
import app.log2.DesktopModeUtils
import app.log2.Logger2
import app.util4.AlarmUtils
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper
import com.samsung.android.app.reminder.base.utils.AlarmUtils as LocalBroadcastUtils
import java.util.Calendar

/**
 * 报警超时计时器
 *
 * 负责管理报警的基本生命周期：
 * - 5 分钟后自动停止报警
 * - 每 250ms 触发一次检查（tick）
 * - 检查并更新播放模式（免打扰/静音等）
 * - 第 58 秒触发音量递减定时器
 * - 每隔一次 tick 恢复一次播放
 */
class AlertTimeoutTimer(
    val controller: AlertController
) : CountDownTimer(298000L, 250L) {  // 5 分钟 - 2 秒，每 250ms tick

    /**
     * Reused on every tick; only its time is reset each time.
     */
    val calendar: Calendar = Calendar.getInstance()

    override fun onFinish() {
        Logger2.logInfo("AlertController", "stop Alarm sound after 5 minutes and show Activity only")
        
        // 发送停止报警广播
        val intent = Intent()
        intent.action = "com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALARM_TIME_OVER"
        intent.putExtra("start_id", controller.startId)
        LocalBroadcastUtils.sendLocalBroadcast(controller.context, intent)
    }

    override fun onTick(millisUntilFinished: Long) {
        val context = controller.context
        controller.tickCount++
        
        val calendar = calendar

        Logger2.logInfo("AlertController", "decreaseAlarmVolume")
        calendar.timeInMillis = System.currentTimeMillis()
        val second = calendar.get(Calendar.SECOND)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        val timeKey = minute + (hour * 100)

        // Matches the HHMM key computed in AlertController's init, for example 1501 at 15:01:58.
        // Several 250 ms ticks can fall inside second 58, so start() may be reached more than once
        // in that second, while the timer object is created only once.
        if (controller.decreaseTimeKey == timeKey && second == 58) {
            Logger2.logInfo("AlertController", "initDecreaseTimer")
            
            if (controller.volumeDecreaseTimer == null) {
                controller.volumeDecreaseTimer = VolumeDecreaseTimer(controller)
            }
            
            val volumeDecreaseTimer = controller.volumeDecreaseTimer
            if (volumeDecreaseTimer != null) {
                volumeDecreaseTimer.start()
            }
        }

        if (controller.alertPlayer != null) {
            // Each clause is true when a flag recorded by updatePlayerMode() is still set but the
            // live check says the condition is over, for example a video call that just ended; the
            // mode is then recomputed and playback resumed.
            if ((controller.ignoreSettings && !AlarmUtils.isVideoCall(context)) || 
                (controller.isRecording && !AlarmUtils.isRecordingAudioFocus(context)) || 
                (controller.isVoipCall && !AlarmUtils.isInVoipCall(context))
            ) {
                controller.updatePlayerMode()
                val alertPlayer = controller.alertPlayer!!
                alertPlayer.isPaused = false
                Logger2.logInfo("AlertPlayer", "resume")
                alertPlayer.resume()
            }
            
            // snoozeAllowed is only set in the controller's init and is cleared here, so this
            // broadcast goes out at most once per alert.
            if (controller.snoozeAllowed && !DesktopModeUtils.isInDesktopMode(context)) {
                LocalBroadcastUtils.sendLocalBroadcastAction(context, "com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALERT_SNOOZE")
                controller.snoozeAllowed = false
            }
            
            val disallowReminders = AlarmUtils.isDisallowReminders(context)
            // 检查是否应该视为 DND 模式
            var shouldTreatAsDnd = false
            // Under do-not-disturb, either disallowed reminders or a zen_mode global setting equal
            // to 2 counts as muted.
            val isDndMode = AlarmUtils.isDoNotDisturbMode(context)
            if (isDndMode) {
                if (disallowReminders) {
                    shouldTreatAsDnd = true
                } else {
                    val interruptionMode = Settings.Global.getInt(
                        context.contentResolver,
                        "zen_mode",
                        0
                    )
                    val alarmMuted = interruptionMode == 2
                    Logger2.logDebug(
                        "AlarmUtils",
                        "isDndModeAlarmMuted : isAlarmMuted = " + alarmMuted + " , flagInterruptionMode = " + interruptionMode
                    )

                    shouldTreatAsDnd = if (alarmMuted) {
                        true
                    } else {
                        false
                    }
                }
            }

            if (shouldTreatAsDnd) {
                ListBuilderHelper.logFlag("play - bDndModeAlarmMuted:", "AlertController", shouldTreatAsDnd)
                // pause() runs only on the tick that enters the muted state; later muted ticks
                // return here before any resume is reached.
                if (!controller.dndModeAlarmMuted) {
                    controller.dndModeAlarmMuted = true
                    controller.alertPlayer?.pause()
                }
                return
            }

            // Clearing the flag once muting ends lets a later mute pause the player again.
            if (controller.dndModeAlarmMuted != shouldTreatAsDnd) {
                controller.dndModeAlarmMuted = shouldTreatAsDnd
            }

            if (controller.callState == TelephonyManager.EXTRA_STATE_OFFHOOK) {
                Logger2.logInfo("AlertController", "play - mCallState = " + controller.callState)
                // While off-hook, the player is paused on every tick when alertoncall_mode reads
                // 1, which is also the value used when the setting is absent.
                if (Settings.System.getInt(
                        context.contentResolver,
                        "alertoncall_mode",
                        1
                    ) == 1
                ) {
                    controller.alertPlayer?.pause()
                    return
                }
            }
            
            // 检查是否应该播放（非通话、非静音、非录音）
            val shouldPlay = !controller.isVoipCall && !controller.ignoreSettings && !controller.isRecording && 
                    (controller.tickCount and 1) == 1  // 每隔一次 tick 才播放
            
            // tickCount is odd on every second tick, so resume() is requested every 500 ms: tick 1
            // resumes, tick 2 does not.
            if (shouldPlay) {
                controller.alertPlayer?.resume()
            }
        }
    }
}
