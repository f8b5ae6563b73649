/*
 * Holds process-wide, static sets that track pending keys by kind (local-space or group) and the
 * data request types to issue. Callers register entries, then check or consume them, and clearAll
 * resets all three sets together.
 */
package com.samsung.android.app.reminder.remote.widget.utils;

import android.util.ArraySet;

import com.samsung.android.app.reminder.model.repository.DataCallback;

import java.util.Collection;

public abstract class WidgetRequestRegistry {
    public static final ArraySet<String> localSpaceKeys = new ArraySet<>();
    public static final ArraySet<String> groupKeys = new ArraySet<>();
    public static final ArraySet<DataCallback.RequestType> requestTypes = new ArraySet<>();

    public static void clearAll() {
        localSpaceKeys.clear();
        groupKeys.clear();
        requestTypes.clear();
    }

    /**
     * Returns a copy, so callers can iterate it while the registry is changed or cleared.
     */
    public static ArraySet<DataCallback.RequestType> copyRequestTypes() {
        return new ArraySet<>((Collection) requestTypes);
    }

    public static boolean isTracked(String key) {
        return localSpaceKeys.contains(key) || groupKeys.contains(key);
    }

    /**
     * Maps 0, 1 and 2 to LOCAL, LOCAL_GROUP_SHARE and GRAPH. Other values are ignored, and a
     * repeat adds nothing because the set already holds it.
     */
    public static void registerRequestType(int dataType) {
        if (dataType == 0) {
            requestTypes.add(DataCallback.RequestType.LOCAL);
        } else if (dataType == 1) {
            requestTypes.add(DataCallback.RequestType.LOCAL_GROUP_SHARE);
        } else if (dataType == 2) {
            requestTypes.add(DataCallback.RequestType.GRAPH);
        }
    }

    /**
     * Removes the key from the first set that holds it and reports whether it was tracked. A key
     * held in both sets loses only its localSpaceKeys entry, so a second call returns true again.
     */
    public static boolean consumeTracked(String opId) {
        if (localSpaceKeys.contains(opId)) {
            localSpaceKeys.remove(opId);
            return true;
        } else if (groupKeys.contains(opId)) {
            groupKeys.remove(opId);
            return true;
        } else {
            return false;
        }
    }
}
