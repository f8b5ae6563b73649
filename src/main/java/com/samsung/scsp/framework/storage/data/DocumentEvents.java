/*
 * Holds one page of document change events, built either from a downloaded JSON file or from an
 * already parsed response object. In file mode the factory reads only hasNext and checkPoint, and
 * getUpdated and getDeleted stream the file again on every call, so the file must exist until
 * release deletes it. In response mode the updated and deleted lists are built up front and
 * returned by getUpdatedIdList and getDeletedList, while downloadPath stays null.
 */
package com.samsung.scsp.framework.storage.data;

import android.content.Context;
import android.util.JsonReader;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.samsung.scsp.framework.core.ScspException;
import com.samsung.scsp.framework.core.util.StringUtil;
import com.samsung.scsp.framework.storage.compat.ScspExceptionCompat;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class DocumentEvents<T> {
    private long checkPoint;
    /**
     * Set only by the file constructor; the response constructor leaves it false, and it is read
     * only by toInstanceOfResponseClass when getUpdated builds items.
     */
    private boolean isJsonType;
    private List<T> updatedList;
    private List<DeletedDocument> deletedList;
    /**
     * Either JsonObject.class or a DocumentVoBase subclass; verifyResponseClass enforces this only
     * in the file factory.
     */
    private Class responseClass;
    private Boolean hasNext;

    public Context context;
    private String downloadPath;

    /**
     * Reads nothing yet; both lists start empty, so in file mode getUpdatedIdList and
     * getDeletedList return empty lists.
     */
    private DocumentEvents(Context context, String filePath, Class responseClass) {
        updatedList = new ArrayList<>();
        deletedList = new ArrayList<>();
        this.context = context;
        this.downloadPath = filePath;
        this.responseClass = responseClass;
        this.isJsonType = responseClass == JsonObject.class;
    }

    private DocumentEvents(Context context, List<T> updated, List<DeletedDocument> deleted, Class responseClass) {
        updatedList = new ArrayList<>();
        this.context = context;
        this.responseClass = responseClass;
        this.updatedList = updated;
        this.deletedList = deleted;
    }

    /**
     * The order is check the class, build, then read the paging fields; an unsupported class
     * throws code 80000000 before the file is opened.
     */
    public static DocumentEvents getDocumentEventsFromFile(Context context, String filePath, Class responseClass) throws ScspException {
        verifyResponseClass(responseClass);
        DocumentEvents documentEvents = new DocumentEvents(context, filePath, responseClass);
        documentEvents.loadNextInfoFromFile();
        return documentEvents;
    }

    /**
     * Expects "updated" entries shaped as {document:{data:{...}}}, plus "deleted", "hasNext" and
     * "checkPoint" at the top level, with no checks; each updated item is built from "data" alone,
     * without the needToDecrypt and files that getUpdated adds in file mode.
     */
    public static <U> DocumentEvents getDocumentsFromResponse(Context context, JsonObject jsonObject, Class<U> responseClass) throws ScspException {
        List<U> updated = new ArrayList<>();
        List<DeletedDocument> deleted = new ArrayList<>();
        Gson gson = new Gson();

        JsonArray updatedJsonArray = jsonObject.get("updated").getAsJsonArray();
        for (int i = 0; i < updatedJsonArray.size(); i++) {
            JsonObject updatedElement = updatedJsonArray.get(i).getAsJsonObject();
            JsonObject document = updatedElement.get("document").getAsJsonObject();
            JsonObject documentDate = document.get("data").getAsJsonObject();
            updated.add(gson.fromJson(documentDate, responseClass));
        }

        JsonArray deletedJsonArray = jsonObject.get("deleted").getAsJsonArray();
        for (int i = 0; i < deletedJsonArray.size(); i++) {
            deleted.add(gson.fromJson(deletedJsonArray.get(i).getAsJsonObject(), DeletedDocument.class));
        }

        DocumentEvents<U> documentEvents = new DocumentEvents<>(context, updated, deleted, responseClass);
        documentEvents.loadNextInfoFromResponse(jsonObject);
        return documentEvents;
    }

    private void loadNextInfoFromFile() throws ScspException {
        // Only top-level keys are scanned, and skipValue passes over the large updated and deleted
        // arrays without building them; an IOException becomes IO_EXCEPTION (code 60000000).
        try (FileInputStream stream = new FileInputStream(downloadPath);
             JsonReader reader = new JsonReader(new InputStreamReader(stream, "UTF-8"))) {
            reader.beginObject();
            while (reader.hasNext()) {
                String key = reader.nextName();
                if (key.equals("hasNext")) {
                    hasNext = reader.nextBoolean();
                } else if (key.equals("checkPoint")) {
                    checkPoint = reader.nextLong();
                } else {
                    reader.skipValue();
                }
            }
        } catch (IOException e) {
            ScspExceptionCompat.handleLegacyError("io error on getting all records",
                    ScspExceptionCompat.LegacyError.IO_EXCEPTION, e);
        }
    }

    private void loadNextInfoFromResponse(JsonObject rootObj) throws ScspException {
        hasNext = rootObj.get("hasNext").getAsBoolean();
        checkPoint = rootObj.get("checkPoint").getAsLong();
    }

    /**
     * For JsonObject the "data" copy gets needToDecrypt and the raw "files" array added; otherwise
     * "data" is bound to responseClass, and each files element is converted to DownloadUrl. A
     * missing needToDecrypt throws here, and getUpdated then skips that item.
     */
    private T toInstanceOfResponseClass(Gson gson, JsonObject document) throws Exception {
        if (isJsonType) {
            JsonObject response = gson.fromJson(document.get("data"), JsonObject.class);
            response.addProperty("needToDecrypt", document.get("needToDecrypt").getAsBoolean());
            if (document.has("files")) {
                response.add("files", document.get("files"));
            }
            return (T) response;
        } else {
            DocumentVoBase instance = (DocumentVoBase) gson.fromJson(document.get("data"), responseClass);
            instance.needToDecrypt = document.get("needToDecrypt").getAsBoolean();

            if (document.has("files")) {
                instance.files = new ArrayList<>();
                JsonArray fileArray = document.get("files").getAsJsonArray();
                for (JsonElement file : fileArray) {
                    instance.files.add(gson.fromJson(file, DownloadUrl.class));
                }
            }
            return (T) instance;
        }
    }

    /**
     * Accepts JsonObject.class exactly or any type assignable to DocumentVoBase, DocumentVoBase
     * itself included; everything else throws code 80000000.
     */
    public static void verifyResponseClass(Class responseClass) throws ScspException {
        if (responseClass == JsonObject.class || DocumentVoBase.class.isAssignableFrom(responseClass)) {
            return;
        } else {
            throw new ScspException(80000000, "responseClass should be JsonObject.class or subclass of DocumentVoBase");
        }
    }

    public long getCheckPoint() {
        return checkPoint;
    }

    /**
     * Parses the file again on each call. Items that Gson cannot bind are printed and skipped, but
     * an ScspException from DataUtil is not caught here and ends the whole read.
     */
    public List<DeletedDocument> getDeleted() throws ScspException {
        ArrayList<DeletedDocument> list = new ArrayList<>();
        Gson gson = new Gson();
        try (FileInputStream stream = new FileInputStream(downloadPath);
             JsonReader in = new JsonReader(new InputStreamReader(stream, "UTF-8"))) {
            in.beginObject();
            while (in.hasNext()) {
                if (in.nextName().equals("deleted")) {
                    in.beginArray();
                    while (in.hasNext()) {
                        JsonObject value = DataUtil.toJsonObject(in);
                        try {
                            list.add(gson.fromJson(value, DeletedDocument.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    in.endArray();
                } else {
                    in.skipValue();
                }
            }
        } catch (IOException e) {
            ScspExceptionCompat.handleLegacyError("io error on getting all records",
                    ScspExceptionCompat.LegacyError.IO_EXCEPTION, e);
        }
        return list;
    }

    public List<DeletedDocument> getDeletedList() {
        return deletedList;
    }

    public long getFileSize() {
        // With no path, as in response mode, the size is 0, and File.length also gives 0 for a
        // file that does not exist.
        if (!StringUtil.isEmpty(downloadPath)) {
            File tempFile = new File(downloadPath);
            return tempFile.length();
        }
        return 0;
    }

    /**
     * Every element of "updated" is read in its own try, so any failure, even an ScspException
     * from DataUtil, only drops that element and the rest are still returned.
     */
    public List<T> getUpdated() throws ScspException {
        ArrayList<T> list = new ArrayList<>();
        Gson gson = new Gson();
        try (FileInputStream stream = new FileInputStream(downloadPath);
             JsonReader in = new JsonReader(new InputStreamReader(stream, "UTF-8"))) {
            in.beginObject();
            while (in.hasNext()) {
                if (in.nextName().equals("updated")) {
                    in.beginArray();
                    while (in.hasNext()) {
                        try {
                            JsonObject docObject = DataUtil.toJsonObject(in);
                            list.add(toInstanceOfResponseClass(gson, docObject.get("document").getAsJsonObject()));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    in.endArray();
                } else {
                    in.skipValue();
                }
            }
        } catch (IOException e) {
            ScspExceptionCompat.handleLegacyError("io error on getting all records",
                    ScspExceptionCompat.LegacyError.IO_EXCEPTION, e);
        }
        return list;
    }

    /**
     * Filled only by getDocumentsFromResponse; in file mode this stays the empty list made in the
     * constructor.
     */
    public List<T> getUpdatedIdList() {
        return updatedList;
    }

    public boolean hasNext() {
        return hasNext;
    }

    /**
     * After the file is deleted, getUpdated and getDeleted fail to open it and throw IO_EXCEPTION;
     * release does nothing in response mode because downloadPath is null.
     */
    public void release() {
        if (!StringUtil.isEmpty(downloadPath)) {
            try {
                File tempFile = new File(downloadPath);
                if (tempFile.exists()) {
                    tempFile.delete();
                }
            } catch (Throwable t) {
                // failures deleting the temporary file are ignored
            }
        }
    }
}
