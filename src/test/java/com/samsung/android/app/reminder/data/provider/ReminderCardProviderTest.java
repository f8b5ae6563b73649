package com.samsung.android.app.reminder.data.provider;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.addDueReminder;
import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import com.samsung.android.app.reminder.model.type.Reminder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ReminderCardProviderTest {
    /** The app's card provider, as the manifest declares it. */
    private static final Uri CARD_PROVIDER = Uri.parse("content://com.samsung.android.app.reminder.card");

    @Test
    public void cardHostWithoutItsReleaseCertificateIsRefusedOnAUserBuild() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Reminder reminder = new Reminder();
        reminder.setTitle("Pick up the dry cleaning");
        addDueReminder(app, reminder);
        // A user build; the card host's package name, but not signed with either allowed certificate
        ShadowBuild.setType("user");
        PackageInfo host = new PackageInfo(); host.packageName = "com.samsung.android.app.spage";
        host.applicationInfo = new ApplicationInfo();
        host.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        host.signatures = new Signature[] {new Signature("0102030405")};
        shadowOf(app.getPackageManager()).installPackage(host);
        shadowOf(app.getPackageManager()).setPackagesForUid(10123, host.packageName);
        ShadowBinder.setCallingUid(10123);
        Robolectric.buildContentProvider(CardHost.class).create("com.samsung.android.app.reminder.cardchannel");
        Bundle extras = new Bundle();
        extras.putParcelable("callIntent", new Intent("com.samsung.android.app.spage.action.CARD_UPDATE")
                .putExtra("IdNo", new int[] {99999901}));
        Bundle reply = app.getContentResolver().call(CARD_PROVIDER, "callRequest", null, extras);
        Thread.sleep(500);
        ShadowLooper.idleMainLooper();
        assertSame(extras, reply);
        assertNull(String.valueOf(CardHost.card), CardHost.card);
    }
    @Test
    public void cardUpdateFromTheCardHostWritesTheStoredReminder() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Reminder reminder = new Reminder();
        reminder.setTitle("Call the plumber");
        addDueReminder(app, reminder);
        // A userdebug build: the card host must be a system app
        ShadowBuild.setType("userdebug");
        PackageInfo host = new PackageInfo(); host.packageName = "com.samsung.android.app.spage";
        host.applicationInfo = new ApplicationInfo();
        host.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(app.getPackageManager()).installPackage(host);
        shadowOf(app.getPackageManager()).setPackagesForUid(10123, host.packageName);
        ShadowBinder.setCallingUid(10123);
        CardHost.card = null;
        Robolectric.buildContentProvider(CardHost.class).create("com.samsung.android.app.reminder.cardchannel");
        Bundle extras = new Bundle();
        extras.putParcelable("callIntent", new Intent("com.samsung.android.app.spage.action.CARD_UPDATE")
                .putExtra("IdNo", new int[] {99999901}));
        app.getContentResolver().call(CARD_PROVIDER, "callRequest", null, extras);
        await(() -> CardHost.card != null);
        assertNotNull(CardHost.card);
        assertNull(CardHost.card.getAsString("template"));
        assertTrue(CardHost.card.getAsString("tag_data_3"), CardHost.card.getAsString("tag_data_3").contains("Call the plumber"));
    }

    /** The card host's side (another program): keeps the card the app writes to it. */
    public static class CardHost extends ContentProvider {
        static volatile ContentValues card;
        @Override public boolean onCreate() { return true; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { card = v; return 1; }
        @Override public Cursor query(Uri u, String[] p, String s, String[] a, String o) { return null; }
        @Override public String getType(Uri u) { return null; }  @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int delete(Uri u, String s, String[] a) { return 0; }
    }
}
