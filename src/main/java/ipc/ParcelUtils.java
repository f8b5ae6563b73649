/*
 * Static helpers for parcels, URIs and single-bit masks.
 */
package ipc;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public abstract class ParcelUtils {
    public static Object readNullableBundle(Parcel parcel) {
        Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
        // Reads a presence flag first: 0 means null, and any other value means a Bundle follows,
        // the same layout SaServiceProxy.sendBundle writes.
        if (parcel.readInt() != 0) {
            return creator.createFromParcel(parcel);
        }
        return null;
    }

    public static boolean isMediaUri(Uri uri) {
        // True only for content URIs whose authority is media; a null URI gives false.
        return uri != null && "content".equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }

    public static int getBitMask(int styleType) {
        int secondIndex = -1;
        int numberOfTrailingZeros = Integer.bitCount(1) == 1 ? Integer.numberOfTrailingZeros(1) : -1;
        if (Integer.bitCount(1) == 1) {
            secondIndex = Integer.numberOfTrailingZeros(1);
        }
        int valid = 0;
        int bitCount = Integer.bitCount(styleType);
        int numberOfTrailingZeros2 = bitCount == 1 ? Integer.numberOfTrailingZeros(styleType) : -1;
        if (numberOfTrailingZeros >= 0 && secondIndex >= 0 && numberOfTrailingZeros2 >= 0) {
            valid = 1;
        }
        // Both helper indexes come from the constant 1 and are 0, so this returns 1 shifted by the
        // bit index of styleType. For example, 4 gives 4, while 0 or 6, which do not have exactly
        // one bit set, give -1.
        if (valid != 0) {
            return 1 << ((numberOfTrailingZeros2 << 0) | (numberOfTrailingZeros << 2) | (secondIndex << 1));
        }
        return -1;
    }
}
