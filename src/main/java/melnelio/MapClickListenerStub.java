/*
 * Receives map-click callbacks over a binder and passes them on. The constructor gives the base
 * stub the listener interface descriptor. handleTransaction decodes transaction code 1 into an
 * optional LatLng and forwards it, with the held presenter, to GoogleMapStrategy.onMapClick.
 */
package melnelio;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.samsung.android.app.calendar.commonlocationpicker.GoogleMapStrategy;
import com.samsung.android.app.calendar.commonlocationpicker.PresenterHolder;

import ipc2.ParcelConstants;
import ipc2.RemoteStub;

public final class MapClickListenerStub extends RemoteStub {
    public final PresenterHolder holder;

    public MapClickListenerStub(PresenterHolder presenterHolder) {
        super("com.google.android.gms.maps.internal.IOnMapClickListener");
        this.holder = presenterHolder;
    }

    @Override
    public final boolean handleTransaction(int i, Parcel parcel, Parcel parcel2) {
        // Any code other than 1 is reported as unhandled, so the base stub can deal with it.
        if (i != 1) {
            return false;
        }
        Parcelable.Creator creator = LatLng.CREATOR;
        int i2 = ParcelConstants.flag;
        // A leading zero int marks an absent point, and in that case null reaches onMapClick.
        LatLng latLng = parcel.readInt() == 0 ? null : (LatLng) creator.createFromParcel(parcel);
        GoogleMapStrategy.onMapClick(this.holder.presenter, latLng);
        // The reply is written only after the click has been forwarded.
        parcel2.writeNoException();
        return true;
    }
}
