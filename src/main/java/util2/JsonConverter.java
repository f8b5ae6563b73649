/*
 * Builds org.json trees from an android.util.JsonReader positioned at an array or object,
 * recursing into nested arrays and objects. Numbers are read as their literal text and stored as
 * BigDecimal, so no precision is lost to a double conversion. Failures are mostly printed rather
 * than thrown: readJsonArray catches any Exception around the whole array, while readJsonObject
 * catches per member and catches IOException around the whole object, and both return what they
 * had built.
 */
package util2;

import android.util.JsonReader;

import java.io.IOException;
import java.math.BigDecimal;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class JsonConverter {
    /**
     * Expects the next token to be BEGIN_ARRAY and consumes through END_ARRAY; [1, "a", null]
     * gives BigDecimal 1, the string "a" and JSONObject.NULL.
     */
    public static JSONArray readJsonArray(final JsonReader jsonReader) {
        final JSONArray list = new JSONArray();
        int n = 0;
        try {
            jsonReader.beginArray();
            while (jsonReader.hasNext() && n == 0) {
                switch (jsonReader.peek()) {
                    default: {
                        // Any other token falls to the default case and is skipped.
                        jsonReader.skipValue();
                        continue;
                    }
                    case BOOLEAN: {
                        list.put(jsonReader.nextBoolean());
                        continue;
                    }
                    case NULL: {
                        jsonReader.nextNull();
                        // JSONObject.NULL keeps a slot for the null, so element positions match
                        // the input.
                        list.put(JSONObject.NULL);
                        continue;
                    }
                    case STRING: {
                        list.put(jsonReader.nextString());
                        continue;
                    }
                    case NUMBER: {
                        // nextString returns a number's literal text, so 1.50 stays 1.50 with its
                        // scale as a BigDecimal.
                        list.put(new BigDecimal(jsonReader.nextString()));
                        continue;
                    }
                    case BEGIN_ARRAY: {
                        // Nested arrays and objects recurse with the same reader, which each call
                        // leaves just past the value it read.
                        list.put(readJsonArray(jsonReader));
                        continue;
                    }
                    case BEGIN_OBJECT: {
                        list.put(readJsonObject(jsonReader));
                        continue;
                    }
                    case END_ARRAY: {
                        n = 1;
                        continue;
                    }
                }
            }
            jsonReader.endArray();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Expects BEGIN_OBJECT; each NAME token is kept in s and the value after it is put under that
     * name, so a later duplicate name replaces the earlier value.
     */
    public static JSONObject readJsonObject(final JsonReader jsonReader) {
        final JSONObject jsonObject = new JSONObject();
        int n = 0;
        String s = "";
        try {
            jsonReader.beginObject();
            while (jsonReader.hasNext() && n == 0) {
                try {
                    // A failure on one member is printed and the loop goes on with the next token.
                    switch (jsonReader.peek()) {
                        default: {
                            jsonReader.skipValue();
                            continue;
                        }
                        case BEGIN_ARRAY: {
                            jsonObject.put(s, readJsonArray(jsonReader));
                            continue;
                        }
                        case BEGIN_OBJECT: {
                            jsonObject.put(s, readJsonObject(jsonReader));
                            continue;
                        }
                        case BOOLEAN: {
                            jsonObject.put(s, jsonReader.nextBoolean());
                            continue;
                        }
                        case NULL: {
                            jsonReader.nextNull();
                            jsonObject.put(s, null);
                            continue;
                        }
                        case NUMBER: {
                            jsonObject.put(s, new BigDecimal(jsonReader.nextString()));
                            continue;
                        }
                        case STRING: {
                            jsonObject.put(s, jsonReader.nextString());
                            continue;
                        }
                        case NAME: {
                            s = jsonReader.nextName();
                            continue;
                        }
                        case END_OBJECT: {
                            n = 1;
                            continue;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Consumes END_OBJECT so the caller's reader continues after this object.
            jsonReader.endObject();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        return jsonObject;
    }
}
