package com.samsung.android.app.reminder.ui.quickadd

/**
 * Debug switches of quick add: when set, saving ignores the date prediction or the place preset and
 * saves the plain text. Both are off in normal use.
 */
object QuickAddDebugFlags {
    @JvmField
    var ignorePrediction = false

    @JvmField
    var ignoreConditionPreset = false
}
