/*
 * DEFAULT_MASK is read once from SignInHelper when the class initializes and is never refreshed.
 */
package config;

import signin.SignInHelper;

public final class FlagConstants {
    public static final int DEFAULT_MASK;

    static {
        int mask = SignInHelper.INSTANCE.getDefaultMask();
        DEFAULT_MASK = mask;
    }

}
