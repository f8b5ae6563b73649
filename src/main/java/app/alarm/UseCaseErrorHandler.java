/*
 * Reports failure for a space-category task by building a result holding only the request's
 * callback and dispatching it as a failure; the listener must be a SpaceCategoryRequest.
 */
package app.alarm;

public final class UseCaseErrorHandler implements ErrorCallback {
    public final ReminderDaoTask task;

    public UseCaseErrorHandler(ReminderDaoTask reminderDaoTask) {
        this.task = reminderDaoTask;
    }

    @Override
    public final void onError() {
        UseCase reminderDaoTask = this.task;
        SpaceCategoryResult spaceCategoryResult = new SpaceCategoryResult();
        spaceCategoryResult.repository = ((SpaceCategoryRequest) reminderDaoTask.listener).repository;
        reminderDaoTask.dispatch(false, spaceCategoryResult);
    }
}
