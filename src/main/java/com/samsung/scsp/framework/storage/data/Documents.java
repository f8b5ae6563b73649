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
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * This class provides APIs for setting, loading paging node information from json file and parsing propertyList.
 */
public class Documents<T> {
    /**
     * Stored as given; nothing in this class reads it.
     */
    public Context context;

    private String downloadPath;
    private Class responseClass;
    private boolean isJsonType;
    /**
     * A file-backed instance keeps this empty list, so getSize returns 0 and getIdList is empty
     * for it.
     */
    private List<T> propertyList = new ArrayList<>();

    private String nextPageToken;
    private long pagingStartedAt;
    /**
     * Boxed, so hasNext() throws a NullPointerException if the source never held a "hasNext"
     * field.
     */
    private Boolean hasNext;

    /**
     * Construct using file path which has paging info. This provides getAll()
     */
    public static Documents getDocumentsFromFile(Context context, String downloadPath,
            Class responseClass) throws ScspException {

        // Checked before any file access, so an unusable class fails with 80000000 rather than
        // failing later in getAll.
        verifyResponseClass(responseClass);

        Documents documents = new Documents(context, downloadPath, responseClass);
        // Only the paging fields are read here; documents stay in the file until getAll is called.
        documents.loadNextInfoFromFile();
        return documents;
    }

    /**
     * Construct using json which has JsonObject type. This creates propertyList
     */
    public static <T> Documents getDocumentsFromResponse(Context context, JsonObject jsonObject,
            Class<T> responseClass) throws ScspException {
        List<T> propertyList = new ArrayList<>();
        Gson gson = new Gson();
        // Throws if "documents" is absent or not an array, and likewise for a document without a
        // "data" object.
        JsonArray jsonArray = jsonObject.get("documents").getAsJsonArray();
        for (int i = 0; i < jsonArray.size(); i++) {
            JsonObject document = jsonArray.get(i).getAsJsonObject();
            propertyList.add(gson.fromJson(document.get("data").getAsJsonObject(), responseClass));
        }

        // isJsonType stays false on this path, but it is used only by getAll, which needs a
        // downloadPath this path never sets.
        Documents documents = new Documents(context, propertyList, responseClass);
        documents.loadNextInfoFromResponse(jsonObject);
        return documents;
    }

