/*
 * Plain holder for the card row of a reminder detail list. It only stores view references.
 * ReminderCardAdapter.onCreateViewHolder assigns each view field after construction, and
 * onBindViewHolder sets reminder, so all of them stay null until then.
 */
package app.widget.category;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.reminder.model.type.Reminder;

public final class CardViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout webCardLayout;
    /**
     * Replaced on every bind with the adapter's reminder.
     */
    public Reminder reminder;
    public Context context;
    public TextView titleView;
    public TextView subtitleView;
    public TextView countView;
    public LinearLayout cardLayout;
    public LinearLayout attachmentLayout;
    public ImageView iconView;

    public CardViewHolder(View itemView) {
        super(itemView);
    }
}
