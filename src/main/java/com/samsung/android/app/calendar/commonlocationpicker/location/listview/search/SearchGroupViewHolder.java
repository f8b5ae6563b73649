/*
 * Renders a search-result group header: the title, an optional header layout and an action button
 * whose label and behaviour depend on the group type. parse must run before bind, needHeader or
 * setRoundedCorners-driven binding, since they read the stored group. parse reports whether the
 * group has any children. The buttons do not act themselves. They push a HistoryData or
 * SuggestionData item into the per-context ListObserver click emitter, when one is present, so the
 * same stream that handles item taps handles them too.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.listview.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;


import com.samsung.android.app.calendar.commonlocationpicker.R;
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.HistoryData;
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.ListItemData;
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.SuggestionData;
import com.samsung.android.app.calendar.commonlocationpicker.utils.MyProfileUtils;
import com.samsung.android.libcalendar.common.sesl.view.roundedcorner.RoundedCornerLinearLayout;

import io.reactivex.ObservableEmitter;

import java.util.Collection;

import app.dornera.ButtonShapeCompat;


import com.samsung.android.app.reminder.ui.common.utils.ViewUtils;

class SearchGroupViewHolder implements LocationViewHolder<SearchListGroup> {

    private SearchListGroup mSearchListGroup;

    /**
     * Stores the group for the later bind calls and returns true only when the group has at least
     * one child.
     */
    @Override
    public Boolean parse(SearchListGroup searchListGroup) {
    	mSearchListGroup = searchListGroup;
        return !mSearchListGroup.getChildList().isEmpty();
    }

    public SearchGroupViewHolder() {}

    /**
     * The category comes from the item's extras and is 0 when the key is absent.
     */
    private static boolean isCategoryFour(ListItemData result) {
        return result.getExtra().getInt("CATEGORY", 0) == 4;
    }

    /**
     * The emitter is looked up for the clicked view's context; when none is present, the click
     * does nothing.
     */
    private static void emitClearAll(Context context, int type, View view) {
        ListObserver.getInstance(view.getContext()).getSearchResultClickedEmitter()
                .ifPresent(emitter -> emitClearHistory(context, type, emitter));
    }

    /**
     * The request carries the group's type as its data type and a history type of -1, and goes
     * down the same emitter as ordinary item clicks.
     */
    private static void emitClearHistory(Context context, int type, ObservableEmitter<ListItemData> emitter) {
        HistoryData history = new HistoryData.Builder(context)
                .setDataType(type)
                .setHistoryType(-1)
                .create();
        emitter.onNext(history);
    }

    private static void emitAddSuggestion(Context context, ObservableEmitter<ListItemData> emitter) {
        SuggestionData suggestion = new SuggestionData.Builder(context)
                .setType(1)
                .setCategory(-1)
                .create();
        emitter.onNext(suggestion);
    }

    /**
     * Types 2 and 3 get a visible "Clear all" button. Type 1 gets "Add item" under a profile and
     * count condition. Every other type hides the button.
     */
    private void bindButton(Context context, Button button) {
        final Collection<ListItemData> children = mSearchListGroup.getChildList();
        final int type = mSearchListGroup.getType();
        switch(type) {
            case 2:
            case 3:
                button.setText(context.getString(R.string.clear_all));
                button.setOnClickListener(view -> emitClearAll(context, type, view));
                break;
            case 1:
                button.setText(context.getString(R.string.add_item));
                button.setOnClickListener(view -> ListObserver.getInstance(view.getContext()).getSearchResultClickedEmitter()
                        .ifPresent(emitter -> emitAddSuggestion(context, emitter)));
                // Shown only with a valid profile and fewer than 50 children in CATEGORY 4. For
                // example, 49 such children leave it visible and 50 hide it.
                ViewUtils.setVisible(button, MyProfileUtils.isMyProfileValid() && children.stream().filter(SearchGroupViewHolder::isCategoryFour).count() < 50);
                return;
            default:
                ViewUtils.setVisibility(button, View.GONE);
                return;
        }
        // Only types 2 and 3 reach this line, which shows the button.
        ViewUtils.setVisibility(button, View.VISIBLE);
    }

    @Override
    public void bind(View convertView, Integer groupPosition, Boolean isExpanded) {
        Context context = convertView.getContext();
        // The first group has no top padding; every later group gets the header top margin, which
        // separates the groups.
        convertView.setPadding(0, (groupPosition == 0) ? 0 : context.getResources().getDimensionPixelSize(R.dimen.list_group_header_margin_top),0, 0);
        AppCompatTextView txtTitle = convertView.findViewById(R.id.group_title);
        AppCompatButton btn = convertView.findViewById(R.id.group_button);

        ButtonShapeCompat.setButtonShapeEnabled(btn, true);
        // The header layout shows or hides per group, while the title and button are still bound
        // either way.
        ViewUtils.setVisible(convertView.findViewById(R.id.group_layout), mSearchListGroup.needHeader());
        txtTitle.setText(mSearchListGroup.getTitle());
        txtTitle.setAccessibilityHeading(true);
        bindButton(context, btn);
    }

    @Override
    public View getView(View nullableView, ViewGroup parentView) {
        // A recycled row is reused as is. A new one is inflated without attaching it to the
        // parent, because the list view attaches rows itself.
        if(nullableView == null) {
            LayoutInflater inflater = LayoutInflater.from(parentView.getContext());
            return inflater.inflate(R.layout.item_location_picker_group, parentView, false);
        }
        return nullableView;
    }

    @Override
    public Boolean needHeader() {
        return mSearchListGroup.needHeader();
    }

    /**
     * The group_layout view must be a RoundedCornerLinearLayout, because it is cast to that type
     * before the corners are set.
     */
    @Override
    public void setRoundedCorners(View view, Integer cornerStatus) {
        ((RoundedCornerLinearLayout)view.findViewById(R.id.group_layout)).setRoundedCorners(cornerStatus);
    }
}
