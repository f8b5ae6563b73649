package app.reminder.sync;

import android.text.TextUtils;

import com.samsung.android.app.reminder.model.type.SpaceCategory;

import java.util.function.Predicate;

/**
 * Keeps categories that already have a space id (the Outlook folder id), so only folders known to
 * Graph are asked for their icons.
 */
public final class ValidSpaceFilter implements Predicate {
    @Override
    public final boolean test(final Object o) {
        return !TextUtils.isEmpty(((SpaceCategory) o).getSpaceId());
    }
}
