package com.samsung.android.app.reminder.remote.widget.home

/**
 * Shows one icon per character at positions 4 to 8 of flagString that equals '1'; the string must
 * be at least nine characters long.
 */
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
        val scope = receiver as androidx.glance.layout.s_2
        val composer = (composerArg as androidx.compose.runtime.p_2) as androidx.compose.runtime.y_2
        composer.a0(-998135022)
        // The recurring icon gets a leading spacer and the focused text colour; the other icons go
        // through renderLabel.
        if (flagString[4] == '1') {
            androidx.glance.layout.v_2.a(
                androidx.glance.layout.u_2.f(androidx.glance.t_2.a, dimens.paddingSub2),
                composer,
                0,
                0
            )
            val recurringDrawable = androidx.glance.a_2(2131231369)
            val iconModifier = androidx.glance.layout.u_2.e(dimens.iconSize)
            val focusedTextColor = (composer.j(androidx.glance.k_2.e) as c1.a_2).u
            androidx.glance.x_2.a(
                recurringDrawable,
                "",
                iconModifier,
                0,
                androidx.glance.h_2(androidx.glance.z_2(focusedTextColor)),
                composer,
                32816,
                8
            )
        }
        composer.r(false)
        composer.a0(-998119318)
        if (flagString[5] == '1') {
            val composed = actions
            composed.renderLabel(dimens, 2131231377, composer, 0)
        }
        composer.r(false)
        composer.a0(-998110824)
        if (flagString[6] == '1') {
            val composed = actions
            composed.renderLabel(dimens, 2131231376, composer, 0)
        }
        composer.r(false)
        composer.a0(-998102880)
        if (flagString[7] == '1') {
            val composed = actions
            composed.renderLabel(dimens, 2131231374, composer, 0)
        }
        composer.r(false)
        // This last check has no a0/r(false) group around it, unlike the earlier ones.
        if (flagString[8] == '1') {
            val composed = actions
            composed.renderLabel(dimens, 2131231370, composer, 0)
        }
        return Unit
    }
}
