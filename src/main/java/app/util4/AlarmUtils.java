/*
 * Static helpers that decide how a reminder alert is raised. They hold wake locks, pick the alert
 * type from the reminder or stored preferences, and find a default ringtone. They also probe
 * device state (do-not-disturb, calls, recording, screen, keyguard, cover, fold, users) and send
 * local broadcasts that snooze or stop alerts. The only shared state used is the two static
 * wake-lock fields, each written by its acquire method. shouldDisplayAlertFullPopup and
 * isRecordingAudioFocus reuse isRecordActiveForCamcorder, so changing that probe changes both
 * decisions.
 */
package app.util4;

import app.log2.Logger2;

import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.AudioManager;
import android.media.MediaRecorder;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.PowerManager;
import android.os.Process;
import android.os.SemSystemProperties;
import android.os.UserHandle;
import android.os.UserManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.prefs2.DebugLog;
import app.device.DeviceFeature;
import app.device.DeviceInfo;
import app.keyguard.KeyguardUtils;
import reminder.data.RingtoneProvider;
import app.state.ScreenState;

import com.samsung.android.app.calendar.commonnotificationtype.view.ringtonepicker.ListBuilderHelper;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.knox.SemPersonaManager;
import com.samsung.android.sdk.cover.ScoverManager;
import com.samsung.android.sdk.cover.ScoverState;

import java.util.ArrayList;
import java.util.List;
import semcompat.SemMembers;
import semcompat.SemCompat;

public abstract class AlarmUtils {
    public static long lastTime = -1;
    /**
     * Last partial lock created by acquirePartialWakeLock; it is read and replaced only under the
     * class lock that method takes.
     */
    public static PowerManager.WakeLock partialWakeLock = null;
    /**
     * Replaced on every acquireWakeLock call without looking at the previous lock, so only the
     * newest lock is reachable through this field.
     */
    public static PowerManager.WakeLock wakeLock = null;

    /**
     * Creates a lock only when none is held. Repeat calls within the 3000 ms timeout are therefore
     * no-ops, and a later call's tag is logged but not used. The timed acquire lets the system
     * release the lock without an explicit release call.
     */
    public static synchronized void acquirePartialWakeLock(Context context, String tag) {
        Logger2.logDebug("AlarmUtils", "acquirePartialWakeLock: ".concat(tag));
        if (partialWakeLock == null || !partialWakeLock.isHeld()) {
            PowerManager powerManager = (PowerManager) context.getSystemService("power");
            // Without a PowerManager nothing is acquired; the method only logs.
            if (powerManager == null) {
                Logger2.logError("AlarmUtils", "acquire pm is null");
            } else {
                PowerManager.WakeLock newWakeLock = powerManager.newWakeLock(1, tag);
                partialWakeLock = newWakeLock;
                newWakeLock.acquire(3000L);
            }
        }
    }

    /**
     * Unlike acquirePartialWakeLock this is not synchronized. The level is 6 except for a timeout
     * of exactly 5000 ms, where it is 10. The same high flag bits are ORed into both, so a 3000 ms
     * call uses 6 | 805306368.
     */
    public static void acquireWakeLock(Context context, long timeout) {
        Logger2.logDebug("AlarmUtils", "acquireWakeLock: " + timeout);
        PowerManager powerManager = (PowerManager) context.getSystemService("power");
        int levelAndFlags = 6;
        if (timeout == 5000) {
            levelAndFlags = 10;
        }
        PowerManager.WakeLock newWakeLock = powerManager.newWakeLock(levelAndFlags | 805306368, ":Reminder_AlarmUtils");
        wakeLock = newWakeLock;
        newWakeLock.acquire(timeout);
    }

    /**
     * Returns 0 whenever DeviceFeature is enabled. Otherwise a reminder with an alarm uses that
     * alarm's alert type. One with dates but no alarm falls back to the stored notification type,
     * and one with neither gets 0.
     */
    public static int getAlarmType(Context context, Reminder reminder) {
        if (DeviceFeature.isEnabled()) {
            return 0;
        }
        int alertType = 0;
        if (reminder.getAlarm() != null) {
            alertType = reminder.getAlarm().getAlertType();
        } else if (reminder.getDates() != null) {
            alertType = getNotificationType(context);
        }
        return alertType;
    }

    /**
     * Maps the stored picker setting, which defaults to 1, to an alert type: 0 stays 0, 2 becomes
     * 17, and any other value becomes 16. An unset preference therefore yields 16, as does an
     * unexpected value such as 5.
     */
    public static int getNotificationType(Context context) {
        int notificationType = context.getSharedPreferences("ringtone_picker_settings", Context.MODE_PRIVATE).getInt("preferences_notification_type_value", 1);
        if (notificationType != 0) {
            if (notificationType != 2) {
                return 16;
            }
            return 17;
        }
        return 0;
    }

