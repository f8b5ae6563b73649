package app.alarm;

/**
 * Marker type for request state holders.
 */
public interface RequestState {
}
