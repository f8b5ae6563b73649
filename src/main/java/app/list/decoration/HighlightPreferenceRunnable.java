/*
 * Runs a one-time press highlight on a preference row, but only while the given holder still sits
 * at the adapter position of the adapter's selectedKey. On a match it centres the background
 * hotspot, toggles the pressed state, logs, and clears selectedKey. On a mismatch it logs a
 * warning and leaves selectedKey as it was.
 */
package app.list.decoration;

import app.log2.Logger2;

import app.reminder.settings.PreferenceAdapterImpl;

import android.view.View;

import androidx.preference.PreferenceViewHolder;
import androidx.recyclerview.widget.RecyclerView;

public final class HighlightPreferenceRunnable implements Runnable {
    public final PreferenceAdapterImpl adapter;
    public final PreferenceViewHolder preference;
    public final View view;

    public HighlightPreferenceRunnable(PreferenceAdapterImpl preferenceAdapterImpl, PreferenceViewHolder holder, View view) {
        this.adapter = preferenceAdapterImpl;
        this.preference = holder;
        this.view = view;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PreferenceAdapterImpl preferenceAdapterImpl = this.adapter;
        int findPosition = preferenceAdapterImpl.getPreferenceAdapterPosition(preferenceAdapterImpl.selectedKey);
        RecyclerView.ViewHolder holder = this.preference;
        // Holders are recycled, so the position is looked up now instead of being stored when this
        // runnable was built.
        if (holder.getAbsoluteAdapterPosition() != findPosition) {
            Logger2.logWarn("HighlightPreferenceGroupAdapter", new StringBuilder("[applyHighlight] Skip ").append(preferenceAdapterImpl.selectedKey).append(", holder changed: ").append(findPosition).append(" to ").append(holder).toString());
            return;
        }
        View view = this.view;
        if (view.getBackground() != null) {
            // Integer halves: a 200x81 view gets hotspot (100, 40).
            view.getBackground().setHotspot(view.getWidth() / 2, view.getHeight() / 2);
        }
        // Pressing and then releasing at once changes the drawable state, which plays the press
        // feedback without a lasting pressed look.
        view.setPressed(true);
        view.setPressed(false);
        Logger2.logInfo("HighlightPreferenceGroupAdapter", "[applyHighlight] Done: " + preferenceAdapterImpl.selectedKey + " with " + holder);
        preferenceAdapterImpl.selectedKey = "";
    }
}
