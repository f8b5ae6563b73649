/*
 * RecyclerView holder that only wraps a given view and has no binding logic of its own.
 */
package app.list.category;

import android.view.View;

public final class SimpleViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public SimpleViewHolder(View view) {
        super(view);
    }
}
