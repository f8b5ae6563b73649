/*
 * Wraps one of two per-key actions behind a Consumer. The int kind chosen at construction decides
 * how payload is cast and used for each accepted key.
 */
package app.push3;

import android.content.SharedPreferences;

import com.samsung.android.app.reminder.data.sync.push.PushDataPreference;
import com.samsung.android.app.reminder.room.dao.SqlOrRepeatAction;

import java.util.function.Consumer;

public final class PushDataConsumer implements Consumer {
    public final int kind;
    /**
     * Must match kind: a SharedPreferences for kind 0 and a SqlOrRepeatAction for any other value,
     * or the first accept throws ClassCastException.
     */
    public final Object payload;

    public PushDataConsumer(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public void accept(Object key) {
        // kind 0 removes a preference key; every other kind runs the stored action
        switch (kind) {
            case 0:
                PushDataPreference.removePreference((SharedPreferences)payload, (String)key);
                break;
            default:
                ((SqlOrRepeatAction)payload).invoke((Object)key);
                break;
        }
    }
}
