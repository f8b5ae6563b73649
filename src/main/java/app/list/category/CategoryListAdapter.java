/*
 * A Function0 whose type field picks one of two actions. Type 0 tells the category holder's
 * callback that data changed and returns Unit. Any other value builds a new SyncDirtyFieldStore on
 * the target database and returns it. The target must be the class that matches the type, or the
 * cast throws ClassCastException.
 */
package app.list.category;

import com.samsung.android.app.reminder.room.ReminderDatabase_Impl;
import com.samsung.android.app.reminder.room.dao.SyncDirtyFieldStore;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class CategoryListAdapter implements Function0 {
    public final int type;
    public final Object target;

    public CategoryListAdapter(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((ListCategoryViewHolder) obj).callback.onDataChanged();
                return Unit.INSTANCE;
            default:
                // A new store is built on every call; nothing is cached between invocations.
                return new SyncDirtyFieldStore((ReminderDatabase_Impl) obj);
        }
    }
}
