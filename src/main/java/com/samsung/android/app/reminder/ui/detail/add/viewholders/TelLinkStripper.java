/*
 * Linkify callback that removes tel: URL spans from the captured text view when the captured card
 * data has card type 1. Other card types and null card data keep all links.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import android.text.Spannable;
import android.text.style.URLSpan;
import android.widget.TextView;

import com.samsung.android.app.reminder.base.linkify.LinkifyCallback;
import com.samsung.android.app.reminder.model.type.CardData;

public final class TelLinkStripper implements LinkifyCallback {
    public final ReminderTextViewHolder holder;
    public final CardData cardData;
    public final TextView textView;

    public TelLinkStripper(ReminderTextViewHolder reminderTextViewHolder, CardData cardData, TextView textView) {
        this.holder = reminderTextViewHolder;
        this.cardData = cardData;
        this.textView = textView;
    }

    @Override // com.samsung.android.app.reminder.base.linkify.LinkifyCallback
    public final void applyLinkStyle(TextView view) {
        ReminderTextViewHolder reminderTextViewHolder = this.holder;
        CardData cardData = this.cardData;
        TextView textView2 = this.textView;
        reminderTextViewHolder.getClass();
        if (cardData != null && cardData.getCardType() == 1) {
            // The text must already be a Spannable, or this cast throws ClassCastException.
            Spannable spannable = (Spannable) textView2.getText();
            for (URLSpan uRLSpan : spannable.getSpans(0, spannable.length(), URLSpan.class)) {
                // Only URLs starting with lowercase tel: are removed, so mailto: or http: spans
                // stay clickable.
                if (uRLSpan.getURL().startsWith("tel:")) {
                    spannable.removeSpan(uRLSpan);
                }
            }
        }
    }
}
