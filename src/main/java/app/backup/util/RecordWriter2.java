/*
 * Writes one record per call as a JSON object holding id, timestamp, record text and, when files
 * are given, each file's path, size and the digest from FileDigests.sha256Hex, in the layout
 * RecordListReader and parseFiles read back.
 */
package app.backup.util;

import android.os.ParcelFileDescriptor;
import android.util.JsonWriter;

import app.log2.Logger2;

import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import util2.FileDigests;

public final class RecordWriter2 extends AbstractRecordWriter {
    public RecordWriter2(ParcelFileDescriptor parcelFileDescriptor) {
        super(parcelFileDescriptor);
    }

    public final void writeRecordAndFiles(String id, String timestamp, String record, List list) {
        JsonWriter jsonWriter = this.jsonWriter;
        try {
            jsonWriter.beginObject();
            jsonWriter.name("id").value(id);
            // The timestamp is written as a string; the reader's optLong converts it back to a
            // number.
            jsonWriter.name("timestamp").value(timestamp);
            jsonWriter.name("record").value(record);
            // The "files" key is left out for a null or empty list, which parseFiles reads as no
            // files.
            if (list != null && list.size() > 0) {
                jsonWriter.name("files");
                jsonWriter.beginArray();
                Iterator it = list.iterator();
                while (it.hasNext()) {
                    File file = (File) it.next();
                    jsonWriter.beginObject();
                    jsonWriter.name("path").value(file.getAbsolutePath());
                    jsonWriter.name("size").value(file.length());
                    jsonWriter.name("hash").value(FileDigests.sha256Hex(file));
                    jsonWriter.endObject();
                }
                jsonWriter.endArray();
            }
            jsonWriter.endObject();
            // Flushing after every record pushes it to the descriptor; an IOException is only
            // logged, so the caller gets no failure signal.
            jsonWriter.flush();
        } catch (IOException e) {
            Logger2.error(e, "p", "addRecordAndFiles ");
        }
    }
}
