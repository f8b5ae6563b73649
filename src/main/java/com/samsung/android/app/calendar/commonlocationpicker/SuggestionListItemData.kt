/*
 * Holds one location suggestion as a list item (name, address, coordinates, suggestion type, key
 * and category) and builds its shown text from these fields and the suggestion type. displayText
 * needs a live context for string resources and falls back to the plain name without one. extra
 * packs the type, key and category under fixed keys into a new Bundle on each read.
 */
package com.samsung.android.app.calendar.commonlocationpicker

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.ListItemData
import com.samsung.android.libcalendar.common.location.Coordinates
import java.lang.ref.WeakReference

class SuggestionListItemData(
    context: Context,
    val suggestionType: Int,
    val key: String?,
    val category: Int,
    override val name: String,
    override val address: String,
    override var coordinates: Coordinates?
) : ListItemData(1) {
    /**
     * Held weakly so a stored suggestion does not keep its context alive.
     */
    val contextRef: WeakReference<Context> = WeakReference(context)

    override val displayText: String
        get() {
            val context = contextRef.get() ?: return name
            val builder = StringBuilder()
            val type = suggestionType
            // Type 0 and any type other than 1 or 2 show only the name. Type 2 always shows
            // "name(address)", so an empty address gives "A()".
            if (type != 0) {
                if (type != 1) {
                    if (type != 2) {
                        builder.append(name)
                    } else {
                        builder.append(name)
                        builder.append("(")
                        builder.append(address)
                        builder.append(")")
                    }
                } else if (name.length == 0) {
                    if (category == -1) {
                        builder.append(context.getString(R.string.string_add_place))
                    } else {
                        Log.e("[LocationPicker] " + TAG, "Invalid category for add place")
                    }
                } else if (category == 3) {
                    builder.append(context.getString(2131953579))
                    builder.append("(")
                    builder.append(name)
                    builder.append(")")
                } else if (address.length > 0) {
                    builder.append(name)
                    builder.append("(")
                    builder.append(address)
                    builder.append(")")
                } else {
                    builder.append(name)
                }
            } else {
                builder.append(name)
            }
            return builder.toString()
        }

    override val extra: Bundle
        get() {
            // A new Bundle on each read, so a caller's changes do not affect the item.
            val bundle = Bundle()
            bundle.putInt("SUGGESTION_TYPE", suggestionType)
            bundle.putString("SUGGESTION_KEY", key)
            bundle.putInt("CATEGORY", category)
            return bundle
        }

    companion object {
        private const val TAG = "SuggestionData"
    }
}
