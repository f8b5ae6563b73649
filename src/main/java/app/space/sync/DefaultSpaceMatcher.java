/*
 * Applies the same "defaultList" test; TrashListLoader uses it to pick the default list category
 * among type 2 categories.
 */
package app.space.sync;

import com.samsung.android.app.reminder.model.type.SpaceCategory;

import kotlin.jvm.functions.Function1;
public final class DefaultSpaceMatcher implements Function1 {
    @Override
    public final Object invoke(Object p1) {
        SpaceCategory category = (SpaceCategory) p1;
        return category != null && "defaultList".equals(category.getExtraInfo());
    }
}
