package app.sync2;

/**
 * A sync step that finished; data is the step's payload (AsyncResultFunction kind 0 stores it in
 * the success reference).
 */
public final class SuccessResult extends SyncBase {
    public final Object data;

    public SuccessResult(Object data) {
        this.data = data;
    }
}
