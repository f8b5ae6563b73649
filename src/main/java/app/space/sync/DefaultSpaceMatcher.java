package app.space.sync;

import com.samsung.android.app.reminder.model.type.SpaceCategory;

import functions.ConnectionFunction;

/**
 * Finds the default list space: a non-null category whose extra info equals "defaultList".
 */
public final class DefaultSpaceMatcher implements ConnectionFunction {
    @Override
    public final Object invoke(Object p1) {
        SpaceCategory category = (SpaceCategory) p1;
        return category != null && "defaultList".equals(category.getExtraInfo());
    }
}
