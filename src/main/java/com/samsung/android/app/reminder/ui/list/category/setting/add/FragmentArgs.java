/*
 * Immutable holder that pairs the add-category view model with a saved-state bundle so both pass
 * as one argument.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add;

import android.os.Bundle;

public final class FragmentArgs {
    public final AddCategoryViewModel model;
    public final Bundle savedState;

    public FragmentArgs(AddCategoryViewModel model, Bundle savedState) {
        super();
        this.model = model;
        this.savedState = savedState;
    }
}
