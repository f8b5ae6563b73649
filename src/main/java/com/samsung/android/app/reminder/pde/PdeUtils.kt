/*
 * Helpers for commute times and home or work places. One helper turns per-day time confidences
 * into a confidence-weighted commute hour, clamping outliers to a band around the median. Another
 * reads the home or work place from the context engine and swaps in a matching stored preset when
 * that preset lies within 100 m. A haversine distance check backs that match, and a converter
 * turns fractional hours into a LocalTime rounded down to ten minutes. The object keeps no mutable
 * state, and every log line uses one fixed tag.
 */
package com.samsung.android.app.reminder.pde

import android.content.Context
import com.samsung.android.app.reminder.data.contextengine.ContextEngineManager
import app.reminder.subtitle.AddressFormatter
import app.log2.Logger2
import androidx.core.math.MathUtils
import app.exercise.map.PlaceItem
import app.model.ConditionPresetRepository
import repositories.RepositoryProvider
import app.data.visits.TimeConfidence
import java.time.LocalTime
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.roundToInt
import kotlin.math.sin
import kotlin.math.sqrt

object PdeUtils {

    private const val LOG_TAG = "[PDE] ContextEngineService"

    val DEFAULT_MORNING_TIME = LocalTime.of(9, 0)

    val DEFAULT_WAKE_TIME = LocalTime.of(7, 0)

    val DEFAULT_EVENING_TIME = LocalTime.of(18, 0)

    /**
     * 출퇴근 시간 분석 시 이상치 필터링 에러 (Outlier Filtering Band). median(중앙값) 기준 1.5시간 이내
     * */
    private const val COMMUTE_OUTLIER_FILTER_BAND_HOURS = 1.5

    /**
     * 출퇴근 시간 분석에 필요한 최소 데이터 개수.
     * 출퇴근이라고 판단하기 위해 적어도 3일 이상 데이터가 필요함.
     * */
    private const val MIN_SAMPLE_COUNT = 3

    /**
     * Returns a fractional hour of day, or null when fewer than three days have usable data. For
     * example, times 8.0, 8.5 and 11.0 with confidences 1, 1 and 0.5 give a median of 8.5 and a
     * band of 7.0–10.0, so 11.0 becomes 10.0, and the result is 21.5 / 2.5 = 8.6.
     */
    fun calculateWeightedCommuteTime(
        days: IntArray,
        getTimeConfidence: (Int) -> TimeConfidence?
    ): Double? {
        // Days with no TimeConfidence, or with zero or negative confidence, are dropped; a day
        // listed twice is counted twice.
        val samples = days.asList().mapNotNull { day ->
            val tc = getTimeConfidence(day)
            if (tc != null && tc.confidence > 0f) {
                val pdeTimeGlobal = tc.localTime
                // Seconds are ignored, so 08:30:59 counts as 8.5.
                val hour = pdeTimeGlobal.hour.toDouble()
                val minutes = pdeTimeGlobal.minute / 60.0
                val hourByMinutes = hour + minutes
                if (hourByMinutes >= 0.0) hourByMinutes to tc.confidence.toDouble() else null
            } else null
        }

        if (samples.size < MIN_SAMPLE_COUNT) {
            loge("calculateWeightedCommuteTime, not enough samples : ${samples.size}")
            return null
        }

        // 1. 이상치를 제외하기 위한 중앙값 계산
        val sortedTimes = samples.map { it.first }.sorted()
        // For an even count, the median is the mean of the two middle values.
        val middle = sortedTimes.size / 2

        // 1.1 중앙값 알아내기
        val median = if (sortedTimes.size % 2 == 0) {
            (sortedTimes[middle - 1] + sortedTimes[middle]) / 2.0
        } else {
            sortedTimes[middle]
        }

        // 1.2 이상치 필터링 전 최소, 최대 허용 시간 계산
        val minValidTimeHour = median - COMMUTE_OUTLIER_FILTER_BAND_HOURS
        val maxValidTimeHour = median + COMMUTE_OUTLIER_FILTER_BAND_HOURS

        // 2. 가중 평균을 위한 계산
        var weightedSum = 0.0
        var totalConfidence = 0.0

        // Outliers are clamped to the band edges, not removed, so they still add weight, just
        // pulled toward the median.
        samples.forEach { (expectedTime, confidence) ->

            val calibratedValue = MathUtils.clamp(
                expectedTime,
                minValidTimeHour,
                maxValidTimeHour
            )

            logi("calculate, $expectedTime $calibratedValue $confidence")

            weightedSum += (calibratedValue * confidence)
            totalConfidence += confidence
        }

        if (totalConfidence <= 0.0) {
            logi("calculateWeightedCommuteTime, weightTotal is zero")
            return null
        }
        // The result is in hours, in the form hoursToLocalTime takes.
        return weightedSum / totalConfidence
    }

