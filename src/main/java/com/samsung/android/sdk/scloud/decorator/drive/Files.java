/*
 * Exposes remote drive operations (listing, metadata, create, move, rename, favorite and tag
 * updates, binary update, search, download, delete, upload) as blocking calls. Most public methods
 * validate their arguments with VerifyParam, build a fresh ApiContext holding the shared SContext,
 * an operation name, query values in apiParams and body values in contentParam, then pass it to
 * one of ApiControl's read, create, update or delete calls. For the single-request calls, a
 * CreateListeners bundle collects the response, and the method casts getResult() to DriveFile or
 * DriveFileList right after the ApiControl call returns. The listing and search variants go
 * through DrivePageReader instead, whose read() builds the returned list. Short overloads only
 * fill in defaults (null listeners, null tags, false ignoreToken, zero range start) and forward to
 * the fullest overload of the same name.
 */
package com.samsung.android.sdk.scloud.decorator.drive;

import android.content.ContentValues;
import android.text.TextUtils;

import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.ApiControl;
import com.samsung.android.sdk.scloud.context.SContext;
import com.samsung.android.sdk.scloud.decorator.ResumableTicket;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.CreateListeners;
import com.samsung.android.sdk.scloud.listeners.DriveListeners;
import com.samsung.android.sdk.scloud.listeners.NetworkStatusListener;
import com.samsung.android.sdk.scloud.listeners.ProgressListener;
import com.samsung.android.sdk.scloud.listeners.ResponseListener;
import com.samsung.android.sdk.scloud.listeners.ResumableTicketListener;
import com.samsung.android.sdk.scloud.service.LOG;
import com.samsung.android.sdk.scloud.util.FileUtil;
import com.samsung.android.sdk.scloud.util.HashUtil;
import com.samsung.android.sdk.scloud.util.JsonUtil;

import java.io.File;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

/**
 * Keeps the context and control passed to the constructor and reuses them for every request. All
 * other per-call data lives in locals, so one instance can serve many successive calls without
 * carrying anything from one call to the next.
 */
public final class Files {
    private static final String TAG = "Files";
    /**
     * Already percent-encoded, with "%20" in place of spaces, because it is parsed by java.net.URI
     * below, which rejects raw spaces. It is always the leading sort key, and a caller's field
     * becomes the second key. For example, orderBy "name" with order "asc" yields
     * "type%20desc,%20name%20asc".
     */
    private final String DEFAULT_ORDER = "type%20desc";

    /**
     * Copied into every ApiContext this class builds. The upload paths also read the account token
     * from it to derive the checksum.
     */
    private SContext scontext;
    /**
     * Every request goes through this object. Only getRootFolder works without it.
     */
    private ApiControl apiControl;

    /**
     * Stores both references as given, without checking them. A null apiControl therefore surfaces
     * as a NullPointerException on the first request rather than here.
     */
    public Files(SContext scontext, ApiControl apiControl) {
        this.scontext = scontext;
        this.apiControl = apiControl;
    }

    /**
     * Builds a local placeholder without any network call, so it carries no token, hash or name.
     * Only fileId and type are set, which is enough where a folder argument is read only for its
     * fileId, as in listChildren, createFolder, createFile, move and upload.
     */
    public static DriveFile getRootFolder() {
        DriveFile rootDriveFile = new DriveFile();
        rootDriveFile.fileId = "root";
        rootDriveFile.type = "folder";
        return rootDriveFile;
    }

    /**
     * Issues a single read and returns whatever the response listener stored, cast to
     * DriveFileList. It does not go through DrivePageReader, unlike listWithoutPaging. A result of
     * another type would fail the cast with ClassCastException.
     */
    public DriveFileList list(NetworkStatusListener networkStatusListener) throws SamsungCloudException {
        LOG.i(TAG, "list(" + networkStatusListener + ")");

        ApiContext apiContext = new ApiContext();
        apiContext.scontext = scontext;
        apiContext.name = "LIST_FILES";
        // This operation takes no query values, so an empty map is supplied rather than leaving
        // the field unset.
        apiContext.apiParams = new ContentValues();

        // No progress listener is needed because nothing is transferred as a file. getResult() is
        // read as soon as read returns, so the response must already have been delivered by then.
        CreateListeners listeners = CreateListeners.create(networkStatusListener, null);
        apiControl.read(apiContext, listeners.getListeners());

        return (DriveFileList) listeners.getResult();
    }

    public DriveFileList list() throws SamsungCloudException {
        return list(null);
    }

    /**
     * Builds the same kind of empty-parameter context as list, but hands it to DrivePageReader,
     * whose read() produces the returned list.
     */
    public DriveFileList listWithoutPaging(NetworkStatusListener networkStatusListener) throws SamsungCloudException {
        LOG.i(TAG, "listWithoutPaging(" + networkStatusListener + ")");

        ApiContext apiContext = new ApiContext();
        apiContext.scontext = scontext;
        apiContext.name = "LIST_FILES_WITHOUT_PAGING";
        apiContext.apiParams = new ContentValues();

        // The operation name appears both in apiContext.name and as the reader's first argument.
        // Keep the two identical when changing either.
        return DrivePageReader.create("LIST_FILES_WITHOUT_PAGING",
                apiContext, apiControl, networkStatusListener).read();
    }

    public DriveFileList listWithoutPaging() throws SamsungCloudException {
        return listWithoutPaging(null);
    }

    /**
     * Only the target's fileId is used. Any other fields of the passed DriveFile, such as a stale
     * name or token, play no part in the request, and the returned object is a fresh copy from the
     * response.
     */
    public DriveFile getMeta(DriveFile targetDriveFile, NetworkStatusListener networkStatusListener) throws SamsungCloudException {
        LOG.i(TAG, "getMeta(targetDriveFile, " + networkStatusListener + ")");
        VerifyParam.checkValidParamForGetMeta(targetDriveFile);

        ApiContext apiContext = new ApiContext();
        apiContext.scontext = scontext;
        apiContext.name = "GET_FILE_META";
        apiContext.apiParams = new ContentValues();
        apiContext.apiParams.put("fileId", targetDriveFile.fileId);

        CreateListeners listeners = CreateListeners.create(networkStatusListener, null);
        apiControl.read(apiContext, listeners.getListeners());

        return (DriveFile) listeners.getResult();
    }

