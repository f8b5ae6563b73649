/*
 * Receives the outcome of an account request; on failure every value is null.
 */
package app.cloudsync;

public interface SignInCallback {

    void onResult(boolean isSuccess, String cc, String userId, String accessToken);
}