    private void loadNextInfoFromFile() throws ScspException {
        // Streams the file rather than loading it whole, so a large page does not have to fit in
        // memory at once.
        try (InputStream in = new FileInputStream(downloadPath);
                JsonReader reader = new JsonReader(new InputStreamReader(in, "UTF-8"))) {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();

                if (name.equals("hasNext")) {
                    hasNext = reader.nextBoolean();
                } else if (name.equals("pagingStartedAt")) {
                    pagingStartedAt = reader.nextLong();
                } else if (name.equals("nextPageToken")) {
                    nextPageToken = reader.nextString();
                } else {
                    // Unknown fields, including the documents array, are skipped so only the
                    // paging fields are read.
                    reader.skipValue();
                }
            }
        } catch (IOException e) {
            // An IO failure goes to the legacy handler, so fields not read yet keep their
            // defaults.
            ScspExceptionCompat.handleLegacyError("io error on getting all records", ScspExceptionCompat.LegacyError.IO_EXCEPTION ,e);
        }
    }

    private void loadNextInfoFromResponse(JsonObject jsonObject) throws ScspException {
        // Throws if "hasNext" or "pagingStartedAt" is absent; only "nextPageToken" is optional.
        hasNext = jsonObject.get("hasNext").getAsBoolean();
        pagingStartedAt = jsonObject.get("pagingStartedAt").getAsLong();
        if (jsonObject.has("nextPageToken")) {
            nextPageToken = jsonObject.get("nextPageToken").getAsString();
        }
    }

    private Documents(Context context, List<T> propertyList, Class responseClass) {
        this.context = context;
        this.responseClass = responseClass;
        this.propertyList = propertyList;
    }

    private Documents(Context context, String downloadPath, Class responseClass) {
        this.context = context;
        this.downloadPath = downloadPath;
        this.responseClass = responseClass;
        // getAll uses this to choose between returning raw JsonObjects and mapping into
        // DocumentVoBase subclasses.
        this.isJsonType = responseClass == JsonObject.class;
    }

    // Convert a document JsonObject into an instance of the response class
    private T toInstanceOfResponseClass(Gson gson, JsonObject documentObject) throws Exception {
        T instance;
        if (isJsonType) {
            // The copy lets needToDecrypt and files be added without changing the parsed document.
            JsonObject jsonObject = gson.fromJson(documentObject.get("data"), JsonObject.class);
            // Throws if the document has no "needToDecrypt", and getAll then drops that document.
            jsonObject.addProperty("needToDecrypt",
                    documentObject.get("needToDecrypt").getAsBoolean());
            if (documentObject.has("files")) {
                jsonObject.add("files", documentObject.get("files"));
            }
            instance = (T) jsonObject;
        } else {
            instance = gson.fromJson(documentObject.get("data"), (Type) responseClass);
            // Safe only because verifyResponseClass allows only JsonObject or DocumentVoBase
            // subclasses.
            DocumentVoBase base = (DocumentVoBase) instance;

            base.needToDecrypt = documentObject.get("needToDecrypt").getAsBoolean();

            if (documentObject.has("files")) {
                // Left null, not empty, when the document has no "files".
                base.files = new ArrayList<>();
                for (JsonElement jsonElement: documentObject.get("files").getAsJsonArray()) {
                    base.files.add(gson.fromJson(jsonElement, DownloadUrl.class));
                }
            }
        }

        return instance;
    }

    public static void verifyResponseClass(Class responseClass) throws ScspException {
        // JsonObject must match exactly; a subclass of JsonObject is rejected.
        if (responseClass != JsonObject.class && !DocumentVoBase.class.isAssignableFrom(
                responseClass)) {
            throw new ScspException(80000000,
                    "responseClass should be JsonObject.class or subclass of DocumentVoBase");
        }
    }

    /**
     * Return the list of documents parsed from the downloaded file
     *
     * @return list of documents
     * @throws ScspException
     */
    public List<T> getAll() throws ScspException {
        Gson gson = new Gson();
        List<T> instances = new ArrayList<>();

        // Reads the whole file again on every call; the file must still exist, so call release
        // only afterwards.
        try (InputStream in = new FileInputStream(downloadPath);
                JsonReader reader = new JsonReader(new InputStreamReader(in, "UTF-8"))) {
            reader.beginObject();
            while (reader.hasNext()) {
                String name = reader.nextName();
                if (name.equals("documents")) {
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // Each element becomes a JsonObject before mapping, so only one document
                        // is in memory at a time.
                        JsonObject documentObject = DataUtil.toJsonObject(reader);
                        try {
                            instances.add(toInstanceOfResponseClass(gson, documentObject));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    reader.endArray();
                } else {
                    reader.skipValue();
                }
            }
        } catch (IOException e) {
            ScspExceptionCompat.handleLegacyError("io error on getting all records", ScspExceptionCompat.LegacyError.IO_EXCEPTION ,e);
        }

        return instances;
    }

    /**
     * Returns total size of file properties. This function returnes size of propertyList, it is not about the results of downloading files, it is about the information of files included in the server response.
     *
     * @return total size of file propertis.
     */
    public long getSize() throws ScspException {
        return propertyList.size();
    }

    /**
     * Returns the nextPageToken for the next page, or empty or <code>null</code> if there are no more records to be fetched.
     *
     * @return The nextPageToken for the next page, or empty or <code>null</code> if there are no more records to be fetched.
     */
    public String getNextPageToken() {
        return nextPageToken;
    }

    /**
     * Returns the pagingStartedAt.
     *
     * @return The pagingStartedAt.
     */
    public long getPagingStartedAt() {
        return pagingStartedAt;
    }

    /**
     * Returns whether there is a next page.
     *
     * @return a value indicating the next page.
     */
    public boolean hasNext() {
        return hasNext;
    }

    /**
     * Returns the list of file properties. This function returnes propertyList, it is not about the results of downloading files, it is about the information of files included in the server response.
     *
     * @return the list of file properties.
     */
    public List<T> getIdList() {
        return propertyList;
    }

    /**
     * Release storage of documents
     */
    public void release() {
        // Response-built instances have no file, so nothing is deleted for them.
        if (StringUtil.isEmpty(downloadPath)) {
            return;
        }

        try {
            File file = new File(downloadPath);
            // Errors while deleting are ignored; release never throws.
            if(file.exists()){
                file.delete();
            }
        }catch (Throwable t){
        }
    }
}
