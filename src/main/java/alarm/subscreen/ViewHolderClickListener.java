/*
 * Serves two click behaviours chosen by type. Type 0 taps the sub-screen of a
 * BloomSubScreenFragment. Any other type treats data as a contents edit row, merges its contents
 * into the neighbouring item, and logs an analytics event.
 */
package alarm.subscreen;

import android.view.View;

import app.analytics.SamsungAnalyticsHelper;

import com.samsung.android.app.reminder.model.type.Contents;
import com.samsung.android.app.reminder.ui.detail.add.AddListAdapter;
import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl;
import com.samsung.android.app.reminder.ui.detail.add.AddViewImpl;
import com.samsung.android.app.reminder.ui.detail.add.viewholders.ContentsEditViewHolder;

public final class ViewHolderClickListener implements View.OnClickListener {
    /**
     * Must match the class of data: 0 expects a BloomSubScreenFragment, and every other value
     * expects a ContentsEditViewHolder.
     */
    public final int type;

    public final Object data;

    public ViewHolderClickListener(Object data, int type) {
        this.type = type;
        this.data = data;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                ((BloomSubScreenFragment) this.data).onTapSubScreen();
                return;
            // A row without contents does nothing, and neither the merge nor the logging runs.
            default: {
                ContentsEditViewHolder holder = (ContentsEditViewHolder) this.data;
                Contents contents = holder.contents;
                if (contents != null) {
                    AddPresenterImpl presenter = (AddPresenterImpl) holder.presenter;
                    AddViewImpl addView = presenter.addView;
                    AddListAdapter adapter = addView.adapter;
                    if (adapter != null) {
                        // Skipped when the presenter's view has no adapter yet, but the event is
                        // still logged.
                        adapter.mergeWithNeighbor(contents, true);
                    }
                    AddListAdapter listAdapter = holder.adapter;
                    // pick the event id according to the adapter's current configuration
                    int eventId = listAdapter != null && listAdapter.isEditing() ? 2131953250 : 2131953221;
                    SamsungAnalyticsHelper.logEventInternal(holder.itemView.getContext(), eventId, 2131952089, null, null);
                }
                return;
            }
        }
    }
}
