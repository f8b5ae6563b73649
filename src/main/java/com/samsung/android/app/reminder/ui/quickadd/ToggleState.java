/*
 * Mutable holder of a single enabled flag, which is false until set.
 */
package com.samsung.android.app.reminder.ui.quickadd;

public final class ToggleState {
    public boolean enabled;
}