    /**
     * Walks the titles in RingtoneProvider.ringtoneNames in array order, and for each one scans
     * every cursor row comparing column 1 with it. The earliest title in the array that has a row
     * wins, even if another title's row comes first in the cursor. With a null cursor or no match
     * it falls back to the system's actual default for type 4.
     */
    public static Uri getDefaultRingtoneUri(Context context) {
        RingtoneManager ringtoneManager = new RingtoneManager(context);
        Cursor cursor = ringtoneManager.getCursor();
        Uri actualDefaultRingtoneUri = null;
        if (cursor != null) {
            String[] titles = RingtoneProvider.ringtoneNames;
            int length = titles.length;
            int index = 0;
            while (true) {
                if (index < length) {
                    String title = titles[index];
                    while (cursor.moveToNext()) {
                        if (TextUtils.equals(title, cursor.getString(1))) {
                            actualDefaultRingtoneUri = ringtoneManager.getRingtoneUri(cursor.getPosition());
                            break;
                        }
                    }
                    // The inner break only leaves the row scan; this check is what stops the outer
                    // title loop once a match is found.
                    if (actualDefaultRingtoneUri != null) {
                        Logger2.logInfo("AlarmUtils", "getActualDefaultRingtoneUri - find ringtone");
                        break;
                    }
                    // rewind before the first row so the next title is matched against every row
                    cursor.moveToPosition(-1);
                    index++;
                } else {
                    break;
                }
            }
            cursor.close();
        }
        if (actualDefaultRingtoneUri == null) {
            Logger2.logError("AlarmUtils", "failed to find pre-defined ringtone");
            return RingtoneManager.getActualDefaultRingtoneUri(context, 4);
        }
        return actualDefaultRingtoneUri;
    }

    /**
     * Reminders count as disallowed when the lowest bit of the current notification policy's
     * priorityCategories is clear.
     */
    public static boolean isDisallowReminders(Context context) {
        boolean disallowed = (((NotificationManager) context.getSystemService("notification")).getNotificationPolicy().priorityCategories & 1) == 0;
        ListBuilderHelper.logFlag("isDisallowReminders = ", "AlarmUtils", disallowed);
        return disallowed;
    }

    /**
     * Reads the global zen_mode setting, treating a missing value as 0. Only 1, 2 and 3 count as
     * do-not-disturb, so any other value returns false.
     */
    public static boolean isDoNotDisturbMode(Context context) {
        int zenMode = Settings.Global.getInt(context.getContentResolver(), "zen_mode", 0);
        IntLog.logInt(zenMode, "isDoNotDisturbMode : flagInterruptionMode ", "AlarmUtils");
        return zenMode == 2 || zenMode == 1 || zenMode == 3;
    }

    /**
     * Shares the ringtone_picker_settings preferences file with getNotificationType; a missing key
     * reads as false.
     */
    public static boolean isIgnoreSoundSetting(Context context) {
        boolean ignore = context.getSharedPreferences("ringtone_picker_settings", Context.MODE_PRIVATE).getBoolean("ignore_system_sound_profile", false);
        BooleanLog.logBoolean("isIgnoreSoundSetting : ", "AlarmUtils", ignore);
        return ignore;
    }

    /**
     * Any nonzero call state reported by TelephonyManager counts as being in a call.
     */
    public static boolean isInCallState(Context context) {
        int callState = ((TelephonyManager) context.getSystemService("phone")).getCallState();
        DebugLog.logInt(callState, "isInCallState callState = ", "AlarmUtils");
        return callState != 0;
    }

    /**
     * True in two cases. Either a voice call is active and recording is active on any source (-1).
     * Or no voice call is active, isInCallState is false, and the audio mode is 1, 2 or 3. Any
     * exception in these queries is logged and reported as false.
     */
    public static boolean isInVoipCall(Context context) {
        try {
            AudioManager audioManager = (AudioManager) context.getSystemService("audio");
            StringBuilder sb = new StringBuilder("mAudioManager.isVoiceCallActive = ");
            sb.append(SemMembers.semIsVoiceCallActive(audioManager));
            Logger2.logInfo("AlarmUtils", sb.toString());
            Logger2.logInfo("AlarmUtils", "mAudioManager.isRecordActive = " + SemMembers.semIsRecordActive(audioManager, -1));
            boolean inVoipCall = (SemMembers.semIsVoiceCallActive(audioManager) && SemMembers.semIsRecordActive(audioManager, -1)) || (!SemMembers.semIsVoiceCallActive(audioManager) && !isInCallState(context) && (audioManager.getMode() == 2 || audioManager.getMode() == 3 || audioManager.getMode() == 1));
            Logger2.logInfo("AlarmUtils", "isInVoipCall = " + inVoipCall);
            Logger2.logInfo("AlarmUtils", "audioManager.getMode() = " + audioManager.getMode());
            return inVoipCall;
        } catch (Exception e) {
            Logger2.logInfo("AlarmUtils", "Exception Exception e = " + e);
            return false;
        }
    }

