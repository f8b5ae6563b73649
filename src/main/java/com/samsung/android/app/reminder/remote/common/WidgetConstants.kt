/*
 * Names the saved widget settings for colour, colour mode and alpha.
 */
package com.samsung.android.app.reminder.remote.common

class WidgetConstants {
    enum class WidgetConfig {
        WIDGET_COLOR,
        COLOR_MODE,
        ALPHA_VALUE
    }
}
