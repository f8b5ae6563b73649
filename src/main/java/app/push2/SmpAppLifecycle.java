/*
 * Static entry points for the push SDK. handleAppUpdate schedules an app-update task, getToken and
 * getPushType read values kept in PushStorage, and init records settings and starts the SDK. init
 * checks its arguments, copies the options present into PushSettings, then posts an INITIALIZE
 * task to one background handler thread, which it creates on first use and reuses after that.
 */
package app.push2;

import app.log.DebugLog;

import android.content.Context;
import android.os.Bundle;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import androidx.core.util.Pair;
import com.samsung.android.sdk.smp.common.util.SmpLog;

import com.samsung.android.sdk.smp.SmpConstants$PushModeForHkAndMo;
import com.samsung.android.sdk.smp.SmpException$IllegalStateException;
import com.samsung.android.sdk.smp.SmpException$NullArgumentException;
import com.samsung.android.sdk.smp.SmpInitOptions$Option;
import com.samsung.android.sdk.smp.task.STask$CommonAction;

import device.util.DeviceUtils;

import push.smp.PushSettings;
import push.smp.PushStorage;

import app.upload.SmpUtils;

import task.CommonTask;
import task.SmpHandler;
import task.TaskDispatcher;
import task.TaskScheduler;

public abstract class SmpAppLifecycle {
    public static void handleAppUpdate(Context context) throws SmpException$IllegalStateException, SmpException$NullArgumentException {
        Pair small = new Pair("context", context);
        // Pairs each argument with its name for DebugLog.checkNotNull before the argument is used.
        DebugLog.checkNotNull(small);
        // The application context outlives activities, so scheduled work keeps no reference to a
        // short-lived caller context.
        Context applicationContext = context.getApplicationContext();
        SmpLog.info("a", "app updated");
        TaskScheduler.schedule(applicationContext, new CommonTask(STask$CommonAction.HANDLE_APP_UPDATE_EVENT, null));
    }

    public static String getToken(Context context) throws SmpException$IllegalStateException, SmpException$NullArgumentException {
        Pair small = new Pair("context", context);
        DebugLog.checkNotNull(small);
        String token = PushStorage.getInstance(context.getApplicationContext()).getPid();
        // Only a masked form reaches the log; the caller gets the unmasked token.
        SmpLog.info("a", "get token : " + SmpUtils.maskString(token));
        return token;
    }

    public static String getPushType(Context context) throws SmpException$IllegalStateException, SmpException$NullArgumentException {
        Pair small = new Pair("context", context);
        DebugLog.checkNotNull(small);
        String pushType = PushStorage.getInstance(context.getApplicationContext()).getPushType();
        SmpLog.info("a", "get push type : " + pushType);
        return pushType;
    }

    public static void init(Context context, SmpConstants$PushModeForHkAndMo pushMode, SmpInitOptionsText smpInitOptionsText) throws SmpException$IllegalStateException, SmpException$NullArgumentException {
        Pair small = new Pair("context", context);
        // The app id is a fixed string, so it always passes the null check. It is also written to
        // PushSettings.aid below.
        Pair small2 = new Pair("appId", "YOUR_SMP_APP_ID");
        Pair small3 = new Pair("pushMode", pushMode);
        Pair small4 = new Pair("smpInitOptions", smpInitOptionsText);
        DebugLog.checkNotNull(small, small2, small3, small4);
        Context applicationContext = context.getApplicationContext();
        // Only the first character of "allArea", 'a', is logged. With debug mode "true" and a push
        // mode named N, the line reads "init. D:true P:N A:a".
        char c = "allArea".charAt(0);
        SmpLog.info("a", "init." + smpInitOptionsText.toString() + " P:" + SmpConstants$PushModeForHkAndMo.getName(pushMode) + " A:" + c);
        // Each option below is written only if its key is present. Otherwise the PushSettings
        // field keeps its current value.
        PushSettings pushSettings = PushSettings.getInstance();
        pushSettings.aid = "YOUR_SMP_APP_ID";
        pushSettings.pushMode = pushMode;
        SmpInitOptions$Option debugModeOption = SmpInitOptions$Option.ENABLE_DEBUG_MODE;
        if (smpInitOptionsText.options.containsKey(debugModeOption)) {
            // The debug-mode value is stored in deviceId; the text "true" turns debug logging on,
            // and SmpLog.forceDebug can also force it on.
            pushSettings.deviceId = (String) smpInitOptionsText.options.get(debugModeOption);
            boolean equals = "true".equals(pushSettings.deviceId);
            // For example, "false" keeps debug logging on only when forceDebug is set.
            SmpLog.debugEnabled = SmpLog.forceDebug || equals;
        }
        SmpInitOptions$Option optInOption = SmpInitOptions$Option.ENABLE_USER_BASED_OPT_IN;
        if (smpInitOptionsText.options.containsKey(optInOption)) {
            pushSettings.optIn = (String) smpInitOptionsText.options.get(optInOption);
        }
        SmpInitOptions$Option sppAppIdOption = SmpInitOptions$Option.SPP_APPID;
        if (smpInitOptionsText.options.containsKey(sppAppIdOption)) {
            pushSettings.sppAppId = (String) smpInitOptionsText.options.get(sppAppIdOption);
        }
        SmpInitOptions$Option multiProcessModeOption = SmpInitOptions$Option.MULTI_PROCESS_MODE;
        if (smpInitOptionsText.options.containsKey(multiProcessModeOption)) {
            pushSettings.marketingAgreed = (String) smpInitOptionsText.options.get(multiProcessModeOption);
        }
        STask$CommonAction action = STask$CommonAction.INITIALIZE;
        // action is a constant, so in practice only a null application context reaches the error
        // below.
        if (applicationContext != null && action != null) {
            // A disabled app gets a warning and no task, and the worker thread is not created.
            if (DeviceUtils.isAppDisabled(applicationContext)) {
                SmpLog.warn("d", applicationContext.getPackageName() + " is disabled. finish...");
                return;
            }
            int id = action.id();
            SmpLog.debug("d", "dispatch - " + action.toString() + " [" + id + "]");
            // The class lock makes the lazy start, the counter increment and the send one step.
            // Two concurrent init calls therefore create one thread and get distinct counts.
            synchronized (TaskDispatcher.class) {
                // The worker thread and its handler are created once and shared by all tasks
                if (TaskDispatcher.thread == null) {
                    SmpLog.info("f", "onStart");
                    (TaskDispatcher.thread = new HandlerThread("SmpCtrThread", 10)).start();
                    Looper looper = TaskDispatcher.thread.getLooper();
                    Context applicationContext1 = applicationContext.getApplicationContext();
                    TaskDispatcher.handler = new SmpHandler(applicationContext1, looper);
                }
                // The first task gets arg1 1, the next 2. The action id travels separately in the
                // bundle under EXTRA_TASKID.
                TaskDispatcher.taskCount++;
                Message message = TaskDispatcher.handler.obtainMessage();
                message.arg1 = TaskDispatcher.taskCount;
                Bundle bundle = new Bundle();
                bundle.putInt("EXTRA_TASKID", action.id());
                message.setData(bundle);
                TaskDispatcher.handler.sendMessage(message);
            }
            return;
        }
        SmpLog.error("d", "fail to dispatch. invalid params");
    }
}
