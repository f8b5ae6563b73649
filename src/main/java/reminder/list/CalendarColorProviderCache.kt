package reminder.list

import android.content.Context
import android.content.res.Resources
import android.util.SparseArray
import app.calendar.notify.DateSpan
import com.samsung.android.libcalendar.time.CalendarTime
import java.util.concurrent.ConcurrentHashMap

/**
 * A cache of reminder list items for categories and for time ranges relative to now.
 */
class CalendarColorProviderCache(@JvmField val context: Context) {

    @JvmField
    val resources: Resources = context.resources

    @JvmField
    val lazyProviders = lazy(CategoryItemsSupplier(this))

    init {
        // The resulting Lazy is not kept.
        lazy(DurationItemsSupplier(this))
    }

    @JvmField
    val lazyMonthly = lazy(MixedItemsSupplier(this))

    @JvmField
    val lazyDefault = lazy(SpecialItemsSupplier(this))

    @JvmField
    val cacheById = ConcurrentHashMap<Int, ReminderListItem>()

    @JvmField
    val cacheByKey = ConcurrentHashMap<Any?, Any?>()

    /**
     * Retrieves a category item based on the specified id.
     *
     * @param id The identifier used to look up the item.
     * @return The corresponding category item, or null if there is none.
     */
    fun getProviderById(id: Int): ReminderListItem? {
        // Null when the id is not in the lazily built category array.
        return (lazyProviders.value as SparseArray<*>).get(id) as ReminderListItem?
    }

    /**
     * Retrieves a time-based reminder item for the specified timestamp.
     *
     * @param time The timestamp in milliseconds for which to obtain the item.
     * @return The corresponding time-based reminder item.
     */
    fun getProviderForTime(time: Long): ReminderListItem {
        val currentTime = CalendarTime.now()
        // Five key slots per month: month + year*12, times 5. The four slots below it hold the
        // relative buckets, so the keys of consecutive months never overlap.
        val currentMonth = (currentTime.month + (currentTime.year * 12)) * 5
        val timeSpan = DateSpan.between(time, currentTime.timeInMillis)

        // Buckets by day difference: past, today, tomorrow, within a week, and else a per-month
        // item keyed by monthKey.
        return when {
            // Keys include the current month, so entries made in an earlier month are not reused,
            // though they stay in the map.
            timeSpan.dayDifference < 0 -> cacheByKey.computeIfAbsent(currentMonth - 4, ReminderSyncAction(this, 0)::invoke)
            timeSpan.dayDifference == 0L -> cacheByKey.computeIfAbsent(currentMonth - 3, ReminderItemMapper(this)::invoke)
            timeSpan.dayDifference == 1L -> cacheByKey.computeIfAbsent(currentMonth - 2, ReminderAltItemMapper(this)::invoke)
            timeSpan.dayDifference < 7 -> cacheByKey.computeIfAbsent(currentMonth - 1, ShortcutItemMapper(this)::invoke)
            else -> cacheByKey.computeIfAbsent(timeSpan.monthKey, TimeItemMapper(this, time, timeSpan)::invoke)
        } as ReminderListItem
    }
}
