/*
 * Supplies the shared NO_OPTIONS instance. equals accepts any NoOptions and then compares only
 * constant nulls, so the outcome never depends on either instance's state. hashCode hashes a fixed
 * array and is the same for every instance.
 */
package signin.api;

import internal.ObjectUtils;

import java.util.Arrays;

public final class NoOptions implements com.google.android.gms.common.api.Api.ApiOptions {
    public static final NoOptions NO_OPTIONS = new NoOptions();

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof NoOptions)) {
            return false;
        }
        return ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null) && ObjectUtils.equal(null, null);
    }

    @Override
    public final int hashCode() {
        Boolean bool = Boolean.FALSE;
        return Arrays.hashCode(new Object[]{bool, bool, null, bool, bool, null, null, null, null});
    }
}
