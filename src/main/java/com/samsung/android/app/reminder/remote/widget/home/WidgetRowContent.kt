package com.samsung.android.app.reminder.remote.widget.home

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.glance.layout.RowScope

class WidgetRowContent(
    val callbacks: ReminderWidget,
    val state: ReminderWidgetParams,
    val title: String,
    val isEditable: Boolean
) : (RowScope, Composer, Int) -> Unit {

    /**
     * Lays out a weighted title area followed by a fixed-size icon sized from state.iconSize.
     */
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        val fillModifier = androidx.glance.layout.u_2.h()
        val weightedModifier = (rowScope as androidx.glance.layout.t_2).a(fillModifier)
        val iconSize = state.iconSize
        // Title content is wrapped in a composable lambda with a fixed key so recomposition can
        // reuse it.
        val content = androidx.compose.runtime.internal.g_2.c(
            -688189469,
            CategoryTitleContent(callbacks, state, title, isEditable),
            composer
        )
        androidx.glance.layout.d_2.a(weightedModifier, androidx.glance.layout.c_2.e, content, composer, 384, 0)
        // Editable rows show the icon untinted; otherwise it is tinted with the theme color.
        if (isEditable) {
            val composerImpl = composer as ComposerImpl
            // Each branch opens its own group with a distinct key, closed by r(false), so
            // switching isEditable does not mix up slot tables.
            composerImpl.a0(1649264163)
            androidx.glance.x_2.a(
                androidx.glance.a_2(2131231378), "", androidx.glance.layout.u_2.e(iconSize), 0, null,
                composerImpl, 48, 24
            )
            composerImpl.r(false)
        } else {
            val composerImpl = composer as ComposerImpl
            composerImpl.a0(1649588454)
            val imageProvider = androidx.glance.a_2(2131231378)
            val sizeModifier = androidx.glance.layout.u_2.e(iconSize)
            // Tint is read from the current theme colors in the composition local, so it follows
            // theme changes.
            val tint = (composerImpl.j(androidx.glance.k_2.e) as c1.a_2).r
            val tintParams = androidx.glance.z_2(tint)
            androidx.glance.x_2.a(
                imageProvider, "", sizeModifier, 0, androidx.glance.h_2(tintParams), composerImpl, 32816, 8
            )
            composerImpl.r(false)
        }
    }
}
