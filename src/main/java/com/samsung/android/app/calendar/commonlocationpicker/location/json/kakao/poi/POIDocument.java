/*
 * Represents one place entry from the response, mapped field by field from JSON keys by Gson and
 * exposed through read-only getters. Every field is a String, including the coordinates and the
 * distance, so numeric use needs parsing by the caller. Each field starts as an empty string, so a
 * key that is absent from the JSON reads as empty rather than null.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.json.kakao.poi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class POIDocument {

    @Expose
    @SerializedName("address_name")
    private String mAddressName = "";

    @Expose
    @SerializedName("category_group_code")
    private String mCategoryGroupCode = "";

    @Expose
    @SerializedName("category_group_name")
    private String mCategoryGroupName = "";

    @Expose
    @SerializedName("category_name")
    private String mCategoryName = "";

    /**
     * The coordinates are kept as the raw strings from the JSON, with no parsing or range check
     * here.
     */
    @Expose
    @SerializedName("y")
    private String mCoordinateY = "";

    @Expose
    @SerializedName("x")
    private String mCoordinateX = "";

    /**
     * The distance also stays a string. An empty value means the key was missing, and parsing code
     * must handle that before converting.
     */
    @Expose
    @SerializedName("distance")
    private String mDistanceInMeter = "";

    @Expose
    @SerializedName("id")
    private String mId = "";

    @Expose
    @SerializedName("phone")
    private String mPhone = "";

    @Expose
    @SerializedName("place_name")
    private String mPlaceName = "";

    @Expose
    @SerializedName("place_url")
    private String mPlaceUrl = "";

    @Expose
    @SerializedName("road_address_name")
    private String mRoadAddressName = "";

    public String getAddressName() {
        return mAddressName;
    }

    public String getCategoryGroupCode() {
        return mCategoryGroupCode;
    }

    public String getCategoryGroupName() {
        return mCategoryGroupName;
    }

    public String getCategoryName() {
        return mCategoryName;
    }

    public String getCoordinateX() {
        return mCoordinateX;
    }

    public String getCoordinateY() {
        return mCoordinateY;
    }

    public String getDistanceInMeter() {
        return mDistanceInMeter;
    }

    public String getId() {
        return mId;
    }

    public String getPhone() {
        return mPhone;
    }

    public String getPlaceName() {
        return mPlaceName;
    }

    public String getPlaceUrl() {
        return mPlaceUrl;
    }

    public String getRoadAddressName() {
        return mRoadAddressName;
    }

}
