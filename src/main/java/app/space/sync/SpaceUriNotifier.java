/*
 * Handles the result of a space category request. Failure is ignored. Success notifies observers
 * of the space category URI narrowed by a space_id query parameter. It then hands the result's
 * space category to its callback, if one is set.
 */
package app.space.sync;

import android.net.Uri;

import app.alarm.RepositoryResult;
import app.alarm.ResultHandler;
import app.alarm.SpaceCategoryResult;
import app.reminder.util.NetworkUtils;
import reminder.data.ReminderProvider;
import com.samsung.android.app.reminder.model.repository.SpaceCategoryCallback;
import com.samsung.android.app.reminder.model.type.SpaceCategory;

public final class SpaceUriNotifier implements ResultHandler {
    public final ReminderRepository owner;
    public final SpaceCategory category;

    public SpaceUriNotifier(ReminderRepository repository, SpaceCategory category) {
        this.owner = repository;
        this.category = category;
    }

    @Override
    public final void onFailure(RepositoryResult result) {
        SpaceCategoryResult categoryResult = (SpaceCategoryResult) result;
    }

    @Override
    public final void onSuccess(RepositoryResult result) {
        SpaceCategoryResult categoryResult = (SpaceCategoryResult) result;
        ReminderRepository repository = this.owner;
        // The space id comes from the category given at construction, not from the result.
        Uri uri = ReminderProvider.spaceCategoryUri.buildUpon().appendQueryParameter("space_id", this.category.getSpaceId()).build();
        NetworkUtils.notifyChange(repository.resolver, uri);
        SpaceCategoryCallback spaceCategoryCallback = categoryResult.repository;
        if (spaceCategoryCallback != null) {
            spaceCategoryCallback.onSpaceCategory(categoryResult.spaceCategory);
        }
    }
}
