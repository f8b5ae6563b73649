/*
 * Drives one alarm alert for AlarmRingtoneService. The init block registers the call-state
 * listener and the motion sensor, starts the 298-second AlertTimeoutTimer and a
 * VolumeIncreaseTimer, reads the ringtone volume, vibration flag and ringtone URI from the
 * ringtone_picker_settings preferences, and then builds the AlertPlayer. Timer ticks,
 * AlertCallStateListener and onMotionEvent all reach the player through alertPlayer and share the
 * flags callState, isRecording, isVoipCall, ignoreSettings and dndModeAlarmMuted.
 * updatePlayerMode() turns recording, call, do-not-disturb and ringer state into a play mode.
 * close() stops everything and ends in removePlayer(), after which alertPlayer is null and the
 * tick and callback paths skip player work.
 */
package app.alert

import android.content.Context
import android.media.AudioManager
import android.net.Uri
import android.telephony.TelephonyManager
import android.text.TextUtils
import android.view.HapticFeedbackConstants
import app.prefs2.DebugLog
import app.log2.DesktopModeUtils
import app.log2.Logger2
import app.scroll.LogMessageBuilder
import app.ui.FlashNotifier
import app.util4.AlarmUtils
import app.util4.IntLog
import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper
import com.samsung.android.app.reminder.base.utils.BooleanLogUtils
import com.samsung.android.app.reminder.ui.alarm.receiver.AlarmRingtoneService
import com.samsung.android.gesture.SemMotionRecognitionEvent
import com.samsung.android.gesture.SemMotionRecognitionManager
import java.util.Calendar
import kotlin.text.startsWith
import semcompat.semGetRingerModeInternal
import semcompat.SemCompat

/**
 * 报警控制器
 *
 * 核心功能：
 * - 管理报警的完整生命周期
 * - 协调 AlertPlayer、定时器、传感器等各个组件
 * - 处理来电、音量调节、运动检测等交互
 *
 * 设计要点：
 * 1. 使用多个 CountDownTimer 实现复杂的定时任务
 * 2. 监听电话状态和运动事件
 * 3. 支持音量渐增和音量渐减
 */
class AlertController (alarmService: AlarmRingtoneService, startId_val:Int) {

    // ==================== 基础字段 ====================
    /** Service 上下文 */
    val context: Context = alarmService
    
    /** Service 启动 ID */
    val startId: Int = startId_val

    // ==================== 电话状态 ====================
    /** 当前通话状态（IDLE/RINGING/OFFHOOK） */
    var callState: String = TelephonyManager.EXTRA_STATE_IDLE

    // ==================== 运动传感器 ====================
    /** 运动识别管理器 */
    var motionManager: SemMotionRecognitionManager? = null
    
    /** 运动事件监听器 */
    var motionListener: MotionEventForwarder? = MotionEventForwarder(this)

    // ==================== 音量相关 ====================
    /** 报警音量级别（来自设置） */
    val alarmVolume: Int
    
    /** 初始音量比例（默认 0.2） */
    var startVolume = 0.2f
    
    /** 音量递增速率 */
    val volumeIncreaseRate: Float
    
    /** 音量递减速率 */
    val volumeDecreaseRate: Float

    // ==================== 定时器 ====================
    /** 报警超时定时器（5 分钟） */
    var timeoutTimer: AlertTimeoutTimer? = null
    
    /** 音量递增定时器 */
    var volumeIncreaseTimer: VolumeIncreaseTimer? = null
    
    /** 音量递减定时器 */
    var volumeDecreaseTimer: VolumeDecreaseTimer? = null

    // ==================== 报警播放器 ====================
    /** 报警播放器（管理 MediaPlayer） */
    var alertPlayer: AlertPlayer? = null  // 报警播放器实例

    // ==================== 其他字段 ====================
    /** Tick 计数器 */
    var tickCount = 0
    
    /**
     * Read by getDeviceRingerMode() and updatePlayerMode(); it is assigned in init only after the
     * timers have started, which works because those readers run only once alertPlayer has been
     * set.
     */
    val vibrateEnabled: Boolean  // 是否设置了"响铃时震动"
    /**
     * Set by AlertTimeoutTimer.onTick so that the player is paused only on the tick where
     * do-not-disturb muting begins, not on every later muted tick.
     */
    var dndModeAlarmMuted = false  // 免打扰模式下是否静音闹钟

    /** 录音静音标志 */
    var isRecording = false
    var isRecordingFlagUnused = false  // 标志（未使用）
    
