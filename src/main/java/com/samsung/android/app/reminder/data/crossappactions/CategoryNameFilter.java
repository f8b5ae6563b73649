/*
 * Acts as a predicate that keeps categories whose name contains the query, ignoring case.
 */
package com.samsung.android.app.reminder.data.crossappactions;

import com.google.android.appfunctions.schema.common.v1.tasks.FindTaskCategoriesParams;
import com.samsung.android.app.reminder.model.type.SpaceCategory;

import kotlin.text.StringsKt;

import kotlin.jvm.functions.Function1;
public final class CategoryNameFilter implements Function1 {
    public final FindTaskCategoriesParams params;

    public CategoryNameFilter(FindTaskCategoriesParams params) {
        this.params = params;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        SpaceCategory spaceCategory = (SpaceCategory) obj;
        String str = this.params.getQuery();
        // A null or blank query such as "  " keeps every category. Otherwise the untrimmed query
        // is matched, so "work" matches "Homework", and a category with a null name is dropped.
        if (str != null && StringsKt.trim(str).toString().length() != 0) {
            String name = spaceCategory.getName();
            return name != null ? StringsKt.contains(name, str, true) : false;
        }
        return true;
    }
}
