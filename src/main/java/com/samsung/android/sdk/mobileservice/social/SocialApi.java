// Stand-in for the Samsung mobile-service SDK's SocialApi: permissions and agreements of the social service (not available on this device).
package com.samsung.android.sdk.mobileservice.social;

import android.content.Intent;
import android.provider.Settings;

import com.samsung.android.sdk.mobileservice.SeMobileServiceSession;
import com.samsung.android.sdk.mobileservice.common.exception.NotAuthorizedException;
import com.samsung.android.sdk.mobileservice.common.exception.NotConnectedException;
import com.samsung.android.sdk.mobileservice.common.exception.NotSupportedApiException;
import com.samsung.android.sdk.mobileservice.common.result.BooleanResult;
import com.samsung.android.sdk.mobileservice.common.result.CommonResultStatus;

public class SocialApi {
    private final SeMobileServiceSession mSession;

    public SocialApi(SeMobileServiceSession session)
            throws NotConnectedException, NotAuthorizedException, NotSupportedApiException {
        if (session == null || !session.isSessionConnected()) {
            throw new NotConnectedException("session is not connected");
        }
        if (!session.isSupportedApi("SocialApi")) {
            throw new NotSupportedApiException("SocialApi is not supported");
        }
        this.mSession = session;
    }

    /** Whether the user allowed this app to use the named API: never, without the service. */
    public BooleanResult isPermissionGranted(String apiName) {
        return new BooleanResult(CommonResultStatus.notAvailable(), false);
    }

    /** An agreement is still needed, since none was ever given on this device. */
    public boolean isAgreementProcedureNeeded(int featureId) {
        return true;
    }

    public Intent getIntentForAgreementProcedure(int featureId) {
        return new Intent(Settings.ACTION_ADD_ACCOUNT);
    }
}
