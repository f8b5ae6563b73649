/*
 * Holds per-widget list state for cover widgets in process-wide maps and decides how a redraw is
 * run. The callbacks fill reminderListsByWidget and completedListsByWidget, and countCompleted
 * reads the first to size the second. updateWidget either runs the widget's updater, at once or
 * through a 200 ms per-id debounce, or first reads the reminder repository off the main thread.
 * loadCompletedData starts the completed-reminder load, whose callback ends in updateWidget.
 */
package com.samsung.android.app.reminder.remote.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.SparseArray
import reminder.list.CalendarColorProviderCache
import com.samsung.android.app.reminder.model.type.ListItem
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.remote.widget.utils.WidgetUtils
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import io.reactivex.schedulers.Schedulers
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import imageutil.RemoteDBUtils as CompletedReminderLoader
import app.log2.AppLogger
import app.widget.filter.WidgetListUpdateConsumer as CallbackConsumer
import app.widget.filter.ReadTask as RepositoryCallable
import io.reactivex.Observable
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import app.sync.GarroVoUtils
import app.reminder.sort.ReminderSorter
import app.reminder.dispatch2.PrefsIntReader
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import java.util.concurrent.ConcurrentHashMap
import kotlin.Triple

internal object CoverWidgetDataManager {
    /**
     * Keyed by widget id; countCompleted reads its rows from here, not from
     * completedListsByWidget.
     */
    val reminderListsByWidget = SparseArray<MutableList<ListItem>>()
    val completedListsByWidget = SparseArray<MutableList<Reminder>>()
    /**
     * Concurrent map; the callbacks read a missing entry as false.
     */
    val hasMoreByWidget: ConcurrentHashMap<Int, Boolean> = ConcurrentHashMap()
    @JvmField
    var disposable: CompositeDisposable? = null
    /**
     * Filled in postWithDebounce; while an id is in this set, further debounced updates for it are
     * dropped.
     */
    @JvmField
    val pendingWidgetIds = HashSet<Int>()
    var pendingRemoteIds = ArrayList<Pair<Long, Long>>()

    @SuppressLint("CheckResult")
    fun updateWidget(context: Context, widgetId: Int, listener: WidgetConfig, elementCount: Int, uiType: String, isCompleted: Boolean) {
        // mode serves as the debounce id, enabled chooses debounced over immediate, and updater
        // does the redraw.
        val appWidgetId = listener.mode
        val hasActiveContent = listener.enabled
        val updateWidget = listener.updater

        // A category type other than -1, a non-zero elementCount or a non-empty uiType draws from
        // the in-memory lists; the repository is read first only when all three checks fail.
        if (WidgetUtils.getCoverAutoCategoryType(widgetId, context) != -1 || elementCount != 0 || uiType != "") {
            // Both isCompleted branches take the same path: debounced when enabled, immediate
            // otherwise.
            if (isCompleted) {
                if (hasActiveContent) {
                    postWithDebounce(appWidgetId, updateWidget)
                }
                else {
                    updateWidget.invoke()
                }
            } else {
                if (hasActiveContent) {
                    postWithDebounce(appWidgetId, updateWidget)
                }
                else {
                    updateWidget.invoke()
                }
            }
        } else {
            val callback = WidgetUpdateResult(listener, isCompleted)
            val reminderRepository = RepositoryHolder.INSTANCE.reminderRepository
            // The read runs on the io scheduler and its result goes to CallbackConsumer on the
            // main thread; the subscription is not kept, so nothing here can cancel it.
            Single.fromCallable(RepositoryCallable(reminderRepository))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackConsumer(callback))
        }
    }

    // Runs the update at once and ignores further requests for the same id for 200 ms
    fun postWithDebounce(widgetId: Int, updateWidget: CoverWidgetViewUpdater) {
        // The CompositeDisposable is made on first use and collects every timer subscription.
        if (disposable == null) disposable = CompositeDisposable()
        if (!pendingWidgetIds.contains(widgetId)) {
            updateWidget.invoke()
            pendingWidgetIds.add(widgetId)
            // After 200 ms the id goes to WidgetRemovalAction on the main thread; a timer error is
            // logged by ListNotifyErrorHandler.
            disposable?.add(Observable.timer(200L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ WidgetRemovalAction(widgetId).invoke(it) }, { ListNotifyErrorHandler().invoke(it) }, Functions.EMPTY_ACTION)
                )
        }
    }

    internal fun clearList(widgetId: Int) {
        // An existing list is emptied in place rather than replaced, so the same list object stays
        // stored.
        val listView = completedListsByWidget[widgetId]
        if (listView != null) {
            listView.clear()
        } else {
            completedListsByWidget.put(widgetId, ArrayList())
        }
    }

    internal fun countCompleted(widgetId: Int): Int {
        var count = 0
        val items = reminderListsByWidget[widgetId]
        if (items != null) {
            for (item in items) {
                // Rows of listType 1 or 16 are counted; a widget with no stored list counts 0.
                if (item.listType == 1 || item.listType == 16) {
                    count++
                }
            }
        }
        return count
    }

    private fun queryParams(type: Int, key: String?, context: Context): Triple<Int, Int, Boolean> {
        val sorter = ReminderSorter.create(context)
        // Same rule as the callbacks: types 1 and 2 sort with option 4, and other types read the
        // option per key.
        val sort = when (type) {
            1, 2 -> 4
            else -> sorter.getSortingType(key.orEmpty())
        }
        val preSort = sorter.getPreSortingType(key.orEmpty())
        // The third value is true only for type 3.
        val sT = type == 3
        return Triple(sort, preSort, sT)
    }

    internal fun loadCompletedData(context: Context, widgetId: Int, listener: WidgetConfig) {
        AppLogger.logInfo("CoverWidgetCoverAdapter", "loadCompletedData :: ")
        val type = WidgetUtils.getWidgetCategory(widgetId, context)
        val key = WidgetUtils.getWidgetCoverSpaceId(widgetId, context)
        val prefs = GarroVoUtils.getCommonPreferences(context)
        val colorProvider = CalendarColorProviderCache(context)
        val profileColor = HashMap<String, Int>()
        val profileHash = HashMap<String, String>()
        if (prefs.getBoolean("WidgetSettingPinFavorites$widgetId", false)) {
            PrefsIntReader.getIndexedInt("WidgetSettingCategory", widgetId, prefs, 0)
        }

        val query = queryParams(type, key, context)
        // Results come back to a new CompletedReminderCallback for this widget, which stores them
        // and redraws.
        CompletedReminderLoader.loadCompleteWidgetReminders(type, key, query.first, query.third, CompletedReminderCallback(context, widgetId, type, key, listener))
    }
}
