/*
 * Carries a SpaceCategory and its callback; both start null, and UseCaseErrorHandler fills only
 * the callback, so failure results carry no category.
 */
package app.alarm;

import com.samsung.android.app.reminder.model.repository.DataCallback;
import com.samsung.android.app.reminder.model.repository.SpaceCategoryCallback;
import com.samsung.android.app.reminder.model.type.SpaceCategory;

public final class SpaceCategoryResult implements RepositoryResult {
    public SpaceCategory spaceCategory;
    public SpaceCategoryCallback repository;

    public SpaceCategoryResult() {
        DataCallback.RequestType requestType = DataCallback.RequestType.LOCAL;
        this.repository = null;
    }
}
