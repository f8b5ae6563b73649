package com.samsung.android.app.calendar.commonlocationpicker;

import functions.RunnableTask;

/**
 * Deferred task that adds the captured search result as a region item to the captured picker when
 * run.
 */
public final class PickerRunnable implements RunnableTask {
    public final CommonLocationPicker picker;
    public final SearchResultItem task;

    public PickerRunnable(CommonLocationPicker commonLocationPicker, SearchResultItem searchResultItem) {
        this.picker = commonLocationPicker;
        this.task = searchResultItem;
    }

    @Override // functions.RunnableTask
    public final void run() {
        CommonLocationPicker.addRegionItem(this.picker, this.task);
    }
}
