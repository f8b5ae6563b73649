package app.backup.util;

import android.os.Bundle;

import app.log2.Logger2;

/** Reply bundles of the record handlers. */
public final class BundleUtil {
    private BundleUtil() {
    }

    /** The reply of a step: is_success set to the result. */
    public static Bundle resultOf(boolean isSuccess) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("is_success", isSuccess);
        return bundle;
    }

    /**
     * A request that needs no work of its own: logged under its tag and answered with its own
     * extras (an empty reply when there are none).
     */
    public static Bundle handleRequest(Bundle bundle, String tag) {
        Logger2.info("l", "[" + tag + "] " + (bundle == null ? 0 : bundle.size()));
        return bundle != null ? bundle : new Bundle();
    }
}
