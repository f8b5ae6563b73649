/*
 * RecyclerView adapter for the ranking dialog. It copies in only the rows whose list type is 1 and
 * keeps either a single selected position or, in multi-select mode, a set of selected ids. It
 * gives RankingSelectionCallbacks to the holders it creates, so taps write the selection back
 * here.
 */
package app.list.category;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.reminder.model.type.ListItem;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class RankingListAdapter extends RecyclerView.Adapter {
    /**
     * Exposed to holders through isReorderEnabled and chooses between single and multiple
     * selection.
     */
    public boolean multiSelect = false;
    public final ArrayList<ListItem> items;

    /**
     * -1 means nothing is selected in single-select mode.
     */
    public int selectedPosition = -1;
    /**
     * Positions toggled on in multi-select mode; a HashSet holds each position at most once.
     */
    public final HashSet<Integer> selectedIds = new HashSet<>();

    public RankingListAdapter(List<ListItem> list, boolean multiSelect) {
        items = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // The filtered copy means later changes to the caller's list are not seen here.
            if (list.get(i).getListType() == 1) {
                items.add(list.get(i));
            }
        }
        this.multiSelect = multiSelect;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Every row uses view type 1, so onCreateViewHolder always receives 1.
        return 1;
    }


    /**
     * Each holder is handed the whole filtered list, with a null second argument and false, and no
     * position is passed.
     */
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((ListItemViewHolder) viewHolder).bindItem(items, null, false);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each created holder gets its own callbacks object, which reads and changes this
        // adapter's selection state.
        return ViewHolderFactory.create(viewGroup, viewType, new RankingSelectionCallbacks(this));
    }

}
