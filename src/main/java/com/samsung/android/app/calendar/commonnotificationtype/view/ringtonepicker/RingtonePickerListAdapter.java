/*
 * Supplies RecyclerView rows for a list of ringtones followed by exactly one footer row, so the
 * item count is always the ringtone count plus one and the footer sits at the last position. The
 * checked row is kept as an index in mPosition, which is set either directly or by looking up a
 * URI. Each bind shows the row's title, ticks the row whose index equals mPosition, hides the
 * divider under the last ringtone and rounds only that row's corners. The footer's height comes in
 * through setFooterHeight and is applied when the footer is bound.
 */
package com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker;

import app.log2.Logger2;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.calendar.commonnotificationtype.data.RingtoneData;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import semcompat.SemMembers;

public class RingtonePickerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final int FOOTER_ITEM_SIZE = 1;
    private final List<RingtoneData> mRingtoneItems = new ArrayList();
    /**
     * -1 means no height has been given yet; bindFooterViewHolder skips any value of zero or
     * below, which leaves the layout's own height in place.
     */
    private int mFooterHeight = -1;
    /**
     * Index of the checked ringtone row, where -1 means none; getListPosition can also store the
     * ringtone count here when no URI matches.
     */
    private int mPosition = -1;

    private void applyBottomRoundedCorner(RingtonePickerViewHolderFactory.RingtonePickerViewHolder ringtonePickerViewHolder) {
        LinearLayout linearLayout = ringtonePickerViewHolder.ringtoneItemContainer;
        SemMembers.semSetRoundedCorners(linearLayout, 12);
        LinearLayout linearLayout2 = ringtonePickerViewHolder.ringtoneItemContainer;
        SemMembers.semSetRoundedCornerColor(linearLayout, 12, linearLayout2.getContext().getColor(2131102505));
    }

    private void bindFooterViewHolder(RingtonePickerViewHolderFactory.RingtoneListFooterViewHolder ringtoneListFooterViewHolder) {
        int i10 = this.mFooterHeight;
        if (i10 <= 0) {
            return;
        }
        updateFooterHeightIfNeeded(ringtoneListFooterViewHolder.footerSpace, i10);
    }

    private void bindRingtoneViewHolder(RingtonePickerViewHolderFactory.RingtonePickerViewHolder ringtonePickerViewHolder, int i10) {
        ringtonePickerViewHolder.checkedTextView.setText(this.mRingtoneItems.get(i10).getTitle());
        ringtonePickerViewHolder.checkedTextView.setChecked(this.mPosition == i10);
        ringtonePickerViewHolder.divider.setVisibility(shouldShowDivider(i10) ? View.VISIBLE : View.GONE);
        if (isLastRingtonePosition(i10)) {
            applyBottomRoundedCorner(ringtonePickerViewHolder);
        } else {
            SemMembers.semSetRoundedCorners(ringtonePickerViewHolder.ringtoneItemContainer, 0);
        }
    }

    private int getFooterPosition() {
        return getItemCount() - 1;
    }

    /**
     * Returns the index of the first item whose URI equals the argument, or the item count when
     * none does. With three items and no match it returns 3, which is the footer position, so no
     * ringtone row shows as checked.
     */
    private int getListPosition(Uri uri) {
        AtomicInteger atomicInteger = new AtomicInteger();
        for (RingtoneData ringtoneData : this.mRingtoneItems) {
            if (ringtoneData.getUri().equals(uri)) {
                return atomicInteger.get();
            }
            atomicInteger.getAndIncrement();
        }
        return atomicInteger.get();
    }

    private boolean isFooterPosition(int i10) {
        return i10 == getFooterPosition();
    }

    private boolean isLastRingtonePosition(int i10) {
        return i10 == this.mRingtoneItems.size() - 1;
    }

    private boolean shouldShowDivider(int i10) {
        // Hides the divider only on the row just above the footer. With four ringtones the count
        // is 5, the footer is at 4 and the divider is hidden at 3.
        return i10 != getFooterPosition() - 1;
    }

    private void updateFooterHeightIfNeeded(View view, int i10) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Skipping an equal height avoids calling setLayoutParams, which requests a new layout
        // pass.
        if (layoutParams.height == i10) {
            return;
        }
        layoutParams.height = i10;
        view.setLayoutParams(layoutParams);
    }

    public int getCheckedPosition() {
        return this.mPosition;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.mRingtoneItems.size() + 1;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemViewType(int position) {
        // Type 1 is the footer and type 0 is a ringtone row;
        // RingtonePickerViewHolderFactory.create builds the matching holder for each.
        if (position == getItemCount() - 1) {
            return 1;
        }
        return 0;
    }

    public int getRingtonePosition() {
        try {
            return this.mRingtoneItems.get(this.mPosition).getPosition();
        } catch (IndexOutOfBoundsException e10) {
            Logger2.logWarn("RingtonePickerListAdapter", "IndexOutOfBoundsException during getRingtonePosition : " + e10.getMessage());
            return 0;
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i10) {
        if (isFooterPosition(i10)) {
            bindFooterViewHolder((RingtonePickerViewHolderFactory.RingtoneListFooterViewHolder) viewHolder);
        } else {
            bindRingtoneViewHolder((RingtonePickerViewHolderFactory.RingtonePickerViewHolder) viewHolder, i10);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i10) {
        return Objects.requireNonNull(RingtonePickerViewHolderFactory.create(viewGroup, i10));
    }

    public void setCheckedPosition(int position) {
        this.mPosition = position;
        // Only the newly checked row is redrawn here; the URI overload below redraws every row.
        notifyItemChanged(position);
    }

    public void setFooterHeight(int i10) {
        // Heights of zero or below are ignored, and an unchanged height does not rebind the
        // footer.
        if (i10 > 0 && this.mFooterHeight != i10) {
            this.mFooterHeight = i10;
            notifyItemChanged(getFooterPosition());
        }
    }

    public void setRingtoneListItems(List<RingtoneData> newRingtoneList) {
        this.mRingtoneItems.clear();
        this.mRingtoneItems.addAll(newRingtoneList);
        notifyDataSetChanged();
    }

    public void setCheckedPosition(Uri uri) {
        this.mPosition = getListPosition(uri);
        notifyDataSetChanged();
    }
}
