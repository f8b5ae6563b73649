/*
 * Draws a row of reminder attribute icons chosen by positions 4 to 8 of flagString, so the string
 * needs at least 9 characters. Position 4 draws a tinted drawable after a paddingSub2 gap.
 * Positions 5 to 8 each draw a fixed drawable through renderLabel. A part appears only when its
 * character is '1'. Positions 4 to 7 each keep their own replace group, so toggling one part does
 * not disturb the slots of the parts after it.
 */
package com.samsung.android.app.reminder.remote.widget.home

import androidx.glance.layout.width
import androidx.compose.ui.unit.dp
import androidx.glance.layout.size

class FlagRowContent(
    val actions: ReminderWidget,
    val dimens: ReminderWidgetParams,
    val flagString: String
) : re.q_2 {

    override fun invoke(
        receiver: Any?,
        composerArg: Any?,
        changed: Any?
    ): Any? {
        val scope = receiver as androidx.glance.layout.RowScope
        val composer = (composerArg as androidx.compose.runtime.Composer) as androidx.compose.runtime.Composer
        composer.startReplaceGroup(-998135022)
        if (flagString[4] == '1') {
            androidx.glance.layout.Spacer(androidx.glance.GlanceModifier.width(dimens.paddingSub2.dp), composer, 0, 0)
            val recurringDrawable = androidx.glance.ImageProvider(2131231369)
            val iconModifier = androidx.glance.GlanceModifier.size(dimens.iconSize.dp)
            // The tint colour is read from the current LocalColors value, so the icon follows the
            // colour set that the widget is composed with.
            val focusedTextColor = (composer.consume(androidx.glance.LocalColors) as c1.a_2).u
            androidx.glance.Image(recurringDrawable, "", iconModifier, 0, androidx.glance.ColorFilter.tint(focusedTextColor), composer, 32816, 8)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(-998119318)
        if (flagString[5] == '1') {
            val composed = actions
            composed.renderLabel(dimens, 2131231377, composer, 0)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(-998110824)
        if (flagString[6] == '1') {
            val composed = actions
            composed.renderLabel(dimens, 2131231376, composer, 0)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(-998102880)
        if (flagString[7] == '1') {
            val composed = actions
            composed.renderLabel(dimens, 2131231374, composer, 0)
        }
        composer.endReplaceGroup()
        if (flagString[8] == '1') {
            val composed = actions
            composed.renderLabel(dimens, 2131231370, composer, 0)
        }
        return Unit
    }
}
