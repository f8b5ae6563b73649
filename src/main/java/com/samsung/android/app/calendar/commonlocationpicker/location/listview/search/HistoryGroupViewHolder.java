/*
 * Supplies the view for one child row that shows a group of history keywords. parse stores the
 * SearchListChild, getView inflates or reuses a row, and bind pushes the child's list into the
 * KeywordViewGroup with id container. parse must run before getView or bind, because both read the
 * stored child. Whether a header precedes the row is fixed at construction.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.listview.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.samsung.android.app.calendar.commonlocationpicker.R;

import widget.RoundedCornerView;

public class HistoryGroupViewHolder implements LocationViewHolder<SearchListChild> {

    private SearchListChild mSearchHistoryListChild;
    private final Boolean mNeedHeader;

    public HistoryGroupViewHolder(Boolean needHeader) {
        mNeedHeader = needHeader;
    }

    @Override
    public void bind(View convertView, Integer position, Boolean isSelected) {
        if (null == convertView.getContext()) {
            return;
        }

        KeywordViewGroup viewGroup = convertView.findViewById(R.id.container);
        viewGroup.update(mSearchHistoryListChild.getChildList());
    }

    @Override
    public View getView(View convertView, ViewGroup parent) {
        Context context = parent.getContext();
        if (convertView == null) {
            return LayoutInflater.from(context).inflate(R.layout.layout_search_history_group, parent, false);
        }
        // A recycled row is reused only if its tag holds the same child type; otherwise a fresh
        // layout is inflated and tagged with the current type.
        Integer lastType = (Integer) convertView.getTag();
        if (lastType != null && lastType == mSearchHistoryListChild.getType()) {
            return convertView;
        }
        convertView = LayoutInflater.from(context).inflate(R.layout.layout_search_history_group, parent, false);
        convertView.setTag(mSearchHistoryListChild.getType());
        return convertView;
    }

    @Override
    public Boolean needHeader() {
        return mNeedHeader;
    }

    @Override
    public Boolean parse(SearchListChild childList) {
        mSearchHistoryListChild = childList;
        return true;
    }

    @Override
    public void setRoundedCorners(View convertView, Integer category) {
        // Rows whose root is not a RoundedCornerView keep their corners unchanged without any
        // error.
        if (!(convertView instanceof RoundedCornerView)) {
            return;
        }

        ((RoundedCornerView) convertView).setRoundedCorners(category);
    }
}
