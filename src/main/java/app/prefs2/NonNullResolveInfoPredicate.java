/*
 * Rejects null ResolveInfo entries; any non-null entry passes.
 */
package app.prefs2;

import android.content.pm.ResolveInfo;

import java.util.Objects;
import java.util.function.Predicate;

public final class NonNullResolveInfoPredicate implements Predicate {
    @Override
    public boolean test(Object obj) {
        return Objects.nonNull((ResolveInfo) obj);
    }
}
