package com.samsung.android.app.reminder.ui.list.main;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.itemStatus;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.model.CacheHolder;
import app.ui.click.ClickGuard;

import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;

import repository.ReminderRepository;

/** Test helpers of the list screens' tests: saving reminders and finding what a screen shows. */
public final class ListScreens {

    /** The view showing exactly this text under root (laid out as a phone screen), or null. */
    public static View find(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2340);
        return find(root, text);
    }

    public static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    public static Reminder save(Application app, String title, String spaceId) throws Exception {
        Reminder reminder = new Reminder();
        reminder.setTitle(title);
        reminder.setSpaceId(spaceId);
        ((ReminderRepository) RepositoryHolder.INSTANCE.getReminderRepository()).addReminder(app, reminder, null, null);
        await(() -> itemStatus(app, reminder.getUuid()) >= 0);
        return reminder;
    }

    /** Saves a reminder titled so through the launcher list's quick-add bar and sheet, as a user types it, and waits for its row and for the sheet to close. */
    public static void quickAdd(MainListActivity main, String title) throws Exception {
        View field = null;
        for (int i = 0; i < 40 && (field == null || !field.isShown()); i++) {
            if (i % 20 == 0 && main.findViewById(com.samsung.android.app.reminder.R.id.quick_add_layout).isShown()) {
                main.findViewById(com.samsung.android.app.reminder.R.id.quick_add_layout).performClick();
            }
            Thread.sleep(50);
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            find(main, "");
            View sheet = main.findViewById(com.samsung.android.app.reminder.R.id.quick_add_container);
            field = sheet == null ? null : sheet.findViewById(com.samsung.android.app.reminder.R.id.my_edit_text);
        }
        if (field == null || !field.isShown()) throw new AssertionError("the quick-add sheet's title is not shown");
        field.requestFocus();
        ((TextView) field).setText(title);
        for (int i = 0; i < 10; i++) { Thread.sleep(50); org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS); }
        View add = main.findViewById(com.samsung.android.app.reminder.R.id.quick_add_container).findViewById(com.samsung.android.app.reminder.R.id.add_button);
        if (!add.isShown()) throw new AssertionError("the quick-add sheet's add button is not shown");
        add.performClick();
        for (int i = 0; i < 100 && (find(main, title) == null || !find(main, title).isShown()); i++) {
            Thread.sleep(50);
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
        }
        if (find(main, title) == null || !find(main, title).isShown()) throw new AssertionError("the list shows no " + title);
        for (int i = 0; i < 40 && main.quickAddDelegate.isQuickAddVisible(); i++) { // the sheet slides away after the add
            Thread.sleep(50);
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            find(main, "");
        }
    }

    /** Lays out the activity's whole window as a phone in portrait shows it (1080x2340 px); returns its decor view. */
    public static View layOutWindow(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 2340);
        return decor;
    }

    /** The view's shown part in the laid-out window; asserts it lies inside the window with a height. */
    public static android.graphics.Rect inWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        android.graphics.Rect shown = new android.graphics.Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        org.junit.Assert.assertTrue(view + " lies in the window: " + shown, view.isShown() && shown.height() > 0 && shown.width() > 0
                && shown.intersect(0, 0, 1080, 2340) && shown.top >= 0 && shown.bottom <= 2340);
        return shown;
    }

    /** Lays out the activity's window as a phone's, then taps the view as a finger does. */
    public static void fingerTap(Activity activity, View view) {
        layOutWindow(activity);
        fingerTap(view);
    }
    /** Taps the view's centre as a finger does: down and up dispatched through its window, so clickable and enabled count. */
    public static void fingerTap(View view) {
        android.graphics.Rect at = inWindow(view);
        long now = android.os.SystemClock.uptimeMillis();
        for (int action : new int[] {android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP}) {
            android.view.MotionEvent event = android.view.MotionEvent.obtain(now, now, action, at.exactCenterX(), at.exactCenterY(), 0);
            view.getRootView().dispatchTouchEvent(event);
            event.recycle();
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** Taps the selection bar's item that shows this label, once it is shown (the bar slides in). */
    public static void tapBar(Activity activity, String label) throws Exception {
        ViewGroup bar = activity.findViewById(com.samsung.android.app.reminder.R.id.center_bottom_navigation_view);
        for (int tries = 0; tries < 100; tries++) {
            find(activity, label);
            for (int i = 0; i < bar.getChildCount(); i++) {
                for (int j = 0; bar.getChildAt(i) instanceof ViewGroup && j < ((ViewGroup) bar.getChildAt(i)).getChildCount(); j++) {
                    View item = ((ViewGroup) bar.getChildAt(i)).getChildAt(j);
                    if (showsShown(item, label)) {
                        item.performClick();
                        org.robolectric.shadows.ShadowLooper.idleMainLooper();
                        return;
                    }
                }
            }
            Thread.sleep(50);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        throw new AssertionError("the selection bar shows no " + label);
    }

    private static boolean showsShown(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsShown(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** Taps the positive button of the delete confirmation (DeleteConfirmDialogFragment), once it is shown. */
    public static void confirmDelete(androidx.fragment.app.FragmentActivity activity) throws Exception {
        await(() -> activity.getSupportFragmentManager().findFragmentByTag("DeleteConfirmDialogFragment") != null);
        androidx.fragment.app.DialogFragment confirm = (androidx.fragment.app.DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("DeleteConfirmDialogFragment");
        ((androidx.appcompat.app.AlertDialog) confirm.getDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** Whether the reminder has a row in the trash table (reminder_trash) of reminder.db. */
    public static boolean inTrash(Application app, String uuid) {
        try (android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(app.getDatabasePath("reminder.db").getPath(), null, 1);
             android.database.Cursor c = db.rawQuery("SELECT uuid FROM reminder_trash WHERE uuid = ?", new String[] {uuid})) {
            return c.moveToFirst();
        }
    }

    /** Long-presses the row that shows this title (starts selection). */
    public static void longPress(Activity activity, String title) throws Exception {
        await(() -> find(activity, title) != null);
        View row = find(activity, title);
        while (!row.isLongClickable()) row = (View) row.getParent();
        row.performLongClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** Taps the options menu item with this title, which must be shown (the overflow's tap on it). */
    public static void tapMenu(Activity activity, String title) {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) activity.findViewById(2131364327)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isVisible() && title.contentEquals(menu.getItem(i).getTitle())) {
                menu.performIdentifierAction(menu.getItem(i).getItemId(), 0);
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no shown menu item " + title);
    }

    /** How many reminder rows (reminder table) have this title. */
    public static int titled(Application app, String title) {
        try (android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(app.getDatabasePath("reminder.db").getPath(), null, 1);
             android.database.Cursor c = db.rawQuery("SELECT count(*) FROM reminder WHERE title = ?", new String[] {title})) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /** The intent that the activity started for a result to open this screen (earlier ones dropped), or null. */
    public static android.content.Intent startedForResult(Activity activity, Class<?> screen) {
        for (org.robolectric.shadows.ShadowActivity.IntentForResult started; (started = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult()) != null; ) {
            if (started.intent.getComponent() != null && screen.getName().equals(started.intent.getComponent().getClassName())) return started.intent;
        }
        return null;
    }

    /** Clicks the shown, enabled control that shows this label (the label's clickable view or parent). */
    public static void clickShown(Activity activity, String label) {
        View button = find(activity, label);
        if (button == null) throw new AssertionError("nothing shows " + label);
        while (!button.hasOnClickListeners()) button = (View) button.getParent();
        if (!button.isShown() || !button.isEnabled()) throw new AssertionError(label + " is not shown and enabled");
        button.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** Scrolls the list, as a user does, until a row showing this text is laid out (the rows load meanwhile). */
    public static void scrollTo(Activity activity, androidx.recyclerview.widget.RecyclerView list, String text) throws Exception {
        for (int i = 0; i < 100 && find(activity, text) == null; i++) {
            Thread.sleep(50);
            org.robolectric.shadows.ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);
            list.scrollToPosition(i % Math.max(1, list.getAdapter().getItemCount()));
        }
    }

    /** The launcher's list that the last openFromList started from (to return to it). */
    public static org.robolectric.android.controller.ActivityController<MainListActivity> launcher;

    /** From the launcher's list (onboarding finished): taps its shown options item and builds the screen it starts. */
    public static <T extends Activity> T openFromList(Application app, String item, Class<T> screen) throws Exception {
        onboarded(app);
        launcher = org.robolectric.Robolectric.buildActivity(MainListActivity.class, new android.content.Intent(android.content.Intent.ACTION_MAIN)
                .addCategory(android.content.Intent.CATEGORY_LAUNCHER).setClass(app, MainListActivity.class)).setup();
        MainListActivity main = launcher.get();
        Thread.sleep(450); // the list's double-tap guard
        tapMenu(main, item);
        android.content.Intent started = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        while (started != null && (started.getComponent() == null || !screen.getName().equals(started.getComponent().getClassName()))) {
            started = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        }
        if (started == null) throw new AssertionError(item + " started no " + screen.getSimpleName());
        return org.robolectric.Robolectric.buildActivity(screen, started).setup().get();
    }

    /** The view's box in the window, laid out as a phone's (1080x2340 px); empty unless it is shown. */
    public static android.graphics.Rect box(Activity activity, View view) {
        find(activity, "");
        android.graphics.Rect box = new android.graphics.Rect();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        if (view.isShown()) box.set(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
        return box;
    }

    /** Onboarding finished, as its done button leaves it; no earlier test's cached reminders or last guarded tap (a phone starts a fresh process). */
    public static void onboarded(Application app) {
        CacheHolder.cacheManager.setAllDirty();
        ClickGuard.lastClickTime = 0L;
        androidx.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("on_boarding_shown", true).commit();
    }
}
