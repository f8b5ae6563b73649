/*
 * Search-feedback row whose two buttons start the feedback flow, together with the code that
 * delivers the collected feedback to a content provider. showFeedbackOptions sends the feedback at
 * once when the search list shows no reminders. Otherwise it opens a dialog that lists the visible
 * reminders in a RankingListAdapter, and the done, none and cancel handlers are all built from the
 * same JSON and message. sendFeedback calls a provider method with the JSON in a Bundle and shows
 * the message followed by O on success or X otherwise.
 */
package app.list.category;

import android.app.AlertDialog;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.log2.AppLogger;
import app.log2.DisplayUtils;
import app.log2.ToastUtils;

import com.samsung.android.app.reminder.base.utils.FeatureUtils2;

import java.util.ArrayList;

import org.json.JSONObject;

public final class FeedbackViewHolder extends ListItemViewHolder {
    /**
     * There are two provider authorities; sendFeedback chooses which one to call first from a
     * platform feature flag.
     */
    public static final Uri smartSuggestUri = Uri.parse("content://com.samsung.android.smartsuggestions" + ".search/");
    public static final Uri scsSearchUri = Uri.parse("content://com.samsung.android.scs.ai" + ".search/");
    public ImageButton thumbsUpButton;
    public ImageButton thumbsDownButton;

    public FeedbackViewHolder(ViewGroup viewGroup, int i, ListActionCallback bindingCallback) {
        super(viewGroup, i, bindingCallback);
    }

    /**
     * No per-item binding is done; the row's content comes entirely from its layout.
     */
    @Override
    public final void bindContent() {
    }

    @Override
    public final void initViews() {
        this.thumbsUpButton = (ImageButton) this.itemView.findViewById(2131362563);
        this.thumbsDownButton = (ImageButton) this.itemView.findViewById(2131362564);
        this.thumbsUpButton.setOnClickListener(new FeedbackClickListener(this));
        this.thumbsDownButton.setOnClickListener(new MoreMenuClickListener(this));
    }

    public final void showFeedbackOptions(String str, JSONObject jSONObject) {
        ListActionCallback bindingCallback = this.callback;
        // The cast ties this holder to SearchListFragment as its callback; any other callback type
        // throws ClassCastException here.
        ArrayList listItems = ((com.samsung.android.app.reminder.ui.list.search.SearchListFragment) bindingCallback).getVisibleReminders();
        if (listItems.isEmpty()) {
            sendFeedback(str, jSONObject);
            return;
        }
        // The ranking list is built in code with a vertical LinearLayoutManager and 10 dp of top
        // padding under the dialog title.
        RecyclerView recyclerView = new RecyclerView(this.itemView.getContext(), null);
        this.itemView.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(this.itemView.getContext()));
        recyclerView.setPaddingRelative(recyclerView.getPaddingStart(), DisplayUtils.dpToPx(10), recyclerView.getPaddingEnd(), recyclerView.getPaddingBottom());
        ArrayList sectionItems = ((com.samsung.android.app.reminder.ui.list.search.SearchListFragment) bindingCallback).getVisibleReminders();
        RankingListAdapter resultAdapter = new RankingListAdapter(sectionItems, true);
        recyclerView.setAdapter(resultAdapter);
        Context context = this.itemView.getContext();
        // The done, none and cancel outcomes each get their own listener, all built from the same
        // JSON object and message.
        AlertDialog.Builder positiveButton = new AlertDialog.Builder(context).setTitle("관련 없는 검색결과가 포함되어 있다면, 모두 선택해 주세요").setView(recyclerView).setPositiveButton("완료", new RankingPositiveListener(this, resultAdapter, jSONObject, str));
        positiveButton.setNegativeButton("없음", new FeedbackDialogListener(this, jSONObject, str));
        positiveButton.setOnCancelListener(new FeedbackCancelListener(this, jSONObject, str));
        positiveButton.create();
        positiveButton.show();
    }

    public final void sendFeedback(String str, JSONObject jSONObject) {
        Context context = this.itemView.getContext();
        Uri uri = scsSearchUri;
        boolean z = false;
        Bundle bundle = new Bundle();
        bundle.putString("feedbackJsonData", jSONObject.toString());
        Bundle call = null;
        try {
            // When FeatureUtils2.semPlatformAtLeast170500 is set, smartSuggestUri is called first;
            // otherwise scsSearchUri is. The method name and the bundle are the same either way.
            call = context.getContentResolver().call(!FeatureUtils2.semPlatformAtLeast170500 ? uri : smartSuggestUri, "send_ut_feedback", null, bundle);
        } catch (Exception e) {
            // Retry once through the SCS provider.
            try {
                AppLogger.logInfo("FeedbackViewHolder", "sendFeedbackByContentResolver with URI_SCS_FEEDBACK_LEGACY");
                call = context.getContentResolver().call(uri, "send_ut_feedback", null, bundle);
            } catch (Exception unused) {
                // If the retry also throws, call stays null and the toast reports failure.
                AppLogger.logError("FeedbackViewHolder", "failed to sendFeedbackByContentResolver");
            }
        }
        // Success needs a non-null reply Bundle whose status string equals success; a null reply
        // or a missing status counts as failure.
        if (call != null && "success".equals(call.getString("status"))) {
            z = true;
        }
        if (z) {
            // The given message gets a trailing " O" on success and " X" on failure.
            ToastUtils.showToastIfContext(this.itemView.getContext(), str + " O");
            return;
        }
        ToastUtils.showToastIfContext(this.itemView.getContext(), str + " X");
    }
}
