/*
 * Handles a click on a rank-feedback dialog. It reads the typed rank, stores it in the feedback
 * JSON under answerSemanticRank, asks the settings fragment to send that JSON, and reports the
 * outcome as a toast. A blank rank stops the flow before the JSON is changed.
 */
package com.samsung.android.app.reminder.ui.list.search;

import android.content.DialogInterface;
import android.widget.EditText;

import kotlin.text.StringsKt;

import org.json.JSONException;
import org.json.JSONObject;

import app.log2.ToastUtils;

public final class RankFeedbackListener implements DialogInterface.OnClickListener {
    public final EditText answerField;
    public final JSONObject feedbackJson;
    public final SearchSettingFragment dialog;

    public RankFeedbackListener(EditText editText, JSONObject jSONObject, SearchSettingFragment searchSettingFragment) {
        this.answerField = editText;
        this.feedbackJson = jSONObject;
        this.dialog = searchSettingFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        try {
            String answerSemanticRank = this.answerField.getText().toString();
            // A blank answer, including one of only whitespace, shows a toast and returns without
            // touching the JSON or sending anything.
            if (StringsKt.isBlank(answerSemanticRank)) {
                ToastUtils.showToastIfContext(this.dialog.getContext(), "rank 가 선택되지 않아 feedback 을 보내지 않습니다.");
                return;
            }
            // The same JSON object is changed in place, so a second click overwrites the earlier
            // answerSemanticRank value.
            this.feedbackJson.put("answerSemanticRank", answerSemanticRank);
            // The boolean returned by sendFeedback picks between the two result toasts.
            if (this.dialog.sendFeedback(this.feedbackJson)) {
                ToastUtils.showToastIfContext(this.dialog.getContext(), "feedback 전달 O");
            } else {
                ToastUtils.showToastIfContext(this.dialog.getContext(), "feedback 전달 X");
            }
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    // Passes the checked exception on unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original exception object is thrown unwrapped; the
        // RuntimeException return type only lets callers write throw rethrow(e).
        throw (T) thrown;
    }
}
