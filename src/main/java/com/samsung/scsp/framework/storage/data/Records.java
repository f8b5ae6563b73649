/*
 * Holds one page of storage records and its paging metadata. The page is either filled in memory
 * from a parsed response body or backed by a downloaded JSON file that is read on demand. The set
 * method deserializes the body's "records" array into the in-memory list with Gson and takes
 * next_offset from the optional "meta" block. The get, has and getAll methods instead reread the
 * file at downloadPath, rebuilding each record as a JsonObject through toJsonObject and
 * toJsonArray before converting it to responseClass. Paging goes through hasNext, which checks
 * nextOffset, and next, which asks the PageReader for the following page.
 */
package com.samsung.scsp.framework.storage.data;

import android.content.Context;
import android.util.JsonReader;
import android.util.JsonToken;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.util.StringUtil;
import com.samsung.scsp.framework.storage.PageReader;
import com.samsung.scsp.framework.storage.compat.ScspExceptionCompat;
import com.samsung.scsp.framework.storage.compat.ScspExceptionCompat.LegacyError;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import strings.StringUtils;

/**
 * The suppression covers the unchecked casts of Gson results to T and the raw Class and PageReader
 * types.
 */
@SuppressWarnings({"unchecked"})
public class Records<T> {
    public Context context;
    // Target type handed to Gson for every record, both in set and in the file-streaming readers.
    private Class responseClass;
    private Meta meta;
    // Copied from meta.next_offset by set; null or empty means this is the last page.
    private String nextOffset;
    // Path of the downloaded response file; only the first constructor sets it, and get, getAll
    // and release depend on it.
    private String downloadPath;
    // Filled only by set, which appends without clearing, so a second set call adds to the earlier
    // records.
    private List<T> records = new ArrayList<>();
    // Source of the following page for next; only the PageReader constructor sets it.
    private PageReader<Records> pageReader;

    // File-backed mode: records stay on disk and are read on each call rather than loaded into the
    // list.
    public Records(Context context, String downloadPath, Class responseClass) {
        this.context = context;
        this.downloadPath = downloadPath;
        this.responseClass = responseClass;
    }

    public Records(PageReader<Records> reader) {
        this.pageReader = reader;
    }

    // Parses the body immediately, so the body must already hold a "records" array.
    public Records(Context context, JsonObject resultBody, final Class responseClass) {
        set(context, resultBody, responseClass);
    }

    // Gson mapping of the response's "meta" block; field names follow the JSON keys.
    public static class Meta {
        private String next_offset;
        private long init_timestamp;
        private long synced_timestamp;
        private int table_ver;
    }

    // The meta getters need set to have parsed a response that carried a "meta" block; otherwise
    // meta is still null.
    public int getTableVersion() {
        return meta.table_ver;
    }

    public long getInitTimeStamp() {
        return meta.init_timestamp;
    }

    public long getSyncedTimestamp() {
        return meta.synced_timestamp;
    }

    public String getNextOffset() {
        return nextOffset;
    }

    // Returns the live in-memory list, not a copy; it stays empty for file-backed instances.
    public List<T> getIdList() {
        return records;
    }

    public long getSize() throws ScspException {
        return records.size();
    }

    // Streams the file through get on each call, so its cost grows with the file size.
    public boolean has(String id) throws ScspException {
        return get(id) != null;
    }

