/*
 * Runs the reminder search screen: it keeps the current SearchInput, turns it into an ordered list
 * of reminder uuids, fetches those reminders and hands them to the fragment, or shows recent
 * search history when the input is blank. A keyword search combines uuids from the local database
 * with ranked rows from an SCS cursor. A statusType other than -1 replaces the keyword search with
 * a date or alarm query picked by its code. doSearch and suspendDoSearch work on IO threads and
 * cancel or check outdated work. They write the shared result maps only while the input they
 * started with still equals searchInput. Selection, delete, complete and restore actions go to the
 * repository, and then the fragment refreshes.
 */
package com.samsung.android.app.reminder.ui.list.search

import android.content.Context
import androidx.room.util.performBlocking
import android.database.Cursor
import android.os.CancellationSignal
import android.text.TextUtils
import android.view.View
import app.log2.AppLogger
import reminder.list.CalendarColorProviderCache
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.model.repository.EventMarker
import com.samsung.android.app.reminder.model.repository.ListenerMarker
import com.samsung.android.app.reminder.model.repository.ReminderRepositoryUtils
import com.samsung.android.app.reminder.model.repository.SyncMarker
import com.samsung.android.app.reminder.model.type.ListItem
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.model.type.SearchHistory
import com.samsung.android.app.reminder.model.type.SearchInput
import com.samsung.android.app.reminder.room.dao.ActiveAlarmEventUuidsQuery
import com.samsung.android.app.reminder.room.dao.ReminderUuidsInRangeQuery
import com.samsung.android.app.reminder.room.dao.SearchDao
import com.samsung.android.app.reminder.room.dao.AlarmDateDaoImpl
import com.samsung.android.app.reminder.room.dao.WeeklyAlarmReminderUuidsQuery
import com.samsung.android.app.reminder.ui.list.ListFragment
import com.samsung.android.app.reminder.ui.list.ListView2
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import app.space.sync.SearchHistoryTrimTask
import app.space.sync.SearchReminderLoadTask
import app.space.sync.ReminderLocalDataSource
import app.space.sync.SearchRepositoryHolder
import app.prefs2.DebugLog
import app.util4.ExceptionLog
import io.reactivex.internal.observers.EmptyCompletableObserver
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.time.temporal.TemporalAdjusters
import java.time.temporal.WeekFields
import java.util.Date
import java.util.Locale
import java.util.Optional
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import com.samsung.android.app.reminder.room.dao.SelectAppCards
import org.json.JSONObject
import repository.ReminderRepository
import app.model.SearchHistoryRepository
import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers
import com.samsung.android.app.reminder.model.repository.ActionCallback
import com.samsung.android.app.reminder.model.repository.ReminderListCallback
import java.util.ArrayList
import java.util.stream.Collectors
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

class SearchListPresenter : SearchListListener
{

   // Rephrased query text taken from the SCS cursor's "rephaseString" JSON extra; it is reset to
   // null each time a new SCS cursor is read.
   var qpResult: String? = null
   @JvmField
   var pendingCount: Int = 0
   // Job of the running doSearch() coroutine; each later doSearch cancels it before putting a new
   // one in its place.
   var searchJob: CompletableJob? = null
   var searchScope: Job? = null
   // SCS cursor of the latest search; it stays open and is closed only when the next cursor
   // replaces it.
   @JvmField
   var lastCursor: Cursor? = null
   // SCS uuids from the latest current search that the local search had not already found.
   @JvmField
   var localSearchResults: ArrayList<String>? = null
   // Uuids from the local search, or from LocalSearchResultCallback; SCS rows whose uuid is
   // already in this list are not added to the result a second time.
   @JvmField
   var localSearchedUuids: List<String>? = null
   // Observer of the latest SCS feedback action started by showReminder.
   var reminderObserver: EmptyCompletableObserver? = null
   // Cancels the SCS cursor query; doSearch cancels the old signal and creates a new one for each
   // search.
   var searchSignal: CancellationSignal? = null

   @JvmField
   val activity: SearchListActivity?
   val remindersRepository: ListenerMarker
   val searchRepository: SyncMarker
   @JvmField
   val view: SearchListCallback
   @JvmField
   val settings: CalendarColorProviderCache?
   var lastSearchTime: Long
   var pendingUuids: ArrayList<String>

   /** Title snippets from SCS, keyed by reminder uuid. */
   val titleByUuid: ConcurrentHashMap<String, String>

