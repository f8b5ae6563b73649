package welnetix.reminder.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.samsung.android.app.reminder.base.constant.WelnetixConstants.ShowReminderCategoryAction;
import com.samsung.android.app.reminder.base.utils.LauncherIntentFactory;
import com.samsung.android.app.reminder.model.repository.ListenerMarker;

import app.log3.WelnetixUtils;
import repository.ReminderRepository;
import reminder.alarm.parser.ParserFactory;
import repositories.RepositoryProvider;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

/**
 * Handler that opens the reminder list of a space category.
 *
 * The handler extracts the categoryId from the action parameters, loads the
 * space categories from the repository and hands the result to the lookup callback.
 */
public final class ShowReminderCategoryHandler extends WelnetixActionHandler {
    @Override
    public final void execute(Context context, String id, Bundle bundle, callbacks.ReminderCallback callback) {
        // Without the "params" map the handler reports a failure result and returns.
        HashMap hashMap = (HashMap) bundle.get("params");
        if (hashMap == null) {
            WelnetixUtils.logError("[SHOW REMINDER CATEGORY ACTION HANDLER] ParamMap doesn't exist");
            callback.onResult(failureResult());
            return;
        }
        // A missing category ID becomes the empty string, which openReminderCategory treats as a
        // failure.
        String str = ParserFactory.createStringParser(ShowReminderCategoryAction.CATEGORY_ID.value(), hashMap).parse().orElse("");
        ListenerMarker repository = RepositoryProvider.getReminderRepository(context);
        // The lookup callback carries the requested ID and the Welnetix callback, so the result is
        // reported once the categories have loaded.
        CategoryLookupCallback lookupCallback = new CategoryLookupCallback(this, context, str, callback);
        ShowReminderCategoryCallback categoryCallback = new ShowReminderCategoryCallback(this, context, callback);
        // Builds an int array of the category types 0 and 2 to pass to loadSpaceCategories.
        int[] types = ArraysKt.toIntArray((Integer[]) ((Collection) CollectionsKt.listOf(new Integer[]{0, 2})).toArray(new Integer[0]));
        // The repository receives its own copy of the types array.
        int[] typesCopy = Arrays.copyOf(types, types.length);
        ((ReminderRepository) repository).getSpaceCategoriesAsync(lookupCallback, categoryCallback, typesCopy);
    }

    /** Opens the reminder list for the given category and reports the result. */
    public final void openReminderCategory(Context context, String spaceId, callbacks.ReminderCallback callback) {
        // The launcher is started before spaceId is checked, so an empty ID still opens the app
        // but reports failure.
        Intent createLauncherIntent = LauncherIntentFactory.createLauncherIntent(context);
        createLauncherIntent.putExtra("spaceId", spaceId);
        createLauncherIntent.putExtra("isOpenCategoryFromWelnetix", true);
        context.startActivity(createLauncherIntent);
        // An empty spaceId means no category matched; only a non-empty ID counts as success.
        if (spaceId.length() == 0) {
            WelnetixUtils.logWarning("[SHOW REMINDER CATEGORY ACTION HANDLER] Show reminder category failed");
            String failureResult = failureResult();
            WelnetixUtils.logErrorIfEnabled("[SHOW REMINDER CATEGORY ACTION HANDLER] Result: " + failureResult);
            callback.onResult(failureResult);
            return;
        }
        WelnetixUtils.logInfo("[SHOW REMINDER CATEGORY ACTION HANDLER] Show reminder category succeed");
        String successResult = successResult();
        WelnetixUtils.logDebugIfEnabled("[SHOW REMINDER CATEGORY ACTION HANDLER] Result: " + successResult);
        callback.onResult(successResult);
    }
}
