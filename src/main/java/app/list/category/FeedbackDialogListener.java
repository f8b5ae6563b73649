/*
 * Dialog button listener that sends the captured answer and feedback JSON through the holder
 * whichever button was pressed, because the "which" argument is never read.
 */
package app.list.category;

import android.content.DialogInterface;

import org.json.JSONObject;

public final class FeedbackDialogListener implements DialogInterface.OnClickListener  {

    public final String answer;
    public final  JSONObject json;
    public final  FeedbackViewHolder holder;
    public FeedbackDialogListener(FeedbackViewHolder holder, JSONObject json, String answer) {
        this.holder = holder;
        this.json = json;
        this.answer = answer;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        this.holder.sendFeedback(this.answer, this.json);
    }
}
