/*
 * Kotlin function that maps a SyncOperation to its localId, returning null for null input; an
 * argument of any other type throws ClassCastException.
 */
package app.dornera;

import kotlin.jvm.functions.Function1;
import reminder.sync.SyncOperation;

public final class MapToFieldFunction implements Function1 {

    @Override
    public final Object invoke(Object obj) {
        SyncOperation syncOperation = (SyncOperation) obj;
        if (syncOperation != null) {
            return syncOperation.localId;
        }
        return null;
    }
}
