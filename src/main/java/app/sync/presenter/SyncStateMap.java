/*
 * Builds a table once, when the class loads, that maps each listed sync state's ordinal to a fixed
 * case number from 1 to 6, so code can switch on those numbers.
 */
package app.sync.presenter;

import com.samsung.android.app.reminder.base.constant.DataConstants;

// Ordinal lookup table for switches over the sync state.
public abstract class SyncStateMap {
    /**
     * Indexed by SyncState.ordinal(), and any state not set below stays 0. Each store has its own
     * try, so a constant missing at run time raises a NoSuchFieldError that is swallowed, and only
     * that entry stays 0.
     */
    public static final int[] $SwitchMap$com$samsung$android$app$reminder$base$constant$DataConstants$SyncState;

    static {
        int[] is = new int[DataConstants.SyncState.values().length];
        try {
            is[DataConstants.SyncState.IDLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[DataConstants.SyncState.DONE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[DataConstants.SyncState.CANCELED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[DataConstants.SyncState.SYNC.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[DataConstants.SyncState.FAILED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[DataConstants.SyncState.CANCELING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$samsung$android$app$reminder$base$constant$DataConstants$SyncState = is;
    }
}
