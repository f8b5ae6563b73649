/*
 * Parcelable creator for CloudRequest: builds an empty request for readFromParcel to fill, and
 * allocates CloudRequest arrays of the requested length.
 */
package app.remote;

import android.os.Parcel;
import android.os.Parcelable;

public final class CloudRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        CloudRequest sCloudRPCRequest = new CloudRequest();
        sCloudRPCRequest.readFromParcel(parcel);
        return sCloudRPCRequest;
    }

    @Override
    public final Object[] newArray(int i) {
        return new CloudRequest[i];
    }
}
