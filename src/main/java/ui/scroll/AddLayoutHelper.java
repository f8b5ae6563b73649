package ui.scroll;

import app.scroll.OnScrollOffsetListener;

import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;

/**
 * ScrollTarget over a NestedScrollView: ScrollListener reports each scroll change to the
 * listeners as a delta.
 */
public final class AddLayoutHelper implements ScrollTarget {
    public final NestedScrollView scrollView;
    public final ArrayList<OnScrollOffsetListener> listeners = new ArrayList<>();

    public AddLayoutHelper(NestedScrollView scrollView) {
        this.scrollView = scrollView;
        scrollView.setOnScrollChangeListener(new ScrollListener(this));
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
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) null);
        listeners.clear();
    }

    @Override
    public NestedScrollView getScrollView() {
        return scrollView;
    }
}
