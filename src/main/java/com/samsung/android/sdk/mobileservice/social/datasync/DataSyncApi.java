// Stand-in for the Samsung mobile-service SDK's DataSyncApi: syncs reminder spaces of a group through the agent (none on this device).
package com.samsung.android.sdk.mobileservice.social.datasync;

import com.samsung.android.sdk.mobileservice.SeMobileServiceSession;
import com.samsung.android.sdk.mobileservice.common.exception.NotAuthorizedException;
import com.samsung.android.sdk.mobileservice.common.exception.NotConnectedException;
import com.samsung.android.sdk.mobileservice.common.exception.NotSupportedApiException;
import com.samsung.android.sdk.mobileservice.social.datasync.result.DataSyncResult;

public class DataSyncApi {
    public static final int REQUEST_SENT = 1;
    public static final int REQUEST_FAILED = -1;

    public interface DataSyncResultCallback {
        void onResult(DataSyncResult result);
    }

    private final SeMobileServiceSession mSession;

    public DataSyncApi(SeMobileServiceSession session)
            throws NotConnectedException, NotAuthorizedException, NotSupportedApiException {
        if (session == null || !session.isSessionConnected()) {
            throw new NotConnectedException("session is not connected");
        }
        if (!session.isSupportedApi("DataSyncApi")) {
            throw new NotSupportedApiException("DataSyncApi is not supported");
        }
        this.mSession = session;
    }

    private int send() {
        return mSession.isServiceConnected("SocialService") ? REQUEST_SENT : REQUEST_FAILED;
    }

    public int sync(DataSyncRequest request, DataSyncResultCallback callback) {
        return send();
    }

    public int delete(DataSyncRequest request, DataSyncResultCallback callback) {
        return send();
    }
}