    /** 通话静音标志 */
    var isVoipCall = false
    
    /** 忽略设置标志 */
    var ignoreSettings = false
    
    /** 逐渐减小时间 key */
    val decreaseTimeKey: Int
    
    /** 贪睡许可 */
    var snoozeAllowed = false

    /** 电话状态监听器 */
    val callStateListener: AlertCallStateListener = AlertCallStateListener(this)

    /**
     * Property initializers run before this block, so callStateListener and motionListener already
     * exist when they are registered here.
     */
    init {
        Logger2.logInfo("AlertController", "initAlertController")
        // 1. 注册电话状态监听
        (context.getSystemService("phone") as TelephonyManager).registerTelephonyCallback(
            alarmService.mainExecutor,
            callStateListener
        )
        // 2. 注册运动传感器
        registerMotionSensor()
        
        // 3. 初始化减小音量计时器时间 key（当前时间加 4 分钟）
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        calendar.add(Calendar.MINUTE, 4)
        // Encodes the wall-clock time four minutes ahead as hour*100+minute: an alert started at
        // 14:57 gives 15:01 and key 1501, and one started at 23:58 wraps to 00:02 and key 2.
        // AlertTimeoutTimer.onTick builds the same key on each tick and starts the volume decrease
        // timer at second 58 of that minute.
        decreaseTimeKey = (calendar.get(Calendar.HOUR_OF_DAY) * 100) + calendar.get(Calendar.MINUTE)
        
        // 4. 初始化状态标志
        if (!isVoipCall) {
            // These flags are still false here, so all three live checks run; updatePlayerMode()
            // refreshes them again further down and on later ticks.
            isVoipCall = AlarmUtils.isInVoipCall(context)
        }
        if (!isRecording) {
            isRecording = AlarmUtils.isRecordingAudioFocus(context)
        }
        if (!ignoreSettings) {
            ignoreSettings = AlarmUtils.isVideoCall(context)
        }
        
        // Records whether desktop mode was on when the alert began; AlertTimeoutTimer sends a
        // snooze broadcast once if it later finds desktop mode off.
        snoozeAllowed = DesktopModeUtils.isInDesktopMode(context)

        // 5. 初始化报警定时器（5 分钟超时）
        Logger2.logInfo("AlertController", "initAlertTimer")
        // Started before the player exists; its ticks skip all player handling while alertPlayer
        // is still null.
        timeoutTimer = AlertTimeoutTimer(this).apply { start() }
        
        // 6. 初始化音量递增计时器
        Logger2.logInfo("AlertController", "initIncreaseVolumeTimer")
        // Cancels any earlier increase timer first; when there is none, this only logs.
        removeVolumeIncreaseTimer()
        volumeIncreaseTimer = VolumeIncreaseTimer(this, 2000).apply { start() }
        
        // 7. 初始化播放器
        Logger2.logInfo("AlertController", "initAlertPlayer")
        // Seeds callState from the current telephony state, so a call already in progress is known
        // before any callback arrives. 0, 1 and 2 are TelephonyManager's CALL_STATE_IDLE,
        // CALL_STATE_RINGING and CALL_STATE_OFFHOOK, and any other value is treated as idle.
        callState = (context.getSystemService("phone")as TelephonyManager).callState.let {
            when (it) {
                0 -> TelephonyManager.EXTRA_STATE_IDLE
                1 -> TelephonyManager.EXTRA_STATE_RINGING
                2 -> TelephonyManager.EXTRA_STATE_OFFHOOK
                else -> TelephonyManager.EXTRA_STATE_IDLE
            }
        }
        // Falls back to 11 when no volume was saved.
        alarmVolume =
            context.getSharedPreferences("ringtone_picker_settings",Context.MODE_PRIVATE).getInt("current_seek_bar_ringtone_volume", 11)
        vibrateEnabled =
            context.getSharedPreferences("ringtone_picker_settings",Context.MODE_PRIVATE).getBoolean("vibrate_when_sound_settings", false)
        val string =
            context.getSharedPreferences("ringtone_picker_settings",Context.MODE_PRIVATE).getString("current_ringtone_uri", null)
        // A missing or empty saved URI falls back to AlarmUtils.getDefaultRingtoneUri; the result
        // is only turned back into a string for the media check below.
        val uri = if (!TextUtils.isEmpty(string)) Uri.parse(string) else AlarmUtils.getDefaultRingtoneUri(context)
        val ringtoneUriString = uri.toString()

        IntLog.logInt(
            alarmVolume,
            "initAlertPlayer - ringtone volume: ",
            "AlertController"
        )
        ListBuilderHelper.logFlag("initAlertPlayer - Vibrate When Sound Plays: ", "AlertController", vibrateEnabled)
        DebugLog.log(alarmVolume, "getVolumeIncreaseRate defaultStartVolume = 1 alarmVolume = ", "AlertController")
        // Any saved volume above 1 gives a rate of 0.1, so the default of 11 gives 0.1. A volume
        // of 0 or 1 gives 0, and then the player is never marked as volume-increasing further
        // down.
        volumeIncreaseRate = if (1 < alarmVolume) 0.1f else 0.0f
        Logger2.logInfo("AlertController", "mVolumeIncreaseRate = ${volumeIncreaseRate}")

        Logger2.logInfo("AlertController", "getVolumeDecreaseRate alarmVolume = ${alarmVolume}")
        Logger2.logInfo("AlertController", "volumeDecreaseRate = 0.1")
        // The decrease rate is fixed at 0.1 whatever alarmVolume is.
        volumeDecreaseRate = 0.1f

        // The player is created only after every val above has been assigned, which the
        // earlier-started timer relies on, because it does player work only once alertPlayer is
        // non-null.
        val player = AlertPlayer(context)
        alertPlayer = player
        val stateExtra = callState
        Logger2.logInfo("AlertPlayer", "setCallState callstate = " + stateExtra)
        player.callState = stateExtra
        // The player starts at startVolume, 0.2 here, while alarmVolume hands it the user's saved
        // level.
        alertPlayer?.setVolumeLevel(startVolume)
        alertPlayer?.alarmVolume = alarmVolume
        alertPlayer?.let {
            // 设置铃声资源：仅接受媒体库中的铃声，否则使用默认铃声
            val vibrationIndex = SemCompat.semGetVibrationIndex(11)
            val defaultUri = it.defaultRingtoneUri
            it.ringtoneUri = if (ringtoneUriString.startsWith("content://media/", false)) Uri.parse(ringtoneUriString) else defaultUri
            Logger2.logInfo(
                "AlertPlayer",
                "setPlayResource - Uri = " + ringtoneUriString + ", mVibPattern = " + it.vibrationPattern
            )
            it.vibrationPattern = vibrationIndex
        }
        // Must run after alertPlayer and the volume and vibration vals are set, because it reads
        // all of them.
        updatePlayerMode()
        alertPlayer?.isMotionStopped = false
        
        if (volumeIncreaseRate > 0.0f ) {
            alertPlayer?.isVolumeIncreasing = true
        }
        
        // The flash notification started here is stopped in close() or by a motion event in
        // onMotionEvent.
        if (FlashNotifier.isFlashNotificationOn(context)) {
            Logger2.logInfo("AlertController", "startFlashNotification")
            FlashNotifier.startFlashNotification(context)
        }
    }

