package app.sync;

import reminder.sync.SyncItem;

import java.util.function.Function;

/**
 * Maps a SyncItem to its localId.
 */
public final class IdExtractor implements Function {
    @Override
    public final Object apply(Object obj) {
        // Input must be a SyncItem, or the cast throws.
        SyncItem syncOperation = (SyncItem) obj;
        return syncOperation.localId;
    }
}
