package welnetix.reminder.handler;

import com.samsung.android.app.reminder.model.type.SpaceCategory;

import app.log3.WelnetixUtils;

/**
 * Success callback for category metadata updates.
 *
 * Simply logs an informational summary.
 */
public final class CategoryUpdateSuccess implements com.samsung.android.app.reminder.model.repository.SpaceCategoryCallback {
    @Override
    public void onSpaceCategory(SpaceCategory spaceCategory) {
        // Only logs; the Welnetix result for this action is sent elsewhere.
        WelnetixUtils.logInfo("[EDIT REMINDER CATEGORY ACTION HANDLER] UpdateSpaceCategory succeed");
    }
}
