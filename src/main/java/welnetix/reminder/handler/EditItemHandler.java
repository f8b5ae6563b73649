package welnetix.reminder.handler;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import welnetix.reminder.handler.WelnetixRequestInfo;
import com.samsung.android.app.reminder.base.constant.WelnetixConstants.EditItemAction;
import com.samsung.android.app.reminder.base.utils.ActivityLauncher;

import app.log3.WelnetixUtils;
import reminder.alarm.parser.ParserFactory;

import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * Handler for Welnetix edit-item requests.
 *
 * This action validates the provided UUID, constructs the appropriate Intent to open
 * the Reminder Add/Edit screen, applies launch-over routing if available, and passes
 * the target UUID to the Reminder UI. On success or failure, it returns the standardized
 * result expected by Welnetix.
 */
public final class EditItemHandler extends WelnetixActionHandler {
    @Override
    public final void execute(Context context, String str, Bundle bundle, callbacks.ReminderCallback reminderCallback) {
        String parseString;
        HashMap hashMap = (HashMap) bundle.get("params");
        // Without the "params" map the handler reports a failure result and returns.
        if (hashMap == null) {
            WelnetixUtils.logError("[EDIT ITEM HANDLER] ParamMap doesn't exist");
            reminderCallback.onResult(failureResult());
            return;
        }
        String targetId = ParserFactory.createStringParser(EditItemAction.TARGET_ID.value(), hashMap).parse().orElse("");
        // The target must be non-empty, not the literal text "undefined", and in the 8-4-4-4-12
        // hex UUID form, for example 123e4567-e89b-12d3-a456-426614174000.
        if (!TextUtils.isEmpty(targetId) && !"undefined".equalsIgnoreCase(targetId) && Pattern.matches("[a-fA-F0-9]{8}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{4}-[a-fA-F0-9]{12}", targetId)) {
            Intent intent = new Intent("com.samsung.android.app.reminder.action.ReminderAddView");
            intent.setPackage("com.samsung.android.app.reminder");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            // The optional item value is added to the intent by FocusItemConsumer only when it is
            // present.
            ParserFactory.createStringParser(EditItemAction.ITEM.value(), hashMap).parse().ifPresent((new FocusItemConsumer(intent))::invoke);
            Integer baseLaunchOverTarget = WelnetixRequestInfo.from(bundle).launchOverTarget;
            if (baseLaunchOverTarget != null) {
                WelnetixUtils.setLaunchOverTarget(intent, baseLaunchOverTarget);
            }
            // The UUID extra tells the add/edit screen which reminder to open.
            intent.putExtra("uuid", targetId);
            try {
                ActivityLauncher.startActivity(context, intent);
                parseString = successResult();
                reminderCallback.onResult(parseString);
            } catch (ActivityNotFoundException e) {
                // The failure result is sent before logging, and the method returns so the debug
                // line below is reached only on success.
                reminderCallback.onResult(failureResult());
                WelnetixUtils.logError("[EDIT ITEM HANDLER] " + e.getLocalizedMessage());
                return;
            }
        } else {
            WelnetixUtils.logError("[EDIT ITEM HANDLER] Target ID doesn't exist");
            reminderCallback.onResult(failureResult());
            return;
        }
        // This line is reached only after a successful launch, when parseString has been assigned.
        WelnetixUtils.logDebugIfEnabled("[EDIT ITEM HANDLER] Result: " + parseString);
    }
}
