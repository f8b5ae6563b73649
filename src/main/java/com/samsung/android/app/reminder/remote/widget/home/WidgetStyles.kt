/*
 * Builds the Glance color sets for the reminder widget and provides two helpers. createStyle fills
 * a complete ColorProviders from a few widget colors and takes every other role from the dynamic
 * theme. withNightMode forces light or night resources for a context, and alphaFor gives the
 * pressed alpha.
 */
package com.samsung.android.app.reminder.remote.widget.home

import android.content.Context
import android.content.res.Configuration
import androidx.glance.color.ColorProviders
import androidx.glance.color.DynamicThemeColorProviders
import androidx.glance.color.colorProviders
import androidx.glance.unit.ColorProvider

object WidgetStyles {
    /**
     * Overrides the icon, header, extra button and lock icon colors; checkButtonOff and addButton
     * stay dynamic.
     */
    val DEFAULT_STYLE: ColorProviders = createStyle(
        ColorProvider(2131101734),
        ColorProvider(2131101761),
        ColorProvider(2131101747),
        iconBlend = ColorProvider(2131101746),
        headerText = ColorProvider(2131101753),
        headerTextBlend = ColorProvider(2131101737),
        extraButtonBackground = ColorProvider(2131101740),
        extraButtonText = ColorProvider(2131101743),
        lockIcon = ColorProvider(2131101736)
    )
    /**
     * Shares card background, primary text and lock icon with DEFAULT_STYLE but overrides the
     * check-off and add button colors. The icon, header and extra button roles stay dynamic.
     */
    val ALTERNATE_STYLE: ColorProviders = createStyle(
        ColorProvider(2131101734),
        ColorProvider(2131101761),
        checkButtonOff = ColorProvider(2131101751),
        addButton = ColorProvider(2131101733),
        lockIcon = ColorProvider(2131101736)
    )

    // Colors that are not given fall back to the shared default palette.
    internal fun createStyle(
        cardBackground: ColorProvider,
        primaryText: ColorProvider,
        iconColor: ColorProvider = DynamicThemeColorProviders.inverseOnSurface,
        checkButtonOff: ColorProvider = DynamicThemeColorProviders.surface,
        addButton: ColorProvider = DynamicThemeColorProviders.onSurface,
        iconBlend: ColorProvider = DynamicThemeColorProviders.surfaceVariant,
        headerText: ColorProvider = DynamicThemeColorProviders.onSurfaceVariant,
        headerTextBlend: ColorProvider = DynamicThemeColorProviders.primaryContainer,
        extraButtonBackground: ColorProvider = DynamicThemeColorProviders.onPrimaryContainer,
        extraButtonText: ColorProvider = DynamicThemeColorProviders.onPrimary,
        lockIcon: ColorProvider = DynamicThemeColorProviders.outline
    ): ColorProviders {
        val defaults = DynamicThemeColorProviders
        // Arguments are positional in colorProviders' order. For example, cardBackground fills
        // background, primaryText fills onBackground, lockIcon fills outline and iconColor fills
        // inverseOnSurface. Each default equals its slot's theme color, so an omitted color keeps
        // that slot dynamic; reordering moves colors into other roles.
        return colorProviders(
            defaults.primary, extraButtonText, headerTextBlend, extraButtonBackground, defaults.secondary, defaults.onSecondary,
            defaults.secondaryContainer, defaults.onSecondaryContainer, defaults.tertiary, defaults.onTertiary, defaults.tertiaryContainer, defaults.onTertiaryContainer, defaults.error, defaults.errorContainer,
            defaults.onError, defaults.onErrorContainer, cardBackground, primaryText, checkButtonOff, addButton, iconBlend, headerText,
            lockIcon, iconColor, defaults.inverseSurface, defaults.inversePrimary, defaults.widgetBackground
        )
    }

    // A dark font needs the light (non-night) configuration.
    fun withNightMode(context: Context, isDarkFont: Boolean): Context {
        val configuration = Configuration(context.resources.configuration)
        if (isDarkFont) {
            // Masking with -49 clears the night bits (0x30); 16 then sets night-no and 32 sets
            // night-yes. For example, with a dark font, uiMode 33 becomes 1 and then 17. The
            // copied Configuration leaves the given context untouched.
            configuration.uiMode = (configuration.uiMode and (-49)) or 16
        } else {
            configuration.uiMode = (configuration.uiMode and (-49)) or 32
        }
        val contextCreateConfigurationContext: Context = context.createConfigurationContext(configuration)
        return contextCreateConfigurationContext
    }

    fun alphaFor(pressed: Boolean, isActivated: Boolean): Float {
        // Dims to 0.4 only when both pressed and activated; every other combination stays fully
        // opaque.
        return if (pressed && isActivated) 0.4f else 1.0f
    }
}
