// Stand-in for the maker's Rubin SDK enum CountryType (country_type column of a country event).
package com.samsung.android.rubin.sdk.module.inferenceengine.place.model

/**
 * Whether the current country is the home country or a foreign one; the constant names follow
 * the country TPO contexts. A value that names none of them maps to UNKNOWN (CountryTypeMapper).
 */
enum class CountryType {
    HOME_COUNTRY,
    FOREIGN_COUNTRY,
    UNKNOWN
}
