package welnetix.reminder.handler;

import android.content.Context;

import callbacks.ReminderCallback;

import com.samsung.android.app.reminder.model.repository.ItemListCallback;
import com.samsung.android.app.reminder.model.type.SpaceCategory;

import java.util.List;

/**
 * Receives the space categories loaded for a show-category request and opens the one whose space
 * id matches the requested id; with no match the id passed on is empty, which openReminderCategory
 * reports as a failure.
 */
public final class CategoryLookupCallback implements ItemListCallback {
    public final ShowReminderCategoryHandler handler;
    public final Context context;
    public final String categoryId;
    public final ReminderCallback callback;

    public CategoryLookupCallback(ShowReminderCategoryHandler handler, Context context, String categoryId, ReminderCallback callback) {
        this.handler = handler;
        this.context = context;
        this.categoryId = categoryId;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(List list) {
        String spaceId = "";
        if (list != null) {
            SpaceIdMatchFilter filter = new SpaceIdMatchFilter(this.categoryId);
            for (Object item : list) {
                // The first matching category wins, as in the find-reminder lookup.
                if (item != null && (Boolean) filter.invoke(item)) {
                    String id = ((SpaceCategory) item).getSpaceId();
                    spaceId = id != null ? id : "";
                    break;
                }
            }
        }
        this.handler.openReminderCategory(this.context, spaceId, this.callback);
    }
}
