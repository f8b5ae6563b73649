/*
 * Function whose type picks one of two mappings. Type 0 turns an Integer label into a
 * ReorderAction with fromLabel and returns the callback's onReorderAction result as a Boolean;
 * these are the same label ids that ReorderLabelSupplier reads with getLabel. Any other type
 * applies a Function1 and casts its result to Integer.
 */
package app.list.category;

import kotlin.jvm.functions.Function1;
import com.samsung.android.app.reminder.ui.list.main.ReorderAction;

import java.util.function.Function;

public final class ReorderMapper implements Function {
    public final int type;
    public final Object target;

    public ReorderMapper(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        int i = this.type;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                ReminderViewHolder reminderViewHolder = (ReminderViewHolder) obj2;
                return Boolean.valueOf(reminderViewHolder.callback.onReorderAction(reminderViewHolder, ReorderAction.fromLabel((Integer) obj)));
            default:
                return (Integer) ((Function1) obj2).invoke(obj);
        }
    }
}
