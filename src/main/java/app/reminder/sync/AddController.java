package app.reminder.sync;

import com.samsung.android.app.reminder.model.type.SpaceCategory;

import java.util.function.Function;

/**
 * Maps a category to its space id, the folder id the Graph icon request takes.
 */
public final class AddController implements Function {
    @Override
    public final Object apply(final Object o) {
        return ((SpaceCategory) o).getSpaceId();
    }
}
