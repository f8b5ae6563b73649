/*
 * One target object serves two callback kinds. As an Rx consumer it passes each item to an
 * ActionFunction. As a space category callback it updates the AddCategoryViewModel held in
 * FragmentArgs.
 */
package app.cloudsync;

import io.reactivex.functions.Consumer;

import app.callbacks.ActionFunction;

import com.samsung.android.app.reminder.model.repository.SpaceCategoryCallback;
import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.app.reminder.ui.list.category.setting.add.AddCategoryViewModel;
import com.samsung.android.app.reminder.ui.list.category.setting.add.FragmentArgs;

public final class CategoryCallback implements Consumer, SpaceCategoryCallback {

    // FragmentArgs when used as a category callback, ActionFunction when used as a consumer
    public final Object target;

    public CategoryCallback(Object target) {
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        ((ActionFunction) this.target).invoke(obj);
    }

    @Override
    public final void onSpaceCategory(SpaceCategory spaceCategory) {
        FragmentArgs fragmentArgs = (FragmentArgs) this.target;
        AddCategoryViewModel addCategoryViewModel = fragmentArgs.model;
        // A null category leaves the current selection as it is, but the saved-state edits below
        // are still applied.
        if (spaceCategory != null) {
            addCategoryViewModel.getSelectedCategory().setValue(spaceCategory);
        }
        addCategoryViewModel.applyCategoryEdits(fragmentArgs.savedState);
    }
}
