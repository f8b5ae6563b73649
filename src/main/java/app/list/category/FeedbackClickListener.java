/*
 * A click on the feedback view parses the callback's empty-text string as JSON, sets
 * answerSemanticRank to 0, and opens the holder's feedback options with that object under a fixed
 * label.
 */
package app.list.category;

import android.text.TextUtils;
import android.view.View;

import org.json.JSONObject;

public final class FeedbackClickListener implements View.OnClickListener {
    public final FeedbackViewHolder holder;

    public FeedbackClickListener(FeedbackViewHolder holder) {
        this.holder = holder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        JSONObject feedback;
        String emptyText = holder.callback.getEmptyText();
        // If there is no text there is no feedback payload, so the click does nothing.
        if (!TextUtils.isEmpty(emptyText)) {
            try {
                // A text that is not valid JSON throws here; the catch swallows it, so no options
                // are shown.
                feedback = new JSONObject(emptyText);
                feedback.put("answerSemanticRank", 0);
                holder.showFeedbackOptions("검색 결과 만족, feedback 전달", feedback);
            } catch (Exception ignored) {
            }
        }
    }
}
