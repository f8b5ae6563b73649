/*
 * Answers reminder search requests by combining three sources: candidate reminder uuids chosen by
 * repeat, filter-flag and time-range criteria, a local text match over stored reminder text, and a
 * cursor from a search content provider. getFullSearchedUuidList drives the flow. It first
 * computes candidates with getSearchTargetUuids. For a non-empty keyword it then unions the local
 * and provider matches and narrows the candidates by them. Repeat criteria run as a chain of
 * interval, time-of-day and rule filters, each run once for alarm rows and once for date rows,
 * with every database read supplied by the abstract query methods.
 */
package com.samsung.android.app.reminder.room.dao

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import android.os.CancellationSignal
import android.text.format.DateUtils
import androidx.annotation.VisibleForTesting
import androidx.preference.PreferenceManager
import androidx.room.Dao
import com.samsung.android.app.reminder.base.utils.FeatureUtils
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.model.type.AlarmTime
import com.samsung.android.app.reminder.model.type.AllAlarm
import app.space.sync.NonNullStringPredicate
import com.samsung.android.app.reminder.model.type.Dates
import com.samsung.android.app.reminder.model.type.SearchInput
import app.device.DeviceFeature
import listutils.inCommonWith
import app.log2.Logger2
import app.keyguard.PermissionUtils
import reminder.data.ReminderProvider
import app.calendar.ui.RepeatRules
import app.reminder.pattern.TimeOfDay2
import java.text.Normalizer
import java.util.ArrayList
import java.util.Calendar
import java.util.HashSet
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import java.util.stream.Collectors
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach

/**
 * data access object for query related with search.
 */
@Dao
abstract class SearchDao {
    /**
     * get scs cursor
     */
    @SuppressLint("Recycle")
    fun getScsSearchedCursor(context: Context, searchInput: SearchInput, cancellationSignal: CancellationSignal): Cursor? {
        // Without the permission checked by PermissionUtils, or where isSepLite holds, no provider
        // query is made and the caller gets null, which getFullSearchedUuidList treats as no
        // provider matches.
        if (!PermissionUtils.isGranted(context)) {
            return null
        }
        if (FeatureUtils2.isSepLite(context)) {
            return null
        }
        val keyword = searchInput.keyword
        // On user builds only the keyword length is logged, never its text; every keyword log in
        // this class follows the same rule.
        Logger2.i(TAG, "[getScsSearchedCursor] keyword: " + if (Logger2.isUserBuild()) keyword.length else keyword)
        val queryBundle = Bundle()
        // Time bounds go into the bundle only when both are non-zero; if either is 0 the provider
        // gets no range at all.
        if (searchInput.timeFrom != 0L && searchInput.timeTo != 0L) {
            queryBundle.putLong("startMillis", searchInput.timeFrom)
            queryBundle.putLong("endMillis", searchInput.timeTo)
        }
        // The raw keyword travels as the selection argument, and the limit of Int.MAX_VALUE asks
        // for every match.
        queryBundle.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, searchInput.keyword)
        queryBundle.putInt(ContentResolver.QUERY_ARG_LIMIT, Int.MAX_VALUE)
        queryBundle.putBoolean("synonymSearch", true)
        // Semantic search is turned off when any listed condition holds: a keyword under five
        // characters with no space (unless forceSemanticSearch is set), a failing platform or
        // search version check, an unsupported language on platform 180000 and later, or
        // DeviceFeature being enabled. For example "milk" (4 characters, no space) takes this
        // branch, while "buy milk" does not.
        if ((!searchInput.forceSemanticSearch && searchInput.keyword.length < 5 && !searchInput.keyword.contains(' ')) ||
            !FeatureUtils2.semPlatformAtLeast170500 || !FeatureUtils.isSemanticSearchVersionSupported() ||
            !FeatureUtils.isSupportedSemanticSearch(context) ||
            (FeatureUtils2.semPlatformAtLeast180000 && !FeatureUtils.isSupportedSemanticSearchLanguage(context)) || DeviceFeature.isEnabled()
        ) {
            queryBundle.putBoolean("semantic_search_enable", false)
            queryBundle.putBoolean("query_process_enable", false)
            // Keyword search stays on in this branch except when isChina holds and isPdiOn is
            // false; then the provider receives all three search modes as false.
            if (!FeatureUtils2.isChina() || FeatureUtils.isPdiOn(context)) {
                queryBundle.putBoolean("keyword_search_enable", true)
            } else {
                queryBundle.putBoolean("keyword_search_enable", false)
            }
        } else {
            // Both preferences default to true, so unless they are set to false, semantic search
            // and query processing are requested.
            val isSemanticSearchOn = PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean("preferences_semantic_search", true)

            Logger2.d(TAG, "[getScsSearchedCursor] SemanticSearch: $isSemanticSearchOn")
            queryBundle.putBoolean("semantic_search_enable", isSemanticSearchOn)

            // When skipQueryProcessing is set, the query_process_enable key is left out of the
            // bundle entirely rather than set to false.
            if (!searchInput.skipQueryProcessing) {
                val queryProcessOn: Boolean =
                    PreferenceManager.getDefaultSharedPreferences(context)
                        .getBoolean("preferences_query_processing", true)

                Logger2.d(TAG, "[getScsSearchedCursor] QueryProcessing: $queryProcessOn")
                queryBundle.putBoolean("query_process_enable", queryProcessOn)
            }

            queryBundle.putBoolean("keyword_search_enable", true)
        }

