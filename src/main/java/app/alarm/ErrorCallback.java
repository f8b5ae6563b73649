package app.alarm;

/**
 * Callback run when an operation fails; it carries no error detail.
 */
public interface ErrorCallback {
    void onError();
}
