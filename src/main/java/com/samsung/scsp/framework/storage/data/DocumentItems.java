/*
 * Writes documents one at a time into a JSON file in the app cache directory, named after the
 * device id, in the form {"documents":[...]}. The constructor calls open to write the header, each
 * add appends one document, and release appends the closing brackets, so the file is valid JSON
 * only after release. Two adds followed by release give {"documents":[{...},{...}]}.
 */
package com.samsung.scsp.framework.storage.data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.storage.compat.ScspExceptionCompat;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class DocumentItems {
    /**
     * Tells add whether a comma separator is needed; open resets it together with itemCount.
     */
    private boolean isFirst = true;
    private long itemCount = 0;
    private String filePath;

    public DocumentItems(Context context, String deviceId) throws ScspException {
        filePath = context.getCacheDir().getPath() + File.separator + deviceId + ".txt";
        open();
    }

    /**
     * Each call opens the file in append mode, so the header from open must already be written.
     */
    public boolean add(JsonObject data) throws ScspException {
        try (Writer writer = new FileWriter(filePath, true)) {
            Gson gson = new GsonBuilder().serializeNulls().create();
            if (!isFirst) {
                writer.write(",");
            } else {
                isFirst = false;
            }

            // Moves "files" out of the caller's object, changing it, into a sibling of "data";
            // when there is no files array, Gson stores JsonNull and serializeNulls writes
            // "files":null.
            JsonArray files = data.getAsJsonArray("files");
            data.remove("files");
            JsonObject document = new JsonObject();
            document.add("data", data);
            document.add("files", files);
            gson.toJson(document, writer);
            writer.flush();
            itemCount++;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // Returns true only when the item was written and itemCount was increased.
        return true;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getItemCount() {
        return itemCount;
    }

    public long getSize() {
        File file = new File(filePath);
        return file.length();
    }

    /**
     * Opening the writer without append truncates the file, so calling open again discards earlier
     * documents and starts a new list.
     */
    public final void open() throws ScspException {
        isFirst = true;
        itemCount = 0;
        try (Writer writer = new FileWriter(filePath)) {
            writer.write("{\"documents\":[");
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
            ScspExceptionCompat.handleLegacyError("error on open file for DocumentItems",
                    ScspExceptionCompat.LegacyError.IO_EXCEPTION, e);
        }
    }

    /**
     * Only closes the JSON text; the file stays in the cache directory for getFilePath callers.
     */
    public void release() throws ScspException {
        try (Writer writer = new FileWriter(filePath, true)) {
            writer.write("]}");
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
            ScspExceptionCompat.handleLegacyError("error on release file for DocumentItems",
                    ScspExceptionCompat.LegacyError.IO_EXCEPTION, e);
        }
    }
}
