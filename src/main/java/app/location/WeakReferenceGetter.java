/*
 * Function that dereferences a WeakReference and casts the referent to ReminderStateHolder, so it
 * yields null once the referent has been collected.
 */
package app.location;

import app.state.ReminderStateHolder;

import java.lang.ref.WeakReference;
import java.util.function.Function;

public final class WeakReferenceGetter implements Function {
    @Override // java.util.function.Function
    public final Object apply(Object obj) {
        return (ReminderStateHolder) ((WeakReference) obj).get();
    }
}
