/*
 * Creates the two kinds of RecyclerView holders used by the ringtone list: a ringtone row with its
 * container, checked text and divider, and a footer holding a spacer view. create inflates a
 * layout chosen by view type without attaching it, since RecyclerView attaches the row itself.
 */
package com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.calendar.commonnotificationtype.ResourceIds;

class RingtonePickerViewHolderFactory {

    public static class RingtoneListFooterViewHolder extends RecyclerView.ViewHolder {
        /**
         * The adapter sets this view's height from the value given to setFooterHeight.
         */
        View footerSpace;

        public RingtoneListFooterViewHolder(View view) {
            super(view);
            this.footerSpace = view.findViewById(ResourceIds.ViewIds.ringtone_list_footer_space);
        }
    }

    public static class RingtonePickerViewHolder extends RecyclerView.ViewHolder {
        CheckedTextView checkedTextView;
        View divider;
        LinearLayout ringtoneItemContainer;

        /**
         * A click sends RecyclerView.NO_POSITION if the holder is no longer bound, and it reaches
         * whichever observer is stored for the view's context at the moment of the click.
         */
        public RingtonePickerViewHolder(View view) {
            super(view);
            this.ringtoneItemContainer = (LinearLayout) view.findViewById(ResourceIds.ViewIds.ringtone_item_container);
            this.checkedTextView = (CheckedTextView) view.findViewById(ResourceIds.ViewIds.ringtone_checked_view);
            this.divider = view.findViewById(ResourceIds.ViewIds.ringtone_item_divider);
            // Clicks are forwarded with the bound adapter position to the observer registered for this context
            view.setOnClickListener(view2 -> RingtonePickerObservers.getInstance(view2.getContext()).getRingtonePickerClickedObserver()
                    .ifPresent(observer -> observer.onNext(Integer.valueOf(getBindingAdapterPosition()))));
        }
    }

    public RingtonePickerViewHolderFactory() {
    }

    public static RecyclerView.ViewHolder create(ViewGroup viewGroup, int i10) {
        // Type 0 gives a ringtone row, type 1 gives the footer, and any other type gives null,
        // which the adapter's requireNonNull turns into a NullPointerException.
        if (i10 != 0) {
            if (i10 != 1) {
                return null;
            }
            return new RingtoneListFooterViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(ResourceIds.layout.ringtone_list_empty_footer, viewGroup, false));
        }
        return new RingtonePickerViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(ResourceIds.layout.item_ringtone_picker_single_choice, viewGroup, false));
    }
}
