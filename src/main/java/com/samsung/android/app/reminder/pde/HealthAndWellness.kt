/*
 * Loads recent exercise usage per hour and picks the exercise group that dominates the busiest
 * hour. getMostFrequentExerciseWithPreciseTime gets its data from getExerciseHourlyUsages, then
 * sums usage per hour to find the peak hour. Within that hour it keeps the days whose slot reaches
 * 70% of the hour's largest slot. It maps each matching slot's exercise_group_type property to an
 * ExerciseGroupType and sums count and duration per group. The winning group is returned with the
 * peak hour and days, and each step that finds no usable data ends with null instead of throwing.
 */
package com.samsung.android.app.reminder.pde

import android.content.Context
import app.log2.AppLogger
import com.samsung.android.app.reminder.pde.item.ExerciseGroupType
import com.samsung.android.sdk.moneta.preference.session.datasource.BehaviorSessionDataSource
import com.samsung.android.sdk.moneta.preference.session.entity.BehaviorType
import com.samsung.android.sdk.moneta.preference.session.entity.HourlyUsage
import kotlin.coroutines.cancellation.CancellationException
import session.SessionConnection

/**
 * Loads health and wellness usage from the Moneta session service and resolves the most frequent
 * exercise at the peak usage time.
 */
object HealthAndWellness {
    private const val TAG = "[PDE] HealthAndWellness"

    /**
     * Loads exercise-related hourly usage from Moneta.
     *
     * @param context App context.
     * @param lookBackWeeks Number of weeks to look back when requesting data.
     * @return Raw hourly usages or null when unavailable.
     */
    suspend fun getExerciseHourlyUsages(
        context: Context,
        lookBackWeeks: Int
    ): List<HourlyUsage>? {

        AppLogger.logDebug(TAG, "getExerciseHourlyUsages lookBackWeeks=$lookBackWeeks")

        // Any failure yields null, so callers only need to handle a null or empty result. An empty
        // list is returned as it is rather than turned into null.
        return try {
            val dataSource = BehaviorSessionDataSource(context)
            val sessionConnection = SessionConnection()
            val usages = dataSource
                .getHourlyBehavior(BehaviorType.EXERCISE, lookBackWeeks)
                ?.hourlyUsages

            if (usages.isNullOrEmpty()) {
                AppLogger.logWarn(TAG, "No exercise hourly usage available from SessionService")
            } else {
                AppLogger.logInfo(TAG, "Loaded ${usages.size} exercise hourly usage slots from SessionService")
            }
            usages
        } catch (cancellation: CancellationException) {
            throw cancellation
        } catch (throwable: Throwable) {
            AppLogger.logErrorWithThrowable(TAG, "Failed to load exercise hourly usage from SessionService: ${throwable.message}", throwable)
            null
        }
    }

