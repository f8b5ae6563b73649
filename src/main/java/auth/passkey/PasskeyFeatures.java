package auth.passkey;

import features.ApiFeature;

public abstract class PasskeyFeatures {
    /**
     * Each feature pairs a name string with the long value 1.
     */
    public static final ApiFeature userVerifyingAuthenticatorFeature;
    public static final ApiFeature userVerifyingCredentialFeature;

    static {
        userVerifyingCredentialFeature = new ApiFeature("is_user_verifying_platform_authenticator_available_for_credential", 1L);
        userVerifyingAuthenticatorFeature = new ApiFeature("is_user_verifying_platform_authenticator_available", 1L);
    }
}