    // Streams the downloaded file and returns the record whose record_id matches the given id.
    public <T> T get(final String id) throws ScspException {
        // The method's own type parameter shadows the class's T, so the caller's assignment picks
        // the return type. Top-level keys other than "records" are skipped, and the first matching
        // record is returned. If that record fails to deserialize, the error is printed and the
        // scan goes on to later records; null comes back when none matches.
        Gson gson = new Gson();
        try (FileInputStream fis = new FileInputStream(downloadPath);
             JsonReader reader = new JsonReader(new InputStreamReader(fis, "UTF-8"))) {
            reader.beginObject();
            while (reader.hasNext()) {
                if (reader.nextName().equals("records")) {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        JsonObject jsonObject = toJsonObject(reader);
                        if (jsonObject.get("record_id").getAsString().equals(id)) {
                            try {
                                return (T) gson.fromJson(jsonObject, responseClass);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    reader.endArray();
                    continue;
                }
                reader.skipValue();
            }
        } catch (IOException e) {
            ScspExceptionCompat.handleLegacyError(StringUtils.concat("io error on getting record: ", id), LegacyError.IO_EXCEPTION, e);
        }
        return null;
    }

    public List<T> getAll() throws ScspException {
        JsonReader jsonReader = null;
        Gson gson = new Gson();
        List<T> list = new ArrayList<>();
        // Only the stream is in try-with-resources, so the reader wrapping it is closed in the
        // finally block.
        try (FileInputStream fis = new FileInputStream(downloadPath)) {
            jsonReader = new JsonReader(new InputStreamReader(fis, "UTF-8"));
            jsonReader.beginObject();
            while (jsonReader.hasNext()) {
                if (jsonReader.nextName().equals("records")) {
                    jsonReader.beginArray();
                    while (jsonReader.hasNext()) {
                        JsonObject jsonObject = toJsonObject(jsonReader);
                        try {
                            // A record that Gson cannot convert is printed and left out, so the
                            // list can be shorter than the file's array.
                            list.add((T) gson.fromJson(jsonObject, responseClass));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    jsonReader.endArray();
                    continue;
                }
                jsonReader.skipValue();
            }
        } catch (IOException e) {
            ScspExceptionCompat.handleLegacyError("io error on getting all records", LegacyError.IO_EXCEPTION, e);
        } finally {
            if (jsonReader != null) {
                try {
                    jsonReader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return list;
    }

    // No meta block, or an empty next_offset, means there is no further page.
    public boolean hasNext() {
        return nextOffset != null && !nextOffset.equals("");
    }

    public Records next() throws ScspException {
        if (pageReader != null) {
            return pageReader.read();
        }
        // Without a PageReader no page can be fetched, so this reports NOT_IMPLEMENTED; null
        // follows if the handler returns.
        ScspExceptionCompat.handleLegacyError("next() requires PageReader.", LegacyError.NOT_IMPLEMENTED);
        return null;
    }

    public void set(Context context, JsonObject resultBody, Class responseClass) {
        this.context = context;
        Gson gson = new Gson();
        this.responseClass = responseClass;
        // A body without a "records" key makes this line throw, because get returns null for that
        // key.
        JsonArray jsonArray = resultBody.get("records").getAsJsonArray();
        for (int i = 0; i < jsonArray.size(); i++) {
            records.add((T) gson.fromJson(jsonArray.get(i), responseClass));
        }
        // Meta is optional; without it nextOffset stays null and hasNext reports no further page.
        if (resultBody.has("meta")) {
            meta = gson.fromJson(resultBody.get("meta").getAsJsonObject(), Meta.class);
            nextOffset = meta.next_offset;
        }
    }

    // Reads one JSON object token by token; unsupported tokens are skipped.
    private JsonObject toJsonObject(JsonReader reader) throws ScspException {
        JsonObject jsonObj = new JsonObject();
        try {
            reader.beginObject();
            // Each NAME token stores the key that the following value token is added under.
            String fieldName = "";
            boolean isEnd = false;
            // The loop stops once hasNext reports the object's end, and endObject below then
            // consumes the closing brace.
            while (reader.hasNext() && !isEnd) {
                try {
                    JsonToken token = reader.peek();
                    switch (token) {
                        case BEGIN_ARRAY:
                            jsonObj.add(fieldName, toJsonArray(reader));
                            continue;
                        default:
                            // Any other token is skipped as one whole value.
                            reader.skipValue();
                            continue;
                        case BEGIN_OBJECT:
                            jsonObj.add(fieldName, toJsonObject(reader));
                            continue;
                        case END_OBJECT:
                            isEnd = true;
                            continue;
                        case NAME:
                            fieldName = reader.nextName();
                            continue;
                        case STRING:
                            String s = reader.nextString();
                            jsonObj.addProperty(fieldName, s);
                            continue;
                        case NUMBER:
                            // Numbers are read as text and kept as BigDecimal so no precision is
                            // lost; for example 12345678901234567890 stays exact rather than
                            // rounding through a double.
                            String n = reader.nextString();
                            jsonObj.addProperty(fieldName, new BigDecimal(n));
                            continue;
                        case BOOLEAN:
                            boolean b = reader.nextBoolean();
                            jsonObj.addProperty(fieldName, b);
                            continue;
                        case NULL:
                            reader.nextNull();
                            // Gson stores a null value as JsonNull, so the key is still present in
                            // the rebuilt object.
                            jsonObj.add(fieldName, null);
                            continue;
                    }
                } catch (Exception e) {
                    // A failure on one token goes to the legacy handler; if it returns, parsing
                    // continues with the next token.
                    ScspExceptionCompat.handleLegacyError(e.getMessage(), LegacyError.EXCEPTION, e);
                }
            }
            reader.endObject();
        } catch (IOException e) {
            ScspExceptionCompat.handleLegacyError("io error on parsing json", LegacyError.IO_EXCEPTION, e);
        }
        return jsonObj;
    }

    private JsonArray toJsonArray(JsonReader reader) throws ScspException {
        JsonArray jsonArray = new JsonArray();
        try {
            reader.beginArray();
            boolean isEnd = false;
            while (reader.hasNext() && !isEnd) {
                // Only objects, strings and numbers are kept, while booleans, nulls and nested
                // arrays are skipped, so [1, true, "a"] becomes [1, "a"].
                JsonToken token = reader.peek();
                switch (token) {
                    case END_ARRAY:
                        isEnd = true;
                        continue;
                    case BEGIN_OBJECT:
                        jsonArray.add(toJsonObject(reader));
                        continue;
                    case STRING:
                        String s = reader.nextString();
                        jsonArray.add(s);
                        continue;
                    case NUMBER:
                        String n = reader.nextString();
                        jsonArray.add(new BigDecimal(n));
                        continue;
                    default:
                        reader.skipValue();
                        continue;
                }
            }
            reader.endArray();
        } catch (Exception e) {
            ScspExceptionCompat.handleLegacyError(e.getMessage(), LegacyError.EXCEPTION, e);
        }
        return jsonArray;
    }

    // Deletes the downloaded file and ignores any failure; get and getAll can no longer read it
    // afterwards.
    public void release() {
        if (!StringUtil.isEmpty(downloadPath)) {
            try {
                File file = new File(downloadPath);
                if (file.exists()) {
                    file.delete();
                }
            } catch (Throwable th) {
            }
        }
    }
}
