package app.calendar.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding for a repeat list: the root, an inner container and the RecyclerView.
 */
public final class RepeatListBinding implements ViewBinding {
    public final LinearLayout container;
    public final RecyclerView recyclerView;
    public final LinearLayout rootView;

    /**
     * Both root and container are LinearLayouts, so swapping arguments would still compile.
     */
    public RepeatListBinding(LinearLayout rootView, LinearLayout container, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.container = container;
        this.recyclerView = recyclerView;
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
