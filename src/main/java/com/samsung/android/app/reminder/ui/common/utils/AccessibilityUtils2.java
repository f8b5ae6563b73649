/*
 * Static helpers that shape how views are exposed to accessibility services, and that query or
 * drive the system AccessibilityManager. The manager-facing methods look the service up from a
 * Context on every call. They cope with a missing or wrongly typed service, and they catch
 * exceptions so a failure is logged instead of reaching the caller. announce first calls
 * isScreenReaderOn, so nothing is spoken unless that check passes. The view helpers log and return
 * when given a null view.
 */
package com.samsung.android.app.reminder.ui.common.utils;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;

import androidx.core.view.ViewCompat;

import app.accessibility.RoleAccessibilityDelegate;
import app.log2.Logger2;
import moneta.parcel.ErrorLogger;
import kotlin.jvm.functions.Function1;
import java.util.List;
import semcompat.SemMembers;

public abstract class AccessibilityUtils2 {
    /**
     * Hides a group from accessibility by giving it a blank description and, below, importance
     * level 2, which is IMPORTANT_FOR_ACCESSIBILITY_NO. A null group is logged and ignored, and
     * any exception while setting either value is logged, not thrown.
     */
    public static final void disableContentDescription(ViewGroup viewGroup) {
        if (viewGroup == null) {
            Logger2.logError("AccessibilityUtils", "view is empty");
            return;
        }
        try {
            // A blank description keeps the screen reader from reading the children.
            viewGroup.setContentDescription("   ");
            ViewCompat.setImportantForAccessibility(viewGroup, 2);
        } catch (Exception e) {
            ErrorLogger.logError("Error disabling content description: ", e.getMessage(), "AccessibilityUtils");
        }
    }

    /**
     * Asks the manager to interrupt current accessibility feedback, but only while accessibility
     * is enabled. Any exception, including the one a null context causes in getSystemService, is
     * logged and swallowed.
     */
    public static final void interruptAccessibility(Context context) {
        AccessibilityManager accessibilityManager;
        try {
            Object systemService = context.getSystemService("accessibility");
            // The instanceof test covers both a null service and an unexpected type: the manager
            // stays null and the interrupt is skipped.
            if (systemService instanceof AccessibilityManager) {
                accessibilityManager = (AccessibilityManager) systemService;
            } else {
                accessibilityManager = null;
            }
            AccessibilityManager accessibilityManager2 = accessibilityManager;
            if (accessibilityManager2 != null && accessibilityManager2.isEnabled()) {
                accessibilityManager2.interrupt();
            }
        } catch (Exception e) {
            ErrorLogger.logError("Error interrupting accessibility: ", e.getMessage(), "AccessibilityUtils");
        }
    }

    /**
     * Reports whether a screen reader is active, as decided by
     * SemMembers.semIsScreenReaderEnabled. A null context, a missing manager or any exception all
     * give false.
     */
    public static final boolean isScreenReaderOn(Context context) {
        AccessibilityManager accessibilityManager;
        if (context == null) {
            return false;
        }
        try {
            Object systemService = context.getSystemService("accessibility");
            if (systemService instanceof AccessibilityManager) {
                accessibilityManager = (AccessibilityManager) systemService;
            } else {
                accessibilityManager = null;
            }
            AccessibilityManager accessibilityManager2 = accessibilityManager;
            if (accessibilityManager2 != null) {
                return SemMembers.semIsScreenReaderEnabled(accessibilityManager2);
            }
            return false;
        } catch (Exception e) {
            ErrorLogger.logError("Error checking voice assistant: ", e.getMessage(), "AccessibilityUtils");
            return false;
        }
    }

    /**
     * Speaks a message through an announcement event. The text comes from connectionFunction,
     * called with the context, and is only computed once isScreenReaderOn has returned true;
     * otherwise the method does nothing. The event is tagged with the application context's class
     * name and package name.
     */
    public static final void announce(Context context, Function1 connectionFunction) {
        if (context != null && isScreenReaderOn(context)) {
            try {
                Object systemService = context.getSystemService("accessibility");
                AccessibilityManager accessibilityManager = null;
                if (systemService instanceof AccessibilityManager) {
                    accessibilityManager = (AccessibilityManager) systemService;
                }
                AccessibilityManager accessibilityManager2 = accessibilityManager;
                if (accessibilityManager2 != null) {
                    // A freshly obtained TYPE_ANNOUNCEMENT event is tied to no view and is sent
                    // straight to the manager.
                    AccessibilityEvent obtain = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT);
                    obtain.setClassName(context.getApplicationContext().getClass().getName());
                    obtain.setPackageName(context.getApplicationContext().getPackageName());
                    obtain.setEnabled(true);
                    obtain.setBeforeText("");
                    List text = obtain.getText();
                    text.add(connectionFunction.invoke(context));
                    accessibilityManager2.sendAccessibilityEvent(obtain);
                }
            } catch (IllegalStateException e) {
                // sendAccessibilityEvent throws IllegalStateException when accessibility is not
                // enabled, which can happen if it is turned off between the check and the send;
                // that case gets its own log line.
                Logger2.logError("AccessibilityUtils", "sendAccessibilityEvent failed: " + e);
            } catch (Exception e2) {
                ErrorLogger.logError("Unexpected error in readOutAccessibility: ", e2.getMessage(), "AccessibilityUtils");
            }
        }
    }

    /**
     * Installs a new RoleAccessibilityDelegate carrying the given role description. Setting a
     * delegate replaces any delegate the view already had, so using this and setInfoHeading on one
     * view keeps only the later call's setting.
     */
    public static final void setRoleDescription(View view, String str) {
        if (view == null) {
            Logger2.logWarn("AccessibilityUtils", "Target view is null for setAccessibilityRoleDescription");
            return;
        }
        RoleAccessibilityDelegate roleAccessibilityDelegate = new RoleAccessibilityDelegate();
        roleAccessibilityDelegate.setRoleDescription(str);
        ViewCompat.setAccessibilityDelegate(view, roleAccessibilityDelegate);
    }

    /**
     * Marks the view as a heading through a new RoleAccessibilityDelegate; like
     * setRoleDescription, it replaces any delegate already on the view.
     */
    public static final void setInfoHeading(View view) {
        if (view == null) {
            Logger2.logWarn("AccessibilityUtils", "Target view is null for setInfoHeading");
            return;
        }
        RoleAccessibilityDelegate roleAccessibilityDelegate = new RoleAccessibilityDelegate();
        roleAccessibilityDelegate.setHeading(Boolean.TRUE);
        ViewCompat.setAccessibilityDelegate(view, roleAccessibilityDelegate);
    }

    /**
     * Names the view's click action for accessibility services ("double tap to " + label); a
     * null view is only logged.
     */
    public static final void setClickActionDescription(View view, String label) {
        if (view == null) {
            Logger2.logWarn("AccessibilityUtils", "Target view is null for setClickActionDescription");
            return;
        }
        ViewCompat.replaceAccessibilityAction(view, androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK, label, null);
    }
}