    public DriveFile getMeta(DriveFile targetDriveFile) throws SamsungCloudException {
        return getMeta(targetDriveFile, null);
    }

    /**
     * With no sort arguments, the orderBy query value is never added, so the server's own ordering
     * applies.
     */
    public DriveFileList listChildren(DriveFile targetFolder, NetworkStatusListener networkStatusListener) throws SamsungCloudException {
        return listChildren(targetFolder, null, null, networkStatusListener);
    }

    public DriveFileList listChildren(DriveFile targetFolder) throws SamsungCloudException {
        return listChildren(targetFolder, null, null, null);
    }

    public DriveFileList listChildrenWithoutPaging(DriveFile targetFolder, NetworkStatusListener networkStatusListener) throws SamsungCloudException {
        return listChildrenWithoutPaging(targetFolder, null, null, networkStatusListener);
    }

    public DriveFileList listChildrenWithoutPaging(DriveFile targetFolder) throws SamsungCloudException {
        return listChildrenWithoutPaging(targetFolder, null, null, null);
    }

    public DriveFileList listChildren(DriveFile targetFolder, String orderBy, String order) throws SamsungCloudException {
        return listChildren(targetFolder, orderBy, order, null);
    }

    /**
     * The sort value is added only when both orderBy and order are non-empty. Supplying just one
     * of them is treated like supplying neither, unless the validator rejects it first.
     */
    public DriveFileList listChildren(DriveFile targetFolder, String orderBy, String order, NetworkStatusListener networkStatusListener) throws SamsungCloudException {
        LOG.i(TAG, "listChildren(targetFolder, " + orderBy + ", " + order + ", " + networkStatusListener + ")");
        // Here orderBy and order are handed to the validator, so they are checked before any URI
        // is built.
        VerifyParam.checkValidParamForListChildren(targetFolder, orderBy, order);

        ApiContext apiContext = new ApiContext();
        apiContext.scontext = scontext;
        apiContext.name = "LIST_CHILDREN";
        apiContext.apiParams = new ContentValues();
        apiContext.apiParams.put("fileId", targetFolder.fileId);
        if (!TextUtils.isEmpty(orderBy) && !TextUtils.isEmpty(order)) {
            try {
                // The caller's values are spliced into an already-encoded string and parsed as a
                // URI. A raw space or other illegal character, for example orderBy "file name",
                // makes the constructor throw. toASCIIString() then percent-encodes any non-ASCII
                // characters that remain.
                URI uri = new URI(DEFAULT_ORDER + ",%20" + orderBy + "%20" + order);
                apiContext.apiParams.put("orderBy", uri.toASCIIString());
            } catch (URISyntaxException e) {
                e.printStackTrace();
                // The parse failure is rethrown as the SDK's checked exception with code
                // 999000023, so callers see one exception type for bad sort input.
                throw new SamsungCloudException(e.getMessage(), 999000023L);
            }
        }

        CreateListeners listeners = CreateListeners.create(networkStatusListener, null);
        apiControl.read(apiContext, listeners.getListeners());

        return (DriveFileList) listeners.getResult();
    }

    public DriveFileList listChildrenWithoutPaging(DriveFile targetFolder, String orderBy, String order) throws SamsungCloudException {
        return listChildrenWithoutPaging(targetFolder, orderBy, order, null);
    }

    /**
     * This variant reads through DrivePageReader rather than a single apiControl.read. The sort
     * string is built exactly as in listChildren.
     */
    public DriveFileList listChildrenWithoutPaging(DriveFile targetFolder, String orderBy, String order, NetworkStatusListener networkStatusListener) throws SamsungCloudException {
        LOG.i(TAG, "listChildrenWithoutPaging(targetFolder, " + orderBy + ", " + order + "," + networkStatusListener + ")");
        // The validator receives nulls for the sort arguments here. The only check they get in
        // this method is the URI parse below.
        VerifyParam.checkValidParamForListChildren(targetFolder, null, null);

        ApiContext apiContext = new ApiContext();
        apiContext.scontext = scontext;
        apiContext.name = "LIST_CHILDREN_WITHOUT_PAGING";
        apiContext.apiParams = new ContentValues();
        apiContext.apiParams.put("fileId", targetFolder.fileId);
        if (!TextUtils.isEmpty(orderBy) && !TextUtils.isEmpty(order)) {
            try {
                URI uri = new URI(DEFAULT_ORDER + ",%20" + orderBy + "%20" + order);
                apiContext.apiParams.put("orderBy", uri.toASCIIString());
            } catch (URISyntaxException e) {
                e.printStackTrace();
                throw new SamsungCloudException(e.getMessage(), 999000023L);
            }
        }

        // As with listWithoutPaging, the name passed to the reader matches apiContext.name.
        return DrivePageReader.create("LIST_CHILDREN_WITHOUT_PAGING",
                apiContext, apiControl, networkStatusListener).read();
    }

    /**
     * All createFile overloads end in the five-argument form, with null standing for "no tags" and
     * "no network listener".
     */
    public DriveFile createFile(String fileName, DriveFile sourceDriveFile, DriveFile destinationDriveFolder) throws SamsungCloudException {
        return createFile(fileName, sourceDriveFile, destinationDriveFolder, null, null);
    }

    public DriveFile createFile(String fileName, DriveFile sourceDriveFile, DriveFile destinationDriveFolder, List<String> tags)
            throws SamsungCloudException {
        return createFile(fileName, sourceDriveFile, destinationDriveFolder, tags, null);
    }