    /**
     * Returns null if the engine is missing, no place is set, there is no place info or address,
     * or anything throws. Otherwise it returns the preset's data when the preset matches, and the
     * engine's location with its address when it does not.
     */
    fun getPlace(
        context: Context,
        isWork: Boolean
    ): PlaceItem? {
        val cem = ContextEngineManager.getContextEngineManager(context)
        if (cem == null) {
            logi("getPlace, cem is null")
            return null
        }
        val isFin = cem.isFin()
        val isHms = cem.isHms()
        val isSdk = cem.isSdk()
        val isSettings = cem.isSettings()
        logi("getPlace $isWork $isFin $isHms $isSdk $isSettings")

        // A value of -1 means no home or work place is set.
        val contextId = if (isWork) cem.getWorkPlaceId() else cem.getHomePlaceId()
        try {
            if (contextId == -1) {
                logi("getPlace, ${if (isWork) "work" else "home"} place is none")
                return null
            }
            val visitedPlace = cem.getPlaceInfo(contextId)
            if (visitedPlace == null) {
                logw("getPlace, cem.getVisitedPlace return null")
                return null
            }
            val pdeLongitude = visitedPlace.longitude
            val pdeLatitude = visitedPlace.latitude
            logd("getPlace, $pdeLatitude $pdeLongitude")

            val pdeAddress = AddressFormatter.lookupAddress(
                context,
                visitedPlace.latitude,
                visitedPlace.longitude,
                null
            ) ?: return null

            val repo = RepositoryProvider.getPresetRepository(context) as ConditionPresetRepository
            // Preset id 2 is read for work and 1 for home.
            val presetId =
                if (isWork) 2 else 1
            val preset = repo.queryPreset(presetId)

            val saAddress = if (preset != null) {
                AddressFormatter.lookupAddress(
                    context,
                    preset.latitude,
                    preset.longitude,
                    preset.address
                )
            } else {
                null
            }

            val isPlaceRegisteredInSA = if (preset != null) {
                logd("sa ${preset.latitude} ${preset.longitude} / pde $pdeLatitude $pdeLongitude")

                // The preset counts as the same place only if it lies strictly under 100 m from
                // the engine's place.
                isNearByPlace(preset.latitude, preset.longitude, pdeLatitude, pdeLongitude)
            } else {
                false
            }
            logi("isPlaceRegisteredInSA $isPlaceRegisteredInSA")
            val placeItem = if (isPlaceRegisteredInSA) {
                // The preset is non-null here, because the flag is true only in the branch where a
                // preset was found.
                PlaceItem(preset!!.latitude, preset.longitude, saAddress, preset)
            } else {
                PlaceItem(pdeLatitude, pdeLongitude, pdeAddress, null)
            }
            logd("getPlace, $placeItem")
            return placeItem
        } catch (e: Throwable) {
            loge("${e.toString()}")
            return null
        }
    }

    /**
     * Haversine great-circle distance. For example, 0.001° of latitude is about 0.111 km, so two
     * points that far apart are not near.
     */
    fun isNearByPlace(
        lat1: Double,
        lon1: Double,
        lat2: Double,
        lon2: Double
    ): Boolean {
        val R = 6372.8 // Earth's Radius (km)

        val dLat = Math.toRadians(lat2 - lat1)
        val dLon = Math.toRadians(lon2 - lon1)

        val a = sin(dLat / 2).pow(2) + cos(Math.toRadians(lat1)) *
                cos(Math.toRadians(lat2)) * sin(dLon / 2).pow(2)

        val c = 2 * asin(sqrt(a))
        val result = R * c
        logi("[isNearByPlace] : $result")
        // 0.1 km = 100 m
        return result < 0.1
    }

    /**
     * Truncates to a ten-minute step and wraps at 24 hours, so 8.6 → 516 min → 510 → 08:30, and
     * 25.0 → 01:00. The input must be non-negative, since negative minutes make LocalTime.of
     * throw.
     */
    fun hoursToLocalTime(hours: Double): LocalTime {
        val minutes = (hours * 60).roundToInt()
        val roundedMinutes = (minutes / 10) * 10
        return LocalTime.of((roundedMinutes / 60) % 24, roundedMinutes % 60)
    }

    private fun logi(message: String) = Logger2.info(LOG_TAG, message)

    // debug 로그는 Logger2.isDebugLogDisabled()가 false일 때만 남긴다
    private fun logd(message: String) {
        if (!Logger2.isDebugLogDisabled()) {
            Logger2.debug(LOG_TAG, message)
        }
    }

    private fun logw(message: String) = Logger2.warn(LOG_TAG, message)

    private fun loge(message: String) = Logger2.error(LOG_TAG, message)
}
