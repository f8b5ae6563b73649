/*
 * Describes one reminder condition preset, either a date/time offset or a place, keyed by
 * PresetType. For time presets the parts live in a string of KEY=value; entries. Every assignment
 * to time re-parses it into year, month, week, day, hour and minute, which have no public setters.
 * The two-int constructor works the other way round: it fills the parts, then composes the string,
 * which re-enters parse through the setter. Place presets keep their location fields and leave
 * time null, so all parts stay 0.
 */
package com.samsung.android.app.reminder.model.type

import java.util.Locale

class ConditionPreset : Columns.ConditionPreset {
    enum class PresetType {
        ALL_DAY_EXACT,
        ALL_DAY_DAYS,
        ALL_DAY_WEEKS,
        ALL_DAY_MONTHS,
        ALL_DAY_YEARS,

        TIME_EXACT,
        MINUTES,
        HOURS,
        DAYS,
        WEEKS,
        MONTHS,
        YEARS,

        LOCATION,

        CAR
    }

    var presetType: PresetType

    /**
     * Every assignment, including composeTime's, calls parse. parse never resets the parts, so
     * keys missing from a new string keep their earlier values.
     */
    var time: String? = null
        set(value) {
            field = value
            parse()
        }

    var id: Long = 0
    /**
     * Stays -1 in every constructor except the full one.
     */
    var index: Long = -1
    var transitionType = 0
    var latitude = 0.0
    var longitude = 0.0
    var address: String? = null
    var locality: String? = null
    var placeOfInterest: String? = null
    var duringOptionStartTime = 0L
    var duringOptionEndTime = 0L
    var radius = 0.0
    var placeKey: String? = null
    var placeCategory = 0
    var isChecked = false

    var year = 0
        private set
    var month = 0
        private set
    var week = 0
        private set
    var day = 0
        private set
    var hour = 0
        private set
    var minute = 0
        private set

    constructor(
        id: Long,
        presetType: PresetType,
        index: Long,
        time: String?,
        transitionType: Int,
        latitude: Double,
        longitude: Double,
        address: String?,
        locality: String?,
        placeOfInterest: String?,
        duringOptionStartTime: Long,
        duringOptionEndTime: Long,
        radius: Double,
        placeKey: String?,
        placeCategory: Int,
        checked: Boolean
    ) {
        this.id = id
        this.presetType = presetType
        this.index = index
        // Runs parse, so the parts match the stored string from construction onward.
        this.time = time
        this.transitionType = transitionType
        this.latitude = latitude
        this.longitude = longitude
        this.address = address
        this.locality = locality
        this.placeOfInterest = placeOfInterest
        this.duringOptionStartTime = duringOptionStartTime
        this.duringOptionEndTime = duringOptionEndTime
        this.radius = radius
        this.placeKey = placeKey
        this.placeCategory = placeCategory
        isChecked = checked
    }

    /**
     * data1 and data2 mean different things per type. E.g. TIME_EXACT with 9 and 30 gives hour 9,
     * minute 30 and time "YEAR=0;MONTH=0;WEEK=0;DAY=0;HOUR=9;MINUTE=30;". data2 is read only for
     * ALL_DAY_EXACT and TIME_EXACT. LOCATION and CAR hit the else branch and get an all-zero
     * string.
     */
    constructor(presetType: PresetType, data1: Int, data2: Int) {
        when (presetType) {
            PresetType.ALL_DAY_EXACT -> {
                month = data1
                day = data2
            }
            PresetType.ALL_DAY_DAYS, PresetType.DAYS -> day = data1
            PresetType.ALL_DAY_WEEKS, PresetType.WEEKS -> week = data1
            PresetType.ALL_DAY_YEARS, PresetType.YEARS -> year = data1
            PresetType.TIME_EXACT -> {
                hour = data1
                minute = data2
            }
            PresetType.MINUTES -> minute = data1
            PresetType.HOURS -> hour = data1
            PresetType.ALL_DAY_MONTHS, PresetType.MONTHS -> month = data1
            else -> {
            }
        }
        this.presetType = presetType
        composeTime()
    }

    constructor(presetType: PresetType, time: String?) {
        this.presetType = presetType
        // Assigned after presetType; the setter parses it into the parts.
        this.time = time
    }

    /**
     * time stays null here, so all parts stay 0, id stays 0 and index stays -1.
     */
    constructor(
        presetType: PresetType,
        transitionType: Int,
        latitude: Double,
        longitude: Double,
        address: String?,
        locality: String?,
        placeOfInterest: String?,
        duringOptionStartTime: Long,
        duringOptionEndTime: Long,
        radius: Double,
        placeKey: String?,
        placeCategory: Int,
        checked: Boolean
    ) {
        this.presetType = presetType
        this.transitionType = transitionType
        this.latitude = latitude
        this.longitude = longitude
        this.address = address
        this.locality = locality
        this.placeOfInterest = placeOfInterest
        this.duringOptionStartTime = duringOptionStartTime
        this.duringOptionEndTime = duringOptionEndTime
        this.radius = radius
        this.placeKey = placeKey
        this.placeCategory = placeCategory
        isChecked = checked
    }

    /**
     * Always writes all six keys in fixed order, each ending in ';', with zeros for unused parts.
     */
    private fun composeTime() {
        time = StringBuilder().apply {
            append(KEY_YEAR).append("=").append(year).append(";")
            append(KEY_MONTH).append("=").append(month).append(";")
            append(KEY_WEEK).append("=").append(week).append(";")
            append(KEY_DAY).append("=").append(day).append(";")
            append(KEY_HOUR).append("=").append(hour).append(";")
            append(KEY_MINUTE).append("=").append(minute).append(";")
        }.toString()
    }

    /**
     * Null or empty time changes nothing. Otherwise the string is upper-cased with the default
     * locale and split on ';', and empty pieces are dropped. Pieces with no '=' or a leading '='
     * are skipped, unknown keys are ignored, and a value that is not an integer throws
     * NumberFormatException. E.g. "hour=7;minute=5" sets hour 7 and minute 5.
     */
    private fun parse() {
        time?.takeIf { it.isNotEmpty() }?.let { inputTime ->
            inputTime.uppercase(Locale.getDefault()).split(";")
                .filter { it.isNotEmpty() }
                .forEach { entry ->
                    // each entry has the form KEY=value
                    val pos = entry.indexOf("=")
                    if (pos > 0) {
                        setValue(entry.substring(0, pos), entry.substring(pos + 1).toInt())
                    }
                }
        }
    }

    /**
     * The key must already be upper case; a key that matches none of the constants changes
     * nothing.
     */
    private fun setValue(key: String, value: Int) {
        when (key) {
            KEY_YEAR -> year = value
            KEY_MONTH -> month = value
            KEY_WEEK -> week = value
            KEY_DAY -> day = value
            Companion.KEY_HOUR -> hour = value
            Companion.KEY_MINUTE -> minute = value
        }
    }

    companion object {
        /** One KEY=value entry of the time string, as parse() applies it (ConditionPresetMapper). */
        @JvmStatic
        fun parseEntry(preset: ConditionPreset, entry: String) {
            val pos = entry.indexOf("=")
            if (pos > 0) {
                preset.setValue(entry.substring(0, pos), entry.substring(pos + 1).toInt())
            }
        }

        const val TABLE_NAME = "condition_preset"

        const val KEY_YEAR = "YEAR"
        const val KEY_MONTH = "MONTH"
        const val KEY_WEEK = "WEEK"
        const val KEY_DAY = "DAY"
        const val KEY_HOUR = "HOUR"
        const val KEY_MINUTE = "MINUTE"
    }
}
