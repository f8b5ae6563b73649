/*
 * Gets an array of JSON strings from native code, keeps each string's "secret" value in the same
 * order, and returns the first two by KeyType ordinal.
 */
package com.samsung.android.app.calendar.secret.locationpicker;

import credential.Credential;

import java.util.Arrays;

class SPCPlaceCredential implements Credential {

    public final String[] secrets;

    static {
        System.loadLibrary("nativelib");
    }

    public SPCPlaceCredential(Boolean isUserBuild) {
        // SecretMapper turns a string it cannot parse into "", so the secrets array always has one
        // entry per native string.
        secrets = Arrays.stream(isUserBuild ? secretsFromP() : secretsFromD())
                .map(new SecretMapper())
                .toArray(new StringArrayFactory());
    }

    @Override
    public final String getCredential(KeyType type) {
        // KeyType ordinals of the two SPC keys
        switch (type.ordinal()) {
            case 4:
                return secrets[0];

            case 5:
                // Needs at least two native strings; with fewer, this index throws
                // ArrayIndexOutOfBoundsException.
                return secrets[1];

            default:
                return "";
        }
    }

    private native String[] secretsFromP();

    private native String[] secretsFromD();

}
