package app.alarm;

/**
 * Reports failure with the repository and request type copied from the use case's listener.
 */
public final class ErrorForwarder implements ErrorCallback {
    public final CardDataUpdater state;

    public ErrorForwarder(final CardDataUpdater state) {
        this.state = state;
    }

    @Override
    public final void onError() {
        CardDataUpdater useCase = this.state;
        ReminderResult result = new ReminderResult();
        // The listener must be a ReminderRequest, or the cast fails.
        ReminderRequest request = (ReminderRequest) useCase.listener;
        result.repository = request.repository;
        result.requestType = request.requestType;
         useCase.dispatch(false, result);
    }
}