   /** Body-text snippets from SCS, keyed by reminder uuid. */
   val textByUuid: ConcurrentHashMap<String, String>

   /** SCS similarity score per uuid; `-1` when the column cannot be read. */
   val similarityByUuid: ConcurrentHashMap<String, Float>

   @JvmField
   val searchInput: SearchInput
   @JvmField
   val recentHistory: ArrayList<Any>
   // Maps each uuid to its 1-based rank in the final ordered list built by suspendDoSearch; it is
   // cleared and rebuilt on every run.
   val cachedUuids: ConcurrentHashMap<String, Int>
   // Uuids matched by the status filter in the latest current search; it is emptied when a keyword
   // search runs.
   val statusFilteredUuids: ConcurrentHashMap<String, Boolean>
   // SCS rank by uuid for the current input; it is refreshed after a search whose input is still
   // current.
   val searchedPositions: ConcurrentHashMap<String, Int>
   // -1 selects the keyword search; the values 0 to 19 each pick a status query in
   // getKeywordSearchedUuidList.
   @JvmField
   var statusType: Int
   @JvmField
   var initialLoad: Boolean

   /** Scope of the presenter's own work (searches by input, posted actions); the screen cancels it. */
   val presenterScope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

   /** Positions (1-based SCS rank) of the uuids found by the latest keyword search. */
   @Volatile
   var lastSearchedPositions: Map<String, Int> = emptyMap()

   // activity must be non-null before doSearch, refresh, start, setFilterType or onRemindersLoaded
   // runs, because they use it with !!.
   constructor(activity: SearchListActivity?, remindersRepository: ListenerMarker, searchRepository: SyncMarker, view: SearchListFragment, settings: CalendarColorProviderCache?) {
      this.activity = activity
      this.remindersRepository = remindersRepository
      this.searchRepository = searchRepository
      this.view = view
      this.settings = settings
      this.lastSearchTime = -1L
      this.pendingUuids = ArrayList()
      this.titleByUuid = ConcurrentHashMap()
      this.textByUuid = ConcurrentHashMap()
      this.similarityByUuid = ConcurrentHashMap()
      this.searchInput = SearchInput("")
      this.recentHistory = ArrayList()
      this.cachedUuids = ConcurrentHashMap()
      this.statusFilteredUuids = ConcurrentHashMap()
      this.searchedPositions = ConcurrentHashMap()
      this.statusType = -1
      this.initialLoad = true
   }

   // Clears recentHistory and starts an async load of list-type search history;
   // SearchResultCallback receives the items list together with scroll and focus, and
   // MainThreadCallback receives only focus.
   fun loadRecentHistoryItems(scroll: Boolean = true, focus: Boolean) {
      AppLogger.logInfo("SearchListPresenter", "[loadRecentHistoryItems] scroll: " + scroll + ", focus: " + focus)
      val items = ArrayList<Any>()
      this.recentHistory.clear()
      val loadCallback = SearchResultCallback(this, items, scroll, focus)
      val errorCallback = MainThreadCallback(this, focus)
      (this.searchRepository as SearchHistoryRepository).loadSearchHistory(loadCallback, errorCallback, SearchHistory.HistoryType.LIST_HISTORY, false)
   }

