/*
 * Contract for adapter row holders: parse takes the data, getView inflates or reuses a row, bind
 * fills it and setRoundedCorners styles it.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.listview.search;

import android.view.View;
import android.view.ViewGroup;

public interface LocationViewHolder<T> {
    Boolean parse(T resultData);
    void bind(View convertView, Integer groupPosition, Boolean isExpanded);
    View getView(View nullableView, ViewGroup parentView);
    Boolean needHeader();
    void setRoundedCorners(View view, Integer cornerStatus);
}
