/*
 * Wraps a JsonWriter with a log tag. openArray begins a JSON array, and closeArray ends it,
 * flushes it and closes the writer. Both methods do nothing when writer is null, and they print
 * and swallow IOExceptions, so callers can call closeArray from a finally block without masking
 * another exception.
 */
package app.backup;

import android.util.JsonWriter;

import java.io.IOException;

import app.log2.Logger2;

public final class JsonArrayWriter {
    public JsonWriter writer;
    public String tag;

    public JsonArrayWriter(String str, JsonWriter jsonWriter) {
        this.writer = jsonWriter;
        this.tag = str;
    }

    public final void openArray() {
        Logger2.debug("a", "[" + this.tag + "] open");
        JsonWriter jsonWriter = this.writer;
        if (jsonWriter != null) {
            try {
                jsonWriter.beginArray();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public final void closeArray() {
        JsonWriter jsonWriter = this.writer;
        Logger2.debug("a", "[" + this.tag + "] release");
        if (jsonWriter != null) {
            try {
                // endArray and flush share one try. If either fails, close still runs in its own
                // try, so the underlying stream is released.
                jsonWriter.endArray();
                jsonWriter.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                jsonWriter.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Leaves writer and tag null. GetKeyAndDateHandler sets both fields before calling openArray.
     */
    public JsonArrayWriter() {
    }
}