   // Builds the uuid list for one input: it uses status queries when statusType is not -1, and
   // otherwise the local search plus the SCS search. It returns the uuids without duplicates, in
   // the order they first appear.
   suspend fun getKeywordSearchedUuidList(input: SearchInput): List<String> {
      val statusMatches = this.statusFilteredUuids
      val positions = this.searchedPositions
      this.titleByUuid.clear()
      this.textByUuid.clear()
      this.similarityByUuid.clear()
      val result = ArrayList<String>()
      val localSearchResult = ArrayList<String>()
      val localSearchCursor = ConcurrentHashMap<String, Int>()
      val matchedUuids = ConcurrentHashMap<String, Boolean>()
      val status = this.statusType
      if (status != -1) {
         val dao: SearchDao = ((this.searchRepository as SearchHistoryRepository).searchSource as SearchRepositoryHolder).dao
         val statusUuids: List<String> = when (status) {
            // Current week: from the start of the locale's first weekday on or before today up to
            // the end of the sixth day after it. With Monday as the first day and today a
            // Wednesday, the range runs from this Monday 00:00 to Sunday's last instant.
            0 -> {
               val zone = ZoneId.systemDefault()
               val weekStart = LocalDateTime.now()
                  .with(TemporalAdjusters.previousOrSame(WeekFields.of(Locale.getDefault()).firstDayOfWeek))
                  .truncatedTo(ChronoUnit.DAYS)
               val weekEnd = weekStart.plusDays(6L).with(LocalTime.MAX)
               val range = Pair(weekStart.atZone(zone).toInstant().toEpochMilli(), weekEnd.atZone(zone).toInstant().toEpochMilli())
               val weeklyList = dao.queryAlarmsByEndTime(range.first, range.second) as ArrayList<String>
               // Alarms that end in the range and alarms that start in it are both added, so a
               // uuid can appear twice until distinct() runs at the end.
               weeklyList.addAll(dao.queryAlarmsByStartTime(range.first, range.second) as List<String>)
               weeklyList
            }
            // Next week: next() moves strictly past today, so on the first weekday itself the
            // range starts seven days later, not today.
            1 -> {
               val zone = ZoneId.systemDefault()
               val weekStart = LocalDateTime.now()
                  .with(TemporalAdjusters.next(WeekFields.of(Locale.getDefault()).firstDayOfWeek))
                  .truncatedTo(ChronoUnit.DAYS)
               val weekEnd = weekStart.plusDays(6L).with(LocalTime.MAX)
               val range = Pair(weekStart.atZone(zone).toInstant().toEpochMilli(), weekEnd.atZone(zone).toInstant().toEpochMilli())
               val weeklyList = dao.queryAlarmsByEndTime(range.first, range.second) as ArrayList<String>
               weeklyList.addAll(dao.queryAlarmsByStartTime(range.first, range.second) as List<String>)
               weeklyList
            }
            // Previous calendar month: in month 3 the range covers month 2 from day 1 at 00:00 up
            // to the last instant of its last day.
            2 -> {
               val zone = ZoneId.systemDefault()
               val today = LocalDate.now(zone)
               val monthStart = today.minusMonths(1L).withDayOfMonth(1).atStartOfDay()
               val monthEnd = today.minusMonths(1L).with(TemporalAdjusters.lastDayOfMonth()).atTime(LocalTime.MAX)
               val range = Pair(monthStart.atZone(zone).toInstant().toEpochMilli(), monthEnd.atZone(zone).toInstant().toEpochMilli())
               val monthlyList = dao.queryAlarmsByEndTime(range.first, range.second) as ArrayList<String>
               monthlyList.addAll(dao.queryAlarmsByStartTime(range.first, range.second) as List<String>)
               monthlyList
            }
            3 -> {
               val zone = ZoneId.systemDefault()
               val now = LocalDateTime.now(zone)
               // Last seven days: from the start of the day seven days back up to the current
               // moment.
               val from = now.minusDays(7L).toLocalDate().atStartOfDay().atZone(zone).toInstant().toEpochMilli()
               val to = now.atZone(zone).toInstant().toEpochMilli()
               val range = Pair(from, to)
               val start = range.first
               val end = range.second
               // These queries run through performBlocking on the database of the DAO, which is
               // cast to AlarmDateDaoImpl.
               performBlocking((dao as AlarmDateDaoImpl).__db, true, false, ReminderUuidsInRangeQuery(start, end)) as List<String>
            }
            4, 5 -> performBlocking((dao as AlarmDateDaoImpl).__db, true, false, ActiveAlarmEventUuidsQuery()) as List<String>
            6 -> performBlocking((dao as AlarmDateDaoImpl).__db, true, false, WeeklyAlarmReminderUuidsQuery()) as List<String>
            // App-card rows without a reminderUuid are dropped.
            7 -> (performBlocking((dao as AlarmDateDaoImpl).__db, true, false, SelectAppCards()) as List<com.samsung.android.app.reminder.model.type.CardData>).mapNotNull { it.reminderUuid }
            8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19 -> {
               // Statuses 8..19 stand for the months 1..12; the nearest such month from now is used.
               val monthNumber = status - 7
               val zone = ZoneId.systemDefault()
               val today = LocalDate.now(zone)
               val currentMonth = YearMonth.from(today).month.value
               val monthOffset: Int
               if (monthNumber >= currentMonth) {
                  monthOffset = monthNumber - currentMonth
               } else {
                  // status + 5 equals monthNumber + 12, so a month earlier than the current one
                  // moves to next year. With current month 10 and status 9 (month 2), the offset
                  // is 9 + 5 - 10 = 4.
                  monthOffset = status + 5 - currentMonth
               }
               val month = YearMonth.from(today).plusMonths(monthOffset.toLong())
               val monthStart = month.atDay(1).atStartOfDay(zone)
               val monthEnd = month.atEndOfMonth().atTime(LocalTime.MAX).atZone(zone)
               val range = Pair(monthStart.toInstant().toEpochMilli(), monthEnd.toInstant().toEpochMilli())
               val monthlyList = dao.queryAlarmsByEndTime(range.first, range.second) as ArrayList<String>
               monthlyList.addAll(dao.queryAlarmsByStartTime(range.first, range.second) as List<String>)
               monthlyList
            }
            else -> emptyList()
         }

         // Status matches are also recorded in matchedUuids, which later replaces
         // statusFilteredUuids.
         for (uuid in statusUuids) {
            result.add(uuid)
            matchedUuids.put(uuid, true)
         }

         // User builds log only the keyword's length, not the keyword text.
         AppLogger.logInfo("SearchListPresenter", "[getReminderSearchedUuidListWhenSpecificStatus] keyword: " + (if (AppLogger.isUserBuild()) input.keyword.length else input.keyword + ", result.size: " + statusUuids.size))
      } else {
         // The keyword search fills result and localSearchCursor, which stays empty on the status
         // path.
         this.handleLocalSearch(input, result, localSearchResult, localSearchCursor)
      }

      // A search whose input was replaced in the meantime does not overwrite the shared rank and
      // status maps. On the status path, positions and lastSearchedPositions become empty.
      if (SearchInput.Companion.equals(this.searchInput, input)) {
         this.lastSearchedPositions = HashMap(localSearchCursor)
         positions.clear()
         positions.putAll(localSearchCursor)
         statusMatches.clear()
         statusMatches.putAll(matchedUuids)
      }

      return result.distinct()
   }

