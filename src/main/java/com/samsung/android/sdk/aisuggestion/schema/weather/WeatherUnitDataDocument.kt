/*
 * Holds one weather unit-settings record: an id plus a Long code for each measured quantity.
 * Callers fill a mutable Builder through chained setters and then call build(). build() copies
 * each field into the immutable document and takes namespace and schemaVersion from the
 * constructor defaults.
 */
package com.samsung.android.sdk.aisuggestion.schema.weather

class WeatherUnitDataDocument internal constructor(
    val namespace: String = "ContextualInsightData",
    val id: String,
    val schemaVersion: Long = SCHEMA_TYPE_VERSION,

    /** Defines a set of units. */
    val unitType: Long = -1,

    /** Temperature unit. */
    val tempUnit: Long = 1,

    /** Wind speed unit. */
    val windSpeedUnit: Long = -1,

    /** Visibility unit. */
    val visibilityUnit: Long = -1,

    /** Pressure unit. */
    val pressureUnit: Long = -1,

    /** Humidity unit. */
    val humidityUnit: Long = -1,

    /** Air pollutant unit. */
    val airPollutantUnit: Long = -1,

    /** Probability unit. */
    val probabilityUnit: Long = -1,

    /** Precipitation amount unit. */
    val precipitationAmountUnit: Long = -1
) {

    /**
     * Being a data class, builders with equal field values compare equal and can be copied.
     */
    data class Builder internal constructor(
        var id: String? = "",
        var unitType: Long = -1,
        var tempUnit: Long = -1,
        var windSpeedUnit: Long = -1,
        var visibilityUnit: Long = -1,
        var pressureUnit: Long = -1,
        var humidityUnit: Long = -1,
        var airPollutantUnit: Long = -1,
        var probabilityUnit: Long = -1,
        var precipitationAmountUnit: Long = -1
    ) {

        /**
         * Each setter assigns one field and returns this builder via apply, so calls chain and a
         * later call overwrites an earlier one.
         */
        fun id(id: String) = apply { this.id = id }

        fun unitType(unitType: Long) = apply { this.unitType = unitType }

        fun tempUnit(tempUnit: Long) = apply { this.tempUnit = tempUnit }

        fun windSpeedUnit(windSpeedUnit: Long) = apply { this.windSpeedUnit = windSpeedUnit }

        fun visibilityUnit(visibilityUnit: Long) = apply { this.visibilityUnit = visibilityUnit }

        fun pressureUnit(pressureUnit: Long) = apply { this.pressureUnit = pressureUnit }

        fun humidityUnit(humidityUnit: Long) = apply { this.humidityUnit = humidityUnit }

        fun airPollutantUnit(airPollutantUnit: Long) = apply { this.airPollutantUnit = airPollutantUnit }

        fun probabilityUnit(probabilityUnit: Long) = apply { this.probabilityUnit = probabilityUnit }

        fun precipitationAmountUnit(precipitationAmountUnit: Long) = apply { this.precipitationAmountUnit = precipitationAmountUnit }

        /**
         * Every unit field is passed explicitly, so an unset tempUnit arrives as -1 rather than
         * the constructor's 1. The id check throws only if the public id property was assigned
         * null directly, because id() takes a non-null value and the default is non-null.
         */
        fun build() = WeatherUnitDataDocument(
            id = id ?: throw IllegalArgumentException("id is required"),
            unitType = unitType,
            tempUnit = tempUnit,
            windSpeedUnit = windSpeedUnit,
            visibilityUnit = visibilityUnit,
            pressureUnit = pressureUnit,
            humidityUnit = humidityUnit,
            airPollutantUnit = airPollutantUnit,
            probabilityUnit = probabilityUnit,
            precipitationAmountUnit = precipitationAmountUnit
        )
    }

    companion object {
        /**
         * build() never passes schemaVersion, so every built document carries this value.
         */
        const val SCHEMA_TYPE_VERSION = 7L
        const val SCHEMA_TYPE = "ContextualInsightData:WeatherUnit"
    }
}
