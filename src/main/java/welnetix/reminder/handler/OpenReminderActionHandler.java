/*
 * Handles an action that opens one reminder. It reads the target UUID from the bundle's params map
 * and builds an intent for either the cover-screen detail widget or the main detail activity. It
 * then reports a success or failure string to the callback. Every handled path calls the callback
 * once. Exceptions other than ActivityNotFoundException propagate without any result.
 */
package welnetix.reminder.handler;

import app.device.DeviceInfo;
import app.groupshare.InvokeConsumer;
import app.log3.WelnetixUtils;
import app.state.ScreenState;
import callbacks.ReminderCallback;
import reminder.alarm.parser.ParserFactory;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;

import welnetix.reminder.handler.WelnetixRequestInfo;
import com.samsung.android.app.reminder.base.constant.WelnetixConstants;
import com.samsung.android.app.reminder.base.utils.ActivityLauncher;
import com.samsung.android.app.reminder.room.dao.ReminderLambdaAction;

import java.util.HashMap;
import java.util.Optional;

public final class OpenReminderActionHandler extends WelnetixActionHandler {
    private static final String ACTION_OPEN_COVER_DETAIL_WIDGET_VIEW = "com.samsung.android.app.reminder.action.DetailCoverWidgetView";
    private static final String ACTION_OPEN_DETAIL_VIEW = "com.samsung.android.app.reminder.action.ReminderDetailView";
    private static final String EXTRA_UUID = "uuid";

    @Override
    public final void execute(Context context, String actionName, Bundle bundle, ReminderCallback callback) {
        String result;
        HashMap paramMap = (HashMap) bundle.getSerializable("params");
        // With no params map the method reports a failure to the callback and returns.
        if (paramMap == null) {
            WelnetixUtils.logError("[OPEN REMINDER HANDLER] ParamMap doesn't exist");
            callback.onResult(failureResult());
            return;
        }
        // A missing target ID parses to an empty Optional and becomes "".
        String uuid = ParserFactory.createStringParser(WelnetixConstants.OpenReminderPageAction.TARGET_ID.value(), paramMap).parse().orElse("");
        WelnetixUtils.logDebugIfEnabled("[OPEN REMINDER HANDLER] Uuid: " + uuid);
        // An empty UUID is rejected, and so is the literal "undefined" in any case, such as
        // "UNDEFINED".
        if (TextUtils.isEmpty(uuid) || "undefined".equalsIgnoreCase(uuid)) {
            WelnetixUtils.logError("[OPEN REMINDER HANDLER] Target ID doesn't exist");
            callback.onResult(failureResult());
            return;
        }
        // The cover path is taken only when the device has a cover screen and ScreenState reports
        // on. Otherwise the main detail view is used.
        int isCoverScreenState = (DeviceInfo.hasCoverScreen() && ScreenState.isOn()) ? 1 : 0;
        Intent intent = new Intent();
        intent.setAction(isCoverScreenState != 0 ? ACTION_OPEN_COVER_DETAIL_WIDGET_VIEW : ACTION_OPEN_DETAIL_VIEW);
        intent.setPackage("com.samsung.android.app.reminder");
        // The launch-over target is optional and is set on the intent only when the request info
        // carries one.
        Integer num = WelnetixRequestInfo.from(bundle).launchOverTarget;
        if (num != null) {
            WelnetixUtils.setLaunchOverTarget(intent, num);
        }
        // These flags are needed because the
        // context may not be an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The detail screen reads the reminder from the "uuid" extra.
        intent.putExtra(EXTRA_UUID, uuid);
        try {
            if (isCoverScreenState != 0) {
                // The second built-in display is used for the cover screen
                DisplayManager displayManager = (DisplayManager) context.getSystemService("display");
                Display display = null;
                if (displayManager != null) {
                    Display[] displays = displayManager.getDisplays("com.samsung.android.hardware.display.category.BUILTIN");
                    // Fewer than two built-in displays leaves display null, so nothing is
                    // launched and a failure is reported.
                    if (displays.length > 1) {
                        display = displays[1];
                    }
                }
                if (display == null) {
                    WelnetixUtils.logError("[OPEN REMINDER HANDLER] Cover display doesn't exist");
                    callback.onResult(failureResult());
                    return;
                }
                // Display is non-null at this point, so ifPresent always hands it to the
                // InvokeConsumer wrapping the launch action built from this intent.
                Optional optional = Optional.ofNullable(display);
                ReminderLambdaAction action = new ReminderLambdaAction(context, intent, 1);
                optional.ifPresent(new InvokeConsumer(action, 1));
            } else {
                // The main-screen path names DetailActivity explicitly and launches the intent
                // after ActivityLauncher converts it to a pop-over intent.
                intent.setClassName("com.samsung.android.app.reminder", "com.samsung.android.app.reminder.ui.detail.view.DetailActivity");
                context.startActivity(ActivityLauncher.toPopOverIntent(context, intent));
            }
            // Success is reported once the launch calls return without throwing. It does not wait
            // for any outcome of the started activity.
            result = successResult();
            WelnetixUtils.logDebugIfEnabled("[OPEN REMINDER HANDLER] Result: ".concat(result));
            callback.onResult(result);
        } catch (ActivityNotFoundException e) {
            WelnetixUtils.logError("[OPEN REMINDER HANDLER] " + e.getLocalizedMessage());
            callback.onResult(failureResult());
        }
    }
}
