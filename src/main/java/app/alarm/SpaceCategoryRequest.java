/*
 * Describes a space-category write as a mutable RequestState: the category, the RequestType that
 * decides its cloud-dirty flag, and the result callback.
 */
package app.alarm;

import com.samsung.android.app.reminder.model.repository.DataCallback;
import com.samsung.android.app.reminder.model.repository.SpaceCategoryCallback;
import com.samsung.android.app.reminder.model.type.SpaceCategory;

public final class SpaceCategoryRequest implements RequestState {
    public DataCallback.RequestType requestType;
    public SpaceCategoryCallback repository;
    public SpaceCategory spaceCategory;
}
