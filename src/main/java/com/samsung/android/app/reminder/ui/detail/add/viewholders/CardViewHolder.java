/*
 * Row holder for an attached card in the add-reminder list. Its remove button is shifted sideways
 * by a dimension offset, mirrored for right-to-left layouts. bind runs the base routing first,
 * then sets the card's side margins from groupType and the adapter's toolbar flag. The bind
 * variants record whether the card is disabled, which isCheckable reports, and show or hide the
 * remove button.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.samsung.android.app.reminder.model.type.CardData;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.ui.common.view.AppCardView;
import com.samsung.android.app.reminder.ui.detail.add.AddListAdapter;
import com.samsung.android.app.reminder.ui.detail.add.ViewModeChangeListener;

import app.log2.ActivityUtils2;
import ui.addreminder.AddReminderListener;

public final class CardViewHolder extends BaseReminderViewHolder {
    public final ImageButton removeButton;
    public final AppCardView cardView;
    public CardData cardData;
    public int groupType = 0;
    public boolean disabled;


    public CardViewHolder(View itemView) {
        super(itemView);
        this.cardView = (AppCardView) itemView.findViewById(2131362060);
        this.cardView.setOnClickListener(new CardClickListener(this));
        this.removeButton = (ImageButton) this.itemView.findViewById(2131363821);
        this.removeButton.setOnClickListener(new CardRemoveClickListener(this));
        float withTranslate = this.itemView.getContext().getResources().getDimension(2131165275);
        // The offset is negated in right-to-left layouts so the button shifts the other way, for
        // example 8 becomes -8.
        if (ActivityUtils2.isRtlLayout()) {
            withTranslate = -withTranslate;
        }
        this.removeButton.setTranslationX(withTranslate);
    }

    @Override
    public final void bind(Reminder reminder, int mode, AddReminderListener presenter, ViewModeChangeListener viewModeListener, AddListAdapter adapter) {
        // The base bind runs first because it sets adapter and, through bindContent, may update
        // groupType, and the margin check below reads both.
        super.bind(reminder, mode, presenter, viewModeListener, adapter);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) this.cardView.getLayoutParams();
        // The left margin drops to zero only when the group type is not 2 and the adapter reports
        // no toolbar. The right margin is set the same way in every case.
        if (this.groupType == 2 || !this.adapter.getAdapterCallback().hasNoToolbar) {
            layoutParams.leftMargin = ViewDimensions.getPixelOffset(this.itemView, 2131165455);
        } else {
            layoutParams.leftMargin = 0;
        }
        layoutParams.rightMargin = ViewDimensions.getPixelOffset(this.itemView, 2131165455);
    }

    @Override
    public final void bindContent(Reminder reminder) {
        this.disabled = false;
        // A null reminder keeps the groupType left by an earlier bind of this reused holder.
        if (reminder != null) {
            this.groupType = reminder.getGroupType();
        }
        this.removeButton.setVisibility(View.VISIBLE);
    }

    @Override
    public final void bindDisabled(Reminder reminder) {
        // The remove button's visibility is left as an earlier bind set it.
        this.disabled = true;
    }

    @Override
    public final void bindPending(Reminder reminder) {
        this.disabled = true;
        this.removeButton.setVisibility(View.GONE);
    }

    @Override
    public final boolean isCheckable() {
        return !this.disabled;
    }

    /**
     * Joins a fixed label, then a separator, then the card's own description. The separator is a
     * single space when pending and a string resource otherwise.
     */
    public final String buildDescription(boolean isPending) {
        StringBuilder sb = new StringBuilder();
        sb.append(this.itemView.getContext().getString(2131953874));
        sb.append(isPending ? " " : this.itemView.getContext().getResources().getString(2131953601));
        sb.append(this.cardView.getCardDescription());
        return sb.toString();
    }
}
