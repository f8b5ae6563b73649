package com.samsung.android.app.reminder.ui.detail.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.ui.list.main.MainListActivity;
import com.samsung.android.app.reminder.ui.share.ShareActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The rows of the add screen as a phone shows them (window laid out whole at 1080x2340, finger taps only), reached from the
 * launcher after onboarding: under the title each row shows what its holder sets, with its words, and no blank button, bare
 * check box, empty line or empty icon; the preset chips stand apart, each label whole; the date and time pickers open tall
 * enough for their values; the form scrolls inside the window under the toolbar's Save. The window is drawn to
 * target/add-screen-*.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddScreenRowsTest {

    /** The sheet's handle, a bar that shows against the sheet, opens the full add screen over the launcher's list. */
    @Test
    public void addFromTheSheetHandleShowsEachRowWithItsWords() throws Exception {
        MainListActivity main = launcher();
        View sheetTitle = openSheet(main);
        ((TextView) sheetTitle).setText("Call mom");
        settle(main, 10);
        View handle = main.findViewById(R.id.quick_add_container).findViewById(R.id.drag_handle);
        Bitmap sheet = draw(ListScreens.layOutWindow(main), "sheet");
        Rect at = ListScreens.inWindow(handle); // its bar, centred, against the sheet beside it
        assertTrue("the sheet's handle shows", contrast(sheet.getPixel(at.centerX(), at.centerY()), sheet.getPixel(at.left + 8, at.centerY())) >= 3);
        ListScreens.fingerTap(main, handle);
        settle(main, 20);
        View form = main.findViewById(R.id.add_container);
        assertTrue("the handle opens the full add screen", form.isShown());
        checkForm(main, form, "handle", "Call mom");
        checkPickers(main, form, "handle");
    }

    /** Text shared from another app opens the add screen (ShareActivity starts AddActivity). */
    @Test
    public void sharedTextOpensTheAddScreenWithEachRowWithItsWords() throws Exception {
        Application app = phone();
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "Buy milk")
                .setClassName(app, ShareActivity.class.getName());
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class, send).setup().get();
        ShadowLooper.idleMainLooper();
        Intent add = shadowOf(share).getNextStartedActivity();
        assertEquals(AddActivity.class.getName(), add.getComponent().getClassName());
        AddActivity screen = Robolectric.buildActivity(AddActivity.class, add).setup().get();
        settle(screen, 20);
        View form = screen.findViewById(R.id.add_recycler_view);
        checkForm(screen, form, "share", "Buy milk");
        checkPickers(screen, form, "share");
        checkSaveAndScroll(screen, "share");
    }

    /**
     * A reminder saved through the sheet and opened (read only), then edited through its title: the time and date picked there
     * are saved, and the reminder opened again shows its time row read only.
     */
    @Test
    public void openedReminderShowsItsRowsReadOnlyThenEditable() throws Exception {
        MainListActivity main = launcher();
        View sheetTitle = openSheet(main);
        ((TextView) sheetTitle).setText("Water plants");
        settle(main, 10);
        ListScreens.fingerTap(main, main.findViewById(R.id.quick_add_container).findViewById(R.id.add_button));
        for (int i = 0; i < 100 && ListScreens.titled(main.getApplication(), "Water plants") == 0; i++) settle(main, 1);
        String uuid = uuidOf(main.getApplication(), "Water plants");
        // Back on the launcher's list, a finger's tap on the reminder's row opens it.
        MainListActivity list = launcher();
        for (int i = 0; i < 40 && (ListScreens.find(list, "Water plants") == null || !ListScreens.find(list, "Water plants").isShown()); i++) settle(list, 1);
        Thread.sleep(450); // the list's double-tap guard
        ListScreens.fingerTap(list, ListScreens.find(list, "Water plants"));
        Intent open = ListScreens.startedForResult(list, AddActivity.class);
        assertNotNull("the row opens the reminder", open);
        assertEquals(uuid, open.getStringExtra("uuid"));
        AddActivity screen = Robolectric.buildActivity(AddActivity.class, open).setup().get();
        settle(screen, 20);
        View form = screen.findViewById(R.id.add_recycler_view);
        checkForm(screen, form, "view", "Water plants");
        assertFalse("the opened reminder's title reads only", ((EditText) screen.findViewById(R.id.my_edit_text)).isCursorVisible());

        // The read-only title is selectable text: a first tap gives it focus, the next one starts editing.
        ListScreens.fingerTap(screen, screen.findViewById(R.id.my_edit_text));
        settle(screen, 5);
        ListScreens.fingerTap(screen, screen.findViewById(R.id.my_edit_text));
        settle(screen, 20);
        checkForm(screen, form, "edit", "Water plants");
        checkPickers(screen, form, "edit");
        checkSaveAndScroll(screen, "edit");
        ListScreens.fingerTap(screen, screen.findViewById(R.id.action_image_view)); // Save
        settle(screen, 20);
        assertTrue("Save stores the time", remindTime(screen.getApplication(), uuid) > 0);

        AddActivity again = Robolectric.buildActivity(AddActivity.class, open).setup().get();
        settle(again, 20);
        checkForm(again, again.findViewById(R.id.add_recycler_view), "view-timed", "Water plants");
        assertTrue("the opened reminder shows its time", timeRow(again.findViewById(R.id.add_recycler_view)).isShown());
    }

    private static long remindTime(Application app, String uuid) {
        try (android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(app.getDatabasePath("reminder.db").getPath(), null, 1);
             android.database.Cursor c = db.rawQuery("SELECT remind_time FROM alarm_event WHERE reminder_uuid = ?", new String[] {uuid})) {
            return c.moveToFirst() ? c.getLong(0) : 0;
        }
    }

    private static String uuidOf(Application app, String title) {
        try (android.database.sqlite.SQLiteDatabase db = android.database.sqlite.SQLiteDatabase.openDatabase(app.getDatabasePath("reminder.db").getPath(), null, 1);
             android.database.Cursor c = db.rawQuery("SELECT uuid FROM reminder WHERE title = ?", new String[] {title})) {
            assertTrue("the sheet saved " + title, c.moveToFirst());
            return c.getString(0);
        }
    }

    // --- the launcher ---

    /** A phone with Google services and location granted (so the add screen shows its place row), onboarding done. */
    private static Application phone() {
        Application app = RuntimeEnvironment.getApplication();
        ListScreens.onboarded(app);
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION,
                android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_LOCATION, true);
        for (String service : new String[] {"com.google.android.gms", "com.google.android.gsf"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = service;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = service;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        return app;
    }

    private static MainListActivity launcher() throws Exception {
        Application app = phone();
        MainListActivity main = Robolectric.buildActivity(MainListActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainListActivity.class)).setup().get();
        for (int i = 0; i < 20 && !main.findViewById(R.id.quick_add_layout).isShown(); i++) settle(main, 1);
        return main;
    }

    /** Taps the quick-add bar and returns the sheet's title field. */
    private static View openSheet(MainListActivity main) throws Exception {
        ListScreens.fingerTap(main, main.findViewById(R.id.quick_add_layout));
        settle(main, 20);
        View title = main.findViewById(R.id.quick_add_container).findViewById(R.id.my_edit_text);
        assertTrue("the quick-add sheet shows its title", title.isShown());
        title.requestFocus();
        return title;
    }

    private static void settle(Activity screen, int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            ListScreens.layOutWindow(screen);
        }
    }

    // --- what the form shows ---

    /** The time row (view type 10) of the form. */
    private static View timeRow(View form) {
        RecyclerView rows = form instanceof RecyclerView ? (RecyclerView) form : form.findViewById(R.id.add_recycler_view);
        RecyclerView.ViewHolder holder = rows.findViewHolderForAdapterPosition(((AddListAdapter) rows.getAdapter()).getPositionForType(10));
        assertNotNull("the form has its time row", holder);
        return holder.itemView;
    }

    /**
     * Every shown view of the form's rows has its words: no button or check box without text, no empty text line (the time
     * label's tap target, time_text, lies over the time it opens), no empty field without a hint, no image without a picture;
     * the title shows {@code title}; the preset chips stand apart with each label whole.
     */
    private static void checkForm(Activity screen, View form, String name, String title) throws Exception {
        View window = ListScreens.layOutWindow(screen);
        draw(window, name);
        List<String> faults = new ArrayList<>();
        RecyclerView rows = form instanceof RecyclerView ? (RecyclerView) form : form.findViewById(R.id.add_recycler_view);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            collectFaults(row, faults);
            // Every row but the last (a blank space the holder sizes) shows something where it takes room.
            if (row.getHeight() > 0 && rows.getChildViewHolder(row).getItemViewType() != 14 && !showsSomething(row)) {
                faults.add("empty row of type " + rows.getChildViewHolder(row).getItemViewType());
            }
        }
        assertTrue(name + ": blank views " + faults, faults.isEmpty());
        assertTrue(name + ": the title", ListScreens.find(rows, title) != null && ListScreens.find(rows, title).isShown());
        int time = ((AddListAdapter) rows.getAdapter()).getPositionForType(10);
        if (rows.findViewHolderForAdapterPosition(time) != null && rows.findViewHolderForAdapterPosition(time).itemView.isShown()) checkChips(rows, name);
    }

    private static void collectFaults(View view, List<String> faults) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) return;
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : view.getClass().getSimpleName();
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            boolean blank = text.length() == 0 && (!(view instanceof EditText) || text.getHint() == null || text.getHint().length() == 0);
            if (blank && !"time_text".equals(id)) faults.add(id);
            if (view instanceof CompoundButton && text.length() == 0 && !"check_box".equals(id)) faults.add("bare " + id);
        } else if (view instanceof ImageView && ((ImageView) view).getDrawable() == null) {
            faults.add("empty image " + id);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectFaults(((ViewGroup) view).getChildAt(i), faults);
        }
    }

    private static boolean showsSomething(View view) {
        if (!view.isShown() || view.getHeight() == 0) return false;
        if (view instanceof TextView && (((TextView) view).length() > 0 || view instanceof EditText)) return true;
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsSomething(((ViewGroup) view).getChildAt(i))) return true;
        }
        return false;
    }

    /**
     * The toolbar's Save lies in the window, and the form under it; when the rows run past the window's bottom, a finger's
     * swipe up scrolls them inside the window until the last one shows.
     */
    private static void checkSaveAndScroll(Activity screen, String name) throws Exception {
        ListScreens.layOutWindow(screen);
        View save = screen.findViewById(R.id.action_image_view);
        assertNotNull(name + ": the toolbar has Save", save);
        Rect saveAt = ListScreens.inWindow(save);
        RecyclerView rows = screen.findViewById(R.id.add_recycler_view);
        Rect list = ListScreens.inWindow(rows);
        assertTrue(name + ": the form lies under the toolbar's Save", list.top >= saveAt.bottom);
        int last = rows.getAdapter().getItemCount() - 1;
        for (int swipe = 0; swipe < 5 && rows.canScrollVertically(1); swipe++) {
            int before = rows.computeVerticalScrollOffset();
            swipeUp(screen, list);
            settle(screen, 5);
            assertTrue(name + ": a swipe scrolls the form", rows.computeVerticalScrollOffset() > before);
        }
        settle(screen, 2);
        RecyclerView.ViewHolder end = rows.findViewHolderForAdapterPosition(last);
        assertTrue(name + ": the form's last row comes into the window", end != null && ListScreens.box(screen, end.itemView).bottom <= list.bottom);
        ListScreens.inWindow(save);
        rows.scrollToPosition(0);
        settle(screen, 2);
    }

    /** A finger's swipe up across the middle of {@code area}, sent through the window. */
    private static void swipeUp(Activity screen, Rect area) {
        View root = screen.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        float x = area.exactCenterX(), from = area.bottom - 100, to = area.top + 100;
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int step = 1; step <= 10; step++) {
            root.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16, MotionEvent.ACTION_MOVE, x, from + (to - from) * step / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 176, MotionEvent.ACTION_UP, x, to, 0));
        ShadowLooper.idleMainLooper();
    }

    /**
     * A tap on the time opens the time picker, then a tap on the date the date picker, under the line: each lies in the window,
     * every spinner as wide as its value and tall enough to show it between its neighbours.
     */
    private static void checkPickers(Activity screen, View form, String name) throws Exception {
        ListScreens.fingerTap(screen, timeRow(form).findViewById(R.id.time_text));
        settle(screen, 10);
        draw(ListScreens.layOutWindow(screen), name + "-time");
        checkSpinners(shownPicker(timeRow(form), android.widget.TimePicker.class), 2, name + " time picker");
        ListScreens.fingerTap(screen, timeRow(form).findViewById(R.id.preset_scroll_layout_outer));
        settle(screen, 10);
        draw(ListScreens.layOutWindow(screen), name + "-date");
        checkSpinners(shownPicker(timeRow(form), android.widget.DatePicker.class), 3, name + " date picker");
    }

    private static View shownPicker(View view, Class<?> type) {
        if (type.isInstance(view) && view.isShown()) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shownPicker(((ViewGroup) view).getChildAt(i), type);
            if (found != null) return found;
        }
        return null;
    }

    private static void checkSpinners(View picker, int count, String what) {
        assertNotNull(what + " is shown", picker);
        ListScreens.inWindow(picker);
        List<NumberPicker> spinners = new ArrayList<>();
        collect(picker, NumberPicker.class, spinners);
        assertEquals(what + ": its spinners", count, spinners.size());
        for (NumberPicker spinner : spinners) {
            EditText value = (EditText) shownPicker(spinner, EditText.class);
            assertNotNull(what + ": a spinner shows its value", value);
            String text = value.getText().toString();
            assertTrue(what + ": " + text + " has the width to be read",
                    text.length() > 0 && value.getPaint().measureText(text) <= value.getWidth() && ListScreens.inWindow(spinner).width() >= value.getWidth());
            assertTrue(what + ": " + text + " has the height to show it and its neighbours",
                    value.getHeight() > 0 && ListScreens.inWindow(spinner).height() >= 3 * value.getHeight());
        }
    }

    private static <T> void collect(View view, Class<T> type, List<T> found) {
        if (!view.isShown()) return;
        if (type.isInstance(view)) found.add(type.cast(view));
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), type, found);
    }

    /** The preset chips of the time row stand apart, each label on one line and as wide as its words. */
    private static void checkChips(View form, String name) {
        List<TextView> labels = new ArrayList<>();
        collect(timeRow(form).findViewById(R.id.preset_list), TextView.class, labels);
        List<TextView> chips = new ArrayList<>();
        for (TextView label : labels) if (label.getId() == R.id.offset_title && label.length() > 0) chips.add(label);
        assertTrue(name + ": the time row shows its preset chips", chips.size() >= 2);
        Rect last = null;
        for (TextView chip : chips) {
            Rect at = ListScreens.box((Activity) chip.getContext(), chip);
            String text = chip.getText().toString();
            assertTrue(name + ": chip " + text + " reads whole", chip.getLayout() != null && chip.getLayout().getLineCount() == 1
                    && chip.getLayout().getEllipsisCount(0) == 0
                    && chip.getPaint().measureText(text) <= chip.getWidth() - chip.getTotalPaddingLeft() - chip.getTotalPaddingRight() + 1);
            assertTrue(name + ": chip " + text + " has its height", at.height() >= chip.getLineHeight());
            if (last != null) assertTrue(name + ": chip " + text + " stands apart from the one before", at.left >= last.right + 8);
            last = at;
        }
    }

    private static Bitmap draw(View window, String name) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/add-screen-" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return bitmap;
    }

    /** The contrast ratio of two opaque colours (WCAG). */
    private static double contrast(int a, int b) {
        double la = android.graphics.Color.luminance(a), lb = android.graphics.Color.luminance(b);
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

}