    public DriveFile createFile(String fileName, DriveFile sourceDriveFile, DriveFile destinationDriveFolder, NetworkStatusListener networkStatusListener)
            throws SamsungCloudException {
        return createFile(fileName, sourceDriveFile, destinationDriveFolder, null, networkStatusListener);
    }

    /**
     * Creates an entry whose content is identified only by the source file's hash; no bytes are
     * uploaded by this call. Everything goes in the request body (contentParam), and apiParams is
     * left unset.
     */
    public DriveFile createFile(String fileName, DriveFile sourceDriveFile, DriveFile destinationDriveFolder, List<String> tags, NetworkStatusListener networkStatusListener)
            throws SamsungCloudException {
        LOG.d(TAG, "createFile(" + fileName + ", sourceDriveFile, destinationDriveFolder, " + tags + ", " + networkStatusListener + ")");
        VerifyParam.checkValidParamForCreateFile(fileName, sourceDriveFile, destinationDriveFolder);

        ApiContext apiContext = new ApiContext();
        apiContext.scontext = scontext;
        apiContext.name = "CREATE_FILE";
        apiContext.contentParam = new ContentValues();
        apiContext.contentParam.put("name", fileName);
        apiContext.contentParam.put("hash", sourceDriveFile.hash);
        apiContext.contentParam.put("parent", destinationDriveFolder.fileId);
        // A null list means the tags field is omitted entirely. A non-null list is validated
        // before it is serialized, so a rejected list stops the call before any request is made.
        if (tags != null) {
            VerifyParam.checkValidTags(tags);
            // Tags travel as one string holding a JSON array, e.g. ["a","b"], not as separate
            // values.
            apiContext.contentParam.put("tags", JsonUtil.toJsonArray(tags).toString());
        }

        CreateListeners listeners = CreateListeners.create(networkStatusListener, null);
        apiControl.create(apiContext, listeners.getListeners());

        return (DriveFile) listeners.getResult();
    }

    public DriveFile createFolder(String folderName, DriveFile destinationDriveFolder) throws SamsungCloudException {
        return createFolder(folderName, destinationDriveFolder, null, null);
    }

    public DriveFile createFolder(String folderName, DriveFile destinationDriveFolder, List<String> tags) throws SamsungCloudException {
        return createFolder(folderName, destinationDriveFolder, tags, null);
    }

    public DriveFile createFolder(String folderName, DriveFile destinationDriveFolder, NetworkStatusListener networkStatusListener) throws SamsungCloudException {
        return createFolder(folderName, destinationDriveFolder, null, networkStatusListener);
    }

    /**
     * Uses the same CREATE_FILE operation and body layout as createFile. The only difference in
     * the body is that no hash is sent.
     */
    public DriveFile createFolder(String folderName, DriveFile destinationDriveFolder, List<String> tags, NetworkStatusListener networkStatusListener)
            throws SamsungCloudException {
        LOG.d(TAG, "createFolder(" + folderName + ", destinationDriveFolder, " + tags + ", " + networkStatusListener + ")");
        VerifyParam.checkValidParamForCreateFolder(folderName, destinationDriveFolder);

        ApiContext apiContext = new ApiContext();
        apiContext.scontext = scontext;
        apiContext.name = "CREATE_FILE";
        apiContext.contentParam = new ContentValues();
        apiContext.contentParam.put("name", folderName);
        apiContext.contentParam.put("parent", destinationDriveFolder.fileId);
        if (tags != null) {
            VerifyParam.checkValidTags(tags);
            apiContext.contentParam.put("tags", JsonUtil.toJsonArray(tags).toString());
        }

        CreateListeners listeners = CreateListeners.create(networkStatusListener, null);
        apiControl.create(apiContext, listeners.getListeners());

        return (DriveFile) listeners.getResult();
    }

    /**
     * The two- and three-argument forms default ignoreToken to false, so the source's token is
     * sent unless the caller opts out.
     */
    public DriveFile move(DriveFile sourceDriveFile, DriveFile destinationDriveFolder) throws SamsungCloudException {
        return move(sourceDriveFile, destinationDriveFolder, false);
    }

    public DriveFile move(DriveFile sourceDriveFile, DriveFile destinationDriveFolder, boolean ignoreToken) throws SamsungCloudException {
        return move(sourceDriveFile, destinationDriveFolder, ignoreToken, null);
    }

    public DriveFile move(DriveFile sourceDriveFile, DriveFile destinationDriveFolder, NetworkStatusListener networkStatusListener) throws SamsungCloudException {
        return move(sourceDriveFile, destinationDriveFolder, false, networkStatusListener);
    }

    public DriveFile move(DriveFile sourceDriveFile, DriveFile destinationDriveFolder, boolean ignoreToken, NetworkStatusListener networkStatusListener)
            throws SamsungCloudException {
        return move(sourceDriveFile, destinationDriveFolder, null, ignoreToken, networkStatusListener);
    }

    /**
     * Moves by updating the entry's parent through the UPDATE_DATA operation. The rename argument
     * is not passed to the validator and only matters when non-empty. The log line omits it.
     */
    public DriveFile move(DriveFile sourceDriveFile, DriveFile destinationDriveFolder, String rename, boolean ignoreToken, NetworkStatusListener networkStatusListener)
            throws SamsungCloudException {
        LOG.i(TAG, "move(sourceDriveFile, destinationDriveFolder, " + ignoreToken + ", " + networkStatusListener + ")");
        VerifyParam.checkValidParamForMove(sourceDriveFile, destinationDriveFolder, ignoreToken);

        ApiContext apiContext = new ApiContext();
        apiContext.scontext = scontext;
        apiContext.name = "UPDATE_DATA";
        apiContext.apiParams = new ContentValues();
        apiContext.apiParams.put("fileId", sourceDriveFile.fileId);
        // When ignoreToken is true the token key is left out of the query entirely, rather than
        // being sent as null.
        if (!ignoreToken) {
            apiContext.apiParams.put("token", sourceDriveFile.token);
        }

        apiContext.contentParam = new ContentValues();
        apiContext.contentParam.put("parent", destinationDriveFolder.fileId);
        // Null or empty rename leaves the name field out of the body, so the moved entry keeps its
        // current name.
        if (!TextUtils.isEmpty(rename)) {
            apiContext.contentParam.put("name", rename);
        }

        CreateListeners listeners = CreateListeners.create(networkStatusListener, null);
        apiControl.update(apiContext, listeners.getListeners());

        return (DriveFile) listeners.getResult();
    }

