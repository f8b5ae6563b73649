package com.samsung.android.app.reminder.start;

import android.content.ComponentName;

import com.samsung.android.cocktailbar.SemCocktailBarManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in: a phone whose Edge panel bar has one panel (id 7) of each enabled provider (the
 * stub is a device without Edge panels). Needs @Config(instrumentedPackages = "com.samsung.android.cocktailbar").
 */
@Implements(SemCocktailBarManager.class)
public class ShadowSemCocktailBarManagerPanel {

    @Implementation
    public boolean isCocktailEnabled(ComponentName provider) {
        return true;
    }

    @Implementation
    public int[] getCocktailIds(ComponentName provider) {
        return new int[] {7};
    }
}
