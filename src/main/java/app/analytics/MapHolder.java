/*
 * Holds one final object: a new empty HashMap by default, or the given fragment.
 */
package app.analytics;

import com.samsung.android.app.reminder.ui.list.category.setting.add.AddCategoryFragment;

import java.util.HashMap;

public final class MapHolder {
    public final Object map;

    public MapHolder() {
        this.map = new HashMap<>();
    }

    public MapHolder(AddCategoryFragment addCategoryFragment) {
        this.map = addCategoryFragment;
    }
}
