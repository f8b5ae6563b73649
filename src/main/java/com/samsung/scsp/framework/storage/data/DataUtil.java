/*
 * Reads JSON from an Android streaming reader into Gson trees, recursing between the object and
 * array readers for nested values. Numbers go through BigDecimal built from the token's text, so
 * their digits are kept as written. Parse failures leave through ScspExceptionCompat, which always
 * throws, so callers get an ScspException and never a half-read tree.
 */
package com.samsung.scsp.framework.storage.data;

import android.util.JsonReader;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.storage.compat.ScspExceptionCompat;

import java.io.IOException;
import java.math.BigDecimal;

class DataUtil {
    public DataUtil() {
    }

    /**
     * Keeps only string, number and object elements; booleans, nulls and nested arrays are skipped
     * with skipValue, so a source [1,true,[2]] yields [1].
     */
    private static JsonArray toJsonArray(JsonReader in) throws ScspException {
        JsonArray data = new JsonArray();
        try {
            in.beginArray();
            boolean unbracketed = false;
            while (in.hasNext() && !unbracketed) {
                switch (in.peek()) {
                    case STRING:
                        String text = in.nextString();
                        data.add(text);
                        break;
                    case NUMBER:
                        // Reading the number as text avoids double rounding, so
                        // "12345678901234567890" is stored exactly.
                        String num = in.nextString();
                        data.add(new BigDecimal(num));
                        break;
                    case BEGIN_OBJECT:
                        data.add(toJsonObject(in));
                        break;
                    case END_ARRAY:
                        unbracketed = true;
                        break;
                    default:
                        in.skipValue();
                        break;
                }
            }
            in.endArray();
        } catch (Exception e) {
            // Any failure, an IOException included, maps to LegacyError.EXCEPTION (code 80000000)
            // with the original exception as cause.
            ScspExceptionCompat.handleLegacyError(e.getMessage(), ScspExceptionCompat.LegacyError.EXCEPTION, e);
        }
        return data;
    }

    /**
     * Reads the next JSON object from the reader; numbers are kept as BigDecimal.
     */
    public static JsonObject toJsonObject(JsonReader in) throws ScspException {
        JsonObject object = new JsonObject();
        try {
            in.beginObject();
            boolean unbracketed = false;
            // The last name read is held across loop passes, so each value token is stored under
            // the NAME token just before it.
            String name = "";
            while (in.hasNext() && !unbracketed) {
                // The per-token catch turns any error, including an IOException from peek or a
                // read, into LegacyError.EXCEPTION; only beginObject and endObject reach the outer
                // IO_EXCEPTION handler.
                try {
                    switch (in.peek()) {
                        case NAME:
                            name = in.nextName();
                            break;
                        case STRING:
                            object.addProperty(name, in.nextString());
                            break;
                        case BOOLEAN:
                            object.addProperty(name, in.nextBoolean());
                            break;
                        case NUMBER:
                            String num = in.nextString();
                            object.addProperty(name, new BigDecimal(num));
                            break;
                        case NULL:
                            in.nextNull();
                            // Gson stores a null member as JsonNull, so the key stays present in
                            // the object.
                            object.add(name, null);
                            break;
                        case BEGIN_OBJECT:
                            // Nested objects recurse into this method and nested arrays into
                            // toJsonArray, which can call back here for objects inside arrays.
                            object.add(name, toJsonObject(in));
                            break;
                        case BEGIN_ARRAY:
                            object.add(name, toJsonArray(in));
                            break;
                        case END_OBJECT:
                            unbracketed = true;
                            break;
                        default:
                            in.skipValue();
                            break;
                    }
                } catch (Exception e) {
                    ScspExceptionCompat.handleLegacyError(e.getMessage(), ScspExceptionCompat.LegacyError.EXCEPTION, e);
                }
            }
            in.endObject();
        } catch (IOException io) {
            ScspExceptionCompat.handleLegacyError("io error on parsing json", ScspExceptionCompat.LegacyError.IO_EXCEPTION, io);
        }
        return object;
    }
}
