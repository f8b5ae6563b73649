package app.reminder.sync;

import com.samsung.android.app.reminder.data.sync.graph.GraphUuidItem;

import java.util.function.Function;

/**
 * Value of one category icon result: the icon index Graph holds for the folder.
 */
public final class PresetController implements Function {
    @Override
    public final Object apply(final Object o) {
        return ((GraphUuidItem) o).getItem();
    }
}
