/*
 * Runs after a space category update succeeds and moves the requested tasks into that category. It
 * keeps the context, the update parameters and the target category from construction, then hands
 * them to CategoryFunctions.changeCategory.
 */
package com.samsung.android.app.reminder.data.crossappactions;

import android.content.Context;

import app.log2.Logger2;

import com.google.android.appfunctions.schema.common.v1.tasks.UpdateTaskCategoryParams;
import com.google.android.appfunctions.schema.common.v1.types.SetStringListField;
import com.samsung.android.app.reminder.model.repository.SpaceCategoryCallback;
import com.samsung.android.app.reminder.model.type.SpaceCategory;

import java.util.List;

public final class UpdateCategoryCallback implements SpaceCategoryCallback {
    public final SpaceCategory $category;
    public final Context $context;
    public final UpdateTaskCategoryParams $params;

    public UpdateCategoryCallback(CategoryFunctions categoryFunctions, Context context, UpdateTaskCategoryParams params, SpaceCategory spaceCategory) {
        this.$context = context;
        this.$params = params;
        this.$category = spaceCategory;
    }

    @Override // com.samsung.android.app.reminder.model.repository.SpaceCategoryCallback
    public final void onSpaceCategory(SpaceCategory spaceCategory) {
        List list;
        Logger2.logInfo("CategoryFunctions", "updateSpaceCategory success");
        // With no task id patch, a null list is passed on to changeCategory.
        SetStringListField setStringListField = this.$params.getTaskIdsPatch();
        if (setStringListField != null) {
            list = setStringListField.getValue();
        } else {
            list = null;
        }
        // The category captured at construction is used here, not the spaceCategory argument given
        // to this callback.
        CategoryFunctions.changeCategory(this.$context, this.$category, list);
    }
}
