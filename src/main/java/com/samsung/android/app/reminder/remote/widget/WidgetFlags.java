/*
 * Holds one process-wide mutable static flag, false until some code sets it.
 */
package com.samsung.android.app.reminder.remote.widget;

public abstract class WidgetFlags {
    public static boolean enabled;
}
