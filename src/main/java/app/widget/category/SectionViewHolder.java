/*
 * Bare holder for a section with a title and a nested list; the constructor sets neither field, so
 * whatever binds it must set both.
 */
package app.widget.category;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SectionViewHolder extends RecyclerView.ViewHolder {
    public TextView titleView;
    public RecyclerView list;

    public SectionViewHolder(View view) {
        super(view);
    }
}
