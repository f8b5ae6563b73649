/*
 * Lists a reminder's contents entries, one row each. It leaves out the type-1 entry, and also the
 * type-4 entry for reminders of group type 2. Rows of contents type 2 show a checkbox bound to the
 * entry's checked state, and the holder saves any change. Other rows hide the checkbox and its
 * icons.
 */
package app.widget.category;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.model.type.Contents;
import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.ArrayList;

public final class ContentsAdapter extends RecyclerView.Adapter {
    public final Reminder reminder;
    public final ArrayList contents;

    public ContentsAdapter(Reminder reminder) {
        this.reminder = reminder;
        // Looked up before the copy so the same objects can be removed from it; remove matches by
        // equals and drops only the first match.
        Contents contentsByType = reminder.getGroupType() == 2 ? reminder.getContentsByType(4) : null;
        Contents contentsByType2 = reminder.getContentsByType(1);
        // A new list, so removing entries leaves the reminder's own contents list unchanged.
        ArrayList<Contents> arrayList = new ArrayList<>(reminder.getContents());
        this.contents = arrayList;
        if (reminder.getGroupType() == 2 && contentsByType != null) {
            arrayList.remove(contentsByType);
        }
        if (contentsByType2 != null) {
            arrayList.remove(contentsByType2);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.contents.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int color;
        ContentsViewHolder contentsViewHolder = (ContentsViewHolder) viewHolder;
        Contents contents = (Contents) this.contents.get(i);
        Context context = contentsViewHolder.context;
        View view = contentsViewHolder.iconView;
        View view2 = contentsViewHolder.checkedView;
        CheckBox checkBox = contentsViewHolder.checkBox;
        // The holder's checked-change handler needs both the reminder and the entry.
        contentsViewHolder.reminder = this.reminder;
        contentsViewHolder.contents = contents;
        String text = contents.getText();
        contentsViewHolder.textView.setText(text);
        contentsViewHolder.applyStrikeStyle(contents);
        if (contents.getContentsType() == 2) {
            view2.setVisibility(View.VISIBLE);
            view.setVisibility(View.VISIBLE);
            checkBox.setVisibility(View.VISIBLE);
            // Completed reminders still show their checkboxes, but the boxes cannot be toggled.
            checkBox.setEnabled(!contentsViewHolder.reminder.isCompleted());
            // The listener is detached before setChecked, so restoring the saved state does not
            // fire onCheckedChanged and write the state back, possibly against the entry of the
            // row this holder showed before.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(contents.isChecked());
            checkBox.setOnCheckedChangeListener(contentsViewHolder);
            color = context.getResources().getColor(R.color.color_sesl_checkbox_color_activated, null);
            checkBox.setButtonTintList(ColorStateList.valueOf(color));
            boolean checked = checkBox.isChecked();
            // The spoken description is the state word, then the text, then the button word,
            // joined by commas.
            StringBuilder sb = new StringBuilder()
                    .append(context.getResources().getString(checked ? R.string.talkback_noncompleted : R.string.talkback_completed)).append(", ").append(text)
                    .append(", ").append(context.getResources().getString(R.string.component_button_txt));
            contentsViewHolder.itemView.setContentDescription(sb);
            return;
        }
        // These views must be hidden explicitly because a recycled holder may have shown a
        // checklist row.
        view2.setVisibility(View.GONE);
        view.setVisibility(View.GONE);
        checkBox.setVisibility(View.GONE);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ContentsViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.widget_recycler_contents_item, viewGroup, false));
    }
}
