package com.samsung.android.app.reminder.start;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.hardware.display.DisplayManager;
import android.view.Display;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import java.util.Arrays;

/**
 * Host stand-in: the maker's display manager lists a cover's own screen under its display category;
 * here every added display (ShadowDisplayManager.addDisplay) but the default one is that screen.
 */
@Implements(DisplayManager.class)
public class ShadowDisplayManagerCoverDisplay extends ShadowDisplayManager {

    @RealObject private DisplayManager realManager;

    @Implementation
    protected Display[] getDisplays(String category) {
        if ("com.samsung.android.hardware.display.category.VIEW_COVER_DISPLAY".equals(category)) {
            return Arrays.stream(realManager.getDisplays()).filter(d -> d.getDisplayId() != Display.DEFAULT_DISPLAY).toArray(Display[]::new);
        }
        return reflector(DisplayManagerReflector.class, realManager).getDisplays(category);
    }

    @ForType(DisplayManager.class)
    interface DisplayManagerReflector {
        @Direct
        Display[] getDisplays(String category);
    }
}
