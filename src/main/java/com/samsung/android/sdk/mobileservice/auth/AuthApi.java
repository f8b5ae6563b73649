// Stand-in for the Samsung mobile-service SDK's AuthApi: the Samsung account behind the agent (the account the session connected with, if any).
package com.samsung.android.sdk.mobileservice.auth;

import android.content.Intent;
import android.provider.Settings;

import com.samsung.android.sdk.mobileservice.SeMobileServiceSession;
import com.samsung.android.sdk.mobileservice.common.exception.NotAuthorizedException;
import com.samsung.android.sdk.mobileservice.common.exception.NotConnectedException;
import com.samsung.android.sdk.mobileservice.common.exception.NotSupportedApiException;
import com.samsung.android.sdk.mobileservice.common.result.BooleanResult;
import com.samsung.android.sdk.mobileservice.common.result.CommonResultStatus;
import com.samsung.android.sdk.mobileservice.common.result.Result;
import com.samsung.android.sdk.mobileservice.social.SocialServiceStore;

/**
 * Made only on a connected session; without a signed-in account every check answers false and no
 * account info is there. A signed-in account is registered for the social service and valid.
 */
public class AuthApi {

    /** The signed-in account. */
    public static class AuthInfo {
        private final String mGuid;
        private final String mUserId;

        public AuthInfo(String guid, String userId) {
            this.mGuid = guid;
            this.mUserId = userId;
        }

        public String getGuid() { return mGuid; }
        public String getUserId() { return mUserId; }
    }

    public static class AuthInfoResult implements Result {
        private final CommonResultStatus mStatus;
        private final AuthInfo mResult;

        public AuthInfoResult(CommonResultStatus status, AuthInfo result) {
            this.mStatus = status;
            this.mResult = result;
        }

        public AuthInfo getResult() { return mResult; }

        @Override
        public CommonResultStatus getStatus() { return mStatus; }
    }

    private final SeMobileServiceSession mSession;

    public AuthApi(SeMobileServiceSession session)
            throws NotConnectedException, NotAuthorizedException, NotSupportedApiException {
        if (session == null || !session.isSessionConnected()) {
            throw new NotConnectedException("session is not connected");
        }
        if (!session.isServiceConnected("AuthService")) {
            throw new NotSupportedApiException("AuthService is not connected");
        }
        this.mSession = session;
    }

    private static BooleanResult no() {
        String account = SocialServiceStore.account();
        return account == null ? new BooleanResult(CommonResultStatus.notAvailable(), false)
                : new BooleanResult(new CommonResultStatus(CommonResultStatus.SUCCESS), true);
    }

    public AuthInfoResult getAuthInfo() {
        String account = SocialServiceStore.account();
        return account == null ? new AuthInfoResult(CommonResultStatus.notAvailable(), null)
                : new AuthInfoResult(new CommonResultStatus(CommonResultStatus.SUCCESS), new AuthInfo(account, account));
    }

    public BooleanResult isServiceRegistered(int serviceType) {
        return no();
    }

    public BooleanResult getAccountValidation() {
        return no();
    }

    /** Where the user can sign up: the system's account settings. */
    public Intent getIntentForSocialSignUp() {
        return new Intent(Settings.ACTION_ADD_ACCOUNT);
    }

    public Intent getIntentForAccountValidationRequest(boolean showPassword, boolean forceCheck) {
        return new Intent(Settings.ACTION_SYNC_SETTINGS);
    }
}
