package app.space.sync;

import com.samsung.android.app.reminder.model.type.SpaceCategory;

import functions.ConnectionFunction;

/**
 * Matches only a non-null category whose extra info is exactly "defaultList".
 */
public final class DefaultSpaceFilter implements ConnectionFunction {
    @Override
    public final Object invoke(Object p1) {
        SpaceCategory category = (SpaceCategory) p1;
        return category != null && "defaultList".equals(category.getExtraInfo());
    }
}
