package com.samsung.android.sdk.scloud.decorator.drive;

import android.content.ContentValues;

import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.ApiControl;
import com.samsung.android.sdk.scloud.context.SContext;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.listeners.NetworkStatusListener;
import com.samsung.android.sdk.scloud.listeners.ResponseListener;
import com.samsung.android.sdk.scloud.service.LOG;

/**
 * This class provides methods to obtain the file having the syncing information.
 *
 */
public final class Changes {
    private static final String TAG = Changes.class.getSimpleName();

    private SContext scontext = null;
    private ApiControl apiControl = null;

    public Changes(SContext scontext, ApiControl apiControl) {
        this.scontext = scontext;
        this.apiControl = apiControl;
    }

    /**
     * A method to get the start point to perform other request after that.
     *
     * @throws SamsungCloudException A custom exception of SDK. See {@link SamsungCloudException}
     */
    public String getChangePoint() throws SamsungCloudException {
        // A null listener means no network status callbacks.
        return getChangePoint(null);
    }

    /**
     * A method to list up the files which are changed after the changePoint.
     *
     * @param changePoint the starting check point..
     * @throws SamsungCloudException A custom exception of SDK. See {@link SamsungCloudException}
     */
    public DriveFileList list(final String changePoint) throws SamsungCloudException {
        return list(changePoint, false, null);
    }

    /**
     * A method to list up the files which are changed after the changePoint, ignoring offset
     *
     * @param changePoint the starting check point..
     * @throws SamsungCloudException A custom exception of SDK. See {@link SamsungCloudException}
     */
    public DriveFileList listWithoutPaging(final String changePoint) throws SamsungCloudException {
        return listWithoutPaging(changePoint, false, null);
    }

    /**
     * A method to get the start point to perform other request after that.
     *
     * @param listener A Listener for the response from the server.
     * See {@link NetworkStatusListener}
     * @throws SamsungCloudException A custom exception of SDK. See {@link SamsungCloudException}
     */
    public String getChangePoint(NetworkStatusListener listener) throws SamsungCloudException {
        LOG.i(TAG, "getChangePoint(" + listener + ")");

        // A one-element array lets the anonymous listener store the result; it stays null if no
        // response arrives.
        final String[] p = new String[1];
        ApiContext apiContext = new ApiContext();
        apiContext.scontext = this.scontext;
        apiContext.name = "GET_START_CHANGE_POINT";

        Listeners listeners = new Listeners();
        listeners.responseListener = new ResponseListener<String>() {
            @Override
            public void onResponse(String response) throws SamsungCloudException {
                p[0] = response;
            }

            @Override
            public void onError(long error, ContentValues response) throws SamsungCloudException {

            }
        };
        listeners.networkStatusListener = listener;
        // The value is read straight after this call, which assumes read delivers the response
        // before it returns.
        apiControl.read(apiContext, listeners);
        return p[0];
    }

    /**
     * A method to list up the files which are changed after the changePoint.
     *
     * @param changePoint the starting check point.
     * @param listener A Listener for the response from the server.
     * See {@link NetworkStatusListener}
     * @throws SamsungCloudException A custom exception of SDK. See {@link SamsungCloudException}
     */
    public DriveFileList list(final String changePoint, NetworkStatusListener listener)
        throws SamsungCloudException {
        return list(changePoint, false, listener);
    }

    /**
     * A method to list up the files which are changed after the changePoint, ignoring offset
     *
     * @param changePoint the starting check point.
     * @param listener A Listener for the response from the server.
     * See {@link NetworkStatusListener}
     * @throws SamsungCloudException A custom exception of SDK. See {@link SamsungCloudException}
     */
    public DriveFileList listWithoutPaging(final String changePoint, NetworkStatusListener listener) throws SamsungCloudException {
        return listWithoutPaging(changePoint, false, listener);
    }

