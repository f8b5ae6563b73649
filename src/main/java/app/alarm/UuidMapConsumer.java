/*
 * Runs the action chosen by kind: kind 0 forwards each element to a DateAlarmLogger2 payload, and
 * any other kind records a LocalGraphUuidItem's item under its reminder uuid in a HashMap payload.
 */
package app.alarm;

import com.samsung.android.app.reminder.data.sync.graph.LocalGraphUuidItem;

import java.util.HashMap;
import java.util.Objects;
import java.util.function.Consumer;

public final class UuidMapConsumer implements Consumer {
    public final Object payload;
    public final int kind;

    public UuidMapConsumer(Object obj, int i) {
        this.kind = i;
        this.payload = obj;
    }

    @Override
    public final void accept(Object obj) {
        int i = this.kind;
        Object obj2 = this.payload;
        switch (i) {
            case 0:
                ((DateAlarmLogger2) obj2).invoke(obj);
                return;
            default:
                HashMap hashMap = (HashMap) obj2;
                LocalGraphUuidItem localGraphUuidItem = (LocalGraphUuidItem) obj;
                Long l = (Long) localGraphUuidItem.getItem();
                // A null item throws NullPointerException here, so the map never gets a null
                // value; a repeated reminder uuid overwrites the earlier entry.
                Objects.requireNonNull(l);
                hashMap.put(localGraphUuidItem.getReminderUuid(), l);
                return;
        }
    }
}
