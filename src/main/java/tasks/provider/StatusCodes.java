/*
 * Fixed map from status-code strings to integers, built once when the class loads.
 */
package tasks.provider;

import collection.MapUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class StatusCodes {

    public static final Map<String, Integer> codes;

    static {
        Map<String, Integer> aMap = new HashMap<String, Integer>();
        MapUtils.putPair(5, aMap, "0", 2, "2");
        MapUtils.putPair(4, aMap, "1", 3, "3");
        aMap.put("4", 6);
        // The map is unmodifiable, so any put on the shared table throws
        // UnsupportedOperationException.
        codes = Collections.unmodifiableMap(aMap);
    }
}
