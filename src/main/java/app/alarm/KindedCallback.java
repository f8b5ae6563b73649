package app.alarm;

import kotlin.jvm.functions.Function1;
import app.gear2.SyncLog;
import com.samsung.android.app.reminder.data.sync.core.adapter.AbstractServerApiE2EE;
import com.samsung.android.app.reminder.data.sync.core.model.SyncItemE2EE;

import kotlin.Unit;

/**
 * Kind 0 logs a uuid and returns Unit; any other kind maps a SyncItemE2EE to its local uuid.
 */
public final class KindedCallback implements Function1 {
    public final int kind;

    public KindedCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object data) {
        switch (kind) {
            case 0:
                // The input must be a String for kind 0, or the cast fails.
                String uuid = (String) data;
                SyncLog.logTagged(uuid, "uuid", "setNextPreNotifyAlarm: ", uuid, "EventManager");
                return Unit.INSTANCE;

            default:
                return ((SyncItemE2EE) data).getLocalUuid();
        }
    }
}
