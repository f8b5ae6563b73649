/*
 * Reads one widget's appearance settings into mutable fields, taking them from shared preferences
 * and widget utilities. loadSettings must run before the fields are read; until then they hold
 * their initial values.
 */
package com.samsung.android.app.reminder.remote.widget.home

import android.content.Context
import android.content.SharedPreferences
import com.samsung.android.app.reminder.remote.widget.utils.WidgetSettingUtils
import com.samsung.android.app.reminder.remote.widget.utils.WidgetUtils
import app.reminder.dispatch2.PrefsBooleanReader
import app.reminder.dispatch2.PrefsIntReader
import app.sync.GarroVoUtils

class WidgetSettingsLoader(
    val context: Context,
    val widgetId: Int
) {
    var isDarkFont: Boolean = false

    var widgetAlpha: Int = 0

    var backgroundShape: Int = 0

    var isBackgroundEnabled: Boolean = false

    var isSwitchChecked: Boolean = false

    val preferences: SharedPreferences = GarroVoUtils.getCommonPreferences(context)

    fun loadSettings() {
        // Appearance fields load only for this source; otherwise they keep whatever values they
        // already had.
        if (WidgetUtils.isOneUiSpageSource(widgetId, context)) {
            isBackgroundEnabled = PrefsBooleanReader.getIndexedBoolean("WidgetSettingBackground", widgetId, preferences, true)
            backgroundShape = PrefsIntReader.getIndexedInt("WidgetBackgroundShape", widgetId, preferences, 0)
            isDarkFont = WidgetSettingUtils.shouldUseDarkText(widgetId, context)
            // With the background off, alpha is forced to 100 instead of the stored value.
            widgetAlpha = if (isBackgroundEnabled) WidgetSettingUtils.getWidgetAlpha(widgetId, context) else 100
        }
        // The switch state is read for every widget, whatever its source.
        isSwitchChecked = PrefsBooleanReader.getIndexedBoolean("WidgetSettingSwitchCheck", widgetId, preferences, false)
    }
}
