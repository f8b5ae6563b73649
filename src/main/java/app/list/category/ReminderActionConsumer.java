/*
 * Consumer whose type picks one of two behaviours. Type 0 sets a row's start and end margins to
 * the holder's default start and end margins less 10 dp; bindItem uses it for try-these-out and
 * category rows when its flag is false. Any other type treats the target as a Context and the
 * accepted object as a Reminder, and sends a dismiss action to the wearable.
 */
package app.list.category;

import android.content.Context;
import android.view.ViewGroup;

import com.samsung.android.app.reminder.base.utils.NotificationUtils;
import com.samsung.android.app.reminder.model.type.Reminder;

import java.util.function.Consumer;

import app.log2.DisplayUtils;

public final class ReminderActionConsumer implements Consumer {
    public final int type;
    public final Object target;

    public ReminderActionConsumer(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        int i = this.type;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ListItemViewHolder listItemViewHolder = (ListItemViewHolder) obj2;
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) obj;
                // For example, a start margin of 40 px and a 10 dp value of 20 px give a 20 px
                // start margin.
                marginLayoutParams.setMarginStart(listItemViewHolder.getDefaultStartMargin() - DisplayUtils.getDp10(listItemViewHolder.itemView.getContext()));
                marginLayoutParams.setMarginEnd(listItemViewHolder.getDefaultEndMargin() - DisplayUtils.getDp10(listItemViewHolder.itemView.getContext()));
                return;
            default:
                Context context = (Context) obj2;
                Reminder reminder = (Reminder) obj;
                // The reminder's UUID and id identify it to the wearable, and the action name is
                // the fixed string "action_dismiss".
                NotificationUtils.sendActionToWearable(context, reminder.getUuid(), "action_dismiss", true, reminder.getId(), 0L);
                return;
        }
    }
}
