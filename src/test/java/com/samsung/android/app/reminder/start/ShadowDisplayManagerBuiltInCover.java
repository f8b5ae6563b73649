package com.samsung.android.app.reminder.start;

import android.hardware.display.DisplayManager;
import android.view.Display;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Host stand-in: a phone with a cover screen (ShadowDisplayManagerCoverDisplay) whose maker's display manager lists
 * both built-in screens under its built-in category, the main one first.
 */
@Implements(DisplayManager.class)
public class ShadowDisplayManagerBuiltInCover extends ShadowDisplayManagerCoverDisplay {

    @RealObject private DisplayManager manager;

    @Implementation
    @Override
    protected Display[] getDisplays(String category) {
        if ("com.samsung.android.hardware.display.category.BUILTIN".equals(category)) {
            return manager.getDisplays();
        }
        return super.getDisplays(category);
    }
}