    /**
     * True if recording is active on source 5, or on the source returned by semGetInputSource(8).
     * It is also true if the system property service.camera.rec.running is exactly "1". A missing
     * AudioManager gives false.
     */
    public static boolean isRecordActiveForCamcorder(Context context) {
        AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService("audio");
        if (audioManager == null) {
            return false;
        }
        boolean recordActive = SemMembers.semIsRecordActive(audioManager, 5) || SemMembers.semIsRecordActive(audioManager, SemCompat.semGetInputSource(8)) || SemSystemProperties.get("service.camera.rec.running").equals("1");
        ListBuilderHelper.logFlag("isRecordActiveForCamcorder = ", "AlarmUtils", recordActive);
        return recordActive;
    }

    /**
     * Returns false unless some recording is active. A camcorder recording is then enough for
     * true. Otherwise the package holding audio focus must match one of the six fixed names below,
     * and a null name gives false.
     */
    public static boolean isRecordingAudioFocus(Context context) {
        AudioManager audioManager = (AudioManager) context.getApplicationContext().getSystemService("audio");
        if (audioManager == null ? true : !SemMembers.semIsRecordActive(audioManager, -1)) {
            Logger2.logInfo("AlarmUtils", "Record is not active");
            return false;
        }
        if (isRecordActiveForCamcorder(context)) {
            Logger2.logInfo("AlarmUtils", "recording by camcorder ");
            return true;
        }
        String focusedPackageName = SemMembers.semGetAudioFocusedPackageName(((AudioManager) context.getApplicationContext().getSystemService("audio")));
        StringLog.logString("semGetAudioFocusedPackageName = ", focusedPackageName, "AlarmUtils");
        if (focusedPackageName == null) {
            return false;
        }
        if (!"com.sec.android.app.voicenote".equals(focusedPackageName) && !"com.samsung.android.app.memo".equals(focusedPackageName) && !"com.samsung.android.app.notes".equals(focusedPackageName) && !"com.samsung.android.snote".equals(focusedPackageName) && !"com.sec.android.app.fm".equals(focusedPackageName) && !"com.samsung.android.messaging".equals(focusedPackageName)) {
            return false;
        }
        Logger2.logInfo("AlarmUtils", "audioFocusPackageName = ".concat(focusedPackageName));
        return true;
    }

    public static boolean isVideoCall(Context context) {
        return SemMembers.semIsVideoCall(((TelephonyManager) context.getSystemService("phone")));
    }

