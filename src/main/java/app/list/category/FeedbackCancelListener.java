/*
 * When a dialog is cancelled, sends the captured answer and feedback JSON through the feedback
 * holder. This is the same call FeedbackDialogListener makes on a button press.
 */
package app.list.category;

import android.content.DialogInterface;

import org.json.JSONObject;

public final  class FeedbackCancelListener implements DialogInterface.OnCancelListener {
    public final String answer;
    public final  FeedbackViewHolder holder;
    public final JSONObject json;

    public FeedbackCancelListener(FeedbackViewHolder holder, JSONObject json, String answer) {
        this.holder = holder;
        this.json = json;
        this.answer = answer;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        this.holder.sendFeedback(this.answer, this.json);
    }
}
