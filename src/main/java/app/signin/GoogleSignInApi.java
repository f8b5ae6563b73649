/*
 * Creates, once when the class loads, the shared API field from the name
 * "Auth.GOOGLE_SIGN_IN_API", a GoogleSignInClientFactory and a new d_2.
 */
package app.signin;

public abstract class GoogleSignInApi {

    public static final com.google.android.gms.common.api.e_2 API;

    static {
        com.google.android.gms.common.api.d_2 clientKey = new com.google.android.gms.common.api.d_2();
        GoogleSignInClientFactory googleSignInClientFactory = new GoogleSignInClientFactory();
        API = new com.google.android.gms.common.api.e_2("Auth.GOOGLE_SIGN_IN_API", googleSignInClientFactory, clientKey);
    }
}
