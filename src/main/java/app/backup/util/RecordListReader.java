/*
 * Reads back records stored as JSON objects: each object's id, timestamp, embedded record string
 * and file list become a RecordEntry, collected until the reader runs out of elements.
 */
package app.backup.util;

import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.JsonReader;

import app.data.model.RecordEntry;
import app.data.model.RecordHeader;
import app.data.model.RecordPayload;
import app.log2.Logger2;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import util2.JsonConverter;

public final class RecordListReader extends AbstractRecordReader {
    public RecordListReader(ParcelFileDescriptor parcelFileDescriptor) {
        super(parcelFileDescriptor);
    }

    /**
     * Reads elements only while hasNext holds and never calls beginArray or endArray, so the
     * caller must first position the reader inside the enclosing array.
     */
    public final ArrayList readRecordDataSets() throws IOException, JSONException {
        ArrayList recordDataSetList = new ArrayList<>();
        while (true) {
            JsonReader jsonReader = this.jsonReader;
            if (!jsonReader.hasNext()) {
                return recordDataSetList;
            }
            JSONObject recordJson = JsonConverter.readJsonObject(jsonReader);
            // Missing fields fall back to optString's empty string and optLong's 0.
            String id = recordJson.optString("id");
            long timestamp = recordJson.optLong("timestamp");
            String recordString = recordJson.optString("record");
            // The record is kept as a JSON string inside the object, so it is parsed a second
            // time; an empty string gives a null payload object.
            JSONObject recordObject = !TextUtils.isEmpty(recordString) ? new JSONObject(recordString) : null;
            RecordHeader recordHeader = new RecordHeader();
            recordHeader.title = id;
            recordHeader.timestamp = timestamp;
            ArrayList files = parseFiles(recordJson);
            RecordPayload recordPayload = new RecordPayload(recordObject, files);
            RecordEntry recordEntry = new RecordEntry(recordHeader, recordPayload);
            Logger2.debug("o", "getRecordDataSetList " + recordEntry.toString());
            recordDataSetList.add(recordEntry);
        }
    }
}
