/*
 * Holds one match from an address search reply: its full name, an address type string and x and y
 * coordinates. It also stores untyped address and road address blocks, which have no getter.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.json.kakao.address;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddressDocument {
    @Expose
    @SerializedName("address")
    private Object mAddress;
    @Expose
    @SerializedName("address_name")
    private String mAddressName;
    @Expose
    @SerializedName("address_type")
    private String mAddressType;
    /**
     * Coordinates arrive as strings, not numbers, so callers must parse them and must handle the
     * empty default that remains when a key is missing.
     */
    @Expose
    @SerializedName("x")
    private String mCoordinateX;
    @Expose
    @SerializedName("y")
    private String mCoordinateY;
    @Expose
    @SerializedName("road_address")
    private Object mRoadAddress;

    /**
     * The two Object blocks are left null; the four strings start empty.
     */
    public AddressDocument() {
        this.mAddressName = "";
        this.mAddressType = "";
        this.mCoordinateX = "";
        this.mCoordinateY = "";
    }

    public String getAddressName() {
        return this.mAddressName;
    }

    public String getAddressType() {
        return this.mAddressType;
    }

    public String getCoordinateX() {
        return this.mCoordinateX;
    }

    public String getCoordinateY() {
        return this.mCoordinateY;
    }
}
