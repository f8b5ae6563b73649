/*
 * Immutable holder that pairs the add-category view model with a category so both travel as one
 * value.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add;

import com.samsung.android.app.reminder.model.type.SpaceCategory;

public final class CategoryChange {
    public final AddCategoryViewModel model;
    public final SpaceCategory category;

    public CategoryChange(AddCategoryViewModel model, SpaceCategory category) {
        super();

        this.model = model;
        this.category = category;
    }
}
