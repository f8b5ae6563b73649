/*
 * Base for writers that emit JSON records to a file descriptor through a JsonWriter layered on a
 * FileWriter; subclasses write the elements, then endArrayAndFlush and close finish the output.
 */
package app.backup.util;

import android.os.ParcelFileDescriptor;
import android.util.JsonWriter;

import java.io.FileWriter;
import java.io.IOException;

public abstract class AbstractRecordWriter {
    public final FileWriter fileWriter;
    public final JsonWriter jsonWriter;

    public AbstractRecordWriter(ParcelFileDescriptor parcelFileDescriptor) {
        this.fileWriter = new FileWriter(parcelFileDescriptor.getFileDescriptor());
        this.jsonWriter = new JsonWriter(this.fileWriter);
    }

    public final void close() {
        try {
            this.jsonWriter.close();
            this.fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends the JSON array the records were written into and flushes, so the closing bracket
     * reaches the descriptor; an IOException is only printed.
     */
    public final void endArrayAndFlush() {
        JsonWriter jsonWriter = this.jsonWriter;
        if (jsonWriter != null) {
            try {
                jsonWriter.endArray();
                jsonWriter.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
