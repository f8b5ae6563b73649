package app.ui.skipalert;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.reminder.R;

import java.util.List;

/**
 * The day kinds of SkipAlertActivity (holiday, substitute holiday, Saturday, Sunday), one switch
 * row each. A switch change goes to the listener; tapping the row toggles its switch. The last row
 * has no divider.
 */
public final class SkipAlertAdapter extends RecyclerView.Adapter<SkipAlertViewHolder> {
    public final List<SkipAlertData> items;
    public final SkipAlertItemClickListener listener;

    public SkipAlertAdapter(List<SkipAlertData> items, SkipAlertItemClickListener listener) {
        this.items = items;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public SkipAlertViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.skip_alert_item, parent, false);
        return new SkipAlertViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(SkipAlertViewHolder holder, int position) {
        SkipAlertData data = items.get(position);
        if (holder.textView != null) {
            holder.textView.setText(data.text);
        }
        if (holder.switchView != null) {
            // The old listener goes first, so setting the bound state reports nothing.
            holder.switchView.setOnCheckedChangeListener(null);
            holder.switchView.setChecked(data.isSelected);
            holder.switchView.setOnCheckedChangeListener((button, isChecked) -> listener.onItemChecked(data, isChecked));
        }
        holder.itemView.setOnClickListener(new SkipAlertToggleListener(holder));
        if (holder.divider != null) {
            holder.divider.setVisibility(position == items.size() - 1 ? View.GONE : View.VISIBLE);
        }
    }
}
