/*
 * Picks the Subtitle implementation shown for a reminder or for one of its alarm parts.
 * createSubtitleFor dispatches on the runtime type of the object. For a Reminder it walks a fixed
 * order of checks (dates, event type, missing alarm, alarm type consistency, place availability,
 * event type again) and returns at the first that applies. When
 * FeatureUtils2.isGoogleServiceUnavailable is true, place and occasion subtitles give way to
 * time-only or empty ones. The top-level functions add class names to expected-and-actual messages
 * whose values print alike, and probe SemWindowManager.isTableMode() by reflection.
 */
package app.subtitle

import android.content.Context
import androidx.reflect.SeslBaseReflector
import app.log2.Logger2
import app.reminder.subtitle.AlarmTimeSubtitle
import app.reminder.subtitle.CombinedSubtitle
import app.reminder.subtitle.DatesSubtitle
import app.reminder.subtitle.EmptySubtitle
import app.reminder.subtitle.OccasionCarSubtitle
import app.reminder.subtitle.PlaceSubtitle
import app.reminder.subtitle.Subtitle
import app.reminder.subtitle.TimeSubtitleWithPlace
import app.parcel4.TextJoiner
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.model.type.AlarmOccasionCar
import com.samsung.android.app.reminder.model.type.AlarmPlace
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.model.type.Reminder
import app.reminder.subtitle.NoAlarmSubtitle

// ── Subtitle Factory ─────────────────────────────────────────────────────────
class SubtitleFactory {
companion object {

/**
 * 创建 Subtitle 对象
 */
@JvmStatic fun createSubtitle(context: Context, obj: Any?): Subtitle {
    // Passes notification = false; only AlarmTimeSubtitle and TimeSubtitleWithPlace receive that
    // flag.
    return createSubtitleFor(context, obj, false)
}

/**
 * 根据 Reminder 或报警对象创建对应的 Subtitle
 */
@JvmStatic fun createSubtitleFor(context: Context, obj: Any?, notification: Boolean): Subtitle {
    when (obj) {
        is Reminder -> {
            // True only when the reminder has a place or an occasion and FeatureUtils2 reports the
            // service unavailable; a reminder with neither is never affected.
            val isInvalidPlaceOrOccasion = (obj.alarmPlace != null || obj.alarmOccasion != null) && 
                    FeatureUtils2.isGoogleServiceUnavailable(context)
            
            // Dates 提醒
            val dates = obj.dates
            // Dates take precedence over all other checks; the combined form is used only with a
            // non-empty alarmList and available place support.
            if (dates != null) {
                return if (obj.alarmList.isNotEmpty() && !isInvalidPlaceOrOccasion) {
                    CombinedSubtitle(context, dates, obj.alarmPlace, obj.alarmOccasion)
                } else {
                    DatesSubtitle(context, dates)
                }
            }
            
            // 事件类型大于 11 时显示空
            if (obj.getEventType() > 11) {
                // Event types above 11 get an empty subtitle before the alarm is even looked at.
                return EmptySubtitle(context)
            }
            
            // 无报警
            val alarm = obj.alarm ?: return NoAlarmSubtitle(context)
            
            // 验证报警类型有效性
            val isValidAlarmType = when (alarm.alarmType) {
                // Rejects an alarm whose class does not match its alarmType, for example type 5
                // held in an AlarmTime, so the per-type casts in the final when see the class
                // checked here.
                1, 4, 7 -> alarm is AlarmTime
                5 -> alarm is AlarmPlace
                6 -> alarm is AlarmOccasionCar
                else -> false
            }
            
            // 无效的报警类型
            if (!isValidAlarmType) {
                Logger2.logWarning("SubtitleFactory", "[isValidAlarmType] invalid type: " + alarm.alarmType)
                return EmptySubtitle(context)
            }
            
            // 地点或场景不可用时只显示时间
            if (isInvalidPlaceOrOccasion) {
                // With place support missing, only a time alarm still produces a subtitle.
                return if (alarm is AlarmTime) {
                    AlarmTimeSubtitle(context, alarm, notification)
                } else {
                    EmptySubtitle(context)
                }
            }
            
            // 根据提醒事件类型选择显示方式
            return when {
                // Event types 8 and 10 show the time together with the reminder's place or
                // occasion.
                obj.getEventType() == 8 || obj.getEventType() == 10 -> {
                    // 显示时间+地点
                    val timeAlarm = alarm as AlarmTime
                    // A negative remindTime is shown as no alarm rather than as a time.
                    if (timeAlarm.remindTime < 0L) {
                        NoAlarmSubtitle(context)
                    } else {
                        TimeSubtitleWithPlace(context, timeAlarm, obj.alarmPlace, obj.alarmOccasion, notification)
                    }
                }
                
                // 普通报警
                else -> when (alarm.alarmType) {
                    1, 4, 7 -> {
                        val timeAlarm = alarm as AlarmTime
                        if (timeAlarm.remindTime < 0L) {
                            NoAlarmSubtitle(context)
                        } else {
                            AlarmTimeSubtitle(context, timeAlarm, notification)
                        }
                    }
                    5 -> 
                        PlaceSubtitle(context, alarm as AlarmPlace)
                    6 -> {
                        // 分组类型为 1 时显示空
                        if (obj.groupType == 1) {
                            EmptySubtitle(context)
                        } else {
                            OccasionCarSubtitle(context, alarm as AlarmOccasionCar)
                        }
                    }
                    else -> EmptySubtitle(context)
                }
            }
        }
        
        is AlarmOccasionCar -> {
            // 不可用时返回空
            return if (FeatureUtils2.isGoogleServiceUnavailable(context)) {
                EmptySubtitle(context)
            } else {
                OccasionCarSubtitle(context, obj)
            }
        }
        
        is AlarmPlace -> {
            // 地点提醒：不可用时返回空
            return if (FeatureUtils2.isGoogleServiceUnavailable(context)) {
                EmptySubtitle(context)
            } else {
                PlaceSubtitle(context, obj)
            }
        }
        
        is AlarmTime -> {
            return AlarmTimeSubtitle(context, obj, notification)
        }
        
        is Dates -> {
            return DatesSubtitle(context, obj)
        }
        
        else -> {
            // null maps to NoAlarmSubtitle, while any other unrecognised type maps to
            // EmptySubtitle.
            return if (obj == null) {
                NoAlarmSubtitle(context)
            } else {
                EmptySubtitle(context)
            }
        }
    }
}
}
}

