/*
 * Decides when and whether a marketing message may be shown, and moves it through its stored
 * states. The flow is: download and unzip the resource, parse it, optionally query the server for
 * the message status, then display. Along the way the code fixes an expected display time inside
 * the display window but outside the do-not-disturb window, and checks opt-in, frequency caps and
 * package filters. Each step records its outcome in MarketingDatabase and sends feedback, or
 * schedules the next step as a MarketingTask through TaskScheduler. Failures go through
 * changeStateToFailed, which acts only while the message is in one of the INCOMP states.
 */
package com.samsung.android.sdk.smp.marketing

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.text.TextUtils
import com.samsung.android.sdk.smp.common.util.SmpLog
import com.android.volley.toolbox.RequestFuture
import com.samsung.android.sdk.smp.common.constants.FeedbackEvent
import com.samsung.android.sdk.smp.common.constants.MarketingState
import com.samsung.android.sdk.smp.common.exception.InternalException.DBException
import com.samsung.android.sdk.smp.common.exception.InternalException.DisplayErrorDueToDoNotDisturbTimeException
import com.samsung.android.sdk.smp.common.exception.InternalException.IllegalPushChannelException
import com.samsung.android.sdk.smp.common.exception.InternalException.InvalidArgumentException
import com.samsung.android.sdk.smp.common.exception.InternalException.InvalidReferrerException
import com.samsung.android.sdk.smp.common.exception.InternalException.LocaleNotMatchException
import com.samsung.android.sdk.smp.common.exception.InternalException.NotSupportedTypeException
import com.samsung.android.sdk.smp.common.exception.InternalException.WrongMarketingDataException
import com.samsung.android.sdk.smp.common.network.FileDownloadRequest
import com.samsung.android.sdk.smp.common.network.RequestResult
import com.samsung.android.sdk.smp.common.network.SmpRequestHelper
import com.samsung.android.sdk.smp.task.`STask$MarketingAction` as MarketingAction
import constants.DefaultTimes
import constants.TimeConstants
import realtime.ClearedDataStore
import device.util.AnalyticsLogger
import device.util.DeviceUtils
import device.util.TimeOfDay2
import device.util.TimeRange
import app.calendar.notify.DateNotifyUtils
import app.glance.widget.FieldElement
import com.android.volley.Request
import com.android.volley.DefaultRetryPolicy
import app.marketing.feedback.MarketingNotification
import app.common.singleton.PreferenceProvider as Preferences
import push.smp.PushSettings
import push.smp.PushStorage
import app.storage.ExceptionLogger
import app.storage.MarketingDatabase
import task.MarketingTask
import task.TaskScheduler
import util.misc.TimeUtils
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.util.Calendar
import java.util.Locale
import java.util.Random
import java.util.concurrent.TimeUnit
import java.util.zip.ZipFile

/**
 * Base for concrete message kinds built by create. Subclasses supply isReady and may override the
 * display checks, clear, isSpecialType and toBundle. The parsed scheduling fields below must be
 * filled in before the time methods are called. Those methods read the fields on every call and
 * never cache derived values, except expectedDisplayTime.
 */
abstract class MarketingMessage(@JvmField val messageId: String?, @JvmField val marketingType: String?, @JvmField val displayManagerKey: String?, @JvmField val displayId: Int) {
    /**
     * Computes a new expectedDisplayTime and stores it, both in the field and in the database. It
     * first subtracts the do-not-disturb window from the display window, leaving one or two
     * time-of-day ranges, then picks a random moment in the usable range. Throws
     * DisplayErrorDueToDoNotDisturbTimeException when no part of the display window survives, and
     * DBException when the store fails.
     */
    @Throws(DBException::class, DisplayErrorDueToDoNotDisturbTimeException::class)
    fun adjustDisplayTime(context: Context) {
        val displayTime: MutableList<TimeRange> = ArrayList()
        val startTime: TimeOfDay2 = getDisplayStart()
        // Display start as minutes since midnight. It is compared with the do-not-disturb end so
        // that a window ending exactly at the display start is not treated as overlapping.
        val startFrom = startTime.minute + startTime.hour * 60
        val endTime: TimeOfDay2 = getDisplayEnd()
        val beginDndTime = TimeOfDay2(this.doNotDisturbStartHour, this.doNotDisturbStartMinute)
        val endDndTime = TimeOfDay2(this.doNotDisturbEndHour, this.doNotDisturbEndMinute)
        SmpLog.info(MarketingMessage.TAG, this.messageId, "displayTime in local : [" + startTime.toString() + "~" + endTime.toString() + "), doNotDisturbTime : [" + beginDndTime.toString() + "~" + endDndTime.toString() + ")")
        // A do-not-disturb start hour of -1 means the window is off, so the whole display range is
        // used.
        if (this.doNotDisturbStartHour == -1) {
            displayTime.add(TimeRange(startTime, endTime))
            SmpLog.info(MarketingMessage.TAG, this.messageId, "doNotDisturbTime is off. display range : " + displayTime[0].toString())
        } else {
            // cut the do-not-disturb period out of the display range
            if (TimeUtils.isInRange(startTime, endTime, this.doNotDisturbStartHour, this.doNotDisturbStartMinute)) {
                // Both do-not-disturb boundaries fall inside the display range. Example: display
                // 09:00–21:00 with do-not-disturb 20:00–10:00. Both 20:00 and 10:00 are in range,
                // and 09:00 lies inside do-not-disturb, so the one range 10:00–20:00 remains. With
                // do-not-disturb 12:00–13:00 instead, two ranges remain: 09:00–12:00 and
                // 13:00–21:00.
                if (TimeUtils.isInRange(startTime, endTime, this.doNotDisturbEndHour, this.doNotDisturbEndMinute) && startFrom != (this.doNotDisturbEndHour * 60 + this.doNotDisturbEndMinute)) {
                    if (TimeUtils.isInRange(beginDndTime, endDndTime, startTime.hour, startTime.minute)) {
                        displayTime.add(TimeRange(endDndTime, beginDndTime))
                    } else {
                        displayTime.add(TimeRange(startTime, beginDndTime))
                        displayTime.add(TimeRange(endDndTime, endTime))
                    }
                } else {
                    // Only the do-not-disturb start is inside the display range, so the display
                    // range is cut short at that start.
                    displayTime.add(TimeRange(startTime, beginDndTime))
                }
            } else if (TimeUtils.isInRange(startTime, endTime, this.doNotDisturbEndHour, this.doNotDisturbEndMinute) && startFrom != (this.doNotDisturbEndHour * 60 + this.doNotDisturbEndMinute)) {
                // Only the do-not-disturb end is inside the display range, so the usable range
                // begins where do-not-disturb ends.
                displayTime.add(TimeRange(endDndTime, endTime))
            } else if (TimeUtils.isInRange(beginDndTime, endDndTime, startTime.hour, startTime.minute)) {
                SmpLog.error(MarketingMessage.TAG, "display not available after applying doNotDisturbTime")
                throw DisplayErrorDueToDoNotDisturbTimeException()
            } else {
                // The two windows do not overlap, so the display range stays as it is.
                displayTime.add(TimeRange(startTime, endTime))
            }
            SmpLog.info(MarketingMessage.TAG, this.messageId, "updated display range : " + displayTime[0].toString() + if (displayTime.size == 2) ", " + displayTime[1].toString() else "")
        }
        // The search starts from now, or from the TTL start when that is still in the future. The
        // TTL start is converted to UTC first when times are stored as local.
        var displayStartUtc: Long = this.ttlStartTime
        if ("local" == timeType) {
            displayStartUtc = TimeUtils.toUtcMillis(displayStartUtc)
        }
        val calendar = Calendar.getInstance()
        if (System.currentTimeMillis() < displayStartUtc) {
            calendar.timeInMillis = displayStartUtc
        }
        var calculated: Long
        if (displayTime.size == 1) {
            val range = displayTime[0]
            calculated = randomizeDisplayTime(context, range.start, range.end, calendar)
        } else {
            // The locals are named crosswise. secondStartTime is the first range's end, endMinute
            // is the first range's start, nextStartTime is the second range's end, and
            // nextEndMinute is the second range's start.
            val first = displayTime[0]
            val second = displayTime[1]
            val hourOfFirstRange = calendar[Calendar.HOUR_OF_DAY]
            val minuteOfFirstRange = calendar[Calendar.MINUTE]
            val secondStartTime: TimeOfDay2 = first.end
            val endMinute = first.start
            val nextStartTime: TimeOfDay2 = second.end
            val nextEndMinute: TimeOfDay2 = second.start
            // When the base time lies between the first range's end and the second range's end,
            // the first range is already over or skipped. The time is then drawn only from the
            // second range.
            if (TimeUtils.isInRange(secondStartTime, nextStartTime, hourOfFirstRange, minuteOfFirstRange)) {
                SmpLog.verbose(MarketingMessage.TAG, "can ignore range " + first.toString() + ". calculate display time with range " + second.toString())
                calculated = randomizeDisplayTime(context, nextEndMinute, nextStartTime, calendar)
            } else {
                // The gap length in minutes between the two ranges, wrapped across midnight. For
                // ranges 09:00–12:00 and 13:00–21:00 the gap is 13:00 − 12:00 = 60 minutes. For
                // 22:00–23:00 and 01:00–05:00, 60 − 1380 = −1320 becomes 120.
                var shift = nextEndMinute.hour * 60 + nextEndMinute.minute - (secondStartTime.hour * 60 + secondStartTime.minute)
                if (shift < 0) {
                    shift += 1440
                }
                val shiftMillis = shift * TimeConstants.ONE_MINUTE
                // The base time and the first range's start are both moved forward by the gap. The
                // two ranges then read as one continuous range ending at the second range's end,
                // and one random draw covers it.
                calendar.timeInMillis = calendar.timeInMillis + shiftMillis
                val start = TimeUtils.addOffset(endMinute, shiftMillis)
                SmpLog.verbose(MarketingMessage.TAG, "shift " + endMinute.toString() + " to " + start.toString() + ". shifted:" + shift + "(m)")
                calculated = randomizeDisplayTime(context, start, nextStartTime, calendar)
                // Only a result that lands inside the gap itself, for example 12:30 with a
                // 60-minute gap, is moved back by the gap. In that example it becomes 11:30.
                // Results outside the gap are kept as drawn.
                if (TimeUtils.isInRangeAt(secondStartTime, nextEndMinute, calculated)) {
                    SmpLog.verbose(MarketingMessage.TAG, "calculated display time is not in display time range. shift time back")
                    calculated -= shiftMillis
                }
            }
        }
        updateExpectedDisplayTime(context, calculated)
        SmpLog.info(MarketingMessage.TAG, this.messageId, "update expected display time:" + calculated + "(" + TimeUtils.formatDate(calculated) + ")")
    }

