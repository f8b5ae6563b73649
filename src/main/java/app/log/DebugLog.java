package app.log;

import androidx.core.util.Pair;

import com.samsung.android.sdk.smp.SmpException$NullArgumentException;

/**
 * Argument checks of the push SDK entry points: each pair is (argument name, value).
 */
public abstract class DebugLog {
    /**
     * Throws for the first pair whose value is null, naming that argument; later pairs are not
     * looked at.
     */
    @SafeVarargs
    public static void checkNotNull(Pair<String, ?>... arguments) throws SmpException$NullArgumentException {
        for (Pair<String, ?> argument : arguments) {
            if (argument.second == null) {
                throw new SmpException$NullArgumentException(argument.first + " is null");
            }
        }
    }
}
