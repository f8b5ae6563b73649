/*
 * Reconciles the stored location and car condition presets with placeKeys, then loads the presets
 * for the kept keys and hands them to callback. Existing presets seed a set of their place keys
 * and a count of the checked ones. PlaceSaveConsumer then sees each incoming key together with
 * those and availablePlaceKeys. Stored keys that pass NonDefaultLocationFilter are deleted in one
 * write transaction, and the final read-only query returns rows ordered by order_index.
 */
package app.space.sync

import androidx.room.util.appendPlaceholders
import androidx.room.util.performBlocking
import com.samsung.android.app.reminder.model.repository.ListCallback
import com.samsung.android.app.reminder.model.type.ConditionPreset
import com.samsung.android.app.reminder.room.dao.ConditionPresetDao
import com.samsung.android.app.reminder.room.dao.ConditionPresetListQuery
import com.samsung.android.app.reminder.room.dao.PlaceConditionPresetDeleter

import java.util.ArrayList
import java.util.HashSet
import java.util.Optional
import java.util.concurrent.atomic.AtomicInteger
import java.util.stream.Collectors

class ConditionPresetLoadTask(
    val database: TaskContext,
    val placeKeys: List<String>,
    val callback: ListCallback,
    val synchronous: Boolean,
) : Runnable {
    override fun run() {
        val availablePlaceKeys = ArrayList<String>()
        val existingPlaceKeys = HashSet<String>()
        val presetTypes = arrayOf(
            ConditionPreset.PresetType.LOCATION,
            ConditionPreset.PresetType.CAR,
        )
        val dao = database.dao
        val locationPresets = dao.getPresetsByUuids(presetTypes.asList())
        locationPresets.forEach(PlaceKeyCollector(existingPlaceKeys))
        val activeLocationCount = AtomicInteger()
        if (locationPresets.isNotEmpty()) {
            // Starts the shared counter at the number of checked presets; three stored presets
            // with two checked start it at 2.
            activeLocationCount.getAndAdd(
                locationPresets.count { preset -> (preset as ConditionPreset).isChecked },
            )
        }
        placeKeys.forEach(
            PlaceSaveConsumer(
                database,
                existingPlaceKeys,
                activeLocationCount,
                availablePlaceKeys,
            ),
        )
        val purgedPresetUuids =
            existingPlaceKeys.stream()
                .filter(NonDefaultLocationFilter(availablePlaceKeys))
                .collect(Collectors.toList())
        val presetDao = dao as ConditionPresetDao
        performBlocking(
            presetDao.database,
            false,
            true,
            PlaceConditionPresetDeleter(presetDao, purgedPresetUuids),
        )
        val presetsSql = StringBuilder()
        presetsSql.append("SELECT * FROM condition_preset WHERE place_key IN (")
        // Appends one placeholder per available key, so two keys give "IN (?,?)", bound from the
        // same list in order.
        appendPlaceholders(presetsSql, availablePlaceKeys.size)
        presetsSql.append(") ORDER BY order_index ASC")
        // A null query result becomes an empty list.
        val presets =
            Optional.ofNullable(
                performBlocking(
                    presetDao.database,
                    true,
                    false,
                    ConditionPresetListQuery(
                        presetsSql.toString(),
                        availablePlaceKeys as ArrayList<String?>,
                    ),
                ),
            ).map { ArrayList(it as List<*>) }.orElseGet { ArrayList() }
        // When synchronous is set the callback runs on this thread; otherwise the result is posted
        // to the executor as a SuccessCallbackTask.
        if (synchronous) {
            callback.onSuccess(presets)
        } else {
            val parentExecutor = database.executor
            parentExecutor.executor.execute(SuccessCallbackTask(callback, presets))
        }
    }
}
