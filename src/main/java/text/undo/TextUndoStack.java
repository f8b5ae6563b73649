package text.undo;

import androidx.compose.runtime.snapshots.SnapshotStateList;

import kotlin.collections.EmptyList;

/**
 * Holds the undo and redo operations.
 */
public final class TextUndoStack {
    /**
     * Size of the max capacity of [TextUndoStack].
     */
    public final int capacity;

    /**
     * Queue to store events for undo.
     */
    public final SnapshotStateList undoOps;

    /**
     * Queue to store events for redo.
     */
    public final SnapshotStateList redoOps;

    public TextUndoStack() {
        EmptyList list = EmptyList.INSTANCE;
        // Capacity is fixed at 100, and both queues are filled from an empty list.
        this.capacity = 100;
        SnapshotStateList initialUndoOps = new SnapshotStateList();
        initialUndoOps.addAll(list);
        this.undoOps = initialUndoOps;
        SnapshotStateList initialRedoOps = new SnapshotStateList();
        initialRedoOps.addAll(list);
        this.redoOps = initialRedoOps;

        int undoSize = undoOps.size();
        // Undo and redo together may not exceed capacity. Example: 60 undo plus 41 redo would
        // throw IllegalArgumentException.
        if (redoOps.size() + undoSize > 100) {
            int currentUndoSize = undoOps.size();
            String message = "Initial list of undo and redo operations have a size=(" + (redoOps.size() + currentUndoSize)
                    + ") greater than the given capacity=(100).";
            throw new IllegalArgumentException(message);
        }
    }
}
