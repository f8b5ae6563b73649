package ui.scroll;

import app.scroll.OnScrollOffsetListener;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * ScrollTarget over a RecyclerView: RecyclerScrollListener reports each vertical scroll to the
 * listeners unless the target is muted.
 */
public final class ReminderListCallback implements ScrollTarget {
    public final RecyclerView recyclerView;
    public final ArrayList<OnScrollOffsetListener> listeners = new ArrayList<>();
    /** While true, scrolls are not reported. */
    public boolean muted;
    private final RecyclerScrollListener scrollListener = new RecyclerScrollListener(this);

    public ReminderListCallback(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void addListener(OnScrollOffsetListener onScrollOffsetListener) {
        listeners.add(onScrollOffsetListener);
    }

    @Override
    public void removeListener(OnScrollOffsetListener onScrollOffsetListener) {
        listeners.remove(onScrollOffsetListener);
    }

    @Override
    public void dispose() {
        recyclerView.removeOnScrollListener(scrollListener);
        listeners.clear();
    }
}
