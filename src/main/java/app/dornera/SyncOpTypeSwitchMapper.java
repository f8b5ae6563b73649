/*
 * Holds a table, built once in the static initializer, from SyncData.OpType ordinals to case
 * numbers 1 to 4 for switching over OpType values.
 */
package app.dornera;

import com.samsung.android.app.reminder.data.dornera.syncdata.SyncData;

public abstract class SyncOpTypeSwitchMapper {
    public static final int[] $SwitchMap$com$samsung$android$app$reminder$data$dornera$syncdata$SyncData$OpType;

    static {
        int[] iArr = new int[SyncData.OpType.values().length];
        // Each entry is set in its own try, so an enum constant missing at run time leaves only
        // its slot at 0 instead of failing class initialization.
        try {
            iArr[SyncData.OpType.OP_CREATED.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[SyncData.OpType.OP_UPDATED.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        try {
            iArr[SyncData.OpType.OP_DELETED.ordinal()] = 3;
        } catch (NoSuchFieldError unused3) {
        }
        try {
            iArr[SyncData.OpType.OP_UNKNOWN.ordinal()] = 4;
        } catch (NoSuchFieldError unused4) {
        }
        $SwitchMap$com$samsung$android$app$reminder$data$dornera$syncdata$SyncData$OpType = iArr;
    }
}