        return try {
            // Below platform 170500 the first attempt already uses aiSearchQueryUri, so the
            // fallback below repeats the same query.
            val contentUri =
                if (FeatureUtils2.semPlatformAtLeast170500) ReminderProvider.suggestionsQueryUri else ReminderProvider.aiSearchQueryUri
            context.contentResolver.query(contentUri, ReminderProvider.searchColumns, queryBundle, cancellationSignal)
        } catch (e: Exception) {
            // Any exception from the first query leads to one retry against aiSearchQueryUri; a
            // second failure is logged and becomes null instead of propagating.
            try {
                val contentUri = ReminderProvider.aiSearchQueryUri
                context.contentResolver.query(contentUri, ReminderProvider.searchColumns, queryBundle, cancellationSignal)
            } catch (e: Exception) {
                Logger2.w(TAG, "[getScsSearchedCursor] query fail $e")
                Logger2.w(TAG, "[getScsSearchedCursor] failed")
                null
            }
        }
    }

    /**
     * Returns the value after the first '=' of the last ';'-separated part that contains param, or
     * an empty string for a null rule or no match. Matching is by substring, so any part whose
     * text includes param counts. Example: "FREQ=WEEKLY;INTERVAL=2;BYDAY=MO,WE" with "BYDAY" gives
     * "MO,WE".
     */
    fun getRruleParam(rrule: String?, param: String): String {
        var jjoin = ""
        rrule?.split(";".toRegex())?.dropLastWhile { it.isEmpty() }?.toTypedArray()?.forEach {
            if (it.contains(param)) {
                val idx = it.indexOf('=')
                if (idx != -1) {
                    jjoin = it.substring(idx + 1)
                }
            }
        }
        return jjoin
    }

    /**
     * Narrows list to uuids whose stored rule matches the FREQ taken from rrule, using the
     * date-side queries when forDates is true and the alarm-side queries otherwise. An empty FREQ
     * is passed to the queries unchanged.
     */
    fun filterByRepeatInterval(list: List<Any>, searchInput: SearchInput, rrule: String?, forDates: Boolean): List<Any> {
        val freq = getRruleParam(rrule, "FREQ")

        val targetUuids: List<Any> = when {
            // A positive repeatInterval adds an interval condition written as the literal text
            // "INTERVAL=n", so 3 becomes "INTERVAL=3"; zero or negative falls back to the
            // FREQ-only queries.
            searchInput.repeatInterval > 0 -> {
                val repeatInterval = "INTERVAL=" + searchInput.repeatInterval
                when {
                    forDates -> getRruleReminderUuid(freq, repeatInterval)
                    else -> getAllReminderUuidAboutRRule(freq, repeatInterval)
                }
            }
            else -> {
                when {
                    forDates -> getUuidsForRRule(freq)
                    else -> getUuidsRRuleEnd(freq)
                }
            }
        }

        // The queried uuids are combined with list through inCommonWith, the same narrowing step
        // used throughout this class.
        return list.inCommonWith(targetUuids)
    }

    /**
     * Turns list into the uuids of alarm rows whose alert time falls on the requested time of day.
     * A value of 0 in any of the three search fields means unset and is kept as 0 rather than
     * converted.
     */
    fun filterByRepeatTime(list: List<Any>, searchInput: SearchInput, forDates: Boolean): List<Any> {
        val repeatTime = when (val time = searchInput.repeatTime) {
            0L -> 0L
            else -> TimeOfDay2.toMillisOfDay(time)
        }
        val repeatStartTime = when (val startTime = searchInput.repeatStartTime) {
            0L -> 0L
            else -> TimeOfDay2.toMillisOfDay(startTime)
        }
        val repeatEndTime = when (val endTime = searchInput.repeatEndTime) {
            0L -> 0L
            else -> TimeOfDay2.toMillisOfDay(endTime)
        }
        val list2 = ArrayList<Any>()

        // An exact time takes priority over a range; with neither set the input list is returned
        // unchanged. When forDates is true and a time or range is set, nothing is added, so the
        // result is empty.
        when {
            repeatTime != 0L -> {
                if (!forDates) {
                    // Each alert time is reduced with toMillisOfDay before comparison, so only the
                    // time of day has to match, not the date.
                    fetchAlarmTimes(list).filter { TimeOfDay2.toMillisOfDay(it.alertTime) == repeatTime }.forEach {
                        list2.add(it.reminderUuid)
                    }
                }
            }
            // The range check is inclusive at both ends: with converted bounds 100 and 200, alerts
            // converting to 100, 150 or 200 are kept and 250 is not. A set end with an unset start
            // (0) matches everything up to the end.
            repeatStartTime >= 0 && repeatEndTime != 0L -> {
                if (!forDates) {
                    fetchAlarmTimes(list).filter {
                        val milliseconds = TimeOfDay2.toMillisOfDay(it.alertTime)
                        repeatStartTime <= milliseconds && milliseconds <= repeatEndTime
                    }.forEach { list2.add(it.reminderUuid) }
                }
            }
            else -> {
                return list
            }
        }

        return list2
    }

    @VisibleForTesting
    fun filterByRepeatRule(list: List<Any>, searchInput: SearchInput, rrule: String?, forDates: Boolean): List<Any> {
        val month = searchInput.repeatMonth
        val dayOfMonth = searchInput.repeatDay
        val weekDays = searchInput.repeatDayOfWeek

        var filteredList = when {
            month != 0 -> {
                val list2 = when {
                    forDates -> filterDatesByMonthDay(list, month, dayOfMonth)
                    else -> filterAlarmsByMonthDay(list, month, dayOfMonth)
                }
                when {
                    weekDays != null -> when {
                        forDates -> filterDatesByWeekDays(list2, weekDays)
                        else -> filterAlarmsByWeekDays(list2, weekDays)
                    }
                    else -> list2
                }
            }
            // Here month is 0, so the month-day filter compares day of month only.
            dayOfMonth != 0 -> {
                when {
                    forDates -> filterDatesByMonthDay(list, month, dayOfMonth)
                    else -> filterAlarmsByMonthDay(list, month, dayOfMonth)
                }
            }
            else -> list
        }

        // week days are only applied when neither month nor day of month is given
        if (month == 0 && dayOfMonth == 0 && weekDays != null) {
            // Outside EveryWeek mode the boolean weekDays array is tested against each row's own
            // time; in EveryWeek mode the BYDAY lists of the rules are compared instead.
            if (searchInput.timeRepeat != "EveryWeek") {
                filteredList = when {
                    forDates -> filterDatesByWeekDays(list, weekDays)
                    else -> filterAlarmsByWeekDays(list, weekDays)
                }
            } else {
                // BYDAY is read from the rule built from the search input, not from the rows.
                val weekDaysParam = getRruleParam(rrule, "BYDAY")

                filteredList = when {
                    forDates -> {
                        val datesList = fetchDates(list)
                        val dateUuids = ArrayList<Any>()
                        // Each token of the search BYDAY is looked for by substring in the row's
                        // BYDAY. Example: search "MO,WE" and row "WE,FR": "MO" misses, "WE" hits,
                        // the uuid is added and break stops a second add for the same row. An
                        // empty search BYDAY leaves no tokens after dropLastWhile, so no row is
                        // added.
                        val weekDayValues = weekDaysParam.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        datesList.forEach { dates ->
                            for (weekDay in weekDayValues) {
                                val dWeekDaysParam = getRruleParam(dates.rrule, "BYDAY")
                                if (dWeekDaysParam.contains(weekDay)) {
                                    dateUuids.add(dates.reminderUuid)
                                    break
                                }
                            }
                        }

                        dateUuids
                    }
                    else -> {
                        val alarmList = fetchAlarmTimes(list)
                        val alarmUuids = ArrayList<Any>()
                        // Same token matching as the dates branch, applied to alarm rule strings.
                        val weekDayValues = weekDaysParam.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        alarmList.forEach { alarm ->
                            for (weekDay in weekDayValues) {
                                val alarmWeekDaysParam = getRruleParam(alarm.rrule, "BYDAY")
                                if (alarmWeekDaysParam.contains(weekDay)) {
                                    alarmUuids.add(alarm.reminderUuid)
                                    break
                                }
                            }
                        }

                        alarmUuids
                    }
                }
            }
        }

        return filteredList
    }

    @VisibleForTesting
    fun filterDatesByMonthDay(list: List<Any>, month: Int, dayOfMonth: Int): ArrayList<Any> {
        val list2 = ArrayList<Any>()
        val datesList = fetchDates(list)
        datesList.forEach {
            // A new UTC calendar is made for each row; the alarm variant below uses the default
            // time zone, so one instant can fall on different days in the two filters.
            val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))

            calendar.timeInMillis = it.nextStartTime
            when {
                month != 0 -> when {
                    dayOfMonth != 0 -> {
                        if (month == calendar.get(Calendar.MONTH) + 1 &&
                            dayOfMonth == calendar.get(Calendar.DAY_OF_MONTH)
                        ) {
                            list2.add(it.reminderUuid)
                        }
                    }
                    month == calendar.get(Calendar.MONTH) + 1 -> list2.add(it.reminderUuid)
                }
                dayOfMonth == calendar.get(Calendar.DAY_OF_MONTH) -> list2.add(it.reminderUuid)
            }
        }

        return list2
    }

    @VisibleForTesting
    fun filterAlarmsByMonthDay(list: List<Any>, month: Int, dayOfMonth: Int): ArrayList<Any> {
        val list2 = ArrayList<Any>()
        val alarmList = fetchAlarmTimes(list)
        alarmList.forEach {
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = it.alertTime
            when {
                month != 0 -> when {
                    dayOfMonth != 0 -> {
                        if (month == calendar.get(Calendar.MONTH) + 1 && dayOfMonth == calendar.get(Calendar.DAY_OF_MONTH)) {
                            list2.add(it.reminderUuid)
                        }
                    }
                    month == calendar.get(Calendar.MONTH) + 1 -> list2.add(it.reminderUuid)
                }
                dayOfMonth == calendar.get(Calendar.DAY_OF_MONTH) -> list2.add(it.reminderUuid)
            }
        }

        return list2
    }

    @VisibleForTesting
    fun filterDatesByWeekDays(list: List<Any>, weekDays: BooleanArray): ArrayList<Any> {
        val list2 = ArrayList<Any>()
        val datesList = fetchDates(list)
        datesList.forEach {
            val dateWeekDays = Calendar.getInstance()
            dateWeekDays.timeInMillis = it.nextStartTime
            if (weekDays[dateWeekDays.get(Calendar.DAY_OF_WEEK) - 1]) {
                list2.add(it.reminderUuid)
            }
        }

        return list2
    }

    @VisibleForTesting
    fun filterAlarmsByWeekDays(list: List<Any>, weekDays: BooleanArray): ArrayList<Any> {
        val list2 = ArrayList<Any>()
        val alarmList = fetchAlarmTimes(list)
        alarmList.forEach {
            val dateWeekDays = Calendar.getInstance()
            dateWeekDays.timeInMillis = it.alertTime
            if (weekDays[dateWeekDays.get(Calendar.DAY_OF_WEEK) - 1]) {
                list2.add(it.reminderUuid)
            }
        }

        return list2
    }

    /**
     * Returns candidate uuids from getSearchTargetUuids, narrowed by keyword matches when a
     * keyword is given. It blocks the calling thread for the local search and runs the provider
     * query synchronously.
     */
    fun getFullSearchedUuidList(context: Context?, searchInput: SearchInput): List<Any> {
        Logger2.i(TAG, "getFullSearchedUuidList")
        // A null context gives an empty result before any query runs.
        context ?: return emptyList()

        val isRepeatSearch = "repeat" == searchInput.searchType
        when {
            // With no keyword, no time range, filter flags of 0 and no repeat search there is
            // nothing to narrow by, so an empty list is returned rather than every reminder.
            searchInput.keyword.isEmpty() && !searchInput.isTimeSet() && searchInput.filterType == 0 && !isRepeatSearch -> {
                Logger2.w(TAG, "[getSearchedUuidList] empty keyword & searchTime & filter")
                return emptyList()
            }
            else -> {
                val searchTargetUuids = getSearchTargetUuids(searchInput)
                Logger2.i(TAG, "[getFullSearchedUuidList] searchTargetUuids: ${searchTargetUuids.size}")
                if (searchInput.keyword.isNotEmpty()) {
                    // runBlocking lets this plain function call the suspending local search and
                    // wait for its list.
                    val fullUuidList = runBlocking {
                        getLocalSearchedUuidList(context, searchInput)
                    }
                    val scsUuidList = ArrayList<String>()

                    // getScsSearchedCursor checks the same permission again and can still return
                    // null, for example when isSepLite holds; a null cursor skips the loop.
                    if (PermissionUtils.isGranted(context)) {
                        val keyword = searchInput.keyword
                        Logger2.i(TAG, "getScsSearchedUuidList keyword: " + if (Logger2.isUserBuild()) keyword.length else keyword)

                        try {
                            // use closes the cursor even if reading throws; rows without a uuid
                            // column are skipped, and any exception is only logged so local
                            // matches still count.
                            getScsSearchedCursor(context, searchInput, CancellationSignal())?.use {
                                while (it.moveToNext()) {
                                    val index = it.getColumnIndex("uuid")
                                    if (index >= 0) {
                                        scsUuidList.add(it.getString(index))
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Logger2.w(TAG, "[getScsSearchedUuidList] query fail e: $e")
                        }

                        Logger2.i(
                                TAG,
                                "getScsSearchedUuidList keyword: ${if (Logger2.isUserBuild()) keyword.length else keyword}" +
                                    ", result.size: ${scsUuidList.size}"
                        )
                    }
                    // union yields a set, so a uuid found by both searches appears once, with
                    // provider matches first.
                    val mergedUuidList = scsUuidList union fullUuidList

                    // Keyword matches only narrow the candidates; a keyword hit outside
                    // searchTargetUuids is dropped.
                    return searchTargetUuids.inCommonWith(mergedUuidList)
                }

                return searchTargetUuids
            }
        }
    }

    /**
     * Matches the keyword against stored reminder text on the device. A uuid-to-value map is first
     * built from alarm rows and date rows, then handed to ReminderTextMatcher along with a space
     * regex and the keyword tokens. Rows for which the matcher yields no non-null string are
     * dropped.
     */
    suspend fun getLocalSearchedUuidList(context: Context, searchInput: SearchInput): List<Any> {
        val keyword = searchInput.keyword
        Logger2.i(TAG, "getLocalSearchedUuidList keyword: " + if (Logger2.isUserBuild()) keyword.length else keyword)

        val allAlarmList = getAllAlarmsTransaction()
        // A ConcurrentHashMap is needed because the map is later read from the parallel stream's
        // threads.
        val allAlarmMap = ConcurrentHashMap<String, Any>()
        // Alarm values go in first and collectDates writes afterwards, so for a uuid present in
        // both, the date row's value replaces the alarm value.
        allAlarmList.asFlow().onEach { collectAllAlarms(it, allAlarmMap, context) }.collect()

        val datesList = getDatesNonTransaction()
        datesList.asFlow().onEach { collectDates(it, allAlarmMap, context) }.collect()

        // Throws CancellationException if the coroutine was cancelled while the map was built,
        // before the text search starts.
        coroutineContext.ensureActive()

        // NFKC folds compatibility forms, for example full-width letters into their ASCII forms,
        // before splitting on single spaces. Only trailing empty tokens are dropped, so two spaces
        // in a row leave an empty token in the middle.
        val normalizedKeyword = Normalizer.normalize(keyword, Normalizer.Form.NFKC)
        val keywords = normalizedKeyword.split(" ".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        val regex = Regex(" ")

        val storedReminders = searchTextTransaction(searchInput.searchCompleteReminder)
        val searchList = storedReminders.parallelStream()
            .map(ReminderTextMatcher(allAlarmMap, regex, keywords))
            .filter(NonNullStringPredicate())
            .collect(Collectors.toList())

        Logger2.i(
                TAG,
                "getLocalSearchedUuidList keyword: ${if (Logger2.isUserBuild()) normalizedKeyword.length else normalizedKeyword}" +
                    ", result.size: ${searchList.size}"
        )

        // Unchecked cast of the collected list; its elements are the matcher results that passed
        // NonNullStringPredicate.
        return searchList as List<Any>
    }

    /**
     * Stores alarm.date under alarm.uuid unless isDateSkipped is 1 through 5 or 7 through 14; 0, 6
     * and values outside 1..14 are stored.
     */
    private fun collectAllAlarms(alarm: AllAlarm, allAlarmMap: ConcurrentHashMap<String, Any>, context: Context) {
        val isDateSkipped = alarm.isDateSkipped
        if (isDateSkipped == 1 || isDateSkipped == 2 || isDateSkipped == 3 || isDateSkipped == 4 ||
            isDateSkipped == 5 || isDateSkipped == 7 || isDateSkipped == 8 || isDateSkipped == 9 ||
            isDateSkipped == 10 || isDateSkipped == 11 || isDateSkipped == 12 || isDateSkipped == 13 ||
            isDateSkipped == 14
        ) {
            return
        }

        allAlarmMap[alarm.uuid] = alarm.date
    }

    /**
     * Stores the next start time as text with a leading space, replacing any alarm entry already
     * held for the same uuid.
     */
    private fun collectDates(allDat: Dates, map: ConcurrentHashMap<String, Any>, context: Context) {
        map[allDat.reminderUuid] = " ${allDat.nextStartTime}"
    }

    /**
     * Builds the candidate uuid list in three steps: a repeat or filter-flag selection, an
     * optional time-range narrowing, and removal of excluded uuids. The repeat path runs interval,
     * time-of-day and rule filters in turn, each on alarm rules and date data separately. It stops
     * early with an empty list when both sides come out empty.
     */
    fun getSearchTargetUuids(searchInput: SearchInput): ArrayList<Any>
    {
        val isRepeatSearch = "repeat" == searchInput.searchType
        val list: List<Any> = when {

            isRepeatSearch -> {
                // repeat
                val timeRepeat = searchInput.timeRepeat
                when {
                    "Never" == timeRepeat -> {
                        // Time - Once
                        getOnceUuidsTransaction()
                    }
                    else -> {
                        // Time - Repeat
                        val rrules = getRRules()
                        // rrules feeds the alarm side of the repeat chain and this list feeds the
                        // date side (forDates true).
                        val qOrSer = getQueryOrSerializeData()

                        when {
                            (rrules.isNotEmpty() || qOrSer.isNotEmpty()) -> {
                                val repeatData = searchInput.buildRepeatData()
                                val cal = Calendar.getInstance()
                                // The search's repeat fields become one rule string whose FREQ and
                                // BYDAY drive the filters below.
                                val defaultRRule = RepeatRules.buildRRule(repeatData, cal, false)

                                val alarmRRules = filterByRepeatInterval(rrules, searchInput, defaultRRule, false)
                                val datesRRules = filterByRepeatInterval(qOrSer, searchInput, defaultRRule, true)

                                when {
                                    (alarmRRules.isNotEmpty() || datesRRules.isNotEmpty()) -> {
                                        val alarmUuids = filterByRepeatTime(alarmRRules, searchInput, false)
                                        val datesUuids = filterByRepeatTime(datesRRules, searchInput, true)

                                        when {
                                            (alarmUuids.isNotEmpty() || datesUuids.isNotEmpty()) -> {
                                                // The two sides are appended without removing
                                                // duplicates.
                                                val alarmList = filterByRepeatRule(alarmUuids, searchInput, defaultRRule, false)
                                                val datesList = filterByRepeatRule(datesUuids, searchInput, defaultRRule, true)

                                                val resultList = ArrayList<Any>()
                                                resultList.addAll(alarmList)
                                                resultList.addAll(datesList)

                                                resultList
                                            }
                                            else -> alarmUuids
                                        }
                                    }
                                    else -> alarmRRules
                                }
                            }
                            else -> rrules
                        }
                    }
                }
            }
            else -> {
                // normal
                var uuids: List<Any> = getAllReminderUuids()
                // filterType is a bit set: each of bits 8, 1, 2 and 4 that is set narrows uuids by
                // one more query, so several flags combine as an AND. Example: 9 (8 + 1) keeps
                // uuids returned by both getCompletedUuidsTransaction and
                // getContentsUuidsTransaction.
                val filterType = searchInput.filterType
                when {
                    // Parses as 8 == (filterType and 8), because the infix and binds tighter than
                    // ==.
                    8 == filterType and 8 -> {
                        val completedUuids = getCompletedUuidsTransaction()
                        uuids = uuids.inCommonWith(completedUuids)
                    }
                }
                when {
                    1 == filterType and 1 -> {
                        val contentsNotes = getContentsUuidsTransaction()
                        uuids = uuids.inCommonWith(contentsNotes)
                    }
                }
                when {
                    2 == filterType and 2 -> {
                        val bodyFile = getAttachedFileUuids()
                        uuids = uuids.inCommonWith(bodyFile)
                    }
                }
                when {
                    4 == filterType and 4 -> {
                        val scsCard = getScsCardTransaction()
                        uuids = uuids.inCommonWith(scsCard)
                    }
                }
                uuids
            }
        }

        val list2 = when {
            // A time range narrows the list to events inside it: ranged and once alarms use the
            // raw bounds, while all-day events use bounds shifted by the default zone's offset.
            searchInput.isTimeSet() -> {
                val inputFrom = searchInput.timeFrom
                val inputTo = searchInput.timeTo

                // add time zone offset
                val cal = Calendar.getInstance()
                // The offset is taken for the current moment, not for the searched range. Example:
                // at UTC+9 it is 32,400,000 ms, added to both bounds.
                val offset = cal.timeZone.getOffset(cal.timeInMillis).toLong()
                val alarmFrom = searchInput.timeFrom + offset
                val alarmTo = searchInput.timeTo + offset

                val fromToAlarms = getAlarmEventRange(inputFrom, inputTo)
                val onceAlarms = getOnceAlarmEventRange(inputFrom, inputTo)
                // All-day events are skipped when from equals to; getLargeAllDayEvent takes the
                // end first, then the start.
                val allDay: List<Any> =
                        when {
                            // end bound widened by one second
                            (inputFrom != inputTo) -> getLargeAllDayEvent(alarmTo + DateUtils.SECOND_IN_MILLIS, alarmFrom)
                            else -> emptyList()
                        }
                val dateSize = fromToAlarms.size
                val onceSize = onceAlarms.size
                val allDaySize = allDay.size
                Logger2.i(
                        TAG,
                        "Search time: $dateSize, $onceSize ($inputFrom" +
                            " ~ $inputTo), allDay: $allDaySize ($alarmFrom ~ $alarmTo)"
                )
                // The HashSet merges the three results, so a uuid found by several queries counts
                // once.
                val newAlarmUuidList = HashSet<Any>()
                newAlarmUuidList.addAll(fromToAlarms)
                newAlarmUuidList.addAll(onceAlarms)
                newAlarmUuidList.addAll(allDay)

                list.inCommonWith(newAlarmUuidList.toList())
            }

            else -> list
        }

        val excludedUuids = when {
            // Complete-reminder search uses its own exclusion list; either list becomes a hash set
            // for constant-time lookups.
            !searchInput.searchCompleteReminder -> getExcludedUuids().toHashSet()
            else -> getExcludedUuidsForCompleteSearch().toHashSet()
        }

        // Every element reaching this point must be a String, since each is cast before the
        // lookup.
        return list2.filterTo(ArrayList<Any>()) { !excludedUuids.contains(it as String) }
    }

    abstract fun queryAlarmsByEndTime(from: Long, to: Long): List<Any>

    abstract fun queryAlarmsByStartTime(from: Long, to: Long): List<Any>

    /**
     * Resolves uuids into date rows; every date-side filter above reads its rows through this.
     */
    abstract fun fetchDates(list: List<Any>): List<Dates>

    /**
     * Resolves uuids into alarm rows carrying alertTime, rrule and reminderUuid for the alarm-side
     * filters.
     */
    abstract fun fetchAlarmTimes(list: List<Any>): List<AlarmTime>

    abstract fun getRruleReminderUuid(freq: String, interval: String): List<String>

    abstract fun getAllReminderUuidAboutRRule(freq: String, interval: String): List<String>

    abstract fun getUuidsForRRule(freq: String): List<String>

    abstract fun getUuidsRRuleEnd(freq: String): List<String>

    abstract fun getAllAlarmsTransaction(): List<AllAlarm>

    abstract fun getDatesNonTransaction(): List<Dates>

    abstract fun searchTextTransaction(searchCompleteReminder: Boolean): List<Any>

    abstract fun getOnceUuidsTransaction(): List<String>

    abstract fun getRRules(): List<String>

    abstract fun getQueryOrSerializeData(): List<String>

    abstract fun getAllReminderUuids(): List<String>

    abstract fun getCompletedUuidsTransaction(): List<String>

    abstract fun getContentsUuidsTransaction(): List<String>

    abstract fun getAttachedFileUuids(): List<String>

    abstract fun getScsCardTransaction(): List<String>

    abstract fun getAlarmEventRange(from: Long, to: Long): List<String>

    abstract fun getOnceAlarmEventRange(from: Long, to: Long): List<String>

    abstract fun getLargeAllDayEvent(end: Long, start: Long): List<String>

    abstract fun getExcludedUuids(): List<String>

    abstract fun getExcludedUuidsForCompleteSearch(): List<String>

    companion object {
        private const val TAG = "SearchDao"
    }
}
