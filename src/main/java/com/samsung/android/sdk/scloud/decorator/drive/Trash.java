/*
 * Exposes the Drive trash operations as blocking calls: permanent delete, restore, empty and
 * listing. Each operation fills a fresh ApiContext with the shared scontext, an API name and its
 * parameters. It then passes that context, with listeners from CreateListeners, to the matching
 * ApiControl verb and returns the result the listeners captured. The unpaged listing goes through
 * DrivePageReader instead. Overloads without a listener pass null, and those without ignoreToken
 * pass false, so the file's token is required by default.
 */
package com.samsung.android.sdk.scloud.decorator.drive;

import android.content.ContentValues;

import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.ApiControl;
import com.samsung.android.sdk.scloud.context.SContext;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.CreateListeners;
import com.samsung.android.sdk.scloud.listeners.NetworkStatusListener;
import com.samsung.android.sdk.scloud.service.LOG;

import java.util.HashMap;

@SuppressWarnings("unused")
public final class Trash {
    private static final String TAG = Trash.class.getSimpleName();
    /**
     * Shared with the other drive facades, set once by the constructor and used by every request
     * built here.
     */
    private ApiControl apiControl;
    private SContext scontext;

    /**
     * Permanently deletes a file given as a target DriveFile object from Drive Trash.
     *
     * @param driveFile target drive file
     * @return the result of the delete operation.
     * @throws SamsungCloudException
     */
    public DriveFile delete(DriveFile driveFile) throws SamsungCloudException {
        return delete(driveFile, false, null);
    }

    /**
     * Restores a file given as a target DriveFile object from Drive Trash.
     *
     * @param driveFile target drive file
     * @return the result of the restore operation.
     * @throws SamsungCloudException
     */
    public DriveFile restore(DriveFile driveFile) throws SamsungCloudException {
        return restore(driveFile, false, null);
    }

    //Empty Trash
    public boolean empty() throws SamsungCloudException {
        return empty(null);
    }

    //Delete in Trash
    public DriveFile delete(DriveFile driveFile, NetworkStatusListener networkStatusListener) throws SamsungCloudException {
        return delete(driveFile, false, networkStatusListener);
    }

    /**
     * Sends EMPTY_TRASH with no parameters through apiControl.delete; it returns true whenever
     * that call does not throw, and the listeners' result is never read.
     */
    public boolean empty(final NetworkStatusListener networkStatusListener) throws SamsungCloudException {
        LOG.i(TAG, "empty(" + networkStatusListener + ")");
        final String apiType = "EMPTY_TRASH";
        ApiContext apiContext = new ApiContext();
        apiContext.scontext = scontext;
        apiContext.name = apiType;

        CreateListeners createListeners = CreateListeners.create(networkStatusListener, null);

        apiControl.delete(apiContext, createListeners.getListeners());

        return true;
    }

    public DriveFile delete(DriveFile driveFile, boolean ignoreToken) throws SamsungCloudException {
        return delete(driveFile, ignoreToken, null);
    }

    public DriveFile restore(DriveFile driveFile, boolean ignoreToken) throws SamsungCloudException {
        return restore(driveFile, ignoreToken, null);
    }

    /**
     * Validation runs before anything is built, so a null file, an empty fileId or, unless
     * ignoreToken is set, an empty token throws without a request being sent.
     */
    public DriveFile delete(DriveFile driveFile, boolean ignoreToken, final NetworkStatusListener networkStatusListener)
            throws SamsungCloudException {
        LOG.i(TAG, "delete(targetDriveFile, " + ignoreToken + ", " + networkStatusListener + ")");
        VerifyParam.checkValidParamForDeleteInTrash(driveFile, ignoreToken);
        final String apiType = "DELETE_FILE";

        ApiContext apiContext = new ApiContext();
        apiContext.scontext = scontext;
        apiContext.name = apiType;

        apiContext.apiParams = new ContentValues();
        apiContext.apiParams.put("fileId", driveFile.fileId);
        // ifMatch is filled from the token whatever ignoreToken is, so with ignoreToken true it
        // can hold a null or empty token that validation let through.
        apiContext.apiParams.put("ifMatch", driveFile.token);
        apiContext.apiParams.put("permanently", "trashedOnly");

        if (!ignoreToken) {
            apiContext.apiParams.put("token", driveFile.token);
        }

        CreateListeners createListeners = CreateListeners.create(networkStatusListener, null);
        apiControl.delete(apiContext, createListeners.getListeners());

        // The cast expects the listeners to have captured a DriveFile; a null result comes back as
        // null, and any other type throws ClassCastException.
        return (DriveFile) createListeners.getResult();
    }

    /**
     * Restore goes through apiControl.update rather than delete, and sends only fileId plus the
     * token when ignoreToken is false.
     */
    public DriveFile restore(DriveFile driveFile, boolean ignoreToken, final NetworkStatusListener networkStatusListener)
            throws SamsungCloudException {
        LOG.i(TAG, "restore(targetDriveFile, " + ignoreToken + ", )");
        VerifyParam.checkValidParamForRestore(driveFile, ignoreToken);

        final String apiType = "RESTORE_TRASHED_FILE";

        ApiContext apiContext = new ApiContext();
        apiContext.scontext = scontext;
        apiContext.name = apiType;

        apiContext.apiParams = new ContentValues();
        apiContext.apiParams.put("fileId", driveFile.fileId);
        if (!ignoreToken) {
            apiContext.apiParams.put("token", driveFile.token);
        }

        CreateListeners createListeners = CreateListeners.create(networkStatusListener, null);
        apiControl.update(apiContext, createListeners.getListeners());

        return (DriveFile) createListeners.getResult();
    }

    //List Trash
    public DriveFileList list(final NetworkStatusListener networkStatusListener) throws SamsungCloudException {
        LOG.i(TAG, "list()");
        final String apiType = "LIST_TRASHED_FILE";
        ApiContext apiContext = new ApiContext();
        apiContext.scontext = scontext;
        apiContext.name = apiType;
        apiContext.apiParams = new ContentValues();

        HashMap<String, ContentValues> queryParams = new HashMap<>();
        apiContext.contentParams = queryParams;

        CreateListeners createListeners = CreateListeners.create(networkStatusListener, null);

        apiControl.read(apiContext, createListeners.getListeners());

        return (DriveFileList) createListeners.getResult();
    }

    public DriveFileList list() throws SamsungCloudException {
        return list(null);
    }

    public DriveFileList listWithoutPaging(final NetworkStatusListener networkStatusListener) throws SamsungCloudException {
        LOG.i(TAG, "listWithoutPaging()");
        final String apiType = "LIST_TRASHED_FILE_WITHOUT_PAGING";

        ApiContext apiContext = new ApiContext();
        apiContext.scontext = scontext;
        apiContext.name = apiType;
        apiContext.apiParams = new ContentValues();

        // The API type is also passed as serverApi, so each response resets apiContext.name to
        // this same value. The reader writes nextOffset into the apiParams map created above,
        // which must exist for that put to succeed.
        return DrivePageReader.create(apiType, apiContext, apiControl, networkStatusListener).read();
    }

    public DriveFileList listWithoutPaging() throws SamsungCloudException {
        return listWithoutPaging(null);
    }

    /**
     * Stores the caller's scontext and apiControl references; SamsungCloudDrive passes the same
     * pair to every facade it builds.
     */
    public Trash(SContext scontext, ApiControl apiControl) {
        this.scontext = scontext;
        this.apiControl = apiControl;
    }
}
