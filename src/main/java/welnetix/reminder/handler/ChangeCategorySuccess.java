package welnetix.reminder.handler;

import java.util.HashMap;

import app.log3.WelnetixUtils;

/**
 * Success callback for category reassignment operations.
 *
 * Logs information about updated reminder mappings.
 */
public final class ChangeCategorySuccess implements com.samsung.android.app.reminder.model.repository.HashMapCallback {
    @Override
    public void onHashMapResult(HashMap hashMap) {
        // Only logs the returned map; nothing is sent to Welnetix from here.
        WelnetixUtils.logInfo("[EDIT REMINDER CATEGORY ACTION HANDLER] changeCategory succeed: " + hashMap);
    }
}
