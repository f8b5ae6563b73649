/*
 * Base for readers that stream JSON records out of a file descriptor: the constructor stacks a
 * JsonReader on a FileReader for subclasses to consume, close releases both, and parseFiles
 * rebuilds a record's attached file list from its "files" array.
 */
package app.backup.util;

import android.os.ParcelFileDescriptor;
import android.util.JsonReader;

import app.log2.Logger2;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class AbstractRecordReader {
    public final FileReader fileReader;
    public final JsonReader jsonReader;

    public AbstractRecordReader(ParcelFileDescriptor parcelFileDescriptor) {
        this.fileReader = new FileReader(parcelFileDescriptor.getFileDescriptor());
        this.jsonReader = new JsonReader(this.fileReader);
    }

    /**
     * Errors on close are printed, not thrown, so callers can use this from cleanup code without
     * handling IOException.
     */
    public final void close() {
        try {
            this.jsonReader.close();
            this.fileReader.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static ArrayList parseFiles(JSONObject recordJson) throws JSONException {
        ArrayList arrayList = new ArrayList();
        // Starts as an empty array so a record without "files" yields an empty list instead of an
        // error.
        JSONArray filesArray = new JSONArray();
        try {
            filesArray = recordJson.getJSONArray("files");
        } catch (JSONException unused) {
            // no "files" entry: the record has no attached files
        }
        for (int i = 0; i < filesArray.length(); i++) {
            String path = filesArray.getJSONObject(i).getString("path");
            Logger2.debug("RecordReader", "file path : " + path);
            arrayList.add(new File(path));
        }
        return arrayList;
    }
}
