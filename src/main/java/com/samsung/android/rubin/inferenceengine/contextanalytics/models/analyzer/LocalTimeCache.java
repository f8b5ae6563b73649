/*
 * Bounded map from long keys to strings that drops its eldest entry once an insertion pushes the
 * size past 100. When accessOrder is true, the eldest entry is the least recently accessed one.
 */
package com.samsung.android.rubin.inferenceengine.contextanalytics.models.analyzer;

import java.util.LinkedHashMap;
import java.util.Map;

class LocalTimeCache extends LinkedHashMap<Long, String> {

    public LocalTimeCache(int initialCapacity, float loadFactor, boolean accessOrder) {
        super(initialCapacity, loadFactor, accessOrder);
    }

    // Keeps at most 100 entries, dropping the eldest one.
    @Override public boolean removeEldestEntry(Map.Entry<Long, String> eldest) {
        return size() > 100;
    }
}
