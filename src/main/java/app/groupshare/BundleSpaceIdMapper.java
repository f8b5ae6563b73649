/*
 * Reads the spaceId string from a Bundle; a null bundle, or a bundle without that key, gives null.
 */
package app.groupshare;

import android.os.BaseBundle;
import android.os.Bundle;

import kotlin.jvm.functions.Function1;
public final class BundleSpaceIdMapper implements Function1 {
    @Override
    public final Object invoke(Object object) {
        BaseBundle bundle = (Bundle) object;
        if (bundle != null) {
            return bundle.getString("spaceId");
        }
        return null;
    }
}
