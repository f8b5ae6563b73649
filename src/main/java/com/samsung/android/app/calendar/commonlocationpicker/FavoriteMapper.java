/*
 * Function whose mode is fixed at construction. In mode 0 it casts the input to a View and returns
 * LocationMapFragment.asConstraintLayout of it. In every other mode it returns a Reminder's
 * favorite value as an Integer.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import android.view.View;

import com.samsung.android.app.reminder.model.type.CallbackReminder;
import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.function.Function;

public final class FavoriteMapper implements Function {
    public final int mode;

    public FavoriteMapper(int mode) {
        this.mode = mode;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                return LocationMapFragment.asConstraintLayout((View) obj);
            default:
                Reminder reminder = (Reminder) obj;
                // Reminders of list type 16 are cast to CallbackReminder and report
                // getAnyFavorite; all other list types use getFavorite.
                if (reminder.getListType() != 16) {
                    return Integer.valueOf(reminder.getFavorite());
                }
                return Integer.valueOf(((CallbackReminder) reminder).getAnyFavorite());
        }
    }
}
