/*
 * Builds the spoken description of one reminder item from its title, a flag string and its item
 * type, then assigns it to the semantics content description. Each '1' at certain positions of
 * booleanValue appends one piece, so the order of the checks fixes the order of the spoken parts.
 */
package com.samsung.android.app.reminder.remote.widget.home

import androidx.glance.semantics.contentDescription
import android.content.Context
import com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils

public class ItemDescriptionSemantics(
    @JvmField val context: Context,
    @JvmField val itemData: ReminderWidgetItem,
    @JvmField val useAlternateSubtitle: Boolean
) : (androidx.glance.semantics.SemanticsPropertyReceiver) -> Unit {
    override fun invoke(p1: androidx.glance.semantics.SemanticsPropertyReceiver) {
        val `$this$semantics` = p1
        val secTypeface = com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils.secTypeface
        val context = this.context
        var string = itemData.title
        // Which subtitle is spoken depends only on the useAlternateSubtitle flag that the caller
        // passes in.
        val subTitle = itemData.run { if (useAlternateSubtitle) subTitleExtraLarge else subTitleLarge }

        // A missing flag string falls back to fourteen zeros, so the description is then just the
        // title. A supplied string needs at least fourteen characters, because position 13 is read
        // and a shorter one throws StringIndexOutOfBoundsException.
        val booleanValue = itemData.booleanValue ?: "00000000000000"

        val itemType = itemData.itemType

        var description = string

        // Each '1' at a fixed position of booleanValue adds one part to the spoken description.
        var descriptionValue = description
        // Position 0 adds the subtitle after a comma. For example, title "Call" with flags
        // starting "1" gives "Call, " followed by the subtitle.
        if (booleanValue[0] == '1') {
            descriptionValue = "$description, $subTitle"
        }

        if (booleanValue[2] == '1') {
            val string2 = context.getString(2131953603)
            descriptionValue = "$descriptionValue, $string2"
        }

        // Suffixes from getDescriptionSuffix are appended with no separator added here, so any
        // spacing comes from the suffix text itself.
        if (booleanValue[2 + 2] == '1') {
            val description2: String = ReminderWidgetUtils.getDescriptionSuffix(2131231358, context)
            descriptionValue = descriptionValue + description2
        }

        if (booleanValue[4 + 2] == '1') {
            val description2: String = ReminderWidgetUtils.getDescriptionSuffix(2131232279, context)
            descriptionValue = descriptionValue + description2
        }

        if (booleanValue[5 + 2] == '1') {
            val description3: String = ReminderWidgetUtils.getDescriptionSuffix(2131231672, context)
            descriptionValue = descriptionValue + description3
        }

        if (booleanValue[6 + 2] == '1') {
            val description3: String = ReminderWidgetUtils.getDescriptionSuffix(2131232276, context)
            descriptionValue = descriptionValue + description3
        }

        if (booleanValue[7 + 2] == '1') {
            // Only three item type values give an add-on text. For any other type the add-on is
            // empty and only the comma and space are appended.
            val descAddOn = if (itemType == 2131230970)
                context.getString(2131953073)
            else if (itemType == 2131230972)
                context.getString(2131953074)
            else if (itemType == 2131230960)
                context.getString(2131953071)
            else
                ""

            val description2 = ", $descAddOn"
            descriptionValue = descriptionValue + description2
        }

        // Position 11 uses the same resource as position 4, so setting both flags appends that
        // suffix twice.
        if (booleanValue[9 + 2] == '1') {
            val description3: String = ReminderWidgetUtils.getDescriptionSuffix(2131231358, context)
            descriptionValue = descriptionValue + description3
        }

        if (booleanValue[10 + 2] == '1') {
            val description4: String = ReminderWidgetUtils.getDescriptionSuffix(2131232268, context)
            descriptionValue = descriptionValue + description4
        }

        if (booleanValue[11 + 2] == '1') {
            val description5 = ReminderWidgetUtils.getDescriptionSuffix(2131232233, context)
            descriptionValue = descriptionValue + description5
        }

        `$this$semantics`.contentDescription = descriptionValue
    }
}