    public DriveFile rename(DriveFile targetDrive, String fileName) throws SamsungCloudException {
        return rename(targetDrive, fileName, false);
    }

    public DriveFile rename(DriveFile targetDriveFile, String fileName, boolean ignoreToken) throws SamsungCloudException {
        return rename(targetDriveFile, fileName, ignoreToken, null);
    }

    public DriveFile rename(DriveFile targetDriveFile, String fileName, NetworkStatusListener networkStatusListener) throws SamsungCloudException {
        return rename(targetDriveFile, fileName, false, networkStatusListener);
    }

    /**
     * Shares the UPDATE_DATA operation with move, updateFavorite and updateTags. What differs is
     * only which body fields are present; here it is just the new name.
     */
    public DriveFile rename(DriveFile targetDriveFile, String fileName, boolean ignoreToken, NetworkStatusListener networkStatusListener)
            throws SamsungCloudException {
        LOG.d(TAG, "rename(targetDriveFile, " + fileName + ", " + ignoreToken + ", " + networkStatusListener + ")");
        VerifyParam.checkValidParamForRename(targetDriveFile, fileName, ignoreToken);

        ApiContext apiContext = new ApiContext();
        apiContext.scontext = scontext;
        apiContext.name = "UPDATE_DATA";
        apiContext.apiParams = new ContentValues();
        apiContext.apiParams.put("fileId", targetDriveFile.fileId);
        if (!ignoreToken) {
            apiContext.apiParams.put("token", targetDriveFile.token);
        }

        apiContext.contentParam = new ContentValues();
        apiContext.contentParam.put("name", fileName);

        CreateListeners listeners = CreateListeners.create(networkStatusListener, null);
        apiControl.update(apiContext, listeners.getListeners());

        return (DriveFile) listeners.getResult();
    }

    public DriveFile updateFavorite(DriveFile targetDriveFile, boolean favorite) throws SamsungCloudException {
        return updateFavorite(targetDriveFile, favorite, false);
    }

    public DriveFile updateFavorite(DriveFile targetDriveFile, boolean favorite, boolean ignoreToken) throws SamsungCloudException {
        return updateFavorite(targetDriveFile, favorite, ignoreToken, null);
    }

    public DriveFile updateFavorite(DriveFile targetDriveFile, boolean favorite, NetworkStatusListener networkStatusListener) throws SamsungCloudException {
        return updateFavorite(targetDriveFile, favorite, false, networkStatusListener);
    }

    /**
     * The body carries the name held by the passed DriveFile alongside the favorite flag. Whatever
     * name that object holds is what gets sent, so pass an object that carries the name to keep,
     * for example one returned by getMeta.
     */
    public DriveFile updateFavorite(DriveFile targetDriveFile, boolean favorite, boolean ignoreToken, NetworkStatusListener networkStatusListener)
            throws SamsungCloudException {
        LOG.i(TAG, "updateFavorite(targetDriveFile, " + favorite + ", " + ignoreToken + ", " + networkStatusListener + ")");
        VerifyParam.checkValidParamForUpdateFavorite(targetDriveFile, ignoreToken);

        ApiContext apiContext = new ApiContext();
        apiContext.scontext = scontext;
        apiContext.name = "UPDATE_DATA";
        apiContext.apiParams = new ContentValues();
        apiContext.apiParams.put("fileId", targetDriveFile.fileId);
        if (!ignoreToken) {
            apiContext.apiParams.put("token", targetDriveFile.token);
        }

        apiContext.contentParam = new ContentValues();
        apiContext.contentParam.put("name", targetDriveFile.name);
        // Stored as a Boolean in ContentValues, not as the text "true" or "false".
        apiContext.contentParam.put("favorite", favorite);

        CreateListeners listeners = CreateListeners.create(networkStatusListener, null);
        apiControl.update(apiContext, listeners.getListeners());

        return (DriveFile) listeners.getResult();
    }

    public DriveFile updateTags(DriveFile targetDriveFile, List<String> tags) throws SamsungCloudException {
        return updateTags(targetDriveFile, tags, false);
    }

    public DriveFile updateTags(DriveFile targetDriveFile, List<String> tags, boolean ignoreToken) throws SamsungCloudException {
        return updateTags(targetDriveFile, tags, ignoreToken, null);
    }

    public DriveFile updateTags(DriveFile targetDriveFile, List<String> tags, NetworkStatusListener networkStatusListener) throws SamsungCloudException {
        return updateTags(targetDriveFile, tags, false, networkStatusListener);
    }

    /**
     * Replaces the whole tag set. The list is checked twice: once together with the target and
     * token rule, then on its own by checkValidTags. A null list has no guard in this method,
     * unlike the create and upload paths, so it relies on the validators.
     */
    public DriveFile updateTags(DriveFile targetDriveFile, List<String> tags, boolean ignoreToken, NetworkStatusListener networkStatusListener)
            throws SamsungCloudException {
        LOG.i(TAG, "updateTags(targetDriveFile, " + tags + ", " + ignoreToken + ", " + networkStatusListener + ")");
        VerifyParam.checkValidParamForUpdateTags(targetDriveFile, tags, ignoreToken);
        VerifyParam.checkValidTags(tags);

        ApiContext apiContext = new ApiContext();
        apiContext.scontext = scontext;
        apiContext.name = "UPDATE_DATA";
        apiContext.apiParams = new ContentValues();
        apiContext.apiParams.put("fileId", targetDriveFile.fileId);
        if (!ignoreToken) {
            apiContext.apiParams.put("token", targetDriveFile.token);
        }

        apiContext.contentParam = new ContentValues();
        // As in updateFavorite, the current name from the passed object is sent with the tags.
        apiContext.contentParam.put("name", targetDriveFile.name);
        apiContext.contentParam.put("tags", JsonUtil.toJsonArray(tags).toString());

        CreateListeners listeners = CreateListeners.create(networkStatusListener, null);
        apiControl.update(apiContext, listeners.getListeners());

        return (DriveFile) listeners.getResult();
    }

