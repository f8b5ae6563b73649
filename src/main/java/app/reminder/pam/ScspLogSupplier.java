/*
 * NetworkFunction adapter that casts its argument to a Predicate and returns whatever
 * PAMManager.applyPredicate produces for it.
 */
package app.reminder.pam;

import com.samsung.android.app.reminder.data.sync.pam.PAMManager;
import com.samsung.scsp.framework.core.network.NetworkFunction;

import java.util.function.Predicate;

public final class ScspLogSupplier implements NetworkFunction {
    @Override
    public Object apply(Object obj) {
        // A non-Predicate argument fails here with ClassCastException.
        return PAMManager.applyPredicate((Predicate) obj);
    }
}