    /**
     * Maps the ringer mode to a play mode value: silent gives 256, vibrate gives 16, normal gives
     * 17 with vibrateEnabled or 1 without it, and any other mode gives 16. Under do-not-disturb
     * the internal ringer mode from semGetRingerModeInternal is read instead of
     * AudioManager.ringerMode.
     */
    fun getDeviceRingerMode(): Int {
        val context: Context = context
        val isDndMode = AlarmUtils.isDoNotDisturbMode(context)
        val manager = context.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val mode = if (isDndMode) {
            manager.semGetRingerModeInternal()
        } else {
            manager.ringerMode
        }
        DebugLog.log(mode, "getDeviceRingerMode - mode: ", "AlertController")
        if (mode != AudioManager.RINGER_MODE_SILENT) {
            if (mode != AudioManager.RINGER_MODE_VIBRATE) {
                if (mode != AudioManager.RINGER_MODE_NORMAL) {
                    return 16
                }
                return if (vibrateEnabled) 17 else 1
            }
            return 16
        }
        return 256
    }

    /**
     * Synchronized because it is reached from init and again from the call-state listener when a
     * call ends. The manager is fetched once and then kept, and the single listener is registered
     * with two event values. After removePlayer() the listener is null, so a later call registers
     * nothing.
     */
    @Synchronized
    fun registerMotionSensor() {
        Logger2.logInfo("AlertController", "registerMotionSensorManager")
        if (motionManager == null) {
            motionManager =
                context.getSystemService("motion_recognition") as SemMotionRecognitionManager?
        }

        motionListener?.let {
            motionManager?.registerListener(it, 1)
            motionManager?.registerListener(it, 131072)
        }
    }

