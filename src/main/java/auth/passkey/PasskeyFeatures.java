/*
 * Declares two feature descriptors, each a name at version 1, for asking whether a user-verifying
 * platform authenticator is available, in general or per credential.
 */
package auth.passkey;

import com.google.android.gms.common.Feature;

public abstract class PasskeyFeatures {
    public static final Feature userVerifyingAuthenticatorFeature;
    public static final Feature userVerifyingCredentialFeature;

    static {
        userVerifyingCredentialFeature = new Feature("is_user_verifying_platform_authenticator_available_for_credential", 1L);
        userVerifyingAuthenticatorFeature = new Feature("is_user_verifying_platform_authenticator_available", 1L);
    }
}
