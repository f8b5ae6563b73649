/*
 * Immutable options built from a SignInParams: an enabled flag and an optional account name.
 * DEFAULT has enabled set to false and no account. Equality and hashing both use exactly these two
 * values.
 */
package app.signin;

import com.google.android.gms.common.internal.Objects;

import java.util.Arrays;

public final class SignInOptions implements com.google.android.gms.common.api.Api.ApiOptions {
    public static final SignInOptions DEFAULT;
    public final String accountName;
    public final boolean enabled;

    static {
        SignInParams params = new SignInParams();
        // The constructor unboxes this Boolean, so it must be set; a null would throw
        // NullPointerException.
        params.enabled = Boolean.FALSE;
        DEFAULT = new SignInOptions(params);
    }

    public SignInOptions(SignInParams signInParams) {
        // Unboxing requires signInParams.enabled to be non-null.
        this.enabled = signInParams.enabled.booleanValue();
        this.accountName = signInParams.accountName;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SignInOptions)) {
            return false;
        }
        SignInOptions signInOptions = (SignInOptions) obj;
        // Objects.equal(null, null) is always true, so equality depends only on enabled and
        // accountName, which may be null.
        return Objects.equal(null, null) && this.enabled == signInOptions.enabled && Objects.equal(this.accountName, signInOptions.accountName);
    }

    public final int hashCode() {
        // The constant null slot adds the same amount to every hash, so equal objects still hash
        // equally.
        return Arrays.hashCode(new Object[]{null, Boolean.valueOf(this.enabled), this.accountName});
    }
}
