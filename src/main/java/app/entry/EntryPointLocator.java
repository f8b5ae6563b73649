package app.entry;

import android.content.Context;
import android.content.SharedPreferences;

import com.samsung.android.app.reminder.data.sync.util.SyncSharedPreferenceUtils;

/**
 * The Microsoft To Do (graph) sign-in state kept in the app's "common" preferences: the
 * sign-in-again flag, the notice flags of the main list (keys of NoticeListItem.keyForCode) and the
 * signed-in switch of the graph sync settings.
 */
public final class EntryPointLocator {
    private EntryPointLocator() {
    }

    public static SharedPreferences getPreferences(Context context) {
        return context.getSharedPreferences("common", Context.MODE_PRIVATE);
    }

    /** The flag the settings screen and the main list read to ask the user to sign in again. */
    public static void setSignInAgainRequired(Context context, boolean required) {
        getPreferences(context).edit().putBoolean("graph_sign_in_again_check", required).apply();
    }

    /** A silent token renewal that needs the user: flags the sign-in-again prompt. */
    public static void requestReLogin(Context context, boolean required) {
        setSignInAgainRequired(context, required);
    }

    /** Stores the flag of one main-list notice under its key. */
    public static void setNoticeVisible(Context context, String noticeKey, boolean value) {
        if (noticeKey == null || noticeKey.isEmpty()) {
            return;
        }
        getPreferences(context).edit().putBoolean(noticeKey, value).apply();
    }

    /**
     * The delayed welcome alarm of the To Do (meridian) sign-in fired: the welcome item of the
     * drawer is shown (or hidden) from now on, as the category screen does when it restores it.
     */
    public static void notifyWelcome(Context context, boolean show) {
        getPreferences(context).edit().putBoolean("todo_welcome_drawer", show).apply();
    }

    public static void setGraphSignedIn(Context context, boolean signedIn) {
        SyncSharedPreferenceUtils.setGraphAccountSignIn(context, "graph_sync_shared_data_basic_setting", signedIn);
    }
}
