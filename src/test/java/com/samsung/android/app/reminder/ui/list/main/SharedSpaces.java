package com.samsung.android.app.reminder.ui.list.main;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.samsung.android.app.reminder.base.groupshare.GroupShareHelper;
import com.samsung.android.app.reminder.data.groupshare.GroupShareService;
import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.app.reminder.ui.common.utils.GroupShareUtils;
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;
import com.samsung.android.sdk.mobileservice.social.SocialServiceProvider;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import repository.ReminderRepository;

/** Steps of the group-share tests: sign-in and session, a stored category, the stored space row. */
final class SharedSpaces {
    private SharedSpaces() {
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    /** Signs a Samsung account in and connects the app's group session, off the main thread as the app does. */
    static void signInAndConnect(Context context) throws Exception {
        // The agent app's providers, which the host lacks.
        for (String authority : new String[] {"com.samsung.android.mobileservice.social.group",
                "com.samsung.android.mobileservice.social.share.reminder_space", "com.samsung.android.mobileservice.social.share.reminder_item"}) {
            Robolectric.buildContentProvider(SocialServiceProvider.class).create(authority);
        }
        // A session left by an earlier test of this JVM holds that test's Application (a process has one).
        GroupShareHelper.session = null;
        // A sync service an earlier test asked for was never run by the host: it is not running.
        GroupShareService.groupShareStateHolder.setFlag(false);
        shadowOf(AccountManager.get(context)).addAccount(new Account("me@example.com", "com.osp.app.signin"));
        CompletableFuture<Boolean> connected = CompletableFuture.supplyAsync(() -> GroupShareUtils.startGroupSession(context));
        await(connected::isDone);
        assertTrue(connected.get());
    }

    static void save(SpaceCategory category) throws InterruptedException {
        CountDownLatch saved = new CountDownLatch(1);
        ((ReminderRepository) RepositoryHolder.INSTANCE.getReminderRepository()).updateSpaceCategory(category, saved::countDown);
        assertTrue(saved.await(10, TimeUnit.SECONDS));
    }

    /** The group id of the stored shared (type 1) category of the space, or null. */
    static String groupOf(Context context, String spaceId) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                Cursor c = db.rawQuery("SELECT group_id FROM space_category WHERE space_id = ? AND type = 1", new String[] {spaceId})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** The shared item id the app stored for the reminder, or null. */
    static String sharedItemOf(Context context, String uuid) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                Cursor c = db.rawQuery("SELECT shared_item_id FROM group_share WHERE reminder_uuid = ?", new String[] {uuid})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** The creator name the app stored for the reminder, or null. */
    static String creatorOf(Context context, String uuid) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                Cursor c = db.rawQuery("SELECT creator_name FROM group_share WHERE reminder_uuid = ?", new String[] {uuid})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }
}
