/*
 * Routes ranking-row holder queries and events to the RankingListAdapter's selection state, so
 * that each tap updates the selection and redraws the whole list.
 */
package app.list.category;

public final class RankingSelectionCallbacks implements ListActionCallback {
    public final RankingListAdapter adapter;

    public RankingSelectionCallbacks(RankingListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final int getDefaultPosition() {
        return adapter.selectedPosition;
    }

    @Override
    public final boolean isPositionInteractive(int position) {
        // In multi-select mode a row counts as chosen when its position is in the selected set.
        return adapter.selectedIds.contains(Integer.valueOf(position));
    }

    @Override
    public final boolean isReorderEnabled() {
        return adapter.multiSelect;
    }

    @Override
    public final boolean isStartMarginOverride() {
        return true;
    }

    /**
     * Toggles the position in the multi-select set: a second tap on the same row removes it again.
     */
    @Override
    public final void onHeaderChanged(int position) {
        if (this.adapter.selectedIds.contains(Integer.valueOf(position))) {
            this.adapter.selectedIds.remove(Integer.valueOf(position));
        } else {
            this.adapter.selectedIds.add(Integer.valueOf(position));
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public final void onScrolled(int position) {
        this.adapter.selectedPosition = position;
        this.adapter.notifyDataSetChanged();
    }
}
