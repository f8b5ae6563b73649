/*
 * Renders a row of optional parts for one reminder item, and each part is switched on only by a
 * '1' at a fixed position of flagString. Positions 9 to 13 are read, so the string needs at least
 * 14 characters or indexing throws. Position 9 draws the item's app card icon through renderLabel.
 * Position 10 draws a paddingSub3 gap followed by the callback count as text. Positions 11 to 13
 * each draw a fixed drawable through renderLabel. Positions 9 to 12 each sit in their own replace
 * group, so Compose can add or drop one part without shifting the slots of the parts after it.
 */
package com.samsung.android.app.reminder.remote.widget.home

import androidx.glance.layout.padding
import androidx.glance.layout.wrapContentWidth
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.unit.dp
import androidx.glance.layout.height
import androidx.glance.layout.width
import androidx.glance.appwidget.Q0_2

class CounterRowContent(
    val flagString: String,
    val actions: ReminderWidget,
    val dimens: ReminderWidgetParams,
    val itemData: ReminderWidgetItem
) : re.q_2 {

    override fun invoke(
        receiver: Any?,
        composerArg: Any?,
        changed: Any?
    ): Any? {
        val scope = receiver as androidx.glance.layout.RowScope
        val composer = (composerArg as androidx.compose.runtime.Composer) as androidx.compose.runtime.Composer
        composer.startReplaceGroup(-674135807)
        // For example, if positions 9 to 13 read "01001", only the count and the position 13
        // drawable appear.
        if (flagString[9] == '1') {
            val composed = actions
            composed.renderLabel(dimens, itemData.appCardIcon, composer, 0)
        }
        composer.endReplaceGroup()

        composer.startReplaceGroup(-674127579)
        if (flagString[10] == '1') {
            val baseModifier = androidx.glance.GlanceModifier
            val spacerModifier = baseModifier.width(dimens.paddingSub3.dp)
            androidx.glance.layout.Spacer(spacerModifier, composer, 0, 0)
            val countText = itemData.callbackCount.toString()
            // The count box wraps its text width, has the fixed height countTextHeight, and gets
            // paddingSub2 on both sides.
            val paddedEnd = ((baseModifier.wrapContentWidth()).height(dimens.countTextHeight.dp)).padding(horizontal = dimens.paddingSub2.dp)
            val colorsLocal: ProvidableCompositionLocal<*> = androidx.glance.LocalColors
            val countModifier = androidx.glance.appwidget.K_2.a(
                Q0_2.a(Ld.b_2.b(paddedEnd, (composer.consume(colorsLocal) as c1.a_2).r), 0.8f),
                100
            )
            // LocalColors is read a second time here for the text colour, so the text colour and
            // the modifier above both come from the current colour set.
            val onSurface = (composer.consume(colorsLocal) as c1.a_2).b
            val fontFamily = androidx.glance.text.b_2("sec")
            val textStyle = androidx.glance.text.TextStyle(
                onSurface,
                dimens.fontLevel18,
                androidx.glance.text.c_2(600),
                androidx.glance.text.d_2(),
                null,
                fontFamily,
                4008
            )
            androidx.glance.text.Text(countText, countModifier, textStyle, 1, composer, 3072, 0)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(-674097138)
        if (flagString[11] == '1') {
            val composed = actions
            composed.renderLabel(dimens, 2131231380, composer, 0)
        }
        composer.endReplaceGroup()
        composer.startReplaceGroup(-674089235)
        if (flagString[12] == '1') {
            val composed = actions
            composed.renderLabel(dimens, 2131231368, composer, 0)
        }
        composer.endReplaceGroup()
        if (flagString[13] == '1') {
            val composed = actions
            composed.renderLabel(dimens, 2131231372, composer, 0)
        }
        return Unit
    }
}
