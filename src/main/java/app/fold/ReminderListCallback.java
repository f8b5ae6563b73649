package app.fold;

/**
 * Told by FoldStateDelegate's layout listener each time the window reports a fold (display
 * feature) on a foldable device.
 */
public interface ReminderListCallback {
    void onFoldStateChanged();
}