    /**
     * Both short forms send no listeners. The two-argument form also passes forceUpdate as false.
     */
    public DriveFile updateFile(DriveFile targetDriveFile, String localFilePath) throws SamsungCloudException {
        return updateFile(targetDriveFile, localFilePath, false, null, null);
    }

    public DriveFile updateFile(DriveFile targetDriveFile, String localFilePath, boolean forceUpdate) throws SamsungCloudException {
        return updateFile(targetDriveFile, localFilePath, forceUpdate, null, null);
    }

    /**
     * Replaces the binary content of an existing entry. forceUpdate is used only by the validator
     * and is never put into the request.
     */
    public DriveFile updateFile(DriveFile targetDriveFile, String localFilePath, boolean forceUpdate, ProgressListener progressListener, NetworkStatusListener networkStatusListener)
            throws SamsungCloudException {
        LOG.d(TAG, "updateFile(targetDriveFile, " + localFilePath + ", " + forceUpdate + ", " + progressListener + ", " + networkStatusListener + ")");
        VerifyParam.checkValidParamForUpdateFile(targetDriveFile, localFilePath, forceUpdate);

        ApiContext apiContext = new ApiContext();
        apiContext.scontext = scontext;
        apiContext.name = "UPDATE_BINARY";
        apiContext.apiParams = new ContentValues();
        apiContext.apiParams.put("fileId", targetDriveFile.fileId);

        apiContext.contentParam = new ContentValues();
        // The whole file is read to compute its SHA-256 before the request starts. The checksum is
        // then derived from that hash together with the account token, so the hash must be
        // computed first.
        try {
            File file = new File(localFilePath);
            String fileHash = HashUtil.getFileSHA256(file);
            String checksum = HashUtil.makeChecksum(fileHash, scontext.getAccountToken());
            // Local path, hash, checksum, byte length, MIME type and the fixed type "file" are all
            // put in contentParam. The transfer itself is carried out by apiControl.update.
            apiContext.contentParam.put("PATH_TO_UPLOAD", localFilePath);
            apiContext.contentParam.put("hash", fileHash);
            apiContext.contentParam.put("checksum", checksum);
            apiContext.contentParam.put("size", file.length());
            apiContext.contentParam.put("content_type", FileUtil.getMimeType(localFilePath));
            apiContext.contentParam.put("type", "file");
        } catch (IOException e) {
            // Any IOException from hashing or MIME lookup is wrapped with code 999000012, before
            // anything is sent.
            throw new SamsungCloudException(e, 999000012L);
        }

        // The progress listener is attached here because this call transfers file bytes.
        CreateListeners listeners = CreateListeners.create(networkStatusListener, progressListener);
        apiControl.update(apiContext, listeners.getListeners());

        return (DriveFile) listeners.getResult();
    }

    public DriveFileList searchCategory(String category) throws SamsungCloudException {
        return searchCategory(category, null);
    }

    /**
     * Search files by category
     *
     * @param category            keyword type
     * @param networkStatusListener listener to notify network status
     * @return list file array
     */
    public DriveFileList searchCategory(String category, NetworkStatusListener networkStatusListener)
            throws SamsungCloudException {
        LOG.i(TAG, "searchCategory(" + category + ")");
        VerifyParam.checkValidParamForSearchCategory(category);

        // Search terms go in the body under "value", while apiParams is present but empty. This
        // DrivePageReader.create overload takes no operation name, unlike the list methods, and
        // the searchName method below follows the same pattern.
        ApiContext apiContext = new ApiContext();
        apiContext.scontext = scontext;
        apiContext.name = "SEARCH_CATEGORY";
        apiContext.contentParam = new ContentValues();
        apiContext.apiParams = new ContentValues();
        apiContext.contentParam.put("value", category);

        return DrivePageReader.create(apiContext, apiControl, networkStatusListener).read();
    }

    public DriveFileList searchName(String name) throws SamsungCloudException {
        return searchName(name, null);
    }

    /**
     * Mirrors searchCategory exactly, except for the validator and the SEARCH_NAME operation.
     */
    public DriveFileList searchName(String name, NetworkStatusListener networkStatusListener) throws SamsungCloudException {
        LOG.i(TAG, "searchName(" + name + ")");
        VerifyParam.checkValidParamForSearchName(name);

        ApiContext apiContext = new ApiContext();
        apiContext.scontext = scontext;
        apiContext.name = "SEARCH_NAME";
        apiContext.contentParam = new ContentValues();
        apiContext.apiParams = new ContentValues();
        apiContext.contentParam.put("value", name);

        return DrivePageReader.create(apiContext, apiControl, networkStatusListener).read();
    }

    public DriveFileList listWithLimit(int limit) throws SamsungCloudException {
        return listWithLimit(limit, null);
    }

    /**
     * The limit is validated before use. It is stored as an Integer query value, and the reader
     * builds the list from responses to this context. The log line records only the listener, not
     * the limit.
     */
    public DriveFileList listWithLimit(int limit, NetworkStatusListener networkStatusListener) throws SamsungCloudException {
        LOG.i(TAG, "listWithLimit(" + networkStatusListener + ")");
        VerifyParam.checkValidParamForListWithLimit(limit);

        ApiContext apiContext = new ApiContext();
        apiContext.scontext = scontext;
        apiContext.name = "LIST_WITH_LIMIT";
        apiContext.apiParams = new ContentValues();
        apiContext.apiParams.put("limit", limit);

        return DrivePageReader.create("LIST_WITH_LIMIT",
                apiContext, apiControl, networkStatusListener).read();
    }

