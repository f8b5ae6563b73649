/*
 * Holds one final value: a new MapHolder, which itself holds an empty HashMap, by default, or the
 * given fragment.
 */
package app.analytics;

import com.samsung.android.app.reminder.ui.list.category.setting.add.AddCategoryFragment;

public final class ObjectHolder {
    public final Object value;

    public ObjectHolder() {
        this.value = new MapHolder();
    }

    public ObjectHolder(AddCategoryFragment addCategoryFragment) {
        this.value = addCategoryFragment;
    }
}
