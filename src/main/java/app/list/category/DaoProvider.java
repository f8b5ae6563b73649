/*
 * A Function0 whose type field picks one of two results. Type 0 returns the category holder's
 * callback isPremium answer as a Boolean. Any other value returns a new ConditionPresetDao built
 * on the target database. The target must match the type, or the cast throws.
 */
package app.list.category;

import com.samsung.android.app.reminder.room.ReminderDatabase_Impl;
import com.samsung.android.app.reminder.room.dao.ConditionPresetDao;

import kotlin.jvm.functions.Function0;

public final class DaoProvider implements Function0 {
    public final int type;
    public final Object target;

    public DaoProvider(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                // The callback is read at invoke time, so a callback replaced after construction
                // is the one that is asked.
                return Boolean.valueOf(((ListCategoryViewHolder) obj).callback.isPremium());
            default:
                // Each call creates a new DAO instance; none is kept.
                return new ConditionPresetDao((ReminderDatabase_Impl) obj);
        }
    }
}
