/*
 * Confirm-button listener for the ranking dialog that first passes each selected id to a
 * NegativeRankConsumer built on the feedback JSON, then sends the answer and that JSON through the
 * holder.
 */
package app.list.category;

import android.content.DialogInterface;

import org.json.JSONObject;

public final class RankingPositiveListener implements DialogInterface.OnClickListener {
    public final RankingListAdapter adapter;
    public final String answer;
    public final  JSONObject json;
    public final  FeedbackViewHolder holder;

    public RankingPositiveListener(FeedbackViewHolder holder, RankingListAdapter adapter, JSONObject json, String answer) {
        this.holder = holder;
        this.adapter = adapter;
        this.json = json;
        this.answer = answer;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        // This must happen before sendFeedback so the consumer's changes to the JSON go out with
        // it; an empty set leaves the JSON unchanged.
        this.adapter.selectedIds.forEach(new NegativeRankConsumer(this.json));
        this.holder.sendFeedback(this.answer, this.json);
    }
}