   // An empty set does nothing; null entries are dropped before the repository request, and the
   // fragment then refreshes.
   override fun completeReminders(reminders: Set<Reminder?>) {
      if (!reminders.isEmpty()) {
         (this.remindersRepository as ReminderRepository).requestRequestsByUuids(reminders.filterNotNull().toSet(), true, null)
         (this.view as ListFragment).onRemindersUpdated()
      }
   }

   // Like completeReminders, but it requests a sync for the given reminders.
   override fun restoreReminders(reminders: Set<Reminder?>) {
      if (!reminders.isEmpty()) {
         (this.remindersRepository as ReminderRepository).requestSyncForReminders(reminders.filterNotNull().toSet(), null, null)
         (this.view as ListFragment).onRemindersUpdated()
      }
   }

   override fun getTrashRepository2(): EventMarker {
      return RepositoryHolder.INSTANCE.trashRepository
   }

   // Starts a search for the current input. A blank input shows history instead, and also loads
   // all reminders when updateTabletState returns true. Any other input posts message 1500,
   // cancels the previous job and signal, and then searches on IO.
   fun doSearch() {
      val current = this.searchInput
      AppLogger.logInfo("SearchListPresenter", "doSearch " + current)
      val input = SearchInput(current)
      if (isBlankSearch(input)) {
         val fragment = this.view as SearchListFragment
         fragment.uiHandler.removeMessages(1500)
         fragment.emptyView?.visibility = View.GONE
         loadRecentHistoryItems(focus = true)
         if (FeatureUtils2.updateTabletState(this.activity!!)) {
            this.loadReminders()
         }
         return
      }

      // Message 1500 is re-posted on every keystroke so the fragment only reacts after the delay.
      val handler = (this.view as SearchListFragment).uiHandler
      handler.removeMessages(1500)
      // The fragment handles message 1500 only after 800 ms pass with no new doSearch call.
      handler.sendMessageDelayed(handler.obtainMessage(1500), 800L)
      // Cancelling the old job and signal stops the previous coroutine and its SCS query, so only
      // the newest search keeps running.
      this.searchJob?.cancel()
      this.searchJob = Job()
      this.searchSignal?.cancel()
      this.searchSignal = CancellationSignal()
      val job = this.searchJob as CompletableJob
      CoroutineScope(Dispatchers.IO + job).launch {
         val uuids = getKeywordSearchedUuidList(input)
         (remindersRepository as ReminderRepository).fetchRemindersOfUuids(ActionCallback {
            onRemindersLoaded(ArrayList(), isFromLiveData = false)
         }, ReminderListCallback { list ->
            @Suppress("UNCHECKED_CAST")
            onRemindersLoaded(list as List<Reminder>, false)
         }, uuids)

      }
   }

