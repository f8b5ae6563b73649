/*
 * Handles taps on a card row. When the card's third data field is null or non-empty, it logs an
 * analytics event with the card type code and opens the card detail screen from the row's context.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import android.view.View;

import app.analytics.SamsungAnalyticsHelper;
import appcontext.AppContextHolder;

import com.samsung.android.app.reminder.ui.common.utils.CardDataUtils;

public final class CardClickListener implements View.OnClickListener {
    public final CardViewHolder holder;


    public CardClickListener(CardViewHolder vh) {
        this.holder = vh;
    }

    @Override
    public final void onClick(View v) {
        CardViewHolder holder = this.holder;
        String data3 = holder.cardData.getData3();
        // Only an empty string blocks the tap; a null value still logs and opens the detail
        // screen.
        if (data3 == null || !data3.isEmpty()) {
            SamsungAnalyticsHelper.logEventWithDetail(2131953270, 2131952203, AppContextHolder.getContext(), CardDataUtils.getCardTypeCode(holder.cardData.getCardType()));
            CardDataUtils.startCardDetailsActivity(holder.itemView.getContext(), holder.cardData, true);
        }
    }
}
