package com.samsung.android.app.reminder.remote.widget.home;

import com.samsung.android.app.reminder.model.type.ListItem;

/**
 * A list entry of type 1 whose content identity is its id plus ten flags.
 */
public final class ReminderListItem implements ListItem {
    public boolean flag1;
    public boolean flag10;
    public boolean flag2;
    public boolean flag3;
    public boolean flag4;
    public boolean flag5;
    public boolean flag6;
    public boolean flag7;
    public boolean flag8;
    public boolean flag9;
    public int itemId;

    // Named readings of the icon flags, in the slot order the widget rows draw them (see
    // ReminderWidgetUtils' icon key: flag8, flag2, flag3, holiday, flag9, flag7, flag10, flag6, flag5).
    public boolean getHasTime() { return flag2; }
    public boolean getHasPriority() { return flag8; }
    public boolean getHasRepeat() { return flag3; }
    public boolean getHasCategory() { return flag9; }
    public boolean getHasCard() { return flag7; }
    public boolean isBundle() { return flag10; }
    public boolean getHasLocation() { return flag6; }
    public boolean getHasSetting() { return flag5; }

    @Override
    public final int getId() {
        return this.itemId;
    }

    @Override
    public final int getListType() {
        // Always 1, which tells this entry apart from other ListItem kinds.
        return 1;
    }

    @Override
    public final String getReminderUuid() {
        return ListItem.DefaultImpls.getReminderUuid(this);
    }

    @Override
    public final boolean isContentTheSame(ListItem other) {
        if (other instanceof ReminderListItem) {
            ReminderListItem reminderListItem = (ReminderListItem) other;
            // All ten flags take part in this comparison, so changing any of them is treated as a
            // content change.
            if (reminderListItem.itemId == this.itemId && reminderListItem.flag1 == this.flag1 && reminderListItem.flag2 == this.flag2 && reminderListItem.flag3 == this.flag3 && reminderListItem.flag5 == this.flag5 && reminderListItem.flag4 == this.flag4 && reminderListItem.flag7 == this.flag7 && reminderListItem.flag6 == this.flag6 && reminderListItem.flag8 == this.flag8 && reminderListItem.flag9 == this.flag9 && reminderListItem.flag10 == this.flag10) {
                return true;
            }
        }
        return false;
    }
}
