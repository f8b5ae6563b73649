package com.google.android.appfunctions

/**
 * Represents the enabled/disabled state of an app function.
 */
public enum class EnabledState{
    /**
     * The default state of an app function. If this state is set, the enabled/disable state of the
     * corresponding function will be the default state of this function.
     */
    APP_FUNCTION_STATE_DEFAULT,
    /** The app function is explicitly enabled. */
    APP_FUNCTION_STATE_ENABLED,
    /** The app function is explicitly disabled. */
    APP_FUNCTION_STATE_DISABLED,
}
