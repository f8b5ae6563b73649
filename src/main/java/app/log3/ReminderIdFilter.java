package app.log3;

import android.text.TextUtils;

import java.util.function.Predicate;

/**
 * Drops an empty id and the "None" placeholder that the app state carries when no reminder is set.
 */
public final class ReminderIdFilter implements Predicate {

    @Override
    public final boolean test(Object obj) {
        String id = (String) obj;
        return !TextUtils.isEmpty(id) && !"None".equals(id);
    }
}
