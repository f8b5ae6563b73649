/*
 * Returns Boolean true for a non-empty string; null and the empty string give false.
 */
package app.groupshare;

import android.text.TextUtils;

import kotlin.jvm.functions.Function1;
public final class NonEmptyStringPredicate implements Function1 {
    @Override
    public final Object invoke(Object object) {
        return !TextUtils.isEmpty((String) object);
    }
}
