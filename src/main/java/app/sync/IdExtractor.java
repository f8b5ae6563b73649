package app.sync;

import reminder.sync.SyncOperation;

import java.util.function.Function;

/**
 * Maps a SyncOperation to its localId.
 */
public final class IdExtractor implements Function {
    @Override
    public final Object apply(Object obj) {
        // Input must be a SyncOperation, or the cast throws.
        SyncOperation syncOperation = (SyncOperation) obj;
        return syncOperation.localId;
    }
}
