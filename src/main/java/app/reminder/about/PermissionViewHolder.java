/*
 * Minimal view holder that keeps the inflated permission row; binding finds child views by id.
 */
package app.reminder.about;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PermissionViewHolder extends RecyclerView.ViewHolder {
    public PermissionViewHolder(View view) {
        super(view);
    }
}
