/*
 * Builds and holds a list view tree in code. inflate creates a vertical root LinearLayout, puts a
 * vertical container inside it and a RecyclerView inside that, then wraps the three in a binding.
 * Callers then reach the RecyclerView through the binding's field. They attach the tree themselves
 * unless inflate was asked to do it.
 */
package app.calendar.binding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class RepeatListBinding implements ViewBinding {
    public final LinearLayout container;
    public final RecyclerView recyclerView;
    public final LinearLayout rootView;

    public RepeatListBinding(LinearLayout rootView, LinearLayout container, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.container = container;
        this.recyclerView = recyclerView;
    }

    /**
     * Builds the list views (no layout file holds them): a vertical root holding the container,
     * which holds the RecyclerView, all matching the parent's width.
     */
    public static RepeatListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        Context context = inflater.getContext();
        LinearLayout rootView = new LinearLayout(context);
        rootView.setOrientation(LinearLayout.VERTICAL);
        // The root gets its own layout params here because the parent.addView call below passes
        // none, so the parent builds its params from these.
        rootView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        RecyclerView recyclerView = new RecyclerView(context);
        container.addView(recyclerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        rootView.addView(container, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Attaching needs both the flag and a non-null parent. If either is missing, the tree
        // comes back detached and the parent argument goes unused.
        if (attachToParent && parent != null) {
            parent.addView(rootView);
        }
        return new RepeatListBinding(rootView, container, recyclerView);
    }

    @Override
    public final View getRoot() {
        return this.rootView;
    }
}
