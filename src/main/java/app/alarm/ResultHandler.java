/*
 * Receives results: UseCase.dispatch calls onSuccess on success and onFailure otherwise.
 */
package app.alarm;

public interface ResultHandler {
    void onSuccess(RepositoryResult result);

    void onFailure(RepositoryResult result);
}
