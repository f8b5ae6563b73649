// Stand-in for the SCSP SDK's ScspIdentity: the device's identity-server token. No identity server can be
// reached from this build, so getting a token fails the way an unreachable server does (rcode 60000000).
package com.samsung.scsp.framework.core.identity;

import com.samsung.scsp.framework.core.Scsp;
import com.samsung.scsp.framework.core.ScspException;

public final class ScspIdentity {
    private static String token;

    private ScspIdentity() {
    }

    /** Makes sure the device holds a token; with force the token is asked for again. */
    public static synchronized void initialize(boolean force) throws ScspException {
        if (!Scsp.isInitialized()) {
            throw new ScspException(80000000, "Scsp is not initialized.");
        }
        if (force || token == null) {
            token = null;
            throw new ScspException(60000000, "IOException occurred during network use: identity server not reachable.");
        }
    }

    public static synchronized String getToken() throws ScspException {
        if (token == null) {
            initialize(false);
        }
        return token;
    }

    /** The server asked the device to register again: the held token is dropped. */
    public static synchronized void onRegistrationRequired() {
        token = null;
    }

    /** The account token was refused: the app's supplier is told and the held token dropped. */
    public static synchronized void onUnauthenticatedForSA() {
        token = null;
        if (Scsp.isInitialized()) {
            Scsp.getSuppliers().accountInfoSupplier.onUnauthorized();
        }
    }

    /** The given identity token was refused: it is dropped if it is the one held. */
    public static synchronized void onUnauthenticatedForSC(String refused) {
        if (refused == null || refused.equals(token)) {
            token = null;
        }
    }

    static synchronized void clear() {
        token = null;
    }
}
