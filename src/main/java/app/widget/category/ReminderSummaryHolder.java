/*
 * View holder for a reminder summary row. It looks up its text, icon and condition-container views
 * once, at construction, and keeps the context for resource lookups. CategoryTintConsumer fills
 * its icon view, and appendOptionalText builds comma-joined text from string resources.
 */
package app.widget.category;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.model.type.Reminder;

public final class ReminderSummaryHolder extends RecyclerView.ViewHolder {
    /**
     * The reminder shown by this row; the constructor leaves it null.
     */
    public Reminder reminder;
    public final Context context;
    public final TextView titleView;
    public final TextView summaryView;
    public final TextView descriptionView;
    public final TextView badgeView;
    public final ImageView iconView;
    public final LinearLayout dateLayout;
    public final LinearLayout timeLayout;
    public final LinearLayout repeatLayout;
    public final LinearLayout locationLayout;
    public final LinearLayout alarmLayout;

    public ReminderSummaryHolder(View view) {
        super(view);
        this.context = view.getContext();
        this.titleView = (TextView) view.findViewById(2131362423);
        this.summaryView = (TextView) view.findViewById(R.id.summary);
        this.descriptionView = (TextView) view.findViewById(R.id.description);
        this.badgeView = (TextView) view.findViewById(R.id.badge_tag);
        this.iconView = (ImageView) view.findViewById(2131363178);
        this.dateLayout = (LinearLayout) view.findViewById(R.id.date_title_container);
        this.timeLayout = (LinearLayout) view.findViewById(R.id.time_date_title_container);
        this.repeatLayout = (LinearLayout) view.findViewById(R.id.rep_date_title_container);
        this.locationLayout = (LinearLayout) view.findViewById(R.id.location_date_title_container);
        this.alarmLayout = (LinearLayout) view.findViewById(R.id.alarm_repeat_title_container);
    }

    /**
     * Appends string resource i only when z is true, with a comma and space before it unless the
     * builder is empty. Three calls with true, false and true give A, B; the false call adds
     * nothing.
     */
    public final void appendOptionalText(StringBuilder sb, boolean z, int i) {
        if (z) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(this.context.getString(i));
        }
    }
}
