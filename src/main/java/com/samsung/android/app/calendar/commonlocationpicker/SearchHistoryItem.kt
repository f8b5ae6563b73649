/*
 * Represents one search-history row as list data. The keyword serves as the name and, for all but
 * the clear-history type, as the display text. The history type, saved keyword and row id travel
 * in the extra Bundle that click handling reads. The context is held weakly, and once it is gone
 * the display text falls back to the keyword.
 */
package com.samsung.android.app.calendar.commonlocationpicker

import android.content.Context
import android.os.Bundle
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.ListItemData
import com.samsung.android.libcalendar.common.location.Coordinates
import java.lang.ref.WeakReference

class SearchHistoryItem(
    context: Context,
    viewType: Int,
    val historyType: Int,
    val keyword: String,
    val historyKeyword: String,
    val historyId: Int,
    deletable: Boolean,
) : ListItemData(viewType) {

    private val contextRef = WeakReference(context)

    init {
        isDeletable = deletable
    }

    /**
     * Type -1 shows the clear-history string instead of the keyword; every other type, listed or
     * not, shows the keyword.
     */
    override val displayText: String
        get() {
            val context = contextRef.get() ?: return keyword
            val sb = StringBuilder()
            when (historyType) {
                -1 -> {
                    sb.append(context.getString(R.string.string_clear_search_history))
                }

                0, 1, 2, 3 -> {
                    sb.append(keyword)
                }

                else -> {
                    sb.append(keyword)
                }
            }
            return sb.toString()
        }

    override val address: String
        get() = ""

    override val name: String
        get() = keyword

    override var coordinates: Coordinates? = null

    /**
     * A new Bundle is built on each read, so changes made to it are not kept. The HISTORY_TYPE and
     * HISTORY_ID keys match what the search-result view reads on click.
     */
    override val extra: Bundle
        get() = Bundle().apply {
            putInt("HISTORY_TYPE", historyType)
            putString("HISTORY_KEYWORD", historyKeyword)
            putInt("HISTORY_ID", historyId)
        }
}
