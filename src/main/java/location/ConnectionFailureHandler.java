package location;

/**
 * Told when the Google API client used for location requests failed to connect
 * (GoogleApiClientCallbacks.onConnectionFailed).
 */
public interface ConnectionFailureHandler {
    void handleConnectionFailed();
}