    /**
     * 销毁播放器并释放所有资源
     *
     * 资源清理顺序（从内到外）：
     * 1. AlertPlayer - 音频焦点、MediaPlayer、音量
     * 2. 传感器 - 注销运动监听
     */
    fun removePlayer() {
        Logger2.logInfo("AlertController", "removePlayer()")
        // A repeated call, for example close() after an earlier removal, returns here because
        // alertPlayer is already null.
        val player = alertPlayer ?: return

        // ========== 1. 释放通用资源 ==========
        player.stopVolumeTimers()
        // Timers, audio focus and the MediaPlayer are released before the alarm stream volume is
        // put back.
        player.releaseAudioFocus()
        player.releaseMediaPlayer()

        // ========== 2. 恢复音量 ==========
        if (player.originalMusicVolume == -1) {
            // 未初始化音量，跳过恢复
            Logger2.logInfo("AlertPlayer", "preAudioVolume is not initialized.")
        } else {
            // 恢复原始闹钟音量
            val audioManager = player.audioManager
            if (audioManager != null) {
                // Restores STREAM_ALARM to the level the player saved, passing no flags, so no
                // volume UI is requested.
                audioManager.setStreamVolume(
                    AudioManager.STREAM_ALARM,
                    player.originalMusicVolume,
                    0
                )
                DebugLog.log(
                    player.originalMusicVolume,
                    "setIsFinishing setStreamVolume STREAM_ALARM mOldMusicVolume = ",
                    "AlertPlayer"
                )
                // Resetting to -1 marks the saved volume as used, so the same value is never
                // restored twice.
                player.originalMusicVolume = -1
            }
        }

        // ========== 3. 清理资源引用 ==========
        if (player.audioManager != null) {
            player.audioManager = null
        }
        player.isFinishing = true

        // ========== 4. 注销运动传感器 ==========
        Logger2.logInfo("AlertController", "unregisterMotionSensorManager")
        motionListener?.let {
            motionManager?.unregisterListener(it)
        }
        // With both references dropped, a later registerMotionSensor() fetches a fresh manager but
        // has no listener to register.
        motionManager = null
        motionListener = null
        // Cleared last; the timer, call-state and motion paths all treat a null player as nothing
        // to do.
        alertPlayer = null
    }

    /**
     * Ends the alert for good: the timers stop, the call listener and the flash notification are
     * released, and the player is removed (restoring the alarm volume).
     */
    fun close() {
        Logger2.logInfo("AlertController", "close")
        // Timers are cancelled and the telephony callback is removed before removePlayer(), so no
        // tick or call-state change reaches the player while it is being released.
        timeoutTimer?.cancel()
        timeoutTimer = null
        removeVolumeIncreaseTimer()
        volumeDecreaseTimer?.cancel()
        volumeDecreaseTimer = null
        (context.getSystemService("phone") as TelephonyManager).unregisterTelephonyCallback(callStateListener)
        if (FlashNotifier.isFlashNotificationOn(context)) {
            Logger2.logInfo("AlertController", "stopFlashNotification")
            FlashNotifier.stopFlashNotification(context)
        }
        removePlayer()
    }

    /**
     * 移除音量递增定时器
     */
    fun removeVolumeIncreaseTimer() {
        Logger2.logInfo("AlertController", "removeVolumeIncreaseTimer")
        // The player's isVolumeIncreasing flag is cleared only when a timer actually existed; with
        // no timer this method changes nothing.
        if (volumeIncreaseTimer != null) {
            volumeIncreaseTimer?.cancel()
            volumeIncreaseTimer = null
            val player = alertPlayer
            if (player != null && player.isVolumeIncreasing) {
                player.isVolumeIncreasing = false
            }
        }
    }