    /**
     * All download overloads funnel into the six-argument form with a range start of 0L, which
     * means a full download from the first byte.
     */
    public void download(DriveFile sourceDriveFile, String localPath, String fileName) throws SamsungCloudException {
        download(sourceDriveFile, localPath, fileName, null, null);
    }

    public void download(DriveFile sourceDriveFile, String localPath, String fileName, ProgressListener progressListener) throws SamsungCloudException {
        download(sourceDriveFile, localPath, fileName, progressListener, null);
    }

    public void download(DriveFile sourceDriveFile, String localPath, String fileName, NetworkStatusListener networkStatusListener) throws SamsungCloudException {
        download(sourceDriveFile, localPath, fileName, null, networkStatusListener);
    }

    public void download(DriveFile sourceDriveFile, String localPath, String fileName, ProgressListener progressListener, NetworkStatusListener networkStatusListener)
            throws SamsungCloudException {
        download(sourceDriveFile, localPath, fileName, 0L, progressListener, networkStatusListener);
    }

    /**
     * Writes the file under localPath with the given fileName, delivering bytes through the
     * listeners. Nothing is returned and no result is read from the listeners, so success is
     * signalled only by returning without an exception.
     */
    public void download(DriveFile sourceDriveFile, String localPath, String fileName, Long rangeStart, ProgressListener progressListener, NetworkStatusListener networkStatusListener)
            throws SamsungCloudException {
        LOG.d(TAG, "download(sourceDriveFile, " + localPath + ", " + fileName + ", " + rangeStart + ", " + progressListener + ", " + networkStatusListener + ")");
        VerifyParam.checkValidParamForDownload(sourceDriveFile, localPath, fileName, rangeStart);

        ApiContext apiContext = new ApiContext();
        apiContext.scontext = scontext;
        apiContext.name = "DOWNLOAD_BINARY";

        apiContext.apiParams = new ContentValues();
        apiContext.apiParams.put("fileId", sourceDriveFile.fileId);
        apiContext.apiParams.put("PATH_TO_DOWNLOAD", localPath);
        apiContext.apiParams.put("name", fileName);
        // RANGE_START is added only for positive values, so 0 and negative values both request the
        // file from the start. The value is a boxed Long and is unboxed by this comparison, so a
        // null reaching it would throw NullPointerException.
        if (rangeStart > 0) {
            apiContext.apiParams.put("RANGE_START", rangeStart);
        }

        CreateListeners listeners = CreateListeners.create(networkStatusListener, progressListener);
        apiControl.read(apiContext, listeners.getListeners());
    }

    public void downloadThumbnail(DriveFile sourceDriveFile, String localPath, String fileName, String thumbnailType) throws SamsungCloudException {
        downloadThumbnail(sourceDriveFile, localPath, fileName, thumbnailType, null, null);
    }

    public void downloadThumbnail(DriveFile sourceDriveFile, String localPath, String fileName, String thumbnailType, ProgressListener progressListener) throws SamsungCloudException {
        downloadThumbnail(sourceDriveFile, localPath, fileName, thumbnailType, progressListener, null);
    }

    public void downloadThumbnail(DriveFile sourceDriveFile, String localPath, String fileName, String thumbnailType, NetworkStatusListener networkStatusListener)
            throws SamsungCloudException {
        downloadThumbnail(sourceDriveFile, localPath, fileName, thumbnailType, null, networkStatusListener);
    }

    /**
     * Same destination handling as download, but without a range option.
     */
    public void downloadThumbnail(DriveFile sourceDriveFile, String localPath, String fileName, String thumbnailType, ProgressListener progressListener,
                                  NetworkStatusListener networkStatusListener) throws SamsungCloudException {
        LOG.d(TAG, "downloadThumbnail(sourceDriveFile, " + localPath + ", " + fileName + ", " + thumbnailType + ", " + progressListener + ", " + networkStatusListener + ")");
        VerifyParam.checkValidParamForDownloadThumbnail(sourceDriveFile, localPath, fileName, thumbnailType);

        ApiContext apiContext = new ApiContext();
        apiContext.scontext = scontext;
        apiContext.name = "DOWNLOAD_THUMBNAIL";

        apiContext.apiParams = new ContentValues();
        apiContext.apiParams.put("fileId", sourceDriveFile.fileId);
        apiContext.apiParams.put("PATH_TO_DOWNLOAD", localPath);
        apiContext.apiParams.put("name", fileName);
        // The thumbnail type is sent under the key "size".
        apiContext.apiParams.put("size", thumbnailType);

        CreateListeners listeners = CreateListeners.create(networkStatusListener, progressListener);
        apiControl.read(apiContext, listeners.getListeners());
    }

    /**
     * Reads the file's metadata and returns only its binaryUrl field. Nothing is downloaded, and
     * the rest of the returned DriveFile is discarded.
     */
    public String getDownloadUrl(DriveFile targetDriveFile, NetworkStatusListener networkStatusListener) throws SamsungCloudException {
        LOG.i(TAG, "getDownloadUrl(" + networkStatusListener + ")");
        VerifyParam.checkValidParamForGetDownloadUrl(targetDriveFile);

        ApiContext apiContext = new ApiContext();
        apiContext.scontext = scontext;
        apiContext.name = "GET_DOWNLOAD_URL";
        apiContext.apiParams = new ContentValues();
        apiContext.apiParams.put("fileId", targetDriveFile.fileId);

        CreateListeners listeners = CreateListeners.create(networkStatusListener, null);
        apiControl.read(apiContext, listeners.getListeners());

        return ((DriveFile) listeners.getResult()).binaryUrl;
    }

    /**
     * Every delete and deletePermanently overload ends in the private four-argument method. The
     * only difference between the two names is the isPermanently flag they pass.
     */
    public DriveFile delete(DriveFile targetDriveFile) throws SamsungCloudException {
        return delete(targetDriveFile, false);
    }

