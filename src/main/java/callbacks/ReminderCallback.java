package callbacks;

/**
 * Receives the result of one Welnetix reminder action: the JSON text the handlers build (or the
 * failure / no-permission result) is handed back through onResult.
 */
public interface ReminderCallback {
    void onResult(String result);
}
