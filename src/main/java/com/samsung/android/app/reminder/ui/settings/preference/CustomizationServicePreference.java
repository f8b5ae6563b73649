/*
 * A preference with an optional summary line held in mText. updateSummary shows the summary view
 * with that text, or hides it when the text is null or empty. onBindViewHolder finds the summary
 * view and applies the text.
 */
package com.samsung.android.app.reminder.ui.settings.preference;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.preference.Preference;
import androidx.preference.PreferenceViewHolder;

public class CustomizationServicePreference extends Preference {
    public TextView mSummaryView;
    public String mText = null;

    /**
     * Does nothing before the first bind, since mSummaryView is still null; after a bind, changes
     * to mText reach the view only through this method.
     */
    public final void updateSummary() {
        if (mSummaryView != null) {
            if (TextUtils.isEmpty(this.mText)) {
                mSummaryView.setVisibility(View.GONE);
            } else {
                mSummaryView.setVisibility(View.VISIBLE);
                mSummaryView.setText(mText);
            }
        }
    }

    @Override
    public final void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        mSummaryView = (TextView) holder.itemView.findViewById(2131364060);
        // With empty text the summary view is left as the layout inflated it rather than hidden.
        if (!TextUtils.isEmpty(mText)) {
            updateSummary();
        }
    }

    public CustomizationServicePreference(Context context, AttributeSet attributeSet, int n, int n2) {
        super(context, attributeSet, n, n2);
    }

    public CustomizationServicePreference(Context context, AttributeSet attributeSet, int n) {
        super(context, attributeSet, n);
    }

    public CustomizationServicePreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public CustomizationServicePreference(Context context) {
        super(context);
    }
}