    /**
     * Returns true only when every display rule passes. The rules are opt-in, frequency caps, the
     * display-time check (which may reschedule) and the install filters. Each failing rule, except
     * the display-time check, reports its own FeedbackEvent through notifyFailure before false is
     * returned.
     */
    open fun checkDisplayCondition(context: Context): Boolean {
        if (checkOptIn(context)) {
            // Frequency caps are skipped for test messages, meaning type "test" or an id ending in
            // "test" in any case. They are also skipped when all four capping values are -1. If
            // the database cannot be opened, the caps are not checked either.
            if ("test" != marketingType && (messageId == null || !messageId.lowercase(Locale.getDefault()).endsWith("test")) && (frequencyCappingDayDuration != -1 || frequencyCappingDayLimit != -1 || frequencyCappingHourDuration != -1 || frequencyCappingHourLimit != -1)) {
                val db: MarketingDatabase? = MarketingDatabase.open(context)
                if (db != null) {
                    try {
                        // This counts displays within the last N days and N hours. A rule whose
                        // limit is -1 is unset and is not checked.
                        if (this.frequencyCappingDayLimit != -1 && db.countMarketingDisplayed(TimeConstants.ONE_DAY * this.frequencyCappingDayDuration.toLong()) >= this.frequencyCappingDayLimit) {
                            SmpLog.warn(MarketingMessage.TAG, this.messageId, "over frequency capping rule(day)")
                            notifyFailure(context, FeedbackEvent.FC_LIMIT_OVER, null)
                            return false
                        } else if (this.frequencyCappingHourLimit != -1 && db.countMarketingDisplayed(TimeConstants.ONE_HOUR * this.frequencyCappingHourDuration.toLong()) >= this.frequencyCappingHourLimit) {
                            SmpLog.warn(MarketingMessage.TAG, this.messageId, "over frequency capping rule(hour)")
                            notifyFailure(context, FeedbackEvent.FC_LIMIT_OVER, null)
                            return false
                        }
                    } finally {
                        db.close()
                    }
                }
            }
            // Passing true evaluates the current time, and a miss schedules a later display
            // instead of showing now.
            if (checkDisplayTime(context, true)) {
                // mFilter carries two package lists. items must contain at least index installed
                // packages. pendingItems must contain at least pendingIndex packages that are not
                // installed. A null list is not checked.
                val filter: ActionArrays? = mFilter
                if (filter == null) {
                    SmpLog.info(MarketingMessage.TAG, "mFilter is null")
                    return true
                } else {
                    val installArray = filter.items
                    var installRequireCount = filter.index
                    var installedCount = 0
                    if (installArray != null) {
                        try {
                            var i = 0
                            while (i < installArray.length()) {
                                val pkgName = installArray.getString(i)
                                if (DeviceUtils.isPackageInstalled(context, pkgName)) {
                                    // Each installed package lowers the remaining requirement, and
                                    // the check passes as soon as it reaches zero or below. A
                                    // non-empty list with a requirement of 0 passes on its first
                                    // installed package.
                                    installRequireCount--
                                    if (installRequireCount <= 0) {
                                        installedCount = 1
                                        break
                                    }
                                }
                                i++
                            }
                        } catch (e: Exception) {
                            ExceptionLogger.logException(e, StringBuilder("checkFilterInstall exception: "), MarketingMessage.TAG)
                        }
                        // An empty list, too few installed packages, or an exception before the
                        // requirement was met all leave installedCount at 0 and fail the check.
                        if (installedCount == 0) {
                            notifyFailure(context, FeedbackEvent.INSTALL_CHECK_FAIL, null)
                            return false
                        }
                    } else {
                        SmpLog.info(MarketingMessage.TAG, "installArray is null")
                    }
                    val notInstallArray = filter.pendingItems
                    var notInstallRequireCount = filter.pendingIndex
                    if (notInstallArray == null) {
                        SmpLog.info(MarketingMessage.TAG, "notInstallArray is null")
                        return true
                    } else {
                        try {
                            // Same counting as the install filter but for packages that are
                            // absent. An empty list, or an exception thrown while reading it, ends
                            // in NOT_INSTALL_CHECK_FAIL.
                            for (i in 0 until notInstallArray.length()) {
                                val pkgName = notInstallArray.getString(i)
                                if (!DeviceUtils.isPackageInstalled(context, pkgName)) {
                                    notInstallRequireCount--
                                    if (notInstallRequireCount <= 0) {
                                        return true
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            ExceptionLogger.logException(e, StringBuilder("checkFilterNotInstall exception: "), MarketingMessage.TAG)
                        }
                        notifyFailure(context, FeedbackEvent.NOT_INSTALL_CHECK_FAIL, null)
                        return false
                    }
                }
            }
        }
        return false
    }

    /**
     * With updateDisplayTime true, the current time is tested. With false, the stored
     * expectedDisplayTime is tested. The time passes when it is outside do-not-disturb and inside
     * the display window. On a miss, a new expected time is computed by adjustDisplayTime.
     */
    fun checkDisplayTime(context: Context, updateDisplayTime: Boolean): Boolean {
        if (isExpired(context)) return false
        val currentTime = Calendar.getInstance()
        if (!updateDisplayTime) {
            currentTime.timeInMillis = this.expectedDisplayTime
        }
        val targetTime = currentTime.timeInMillis
        val startTime: TimeOfDay2 = getDisplayStart()
        val endTime: TimeOfDay2 = getDisplayEnd()
        val beginDndTime = TimeOfDay2(this.doNotDisturbStartHour, this.doNotDisturbStartMinute)
        val endDndTime = TimeOfDay2(this.doNotDisturbEndHour, this.doNotDisturbEndMinute)
        // isInRangeAt is given an absolute time in milliseconds here, whereas isInRange is given
        // an hour and a minute.
        if (!TimeUtils.isInRangeAt(beginDndTime, endDndTime, targetTime) && TimeUtils.isInRangeAt(startTime, endTime, targetTime)) {
            return true
        }
        val message = "not valid display time range. " + TimeUtils.formatHourMinute(currentTime[Calendar.HOUR_OF_DAY], currentTime[Calendar.MINUTE]) + " is not in " + getDisplayStart().toString() + "~" + getDisplayEnd().toString()
        SmpLog.warn(MarketingMessage.TAG, this.messageId, message)
        try {
            adjustDisplayTime(context)
            if (isExpired(context)) {
                return false
            }
            // On the display path, a new time means the display is scheduled for later and nothing
            // is shown now. On the status-check path, the adjusted time is accepted and true is
            // returned.
            if (updateDisplayTime) {
                scheduleDisplay(context)
                return false
            }
        } catch (e: DBException) {
            notifyFailure(context, FeedbackEvent.CLIENT_INTERNAL_ERROR, "dberror")
            return false
        } catch (e: DisplayErrorDueToDoNotDisturbTimeException) {
            notifyFailure(context, FeedbackEvent.CONSUME_FAIL, "fail_due_to_do_not_disturb_time")
            return false
        }
        return true
    }

    /**
     * Does nothing when the database cannot be opened. Only a message in DISPLAYED state is moved
     * to GONE. The database handle here is used only to read that state.
     */
    open fun clear(context: Context) {
        val db = MarketingDatabase.open(context) ?: let {
            SmpLog.error(MarketingMessage.TAG, "fail to clear. db open fail")
            return
        }
        val manager = DateNotifyUtils.create(displayManagerKey)
        if (manager != null) {
            manager.isSupported(displayId, context)
        }
        if (MarketingState.DISPLAYED === db.getMarketingState(messageId)) {
            changeStateToGone(context, messageId, false)
        }
        db.close()
    }

    /**
     * Types "passive", "test" and "marketing" count as special. Any other value, including null,
     * does not.
     */
    open fun isSpecialType(context: Context?): Boolean {
        return "passive" == marketingType || "test" == marketingType || "marketing" == marketingType
    }

    /**
     * The bundle carries the message id, the display id, the channel type and the push link flag
     * under the keys read by the display manager.
     */
    open fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putString("mid", messageId)
        bundle.putInt("displayid", displayId)
        bundle.putInt("channel_type", this.channelType)
        bundle.putBoolean("p_link", this.pushLink)
        return bundle
    }

    /**
     * A message counts as expired when its TTL end has passed, or when the planned display time
     * falls after the TTL end. The failure reason reports power saving first, then data saver,
     * then a plain consume failure. This method sends feedback on every true result.
     */
    fun isExpired(context: Context): Boolean {
        val safeTime: Long = expireTime
        if (safeTime < System.currentTimeMillis() || safeTime < expectedDisplayTime) {
            val remainingTimeMsg = "current:" + TimeUtils.formatDate(System.currentTimeMillis()) + ", until:" + TimeUtils.formatDate(safeTime)
            SmpLog.info(MarketingMessage.TAG, this.messageId, remainingTimeMsg)
            SmpLog.error(MarketingMessage.TAG, this.messageId, "over display time")
            if (DeviceUtils.isPowerSaveMode(context)) {
                notifyFailure(context, FeedbackEvent.POWER_SAVING_MODE, null)
            } else if (DeviceUtils.isDataSaverOn(context)) {
                notifyFailure(context, FeedbackEvent.DATA_SAVER_MODE, null)
            } else {
                notifyFailure(context, FeedbackEvent.CONSUME_FAIL, null)
            }
            return true
        }
        return false
    }

    /**
     * Only type "marketing" needs the stored "optin" flag. Every other type passes. The preference
     * read is synchronized on the storage instance.
     */
    fun checkOptIn(context: Context): Boolean {
        if ("marketing" == marketingType) {
            val preferences: Preferences = PushStorage.getInstance(context)
            val optedIn = synchronized(preferences) {
                preferences.getBoolean("optin")
            }
            if (!optedIn) {
                SmpLog.warn(MarketingMessage.TAG, this.messageId, "fail to display. currently opt out.")
                notifyFailure(context, FeedbackEvent.DISAGREE, null)
            }
            return optedIn
        }
        return true
    }

    /**
     * TTL end as UTC milliseconds. Stored values are converted only when timeType is "local".
     */
    val expireTime: Long
        get() = if ("local" == timeType) TimeUtils.toUtcMillis(ttlEndTime) else ttlEndTime

    /**
     * Local-time messages use the stored hour and minute directly. Any other timeType goes through
     * TimeUtils.shiftByTimezone. getDisplayStart follows the same rule.
     */
    fun getDisplayEnd(): TimeOfDay2 {
        return if ("local" == timeType) TimeOfDay2(displayEndHour, displayEndMinute) else TimeUtils.shiftByTimezone(TimeOfDay2(displayEndHour, displayEndMinute))
    }

    fun getDisplayStart(): TimeOfDay2 {
        return if ("local" == timeType) TimeOfDay2(displayStartHour, displayStartMinute) else TimeUtils.shiftByTimezone(TimeOfDay2(displayStartHour, displayStartMinute))
    }

    /**
     * Has an effect only while the stored state is one of the INCOMP states, because
     * changeStateToFailed ignores every other state.
     */
    fun notifyFailure(context: Context, failureReason: FeedbackEvent, detailInfo: String?) {
        changeStateToFailed(context, messageId, failureReason, detailInfo)
    }

    /**
     * Returns a display time in milliseconds. It moves displayTime, which is mutated in place,
     * into the given range, then adds a random offset in whole seconds. The offset stays within
     * the range end, maxRandomMinutes and the TTL end minus 30 minutes.
     */
    fun randomizeDisplayTime(context: Context, startTime: TimeOfDay2, endTime: TimeOfDay2, displayTime: Calendar): Long {
        var displayStartUtc = ttlStartTime
        if ("local" == timeType) {
            displayStartUtc = TimeUtils.toUtcMillis(displayStartUtc)
        }
        val displayEndUtc: Long = expireTime
        val maxRandom = maxRandomMinutes
        // When the base time is outside the range, it is set to the range start, with seconds at
        // zero, on the same day. If that moment is before the TTL start or already past, it moves
        // one day later. Example: now 22:00 and a range starting at 09:00 gives 09:00 tomorrow.
        if (!TimeUtils.isInRange(startTime, endTime, displayTime[Calendar.HOUR_OF_DAY], displayTime[Calendar.MINUTE])) {
            val targetHour = startTime.hour
            val targetMinute = startTime.minute
            // Out-of-range hour or minute values leave the calendar's clock fields unchanged,
            // though the one-day check below still runs.
            if (targetHour in 0..23 && targetMinute in 0..59) {
                displayTime[Calendar.HOUR_OF_DAY] = targetHour
                displayTime[Calendar.MINUTE] = targetMinute
                displayTime[Calendar.SECOND] = 0
            }
            if (displayTime.timeInMillis < displayStartUtc || displayTime.timeInMillis < System.currentTimeMillis()) {
                displayTime.timeInMillis = displayTime.timeInMillis + TimeConstants.ONE_DAY
            }
        }
        // Test messages and real-time messages keep the exact computed time with no random offset.
        if (marketingType == "test" || (messageId != null && messageId.lowercase(Locale.getDefault()).endsWith("test"))) {
            SmpLog.info(MarketingMessage.TAG, this.messageId, "skip random display : test message")
        } else if (ClearedDataStore.getInstance(context).isRealtime(messageId)) {
            SmpLog.info(MarketingMessage.TAG, this.messageId, "skip random display : real time marketing")
        } else {
            val hour = endTime.hour
            val minute = endTime.minute
            // Example: base time 20:30:00, range end 21:00, maxRandomMinutes 60, TTL end far away.
            // The range allows 30 minutes and the cap of 60 minutes does not lower it. The offset
            // is then drawn from 0 to 1799 seconds.
            if (displayEndUtc - displayTime.timeInMillis > TimeConstants.ONE_MINUTE * 30) {
                // The offset is capped at the time left until the range end, wrapping past
                // midnight. For example, from 23:00 to an end of 01:00 gives -22h, plus 24h = 2h.
                // The result is then capped at maxRandomMinutes and at the TTL end minus 30
                // minutes. Seconds are subtracted in milliseconds.
                var maxRandomMillis = (hour - displayTime[Calendar.HOUR_OF_DAY]) * TimeConstants.ONE_HOUR + (minute - displayTime[Calendar.MINUTE]) * TimeConstants.ONE_MINUTE - displayTime[Calendar.SECOND] * TimeConstants.ONE_SECOND
                if (maxRandomMillis < 0) {
                    maxRandomMillis += TimeConstants.ONE_DAY
                }
                if (maxRandom * TimeConstants.ONE_MINUTE <= maxRandomMillis) {
                    maxRandomMillis = maxRandom * TimeConstants.ONE_MINUTE
                }
                // Keeps the randomized time at least 30 minutes before the TTL end. The outer
                // check has already made this value positive.
                val remainTimeUntilTtlEnd = displayEndUtc - displayTime.timeInMillis - TimeConstants.ONE_MINUTE * 30
                if (maxRandomMillis > remainTimeUntilTtlEnd) {
                    maxRandomMillis = remainTimeUntilTtlEnd
                }
                val randomRange = (maxRandomMillis / TimeConstants.ONE_SECOND).toInt()
                // A range under one second gives no offset. Random.nextInt needs a positive bound.
                val randomOffset = if (randomRange > 0) Random().nextInt(randomRange) * TimeConstants.ONE_SECOND else 0.toLong()
                displayTime.timeInMillis = displayTime.timeInMillis + randomOffset
                SmpLog.info(MarketingMessage.TAG, messageId, "random display(s):" + randomOffset / TimeConstants.ONE_SECOND + ", display(m):" + randomOffset / TimeConstants.ONE_MINUTE + ", range(m) : [0," + (maxRandomMillis / TimeConstants.ONE_MINUTE) + "]")
            } else {
                SmpLog.info(MarketingMessage.TAG, messageId, "do not random display. less than 30 min left until ttlEnd")
            }
        }
        return displayTime.timeInMillis
    }

    /**
     * Always targets expectedDisplayTime, so the field must hold the intended time before this is
     * called. The task is marked as a first display.
     */
    fun scheduleDisplay(context: Context) {
        val taskParam = Bundle()
        taskParam.putString("marketing_sub_action", "display")
        taskParam.putBoolean("is_first_display", true)
        TaskScheduler.schedule(context, MarketingTask(MarketingAction.BASIC, taskParam, messageId), expectedDisplayTime, 0)
    }

    /**
     * The field is assigned before the database write. It therefore keeps the new value even when
     * the write fails and DBException is thrown. The write is synchronized on the database handle,
     * and the handle is closed in every case.
     */
    @Throws(DBException::class)
    fun updateExpectedDisplayTime(context: Context, displayTime: Long) {
        val db: MarketingDatabase = MarketingDatabase.open(context) ?: let {
            SmpLog.error(MarketingMessage.TAG, messageId, "updateExpectedDisplayTime. db open fail")
            throw DBException()
        }
        try {
            expectedDisplayTime = displayTime
            val isUpdated = synchronized(db) {
                db.updateCard(displayTime, "expdt", messageId)
            }
            if (!isUpdated) {
                SmpLog.error(MarketingMessage.TAG, messageId, "updateExpectedDisplayTime. update fail")
                throw DBException()
            }
        } finally {
            db.close()
        }
    }

    /**
     * Looks up the channel stored for the notification id and reports DISABLE_NOTI_OPTION when the
     * user blocked it. A missing channel surfaces as IllegalPushChannelException and is reported
     * as PUSH_CHANNEL_NOT_CREATED.
     */
    fun canShowNotification(notificationId: Int, context: Context): Boolean {
        return try {
            val channelId: String = PushStorage.getInstance(context).getChannelId(notificationId)
            if (DeviceUtils.isChannelBlocked(context, channelId)) {
                SmpLog.error(MarketingMessage.TAG, messageId, "cannot show notification : disabled notification option")
                notifyFailure(context, FeedbackEvent.DISABLE_NOTI_OPTION, null)
                false
            } else {
                true
            }
        } catch (e: IllegalPushChannelException) {
            SmpLog.error(MarketingMessage.TAG, messageId, "cannot show notification : channel not created")
            notifyFailure(context, FeedbackEvent.PUSH_CHANNEL_NOT_CREATED, null)
            false
        }
    }

    abstract fun isReady(context: Context): Boolean

    /**
     * Schedules a SCREEN_ON task ahead of the display, carrying the display and do-not-disturb
     * windows and the display time. A value of zero or less turns this off, and so does a display
     * time that has already passed.
     */
    fun scheduleScreenOnListening(context: Context) {
        if (screenOnHours <= 0) return
        if (expectedDisplayTime < System.currentTimeMillis()) {
            SmpLog.debug(MarketingMessage.TAG, "already display time. skip screen on listening")
            return
        }

        val startTime: TimeOfDay2 = getDisplayStart()
        val endTime: TimeOfDay2 = getDisplayEnd()
        val startDndHour = this.doNotDisturbStartHour
        val startDndMin = this.doNotDisturbStartMinute
        val endDndHour = this.doNotDisturbEndHour
        val endDndMin = this.doNotDisturbEndMinute
        val bundle = androidx.core.os.bundleOf("marketing_sub_action" to "listening_start")
        bundle.putInt("display_start_hour", startTime.hour)
        bundle.putInt("display_start_min", startTime.minute)
        bundle.putInt("display_end_hour", endTime.hour)
        bundle.putInt("display_end_min", endTime.minute)
        bundle.putInt("do_not_disturb_start_hour", startDndHour)
        bundle.putInt("do_not_disturb_start_min", startDndMin)
        bundle.putInt("do_not_disturb_end_hour", endDndHour)
        bundle.putInt("do_not_disturb_end_min", endDndMin)
        bundle.putLong("screen_on_end_time", expectedDisplayTime)
        // Start time = expectedDisplayTime − screenOnHours × TimeConstants.ONE_MINUTE. For
        // example, a value of 120 starts listening 120 of those units before the display.
        TaskScheduler.schedule(context, MarketingTask(MarketingAction.SCREEN_ON, bundle, messageId), expectedDisplayTime - (screenOnHours * TimeConstants.ONE_MINUTE), 0)
    }

    /**
     * Asks the server whether the message is still valid, then moves it to display, failure or
     * cancellation. The precondition checks test the stored display time, and on a miss they may
     * move it first. A user id is sent only when push settings report opt-in.
     */
    fun requestMarketingStatus(context: Context) {
        if (!checkOptIn(context) || !checkDisplayTime(context, false)) return
        val appId = PushSettings.getInstance().getAid(context)
        val uid = if (PushSettings.getInstance().isOptedIn(context)) PushStorage.getInstance(context).getUid() else null
        if (TextUtils.isEmpty(appId)) {
            SmpLog.error(MarketingMessage.TAG, messageId, "fail to get marketing status. appid null")
            notifyFailure(context, FeedbackEvent.CLIENT_INTERNAL_ERROR, "appid_error")
            return
        }
        val requestResult = SmpRequestHelper.sendRequest(context, MarketingRequest(messageId, appId, uid), 60)
        if (requestResult.success) {
            // A success with no body is handled like a malformed response, with status 1015, which
            // enters the retry logic.
            val response = requestResult.responseBody ?: let {
                handleStatusFailure(1015, context)
                return
            }
            try {
                val res = JSONObject(response)
                val status = res.getInt("status")
                val expirationCheckTime = res.getLong("sts")
                val expirationCheckOffset = res.getInt("tip")
                when (status) {
                    200, 300 -> {
                        val db: MarketingDatabase = MarketingDatabase.open(context) ?: return
                        val currentTime = System.currentTimeMillis()
                        // The server time sts and tolerance tip, in seconds, check the device
                        // clock. Example: sts is 100 s before the device's now and tip is 60, so
                        // 100 > 60 and the message fails with a date/time error. A server time at
                        // or past the TTL end also fails it.
                        if (currentTime - expirationCheckTime > expirationCheckOffset * TimeConstants.ONE_SECOND || expirationCheckTime >= expireTime) {
                            notifyFailure(context, FeedbackEvent.USER_CHANGE_DATE_AND_TIME_ERROR, null)
                            db.close()
                        } else {
                            // Valid status: the message advances to INCOMP_DISPLAY with a cleared
                            // fail count, and the display task is scheduled. When the database
                            // cannot be opened, the method returns without any change.
                            db.setMarketingState(messageId, MarketingState.INCOMP_DISPLAY)
                            db.setFailCount(0, messageId)
                            db.close()
                            scheduleDisplay(context)
                        }
                    }
                    // 301 ends the message as DISAGREE. 400 marks it CANCELED, reports the
                    // cancellation and deletes its resource directory. Any other status goes to
                    // the retry logic as 1015.
                    301 -> changeStateToFailed(context, messageId, FeedbackEvent.DISAGREE, null)
                    400 -> {
                        val db: MarketingDatabase = MarketingDatabase.open(context) ?: let {
                            SmpLog.error(MarketingMessage.TAG, messageId, "db open fail")
                            return
                        }
                        db.setMarketingState(messageId, MarketingState.CANCELED)
                        FeedbackSender.send(context, messageId, FeedbackEvent.MARKETING_CANCELED, null)
                        AnalyticsLogger.deleteDirectory(FieldElement.getBaseDirectory(context, messageId))
                        db.close()
                    }
                    else -> handleStatusFailure(1015, context)
                }
            } catch (e: JSONException) {
                SmpLog.error(MarketingMessage.TAG, messageId, "fail to get marketing status. $e")
                handleStatusFailure(1015, context)
            }
        } else {
            handleStatusFailure(requestResult.statusCode, context)
        }
    }

    /**
     * Test messages, and messages with statusCheckHours of -1, skip the server status step and go
     * straight to INCOMP_DISPLAY with a display task. Otherwise the status request is scheduled
     * statusCheckHours × TimeConstants.ONE_MINUTE before expectedDisplayTime.
     */
    fun scheduleStatusCheck(context: Context) {
        if ("test" == marketingType || (messageId != null && messageId.lowercase(Locale.getDefault()).endsWith("test")) || statusCheckHours == -1) {
            SmpLog.info(MarketingMessage.TAG, "skip get status")
            val db: MarketingDatabase = MarketingDatabase.open(context) ?: let {
                SmpLog.error(MarketingMessage.TAG, messageId, "db open fail")
                return
            }
            db.setMarketingState(messageId, MarketingState.INCOMP_DISPLAY)
            db.close()
            scheduleDisplay(context)
        } else {
            val param = androidx.core.os.bundleOf("marketing_sub_action" to "get_marketing_status")
            TaskScheduler.schedule(context, MarketingTask(MarketingAction.BASIC, param, messageId), expectedDisplayTime - statusCheckHours * TimeConstants.ONE_MINUTE, 0)
        }
    }

    /**
     * Returns true only when MarketingParser.loadResource completes. Each known exception maps to
     * its own FeedbackEvent, which ends the message. FileNotFoundException is separated from other
     * IOExceptions so the detail tells a missing file from a read error.
     */
    fun parseResource(context: Context): Boolean {
        try {
            MarketingParser.loadResource(context, this)
            return true
        } catch (e: LocaleNotMatchException) {
            SmpLog.error(MarketingMessage.TAG, messageId, "fail to parse resource. no matched locale")
            notifyFailure(context, FeedbackEvent.LOCALE_NOT_MATCHED, null)
        } catch (e: NotSupportedTypeException) {
            SmpLog.error(MarketingMessage.TAG, messageId, "fail to parse resource. not supported type")
            notifyFailure(context, FeedbackEvent.UNSUPPORTED_TYPE, null)
        } catch (e: WrongMarketingDataException) {
            SmpLog.error(MarketingMessage.TAG, messageId, "fail to parse resource. invalid data")
            notifyFailure(context, FeedbackEvent.CONTENTS_FILE_ERROR, null)
        } catch (e: InvalidArgumentException) {
            SmpLog.error(MarketingMessage.TAG, messageId, "fail to parse resource")
            notifyFailure(context, FeedbackEvent.CLIENT_INTERNAL_ERROR, null)
        } catch (e: IOException) {
            if (e is FileNotFoundException) {
                SmpLog.error(MarketingMessage.TAG, messageId, "fail to parse resource. file not found" + e.toString())
                notifyFailure(context, FeedbackEvent.CONTENTS_FILE_ERROR, "txt_file_not_found")
            } else {
                SmpLog.error(MarketingMessage.TAG, messageId, "fail to parse resource. IOException")
                notifyFailure(context, FeedbackEvent.CLIENT_INTERNAL_ERROR, "file_io_error")
            }
        } catch (e: InvalidReferrerException) {
            SmpLog.error(MarketingMessage.TAG, messageId, "fail to parse resource. invalid referrer")
            notifyFailure(context, FeedbackEvent.REFERRER_VALIDATION_FAIL, null)
        } catch (e: Exception) {
            SmpLog.error(MarketingMessage.TAG, messageId, "fail to parse resource." + e.toString())
            notifyFailure(context, FeedbackEvent.CLIENT_INTERNAL_ERROR, null)
        }
        return false
    }

    /**
     * Downloads the resource archive, unzips it next to itself, parses it, and schedules the later
     * steps. Nothing happens unless isReady passes. The calling thread blocks for up to 60 seconds
     * during the download.
     */
    fun downloadResource(context: Context) {
        if (!isReady(context)) return
        val contentsUrl: String?
        val feedbackDetail: String?
        val fileName: String
        val resourceDir: String?
        try {
            // selectContents returns a pair: the URL to fetch first, and the detail string later
            // attached to the DOWNLOADED feedback.
            val pair = MarketingParser.selectContents(context, contentsJson)
            contentsUrl = pair.first as String?
            feedbackDetail = pair.second as String?
            if (TextUtils.isEmpty(contentsUrl)) {
                SmpLog.error(MarketingMessage.TAG, messageId, "fail to request resource. contents url not found")
                notifyFailure(context, FeedbackEvent.WRONG_META_DATA, "contents_url_not_found")
                return
            }
            // The file name is the URL's last path segment. For example, "…/res/pack.zip" gives
            // "pack.zip". A URL ending in "/" gives an empty name, which fails the parameter check
            // below as 1008 and ends the message.
            fileName = contentsUrl!!.substring(contentsUrl.lastIndexOf("/") + 1)
            resourceDir = FieldElement.getBaseDirectory(context, messageId)
        } catch (e: JSONException) {
            SmpLog.error(MarketingMessage.TAG, messageId, "fail to request resource. invalid contents url. " + e.toString())
            notifyFailure(context, FeedbackEvent.WRONG_META_DATA, "contents_url_not_found")
            return
        } catch (e: IndexOutOfBoundsException) {
            SmpLog.error(MarketingMessage.TAG, messageId, "fail to request resource. invalid contents url. " + e.toString())
            notifyFailure(context, FeedbackEvent.WRONG_META_DATA, "contents_url_not_found")
            return
        }
        val downloadResult: RequestResult
        if (context != null && !TextUtils.isEmpty(contentsUrl) && !TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(resourceDir)) {
            SmpLog.debug("d", "resource download starts. " + contentsUrl)
            val future = RequestFuture.newFuture<Any?>()
            val request: Request<*> = FileDownloadRequest(contentsUrl, fileName, resourceDir, future, future)
            request.setShouldCache(false)
            val timeoutSeconds: Long = 60
            // One attempt with a 60-second timeout and no retries. Retries are handled by
            // handleDownloadFailure instead.
            request.setRetryPolicy(DefaultRetryPolicy((TimeConstants.ONE_SECOND * timeoutSeconds).toInt(), 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT))
            // The shared Volley queue is created lazily from the application context, under a lock
            // on SmpRequestHelper, so concurrent callers create only one.
            synchronized(SmpRequestHelper) {
                if (SmpRequestHelper.requestQueue == null) {
                    SmpRequestHelper.requestQueue = com.android.volley.toolbox.Volley.newRequestQueue(context.applicationContext)
                }
            }
            SmpRequestHelper.requestQueue!!.add(request)
            // block until the download finishes or times out
            downloadResult = try {
                future.get(timeoutSeconds, TimeUnit.SECONDS)
                SmpLog.debug("d", "resource download success")
                RequestResult(200, true)
            } catch (e: Exception) {
                // Any exception from the future, including a timeout, is turned into a failed
                // RequestResult by SmpRequestHelper.toErrorResult.
                SmpRequestHelper.toErrorResult(e)
            }
        } else {
            SmpLog.error("d", "download resource fail. invalid params")
            downloadResult = RequestResult(1008, false)
        }
        if (downloadResult.success) {
            var unzipSuccess = false
            // Unzipping is serialized on the AnalyticsLogger class. A file that is not a valid
            // archive throws here and counts as an unzip failure.
            synchronized(AnalyticsLogger::class.java) {
                if (!TextUtils.isEmpty(resourceDir) && !TextUtils.isEmpty(fileName) && !TextUtils.isEmpty(resourceDir)) {
                    var zipFile: ZipFile? = null
                    try {
                        zipFile = ZipFile(File(resourceDir + "/" + fileName))
                        val entries = zipFile.entries()
                        unzipSuccess = true
                        while (entries.hasMoreElements()) {
                            // stop at the first entry that cannot be extracted
                            if (!AnalyticsLogger.unzipEntry(zipFile, entries.nextElement().name, resourceDir)) {
                                unzipSuccess = false
                                break
                            }
                        }
                        if (unzipSuccess) {
                            SmpLog.debug("b", "unzip success (" + resourceDir + "/" + fileName + ")")
                        }
                    } catch (e: Exception) {
                        unzipSuccess = false
                        SmpLog.error("b", "unzip fail. " + e.toString())
                    } finally {
                        if (zipFile != null) {
                            try {
                                zipFile.close()
                            } catch (e: IOException) {
                            }
                        }
                    }
                } else {
                    SmpLog.error("b", "unzip fail. invalid params")
                }
            }
            if (unzipSuccess) {
                val db: MarketingDatabase = MarketingDatabase.open(context) ?: let {
                    SmpLog.error(MarketingMessage.TAG, messageId, "db open fail")
                    return
                }
                // The state moves to INCOMP_GET_STATUS_API and the DOWNLOADED feedback is sent
                // before parsing. A parse failure then ends the message through notifyFailure from
                // that state.
                db.setMarketingState(messageId, MarketingState.INCOMP_GET_STATUS_API)
                db.setFailCount(0, messageId)
                FeedbackSender.send(context, messageId, FeedbackEvent.DOWNLOADED, feedbackDetail)
                if (parseResource(context)) {
                    scheduleScreenOnListening(context)
                    scheduleStatusCheck(context)
                }
                db.close()
                return
            }
            // A failed unzip of a file whose name does not end in "zip" is reported as bad
            // metadata with no retry. A broken zip goes through the retry path as 1007.
            if (!fileName.lowercase(Locale.getDefault()).endsWith("zip")) {
                notifyFailure(context, FeedbackEvent.WRONG_META_DATA, null)
            } else {
                handleDownloadFailure(1007, context)
            }
        } else {
            handleDownloadFailure(downloadResult.statusCode, context)
        }
    }

    /**
     * "local" means the display and TTL times are stored in local time and are converted to UTC
     * when compared with the clock. Any other value is handled by the non-local branches.
     */
    @JvmField var timeType: String? = null
    @JvmField var payload: JSONObject? = null
    /**
     * When true, display2 does not call parseResource again.
     */
    @JvmField var resourcesPrepared = false

    // Parsed Data
    @JvmField var displayStartHour = 0
    @JvmField var displayEndHour = 0
    @JvmField var displayStartMinute = 0
    @JvmField var displayEndMinute = 0
    /**
     * TTL bounds in milliseconds. They are converted from local time when timeType is "local". The
     * end is exposed as expireTime.
     */
    @JvmField var ttlStartTime: Long = 0
    @JvmField var ttlEndTime: Long = 0
    /** Minutes over which a feedback upload is spread ("feedbackDispersion" of the message; 1..10 without it). */
    @JvmField var feedbackDispersionMin = 1
    @JvmField var feedbackDispersionMax = 10
    /**
     * Start time passed to MarketingNotification in display2, converted the same way as the TTL
     * values.
     */
    @JvmField var displayStartTime: Long = 0
    /**
     * Do-not-disturb window. A start hour of -1 turns it off in adjustDisplayTime.
     */
    @JvmField var doNotDisturbStartHour = 0
    @JvmField var doNotDisturbEndHour = 0
    @JvmField var doNotDisturbStartMinute = 0
    @JvmField var doNotDisturbEndMinute = 0
    /**
     * Planned display time in UTC milliseconds. It is written by updateExpectedDisplayTime and is
     * the anchor for the display, status-check and screen-on tasks.
     */
    @JvmField var expectedDisplayTime: Long = 0
    /**
     * Lead time before the display, in units of TimeConstants.ONE_MINUTE. For statusCheckHours, -1
     * skips the status step. For screenOnHours, zero or less turns listening off.
     */
    @JvmField var statusCheckHours = 0
    @JvmField var screenOnHours = 0
    /**
     * Upper bound, in minutes, of the random delay added by randomizeDisplayTime.
     */
    @JvmField var maxRandomMinutes = 0
    @JvmField var mFilter: ActionArrays? = null
    @JvmField var contentsJson: JSONObject? = null
    /**
     * Frequency-capping durations and limits. A value of -1 leaves the rule unset. The day
     * duration is multiplied by TimeConstants.ONE_DAY and the hour duration by
     * TimeConstants.ONE_HOUR.
     */
    @JvmField var frequencyCappingDayDuration = 0
    @JvmField var frequencyCappingDayLimit = 0
    @JvmField var frequencyCappingHourDuration = 0
    @JvmField var frequencyCappingHourLimit = 0
    @JvmField var channelType = 0
    @JvmField var pushLink = false
    var width = 0
    var height = 0
    /**
     * Shows the message through the display manager chosen by displayManagerKey. When
     * checkCondition is true, checkDisplayCondition must pass first. Resources are parsed on
     * demand unless already prepared. The checkCondition flag is also passed on inside the
     * notification.
     */
    fun display2(context: Context, checkCondition: Boolean) {
        if (checkCondition && !checkDisplayCondition(context)) return
        val manager: DateNotifyUtils? = DateNotifyUtils.create(displayManagerKey)
        if (manager == null) {
            SmpLog.error(MarketingMessage.TAG, messageId, "fail to display. displaymanager null")
            notifyFailure(context, FeedbackEvent.CLIENT_INTERNAL_ERROR, null)
            return
        }
        if (!resourcesPrepared && !parseResource(context)) return
        val startTime = if ("local" == timeType) TimeUtils.toUtcMillis(displayStartTime) else displayStartTime
        val notification = MarketingNotification(startTime, messageId, checkCondition)
        manager.handle(context, toBundle(), notification)
    }

    companion object {
        /**
         * The retry tables are read together by index in handleStatusFailure. Retry k waits at
         * least RETRY_DELAYS[k], or the status interval divided by RETRY_COUNTS[k] when that is
         * longer. The wait is capped at MAX_RETRY_DELAY.
         */
        private const val TAG = "h"
        @JvmField
        val RETRY_COUNTS = intArrayOf(6, 3, 2)
        @JvmField
        val MAX_RETRY_DELAY = TimeConstants.ONE_HOUR
        @JvmField
        val RETRY_DELAYS = longArrayOf(TimeConstants.ONE_MINUTE * 5, TimeConstants.ONE_MINUTE * 10, TimeConstants.ONE_MINUTE * 15)
        /**
         * Type "1" builds a NotificationMarketing on any device. Type "2" builds a PopupMessage
         * only when the device lacks the watch feature. Every other combination throws
         * NotSupportedTypeException.
         */
        @JvmStatic
        @Throws(NotSupportedTypeException::class)
        fun create(id: Int, context: Context, marketingId: String?, content: String?, marketingType: String?): MarketingMessage {
            if ("1" == marketingType) {
                return NotificationMarketing(marketingId, content, marketingType, id)
            }
            val platformType = if (context.packageManager.hasSystemFeature(PackageManager.FEATURE_WATCH)) "AndroidWear" else "Android"
            if ("AndroidWear" != platformType && "2" == marketingType) {
                return PopupMessage(marketingId, content, marketingType, id)
            }
            SmpLog.error(TAG, marketingId, "invalid marketingtype : $marketingType")
            throw NotSupportedTypeException()
        }

        @JvmStatic
        fun changeStateToFailed(context: Context?, messageId: String?, event: FeedbackEvent?, detailInfo: String?) {
            if (context == null || TextUtils.isEmpty(messageId) || event == null) return
            val db: MarketingDatabase = MarketingDatabase.open(context) ?: let {
                SmpLog.error(TAG, messageId, "db open fail")
                return
            }
            try {
                if (!db.isMarketingExists(messageId)) return
                val marketingState = db.getMarketingState(messageId)
                if (MarketingState.INCOMP_GET_STATUS_API === marketingState || MarketingState.INCOMP_RESOURCE === marketingState || MarketingState.INCOMP_DISPLAY === marketingState) {
                    db.setMarketingState(messageId, MarketingState.FAILED)
                    FeedbackSender.send(context, messageId, event, detailInfo)
                    AnalyticsLogger.deleteDirectory(FieldElement.getBaseDirectory(context, messageId))
                } else {
                    val name = marketingState?.name ?: ""
                    val message = "Fail to change to [fail] - current state : "
                    val stateName = message + name
                    SmpLog.warn(TAG, messageId, stateName)
                }
            } finally {
                db.close()
            }
        }

        @JvmStatic
        fun changeStateToGone(context: Context?, messageId: String?, isExpired: Boolean) {
            if (context == null) {
                SmpLog.error(TAG, messageId, "Fail to change to [gone] - invalid params")
                return
            }
            val db: MarketingDatabase = MarketingDatabase.open(context) ?: let {
                SmpLog.error(TAG, messageId, "Fail to change to [gone] - db open fail")
                return
            }
            try {
                val marketingState = db.getMarketingState(messageId)
                if (MarketingState.GONE === marketingState) return
                if (MarketingState.DISPLAYED === marketingState) {
                    if (isExpired) {
                        val now = System.currentTimeMillis()
                        synchronized(db) { db.updateCard(now, "mct", messageId) }
                    }
                    db.setMarketingState(messageId, MarketingState.GONE)
                    AnalyticsLogger.deleteDirectory(FieldElement.getBaseDirectory(context, messageId))
                    TaskScheduler.execute(context, MarketingTask(MarketingAction.CLEAR, null, messageId))
                    TaskScheduler.execute(context, MarketingTask(MarketingAction.CHECK_NOTIFICATION_CLEARED, null, messageId))
                } else {
                    SmpLog.warn(TAG, messageId, "Fail to change to [gone] - not displayed/incomp_api")
                }
            } finally {
                db.close()
            }
        }
    }

    /**
     * Client errors (4xx), power saving, data saver and statuses 1004, 1008 and 1011 end the
     * message at once. Other failures retry the download after DefaultTimes.RETRY_DELAY. The fail
     * count is shared with the status check and reset after a successful unzip.
     */
    fun handleDownloadFailure(status: Int, context: Context) {
        if (400 <= status && status < 500) {
            changeStateToFailed(context, messageId, FeedbackEvent.DOWNLOAD_FAIL, "" + status)
            return
        }
        if (DeviceUtils.isPowerSaveMode(context)) {
            changeStateToFailed(context, messageId, FeedbackEvent.POWER_SAVING_MODE, null)
            return
        }
        if (DeviceUtils.isDataSaverOn(context)) {
            changeStateToFailed(context, messageId, FeedbackEvent.DATA_SAVER_MODE, null)
            return
        }
        if (status == 1004 || status == 1008 || status == 1011) {
            changeStateToFailed(context, messageId, FeedbackEvent.DOWNLOAD_FAIL, "C$status")
            return
        }
        val db: MarketingDatabase = MarketingDatabase.open(context) ?: let {
            SmpLog.error(TAG, messageId, "db open fail")
            return
        }
        try {
            // Counts 0 to 4 each retry and are then incremented, so the sixth consecutive failure
            // finds 5 and ends the message. Its detail combines 1009, the status and the network
            // type.
            var failCount = db.getFailCount(messageId)
            if (failCount >= 5) {
                val errorCode = "C1009_" + status + "_" + DeviceUtils.getNetworkType(context)
                changeStateToFailed(context, messageId, FeedbackEvent.DOWNLOAD_FAIL, errorCode)
                return
            }
            db.setFailCount(++failCount, messageId)
        } finally {
            db.close()
        }
        val taskParam = Bundle()
        taskParam.putString("marketing_sub_action", "download_res")
        TaskScheduler.schedule(context, MarketingTask(MarketingAction.BASIC, taskParam, messageId), System.currentTimeMillis() + DefaultTimes.RETRY_DELAY, 0)
    }

    /**
     * Unlike a download failure, a status failure never fails the message, except under power
     * saving or data saver. After a 4xx or after more than 3 counted failures, the message
     * proceeds to display and a GET_MARKETING_STATUS_FAIL feedback is sent. Otherwise the request
     * is retried.
     */
    fun handleStatusFailure(status: Int, context: Context) {
        if (DeviceUtils.isPowerSaveMode(context)) {
            changeStateToFailed(context, messageId, FeedbackEvent.POWER_SAVING_MODE, null)
            return
        }
        if (DeviceUtils.isDataSaverOn(context)) {
            changeStateToFailed(context, messageId, FeedbackEvent.DATA_SAVER_MODE, null)
            return
        }
        val db: MarketingDatabase = MarketingDatabase.open(context) ?: let {
            SmpLog.error(TAG, messageId, "db open fail")
            return
        }
        try {
            var failCount = db.getFailCount(messageId)
            // Status 1002 is not counted, so it never moves the message toward the give-up limit.
            if (status != 1002) {
                db.setFailCount(++failCount, messageId)
            }
            if (400 <= status && status < 500) {
                db.setMarketingState(messageId, MarketingState.INCOMP_DISPLAY)
                db.setFailCount(0, messageId)
                val failReason = FeedbackEvent.GET_MARKETING_STATUS_FAIL
                val detailInfo = "" + status
                FeedbackSender.send(context, messageId, failReason, detailInfo)
                scheduleDisplay(context)
            } else if (failCount > 3) {
                db.setMarketingState(messageId, MarketingState.INCOMP_DISPLAY)
                db.setFailCount(0, messageId)
                val errorCode = "C1009_" + status + "_" + DeviceUtils.getNetworkType(context)
                FeedbackSender.send(context, messageId, FeedbackEvent.GET_MARKETING_STATUS_FAIL, errorCode)
                scheduleDisplay(context)
            } else {
                val now = System.currentTimeMillis()
                val interval = statusCheckHours * TimeConstants.ONE_MINUTE
                // The incremented count picks the delay. Example: statusCheckHours 120 gives a
                // 120-minute interval. Count 1 waits max(5 min, 120/6 = 20 min) = 20 min. Count 2
                // waits max(10, 40) = 40 min. Count 3 waits max(15, 60) = 60 min, which is then
                // capped at MAX_RETRY_DELAY.
                var retryDelay = when (failCount) {
                    0, 1 -> maxOf(RETRY_DELAYS[0], interval / RETRY_COUNTS[0])
                    2 -> maxOf(RETRY_DELAYS[1], interval / RETRY_COUNTS[1])
                    else -> maxOf(RETRY_DELAYS[2], interval / RETRY_COUNTS[2])
                }
                retryDelay = minOf(retryDelay, MAX_RETRY_DELAY)
                val scheduledTime = now + retryDelay
                val taskParam = Bundle()
                taskParam.putString("marketing_sub_action", "get_marketing_status")
                TaskScheduler.schedule(context, MarketingTask(MarketingAction.BASIC, taskParam, messageId), scheduledTime, 0)
            }
        } finally {
            db.close()
        }
    }
}
