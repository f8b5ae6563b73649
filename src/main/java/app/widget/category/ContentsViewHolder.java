/*
 * Holds one contents row and saves checkbox changes. On a toggle it logs an analytics event,
 * updates the entry and restyles its text. It then passes the entry id, the reminder's group type
 * and the new state to the reminder repository. ContentsAdapter sets reminder and contents before
 * it attaches this holder as the listener.
 */
package app.widget.category;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.SamsungAnalyticsHelper;
import appcontext.AppContextHolder;
import repository.ReminderRepository;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.base.utils.ImageUtils;
import com.samsung.android.app.reminder.model.type.Contents;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;

public final class ContentsViewHolder extends RecyclerView.ViewHolder implements CompoundButton.OnCheckedChangeListener {
    public Reminder reminder;
    public Contents contents;
    public final View itemView;
    public final Context context;
    public final View checkedView;
    public final View iconView;
    public final TextView textView;
    public final CheckBox checkBox;

    public ContentsViewHolder(View view) {
        super(view);
        this.itemView = view;
        this.context = view.getContext();
        this.checkedView = view.findViewById(R.id.checked_icon);
        this.iconView = view.findViewById(R.id.folder_icon);
        this.textView = (TextView) view.findViewById(R.id.text);
        this.checkBox = (CheckBox) view.findViewById(R.id.checkbox);
    }

    /**
     * Checked entries get their text at half alpha.
     */
    public final void applyStrikeStyle(Contents contents) {
        int color = this.context.getColor(R.color.widget_switch_text_enabled_color);
        if (contents.isChecked()) {
            this.textView.setTextColor(ImageUtils.applyAlpha(0.5F, color));
        } else {
            this.textView.setTextColor(color);
        }
        // Android Paint flag 1 is anti-aliasing and 16 is strike-through, so a value of 17 draws
        // checked text struck out.
        this.textView.setPaintFlags(contents.isChecked() ? 17 : 1);
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SamsungAnalyticsHelper.logEvent(AppContextHolder.getContext(), R.string.screen_reminder_view_page, z ? R.string.event_complete_checkbox_checked : R.string.event_complete_checkbox_unchecked);
        this.contents.setChecked(z);
        applyStrikeStyle(this.contents);
        ((ReminderRepository) RepositoryHolder.INSTANCE.getReminderRepository()).loadRemindersForType(this.contents.getId(), this.reminder.getGroupType(), this.contents.isChecked());
    }
}
