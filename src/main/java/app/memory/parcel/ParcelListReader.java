/*
 * Reads one Parcelable from the parcel using classType's class loader, appends it to the list, and
 * returns size + increment.
 */
package app.memory.parcel;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

public abstract class ParcelListReader {

    public static int addParcelable(Class classType, Parcel parcel, List list, int size, int increment) {
        list.add(parcel.readParcelable(classType.getClassLoader()));
        return size + increment;
    }
}
