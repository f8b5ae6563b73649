package app.alarm;

import app.executor.OperationContext;

/**
 * Base for repository operations; callback and listener are assigned after construction.
 */
public abstract class UseCase {
    public ResultHandler callback;
    public RequestState listener;
    public final OperationContext scheduler;

    public UseCase(OperationContext operationContext) {
        this.scheduler = operationContext;
    }

    /**
     * A true flag (the task finished) routes to onSuccess and false (it failed) to onFailure; with
     * no callback the result is dropped.
     */
    public final void dispatch(boolean z, RepositoryResult repositoryResult) {
        ResultHandler resultHandler = this.callback;
        if (resultHandler == null) {
            return;
        }
        if (z) {
            resultHandler.onSuccess(repositoryResult);
        } else {
            resultHandler.onFailure(repositoryResult);
        }
    }
}
