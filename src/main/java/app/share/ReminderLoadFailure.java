/*
 * Serves two uses over one untyped field. onComplete logs a failed reminder lookup, reading the
 * field as the uuid string. b casts the same field to A_2, passes it with x to f.b and returns
 * that result. A given instance fits only one use, because the other cast would fail.
 */
package app.share;

import androidx.compose.ui.graphics.colorspace.A_2;
import androidx.compose.ui.graphics.colorspace.f;
import androidx.compose.ui.graphics.colorspace.k_2;

import com.samsung.android.app.reminder.model.repository.ActionCallback;

import moneta.parcel.ErrorLogger;

public final class ReminderLoadFailure implements ActionCallback, k_2 {
    public final Object uuid;

    public ReminderLoadFailure(Object apply) {
        this.uuid = apply;
    }

    @Override
    public void onComplete() {
        ErrorLogger.logError("getReminder failed uuid:", (String) this.uuid, "SharePresenter");
    }

    @Override
    public final double b(double x) {
        A_2 params = (A_2) this.uuid;
        float[] table = f.a;
        return f.b(params, x);
    }
}