    /**
     * 更新播放器模式
     *
     * 根据当前情况设置播放器模式：
     * - 通话模式：不播放
     * - 录音模式
     * - 免打扰模式：根据设置和响铃模式决定
     * - 正常模式：根据闹钟音量和震动设置
     */
    fun updatePlayerMode() {
        // 检查各种状态
        isRecording = AlarmUtils.isRecordingAudioFocus(context)
        // All three flags are refreshed on each call, so AlertTimeoutTimer can compare what was
        // recorded here against live checks to notice when a condition ends. They are updated even
        // when the player is null and the method returns early.
        isVoipCall = AlarmUtils.isInVoipCall(context)
        ignoreSettings = AlarmUtils.isVideoCall(context)
        val ignoreSoundSetting = AlarmUtils.isIgnoreSoundSetting(context)
        val isDndMode = AlarmUtils.isDoNotDisturbMode(context)
        
        // 记录模式属性
        BooleanLogUtils.appendBooleanLog(
            "AlertController",
            LogMessageBuilder.build(
                "setRingtonePlayerMode - IsRecording:",
                isRecording,
                ", IsVoipCall:",
                isVoipCall,
                ", IgnoreSetting:",
            ),
            ignoreSoundSetting,
        )
        // 根据状态设置播放器模式
        val player = alertPlayer ?: return
        
        // Cases are tried in order: a call or video call wins over recording, recording wins over
        // do-not-disturb, and do-not-disturb wins over ignoreSoundSetting.
        when {
            // 通话或视频通话时：不播放
            ignoreSettings || isVoipCall -> {
                player.setPlayMode(0)
            }
            
            // 录音中
            isRecording -> {
                player.setPlayMode(16)
            }
            
            // 免打扰模式
            isDndMode -> {
                // Under do-not-disturb the saved volume decides only when reminders are not
                // disallowed and the sound setting is ignored; otherwise the device ringer mode
                // decides. For example, alarmVolume 0 with vibrateEnabled gives 16, and
                // alarmVolume 11 without vibration gives 1.
                val mode = if (!AlarmUtils.isDisallowReminders(context) && ignoreSoundSetting) {
                    // 忽略声音设置：检查音量
                    if (alarmVolume > 0) {
                        if (vibrateEnabled) 17 else 1
                    } else {
                        if (vibrateEnabled) 16 else 256
                    }
                } else {
                    // 否则：使用设备铃声模式
                    getDeviceRingerMode()
                }
                player.setPlayMode(mode)
            }
            
            // 忽略声音设置
            ignoreSoundSetting -> {
                val mode = if (alarmVolume > 0) {
                    if (vibrateEnabled) 17 else 1
                } else {
                    if (vibrateEnabled) 16 else 256
                }
                player.setPlayMode(mode)
            }
            
            // 默认：使用设备铃声模式
            else -> {
                // With no override in effect, the mode follows getDeviceRingerMode().
                player.setPlayMode(getDeviceRingerMode())
            }
        }
    }

    /**
     * Static entry point that takes the controller explicitly. It does nothing when there is no
     * player, or while the player is paused, for example after the call-state listener paused it
     * for a ringing or off-hook call.
     */
    companion object {
        /**
         * 运动事件处理
         *
         * 触发行为：
         * - 停止报警播放
         * - 停止闪烁通知
         * - 停止音量定时器
         * - 设置运动锁定标志
         */
        @JvmStatic
        fun onMotionEvent(
            f1: AlertController,
            event: SemMotionRecognitionEvent
        ) {
            val motion = event.motion
            val alertPlayer = f1.alertPlayer
            
            // 播放器不存在时直接退出
            if (alertPlayer == null) {
                return
            }

            val isPaused = alertPlayer.isPaused
            Logger2.logInfo("AlertController", "onMotionListener mPause = $isPaused motion = $motion")
            
            if (isPaused) {
                return
            }

            // 检查是否应该停止报警
            if (alertPlayer.isMotionStopped && !alertPlayer.isMotionLocked) {
                // After a motion stop without the lock flag, later events return here; once
                // isMotionLocked is also true, this check no longer returns.
                return
            }

            // 检查运动类型（10）
            if (motion == 10) {
                // Only motion value 10 acts: it stops the flash notification, sets both
                // isMotionStopped and isMotionLocked, pauses the player and stops its volume
                // timers. Any other motion value falls through with no effect.
                val currentPlayer = f1.alertPlayer
                if (currentPlayer != null) {
                    val context = f1.context
                    
                    // 停止闪烁通知
                    if (FlashNotifier.isFlashNotificationOn(context)) {
                        Logger2.logInfo("AlertController", "stopFlashNotification")
                        FlashNotifier.stopFlashNotification(context)
                    }

                    // 设置运动锁定标志
                    currentPlayer.isMotionStopped = true
                    currentPlayer.isMotionLocked = true
                }
                
                // 暂停播放器
                alertPlayer.pause()
                alertPlayer.stopVolumeTimers()
            }
        }
    }
}
