/*
 * Task bound to one LocationSearchResultView and one SearchResultItem2. When run, it passes both
 * to LocationSearchResultView.addRegionItem on whatever thread runs it.
 */
package com.samsung.android.app.calendar.commonlocationpicker;


public final class PickerRunnable implements Runnable {
    public final LocationSearchResultView picker;
    public final SearchResultItem2 task;

    public PickerRunnable(LocationSearchResultView commonLocationPicker, SearchResultItem2 searchResultItem) {
        this.picker = commonLocationPicker;
        this.task = searchResultItem;
    }

    @Override // java.lang.Runnable
    public final void run() {
        LocationSearchResultView.addRegionItem(this.picker, this.task);
    }
}
