/*
 * Builds a lookup from each android.util.JsonToken ordinal to a fixed case number from 1 to 9, so
 * code can switch on tokens by int. Tokens not listed here, and any whose constant is missing at
 * runtime, keep the default 0.
 */
package util2;

import android.util.JsonToken;

public abstract class JsonTokenOrdinals {

    public static final int[] $SwitchMap$android$util$JsonToken;

    static {
        // Sized from the runtime enum, so every ordinal present at runtime has a slot.
        int[] map = new int[JsonToken.values().length];
        try {
            // Each assignment is guarded on its own, so a NoSuchFieldError for one constant leaves
            // that slot 0 without stopping the rest; STRING maps to 1, NUMBER to 2 and END_OBJECT
            // to 9.
            map[JsonToken.STRING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[JsonToken.NUMBER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[JsonToken.BEGIN_OBJECT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[JsonToken.END_ARRAY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[JsonToken.NAME.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[JsonToken.BOOLEAN.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[JsonToken.NULL.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[JsonToken.BEGIN_ARRAY.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[JsonToken.END_OBJECT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$android$util$JsonToken = map;
    }
}
