/*
 * Holds the address and coordinates of one venue. Callers read the street address, city, state,
 * cross street, pre-formatted address lines, distance and latitude and longitude through the
 * getters. The remaining parsed keys (labeled coordinates, postal code, country code,
 * neighborhood, country) are stored but have no getter.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.json.foursquare.poi;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

@Keep
public class Location {
    @Expose
    @SerializedName("address")
    private String address;
    @Expose
    @SerializedName("lat")
    private Double lat;
    @Expose
    @SerializedName("lng")
    private Double lng;
    @Expose
    @SerializedName("labeledLatLngs")
    private List<Object> labeledLatLngs;
    @Expose
    @SerializedName("distance")
    private Integer distance;
    @Expose
    @SerializedName("postalCode")
    private String postalCode;
    @Expose
    @SerializedName("cc")
    private String cc;
    @Expose
    @SerializedName("neighborhood")
    private String neighborhood;
    @Expose
    @SerializedName("city")
    private String city;
    @Expose
    @SerializedName("state")
    private String state;
    @Expose
    @SerializedName("country")
    private String country;
    @Expose
    @SerializedName("formattedAddress")
    private List<String> formattedAddress;
    @Expose
    @SerializedName("crossStreet")
    private String crossStreet;

    /**
     * Strings default to "" and lists to empty lists, so a missing key reads as empty. lat, lng
     * and distance default to null, and unboxing them without a null check throws
     * NullPointerException. An explicit JSON null can still replace any of these defaults.
     */
    public Location() {
        this.address = "";
        this.lat = null;
        this.lng = null;
        this.labeledLatLngs = new ArrayList();
        this.distance = null;
        this.postalCode = "";
        this.cc = "";
        this.neighborhood = "";
        this.city = "";
        this.state = "";
        this.country = "";
        this.formattedAddress = new ArrayList();
        this.crossStreet = "";
    }

    public String getAddress() {
        return this.address;
    }

    public String getCity() {
        return this.city;
    }

    public String getCrossStreet() {
        return this.crossStreet;
    }

    public Integer getDistance() {
        return this.distance;
    }

    /**
     * Returns the list held by this object itself, so a caller that changes it changes what later
     * calls see.
     */
    public List<String> getFormattedAddress() {
        return this.formattedAddress;
    }

    public Double getLat() {
        return this.lat;
    }

    public Double getLng() {
        return this.lng;
    }

    public String getState() {
        return this.state;
    }
}
