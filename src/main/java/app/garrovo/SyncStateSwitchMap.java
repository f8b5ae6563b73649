/*
 * Builds a table that maps each SyncState ordinal to a fixed case number from 1 to 6, so code can
 * switch on sync states by number.
 */
package app.garrovo;

import com.samsung.android.app.reminder.base.constant.DataConstants;

public abstract class SyncStateSwitchMap {
    public static final int[] $SwitchMap$com$samsung$android$app$reminder$base$constant$DataConstants$SyncState;

    static {
        // The array is sized to the enum at run time. Each entry is set in its own try, so a
        // constant missing at run time only leaves its slot at 0 and the other entries still fill.
        int[] map = new int[DataConstants.SyncState.values().length];
        try {
            map[DataConstants.SyncState.IDLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[DataConstants.SyncState.DONE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[DataConstants.SyncState.CANCELED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[DataConstants.SyncState.FAILED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[DataConstants.SyncState.SYNC.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[DataConstants.SyncState.CANCELING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$samsung$android$app$reminder$base$constant$DataConstants$SyncState = map;
    }
}
