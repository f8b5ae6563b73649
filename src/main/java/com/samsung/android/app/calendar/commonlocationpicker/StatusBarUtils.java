/*
 * Switches the fullscreen window flag on or off for an activity, depending on whether
 * ActivityUtils2 says the status bar should be hidden. Nothing is changed while the activity is in
 * multi-window mode or has no window.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import android.view.Window;
import android.view.WindowManager;

import network.ComponentBaseActivity;
import app.log2.ActivityUtils2;
import app.log2.Logger2;
import text.highlight.CommonUiUtils;

public abstract class StatusBarUtils {
    public static void setFullScreen(ComponentBaseActivity componentBaseActivity) {
        // In multi-window mode the current flags are kept exactly as they are.
        if (CommonUiUtils.isMultiWindowMode(componentBaseActivity)) {
            return;
        }

        Window window = componentBaseActivity.getWindow();
        if (window == null) {
            Logger2.logError("StatusBarUtils", "Window is Null");
            return;
        }

        // The flags are changed on the attributes object, which has no effect until
        // window.setAttributes applies it.
        try {
            WindowManager.LayoutParams attrs = window.getAttributes();
            if (ActivityUtils2.shouldHideStatusBar(componentBaseActivity)) {
                attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            } else {
                attrs.flags &= ~WindowManager.LayoutParams.FLAG_FULLSCREEN;
            }
            window.setAttributes(attrs);
        } catch (NoSuchMethodError e) {
            Logger2.logError("StatusBarUtils", "NoSuchMethodError " + e);
        }
    }
}
