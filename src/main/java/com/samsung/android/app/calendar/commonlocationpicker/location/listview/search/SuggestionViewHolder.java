/*
 * Binds one suggestion row in the location search list, choosing its leading icon and
 * delete-button setup from the item's SUGGESTION_TYPE extra. As in the search result holder, parse
 * stores the entry, getView inflates or reuses a row by its type tag, and bind fills it from the
 * entry's first item. Clicks go to ListObserver's search-result emitter, the same stream that
 * search results use, so both kinds of row reach the same subscriber.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.listview.search;

import android.content.Context;
import android.os.BaseBundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.TooltipCompat;

import accessibility.DisableBypassUtils;

import com.samsung.android.app.calendar.commonlocationpicker.R;
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.ListItemData;

import com.samsung.android.libcalendar.common.sesl.view.roundedcorner.RoundedCornerLinearLayout;

import io.reactivex.ObservableEmitter;



import com.samsung.android.app.reminder.ui.common.utils.ViewUtils;

public class SuggestionViewHolder implements LocationViewHolder<SearchListChild> {
    private SearchListChild mSearchListChild;
    private final Boolean mNeedHeader;

    public SuggestionViewHolder(Boolean bool) {
        this.mNeedHeader = bool;
    }

    /**
     * Used for any SUGGESTION_TYPE other than 1 and 2: a recent-search icon and a remove icon on
     * the delete button, which carries the row position num as its tag and shows only for
     * deletable items.
     */
    private void bindCommonView(Context context, View view, Integer num, ListItemData listItemData) {
        ImageView imageView = (ImageView) view.findViewById(R.id.item_prefix_icon);
        imageView.setImageResource(R.drawable.calendar_ic_search_recent);
        imageView.setColorFilter(context.getResources().getColor(R.color.opentheme_history_icon_tint_color, null));
        ViewUtils.setVisibility(imageView, View.VISIBLE);
        ImageView imageView2 = (ImageView) view.findViewById(R.id.item_delete);
        DisableBypassUtils.setBypassDisableForTextViewRecursive(imageView2);
        // The tooltip reuses the button's content description.
        TooltipCompat.setTooltipText(imageView2, imageView2.getContentDescription());
        imageView2.setImageResource(R.drawable.calendar_ic_remove);
        imageView2.setColorFilter(context.getResources().getColor(R.color.opentheme_search_recent_cancel_icon_tint_color, null));
        imageView2.setTag(num);
        ViewUtils.setVisible(imageView2, listItemData.isDeletable());
        ViewUtils.setVisibility(view.findViewById(R.id.item_divider), View.GONE);
    }

    /**
     * SUGGESTION_TYPE 2: a location icon tinted with the suggestion text colour; unlike the common
     * view, it sets no remove image or tag on the delete button.
     */
    private void bindCurrentLocationView(Context context, View view, ListItemData listItemData) {
        ImageView imageView = (ImageView) view.findViewById(R.id.item_prefix_icon);
        imageView.setImageResource(R.drawable.calendar_ic_places_location);
        imageView.setColorFilter(context.getResources().getColor(R.color.opentheme_search_suggestion_text_color, null));
        ViewUtils.setVisibility(imageView, View.VISIBLE);
        ImageView imageView2 = (ImageView) view.findViewById(R.id.item_delete);
        DisableBypassUtils.setBypassDisableForTextViewRecursive(imageView2);
        TooltipCompat.setTooltipText(imageView2, imageView2.getContentDescription());
        ViewUtils.setVisible(imageView2, listItemData.isDeletable());
        ViewUtils.setVisibility(view.findViewById(R.id.item_divider), View.GONE);
    }

    /**
     * bool marks the last row, which gets the larger bottom margin; requestLayout is needed
     * because the margin is changed in place on the existing layout params.
     */
    private void bindItem(View view, Context context, Boolean bool, Integer num, ListItemData listItemData) {
        ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.container);
        viewGroup.setOnClickListener(v -> emitSuggestionClick(listItemData, v));
        ((ViewGroup.MarginLayoutParams) viewGroup.getLayoutParams()).bottomMargin = context.getResources().getDimensionPixelSize(true == bool.booleanValue() ? R.dimen.list_last_item_margin_bottom : R.dimen.list_item_margin_vertical);
        viewGroup.requestLayout();
        BaseBundle extra = listItemData.getExtra();
        TextView textView = (TextView) view.findViewById(R.id.item_title);
        textView.setText(listItemData.getDisplayText());
        DisableBypassUtils.setBypassDisableForTextViewRecursive(textView);
        // A missing SUGGESTION_TYPE reads as 0, which takes the common branch.
        int suggestionType = extra.getInt("SUGGESTION_TYPE", 0);
        if (suggestionType == 1) {
            bindUnifiedProfileView(context, view, listItemData);
        } else if (suggestionType != 2) {
            bindCommonView(context, view, num, listItemData);
        } else {
            bindCurrentLocationView(context, view, listItemData);
        }
    }

    /**
     * SUGGESTION_TYPE 1: the leading icon is picked from the item's CATEGORY extra.
     */
    private void bindUnifiedProfileView(Context context, View view, ListItemData listItemData) {
        ImageView imageView = (ImageView) view.findViewById(R.id.item_prefix_icon);
        imageView.setColorFilter(context.getResources().getColor(R.color.opentheme_history_icon_tint_color, null));
        ViewUtils.setVisibility(imageView, View.VISIBLE);
        ImageView imageView2 = (ImageView) view.findViewById(R.id.item_delete);
        DisableBypassUtils.setBypassDisableForTextViewRecursive(imageView2);
        TooltipCompat.setTooltipText(imageView2, imageView2.getContentDescription());
        ViewUtils.setVisible(imageView2, listItemData.isDeletable());
        ViewUtils.setVisibility(view.findViewById(R.id.item_divider), View.GONE);
        int category = listItemData.getExtra().getInt("CATEGORY");
        // CATEGORY 1 shows the home icon, 2 the work icon, 3 the car icon and 5 the school icon;
        // any other value, including a missing one read as 0, shows the favourite icon.
        imageView.setImageResource(category != 1 ? category != 2 ? category != 3 ? category != 5 ? R.drawable.reminder_search_ic_favorite : R.drawable.reminder_ic_search_school : R.drawable.ic_calendar_map_car : R.drawable.calendar_ic_places_work : R.drawable.calendar_ic_places_home);
    }

    /**
     * With no emitter present, the click is dropped.
     */
    public static void emitSuggestionClick(ListItemData listItemData, View view) {
        ListObserver.getInstance(view.getContext()).getSearchResultClickedEmitter().ifPresent(emitter -> forwardSuggestionClick(listItemData, emitter));
    }

    public static void forwardSuggestionClick(ListItemData listItemData, ObservableEmitter clickEmitter) {
        clickEmitter.onNext(listItemData);
    }

    @Override
    public void bind(View view, Integer num, Boolean bool) {
        Context context = view.getContext();
        // Binding is skipped when the view has no context.
        if (context != null) {
            this.mSearchListChild.getChildList().stream().findFirst()
                    .ifPresent(listItemData -> bindItem(view, context, bool, num, listItemData));
        }
    }

    @Override
    public View getView(View view, ViewGroup viewGroup) {
        // The view is reused only if its tag equals the entry's type; otherwise a fresh row is
        // inflated and tagged. A row from the null path has no tag and is replaced on the next
        // call.
        if (view == null) {
            return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_suggestion_item, viewGroup, false);
        }
        Integer num = (Integer) view.getTag();
        if (num != null && num.intValue() == this.mSearchListChild.getType()) {
            return view;
        }
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_suggestion_item, viewGroup, false);
        inflate.setTag(Integer.valueOf(this.mSearchListChild.getType()));
        return inflate;
    }

    @Override
    public Boolean needHeader() {
        return this.mNeedHeader;
    }

    @Override
    public Boolean parse(SearchListChild searchListChild) {
        // Every entry is accepted.
        this.mSearchListChild = searchListChild;
        return Boolean.TRUE;
    }

    @Override
    public void setRoundedCorners(View view, Integer num) {
        // Only a RoundedCornerLinearLayout takes the corner value.
        if (view instanceof RoundedCornerLinearLayout) {
            ((RoundedCornerLinearLayout) view).setRoundedCorners(num);
        }
    }
}
