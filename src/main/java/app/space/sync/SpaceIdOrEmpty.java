/*
 * Maps a space category to its space id, returning an empty string instead of null; a null
 * category throws.
 */
package app.space.sync;

import com.samsung.android.app.reminder.model.type.SpaceCategory;

import kotlin.jvm.functions.Function1;
public final class SpaceIdOrEmpty implements Function1 {
    @Override
    public final Object invoke(Object p1) {
        String spaceId = ((SpaceCategory) p1).getSpaceId();
        return spaceId == null ? "" : spaceId;
    }
}
