/*
 * Turns a list of search groups into view holders for a grouped list: one group holder per
 * accepted group and, at the same index, a list of child holders chosen by the group's type. build
 * must run before the getters return anything, and a null or empty group list leaves both lists
 * empty. The static add methods let callers outside the class build single-item result or
 * suggestion holders.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.listview.search;

import com.samsung.android.app.calendar.commonlocationpicker.location.listview.ListItemData;

import consumer.AlarmDownloadConsumer;
import consumer.HolderListConsumer;

import java.util.ArrayList;
import java.util.List;

public class ViewHolderMapBuilder {
    /**
     * Parallel to mGroupHolderList: entry i holds the child holders for group holder i, because
     * children are parsed only after their group holder is added.
     */
    private final List<List<LocationViewHolder<SearchListChild>>> mChildHolderList = new ArrayList();
    private final List<LocationViewHolder<SearchListGroup>> mGroupHolderList = new ArrayList();
    private final List<SearchListGroup> mSearchListGroupList;

    public ViewHolderMapBuilder(List<SearchListGroup> list) {
        this.mSearchListGroupList = list;
    }

    /**
     * Each item gets its own holder over a one-item entry, carrying the group's search string for
     * highlighting.
     */
    private static void putSearchResultHolder(Boolean bool, SearchListGroup searchListGroup, List list, ListItemData listItemData) {
        LocationViewHolder<SearchListChild> searchResultViewHolder = new SearchResultViewHolder(bool, searchListGroup.getSearchString());
        if (searchResultViewHolder.parse(new SearchListChild(listItemData))) {
            list.add(searchResultViewHolder);
        }
    }

    private static void putSuggestionHolder(Boolean bool, List list, ListItemData listItemData) {
        LocationViewHolder<SearchListChild> suggestionViewHolder = new SuggestionViewHolder(bool);
        if (suggestionViewHolder.parse(new SearchListChild(listItemData))) {
            list.add(suggestionViewHolder);
        }
    }

    public static void addSearchResultHolder(Boolean bool, SearchListGroup searchListGroup, List list, ListItemData listItemData) {
        putSearchResultHolder(bool, searchListGroup, list, listItemData);
    }

    public static void addSuggestionHolder(Boolean bool, List list, ListItemData listItemData) {
        putSuggestionHolder(bool, list, listItemData);
    }

    private void parseChildList(SearchListGroup searchListGroup) {
        Boolean needHeader = searchListGroup.needHeader();
        ArrayList arrayList = new ArrayList();
        List<ListItemData> childList = searchListGroup.getChildList();
        int type = searchListGroup.getType();
        // Type 1 items go through HolderListConsumer, types 2 and 3 share one
        // HistoryGroupViewHolder over all the items, and any other type goes through
        // AlarmDownloadConsumer, which also receives the group.
        if (type == 1) {
            childList.forEach(new HolderListConsumer(needHeader, arrayList, 3, 0));
        } else if (type == 2 || type == 3) {
            LocationViewHolder<SearchListChild> historyGroupViewHolder = new HistoryGroupViewHolder(needHeader);
            if (historyGroupViewHolder.parse(new SearchListChild(childList))) {
                arrayList.add(historyGroupViewHolder);
            }
        } else {
            childList.forEach(new AlarmDownloadConsumer(needHeader, searchListGroup, arrayList, 1));
        }
        // The child list is added even when empty, which keeps its index matched to its group
        // holder.
        this.mChildHolderList.add(arrayList);
    }

    private void parseGroupList() {
        for (SearchListGroup searchListGroup : this.mSearchListGroupList) {
            LocationViewHolder<SearchListGroup> searchGroupViewHolder = new SearchGroupViewHolder();
            if (searchGroupViewHolder.parse(searchListGroup)) {
                this.mGroupHolderList.add(searchGroupViewHolder);
                parseChildList(searchListGroup);
            }
        }
    }

    /**
     * Neither list is cleared here, so each further call appends another full set of holders.
     */
    public void build() {
        List<SearchListGroup> list = this.mSearchListGroupList;
        if (list != null && !list.isEmpty()) {
            parseGroupList();
        }
    }

    public List<List<LocationViewHolder<SearchListChild>>> getChildHolderList() {
        return this.mChildHolderList;
    }

    public List<LocationViewHolder<SearchListGroup>> getGroupHolderList() {
        return this.mGroupHolderList;
    }
}
