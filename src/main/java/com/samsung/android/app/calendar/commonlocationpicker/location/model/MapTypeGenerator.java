/*
 * Picks map type codes: generateInitType returns 2 when Google Play services report SUCCESS, and 1
 * otherwise. switchType swaps 1 and 2 and throws for any other value. The constructor throws, so
 * the class serves only its static methods.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.model;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

public class MapTypeGenerator {
    public MapTypeGenerator() {
        throw new AssertionError();
    }

    public static int generateInitType(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS ? 2 : 1;
    }

    public static int switchType(Context context, int i) {
        if (i != 1) {
            if (i == 2) {
                return 1;
            }
            throw new IllegalArgumentException("Un supported Map Type");
        }
        return 2;
    }
}
