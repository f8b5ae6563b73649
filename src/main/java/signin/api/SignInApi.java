/*
 * At class load, builds the static API descriptor named "SignIn.API" from a fresh client key and
 * the shared SignInApiBuilder, which CLIENT_BUILDER also exposes.
 */
package signin.api;

import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.api.e_2;

public abstract class SignInApi {

    public static final SignInApiBuilder CLIENT_BUILDER;

    public static final e_2 API;

    static {
        com.google.android.gms.common.api.d_2 clientKey = new com.google.android.gms.common.api.d_2();
        CLIENT_BUILDER = new SignInApiBuilder();
        new Scope(1, "profile");
        new Scope(1, "email");
        API = new e_2("SignIn.API", CLIENT_BUILDER, clientKey);
    }
}