    /**
     * Decides whether the full alert popup should be shown, checking in this order: screen off,
     * keyguard locked without camcorder recording, closed cover, video call, caller in another
     * user (strict only), then folded device. Each check that holds returns at once, so the order
     * matters. A video call ends in false before the user and fold checks run.
     */
    public static boolean shouldDisplayAlertFullPopup(Context context, boolean strict) {
        boolean result = false;
        // With strict set, DeviceFeature enabled and the screen not interactive, every check is
        // skipped and the result is false. The screen-off true below can therefore only happen
        // when strict is false or DeviceFeature is disabled.
        if (!strict || !DeviceFeature.isEnabled() || ((PowerManager) context.getSystemService("power")).isInteractive()) {
            if (!((PowerManager) context.getSystemService("power")).isInteractive()) {
                Logger2.logInfo("AlarmUtils", "screen off");
                return true;
            }
            if (KeyguardUtils.isKeyguardLocked2(context) && !isRecordActiveForCamcorder(context)) {
                Logger2.logInfo("AlarmUtils", "Keyguard is locked");
                return true;
            }
            // A null cover state does not force the popup; only a reported switch state of false
            // does.
            ScoverState coverState = new ScoverManager(context).getCoverState();
            if (coverState != null && !coverState.getSwitchState()) {
                Logger2.logInfo("AlarmUtils", "view cover is closed");
                return true;
            }
            if (!isVideoCall(context)) {
                if (strict) {
                    // If reading the current user throws, currentUserId stays 0, so any caller
                    // whose id is not 0 is then treated as another user.
                    int callingUserId = SemCompat.semGetCallingUserId();
                    int currentUserId = 0;
                    try {
                        currentUserId = SemCompat.semGetCurrentUser();
                        if (callingUserId != currentUserId) {
                            Logger2.logDebug("AlarmUtils", "isMum true creatorUid : " + callingUserId + " currentUid : " + currentUserId);
                        }
                    } catch (Exception e) {
                        ExceptionLog.logException(e, "exception : ", "AlarmUtils");
                    }
                    // When the users differ, the popup is forced unless the work-profile case
                    // below holds or DeviceFeature is enabled.
                    if (callingUserId != currentUserId) {
                        UserManager userManager = (UserManager) context.getSystemService("user");
                        // work profile on a personal device, unless it runs in Knox 2.0 mode
                        boolean isAfwForByod;
                        // isAfwForByod is true only when all of these hold: more than one user, a
                        // process user other than SEM_OWNER, and more than one user profile. The
                        // app's persona info must also be absent or not report both version "2.0"
                        // and the mode flag "true".
                        if (userManager != null && userManager.getUserCount() > 1) {
                            List<UserHandle> userProfiles = userManager.getUserProfiles();
                            UserHandle myUserHandle = Process.myUserHandle();
                            if (myUserHandle != null && !myUserHandle.equals(SemCompat.SEM_OWNER)) {
                                BaseBundle knoxInfo = SemPersonaManager.getKnoxInfoForApp(context);
                                isAfwForByod = (knoxInfo == null || !"2.0".equals(knoxInfo.getString("version")) || !"true".equals(knoxInfo.getString("isKnoxMode"))) && userProfiles != null && userProfiles.size() > 1;
                            } else {
                                isAfwForByod = false;
                            }
                        } else {
                            isAfwForByod = false;
                        }
                        BooleanLog.logBoolean("isAFWForBYOD = ", "AlarmUtils", isAfwForByod);
                        if (!isAfwForByod && !DeviceFeature.isEnabled()) {
                            Logger2.logInfo("AlarmUtils", "multiple user mode");
                            return true;
                        }
                    }
                }
                // On a folded foldable, strict callers always get true. Non-strict callers get
                // true only when no camcorder recording is active.
                if (DeviceInfo.isFoldable() && ScreenState.isFolded()) {
                    Logger2.logInfo("AlarmUtils", "folded");
                    if (!isRecordActiveForCamcorder(context) || strict) {
                        result = true;
                    }
                    return result;
                }
                Logger2.logInfo("AlarmUtils", "should not DisplayAlertFullPopup");
                return false;
            }
        }
        return false;
    }

    /**
     * Sends the snooze action as a local broadcast through the other AlarmUtils class.
     * snoozeTimeMins is added only for positive minutes; for 0 or less the extra is left out.
     */
    public static void snoozeLocalAlert(Context context, String uuid, boolean fromWelnetix, boolean fromGear, int snoozeMinutes) {
        Logger2.logInfo("AlarmUtils", "[snoozeLocalAlert] " + uuid);
        Intent intent = new Intent();
        intent.setAction("com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALERT_SNOOZE");
        intent.putExtra("uuid", uuid);
        intent.putExtra("isActionFromGear", fromGear);
        intent.putExtra("isActionFromWelnetix", fromWelnetix);
        if (snoozeMinutes > 0) {
            intent.putExtra("snoozeTimeMins", snoozeMinutes);
        }
        com.samsung.android.app.reminder.base.utils.AlarmUtils.sendLocalBroadcast(context, intent);
    }

    /**
     * Sends the same stop action as stopLocalAlerts, but for a single uuid and with source flags
     * chosen by the caller.
     */
    public static void stopLocalAlert(Context context, String uuid, boolean fromWelnetix, boolean fromGear) {
        Logger2.logInfo("AlarmUtils", "[stopLocalAlert] " + uuid);
        Intent intent = new Intent();
        intent.setAction("com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALERT_STOP");
        intent.putExtra("uuid", uuid);
        intent.putExtra("isActionFromGear", fromGear);
        intent.putExtra("isActionFromWelnetix", fromWelnetix);
        com.samsung.android.app.reminder.base.utils.AlarmUtils.sendLocalBroadcast(context, intent);
    }

    public static void stopLocalAlerts(Context context, List<String> list) {
        Logger2.logInfo("AlarmUtils", "[stopLocalAlert] size: " + list.size());
        Intent intent = new Intent();
        intent.setAction("com.samsung.android.app.reminder.ui.alarm.ACTION_LOCAL_ALERT_STOP");
        // The list must be an ArrayList, otherwise the cast fails; the sender is fixed to gear,
        // not Welnetix.
        intent.putStringArrayListExtra("uuidList", (ArrayList) list);
        intent.putExtra("isActionFromGear", true);
        intent.putExtra("isActionFromWelnetix", false);
        com.samsung.android.app.reminder.base.utils.AlarmUtils.sendLocalBroadcast(context, intent);
    }
}
