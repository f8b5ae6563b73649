/*
 * Records what is needed to resume an interrupted upload: local and server paths, hash, name,
 * size, type, the resume token and a creation time in epoch milliseconds. It can be built from
 * upload parameters and passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must keep the same field order, and that order differs from the declaration
 * order.
 */
package com.samsung.android.sdk.scloud.decorator;

import android.content.ContentValues;
import android.os.Parcel;
import android.os.Parcelable;

public class ResumableTicket implements Parcelable {
    public String localFilePath;
    public String serverFilePath;
    public String hash;
    public String name;
    public long size;
    public String type;
    public String resumeToken;
    public long timeStamp;

    public ResumableTicket() {
    }

    /**
     * Reads the keys PATH_TO_UPLOAD, hash, name, size, type and parent; the "parent" value becomes
     * serverFilePath. timeStamp is set to the moment of construction.
     */
    public ResumableTicket(ContentValues filesParam, String resumeToken) {
        this.localFilePath = filesParam.getAsString("PATH_TO_UPLOAD");
        this.hash = filesParam.getAsString("hash");
        this.name = filesParam.getAsString("name");
        this.size = filesParam.getAsLong("size");
        this.type = filesParam.getAsString("type");
        this.serverFilePath = filesParam.getAsString("parent");
        this.resumeToken = resumeToken;
        this.timeStamp = System.currentTimeMillis();
    }

    /**
     * Reads fields in the order writeToParcel writes them: localFilePath, hash, name, size, type,
     * serverFilePath, resumeToken, timeStamp. Reordering only one side garbles every field after
     * the change.
     */
    public ResumableTicket(Parcel in) {
        this.localFilePath = in.readString();
        this.hash = in.readString();
        this.name = in.readString();
        this.size = in.readLong();
        this.type = in.readString();
        this.serverFilePath = in.readString();
        this.resumeToken = in.readString();
        this.timeStamp = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(localFilePath);
        dest.writeString(hash);
        dest.writeString(name);
        dest.writeLong(size);
        dest.writeString(type);
        dest.writeString(serverFilePath);
        dest.writeString(resumeToken);
        dest.writeLong(timeStamp);
    }

    /**
     * Android rebuilds Parcelable objects through this static CREATOR field, which routes to the
     * Parcel constructor above.
     */
    public static final Creator<ResumableTicket> CREATOR = new Creator<ResumableTicket>() {
        @Override
        public ResumableTicket createFromParcel(Parcel in) {
            return new ResumableTicket(in);
        }

        @Override
        public ResumableTicket[] newArray(int size) {
            return new ResumableTicket[size];
        }
    };
}
