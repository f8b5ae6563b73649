// Stand-in for the SCSP SDK's SCHashMap: the parameter map of an ApiContext with ContentValues-style typed getters.
package com.samsung.scsp.framework.core.api;

import java.util.HashMap;

public class SCHashMap extends HashMap<String, Object> {

    /** A new map holding the given parameters: a Map's entries are copied under their keys' text; anything else gives an empty map. */
    public static SCHashMap a(Object params) {
        SCHashMap map = new SCHashMap();
        if (params instanceof java.util.Map) {
            for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) params).entrySet()) map.put(String.valueOf(e.getKey()), e.getValue());
        }
        return map;
    }

    public String getAsString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    public Long getAsLong(String key) {
        Object value = get(key);
        if (value instanceof Number) return ((Number) value).longValue();
        try {
            return value == null ? null : Long.valueOf(value.toString());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public Integer getAsInteger(String key) {
        Object value = get(key);
        if (value instanceof Number) return ((Number) value).intValue();
        try {
            return value == null ? null : Integer.valueOf(value.toString());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public Boolean getAsBoolean(String key) {
        Object value = get(key);
        if (value instanceof Boolean) return (Boolean) value;
        if (value instanceof Number) return ((Number) value).intValue() != 0;
        return value == null ? null : Boolean.valueOf(value.toString());
    }
}
