package app.reminder.sync;

import com.samsung.android.app.reminder.data.sync.graph.GraphUuidItem;

import java.util.function.Function;

/**
 * Key of one category icon result: the folder's graph id (the local space id).
 */
public final class IconKeyMapper implements Function {
    @Override
    public final Object apply(final Object o) {
        return ((GraphUuidItem) o).getGraphUuid();
    }
}
