/*
 * Consumer whose mode is fixed at construction and decides the target's type. In mode 0 the target
 * is a MapZoomController, updated with each PickerMarker. In any other mode it is an ArrayList
 * that collects each ReminderListItem in arrival order. A target that does not match the mode
 * fails its cast on the first accept.
 */
package com.samsung.android.app.calendar.commonlocationpicker;

import reminder.list.ReminderListItem;

import java.util.ArrayList;
import java.util.function.Consumer;

public final class ItemCollector implements Consumer {
    public final int mode;
    public final Object target;

    public ItemCollector(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int mode = this.mode;
        Object target = this.target;
        switch (mode) {
            case 0:
                ((MapZoomController) target).updateMapZoom((PickerMarker) obj);
                return;
            default:
                ((ArrayList) target).add((ReminderListItem) obj);
                return;
        }
    }
}
