/*
 * Predicate that keeps non-empty strings, dropping the empty results of HistorySignatureHasher.
 */
package app.keyguard;

import android.text.TextUtils;

import java.util.function.Predicate;

public final class HistoryHashPredicate implements Predicate
{
    public final boolean test( Object obj )
    {
        return !TextUtils.isEmpty( (String) obj);
    }

}
