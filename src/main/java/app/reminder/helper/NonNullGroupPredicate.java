/*
 * Predicate that passes any non-null PermissionGroupInfo, so it drops the null results
 * PermissionGroupLookup returns.
 */
package app.reminder.helper;

import android.content.pm.PermissionGroupInfo;

import java.util.Objects;
import java.util.function.Predicate;

public final class NonNullGroupPredicate implements Predicate {
    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return Objects.nonNull((PermissionGroupInfo) obj);
    }
}
