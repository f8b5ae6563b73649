/*
 * Dialog button handler that records which ranked result the user picked. It reads the adapter's
 * selected position, writes it as a one-based answerSemanticRank into the feedback JSON, and hands
 * the message and JSON to the holder's showFeedbackOptions. When nothing is selected it only shows
 * a toast.
 */
package app.list.category;

import android.content.DialogInterface;
import android.os.Bundle;

import app.log2.ToastUtils;

import org.json.JSONObject;

public final class FeedbackDialogClickListener implements DialogInterface.OnClickListener {
    public final FeedbackViewHolder feedbackHolder;
    public final RankingListAdapter adapter;
    public final String jsonText;

    public FeedbackDialogClickListener(FeedbackViewHolder feedbackViewHolder, RankingListAdapter resultAdapter, String str) {
        this.feedbackHolder = feedbackViewHolder;
        this.adapter = resultAdapter;
        this.jsonText = str;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        String str = this.jsonText;
        int n = this.adapter.selectedPosition;
        FeedbackViewHolder feedbackViewHolder = this.feedbackHolder;
        // -1 means no row is selected in the ranking list.
        if (n == -1) {
            ToastUtils.showToastIfContext(feedbackViewHolder.itemView.getContext(), "\uc120\ud0dd\ud55c Reminder \uac00 \uc5c6\uc2b5\ub2c8\ub2e4");
            return;
        }
        // Text that does not parse as JSON is caught here, so the click ends with no further step.
        try {
            JSONObject jSONObject = new JSONObject(str);
            // Positions are zero-based and the rank is one-based: picking the third row (position
            // 2) stores 2 + 1 = 3, and the message starts with 3.
            int n2 = n + 1;
            jSONObject.put("answerSemanticRank", n2);
            new Bundle().putString("feedbackJsonData", jSONObject.toString());
            StringBuilder sb = new StringBuilder();
            sb.append(n2);
            sb.append("번째 feedback 전달");
            feedbackViewHolder.showFeedbackOptions(sb.toString(), jSONObject);
        } catch (Exception unused) {
        }
    }
}
