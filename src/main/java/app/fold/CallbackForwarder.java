/*
 * Consumer whose mode picks the action. In mode 0 the target is a FoldStateDelegate whose handler
 * is told the fold state changed. In any other mode the target is a DaoCallback, invoked on the
 * given SQLite connection.
 */
package app.fold;

import com.samsung.android.app.reminder.room.dao.DaoCallback;

import app.device.DeviceInfo;
import app.log2.Logger2;

import java.util.function.Consumer;

public final class CallbackForwarder implements Consumer {
    public final int mode;
    public final Object target;

    public CallbackForwarder(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override  // java.util.function.Consumer
    public final void accept(Object obj) {
        switch(this.mode) {
            case 0: {
                FoldStateDelegate delegate = (FoldStateDelegate)this.target;
                // This is the same device test as FoldableUtils.isFoldableDevice, skipped when
                // isFoldableProject holds. If every check fails, the event is logged and dropped.
                // The accepted argument is not used in this mode.
                if(!DeviceInfo.isFoldableProject()) {
                    String s = DeviceInfo.deviceName;
                    if(!s.startsWith("f2q") && !DeviceInfo.isFoldSeries() && !s.startsWith("v2q") && !s.startsWith("victory") && !DeviceInfo.isFlipSeries() && !DeviceInfo.isFoldableVariant()) {
                        Logger2.logError("FoldStateDelegate", "is not FoldableProject");
                        return;
                    }
                }
                delegate.foldStateHandler.onFoldStateChanged();
                return;
            }
            default: {
                ((DaoCallback)this.target).invoke((androidx.sqlite.SQLiteConnection) obj);
                return;
            }
        }
    }
}
