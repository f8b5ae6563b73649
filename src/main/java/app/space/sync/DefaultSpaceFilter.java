/*
 * A function that is true only for a non-null space category whose extra info equals
 * "defaultList"; null input gives false.
 */
package app.space.sync;

import com.samsung.android.app.reminder.model.type.SpaceCategory;

import kotlin.jvm.functions.Function1;
public final class DefaultSpaceFilter implements Function1 {
    @Override
    public final Object invoke(Object p1) {
        SpaceCategory category = (SpaceCategory) p1;
        return category != null && "defaultList".equals(category.getExtraInfo());
    }
}
