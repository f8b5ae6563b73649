package app.groupshare;

import android.os.BaseBundle;
import android.os.Bundle;

import functions.ConnectionFunction;

/**
 * Reads "spaceId" from a bundle; null bundle yields null.
 */
public final class BundleSpaceIdMapper implements ConnectionFunction {
    @Override
    public final Object invoke(Object object) {
        BaseBundle bundle = (Bundle) object;
        if (bundle != null) {
            return bundle.getString("spaceId");
        }
        return null;
    }
}