    /**
     * Finds the exercise group type with the highest usage count (then duration) at the peak hour and days.
     *
     * @param context App context.
     * @return Peak exercise info, or null when no reliable data exists.
     */
    suspend fun getMostFrequentExerciseWithPreciseTime(
        context: Context
    ): PreciseExerciseInfo? {

        AppLogger.logInfo(TAG, "getMostFrequentExerciseWithPreciseTime started")

        // Looks back four weeks; a failed load ends the search here.
        val hourlyUsages = getExerciseHourlyUsages(context, 4) ?: return null

        // Slots are summed per hour first, e.g. hour 7 with Mon 30 min and Wed 20 min (50 min)
        // beats hour 18 with a single 40-min Fri slot. On a tie, the hour that appears first in
        // the list wins, because groupBy keeps first-appearance order and maxByOrNull keeps the
        // first maximum.
        val peakSlot = hourlyUsages
            .groupBy { it.hour }
            .mapValues { (_, slots) -> slots.sumOf { it.totalUsageMs } }
            .let { hourTotals ->
                val peakHour = hourTotals.entries.maxByOrNull { it.value }?.key ?: return@let null
                val peakHourTotal = hourTotals[peakHour] ?: 0L
                if (peakHourTotal <= 0L) {
                    AppLogger.logInfo(TAG, "No exercise usage found at all.")
                    return@let null
                }

                val hourSlots = hourlyUsages.filter { it.hour == peakHour }
                val maxUsageMsInHour = hourSlots.maxOfOrNull { it.totalUsageMs } ?: 0L
                if (maxUsageMsInHour <= 0L) return@let null

                // The threshold is truncated to whole ms. With a 30-min max (1,800,000 ms) it is
                // 1,260,000 ms, so a 20-min Wed slot (1,200,000 ms) is dropped and only Mon
                // remains. The slot holding the maximum always passes, so at least one day is
                // kept.
                val threshold = (maxUsageMsInHour * 0.7).toLong()
                val peakDays = hourSlots
                    .filter { it.totalUsageMs >= threshold }
                    .map { it.dayOfWeek.value }
                    .distinct()

                if (peakDays.isEmpty()) {
                    AppLogger.logInfo(TAG, "No significant days found in peak hour $peakHour.")
                    null
                } else {
                    PeakSlot(hour = peakHour, daysOfWeek = peakDays)
                }
            }

        if (peakSlot == null) {
            AppLogger.logInfo(TAG, "No significant exercise usage found.")
            return null
        }
        AppLogger.logInfo(TAG, "Peak exercise slot found: ${peakSlot.daysOfWeek} at ${peakSlot.hour}:00")

        // Every slot at the peak hour on a peak day is taken, including extra slots on the same
        // day that fell below the threshold.
        val exerciseUsages  = hourlyUsages.filter { usage ->
            usage.hour == peakSlot.hour && usage.dayOfWeek.value in peakSlot.daysOfWeek
        }.mapNotNull { usage ->
            val groupTypeLabel = usage.properties?.getString("exercise_group_type")
            // Unlabelled slots are skipped rather than counted as OTHER, so they add nothing to
            // any group.
            if (groupTypeLabel.isNullOrBlank()) {
                AppLogger.logWarn(TAG, "Missing exercise_group_type for ${usage.dayOfWeek} ${usage.hour}:00")
                return@mapNotNull null
            }

            // The label matches a group by its normalized title or enum name, and the first group
            // in declaration order wins. A label matching neither becomes OTHER.
            val normalizedLabel = ExerciseGroupType.normalize(groupTypeLabel)
            val exerciseGroup = ExerciseGroupType.entries.firstOrNull { group ->
                ExerciseGroupType.normalize(group.title) == normalizedLabel ||
                        ExerciseGroupType.normalize(group.name) == normalizedLabel
            } ?: ExerciseGroupType.OTHER

            ExerciseAggregate(
                exerciseGroupType = exerciseGroup,
                totalUsageCount = usage.totalUsageCount,
                totalUsageMs = usage.totalUsageMs
            )
        }
        // Slots are merged per group and ranked by summed count, with summed ms as the
        // tie-breaker. For example, RUNNING 5 times/2 h loses to WALKING 5 times/3 h. If both are
        // equal, the group encountered first is kept.
        val mostFrequent = exerciseUsages
            .groupBy { it.exerciseGroupType }
            .map { (exerciseGroup, groupUsages) ->
                ExerciseAggregate(
                    exerciseGroupType = exerciseGroup,
                    totalUsageCount = groupUsages.sumOf { it.totalUsageCount },
                    totalUsageMs = groupUsages.sumOf { it.totalUsageMs }
                )
            }
            .maxWithOrNull(
                compareBy<ExerciseAggregate> { it.totalUsageCount }
                    .thenBy { it.totalUsageMs }
            )
        // Reached when every peak-slot usage lacked a group label.
        if (mostFrequent == null) {
            AppLogger.logInfo(TAG, "No specific exercise found during the peak time.")
            return null
        }
        AppLogger.logInfo(TAG, "Most frequent exercise in peak slot: ${mostFrequent.exerciseGroupType} count=${mostFrequent.totalUsageCount}")
        AppLogger.logDebug(TAG, "${mostFrequent.exerciseGroupType} ${peakSlot.daysOfWeek} ")

        // count is the summed usage count of the winning group, not its duration.
        return PreciseExerciseInfo(
            exerciseGroupType = mostFrequent.exerciseGroupType,
            count = mostFrequent.totalUsageCount,
            daysOfWeek = peakSlot.daysOfWeek,
            hour = peakSlot.hour
        )
    }
}
