/*
 * Acts as a predicate that picks the category whose space id matches the requested task category
 * id.
 */
package com.samsung.android.app.reminder.data.crossappactions;

import app.log2.ResourceUtils;

import com.google.android.appfunctions.schema.common.v1.tasks.UpdateTaskCategoryParams;
import com.samsung.android.app.reminder.model.type.SpaceCategory;

import kotlin.jvm.functions.Function1;
public final class CategoryIdMapper implements Function1 {
    public final UpdateTaskCategoryParams params;

    public CategoryIdMapper(UpdateTaskCategoryParams params) {
        this.params = params;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        // The space id is turned into a string before the comparison through
        // ResourceUtils.trimmedEquals, and the boolean comes back boxed as Function1 requires.
        return ResourceUtils.trimmedEquals(this.params.getTaskCategoryId(), String.valueOf(((SpaceCategory) obj).getSpaceId()));
    }
}
