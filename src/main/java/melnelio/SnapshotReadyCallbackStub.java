/*
 * Receives snapshot-ready callbacks over a binder and hands the bitmap to
 * GoogleMapStrategy.onSnapshotReady. The presenter, request type and bundle passed along with it
 * come from the held ReminderSaveCallback. The two accepted transaction codes differ only in how
 * the bitmap is read from the parcel. Both write an empty-exception reply and return true, while
 * any other code returns false.
 */
package melnelio;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.samsung.android.app.calendar.commonlocationpicker.GoogleMapStrategy;
import com.samsung.android.app.calendar.commonlocationpicker.ReminderSaveCallback;
import com.samsung.android.app.calendar.commonlocationpicker.SnapshotRequest;

import binder.BinderObjects;

import ipc2.ParcelConstants;
import ipc2.RemoteStub;

public final class SnapshotReadyCallbackStub extends RemoteStub {
    /**
     * Supplies presenter, requestType and nextCallback, which each handled transaction casts to
     * GoogleMapStrategy, SnapshotRequest and Bundle.
     */
    public final ReminderSaveCallback holder;

    public SnapshotReadyCallbackStub(ReminderSaveCallback reminderSaveCallback) {
        super("com.google.android.gms.maps.internal.ISnapshotReadyCallback");
        this.holder = reminderSaveCallback;
    }

    // Code 1 delivers the snapshot as a parcelable bitmap, code 2 as a wrapped binder object.
    @Override
    public final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2) {
        if (i != 1) {
            if (i != 2) {
                return false;
            }
            ReminderSaveCallback reminderSaveCallback = this.holder;
            // Here the bitmap arrives as a strong binder, which is wrapped and then unwrapped back
            // into the object.
            GoogleMapStrategy.onSnapshotReady((GoogleMapStrategy) reminderSaveCallback.presenter, (SnapshotRequest) reminderSaveCallback.requestType, (Bundle) reminderSaveCallback.nextCallback, (Bitmap) BinderObjects.unwrap(BinderObjects.asWrapper(parcel.readStrongBinder())));
        } else {
            Parcelable.Creator creator = Bitmap.CREATOR;
            int i2 = ParcelConstants.flag;
            // A zero int in front of the bitmap means none was sent, so null is passed on.
            Bitmap bitmap = parcel.readInt() == 0 ? null : (Bitmap) creator.createFromParcel(parcel);
            ReminderSaveCallback reminderSaveCallback2 = this.holder;
            GoogleMapStrategy.onSnapshotReady((GoogleMapStrategy) reminderSaveCallback2.presenter, (SnapshotRequest) reminderSaveCallback2.requestType, (Bundle) reminderSaveCallback2.nextCallback, bitmap);
        }
        parcel2.writeNoException();
        return true;
    }
}