    /**
     * A method to list up the files which are changed after the changePoint.
     *
     * @param changePoint the starting check point.
     * @param excludeOwnChanges A Parameter for the indication with or without the client changing file.
     * @throws SamsungCloudException A custom exception of SDK. See {@link SamsungCloudException}
     */
    public DriveFileList list(final String changePoint, boolean excludeOwnChanges)
        throws SamsungCloudException {
        return list(changePoint, excludeOwnChanges, null);
    }

    /**
     * A method to list up the files which are changed after the changePoint, ignoring offset
     *
     * @param changePoint the starting check point.
     * @param excludeOwnChanges A Parameter for the indication with or without the client changing file.
     * @throws SamsungCloudException A custom exception of SDK. See {@link SamsungCloudException}
     */
    public DriveFileList listWithoutPaging(final String changePoint, boolean excludeOwnChanges) throws SamsungCloudException {
        return listWithoutPaging(changePoint, excludeOwnChanges, null);
    }

    /**
     * A method to list up the files which are changed after the changePoint, ignoring offset
     *
     * @param changePoint the starting check point.
     * @param excludeOwnChanges A Parameter for the indication with or without the client changing file.
     * @param listener A Listener for the response from the server.
     * See {@link NetworkStatusListener}
     * @throws SamsungCloudException A custom exception of SDK. See {@link SamsungCloudException}
     */
    public DriveFileList listWithoutPaging(final String changePoint, boolean excludeOwnChanges, NetworkStatusListener listener)
        throws SamsungCloudException {

        LOG.i(TAG, "listWithoutPaging(" + changePoint + ", " + excludeOwnChanges + ", " + listener + ")");

        // The change point is checked before any api context is built.
        VerifyParam.checkValidParamForGetChange(changePoint);

        ApiContext apiContext = new ApiContext();
        apiContext.scontext = this.scontext;
        apiContext.name = "GET_CHANGE";
        apiContext.apiParams = new ContentValues();
        apiContext.apiParams.put("startChangePoint", changePoint);
        // The flag is sent only when it is true; when false the parameter is left out entirely.
        if (excludeOwnChanges) {
            apiContext.apiParams.put("excludeOwnChanges", true);
        }

        // The page reader runs under a different api name from the one in the context, and read()
        // gathers the result.
        return DrivePageReader.create("GET_CHANGE_WITHOUT_PAGING", apiContext, apiControl, listener).read();
    }

    /**
     * A method to list up the files which are changed after the changePoint.
     *
     * @param changePoint the starting check point.
     * @param excludeOwnChanges A Parameter for the indication with or without the client changing file.
     * @param listener A Listener for the response from the server.
     * See {@link NetworkStatusListener}
     * @throws SamsungCloudException A custom exception of SDK. See{@link SamsungCloudException}
     */
    public DriveFileList list(final String changePoint, boolean excludeOwnChanges,
        NetworkStatusListener listener) throws SamsungCloudException {
        LOG.i(TAG, "list(" + changePoint + ", " + excludeOwnChanges + ")");

        VerifyParam.checkValidParamForGetChange(changePoint);

        // The holder's field stays null if no response is delivered, and null is then returned.
        final Result result = new Result();

        ApiContext apiContext = new ApiContext();
        apiContext.scontext = this.scontext;
        apiContext.name = "GET_CHANGE";
        apiContext.apiParams = new ContentValues();
        apiContext.apiParams.put("startChangePoint", changePoint);
        if (excludeOwnChanges) {
            apiContext.apiParams.put("excludeOwnChanges", true);
        }

        Listeners listeners = new Listeners();
        listeners.responseListener = new ResponseListener<DriveFileList>() {
            @Override
            public void onResponse(DriveFileList response) throws SamsungCloudException {
                result.driveFileList = response;
            }

            @Override
            public void onError(long error, ContentValues response) throws SamsungCloudException {

            }
        };
        listeners.networkStatusListener = listener;
        apiControl.read(apiContext, listeners);
        return result.driveFileList;
    }

    /**
     * The private constructor means only this class can make a Result.
     */
    public static class Result {
        DriveFileList driveFileList;

        private Result() {}
    }
}
