/*
 * Writes a JSON document of the form {"records":[...]} to a cache file one piece at a time. open()
 * truncates the file and writes the header, add() appends one record at a time with a separating
 * comma, and release() appends the closing brackets. The constructor calls open(), so the expected
 * order is any number of add() calls followed by one release(). For example, adding {"a":1} and
 * then {"b":2} gives {"records":[{"a":1},{"b":2}]}. Each step opens and closes its own FileWriter.
 */
package com.samsung.android.sdk.scloud.decorator.data;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;

public class Items<T> {
    private String filePath;
    /**
     * Stays true until the first record is written and is set back to true by open(), so it
     * decides whether add() writes a comma.
     */
    private boolean isFirst = true;

    public Items(Context applicationContext, String cacheFileName) throws SamsungCloudException {
        // The file is placed in the app cache directory with a ".txt" suffix added to the given
        // name.
        this.filePath = applicationContext.getCacheDir().getPath() + File.separator + cacheFileName + ".txt";
        open();
    }

    /**
     * Appends one record in its own writer; an IOException is printed and false is returned,
     * so the caller can tell it failed.
     */
    public boolean add(JsonObject jsonObject) throws SamsungCloudException {
        try {
            // Append mode keeps the header and the earlier records; a new writer is opened for
            // every record.
            Writer fileWriter = new FileWriter(this.filePath, true);
            try {
                GsonBuilder gsonBuilder = new GsonBuilder();
                // With serializeNulls, null members are written as "key":null instead of being
                // dropped.
                gsonBuilder.serializeNulls();
                Gson gson = gsonBuilder.create();
                // records after the first one are separated by a comma
                if (!this.isFirst) {
                    fileWriter.write(",");
                    gson.toJson(jsonObject, fileWriter);
                } else {
                    gson.toJson(jsonObject, fileWriter);
                    // The flag is cleared only after the first record has been written.
                    this.isFirst = false;
                }
                fileWriter.flush();
            } catch (Throwable throwable) {
                // Closes the writer before rethrowing and keeps any close failure as a suppressed
                // exception, the same as try-with-resources.
                try {
                    fileWriter.close();
                } catch (Throwable throwable2) {
                    throwable.addSuppressed(throwable2);
                }
                throw throwable;
            }
            fileWriter.close();
            return true;
        } catch (IOException e2) {
            e2.printStackTrace();
            return false;
        }
    }

    public String getFilePath() {
        return this.filePath;
    }

    public long getSize() {
        // The count covers everything written so far, including the header and the commas, and is
        // 0 if the file does not exist.
        return new File(this.filePath).length();
    }

    // starts a fresh cache file with the opening of the JSON records array
    public final void open() throws SamsungCloudException {
        this.isFirst = true;
        try {
            // Without the append flag the writer truncates any earlier contents of the file.
            Writer fileWriter = new FileWriter(this.filePath);
            try {
                fileWriter.write("{\"records\":[");
                fileWriter.flush();
            } catch (Throwable throwable) {
                try {
                    fileWriter.close();
                } catch (Throwable throwable2) {
                    throwable.addSuppressed(throwable2);
                }
                throw throwable;
            }
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
            // Unlike add(), a write failure here is thrown to the caller instead of being reported
            // with false.
            throw new SamsungCloudException(e, 999000012L);
        }
    }

    /**
     * Appends "]}" to close the document. Call it once, after the last add(), because records
     * added later would land after the closing brackets.
     */
    public void release() throws SamsungCloudException {
        try {
            Writer fileWriter = new FileWriter(this.filePath, true);
            try {
                fileWriter.write("]}");
                fileWriter.flush();
            } catch (Throwable throwable) {
                try {
                    fileWriter.close();
                } catch (Throwable throwable2) {
                    throwable.addSuppressed(throwable2);
                }
                throw throwable;
            }
            fileWriter.close();
        } catch (IOException e) {
            e.printStackTrace();
            throw new SamsungCloudException(e, 999000012L);
        }
    }
}
