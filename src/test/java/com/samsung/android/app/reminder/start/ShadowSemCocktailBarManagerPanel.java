package com.samsung.android.app.reminder.start;

import android.content.ComponentName;
import android.widget.RemoteViews;

import com.samsung.android.cocktailbar.SemCocktailBarManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Host stand-in: a phone whose Edge panel bar has one panel (id 7) of each enabled provider (the
 * stub is a device without Edge panels). Needs @Config(instrumentedPackages = "com.samsung.android.cocktailbar").
 */
@Implements(SemCocktailBarManager.class)
public class ShadowSemCocktailBarManagerPanel {
    /** The views the app last pushed to its panel, as the panel host would draw them. */
    public static RemoteViews panelView;

    @Implementation
    public void updateCocktail(int cocktailId, int category, int flags, RemoteViews contentView, RemoteViews helpView) {
        panelView = contentView;
    }

    @Implementation
    public boolean isCocktailEnabled(ComponentName provider) {
        return true;
    }

    @Implementation
    public int[] getCocktailIds(ComponentName provider) {
        return new int[] {7};
    }
}
