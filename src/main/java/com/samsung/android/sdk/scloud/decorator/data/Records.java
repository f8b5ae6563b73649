/*
 * Holds a page of records received as JSON. The records are either parsed in memory from a
 * JsonObject or read lazily from a downloaded file. The in-memory path converts each element of
 * the "records" array with Gson into the class given at construction, and takes paging data from
 * the optional "meta" object. The file path streams the file with JsonReader and rebuilds each
 * record as a Gson tree through the recursive toJsonObject and toJsonArray helpers before
 * converting it. Which accessors work depends on the constructor used: file reads need
 * downloadPath, the meta getters need a parsed meta object, and next() needs a PageReader.
 */
package com.samsung.android.sdk.scloud.decorator.data;

import android.content.Context;
import android.util.JsonReader;
import android.util.JsonToken;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.samsung.android.sdk.scloud.decorator.PageReader;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.service.LOG;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * T is the record type, but its elements are produced by Gson from responseClass, so every cast to
 * T is unchecked and relies on the caller passing a class that matches T.
 */
public class Records<T> {
    public Context context;

    private String downloadPath;
    private String nextOffset;
    /**
     * Null unless the JSON given to the constructor or set() contained a "meta" object; the
     * timestamp and table version getters read it directly.
     */
    private Meta meta;
    /**
     * Target class for Gson conversion in both the in-memory and file paths; the PageReader
     * constructor leaves it null.
     */
    private Class responseClass;
    /**
     * Set only by the PageReader constructor; next() refuses to run without it.
     */
    private PageReader<Records> pageReader;
    /**
     * Filled only by the JsonObject constructor and set(); the file-backed path never touches it,
     * so getSize() reports zero there.
     */
    private List<T> records = new ArrayList<>();

    public Records(Context context, JsonObject jsonObject, Class cls) {
        this.context = context;
        Gson gson = new Gson();
        this.responseClass = cls;
        // The input must carry a "records" array; an empty array leaves the list empty.
        JsonArray jsonArray = jsonObject.get("records").getAsJsonArray();

        for(int i = 0; i < jsonArray.size(); i++) {
            records.add((T) gson.fromJson(jsonArray.get(i), responseClass));
        }

        if(jsonObject.has("meta")) {
            JsonObject metaJsonObject = jsonObject.get("meta").getAsJsonObject();
            meta = gson.fromJson(metaJsonObject, Meta.class);
            // nextOffset is copied out so hasNext() can check it without touching meta.
            this.nextOffset = meta.next_offset;
        }
    }

    /**
     * Nothing is read here; the file at downloadPath is opened afresh by every get(), has() and
     * getAll() call.
     */
    public Records(Context context, String downloadPath, Class cls) {
        this.context = context;
        this.downloadPath = downloadPath;
        this.responseClass = cls;
    }

    public Records(PageReader<Records> pageReader) {
        this.pageReader = pageReader;
    }

    /**
     * Expects the reader to be positioned on an array start and consumes through the matching
     * bracket, recursing into nested arrays and objects, so the caller's reader ends just past the
     * array.
     */
    private JsonArray toJsonArray(final JsonReader jsonReader) throws SamsungCloudException {
        JsonArray array = new JsonArray();
        boolean isDone = false;

        try {
            jsonReader.beginArray();
            // The loop stops when hasNext() turns false at the closing bracket, after which
            // endArray() consumes that bracket.
            while (jsonReader.hasNext() && !isDone) {
                JsonToken token = jsonReader.peek();
                switch (token) {
                    case BEGIN_ARRAY:
                        array.add(toJsonArray(jsonReader));
                        break;
                    case END_ARRAY:
                        isDone = true;
                        break;
                    case BEGIN_OBJECT:
                        array.add(toJsonObject(jsonReader));
                        break;
                    case END_OBJECT:
                        break;
                    case NAME:
                        break;
                    case STRING:
                        array.add(jsonReader.nextString());
                        break;
                    // Reading the number as text and wrapping it in BigDecimal keeps every digit;
                    // for example 12345678901234567890 stays exact instead of being rounded
                    // through a double.
                    case NUMBER:
                        String numberString = jsonReader.nextString();
                        BigDecimal bigDecimal = new BigDecimal(numberString);
                        array.add(new JsonPrimitive(bigDecimal));
                        break;
                    case BOOLEAN:
                        array.add(jsonReader.nextBoolean());
                        break;
                    case NULL:
                        jsonReader.nextNull();
                        array.add(JsonNull.INSTANCE);
                        break;
                    case END_DOCUMENT:
                        break;
                }
            }
            jsonReader.endArray();

            return array;

        } catch (Exception e) {
            throw new SamsungCloudException(e, 999000010L);
        }
    }

