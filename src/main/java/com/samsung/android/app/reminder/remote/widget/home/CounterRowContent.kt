package com.samsung.android.app.reminder.remote.widget.home

import androidx.compose.runtime.Q1_2
import androidx.glance.appwidget.Q0_2

/**
 * Reads flagString positions 9 to 13, so the string needs at least fourteen characters.
 */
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
        val scope = receiver as androidx.glance.layout.s_2
        val composer = (composerArg as androidx.compose.runtime.p_2) as androidx.compose.runtime.y_2
        composer.a0(-674135807)
        // Position 9 draws the icon from itemData rather than a fixed drawable.
        if (flagString[9] == '1') {
            val composed = actions
            composed.renderLabel(dimens, itemData.appCardIcon, composer, 0)
        }
        composer.r(false)

        composer.a0(-674127579)
        // Position 10 shows callbackCount as bold text on a rounded background drawn at 80 percent
        // opacity, preceded by a spacer.
        if (flagString[10] == '1') {
            val baseModifier = androidx.glance.t_2.a
            val spacerModifier = androidx.glance.layout.u_2.f(baseModifier, dimens.paddingSub3)
            androidx.glance.layout.v_2.a(spacerModifier, composer, 0, 0)
            val countText = itemData.callbackCount.toString()
            val paddedEnd = androidx.glance.layout.p_2.c(
                androidx.glance.layout.u_2.d(androidx.glance.layout.u_2.i(baseModifier), dimens.countTextHeight),
                dimens.paddingSub2,
                0.0f,
                2
            )
            val colorsLocal: Q1_2 = androidx.glance.k_2.e
            val countModifier = androidx.glance.appwidget.K_2.a(
                Q0_2.a(Ld.b_2.b(paddedEnd, (composer.j(colorsLocal) as c1.a_2).r), 0.8f),
                100
            )
            val onSurface = (composer.j(colorsLocal) as c1.a_2).b
            val fontFamily = androidx.glance.text.b_2("sec")
            val textStyle = androidx.glance.text.i_2(
                onSurface,
                dimens.fontLevel18,
                androidx.glance.text.c_2(600),
                androidx.glance.text.d_2(),
                null,
                fontFamily,
                4008
            )
            androidx.glance.text.h_2.a(countText, countModifier, textStyle, 1, composer, 3072, 0)
        }
        composer.r(false)
        composer.a0(-674097138)
        if (flagString[11] == '1') {
            val composed = actions
            composed.renderLabel(dimens, 2131231380, composer, 0)
        }
        composer.r(false)
        composer.a0(-674089235)
        if (flagString[12] == '1') {
            val composed = actions
            composed.renderLabel(dimens, 2131231368, composer, 0)
        }
        composer.r(false)
        // As in FlagRowContent, the final check is not wrapped in a group.
        if (flagString[13] == '1') {
            val composed = actions
            composed.renderLabel(dimens, 2131231372, composer, 0)
        }
        return Unit
    }
}
