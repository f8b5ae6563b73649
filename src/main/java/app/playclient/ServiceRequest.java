package app.playclient;

/**
 * Request sent to the bound Play service: the key travels as the string argument of the call.
 */
public final class ServiceRequest {
    public final String key;

    public ServiceRequest(String key) {
        this.key = key;
    }
}