   // Appends local database uuids to result and then SCS cursor uuids, so local matches come
   // first. localSearchCursor receives each SCS uuid's 1-based row rank.
   suspend fun handleLocalSearch(input: SearchInput, result: ArrayList<String>, localSearchResult: ArrayList<String>, localSearchCursor: ConcurrentHashMap<String, Int>) {
      this.loadLocalSearchedUuids(input, result)
      // The SCS query needs a signal even when no doSearch has created one.
      if (this.searchSignal == null) {
         this.searchSignal = CancellationSignal()
      }

      val signal = this.searchSignal
      if (signal != null) {
         val holder = (this.searchRepository as SearchHistoryRepository).searchSource as SearchRepositoryHolder
         val cursor: Cursor? = holder.dao.getScsSearchedCursor(holder.context, input, signal)
         if (cursor != null) {
            this.titleByUuid.clear()
            this.textByUuid.clear()
            this.similarityByUuid.clear()
            this.qpResult = null
            val rephrase = cursor.extras.getString("rephaseString")
            if (!TextUtils.isEmpty(rephrase)) {
               try {
                  val finalRephase = JSONObject(rephrase)
                  var text = ""
                  // The values of all JSON keys are joined, each followed by a space; for example,
                  // the values "buy" and "milk" give "buy milk ".
                  val keys = finalRephase.keys()
                  while (keys.hasNext()) {
                     text = text + finalRephase.get(keys.next()) + " "
                  }
                  this.qpResult = text
               } catch (e: Exception) {
                  ExceptionLog.logException(e, "[QP Result] QP Result e: ", "SearchListPresenter")
               }
            }

            while (cursor.moveToNext()) {
               val ff = FeatureUtils2.sCachedFeatureEnabled
               val uuidIndex = cursor.getColumnIndex("uuid")
               val titleIndex = cursor.getColumnIndex("title")
               val textIndex = cursor.getColumnIndex("text")
               val similarityIndex = cursor.getColumnIndex("similarity")
               // Rows are read only when a uuid column exists; an empty uuid, or any exception
               // while reading a row, skips that row.
               if (uuidIndex >= 0) {
                  val uuid: String
                  try {
                     uuid = cursor.getString(uuidIndex)
                     if (TextUtils.isEmpty(uuid)) {
                        continue
                     }
                     // The rank is stored before the duplicate check, so uuids that the local
                     // search already found still get an SCS rank and snippets.
                     localSearchCursor.put(uuid, cursor.position + 1)
                     this.titleByUuid.put(uuid, cursor.getString(titleIndex))
                     this.textByUuid.put(uuid, cursor.getString(textIndex))
                     try {
                        this.similarityByUuid.put(uuid, cursor.getFloat(similarityIndex))
                     } catch (e: Exception) {
                        this.similarityByUuid.put(uuid, -1.0F)
                     }
                     val searched = this.localSearchedUuids
                     if (searched != null && searched.contains(uuid)) {
                        continue
                     }
                  } catch (e: Exception) {
                     continue
                  }
                  result.add(uuid)
                  localSearchResult.add(uuid)
               }
            }

            // The new cursor is kept open after it is read; only the previous one is closed here.
            this.lastCursor?.close()
            this.lastCursor = cursor
            AppLogger.logInfo("SearchListPresenter", "[getScsSearchedCursor] keyword: " + (if (AppLogger.isUserBuild()) input.keyword.length else input.keyword + ", result.size: " + cursor.count))
         }
      }

      // The list of SCS-only results is published only if the input is still current.
      if (SearchInput.Companion.equals(this.searchInput, input)) {
         this.localSearchResults = ArrayList(localSearchResult)
      }
   }

