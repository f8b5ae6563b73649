package app.sync2;

/**
 * A sync step that failed; AsyncResultFunction kind 0 stores the exception in the error reference,
 * which GraphApiClient rethrows.
 */
public final class ErrorResult extends SyncBase {
    public final Exception exception;

    public ErrorResult(Exception exception) {
        this.exception = exception;
    }
}
