/*
 * Wraps one object that serves two callbacks. As an Rx consumer it logs and passes the received
 * Coordinates to a SingleEmitter, and as a permission-deny listener it finishes the activity of a
 * QuickAddCoverDelegate.
 */
package location;

import android.util.Log;

import io.reactivex.functions.Consumer;

import com.samsung.android.libcalendar.common.location.Coordinates;

import app.permission.PermissionDenyListener;
import quickadd.cover.QuickAddCoverDelegate;
import io.reactivex.SingleEmitter;
import app.util.logging.LogUtil;

public final class CoordinatesConsumer implements Consumer, PermissionDenyListener {
    /**
     * Its real type must match the callback in use, because accept casts it to SingleEmitter and
     * onDenied casts it to QuickAddCoverDelegate; calling the other method throws
     * ClassCastException.
     */
    public final Object emitter;

    public CoordinatesConsumer(Object emitter) {
        this.emitter = emitter;
    }

    @Override
    public void onDenied() {
        ((QuickAddCoverDelegate) this.emitter).activity.finish();
    }

    @Override
    public void accept(Object obj) {
        boolean isUserBuild = LogUtil.IS_USER_BUILD;
        Log.i("[LocationPicker] LocationManagerModelImpl", "Successfully get LastKnownLocation");
        ((SingleEmitter) this.emitter).onSuccess((Coordinates) obj);
    }
}
