/*
 * Builds a paged reader for drive file listings. Its read() makes one ApiControl.read call with
 * the caller's ApiContext and gathers every DriveFileList handed to its response listener into one
 * list. Each response writes its nextOffset into that shared context's apiParams. When a server
 * API name was given, each response also resets the context name, so the context keeps the
 * position for any later request that reuses it. Errors are passed to DEFAULT_RESPONSE_LISTENER.
 */
package com.samsung.android.sdk.scloud.decorator.drive;

import android.content.ContentValues;

import com.samsung.android.sdk.scloud.api.ApiContext;
import com.samsung.android.sdk.scloud.api.ApiControl;
import com.samsung.android.sdk.scloud.decorator.PageReader;
import com.samsung.android.sdk.scloud.exception.SamsungCloudException;
import com.samsung.android.sdk.scloud.listeners.Listeners;
import com.samsung.android.sdk.scloud.listeners.NetworkStatusListener;
import com.samsung.android.sdk.scloud.listeners.ResponseListener;

class DrivePageReader {
    /**
     * Holds the anonymous reader built in the constructor; because it is a raw PageReader, read()
     * below has to cast its result.
     */
    private PageReader pageReader;

    static public DrivePageReader create(String serverApi, ApiContext apiContext, ApiControl apiControl, NetworkStatusListener networkStatusListener) {
        return new DrivePageReader(serverApi, apiContext, apiControl, networkStatusListener);
    }

    /**
     * Passes a null server API, so responses leave apiContext.name exactly as the caller set it.
     */
    static public DrivePageReader create(ApiContext apiContext, ApiControl apiControl, NetworkStatusListener networkStatusListener) {
        return new DrivePageReader(null, apiContext, apiControl, networkStatusListener);
    }

    private DrivePageReader(final String serverApi, final ApiContext apiContext, final ApiControl apiControl, final NetworkStatusListener networkStatusListener) {
        pageReader = new PageReader<DriveFileList>() {
            @Override
            public DriveFileList read() throws SamsungCloudException {
                // A new accumulator is made on each read() call, so results from an earlier call
                // never carry over; it is given this reader.
                final DriveFileList allDriveFileList = new DriveFileList(this);
                Listeners listener = new Listeners();

                listener.networkStatusListener = networkStatusListener;
                listener.responseListener = new ResponseListener<DriveFileList>() {
                    @Override
                    public void onResponse(DriveFileList result) {
                        if (serverApi != null && !serverApi.isEmpty()) {
                            apiContext.name = serverApi;
                        }
                        // The caller must have set apiParams to a non-null map before reading,
                        // since the put would otherwise throw NullPointerException.
                        apiContext.apiParams.put("nextOffset", result.getNextOffset());
                        allDriveFileList.addAll(result);
                    }

                    @Override
                    public void onError(long errCode, ContentValues errData) throws SamsungCloudException {
                        DEFAULT_RESPONSE_LISTENER.onError(errCode, errData);
                    }
                };

                // The accumulator is returned after apiControl.read completes and holds whatever
                // onResponse added during that call.
                apiControl.read(apiContext, listener);
                return allDriveFileList;
            }
        };
    }

    public DriveFileList read() throws SamsungCloudException {
        return (DriveFileList) pageReader.read();
    }
}
