/*
 * Holds the address parts of one place result. Gson fills each part as a String from its
 * snake_case key, and each starts as an empty string, so an absent key reads as empty rather than
 * null. @Keep holds the class and its fields through code shrinking, which reflection-based
 * parsing depends on.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.json.spc;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@Keep
public class Location {

    /**
     * address and address_extended come from separate keys, so a caller that wants both must join
     * them itself.
     */
    @Expose
    @SerializedName("address")
    private String address = "";

    @Expose
    @SerializedName("address_extended")
    private String addressExtended = "";

    @Expose
    @SerializedName("locality")
    private String locality = "";

    @Expose
    @SerializedName("dma")
    private String dma = "";

    @Expose
    @SerializedName("region")
    private String region = "";

    @Expose
    @SerializedName("postcode")
    private String postcode = "";

    @Expose
    @SerializedName("country")
    private String country = "";

    @Expose
    @SerializedName("admin_region")
    private String adminRegion = "";

    /**
     * These fields default to empty like the rest, so callers cannot tell a missing key from an
     * empty value.
     */
    @Expose
    @SerializedName("post_town")
    private String postTown = "";

    @Expose
    @SerializedName("po_box")
    private String poBox = "";

    @Expose
    @SerializedName("cross_street")
    private String crossStreet = "";

    @Expose
    @SerializedName("formatted_address")
    private String formattedAddress = "";

    @Expose
    @SerializedName("census_block")
    private String censusBlock = "";

    public String getAddress() {
        return this.address;
    }

    public String getAddressExtended() {
        return this.addressExtended;
    }

    public String getAdminRegion() {
        return this.adminRegion;
    }

    public String getCountry() {
        return this.country;
    }

    public String getCrossStreet() {
        return this.crossStreet;
    }

    public String getFormattedAddress() {
        return this.formattedAddress;
    }

    public String getLocality() {
        return this.locality;
    }

    public String getPoBox() {
        return this.poBox;
    }

    public String getPostTown() {
        return this.postTown;
    }

    public String getPostcode() {
        return this.postcode;
    }

    public String getRegion() {
        return this.region;
    }
}