   // Saves a non-empty keyword as list history when there is no context or when
   // "preferences_show_recent_search" (true by default) is on. A SearchHistoryTrimTask on the disk
   // IO executor does the write, and PresenterState carries both flags.
   fun saveSearchHistory(keyword: String?, isSearchCanceled: Boolean, deleted: Boolean) {
      val context = (this.view as SearchListFragment).context
      if ((context == null || context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE).getBoolean("preferences_show_recent_search", true)) && keyword != null && keyword.length != 0) {
         val history = SearchHistory(0, SearchHistory.HistoryType.LIST_HISTORY, keyword, Date())
         val callback = PresenterState(this, isSearchCanceled, deleted)
         val holder = (this.searchRepository as SearchHistoryRepository).searchSource as SearchRepositoryHolder
         val task = SearchHistoryTrimTask(holder, history, callback)
         holder.executor.diskIO.execute(task)
      }
   }

   // On a non-tablet state with a blank input, results that arrive late are dropped and history is
   // shown instead; otherwise history is cleared and the reminders are sorted and submitted.
   fun onRemindersLoaded(reminders: List<Reminder>, isFromLiveData: Boolean) {
      AppLogger.logDebug("SearchListPresenter", "onRemindersLoaded")
      if (!FeatureUtils2.updateTabletState(this.activity!!) && isBlankSearch(this.searchInput)) {
         loadRecentHistoryItems(focus = true)
         return
      }
      this.recentHistory.clear()
      (this.view as SearchListFragment).sortAndSubmit(reminders, false, null)
   }

   // Loads reminders on the disk IO executor. LocalSearchResultCallback stores their uuids and
   // shows them; ClearResultsCallback receives the other outcome.
   fun loadReminders() {
      val callback = LocalSearchResultCallback(this)
      val errorCallback = ClearResultsCallback(this)
      val repository = this.remindersRepository as ReminderRepository
      val dataSource = repository.dataSource as ReminderLocalDataSource
      val task = SearchReminderLoadTask(dataSource, callback, errorCallback)
      dataSource.appExecutors.diskIO.execute(task)
   }

   // Appends the local database matches to result; localSearchedUuids is updated only when the
   // input is still current.
   suspend fun loadLocalSearchedUuids(input: SearchInput, result: ArrayList<String>) {
      val holder = (this.searchRepository as SearchHistoryRepository).searchSource as SearchRepositoryHolder
      val searchedUuids: List<String> = holder.dao.getLocalSearchedUuidList(holder.context, input) as List<String>
      result.addAll(searchedUuids)
      val detail: Any
      if (AppLogger.isUserBuild()) {
         detail = input.keyword.length
      } else {
         detail = input.keyword + ", result.size: " + searchedUuids.size
      }
      AppLogger.logInfo("SearchListPresenter", "[getLocalSearchedUuidList] keyword: " + detail)
      if (SearchInput.Companion.equals(this.searchInput, input)) {
         this.localSearchedUuids = searchedUuids
      }
   }

   override fun getListView(): ListView2 {
      return this.view
   }

   // Does nothing on a non-tablet state with a blank input; otherwise it searches again.
   override fun refresh() {
      if (!FeatureUtils2.updateTabletState(this.activity!!) && isBlankSearch(this.searchInput)) {
         return
      }
      this.doSearch()
   }

   // Returns false while the host reports focus through HasFocusFunction. Otherwise it starts
   // selection mode with every item the adapter shows, or, when already in selection mode, selects
   // all items and returns true.
   override fun exitSelectionMode(): Boolean {
      val fragment = this.view as SearchListFragment
      if (Optional.ofNullable(fragment.host).map(HasFocusFunction()).orElse(false) as Boolean) {
         return false
      }
      if (!(this.view as ListFragment).multiSelectHelper.isSelectionMode) {
         // Outside selection mode, selection starts with every item the adapter currently shows.
         fragment.startMultiSelection(fragment.getAdapter().items)
         return true
      }
      fragment.setAllSelected(true)
      return true
   }

   override fun deleteReminders(reminders: Set<Reminder?>) {
      if (!reminders.isEmpty()) {
         ReminderRepositoryUtils.removeReminders(this.remindersRepository, reminders.filterNotNull().map { it.uuid }.toSet())
         (this.view as ListFragment).onRemindersUpdated()
      }
   }

   // Opens the reminder first, then runs ScsFeedbackRunnable for it on the IO scheduler; the
   // returned observer is kept in reminderObserver.
   override fun showReminder(reminder: Reminder) {
      (this.view as SearchListFragment).onReminderSelected(reminder)
      val action = ScsFeedbackRunnable(this, reminder)
      val scheduler = Schedulers.io()
      val completable = Completable.fromAction(action).subscribeOn(scheduler).observeOn(scheduler)
      val observer = EmptyCompletableObserver()
      completable.subscribe(observer)
      this.reminderObserver = observer
   }

   // A blank input shows history. Otherwise, when updateTabletState returns true, recentHistory is
   // passed to the fragment as list items.
   override fun start() {
      if (isBlankSearch(this.searchInput)) {
         loadRecentHistoryItems(focus = true)
         return
      }
      if (FeatureUtils2.updateTabletState(this.activity!!)) {
         @Suppress("UNCHECKED_CAST")
         (this.view as SearchListFragment).updateReminders(this.recentHistory as ArrayList<ListItem>)
      }
   }

   // Back clears multi-selection and consumes the event only when the host has no focus and
   // selection mode is on.
   override fun onBackPressed(): Boolean {
      val fragment = this.view as SearchListFragment
      if (!(Optional.ofNullable(fragment.host).map(HasFocusFunction()).orElse(false) as Boolean)) {
         val listFragment = this.view as ListFragment
         if (listFragment.multiSelectHelper.isSelectionMode) {
            listFragment.clearMultiSelect()
            return true
         }
      }
      return false
   }

   // The filter type is written into searchInput. Type 0 with an empty keyword shows history
   // without focus, and reminders on the tablet state; any other case searches again.
   fun setFilterType(type: Int) {
      DebugLog.log(type, "changeFilterType ", "SearchListPresenter")
      val input = this.searchInput
      input.filterType = type
      if (type == 0 && input.keyword.length <= 0) {
         loadRecentHistoryItems(focus = false)
         if (FeatureUtils2.updateTabletState(this.activity!!)) {
            this.loadReminders()
         }
         return
      }
      this.doSearch()
   }

   override fun getReminderRepository(): ListenerMarker {
      return this.remindersRepository
   }

    // Runs suspendDoSearch in presenterScope, so cancelling that scope also stops this search.
    fun doSearch(input: SearchInput) {
        presenterScope.launch {
            suspendDoSearch(input)
        }
    }

    private suspend fun suspendDoSearch(input: SearchInput) {
        withContext(Dispatchers.IO) {
            // The 250 ms delay gives a later call time to change searchInput, and the isActive and
            // equals check below then drops this outdated result.
            delay(250)
            val historyRepo = searchRepository as SearchHistoryRepository
            val syncResults = historyRepo.search(input)
            val keywordPositions = getKeywordSearchedUuidList(input)

            lastSearchTime = System.currentTimeMillis()
            // Keeps only the history-repository results that the keyword search also returned.
            val searchResult = syncResults.stream().filter(keywordPositions::contains).collect(Collectors.toList())
            cachedUuids.clear()
            // Keep the order of the keyword search results
            val sortedUuids = ArrayList<String>()
            // Order follows the keyword list: keyword [a, b, c] and repository results [c, a] give
            // [a, c], so a gets rank 1 and c gets rank 2.
            for (uuid in keywordPositions) {
                for (resultUuid in searchResult) {
                    if (uuid == resultUuid) {
                        sortedUuids.add(resultUuid)
                        break
                    }
                }
            }
            // Each uuid keeps its 1-based rank in the keyword order (the feedback's SemanticRank).
            sortedUuids.forEachIndexed { rank, uuid -> cachedUuids[uuid] = rank + 1 }
            // Results are fetched only if the coroutine is still active and the input still equals
            // searchInput; otherwise only a log line is written.
            if (isActive && SearchInput.equals(searchInput, input)) {
                (remindersRepository as ReminderRepository).fetchRemindersOfUuids(ActionCallback {
                    onRemindersLoaded(ArrayList(), isFromLiveData = false)
                }, ReminderListCallback { list ->
                    @Suppress("UNCHECKED_CAST")
                    onRemindersLoaded(list as List<Reminder>, false)
                }, sortedUuids)
                searchedPositions.clear()
                // lastSearchedPositions was set by getKeywordSearchedUuidList during this same
                // run.
                searchedPositions.putAll(lastSearchedPositions)
            } else {
                AppLogger.logInfo("SearchListPresenter", "searchResult is not handled: " + isActive + " " + input + " " + searchInput)
            }
        }
    }

    // Runs the action on an IO thread in presenterScope; a null action does nothing.
    fun postDoAction(action: Runnable?) {
        presenterScope.launch {
            if (action != null) {
                action.run()
            }
        }
    }
}
