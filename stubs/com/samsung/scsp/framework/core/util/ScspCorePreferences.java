// Stand-in for the SCSP SDK's ScspCorePreferences: the core values it keeps for the app (device registration id).
package com.samsung.scsp.framework.core.util;

import java.util.concurrent.atomic.AtomicReference;

public final class ScspCorePreferences {
    private static final ScspCorePreferences INSTANCE = new ScspCorePreferences();

    /** The id the identity server gave this device; empty until it registers. */
    public final AtomicReference<String> registrationId = new AtomicReference<>("");

    private ScspCorePreferences() {
    }

    public static ScspCorePreferences get() {
        return INSTANCE;
    }
}
