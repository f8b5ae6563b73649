package collection;

import java.util.Map;

/**
 * Fills a lookup map two entries at a time.
 */
public final class MapUtils {
    private MapUtils() {
    }

    /** Puts first -> firstValue, then second -> secondValue. */
    public static void putPair(int firstValue, Map<String, Integer> map, String first, int secondValue, String second) {
        map.put(first, firstValue);
        map.put(second, secondValue);
    }
}
