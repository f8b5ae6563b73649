/*
 * Base type for entries in the location list. Each subclass supplies the name, address, display
 * text and a Bundle of extras keyed by the ExtraKey constants, while this class holds the type,
 * coordinates and deletable flag. Equality and hashing use only type, coordinates and displayText.
 * Two items that differ only in name, address, extras or isDeletable therefore count as the same
 * entry.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.listview

import android.os.Bundle
import com.samsung.android.app.calendar.commonlocationpicker.CurrentLocationItem
import com.samsung.android.libcalendar.common.location.Coordinates

abstract class ListItemData(val type: Int) {
    companion object {
        val EMPTY: ListItemData = CurrentLocationItem()
    }

    var isDeletable: Boolean = false

    open var coordinates: Coordinates? = null

    abstract val name: String?

    abstract val address: String?

    abstract val displayText: String

    abstract val extra: Bundle

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Comparing javaClass means items of different runtime subclasses are never equal, even
        // when all compared fields match.
        if (other == null || javaClass != other.javaClass) {
            return false
        }

        val listItemData = other as ListItemData
        if (type != listItemData.type) {
            return false
        }

        if (coordinates != listItemData.coordinates) {
            return false
        }

        return displayText == listItemData.displayText
    }

    override fun hashCode(): Int {
        // The hash uses the same three fields as equals. For type 1 and null coordinates it is
        // (1*31+0)*31 = 961 plus the displayText hash.
        return ((type * 31 + (coordinates?.hashCode() ?: 0)) * 31) + displayText.hashCode()
    }

    /**
     * With SOURCE retention the annotation is absent at runtime; what matters is the string keys
     * in its companion, such as CATEGORY, which LocationSuggestionController reads from extra.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class ExtraKey {
        companion object {
            const val CATEGORY: String = "CATEGORY"
            const val HISTORY_ID: String = "HISTORY_ID"
            const val HISTORY_TYPE: String = "HISTORY_TYPE"
            const val HISTORY_KEYWORD: String = "HISTORY_KEYWORD"
            const val SUGGESTION_KEY: String = "SUGGESTION_KEY"
            const val SUGGESTION_TYPE: String = "SUGGESTION_TYPE"
            const val SEARCH_RESULT_TYPE: String = "SEARCH_RESULT_TYPE"
            const val LOCALITY: String = "LOCALITY"
        }
    }
}
