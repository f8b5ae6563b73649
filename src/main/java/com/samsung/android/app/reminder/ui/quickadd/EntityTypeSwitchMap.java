/*
 * Maps EntityType ordinals to case numbers 1 to 3 so switches over autocomplete entity types
 * branch on an int. Ordinals not listed keep 0.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import com.samsung.android.libcalendar.libautocomplete.helper.EntityType;

public abstract class EntityTypeSwitchMap {
    public static final int[] $SwitchMap$com$samsung$android$libcalendar$libautocomplete$helper$EntityType;

    static {
        int[] r0 = new int[EntityType.values().length];
        // A constant that is missing at runtime throws NoSuchFieldError, which is swallowed so the
        // remaining constants still map.
        try {
            r0[EntityType.DATE_TIME.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            r0[EntityType.MAP_ADDRESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            r0[EntityType.REMINDER_IN_OUT_SUGGESTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$samsung$android$libcalendar$libautocomplete$helper$EntityType = r0;
    }
}
