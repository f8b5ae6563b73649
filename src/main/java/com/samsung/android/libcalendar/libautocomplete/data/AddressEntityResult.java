/*
 * Holds an address string and an integer type as an immutable serializable value; the one-argument
 * constructor sets the type to 0, and neither argument is checked.
 */
package com.samsung.android.libcalendar.libautocomplete.data;

import java.io.Serializable;

public class AddressEntityResult implements Serializable {

    private final String mAddress;
    private final int mType;

    public AddressEntityResult(String address) {
        this.mAddress = address;
        this.mType = 0;
    }
    public AddressEntityResult(String address, int type) {
        this.mAddress = address;
        this.mType = type;
    }

    public String getAddress() {
        return mAddress;
    }

    public int getType() {
        return mType;
    }
}
