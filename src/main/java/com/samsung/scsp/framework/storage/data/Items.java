/*
 * Builds a JSON document of the form {"records":[...]} piece by piece in a text file under the app
 * cache directory. The constructor calls open to write the header, add appends one object per
 * call, and release writes the closing brackets. Every step opens and closes the file on its own,
 * so the file is a complete document only after release.
 */
package com.samsung.scsp.framework.storage.data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.storage.compat.ScspExceptionCompat;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class Items<T> {
    private String filePath;
    /**
     * True until the first add succeeds in writing. It puts a comma before every object except the
     * first.
     */
    private boolean isFirst = true;

    public Items(Context context, String fileName) throws ScspException {
        // For example, fileName "batch" gives <cacheDir>/batch.txt.
        this.filePath = context.getCacheDir().getPath() + File.separator + fileName + ".txt";
        open();
    }

    /**
     * Appends to the file and returns false on IOException instead of throwing. serializeNulls
     * keeps fields that are null as explicit nulls in the output.
     */
    public boolean add(JsonObject data) throws ScspException {
        try (Writer writer = new FileWriter(filePath, true)) {
            Gson gson = new GsonBuilder()
                    .serializeNulls()
                    .create();
            if (!isFirst) {
                writer.write(",");
                gson.toJson(data, writer);
            } else {
                gson.toJson(data, writer);
                isFirst = false;
            }
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    public String getFilePath() {
        return this.filePath;
    }

    /**
     * Bytes now on disk, including the header and any commas, so this counts more than the records
     * alone.
     */
    public long getSize() {
        return new File(filePath).length();
    }

    /**
     * FileWriter without append truncates the file, so calling open again discards all records
     * written so far and restarts comma tracking.
     */
    public final void open() throws ScspException {
        isFirst = true;
        try (Writer writer = new FileWriter(this.filePath)) {
            writer.write("{\"records\":[");
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
            ScspExceptionCompat.handleLegacyError("error on open file for Record Items",
                    ScspExceptionCompat.LegacyError.IO_EXCEPTION, e);
        }
    }

    /**
     * After two adds, the file reads {"records":[{...},{...}]}. Calling release twice would append
     * a second "]}".
     */
    public void release() throws ScspException {
        try (Writer writer = new FileWriter(filePath, true)) {
            writer.write("]}");
            writer.flush();
        } catch (IOException e) {
            e.printStackTrace();
            ScspExceptionCompat.handleLegacyError("error on release file for Record Items",
                    ScspExceptionCompat.LegacyError.IO_EXCEPTION, e);
        }
    }
}
