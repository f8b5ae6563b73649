package app.alarm;

import io.reactivex.functions.Consumer;
import com.samsung.android.app.reminder.ui.list.category.select.SpaceCategoryListHandler;

/**
 * Forwards each accepted result to the target, which must be a SpaceCategoryListHandler. (The
 * shrinker had merged a credentials library's failure lambda into this class; the library keeps its own.)
 */
public final class ResultForwarder implements Consumer {
    public final Object target;

    public ResultForwarder(final Object target) {
        this.target = target;
    }

    @Override
    public void accept(final Object p1) {
        ((SpaceCategoryListHandler) target).invoke(p1);
    }
}