/**
 * 格式化预期消息
 */
fun formatExpectedMessage(
    defaultMessage: String?,
    expected: Any?,
    actual: Any?
): String {
    // A null or empty message adds no prefix; otherwise the message is followed by one space.
    val fullDefaultMessage = if (defaultMessage != null && "" != defaultMessage) {
        "$defaultMessage "
    } else {
        ""
    }
    
    val expectedStr = expected.toString()
    val actualStr = actual.toString()
    
    // When both string forms match, each side is shown as its class name with the text in angle
    // brackets, so an Int 1 compared with a Long 1 can be told apart through java.lang.Integer and
    // java.lang.Long.
    if (expectedStr == actualStr) {
        return "${fullDefaultMessage}expected: ${
            describeValue(
                expected,
                expectedStr
            )
        } but was: ${describeValue(actual, actualStr)}"
    }
    
    // Differing strings are printed as they are: message msg, expected a and actual b give "msg
    // expected:<a> but was:<b>".
    return "${fullDefaultMessage}expected:<$expectedStr> but was:<$actualStr>"
}

/**
 * 描述值
 */
fun describeValue(obj: Any?, str: String): String {
    // A null value is labelled with the text null in place of a class name.
    val className = obj?.javaClass?.name ?: "null"
    return TextJoiner.concatenate(className, "<", str, ">")
}

/**
 * 检查 SemWindowManager 是否处于 table mode
 * 通过反射调用 SemWindowManager.isTableMode()
 */
fun isTableModeEnabled(): Boolean {
    // 调用 SemWindowManager.isTableMode()
    val isTableModeMethod = SeslBaseReflector.getMethod("com.samsung.android.view.SemWindowManager", "isTableMode")
    // Without an isTableMode method the result is false, and getInstance is never looked up.
    if (isTableModeMethod != null) {
        val getInstanceMethod = SeslBaseReflector.getMethod("com.samsung.android.view.SemWindowManager", "getInstance")
        val windowManager = if (getInstanceMethod != null) {
            val instance = SeslBaseReflector.invoke(null, getInstanceMethod)
            // The instance becomes the receiver only if its class name is exactly
            // SemWindowManager; otherwise null is passed as the receiver.
            if (instance != null && instance.javaClass.name == "com.samsung.android.view.SemWindowManager") {
                instance
            } else null
        } else null
        val result = SeslBaseReflector.invoke(windowManager, isTableModeMethod)
        // Any result that is not a Boolean, including null, yields false.
        if (result is Boolean) {
            return result
        }
    }
    return false
}
