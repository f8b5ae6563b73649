/*
 * Mutable holder for one group of search list items: its title, search string, type and whether it
 * needs a header, which default to null, null, 0 and TRUE. ViewHolderMapBuilder reads the type to
 * choose child holders and hands the search string to result holders.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.listview.search;

import com.samsung.android.app.calendar.commonlocationpicker.location.listview.ListItemData;

import java.util.ArrayList;
import java.util.List;

public class SearchListGroup {
    /**
     * Final list, so a reference obtained from getChildList stays tied to this group even after
     * setChildList replaces its contents.
     */
    private final List<ListItemData> mChildList = new ArrayList();
    private Boolean mNeedHeader = Boolean.TRUE;
    private String mSearchString;
    private String mTitle;
    private int mType = 0;

    public List<ListItemData> getChildList() {
        return this.mChildList;
    }

    public String getSearchString() {
        return this.mSearchString;
    }

    public String getTitle() {
        return this.mTitle;
    }

    public int getType() {
        return this.mType;
    }

    public Boolean needHeader() {
        return this.mNeedHeader;
    }

    /**
     * Clears first, so the group never keeps old items; a null list leaves it with no children.
     */
    public void setChildList(List<ListItemData> list) {
        this.mChildList.clear();
        if (list != null) {
            this.mChildList.addAll(list);
        }
    }

    public void setNeedHeader(Boolean bool) {
        this.mNeedHeader = bool;
    }

    public void setSearchString(String str) {
        this.mSearchString = str;
    }

    public void setTitle(String str) {
        this.mTitle = str;
    }

    public void setType(int type) {
        this.mType = type;
    }
}
