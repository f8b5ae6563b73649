/*
 * Static helpers that look up, validate and persist the reminder ringtone and read the
 * notification channel sound title, using a RingtoneManager of type 4, shared preferences keyed by
 * number, and the system notification channels. The ringtone preference stores a URI string under
 * key 1 and a title under key 6, both written by setPreferenceRingtoneUri. getSavedRingtone checks
 * the stored URI against the manager's list and, when it no longer matches, recovers by title,
 * then by a list of default titles, then by the system default, and writes the result back. The
 * channel helpers pick one of two sets of three channel IDs depending on whether the app is not
 * the reminder app.
 */
package com.samsung.android.app.calendar.commonnotificationtype.utils;

import seslcompat.SeslMembers;
import app.log2.Logger2;

import reminder.data.RingtoneProvider;

import app.keyguard.ReminderPackageChecker;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.preference.Preference;

import com.samsung.android.app.calendar.commonnotificationtype.R;
import com.samsung.android.app.calendar.commonnotificationtype.data.RingtoneData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class NotificationTypeUtils {
    /**
     * Compared with the channel sound to decide whether the title is wrapped in the default-sound
     * string.
     */
    private static final Uri DEFAULT_RINGTONE = Uri.parse("content://settings/system/notification_sound");
    /**
     * Stripped from titles by removeFileExtension, along with everything after it.
     */
    private static final String FILE_EXTENSION = ".ogg";
    private static final String TAG = "NotificationTypeUtils";

    /**
     * Throwing here blocks instantiation even through reflection.
     */
    private NotificationTypeUtils() {
        throw new AssertionError();
    }

    /**
     * Calls Ringtone's fadeoutRingtone(int) by reflection. Any listed failure, including a null
     * ringtone or a platform without that method, is only logged, so callers get no signal that
     * the fade did not happen.
     */
    public static void fadeoutRingtone(Ringtone ringtone, int duration) {
        try {
            Method method = Ringtone.class.getMethod("fadeoutRingtone", Integer.TYPE);
            method.setAccessible(true);
            method.invoke(ringtone, Integer.valueOf(duration));
        } catch (NullPointerException e) {
            Logger2.logInfo(TAG, "NullPointerException");
        } catch (NoSuchMethodException e) {
            Logger2.logInfo(TAG, "NoSuchMethodException");
        } catch (IllegalAccessException e) {
            Logger2.logInfo(TAG, "IllegalAccessException");
        } catch (IllegalArgumentException e) {
            Logger2.logInfo(TAG, "IllegalArgumentException");
        } catch (InvocationTargetException e) {
            Logger2.logInfo(TAG, "InvocationTargetException");
        }
    }

    /**
     * Returns the URI of the first entry, in cursor order, whose column 1 exactly equals the title
     * (case-sensitive), or null. An empty or null title skips the scan but still closes the
     * cursor.
     */
    public static Uri getAvailableRingtone(Context context, String title, boolean verbose) {
        RingtoneManager ringtoneManager = getRingtoneManager(context);
        Cursor cursor = ringtoneManager.getCursor();
        Uri uri = null;
        // getRingtoneUri takes the cursor position, so the match has to be read before the cursor
        // moves on.
        if (cursor != null && !TextUtils.isEmpty(title)) {
            while (cursor.moveToNext()) {
                if (title.equals(cursor.getString(1))) {
                    int position = cursor.getPosition();
                    Uri ringtoneUri = ringtoneManager.getRingtoneUri(position);
                    if (verbose) {
                        Logger2.logInfo(TAG, "getAvailableRingtone : find ringtone " + title + " position " + position);
                    }
                    uri = ringtoneUri;
                    break;
                }
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        if (verbose) {
            Logger2.logInfo(TAG, "getAvailableRingtone : uri " + uri);
        }
        return uri;
    }

    /**
     * Lists every ringtone except entries titled with the open theme label. Positions keep the
     * cursor index, so a skipped entry leaves a gap: with the open theme entry at position 2, the
     * list holds positions 0, 1, 3 and so on.
     */
    public static List<RingtoneData> getAvailableRingtoneDataList(Context context) {
        String openThemeSoundTitle = getOpenThemeSoundTitle(context);
        ArrayList arrayList = new ArrayList();
        RingtoneManager ringtoneManager = getRingtoneManager(context);
        Cursor cursor = ringtoneManager.getCursor();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String string = cursor.getString(1);
                int position = cursor.getPosition();
                if (TextUtils.equals(openThemeSoundTitle, string)) {
                    Logger2.logInfo(TAG, "open theme sound exist and skip it to add");
                } else {
                    arrayList.add(new RingtoneData(ringtoneManager.getRingtoneUri(position), string, position));
                }
            }
            cursor.close();
        }
        return arrayList;
    }

    /**
     * The order matches between the two sets, and isNotificationChannelEnabled needs every ID in
     * the chosen set to exist.
     */
    private static String[] getChannelNameList(boolean isNotReminderApp) {
        if (isNotReminderApp) {
            return new String[]{"calendar_noti_ch_id_reminder", "calendar_noti_ch_id_ringtone", "calendar_noti_ch_id_zother"};
        }
        return new String[]{"REMINDER_CHANNEL_ID_NOTIFICATION", "REMINDER_CHANNEL_ID_RINGTONE", "REMINDER_CHANNEL_ID_CONNECTED_DEVICES"};
    }

    /**
     * Returns the URI stored under key 1, using the first available default ringtone as the
     * fallback value; if no default can be found, it returns null without reading the preference.
     */
    public static Uri getCurrentRingtoneUri(Context context) {
        Uri defaultRingtoneUri = getDefaultRingtoneUri(context);
        if (defaultRingtoneUri == null) {
            Logger2.logError(TAG, "getCurrentRingtoneUri : defaultRingtoneUri is null");
            return null;
        }
        // The default URI string is passed as the preference default, so an unset preference
        // yields the default ringtone rather than an empty string.
        Uri currentRingtoneUri = Uri.parse(RingtonePreferenceUtils.getSharedPreference(context, ReminderPackageChecker.isNotReminderApp(context), 1, defaultRingtoneUri.toString()));
        if (currentRingtoneUri == null) {
            Logger2.logWarn(TAG, "getCurrentRingtoneUri : currentRingtoneUri is null");
            return RingtoneManager.getActualDefaultRingtoneUri(context, 4);
        }
        return currentRingtoneUri;
    }

    /**
     * Matches the first entry of getChannelNameList for the same flag.
     */
    public static String getDefaultChannelName(boolean isNotReminderApp) {
        if (isNotReminderApp) {
            return "calendar_noti_ch_id_reminder";
        }
        return "REMINDER_CHANNEL_ID_NOTIFICATION";
    }

    /**
     * Tried in order by getDefaultRingtoneUri and getNotificationRingtoneTitle, so earlier titles
     * win.
     */
    private static String[] getDefaultRingtoneTitles(Context context) {
        if (ReminderPackageChecker.isNotReminderApp(context)) {
            return RingtoneProvider.defaultLabels;
        }
        return new String[]{"Water Bounce", "Finding Galaxy", "Beep-Beep"};
    }

    /**
     * Each title costs a fresh cursor scan through getAvailableRingtone; the first title found
     * wins, and if none is present the system's actual default for type 4 is returned, which may
     * itself be null.
     */
    public static Uri getDefaultRingtoneUri(Context context) {
        String[] defaultRingtoneTitles = getDefaultRingtoneTitles(context);
        for (String title : defaultRingtoneTitles) {
            Uri availableRingtone = getAvailableRingtone(context, title, false);
            if (availableRingtone != null) {
                return availableRingtone;
            }
        }
        Logger2.logWarn(TAG, "getActualDefaultRingtoneUri - failed to find pre-defined ringtone");
        return RingtoneManager.getActualDefaultRingtoneUri(context, 4);
    }

    /**
     * Resolves a display title by trying, in order: the saved URI if it is still in the list and
     * not the open theme sound, the saved title (key 6), the default titles, and finally the
     * system default for type 4.
     */
    public static String getNotificationRingtoneTitle(Context context) {
        Uri uri;
        HashMap ringtoneUriMap;
        boolean isNotReminderApp = ReminderPackageChecker.isNotReminderApp(context);
        Cursor cursor = getRingtoneManager(context).getCursor();
        // An empty default parses to an empty URI, which matches no list entry and so falls
        // through to the title lookup.
        Uri savedRingtoneUri = Uri.parse(RingtonePreferenceUtils.getSharedPreference(context, isNotReminderApp, 1, ""));
        String sharedPreference = RingtonePreferenceUtils.getSharedPreference(context, isNotReminderApp, 6, "");
        HashMap ringtoneUris = new HashMap();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Builds each entry's URI from the base URI in column 2 plus the row id in column
                // 0, so it can be compared with the saved URI.
                Uri withAppendedId = ContentUris.withAppendedId(Uri.parse(cursor.getString(2)), cursor.getLong(0));
                // Keyed by title, so when two entries share a title the later one in the cursor
                // replaces the earlier.
                ringtoneUris.put(cursor.getString(1), withAppendedId);
            }
            cursor.close();
        }
        // A saved open theme sound is passed over here and resolved by the saved title or the
        // defaults instead.
        if (ringtoneUris.values().contains(savedRingtoneUri)) {
            String title = RingtoneManager.getRingtone(context, savedRingtoneUri).getTitle(context);
            if (!TextUtils.equals(title, getOpenThemeSoundTitle(context))) {
                return title;
            }
        }
        if (ringtoneUris.get(sharedPreference) != null) {
            ringtoneUriMap = ringtoneUris;
            uri = (Uri) ringtoneUris.get(sharedPreference);
        } else {
            ringtoneUriMap = ringtoneUris;
            uri = null;
        }
        // Example: a saved title of "Beep-Beep" that is absent from the map leaves the URI null,
        // so the defaults are tried in order and the first title present in the map is used.
        if (uri == null) {
            String[] defaultRingtoneTitles = getDefaultRingtoneTitles(context);
            int length = defaultRingtoneTitles.length;
            Uri defaultUri = null;
            int i = 0;
            while (i < length) {
                defaultUri = (Uri) ringtoneUriMap.get(defaultRingtoneTitles[i]);
                if (defaultUri != null) {
                    break;
                }
                i++;
            }
            uri = defaultUri;
        }
        if (uri == null) {
            uri = RingtoneManager.getActualDefaultRingtoneUri(context, 4);
        }
        return RingtoneManager.getRingtone(context, uri).getTitle(context);
    }

    /**
     * Builds the system channel settings intent for this package; the channel ID extra is added
     * only when all three channels of the chosen set exist, otherwise the app-level page is
     * opened.
     */
    public static Intent getNotificationSoundSettingsIntent(Context context) {
        boolean isNotReminderApp = ReminderPackageChecker.isNotReminderApp(context);
        Intent intent = new Intent();
        intent.setAction("android.settings.CHANNEL_NOTIFICATION_SETTINGS");
        intent.putExtra("android.provider.extra.APP_PACKAGE", context.getPackageName());
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        if (isNotificationChannelEnabled(context, isNotReminderApp)) {
            intent.putExtra("android.provider.extra.CHANNEL_ID", getDefaultChannelName(isNotReminderApp));
        }
        return intent;
    }

    /**
     * Returns "" when the channel set is incomplete or the default channel is missing, the silent
     * string for importance below 3, and otherwise the sound's title without its file extension.
     */
    public static String getNotificationSoundTitle(Context context, String resetSoundUri, boolean isNotReminderApp) {
        String title = "";
        if (!isNotificationChannelEnabled(context, isNotReminderApp)) {
            return "";
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        NotificationChannel channel;
        if (notificationManager == null) {
            channel = null;
        } else {
            channel = notificationManager.getNotificationChannel(getDefaultChannelName(isNotReminderApp));
        }
        if (channel == null) {
            return "";
        }
        if (channel.getImportance() < 3) {
            return context.getString(R.string.string_alert_silent);
        }
        Uri sound = channel.getSound();
        Ringtone ringtone = RingtoneManager.getRingtone(context, sound);
        // A channel with no sound, or a sound that yields no Ringtone, is reported with the
        // platform's own silent label.
        if (sound == null || ringtone == null) {
            Logger2.logInfo(TAG, "getNotificationSoundTitle : uri or ringtone is null");
            return context.getString(context.getResources().getIdentifier("ringtone_silent", "string", "android"));
        }
        if (!semcompat.SemMembers.semIsUriValid(ringtone)) {
            // The channel sound is no longer playable, so fall back to the given uri
            channel.setSound(Uri.parse(resetSoundUri), null);
            semcompat.SemMembers.semUpdateNotificationChannels(notificationManager, Arrays.asList(new NotificationChannel[]{channel}));
            Uri resetSound = channel.getSound();
            Ringtone resetRingtone = RingtoneManager.getRingtone(context, resetSound);
            Logger2.logInfo(TAG, "getNotificationSoundTitle : reset to notification uri " + resetSound.toString());
            return resetRingtone.getTitle(context);
        }
        // The title source depends on the URI: a media authority reads the title column, a
        // settings authority uses the Ringtone title, and any other content URI reads the display
        // name; anything else keeps "".
        Cursor cursor = null;
        try {
            ContentResolver contentResolver = context.getContentResolver();
            if ("media".equals(sound.getAuthority())) {
                cursor = contentResolver.query(sound, new String[]{"title"}, null, null, null);
            } else if ("settings".equals(sound.getAuthority())) {
                title = ringtone.getTitle(context);
                // Keeps only the text between the first "(" and the first ")": "Default (Chime)"
                // becomes "Chime".
                if (title.contains("(") && title.contains(")")) {
                    title = title.substring(title.indexOf("(") + 1, title.indexOf(")"));
                }
            } else if ("content".equals(sound.getScheme())) {
                cursor = contentResolver.query(sound, new String[]{"_display_name"}, null, null, null);
            }
            if (cursor != null && cursor.moveToFirst()) {
                title = cursor.getString(0);
            }
        } catch (SQLiteException | IllegalArgumentException e) {
            Logger2.logInfo(TAG, "getNotificationSoundTitle : " + e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // When the channel uses the system notification sound setting, the title is placed into
        // the default-sound format string before the extension is stripped.
        return removeFileExtension(sound.equals(DEFAULT_RINGTONE) ? context.getString(R.string.string_default_notification_sound, title) : title);
    }

    /**
     * Label compared against ringtone titles to leave out or replace the open theme sound.
     */
    private static String getOpenThemeSoundTitle(Context context) {
        return context.getResources().getString(R.string.sec_ringtone_category_open_theme);
    }

    /**
     * A new manager each call, so every lookup opens its own cursor over type 4 ringtones.
     */
    private static RingtoneManager getRingtoneManager(Context context) {
        RingtoneManager ringtoneManager = new RingtoneManager(context);
        ringtoneManager.setType(4);
        return ringtoneManager;
    }

    /**
     * The ringtoneManager must be of the same type as getRingtoneManager's, since positions from
     * it are reported back. The stored URI is kept only if its position is non-negative and its
     * "title" query parameter matches that of the URI at that position; otherwise the saved title,
     * then the defaults, are used and the preferences are rewritten.
     */
    public static RingtoneData getSavedRingtone(Context context, RingtoneManager ringtoneManager) {
        String title;
        int ringtonePosition;
        boolean isNotReminderApp = ReminderPackageChecker.isNotReminderApp(context);
        Uri currentRingtoneUri = getCurrentRingtoneUri(context);
        int currentPosition = ringtoneManager.getRingtonePosition(currentRingtoneUri);
        StringBuilder sb = new StringBuilder("getSavedRingtone : currentRingtoneUri ");
        sb.append(currentRingtoneUri == null ? "null" : currentRingtoneUri.toString());
        Logger2.logInfo(TAG, sb.toString());
        // A stored URI that is not in the manager's list gives a negative position, which takes
        // the recovery path.
        boolean isInvalidPosition = currentPosition < 0;
        Uri ringtoneUri = ringtoneManager.getRingtoneUri(currentPosition);
        String queryParameter = ringtoneUri != null ? ringtoneUri.getQueryParameter("title") : "";
        String currentQueryParameter = currentRingtoneUri != null ? currentRingtoneUri.getQueryParameter("title") : "";
        // TextUtils.equals treats two nulls as equal, so URIs that both lack a "title" parameter
        // do not count as mismatched.
        boolean isInvalidTitle = !TextUtils.equals(queryParameter, currentQueryParameter);
        if (!isInvalidPosition && !isInvalidTitle) {
            title = RingtoneManager.getRingtone(context, currentRingtoneUri).getTitle(context);
        } else {
            // With a bad position or title, the title saved under key 6 is used to search for the
            // ringtone again.
            title = RingtonePreferenceUtils.getSharedPreference(context, isNotReminderApp, 6, "");
        }
        boolean isOpenThemeSound = TextUtils.equals(getOpenThemeSoundTitle(context), title);
        Logger2.logInfo(TAG, "getSavedRingtone : title [" + title + "], isInvalidPosition: " + isInvalidPosition + ", isInvalidTitle: " + isInvalidTitle + ", isOpenThemeSound " + isOpenThemeSound);
        if (isInvalidPosition || isInvalidTitle || isOpenThemeSound) {
            // The open theme sound skips the title search and goes straight to the defaults, so it
            // is never kept as the saved ringtone.
            Uri availableRingtone = isOpenThemeSound ? null : getAvailableRingtone(context, title, true);
            if (availableRingtone == null) {
                availableRingtone = getDefaultRingtoneUri(context);
            }
            title = RingtoneManager.getRingtone(context, availableRingtone).getTitle(context);
            ringtonePosition = ringtoneManager.getRingtonePosition(availableRingtone);
            Logger2.logWarn(TAG, "getSavedRingtone : reset to " + availableRingtone.toString() + ", " + title);
            // Persisting the recovered URI and its title means the next call takes the valid path.
            setPreferenceRingtoneUri(context, isNotReminderApp, availableRingtone);
            currentRingtoneUri = availableRingtone;
        } else {
            ringtonePosition = currentPosition;
        }
        return new RingtoneData(currentRingtoneUri, title, ringtonePosition);
    }

    /**
     * Only the system setting value 1 counts as muted; a missing setting reads as 0.
     */
    public static boolean isMuteAllSoundsMode(Context context) {
        if (Settings.System.getInt(context.getContentResolver(), "all_sound_off", 0) == 1) {
            return true;
        }
        return false;
    }

    /**
     * Looks up the notification manager from the context and checks that every channel in the
     * chosen set exists.
     */
    public static boolean isNotificationChannelEnabled(Context context, boolean isNotReminderApp) {
        return isNotificationChannelEnabled((NotificationManager) context.getSystemService("notification"), isNotReminderApp);
    }

    /**
     * Cuts at the first ".ogg": "Chime.ogg" becomes "Chime", and "a.ogg.b" becomes "a".
     */
    private static String removeFileExtension(String title) {
        if (title.contains(FILE_EXTENSION)) {
            return title.substring(0, title.indexOf(FILE_EXTENSION));
        }
        return title;
    }

    /**
     * Writes the URI under key 1 and its Ringtone title under key 6, keeping the pair that
     * getSavedRingtone and getNotificationRingtoneTitle read.
     */
    public static void setPreferenceRingtoneUri(Context context, boolean isNotReminderApp, Uri uri) {
        RingtonePreferenceUtils.setSharedPreference(context, isNotReminderApp, 1, uri.toString());
        RingtonePreferenceUtils.setSharedPreference(context, isNotReminderApp, 6, RingtoneManager.getRingtone(context, uri).getTitle(context));
    }

    /**
     * A null preference is ignored, and a missing SESL method is logged instead of crashing.
     */
    public static void setSummaryColor(Preference preference, int color) {
        if (preference == null) {
            return;
        }
        try {
            SeslMembers.seslSetSummaryColor(preference, color);
        } catch (NoSuchMethodError e) {
            Logger2.logError(TAG, e.toString());
        }
    }

    /**
     * Returns false for a null manager or as soon as any channel ID in the set is missing, and
     * true only when all of them exist.
     */
    @TargetApi(26)
    private static boolean isNotificationChannelEnabled(NotificationManager notificationManager, boolean isNotReminderApp) {
        if (notificationManager != null) {
            for (String channelId : getChannelNameList(isNotReminderApp)) {
                if (notificationManager.getNotificationChannel(channelId) == null) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }
}
