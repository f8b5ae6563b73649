/*
 * Builds spoken strings for screen readers and sends an announcement only when the platform
 * reports that a screen reader is enabled.
 */
package com.samsung.android.app.calendar.commonlocationpicker.utils;

import android.content.Context;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;


import com.samsung.android.app.calendar.commonlocationpicker.R;
import semcompat.SemMembers;

public class AccessibilityUtils {
    private AccessibilityUtils() {
        // Throwing here also stops instances from being made through reflection.
        throw new AssertionError("No instances");
    }

    public static String getTtsButtonString(Context context, String str) {
        // Appends ", " and a string resource to the label, e.g. "Search" becomes "Search, "
        // followed by that resource's text.
        return (str + ", " + context.getString(2131951756));
    }

    public static String getTtsListHeaderString(Context context, String str) {
        return String.format(context.getString(R.string.talkback_header), str);
    }

    private static boolean isVoiceAssistantOn(Context context) {
        return SemMembers.semIsScreenReaderEnabled(((AccessibilityManager) context.getSystemService("accessibility")));
    }

    public static void readOutAccessibilityString(Context context, String str) {
        // Nothing is sent when no screen reader is on, so callers need not check first.
        if (isVoiceAssistantOn(context)) {
            final AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService("accessibility");
            if (accessibilityManager != null) {
                final AccessibilityEvent obtain = AccessibilityEvent.obtain(16384);
                // The event carries the application context's class and package names, with str as
                // its only text.
                obtain.setClassName(context.getApplicationContext().getClass().getName());
                obtain.setPackageName(context.getApplicationContext().getPackageName());
                obtain.setEnabled(true);
                obtain.setBeforeText("");
                obtain.getText().add(str);
                accessibilityManager.sendAccessibilityEvent(obtain);
            }
        }
    }
}
