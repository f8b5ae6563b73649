/*
 * Handles a pick in the feedback options popup, using the callback's empty-text string as the
 * feedback payload. Row 0 opens a dialog listing the selected items so the user can choose a
 * ranking. Row 1 marks the answer rank as -1 and shows the feedback options. The popup is then
 * dismissed.
 */
package app.list.category;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListPopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.log2.DisplayUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public final class RankingItemClickListener implements AdapterView.OnItemClickListener{
    public final  FeedbackViewHolder holder;
    public final ListPopupWindow listPopupWindow;

    public RankingItemClickListener(FeedbackViewHolder holder, ListPopupWindow listPopupWindow) {
        this.holder = holder;
        this.listPopupWindow = listPopupWindow;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long id) {
        ListActionCallback callback =  this.holder.callback;
        JSONObject feedback;
        String emptyText=callback.getEmptyText();
        // Without payload text no row does anything, and the popup is left open.
        if (!TextUtils.isEmpty(emptyText)) {
            if (i == 0) {
                // The list is built in code as the dialog's content view, with 10 dp of top
                // padding and the other paddings kept.
                RecyclerView recyclerView = new RecyclerView(holder.itemView.getContext(), null);
                holder.itemView.getContext();
                recyclerView.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext(), 1, false));
                recyclerView.setPaddingRelative(recyclerView.getPaddingStart(), DisplayUtils.dpToPx(10), recyclerView.getPaddingEnd(), recyclerView.getPaddingBottom());
                // RankingListAdapter keeps only list type 1 rows from the selected items, and
                // single-select mode (false) limits the dialog to one choice.
                ArrayList rankingItems = callback.getSelectedItems();
                RankingListAdapter rankingAdapter = new RankingListAdapter(rankingItems, false);
                recyclerView.setAdapter(rankingAdapter);
                // The positive button gets the adapter and the raw payload text so the choice made
                // in the list can be read when the dialog is confirmed.
                AlertDialog.Builder commonDialogBuilder =new AlertDialog.Builder(holder.itemView.getContext())
                        .setTitle("Ranking 오류 (가장 높은 ranking 선택)")
                         .setView(recyclerView)
                        .setPositiveButton("확인", new FeedbackDialogClickListener(holder, rankingAdapter, emptyText));
                commonDialogBuilder.create();
                commonDialogBuilder.show();
            } else if (i == 1) {
                // A payload that is not valid JSON throws here and reaches the return below.
                try {
                    feedback = new JSONObject(emptyText);
                    feedback.put("answerSemanticRank", -1);
                    holder.showFeedbackOptions("검색이 되지 않음, feedback 전달", feedback);
                } catch (Exception ignored) {
                    // Returning here skips the dismiss, so after a parse failure the popup stays
                    // open.
                    return;
                }
            }
            // Also reached for rows other than 0 and 1, which only close the popup.
            this.listPopupWindow.dismiss();
        }
    }
}
