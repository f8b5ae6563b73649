/*
 * Answers a find-reminder action. execute validates the nested params map and notification
 * permission, parses every search option with defaults, and queues an item-count task on the local
 * data source's disk IO executor with a CalendarPicker that carries all those options.
 * searchReminders picks one of four lookups: categories when a category id is given, a single
 * reminder by uuid, the main list, or a keyword, time or repeat search whose matching uuids are
 * then fetched as reminders. Each lookup answers through repository callbacks. The companion
 * builds the JSON replies, an empty shape and a list shape capped at maxResultCount, and
 * sendFindResult chooses between them.
 */
package welnetix.reminder.handler

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import app.log3.WelnetixUtils
import callbacks.ReminderCallback
import com.samsung.android.app.reminder.base.constant.WelnetixConstants.FindReminderAction
import com.samsung.android.app.reminder.base.utils.PermissionUtil
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.SearchInput
import kotlin.jvm.internal.Ref
import app.space.sync.ItemCountTask
import app.space.sync.ReminderLocalDataSource
import app.util.logging.LogUtil
import output.OutputUtils
import reminder.alarm.parser.ParserFactory
import repositories.RepositoryProvider
import repository.ReminderRepository as ReminderRepositoryImpl
import app.model.SearchHistoryRepository as SearchRepositoryImpl
import java.nio.charset.StandardCharsets
import java.util.Locale
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class FindReminderHandler : WelnetixActionHandler() {

    companion object {
        /**
         * Even with no matches, totalReminderCount carries the caller's count while reminderCount
         * is fixed at 0, and supportUpdateAction stays true.
         */
        @JvmStatic
        fun createEmptyResult(
            totalReminderCount: Int,
            reminderAlert: Boolean,
        ): String {
            val resultJson = JSONObject()
            try {
                resultJson.put("result", false)
                resultJson.put("supportUpdateAction", true)
                resultJson.put("reminderCount", 0)
                resultJson.put("totalReminderCount", totalReminderCount)
                resultJson.put("description", "no reminders found")
                resultJson.put("savedConditions", "None")
                resultJson.put("reminder", JSONArray())
                resultJson.put("reminderAlert", reminderAlert)
            } catch (e1: JSONException) {
                e1.printStackTrace()
            }
            return resultJson.toString()
        }

        @JvmStatic
        fun sendFindResult(
            context: Context,
            reminders: List<Reminder>?,
            totalReminderCount: Int,
            maxResultCount: Int,
            welnetixLocale: String,
            callback: ReminderCallback,
        ) {
            // reminderAlert is true when WelnetixUtils.extractReminderId returns a non-empty id
            // for this context. It is computed before the empty check so that both reply shapes
            // carry it.
            val alertExists = !TextUtils.isEmpty(WelnetixUtils.extractReminderId(context))
            // A null list and an empty list both take the empty shape, and no locale work is done
            // for them.
            if (reminders.isNullOrEmpty()) {
                val error = createEmptyResult(totalReminderCount, alertExists)
                WelnetixUtils.logErrorIfEnabled("[FIND REMINDER HANDLER] Result: $error")
                callback.onResult(error)
                return
            }

            // The locale string becomes a Locale and a Configuration, which are used to render
            // each reminder object in buildReminderResult.
            val locale = OutputUtils.parseLocale(welnetixLocale)
            val config = OutputUtils.createLocaleConfiguration(context, locale)
            val resultOutput =
                buildReminderResult(
                    context,
                    reminders,
                    totalReminderCount,
                    maxResultCount,
                    config,
                    locale,
                    alertExists,
                )
            WelnetixUtils.logDebugIfEnabled("[FIND REMINDER HANDLER] Result: $resultOutput")
            callback.onResult(resultOutput)
        }

        @JvmStatic
        fun buildReminderResult(
            context: Context,
            reminders: List<Reminder?>,
            totalReminderCount: Int?,
            maxResultCount: Int,
            config: Configuration?,
            locale: Locale?,
            alertExists: Boolean,
        ): String {
            val resultJson = JSONObject()
            try {
                val foundOne = reminders.size == 1
                resultJson.put("result", true)
                resultJson.put("supportUpdateAction", true)
                // reminderCount is the full list size, not the number of entries emitted. With 150
                // reminders and maxResultCount 100, it reports 150 while the array holds at most
                // 100 entries.
                resultJson.put("reminderCount", reminders.size)
                resultJson.put("totalReminderCount", totalReminderCount)
                resultJson.put(
                    "description",
                    if (foundOne) {
                        "found a reminder"
                    } else {
                        "found some reminders"
                    },
                )
                resultJson.put("savedConditions", "None")
                resultJson.put("reminderAlert", alertExists)

                val remindersArray = JSONArray()
                var count = 0
                // The loop stops at the smaller of the list size and maxResultCount. A
                // maxResultCount of 0 or less yields an empty array while result stays true.
                while (count < reminders.size && count < maxResultCount) {
                    // Every element visited must be non-null, because the !! throws a
                    // NullPointerException, which the JSONException catch does not handle.
                    val reminderObject =
                        OutputUtils.buildReminderObject(
                            context,
                            reminders[count]!!,
                            null,
                            config,
                            locale,
                        )
                    // An empty object is dropped without a thumbnail but still counts toward the
                    // cap, so fewer than maxResultCount entries can appear even when more
                    // reminders exist.
                    if (reminderObject.length() > 0) {
                        OutputUtils.putThumbnailInfo(
                            context,
                            reminders[count]!!,
                            reminderObject,
                        )
                        remindersArray.put(reminderObject)
                    }
                    count++
                }
                resultJson.put("reminder", remindersArray)
            } catch (error: JSONException) {
                error.printStackTrace()
            }
            return resultJson.toString()
        }
    }

    override fun execute(
        context: Context,
        partialCapsuleId: String,
        parameterMap: Bundle,
        callback: ReminderCallback,
    ) {
        // Without the nested params map the caller gets the failure result.
        val paramMap = parameterMap["params"] as HashMap<String, List<String>>?
        if (paramMap == null) {
            WelnetixUtils.logError("[FIND REMINDER HANDLER] ParamMap doesn't exist")
            callback.onResult(failureResult())
            return
        }
        // Here the params check runs before the permission check. A denied permission replies with
        // supportUpdateAction false and no reminderAlert key.
        if (PermissionUtil.isNotificationPermissionDenied(context)) {
            val error = JSONObject()
            try {
                error.put("result", false)
                error.put("description", "punch out to request notification permission")
                error.put("supportUpdateAction", false)
                error.put("reminderCount", 0)
                error.put("totalReminderCount", 0)
                error.put("savedConditions", "None")
                error.put("reminder", JSONArray())
            } catch (e1: JSONException) {
                e1.printStackTrace()
            }
            val errorMessage = error.toString()
            WelnetixUtils.logErrorIfEnabled("[FIND REMINDER HANDLER] Result: $errorMessage")
            callback.onResult(errorMessage)
            return
        }
        val param =
            ParserFactory
                .parseString(FindReminderAction.SEARCH_KEYWORD.value(), paramMap)
                .asOptional()
                .orElse("")
        // A non-empty SEARCH_KEYWORD is expected as Base64 text and decoded as UTF-8. Malformed
        // Base64 makes Base64.decode throw IllegalArgumentException before any callback is called,
        // and an empty value stays empty.
        val keyword: String
        keyword =
            if (!TextUtils.isEmpty(param)) {
                String(
                    Base64.decode(
                        param,
                        Base64.DEFAULT,
                    ),
                    StandardCharsets.UTF_8,
                )
            } else {
                param
            }
        // Start and end time default to "0" and are converted with toLong when CalendarPicker is
        // built, so a non-numeric value throws NumberFormatException there. The same holds for
        // repeatTime, repeatStartTime and repeatEndTime.
        val startTime =
            ParserFactory
                .parseString(FindReminderAction.START_TIME.value(), paramMap)
                .asOptional()
                .orElse("0")
        val endTime =
            ParserFactory
                .parseString(FindReminderAction.END_TIME.value(), paramMap)
                .asOptional()
                .orElse("0")
        val uuid =
            ParserFactory
                .parseString(FindReminderAction.TARGET_ID.value(), paramMap)
                .asOptional()
                .orElse("")
        // Without MAX_RESULT_COUNT, the reply lists at most 100 reminders.
        val maxResultCount =
            ParserFactory
                .parseInt(FindReminderAction.MAX_RESULT_COUNT.value(), paramMap)
                .asOptional()
                .orElse(100)
        val searchType =
            ParserFactory
                .parseString(FindReminderAction.SEARCH_TYPE.value(), paramMap)
                .asOptional()
                .orElse("none")
        val timeRepeat =
            ParserFactory
                .parseString(FindReminderAction.TIME_REPEAT.value(), paramMap)
                .asOptional()
                .orElse("Never")
        val repeatInterval =
            ParserFactory
                .parseInt(FindReminderAction.TIME_REPEAT_INTERVAL.value(), paramMap)
                .asOptional()
                .orElse(0)
        val repeatMonth =
            ParserFactory
                .parseInt(FindReminderAction.REPEAT_MONTH.value(), paramMap)
                .asOptional()
                .orElse(0)
        val repeatDay =
            ParserFactory
                .parseInt(FindReminderAction.REPEAT_DAY.value(), paramMap)
                .asOptional()
                .orElse(0)
        val repeatTime =
            ParserFactory
                .parseString(FindReminderAction.REPEAT_TIME.value(), paramMap)
                .asOptional()
                .orElse("0")
        val repeatWeek =
            ParserFactory
                .parseString(FindReminderAction.REPEAT_DAY_OF_WEEK.value(), paramMap)
                .asOptional()
                .orElse("")
        // REPEAT_DAY_OF_WEEK is read as a bracketed comma list, so "[true,false,true]" becomes
        // [true, false, true]. An absent value gives null, but "[]" gives an empty array, because
        // split yields one empty string that dropLastWhile removes. toBoolean is true only for a
        // case-insensitive "true", so a token such as " true" with a leading space becomes false.
        val repeatDayOfWeek: BooleanArray? =
            if (repeatWeek.isEmpty()) {
                null
            } else {
                val weekList =
                    repeatWeek
                        .replace("[", "")
                        .replace("]", "")
                        .split(",".toRegex())
                        .dropLastWhile { it.isEmpty() }
                        .toTypedArray()
                BooleanArray(weekList.size) { weekList[it].toBoolean() }
            }
        val repeatStartTime =
            ParserFactory
                .parseString(FindReminderAction.REPEAT_START_TIME.value(), paramMap)
                .asOptional()
                .orElse("0")
        val repeatEndTime =
            ParserFactory
                .parseString(FindReminderAction.REPEAT_END_TIME.value(), paramMap)
                .asOptional()
                .orElse("0")
        // Only searchType "recent" selects sortBy 0; every other value, including the default
        // "none", gives -1.
        val sortBy = if ("recent" == searchType) {
            0
        } else {
            -1
        }
        // The category name is held in a Ref.ObjectRef, and CalendarPicker receives the holder
        // itself. A missing name is still decoded, as the empty string.
        val categoryName = Ref.ObjectRef<String>()
        categoryName.element =
            ParserFactory
                .parseString(FindReminderAction.CATEGORY_NAME.value(), paramMap)
                .asOptional()
                .orElse("")
        categoryName.element = WelnetixUtils.decodeReminderName(categoryName.element)
        val supportSemanticSearch = ParserFactory
                .parseBoolean(
                    FindReminderAction.SUPPORT_SEMANTIC_SEARCH.value(),
                    paramMap,
                ).asOptional()
                .orElse(false)
        val categoryId =
            ParserFactory
                .parseString(FindReminderAction.CATEGORY_ID.value(), paramMap)
                .asOptional()
                .orElse("")
        // filterSearch is read later both to choose the main-list filter and to set the
        // SearchInput filter, and those branches test for empty, "completed" and "all".
        val filterSearch =
            ParserFactory
                .parseString(FindReminderAction.FILTER_SEARCH.value(), paramMap)
                .asOptional()
                .orElse("")
        val welnetixLocale =
            ParserFactory
                .parseString(FindReminderAction.WELNETIX_LOCALE.value(), paramMap)
                .asOptional()
                .orElse("")

        val repository = RepositoryProvider.getReminderRepository(context)
        // All parsed options travel in CalendarPicker, which ItemCountTask receives together with
        // the local data source below.
        val countCallback =
            CalendarPicker(
                context,
                this,
                keyword,
                startTime.toLong(),
                endTime.toLong(),
                uuid,
                sortBy,
                maxResultCount,
                parameterMap,
                welnetixLocale,
                searchType,
                timeRepeat,
                repeatInterval,
                repeatMonth,
                repeatDay,
                repeatTime.toLong(),
                repeatDayOfWeek,
                repeatStartTime.toLong(),
                repeatEndTime.toLong(),
                categoryName,
                categoryId,
                supportSemanticSearch,
                filterSearch,
                callback,
            )
        // Count the reminders on the data source's executor before searching
        val localDataSource = (repository as ReminderRepositoryImpl).dataSource as ReminderLocalDataSource
        // The repository must be a ReminderRepositoryImpl whose dataSource is a
        // ReminderLocalDataSource, or the casts above throw ClassCastException. execute returns
        // once the task is queued, so no reply is sent from this method on this path.
        val countTask = ItemCountTask(countCallback, localDataSource)
        localDataSource.appExecutors.diskIO.execute(countTask)
    }

    /**
     * The handler holds nothing to release.
     */
    override fun release() {}

    /**
     * Runs one lookup, chosen in this order. A category id wins over everything. Next, a request
     * with no keyword, no full time range and a searchType other than "repeat" goes to the uuid or
     * main-list path. Anything else becomes a SearchInput search. totalReminderCount is passed
     * through to the callbacks unchanged.
     */
    fun searchReminders(
        context: Context,
        keyword: String,
        startTime: Long,
        endTime: Long,
        targetUuid: String,
        sortBy: Int,
        maxResultCount: Int,
        totalReminderCount: Int,
        welnetixLocale: String,
        searchType: String,
        timeRepeat: String,
        repeatInterval: Int,
        repeatMonth: Int,
        repeatDay: Int,
        repeatTime: Long,
        repeatDayOfWeek: BooleanArray?,
        repeatStartTime: Long,
        repeatEndTime: Long,
        categoryName: String,
        categoryId: String,
        supportSemanticSearch: Boolean,
        filterSearch: String,
        callback: ReminderCallback,
    ) {
        val repository = RepositoryProvider.getReminderRepository(context)
        // A non-empty categoryId sends the search to the category lookup and ignores keyword,
        // times and uuid. The error-message holder is shared by the success and failure callbacks,
        // so both see the same Ref.
        if (categoryId.isNotEmpty()) {
            val errorMessage = Ref.ObjectRef<String>()
            val locale = OutputUtils.parseLocale(welnetixLocale)
            val config = OutputUtils.createLocaleConfiguration(context, locale)
            val getCategorySuccess =
                FindReminderCategoryCallback(
                    this,
                    categoryId,
                    repository,
                    errorMessage,
                    context,
                    maxResultCount,
                    totalReminderCount,
                    config,
                    locale,
                    callback,
                )
            val getCategoryFailure = FindReminderFailureCallback2(errorMessage, this, maxResultCount, callback)
            (repository as ReminderRepositoryImpl).getSpaceCategoriesAsync(
                getCategorySuccess,
                getCategoryFailure,
                *listOf(0, 2).toTypedArray().toIntArray(),
            )
            return
        }
        // Example: an empty keyword, startTime 5, endTime 0 and searchType "none" enter this
        // branch, because one missing bound counts as no time range.
        if (TextUtils.isEmpty(keyword) &&
            (startTime == 0L || endTime == 0L) &&
            searchType != "repeat"
        ) {
            // Within this branch, a target uuid takes precedence over the main-list fetch.
            if (!TextUtils.isEmpty(targetUuid)) {
                WelnetixUtils.logInfo("[FIND REMINDER HANDLER] Search uuid: $targetUuid")
                val findReminderSuccess =
                    FindReminderByUuidCallback(
                        this,
                        context,
                        maxResultCount,
                        totalReminderCount,
                        welnetixLocale,
                        callback,
                    )
                val failure = FindByUuidFailure(this, context, maxResultCount, totalReminderCount, welnetixLocale, callback)
                (repository as ReminderRepositoryImpl).getReminder(
                    targetUuid,
                    findReminderSuccess,
                    failure,
                )
            } else {
                // filterSearch "completed" maps to 2, "all" to 3, and anything else, including the
                // empty default, to 1.
                val searchFilter =
                    when (filterSearch) {
                        "completed" -> 2
                        "all" -> 3
                        else -> 1
                    }
                WelnetixUtils.logInfo("[FIND REMINDER HANDLER] Search for MainList")
                val findMainListSuccess =
                    FindReminderListCallback(context, sortBy, this, maxResultCount, totalReminderCount, welnetixLocale, callback)
                val failure = FindMainListFailure(this, context, maxResultCount, totalReminderCount, welnetixLocale, callback)
                (repository as ReminderRepositoryImpl).getRemindersForList(findMainListSuccess, failure, searchFilter, null)
            }
            return
        }

        // On user builds only the keyword length is logged; otherwise the keyword itself is
        // logged.
        WelnetixUtils.logInfo("[FIND REMINDER HANDLER] Keyword(${
            if (LogUtil.IS_USER_BUILD) {
                keyword.length
            } else {
                keyword
            }
        }), Time($startTime - $endTime)")
        val searchInput: SearchInput
        // Both bounds must be non-zero for a time-ranged SearchInput. Otherwise only the keyword
        // is used and a single bound is dropped.
        if (startTime != 0L && endTime != 0L) {
            WelnetixUtils.logInfo("[FIND REMINDER HANDLER] SearchInput has Time")
            searchInput =
                SearchInput(
                    startTime,
                    endTime,
                ).apply {
                    this.keyword = keyword
                }
        } else {
            searchInput = SearchInput(keyword)
        }
        searchInput.apply {
            this.searchType = searchType
            // Repeat fields are copied only for searchType "repeat"; for other types they keep
            // whatever SearchInput sets.
            if (searchType == "repeat") {
                WelnetixUtils.logInfo("[FIND REMINDER HANDLER] SearchInput type Repeat")
                this.timeRepeat = timeRepeat
                this.repeatInterval = repeatInterval
                this.repeatMonth = repeatMonth
                this.repeatDay = repeatDay
                this.repeatTime = repeatTime
                this.repeatDayOfWeek = repeatDayOfWeek
                this.repeatStartTime = repeatStartTime
                this.repeatEndTime = repeatEndTime
            }
            // filterSearch "completed" sets filterType 8, and an empty value calls
            // disableSearchCompleteReminder. Any other value, such as "all", leaves the filter
            // untouched.
            if (filterSearch == "completed") {
                filterType = 8
            } else if (filterSearch.isEmpty()) {
                disableSearchCompleteReminder()
            }
            // The single supportSemanticSearch flag controls both forcing semantic search and
            // skipping query processing.
            forceSemanticSearch = supportSemanticSearch
            skipQueryProcessing = supportSemanticSearch
        }
        val searchRepository = RepositoryProvider.provideSearchRepository(context)
        // search returns its uuid list directly, so it completes before the fetch below starts.
        val searchedReminderUuidList =
            (searchRepository as SearchRepositoryImpl)
                .search(searchInput)
        WelnetixUtils.logInfo(
            "[FIND REMINDER HANDLER] searchedUuidList size: ${searchedReminderUuidList.size}",
        )

        val fetchRemindersSuccess =
            FindReminderListSuccess(
                context,
                categoryName,
                keyword,
                this,
                maxResultCount,
                totalReminderCount,
                welnetixLocale,
                callback,
            )
        // fetchRemindersOfUuids takes the failure callback before the success callback, the
        // reverse of the other repository calls here. filterIsInstance drops any entries that are
        // not Strings, including nulls.
        val fetchRemindersFailure =
            FindBySearchInputFailure(this, context, maxResultCount, totalReminderCount, welnetixLocale, callback)
        (repository as ReminderRepositoryImpl).fetchRemindersOfUuids(
            fetchRemindersFailure,
            fetchRemindersSuccess,
            searchedReminderUuidList.filterIsInstance<String>(),
        )
    }
}
