package com.samsung.android.sdk.moneta.preference.session.entity

import androidx.annotation.Keep

/**
 * Represents the category of a mobile application.
 *
 * This enum categorizes apps based on their primary function or content type.
 *
 * @property label A string representation of the application category.
 */
@Keep
enum class AppCategory(val label: String) {
    /**
     * Indicates that the app's category is not defined or cannot be determined.
     */
    UNKNOWN("unknown"),

    /**
     * Indicates an app related to music playback or streaming services.
     */
    MUSIC("music"),

    /**
     * Indicates a gaming application.
     */
    GAME("game"),

    /**
     * Indicates a webtoon view application.
     */
    WEBTOON("webtoon"),

    /**
     * Indicates a stock application.
     */
    STOCK("stock"),
    /**
     * The semicolon ends the entry list so the companion object can follow.
     */
    ;

    companion object {
        fun fromString(name: String): AppCategory {
            // The match is exact and case-sensitive on label, not on the enum name. For example,
            // "Music" gives UNKNOWN and "music" gives MUSIC.
            return entries.find { it.label == name } ?: UNKNOWN
        }
    }
}
