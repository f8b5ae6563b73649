// Stand-in for the SCSP SDK's AccountInfoSupplier: the Samsung account values the app hands the SDK.
package com.samsung.scsp.framework.core.identity;

public interface AccountInfoSupplier {
    String getAppId();

    String getAccessToken();

    String getUserId();

    /** Called when the server refused the account token. */
    void onUnauthorized();

    /** Drops what the SDK keeps for the signed-out account (its identity token). */
    default void signOut() {
        ScspIdentity.clear();
    }
}