    public DriveFile deletePermanently(DriveFile targetDriveFile) throws SamsungCloudException {
        return deletePermanently(targetDriveFile, false);
    }

    public DriveFile delete(DriveFile targetDriveFile, boolean ignoreToken) throws SamsungCloudException {
        return delete(targetDriveFile, ignoreToken, false, null);
    }

    public DriveFile deletePermanently(DriveFile targetDriveFile, boolean ignoreToken) throws SamsungCloudException {
        return delete(targetDriveFile, ignoreToken, true, null);
    }

    public DriveFile delete(DriveFile targetDriveFile, NetworkStatusListener networkStatusListener) throws SamsungCloudException {
        return delete(targetDriveFile, false, networkStatusListener);
    }

    public DriveFile deletePermanently(DriveFile targetDriveFile, NetworkStatusListener networkStatusListener) throws SamsungCloudException {
        return deletePermanently(targetDriveFile, false, networkStatusListener);
    }

    public DriveFile delete(DriveFile targetDriveFile, boolean ignoreToken, NetworkStatusListener networkStatusListener)
            throws SamsungCloudException {
        return delete(targetDriveFile, ignoreToken, false, networkStatusListener);
    }

    public DriveFile deletePermanently(DriveFile targetDriveFile, boolean ignoreToken, NetworkStatusListener networkStatusListener)
            throws SamsungCloudException {
        return delete(targetDriveFile, ignoreToken, true, networkStatusListener);
    }

    /**
     * Issues DELETE_FILE with the fileId, plus the token unless ignoreToken is set. The validator
     * sees ignoreToken, so it can require a token only when one will be sent.
     */
    private DriveFile delete(DriveFile targetDriveFile, boolean ignoreToken, boolean isPermanently, NetworkStatusListener networkStatusListener)
            throws SamsungCloudException {
        LOG.i(TAG, "delete(targetDriveFile, " + ignoreToken + isPermanently + ", " + networkStatusListener + ")");
        VerifyParam.checkValidParamForDelete(targetDriveFile, ignoreToken);

        ApiContext apiContext = new ApiContext();
        apiContext.scontext = scontext;
        apiContext.name = "DELETE_FILE";
        apiContext.apiParams = new ContentValues();
        apiContext.apiParams.put("fileId", targetDriveFile.fileId);
        if (!ignoreToken) {
            apiContext.apiParams.put("token", targetDriveFile.token);
        }
        // Without this key the request carries no permanence marker at all. With it, the value is
        // the fixed string "forced".
        if (isPermanently) {
            apiContext.apiParams.put("permanently", "forced");
        }

        CreateListeners listeners = CreateListeners.create(networkStatusListener, null);
        apiControl.delete(apiContext, listeners.getListeners());

        return (DriveFile) listeners.getResult();
    }

    /**
     * Every upload overload with a local path forwards to the six-argument form, filling null for
     * rename, tags and listeners. That form in turn passes a null ticket and a null ticket
     * listener to the full method.
     */
    public DriveFile upload(DriveFile destinationDriveFolder, String localFilePath) throws SamsungCloudException {
        return upload(destinationDriveFolder, localFilePath, null, null, null, null);
    }

    public DriveFile upload(DriveFile destinationDriveFolder, String localFilePath, String renameFile) throws SamsungCloudException {
        return upload(destinationDriveFolder, localFilePath, renameFile, null, null, null);
    }

    public DriveFile upload(DriveFile destinationDriveFolder, String localFilePath, List<String> tags) throws SamsungCloudException {
        return upload(destinationDriveFolder, localFilePath, null, tags, null, null);
    }

    public DriveFile upload(DriveFile destinationDriveFolder, String localFilePath, String renameFile, List<String> tags) throws SamsungCloudException {
        return upload(destinationDriveFolder, localFilePath, renameFile, tags, null, null);
    }

    public DriveFile upload(DriveFile destinationDriveFolder, String localFilePath, ProgressListener progressListener) throws SamsungCloudException {
        return upload(destinationDriveFolder, localFilePath, null, null, progressListener, null);
    }

    public DriveFile upload(DriveFile destinationDriveFolder, String localFilePath, String renameFile, ProgressListener progressListener) throws SamsungCloudException {
        return upload(destinationDriveFolder, localFilePath, renameFile, null, progressListener, null);
    }

    public DriveFile upload(DriveFile destinationDriveFolder, String localFilePath, List<String> tags, ProgressListener progressListener) throws SamsungCloudException {
        return upload(destinationDriveFolder, localFilePath, null, tags, progressListener, null);
    }

    public DriveFile upload(DriveFile destinationDriveFolder, String localFilePath, String renameFile, List<String> tags, ProgressListener progressListener) throws SamsungCloudException {
        return upload(destinationDriveFolder, localFilePath, renameFile, tags, progressListener, null);
    }

    public DriveFile upload(DriveFile destinationDriveFolder, String localFilePath, ProgressListener progressListener, NetworkStatusListener networkStatusListener)
            throws SamsungCloudException {
        return upload(destinationDriveFolder, localFilePath, null, null, progressListener, networkStatusListener);
    }

    public DriveFile upload(DriveFile destinationDriveFolder, String localFilePath, String renameFile, ProgressListener progressListener, NetworkStatusListener networkStatusListener)
            throws SamsungCloudException {
        return upload(destinationDriveFolder, localFilePath, renameFile, null, progressListener, networkStatusListener);
    }

    public DriveFile upload(DriveFile destinationDriveFolder, String localFilePath, List<String> tags, ProgressListener progressListener, NetworkStatusListener networkStatusListener)
            throws SamsungCloudException {
        return upload(destinationDriveFolder, localFilePath, null, tags, progressListener, networkStatusListener);
    }

