/*
 * Reminder row for search results that highlights the current search query in the title, primary
 * text, alarm text and the text of each content child. The query comes from the callback when it
 * is a FeedbackListener. The highlight is applied again after the header is translated, so a
 * rebuilt header keeps it.
 */
package app.list.category;

import android.view.ViewGroup;
import android.widget.TextView;

import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.ui.common.utils.EditTextUtils;
import com.samsung.android.app.reminder.ui.list.search.SearchListFragment;

public final class SearchListViewHolder extends ReminderViewHolder {
    /**
     * Completion state of the bound reminder, saved so that translateHeader can repeat the
     * highlight with the same flag.
     */
    public boolean completedFilter;
    public String searchQuery;

    public SearchListViewHolder(ViewGroup viewGroup, int i, ListActionCallback bindingCallback) {
        super(viewGroup, i, bindingCallback);
    }

    public final void applyHighlight(boolean z) {
        ListActionCallback bindingCallback = this.callback;
        // If the callback is not a FeedbackListener, no highlighting is done and searchQuery keeps
        // its current value.
        if (bindingCallback instanceof FeedbackListener) {
            String string = ((SearchListFragment) ((FeedbackListener) bindingCallback)).getSearchQuery();
            // A null query is turned into an empty string before any highlighting.
            if (string == null) {
                string = "";
            }
            this.searchQuery = string;
            // The last argument is true for the title and content texts and false for the primary
            // and alarm texts.
            EditTextUtils.highlightQuery(this.titleView, z, string, true);
            TextView textView = this.primaryText;
            EditTextUtils.highlightQuery(textView, z, string, false);
            EditTextUtils.highlightQuery(this.alarmText, z, string, false);
            int childCount = this.contentsContainer.getChildCount();
            for (int i = 0; i < childCount; i++) {
                // Each content child is searched for the same text id, and children without it are
                // skipped.
                TextView textView2 = (TextView) this.contentsContainer.getChildAt(i).findViewById(2131363325);
                if (textView2 != null) {
                    EditTextUtils.highlightQuery(textView2, z, string, true);
                }
            }
        }
    }

    @Override
    public final void bindContent() {
        super.bindContent();
        // The query is reset on every bind so a recycled row starts clean; only list type 1 items,
        // cast to Reminder, are then highlighted.
        this.searchQuery = "";
        if (this.item.getListType() == 1) {
            boolean isCompleted = ((Reminder) this.item).isCompleted();
            this.completedFilter = isCompleted;
            applyHighlight(isCompleted);
        }
    }

    @Override
    public final void translateHeader(int i, TextView textView) {
        super.translateHeader(i, textView);
        applyHighlight(this.completedFilter);
    }
}
