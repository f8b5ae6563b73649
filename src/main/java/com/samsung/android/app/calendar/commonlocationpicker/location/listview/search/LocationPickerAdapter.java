/*
 * Backs an expandable list with view holders. parse hands the group list to ViewHolderMapBuilder,
 * keeps its group holders plus one list of child holders per group, and then notifies the list.
 * Each row view comes from its holder's getView and bind, after which rounded corners are set by
 * position. Two observables hand their emitters to the per-Context ListObserver for later lookup,
 * and clear empties both holder lists.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.listview.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import stream.EmitterObservable;

import java.util.ArrayList;
import java.util.List;

import reactive.Emitter;
import reactive.Observable;

public class LocationPickerAdapter extends BaseExpandableListAdapter {
    private List<LocationViewHolder<SearchListGroup>> mGroupHolderList = new ArrayList<>();
    /**
     * Indexed in parallel with mGroupHolderList: entry i holds the child holders of group i, and a
     * null entry counts as zero children.
     */
    private List<List<LocationViewHolder<SearchListChild>>> mChildHolderList = new ArrayList<>();

    private static void storeDeleteClickEmitter(Context context, Emitter emitter) {
        ListObserver.getInstance(context).setDeleteClickedEmitter(emitter);
    }

    private static void storeSearchResultClickEmitter(Context context, Emitter emitter) {
        ListObserver.getInstance(context).setSearchResultClickedEmitter(emitter);
    }

    private void setRoundedCorner(View childView, LocationViewHolder<SearchListChild> holder,
                                  int groupPosition, int childPosition) {
        Boolean needHeader = holder.needHeader();
        int childCount = getChildrenCount(groupPosition);
        boolean isLastChild = (childPosition == childCount - 1);
        boolean isFirstChild = (childPosition == 0);
        // Corner flags: 3 = top corners, 12 = bottom corners, 15 = all corners
        Integer category = 0;
        // For example, with a header a lone child gets 12, so only its bottom is rounded; in a
        // three-row group without a header the rows get 3, 0 and 12.
        if (isFirstChild && isLastChild) {
            category = needHeader ? 12 : 15;
        } else if (isFirstChild) {
            // With a header the first child gets 0, which leaves the top rounding to the group
            // row; getGroupView always sets that row to 3.
            category = needHeader ? 0 : 3;
        } else if (isLastChild) {
            category = 12;
        }
        holder.setRoundedCorners(childView, category);
    }

    public void clear() {
        mGroupHolderList.clear();
        mChildHolderList.clear();
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        if (null == mChildHolderList) {
            return null;
        }

        List<LocationViewHolder<SearchListChild>> holders = mChildHolderList.get(groupPosition);
        return holders != null ? holders.get(childPosition) : null;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        List<LocationViewHolder<SearchListChild>> holders = mChildHolderList.get(groupPosition);
        // An empty or null holder list yields no view, and getChildrenCount reports 0 for such a
        // group.
        if (null == holders || holders.isEmpty()) {
            return null;
        }

        LocationViewHolder<SearchListChild> viewHolder = holders.get(childPosition);
        // getView must come before bind because bind fills the view that getView returns, and
        // corners are set last on that same view.
        View child = viewHolder.getView(convertView, parent);
        viewHolder.bind(child, childPosition, isExpanded);
        setRoundedCorner(child, viewHolder, groupPosition, childPosition);
        return child;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        if (null == mChildHolderList) {
            return 0;
        }

        List<LocationViewHolder<SearchListChild>> holders = mChildHolderList.get(groupPosition);
        return null != holders ? holders.size() : 0;
    }

    public Observable getDeleteClickObservable(Context context) {
        // The emitter is stored per Context through ListObserver, so a later call for the same
        // Context replaces the earlier emitter.
        return new EmitterObservable(1, emitter -> storeDeleteClickEmitter(context, emitter));
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroupHolderList.isEmpty() ? null : mGroupHolderList.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mGroupHolderList.isEmpty() ? 0 : mGroupHolderList.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        LocationViewHolder<SearchListGroup> viewHolder = mGroupHolderList.get(groupPosition);
        View group = viewHolder.getView(convertView, parent);
        // Groups are always bound as not selected, whatever isExpanded is.
        viewHolder.bind(group, groupPosition, false);

        viewHolder.setRoundedCorners(group, 3);
        return group;
    }

    public Observable getSearchResultClickObservable(Context context) {
        return new EmitterObservable(1, emitter -> storeSearchResultClickEmitter(context, emitter));
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    public void parse(List<SearchListGroup> groupHolderList) {
        // The builder pairs each group with the holders of its children, and both lists are
        // replaced rather than merged before notifying.
        ViewHolderMapBuilder startBuilder = new ViewHolderMapBuilder(groupHolderList);
        startBuilder.build();
        mGroupHolderList = startBuilder.getGroupHolderList();
        mChildHolderList = startBuilder.getChildHolderList();
        notifyDataSetChanged();
    }
}
