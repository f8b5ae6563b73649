/*
 * Sends an accessibility announcement carrying the given message, but only while the screen reader
 * is on; with it off, nothing is built or sent.
 */
package app.reminder.helper;

import android.content.Context;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import semcompat.SemMembers;

public abstract class AccessibilityAnnouncer {

    public static void announceForAccessibility(Context context, String message) {
        Object systemService = context.getSystemService("accessibility");
        // The screen-reader check comes first, so no event is obtained when nothing would read it
        // out.
        if (!SemMembers.semIsScreenReaderEnabled(((AccessibilityManager) systemService))) {
            return;
        }
        Object systemService2 = context.getSystemService("accessibility");
        AccessibilityManager accessibilityManager = (AccessibilityManager) systemService2;
        if (accessibilityManager == null) {
            return;
        }
        AccessibilityEvent event = AccessibilityEvent.obtain(16384);
        // Class and package names come from the application context, so every announcement carries
        // the same source, whatever context the caller passes.
        event.setClassName(context.getApplicationContext().getClass().getName());
        event.setPackageName(context.getApplicationContext().getPackageName());
        event.setEnabled(true);
        event.setBeforeText("");
        event.getText().add(message);
        accessibilityManager.sendAccessibilityEvent(event);
    }
}