    public DriveFile upload(DriveFile destinationDriveFolder, String localFilePath, String renameFile, List<String> tags, ProgressListener progressListener, NetworkStatusListener networkStatusListener)
            throws SamsungCloudException {
        return upload(destinationDriveFolder, localFilePath, renameFile, tags, null, null, progressListener, networkStatusListener);
    }

    public DriveFile upload(DriveFile destinationDriveFolder, String localFilePath, NetworkStatusListener networkStatusListener)
            throws SamsungCloudException {
        return upload(destinationDriveFolder, localFilePath, null, null, null, networkStatusListener);
    }

    public DriveFile upload(DriveFile destinationDriveFolder, String localFilePath, String renameFile, NetworkStatusListener networkStatusListener)
            throws SamsungCloudException {
        return upload(destinationDriveFolder, localFilePath, renameFile, null, null, networkStatusListener);
    }

    public DriveFile upload(DriveFile destinationDriveFolder, String localFilePath, List<String> tags, NetworkStatusListener networkStatusListener)
            throws SamsungCloudException {
        return upload(destinationDriveFolder, localFilePath, null, tags, null, networkStatusListener);
    }

    public DriveFile upload(DriveFile destinationDriveFolder, String localFilePath, String renameFile, List<String> tags, NetworkStatusListener networkStatusListener)
            throws SamsungCloudException {
        return upload(destinationDriveFolder, localFilePath, renameFile, tags, null, networkStatusListener);
    }

    /**
     * Resumes from a ticket. The local path comes from the ticket, while rename and tags are null,
     * so the uploaded name is the local file's own name.
     */
    public DriveFile upload(DriveFile destinationDriveFolder, ResumableTicket ticket, ResumableTicketListener resumableTicketListener,
                            ProgressListener progressListener, NetworkStatusListener networkStatusListener) throws SamsungCloudException {
        return upload(destinationDriveFolder, ticket.localFilePath, null, null, ticket, resumableTicketListener, progressListener, networkStatusListener);
    }

    /**
     * Sends the file's hash, checksum, size, MIME type, target parent and name with the
     * UPLOAD_TOKEN operation through apiControl.create. It returns the DriveFile that the response
     * listener captured.
     */
    public DriveFile upload(DriveFile destinationDriveFolder, String localFilePath, String renameFile, List<String> tags, ResumableTicket ticket,
                            ResumableTicketListener resumableTicketListener, ProgressListener progressListener, NetworkStatusListener networkStatusListener)
            throws SamsungCloudException {
        LOG.d(TAG, "upload(destinationDriveFolder, " + localFilePath + ", " + renameFile + ", " + tags + ", " + progressListener + ", " + networkStatusListener + ")");
        VerifyParam.checkValidParamForUpload(destinationDriveFolder, localFilePath);
        // Anonymous classes can capture only effectively final locals, so the listener writes into
        // a field of this holder object instead of assigning a local.
        Result result = new Result();

        ApiContext apiContext = new ApiContext();
        apiContext.scontext = scontext;
        apiContext.name = "UPLOAD_TOKEN";

        apiContext.contentParam = new ContentValues();
        try {
            File file = new File(localFilePath);
            String fileHash = HashUtil.getFileSHA256(file);
            String checksum = HashUtil.makeChecksum(fileHash, scontext.getAccountToken());
            String mimeType = FileUtil.getMimeType(localFilePath);

            // With a ticket, its resumeToken is added as upload_token. Without one, the key is
            // absent and a fresh upload is requested.
            if(ticket != null) {
                apiContext.contentParam.put("upload_token", ticket.resumeToken);
            }
            apiContext.contentParam.put("PATH_TO_UPLOAD", localFilePath);
            apiContext.contentParam.put("hash", fileHash);
            apiContext.contentParam.put("checksum", checksum);
            apiContext.contentParam.put("size", file.length());
            apiContext.contentParam.put("content_type", mimeType);
            apiContext.contentParam.put("type", "file");
            apiContext.contentParam.put("parent", destinationDriveFolder.fileId);
            // A null or empty rename falls back to the file's own name. For example, path
            // "/sdcard/a/photo.jpg" with no rename sends "photo.jpg".
            apiContext.contentParam.put("name", TextUtils.isEmpty(renameFile) ? file.getName() : renameFile);
            if (tags != null) {
                // Tag validation happens inside the try block, but only IOException is caught, so
                // any other exception it raises propagates unchanged.
                VerifyParam.checkValidTags(tags);
                apiContext.contentParam.put("tags", JsonUtil.toJsonArray(tags).toString());
            }
        } catch (IOException e) {
            throw new SamsungCloudException(e, 999000012L);
        }

        // The listeners are built by hand rather than through CreateListeners, so that the
        // resumable ticket listener can be attached alongside the progress and network listeners.
        DriveListeners listeners = new DriveListeners();
        listeners.responseListener = new ResponseListener<DriveFile>() {
            @Override
            public void onResponse(DriveFile driveFile) {
                result.driveFile = driveFile;
            }

            @Override
            public void onError(long errorCode, ContentValues contentValues) throws SamsungCloudException {
                // Errors are forwarded to the DEFAULT_RESPONSE_LISTENER inherited by this
                // anonymous ResponseListener, so error handling matches the other calls even
                // though the success path is custom.
                DEFAULT_RESPONSE_LISTENER.onError(errorCode, contentValues);
            }
        };
        listeners.progressListener = progressListener;
        listeners.networkStatusListener = networkStatusListener;
        // This listener is null on every non-resumed path, since those overloads pass null for it.
        listeners.resumableTicketListener = resumableTicketListener;
        apiControl.create(apiContext, listeners);

        // Holds whatever onResponse stored before create returned. If onResponse was never
        // invoked, this is null.
        return result.driveFile;
    }

    /**
     * A mutable box shared between upload and its anonymous listener. The private constructor is
     * still reachable from Files, because a nested class's private members are accessible to its
     * enclosing class.
     */
    public static class Result {
        DriveFile driveFile;
        DriveFileList driveFileList;

        private Result() {}
    }
}