    /**
     * Builds a Gson object from the reader's current object. A NAME token stores the key in name,
     * and the next value token is added under that key, so each value lands under the key most
     * recently read.
     */
    private JsonObject toJsonObject(final JsonReader jsonReader) throws SamsungCloudException {
        try {
            boolean jsonObjectEnd = false;
            String name = "";
            JsonObject object = new JsonObject();

            jsonReader.beginObject();
            while (jsonReader.hasNext() && !jsonObjectEnd) {
                try {
                    JsonToken jsonToken = jsonReader.peek();
                    switch (jsonToken) {
                        case BEGIN_OBJECT:
                            object.add(name, toJsonObject(jsonReader));
                            break;
                        case BEGIN_ARRAY:
                            object.add(name, toJsonArray(jsonReader));
                            break;
                        case END_OBJECT:
                            jsonObjectEnd = true;
                            break;
                        case NAME:
                            name = jsonReader.nextName();
                            break;
                        case STRING:
                            object.addProperty(name, jsonReader.nextString());
                            break;
                        case NUMBER:
                            String numberString = jsonReader.nextString();

                            BigDecimal bigDecimal = new BigDecimal(numberString);
                            object.addProperty(name, bigDecimal);

                            break;
                        case BOOLEAN:
                            object.addProperty(name, jsonReader.nextBoolean());
                            break;
                        case NULL:
                            jsonReader.nextNull();
                            // Gson stores a null added to a JsonObject as JsonNull, so the key is
                            // kept rather than dropped.
                            object.add(name, null);
                            break;
                        // Any other token is skipped so the reader keeps advancing.
                        default:
                            jsonReader.skipValue();
                            break;
                    }
                } catch (Exception e) {
                    throw new SamsungCloudException(e, 999000010L);
                }
            }
            jsonReader.endObject();

            return object;
        } catch (IOException e) {
            throw new SamsungCloudException(e, 999000012L);
        }
    }


    /**
     * Streams the file and returns the first record whose "record_id" string equals id, converted
     * with responseClass. Each record is parsed into a tree one at a time rather than loading the
     * whole array. Returns null when no record matches.
     */
    public <T> T get(String id) throws SamsungCloudException {
        Gson gson = new Gson();
        try (FileInputStream fis = new FileInputStream(downloadPath);
             JsonReader reader = new JsonReader(new InputStreamReader(fis, "UTF-8"));) {

            reader.beginObject();
            while(reader.hasNext()) {
                String key = reader.nextName();
                if(key.equals("records")) {

                    reader.beginArray();
                    while(reader.hasNext()) {
                        JsonObject jsonObject = toJsonObject(reader);
                        JsonElement recordIdElement = jsonObject.get("record_id");
                        String recordId = recordIdElement.getAsString();

                        // If converting the matching record fails, the error is printed and the
                        // scan goes on, so a later record with the same id can still be returned.
                        if(recordId.equals(id)) {
                            try {
                                Object record = gson.fromJson(jsonObject, responseClass);
                                return (T) record;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    reader.endArray();
                }
                else {
                    // Keys other than "records", such as "meta", are skipped whole.
                    reader.skipValue();
                }
            }
        } catch (IOException e) {
            throw new SamsungCloudException(e, 999000012L);
        }

        return null;
    }


    /**
     * Reads every record in the file into a new list. Records that fail Gson conversion are
     * printed and left out, so the list can be shorter than the array.
     */
    public List<T> getAll() throws SamsungCloudException {
        Gson gson = new Gson();
        JsonReader reader = null;

        List<T> result = new ArrayList<>();

        try (FileInputStream fis = new FileInputStream(downloadPath);) {
            reader = new JsonReader(new InputStreamReader(fis, "UTF-8"));

            reader.beginObject();
            while(reader.hasNext()) {
                String key = reader.nextName();
                if (key.equals("records")) {

                    reader.beginArray();
                    while (reader.hasNext()) {
                        JsonObject jsonObject = toJsonObject(reader);

                        try {
                            Object record = gson.fromJson(jsonObject, responseClass);
                            result.add((T) record);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    reader.endArray();
                } else {
                    reader.skipValue();
                }
            }
        } catch (IOException e) {
            throw new SamsungCloudException(e, 999000012L);
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) { }
        }
        return result;
    }


    public List<T> getIdList() {
        LOG.d("[SCSDK]", "records size: " + records.size() + " record.contain: " + records.contains("SPECIALHAN11"));
        return records;
    }

    public long getInitTimeStamp() {
        return meta.init_timestamp;
    }

    public String getNextOffset() {
        return nextOffset;
    }

    /**
     * Counts only in-memory records, not those in a downloaded file.
     */
    public long getSize() throws SamsungCloudException {
        return records.size();
    }

    public long getSyncedTimestamp() {
        return meta.synced_timestamp;
    }

    public int getTableVersion() {
        return meta.table_ver;
    }

    /**
     * Parses the file up to the match, or all of it when none is found, so this costs as much as
     * get().
     */
    public boolean has(String id) throws SamsungCloudException {
        return get(id) != null;
    }

    public boolean hasNext() {
        // An empty offset is treated like a missing one: no further page.
        if (nextOffset == null || nextOffset.equals("")) {
            return false;
        }
        else {
            return true;
        }
    }

    public Records next() throws SamsungCloudException {
        if (pageReader == null) {
            throw new SamsungCloudException("next() requires PageReader.", 999999999L);
        }
        // Delegates fetching to the PageReader; hasNext() is not consulted here.
        return pageReader.read();
    }

    /**
     * Same parse as the JsonObject constructor, but records are appended to the existing list.
     * nextOffset and meta keep their old values when the input has no "meta".
     */
    public void set(Context context, JsonObject jsonObject, Class cls) {
        this.context = context;
        Gson gson = new Gson();
        this.responseClass = cls;
        JsonArray jsonArray = jsonObject.get("records").getAsJsonArray();

        for(int i = 0; i < jsonArray.size(); i++) {
            records.add((T) gson.fromJson(jsonArray.get(i), responseClass));
        }

        if(jsonObject.has("meta")) {
            JsonObject metaJsonObject = jsonObject.get("meta").getAsJsonObject();
            meta = gson.fromJson(metaJsonObject, Meta.class);
            this.nextOffset = meta.next_offset;
        }
    }


    /**
     * Gson fills these fields by their names, so each name must match a key of the meta object
     * exactly as written.
     */
    public static class Meta {
        private long init_timestamp;
        private long synced_timestamp;
        private String next_offset;
        private int table_ver;
    }

}
