package app.remote;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The sync profile exchanged with the cloud app's RPC service: sent with a request and filled from the
 * reply (RpcBinderProxy.requestBundle). Fields in the order the setting helper logs them.
 */
public final class CloudRequest implements Parcelable {
    public static final Parcelable.Creator CREATOR = new CloudRequestCreator();

    public String cloudDisplayName;
    public String serviceDisplayName;
    /** Bit set of missing preconditions: 0x1 no account, 0x100 no personal info, 0x1000 no network consent. */
    public int preCondition;
    public String authorityName;
    public long lastUpdatedTime;
    public boolean isOn;
    public int usingNetworkOption;

    public void readFromParcel(Parcel parcel) {
        cloudDisplayName = parcel.readString();
        serviceDisplayName = parcel.readString();
        preCondition = parcel.readInt();
        authorityName = parcel.readString();
        lastUpdatedTime = parcel.readLong();
        isOn = parcel.readInt() != 0;
        usingNetworkOption = parcel.readInt();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(cloudDisplayName);
        parcel.writeString(serviceDisplayName);
        parcel.writeInt(preCondition);
        parcel.writeString(authorityName);
        parcel.writeLong(lastUpdatedTime);
        parcel.writeInt(isOn ? 1 : 0);
        parcel.writeInt(usingNetworkOption);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
