package com.samsung.android.sdk.aisuggestion.schema.weather

/**
 * Class representing a WeatherDailyDataDocument.
 */
class WeatherDailyDataDocument internal constructor(
    val namespace: String = "ContextualInsightData",
    val id: String,
    val schemaVersion: Long = 11,
    val key: String = "",
    val currentDayTemp: Double,
    val currentNightTemp: Double,
    val feelsLikeDayTemp: Double = 0.0,
    val feelsLikeNightTemp: Double = 0.0,
    val highDayTemp: Double,
    val highNightTemp: Double,
    val lowDayTemp: Double,
    val lowNightTemp: Double,
    val iconDayNum: Long,
    val iconNightNum: Long,
    val weatherDayText: String = "",
    val weatherNightText: String = "",
    val narrativeDay: String = "",
    val narrativeNight: String = "",
    val time: Long,
    val timeZone: String = "",
    val isDaylightSaving: Long = 0,
    val updateTime: Long = 0,
    val isDayOrNight: Long = 0,
    val precipitation: WeatherIndexDataDocument? = null,
    val sunrise: WeatherIndexDataDocument? = null,
    val sunset: WeatherIndexDataDocument? = null
) {

    /**
     * Builder class to help create WeatherDailyDataDocument.
     * Create by [Builder] constructor.
     * Add property by builder class function.
     * Use [build] to create WeatherDailyDataDocument object.
     *
     * @property id WeatherDailyDataDocument item. *Require.
     * @property key WeatherDailyDataDocument item. *Require.
     * @property currentDayTemp WeatherDailyDataDocument item.
     * @property currentNightTemp WeatherDailyDataDocument item.
     * @property feelsLikeDayTemp WeatherDailyDataDocument item.
     * @property feelsLikeNightTemp WeatherDailyDataDocument item.
     * @property highDayTemp WeatherDailyDataDocument item.
     * @property highNightTemp WeatherDailyDataDocument item.
     * @property lowDayTemp WeatherDailyDataDocument item.
     * @property lowNightTemp WeatherDailyDataDocument item.
     * @property iconDayNum WeatherDailyDataDocument item.
     * @property iconNightNum WeatherDailyDataDocument item.
     * @property weatherDayText WeatherDailyDataDocument item. *Require.
     * @property weatherNightText WeatherDailyDataDocument item. *Require.
     * @property narrativeDay WeatherDailyDataDocument item. *Require.
     * @property narrativeNight WeatherDailyDataDocument item. *Require.
     * @property time WeatherDailyDataDocument item.
     * @property timeZone WeatherDailyDataDocument item. *Require.
     * @property isDaylightSaving WeatherDailyDataDocument item.
     * @property updateTime WeatherDailyDataDocument item.
     * @property isDayOrNight WeatherDailyDataDocument item.
     * @property precipitation WeatherDailyDataDocument item.
     * @property sunrise WeatherDailyDataDocument item.
     * @property sunset WeatherDailyDataDocument item.
     *
     */
    data class Builder(
        var id: String? = "",
        var key: String? = "",
        var currentDayTemp: Double = 0.0,
        var currentNightTemp: Double = 0.0,
        var feelsLikeDayTemp: Double = 0.0,
        var feelsLikeNightTemp: Double = 0.0,
        var highDayTemp: Double = 0.0,
        var highNightTemp: Double = 0.0,
        var lowDayTemp: Double = 0.0,
        var lowNightTemp: Double = 0.0,
        var iconDayNum: Long = 0,
        var iconNightNum: Long = 0,
        var weatherDayText: String? = "",
        var weatherNightText: String? = "",
        var narrativeDay: String? = "",
        var narrativeNight: String? = "",
        var time: Long = 0,
        var timeZone: String? = "",
        var isDaylightSaving: Long = 0,
        var updateTime: Long = 0,
        var isDayOrNight: Long = 0,
        var precipitation: WeatherIndexDataDocument? = null,
        var sunrise: WeatherIndexDataDocument? = null,
        var sunset: WeatherIndexDataDocument? = null
    ) {

        /**
         * Each setter returns this same Builder through apply, so calls can be chained; because
         * Builder is a data class, copy() gives an independent builder that starts from the
         * current values.
         */
        fun currentDayTemp(currentDayTemp: Double) = apply { this.currentDayTemp = currentDayTemp }

        fun currentNightTemp(currentNightTemp: Double) = apply { this.currentNightTemp = currentNightTemp }

        fun feelsLikeDayTemp(feelsLikeDayTemp: Double) = apply { this.feelsLikeDayTemp = feelsLikeDayTemp }

        fun feelsLikeNightTemp(feelsLikeNightTemp: Double) = apply { this.feelsLikeNightTemp = feelsLikeNightTemp }

        fun highDayTemp(highDayTemp: Double) = apply { this.highDayTemp = highDayTemp }

        fun highNightTemp(highNightTemp: Double) = apply { this.highNightTemp = highNightTemp }

        /**
         * Icon numbers are stored as given, with no range check; 0 is also what an unset icon
         * holds, so it cannot be told apart from an explicit 0.
         */
        fun iconDayNum(iconDayNum: Long) = apply { this.iconDayNum = iconDayNum }

        fun iconNightNum(iconNightNum: Long) = apply { this.iconNightNum = iconNightNum }

        /**
         * The setter cannot clear id back to null; only direct assignment to the public var can,
         * and build then throws IllegalArgumentException.
         */
        fun id(id: String) = apply { this.id = id }

        /**
         * isDayOrNight and isDaylightSaving are Longs passed through unchanged; nothing here
         * limits them to 0 or 1.
         */
        fun isDayOrNight(isDayOrNight: Long) = apply { this.isDayOrNight = isDayOrNight }

        fun isDaylightSaving(isDaylightSaving: Long) = apply { this.isDaylightSaving = isDaylightSaving }

        /**
         * key is always passed to the document, even though the document's own default for it is
         * "", so an unset key ends up as "" either way.
         */
        fun key(key: String) = apply { this.key = key }

        fun lowDayTemp(lowDayTemp: Double) = apply { this.lowDayTemp = lowDayTemp }

        fun lowNightTemp(lowNightTemp: Double) = apply { this.lowNightTemp = lowNightTemp }

        fun narrativeDay(narrativeDay: String) = apply { this.narrativeDay = narrativeDay }

        fun narrativeNight(narrativeNight: String) = apply { this.narrativeNight = narrativeNight }

        /**
         * The setters for precipitation, sunrise and sunset accept only non-null values; to clear
         * one again, assign null to the var directly. Left unset, each stays null in the built
         * document.
         */
        fun precipitation(precipitation: WeatherIndexDataDocument) = apply { this.precipitation = precipitation }

        fun sunrise(sunrise: WeatherIndexDataDocument) = apply { this.sunrise = sunrise }

        fun sunset(sunset: WeatherIndexDataDocument) = apply { this.sunset = sunset }

        /**
         * time and updateTime are copied without checks; 0 is both the default and a possible real
         * value.
         */
        fun time(time: Long) = apply { this.time = time }

        fun timeZone(timeZone: String) = apply { this.timeZone = timeZone }

        fun updateTime(updateTime: Long) = apply { this.updateTime = updateTime }

        fun weatherDayText(weatherDayText: String) = apply { this.weatherDayText = weatherDayText }

        fun weatherNightText(weatherNightText: String) = apply { this.weatherNightText = weatherNightText }

        /**
         * Use this function to build WeatherDailyDataDocument object.
         *
         * @exception IllegalArgumentException if required item is null
         * @return WeatherDailyDataDocument object. [WeatherDailyDataDocument]
         */
        fun build(): WeatherDailyDataDocument {
            // The null checks can only fire if a caller assigns null straight to a public var,
            // since every setter takes a non-null String and each default is "". Anything left
            // unset passes as an empty string or zero, so build never rejects a document for
            // missing temperatures, icons, time or text.
            return WeatherDailyDataDocument(
                id = id ?: throw IllegalArgumentException("id is required"),
                key = key ?: throw IllegalArgumentException("key is required"),
                currentDayTemp = currentDayTemp,
                currentNightTemp = currentNightTemp,
                feelsLikeDayTemp = feelsLikeDayTemp,
                feelsLikeNightTemp = feelsLikeNightTemp,
                highDayTemp = highDayTemp,
                highNightTemp = highNightTemp,
                lowDayTemp = lowDayTemp,
                lowNightTemp = lowNightTemp,
                iconDayNum = iconDayNum,
                iconNightNum = iconNightNum,
                weatherDayText = weatherDayText ?: throw IllegalArgumentException("weatherDayText is required"),
                weatherNightText = weatherNightText ?: throw IllegalArgumentException("weatherNightText is required"),
                narrativeDay = narrativeDay ?: throw IllegalArgumentException("narrativeDay is required"),
                narrativeNight = narrativeNight ?: throw IllegalArgumentException("narrativeNight is required"),
                time = time,
                timeZone = timeZone ?: throw IllegalArgumentException("timeZone is required"),
                isDaylightSaving = isDaylightSaving,
                updateTime = updateTime,
                isDayOrNight = isDayOrNight,
                precipitation = precipitation,
                sunrise = sunrise,
                sunset = sunset
            )
        }
    }

    /**
     * SCHEMA_TYPE starts with the same text as the constructor's default namespace, and
     * SCHEMA_TYPE_VERSION equals the default schemaVersion of 11. build never passes namespace or
     * schemaVersion, so every built document uses those defaults; changing one value without the
     * other lets them drift apart.
     */
    companion object {
        const val SCHEMA_TYPE: String = "ContextualInsightData:WeatherDaily"
        const val SCHEMA_TYPE_VERSION: Long = 11
    }
}
