/*
 * Wraps a list of list items, with an optional title, as one child entry of the search list; the
 * single-item constructor wraps its item in a one-element list.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.listview.search;

import com.samsung.android.app.calendar.commonlocationpicker.location.listview.ListItemData;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public class SearchListChild {
    private final List<ListItemData> mList;
    private String mTitle;

    public SearchListChild(ListItemData listItemData) {
        this(Stream.of(listItemData).collect(Collectors.toList()));
    }

    public SearchListChild(List<ListItemData> list) {
        this.mList = list;
    }

    public List<ListItemData> getChildList() {
        return this.mList;
    }

    public String getTitle() {
        return this.mTitle;
    }

    /**
     * Takes the type of whichever item findAny yields, or 0 for an empty list; the view holders
     * compare it with a view's tag to decide whether to reuse that view.
     */
    public int getType() {
        return this.mList.stream().findAny().map(ListItemData::getType).orElse(0);
    }

    public void setTitle(String str) {
        this.mTitle = str;
    }
}
