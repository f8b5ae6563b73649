/*
 * An empty holder class for the four-value AutoCompleteType enum.
 */
package com.samsung.android.app.reminder.ui.detail.add

class AddConstant {
    public enum class AutoCompleteType {
        EVENT_HISTORY,
        PREDICTION,
        IN_SUGGESTION,
        SUGGESTED_IN_OUT
    }
}
