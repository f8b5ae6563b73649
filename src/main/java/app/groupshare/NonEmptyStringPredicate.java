package app.groupshare;

import android.text.TextUtils;

import functions.ConnectionFunction;

/**
 * Returns true only for a non-null, non-empty string.
 */
public final class NonEmptyStringPredicate implements ConnectionFunction {
    @Override
    public final Object invoke(Object object) {
        return !TextUtils.isEmpty((String) object);
    }
}
