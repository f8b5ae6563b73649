/*
 * Fills each row of the condition popup from the AlertPopupWindow it is given, reading that
 * window's flattened lists, per-key offsets and selected indexes directly. getView styles the row
 * and marks the selected row with a check icon and a spoken state. In multi-key popups it also
 * shows a divider where a later key's group begins.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.content.Context
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import com.samsung.android.app.reminder.R
import app.text.locale.LocaleTextUtils
import strings.StringUtils

class ConditionPopupAdapter(
    val condition: AlertPopupWindow,
    context: Context,
    list: ArrayList<String>
) : ArrayAdapter<String>(
    context, R.layout.condition_list_item, list
) {

    /**
     * The text appearance is applied before the color and size so it cannot override them.
     * Selected rows get the accent color, or its cover-display variant in compact style; other
     * rows get the primary or secondary text color, at 17 sp and 13 sp.
     */
    fun styleText(view: TextView, selected: Boolean, isPrimary: Boolean) {
        val colorRes = if (selected) {
            if (condition.useCompactStyle()) R.color.condition_accent_color_cover_display
            else R.color.condition_accent_color
        } else {
            if (isPrimary) R.color.condition_primary_text_color
            else R.color.condition_secondary_text_color
        }
        view.setTextAppearance(
            if (selected) R.style.ConditionSelectedTextAppearance
            else R.style.ConditionNormalTextAppearance
        )
        view.setTextColor(view.context.getColor(colorRes))
        view.textSize = if (isPrimary) 17f else 13f
    }

    /**
     * Counts the window's current primaryItems, so the count follows that list even after
     * loadItems replaces it.
     */
    override fun getCount(): Int {
        return condition.primaryItems.size
    }

    override fun getView(i: Int, view: View?, viewGroup: ViewGroup): View {
        val inflatedView = view ?: LayoutInflater.from(context)
            .inflate(R.layout.condition_list_item, viewGroup, false)

        val primaryText = inflatedView.findViewById<TextView>(R.id.text1)!!
        val secondaryText = inflatedView.findViewById<TextView>(R.id.text2)!!
        val checkIcon = inflatedView.findViewById<ImageView>(R.id.icon_check)!!
        val primaryItem = condition.primaryItems[i]
        // secondaryItems must have an entry at every primary row index for this lookup.
        val secondaryItem = condition.secondaryItems[i]

        primaryText.text = primaryItem
        secondaryText.text = secondaryItem
        secondaryText.visibility =
            if (LocaleTextUtils.isBlankText(secondaryItem)) View.GONE else View.VISIBLE

        if (condition.useCompactStyle()) {
            val divider = inflatedView.findViewById<View?>(R.id.divider)
            divider?.setBackgroundColor(context.getColor(R.color.condition_divider_color_cover_display))
            checkIcon.imageTintList = ColorStateList.valueOf(
                context.getColor(R.color.condition_accent_color_cover_display)
            )
        }

        val key = condition.getKeyAt(i)
        val offset = condition.primaryOffsets[key] ?: 0
        val selectedIndex = condition.values?.get(key) ?: 0
        // A row is checked when it equals its key's start offset plus that key's stored index, so
        // start 3 and index 1 check row 4; a missing offset or index counts as 0.
        val isSelected = offset + selectedIndex == i

        checkIcon.visibility = if (isSelected) View.VISIBLE else View.GONE

        styleText(primaryText, isSelected, true)
        styleText(secondaryText, isSelected, false)

        val descriptionStr = StringUtils.join(StringBuilder().append(primaryItem), ", ", secondaryItem).let {
            if (secondaryItem.isNotEmpty()) StringUtils.addSeparator(it, ", ") else it
        }
        // The spoken text is the row's texts followed by the check-box label and the selected or
        // not-selected label.
        val stateDesc = descriptionStr +
                context.getString(R.string.tts_check_box) + ", " +
                (if (isSelected) context.getString(R.string.tts_selected)
                 else context.getString(R.string.tts_not_selected))
        inflatedView.contentDescription = stateDesc

        // With several keys, the divider shows only on a row that begins a group other than the
        // first (its key's offset is above 0 and equals the row).
        if ((condition.keys?.size ?: 0) > 1) {
            val status = condition.getKeyAt(i)
            inflatedView.findViewById<View?>(R.id.divider)?.apply {
                val isLast = (condition.primaryOffsets[status] ?: 0) > 0 &&
                        condition.primaryOffsets[status] == i
                visibility = if (isLast) View.VISIBLE else View.GONE
            }
        }

        // Rows of key_alert_type always show the second line, overriding the GONE set above for
        // blank text.
        if (condition.getKeyAt(i) == "key_alert_type") {
            inflatedView.findViewById<View?>(R.id.text2)?.visibility = View.VISIBLE
        }

        return inflatedView
    }
}
