package com.samsung.android.app.reminder.remote.widget.home

import android.content.Context
import android.content.res.Configuration

object WidgetStyles {
    /**
     * Default style overrides most colors; only iconColor, checkButtonOff and addButton keep the
     * shared default palette.
     */
    val DEFAULT_STYLE: c1.b_2 = createStyle(
        f1.i_2(2131101734),
        f1.i_2(2131101761),
        f1.i_2(2131101747),
        iconBlend = f1.i_2(2131101746),
        headerText = f1.i_2(2131101753),
        headerTextBlend = f1.i_2(2131101737),
        extraButtonBackground = f1.i_2(2131101740),
        extraButtonText = f1.i_2(2131101743),
        lockIcon = f1.i_2(2131101736)
    )
    /**
     * Alternate style overrides only the check-button-off and add-button colors beyond the
     * required pair and the lock icon.
     */
    val ALTERNATE_STYLE: c1.b_2 = createStyle(
        f1.i_2(2131101734),
        f1.i_2(2131101761),
        checkButtonOff = f1.i_2(2131101751),
        addButton = f1.i_2(2131101733),
        lockIcon = f1.i_2(2131101736)
    )

    // Colors that are not given fall back to the shared default palette.
    private fun createStyle(
        cardBackground: f1.a_2,
        primaryText: f1.a_2,
        iconColor: f1.a_2 = c1.c_2.B.x,
        checkButtonOff: f1.a_2 = c1.c_2.B.s,
        addButton: f1.a_2 = c1.c_2.B.t,
        iconBlend: f1.a_2 = c1.c_2.B.u,
        headerText: f1.a_2 = c1.c_2.B.v,
        headerTextBlend: f1.a_2 = c1.c_2.B.c,
        extraButtonBackground: f1.a_2 = c1.c_2.B.d,
        extraButtonText: f1.a_2 = c1.c_2.B.b,
        lockIcon: f1.a_2 = c1.c_2.B.w
    ): c1.b_2 {
        // Every slot of the style not exposed as a parameter is copied unchanged from the shared
        // default palette, in constructor order.
        val defaults = c1.c_2.B
        return c1.b_2(
            defaults.a, extraButtonText, headerTextBlend, extraButtonBackground, defaults.e, defaults.f,
            defaults.g, defaults.h, defaults.i, defaults.j, defaults.k, defaults.l, defaults.m, defaults.n,
            defaults.o, defaults.p, cardBackground, primaryText, checkButtonOff, addButton, iconBlend, headerText,
            lockIcon, iconColor, defaults.y, defaults.z, defaults.A
        )
    }

    // A dark font needs the light (non-night) configuration.
    fun withNightMode(context: Context, isDarkFont: Boolean): Context {
        // Copy the configuration so the caller's context keeps its own uiMode.
        val configuration = Configuration(context.resources.configuration)
        if (isDarkFont) {
            // -49 clears the UI_MODE_NIGHT_MASK bits (0x30); 16 is UI_MODE_NIGHT_NO, so a dark
            // font forces light resources.
            configuration.uiMode = (configuration.uiMode and (-49)) or 16
        } else {
            // 32 is UI_MODE_NIGHT_YES, so a light font resolves night resources.
            configuration.uiMode = (configuration.uiMode and (-49)) or 32
        }
        val contextCreateConfigurationContext: Context = context.createConfigurationContext(configuration)
        return contextCreateConfigurationContext
    }

    /**
     * Dims to 40% only when the item is both pressed and activated; any other combination stays
     * fully opaque.
     */
    fun alphaFor(pressed: Boolean, isActivated: Boolean): Float {
        return if (pressed && isActivated) 0.4f else 1.0f
    }
}
