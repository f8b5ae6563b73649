package com.samsung.android.app.reminder.ui.quickadd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.Layout;
import android.view.View;
import android.widget.EditText;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.ui.list.main.MainListActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.DayOfWeek;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The quick-add sheet (launcher after onboarding, window laid out whole at 1080x2340, finger taps) with a typed title holding
 * a time: the recognised phrase is drawn as a highlight whose words read on its box and that stands apart from the rest of
 * the title and the field, and the add button stores the title and the time. The window is drawn to
 * target/quick-add-recognised-phrase.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class QuickAddRecognisedPhraseTest {
    private static final String TITLE = "Pay rent next Monday at 9 am";
    private static final String PHRASE = "next Monday at 9 am";

    @Test
    public void recognisedPhraseReadsAsAHighlightAndTheReminderKeepsItsTime() throws Exception {
        Application application = RuntimeEnvironment.getApplication();
        ListScreens.onboarded(application);
        app.model.CacheHolder.cacheManager.setAllDirty(); // an earlier test's cached reminders, from its own database
        // Host gap, as QuickAddFromListTest: the core services app's search provider that the time recognition looks for.
        ProviderInfo scs = new ProviderInfo();
        scs.authority = "com.samsung.android.scs.ai.search";
        scs.packageName = scs.name = "com.samsung.android.scs";
        Shadows.shadowOf(application.getPackageManager()).addOrUpdateProvider(scs);
        MainListActivity main = Robolectric.buildActivity(MainListActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(application, MainListActivity.class)).setup().get();
        for (int i = 0; i < 20 && !main.findViewById(R.id.quick_add_layout).isShown(); i++) settle(main, 1);
        ListScreens.fingerTap(main, main.findViewById(R.id.quick_add_layout));
        settle(main, 20);
        View sheet = main.findViewById(R.id.quick_add_container);
        EditText field = sheet.findViewById(R.id.my_edit_text);
        assertTrue("the sheet shows its title field", field != null && field.isShown());
        field.requestFocus();
        field.setText(TITLE);
        for (int i = 0; i < 40 && field.getText().getSpans(0, field.length(), HighlightSpan.class).length == 0; i++) settle(main, 1);
        settle(main, 5);
        HighlightSpan[] spans = field.getText().getSpans(0, field.length(), HighlightSpan.class);
        assertTrue("the phrase is recognised", spans.length > 0);
        assertEquals(PHRASE, field.getText().subSequence(field.getText().getSpanStart(spans[0]),
                field.getText().getSpanEnd(spans[spans.length - 1])).toString().trim());

        View window = ListScreens.layOutWindow(main);
        Bitmap drawn = Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(drawn));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/quick-add-recognised-phrase.png")) {
            drawn.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        int phraseStart = TITLE.indexOf(PHRASE);
        int[] phrase = inks(drawn, field, phraseStart, TITLE.length());
        int[] rest = inks(drawn, field, 0, TITLE.indexOf(" next"));
        assertTrue(String.format("the phrase's text #%08X reads on its box #%08X", phrase[1], phrase[0]), contrast(phrase[1], phrase[0]) >= 4.5);
        assertTrue(String.format("the phrase's box #%08X stands out of the field #%08X", phrase[0], rest[0]), contrast(phrase[0], rest[0]) >= 3);
        assertTrue(String.format("the rest of the title #%08X reads on the field #%08X", rest[1], rest[0]), contrast(rest[1], rest[0]) >= 4.5);
        assertTrue(String.format("the phrase's text #%08X differs from the rest's #%08X", phrase[1], rest[1]), phrase[1] != rest[1]);

        View add = sheet.findViewById(R.id.add_button);
        ListScreens.fingerTap(main, add);
        Long due = null;
        for (int i = 0; i < 60 && due == null; i++) {
            settle(main, 1);
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                 Cursor c = db.rawQuery("SELECT a.remind_time FROM reminder r JOIN alarm_event a ON a.reminder_uuid = r.uuid WHERE r.title = ?", new String[] {TITLE})) {
                due = c.moveToFirst() ? c.getLong(0) : null;
            }
        }
        assertTrue("the reminder is stored with its title and a time", due != null);
        LocalDateTime at = LocalDateTime.ofInstant(Instant.ofEpochMilli(due), ZoneId.systemDefault());
        assertTrue("due on a coming Monday at 9:00: " + at, at.getDayOfWeek() == DayOfWeek.MONDAY && at.getHour() == 9 && at.getMinute() == 0
                && at.isAfter(LocalDateTime.now()) && at.isBefore(LocalDateTime.now().plusDays(15)));
    }

    /** The field's box colour and its text colour drawn under the characters start..end of the first line: {box, text}. */
    private static int[] inks(Bitmap drawn, EditText field, int start, int end) {
        Rect at = ListScreens.inWindow(field);
        Layout layout = field.getLayout();
        int line = layout.getLineForOffset(start);
        int left = at.left + field.getTotalPaddingLeft() - field.getScrollX() + Math.round(layout.getPrimaryHorizontal(start));
        int right = at.left + field.getTotalPaddingLeft() - field.getScrollX() + Math.round(layout.getPrimaryHorizontal(end));
        int top = at.top + field.getTotalPaddingTop() - field.getScrollY() + layout.getLineTop(line);
        int bottom = at.top + field.getTotalPaddingTop() - field.getScrollY() + layout.getLineBaseline(line);
        assertTrue("the characters lie in the window", left >= 0 && right <= 1080 && right - left > 20 && top >= 0 && bottom <= 2340 && bottom > top);
        Map<Integer, Integer> counts = new HashMap<>();
        for (int x = left + 2; x < right - 2; x++) {
            for (int y = top + 2; y < bottom; y++) counts.merge(drawn.getPixel(x, y), 1, Integer::sum);
        }
        int box = 0, text = 0, most = 0;
        for (Map.Entry<Integer, Integer> e : counts.entrySet()) if (e.getValue() > most) { most = e.getValue(); box = e.getKey(); }
        most = 0; // the text: the commonest colour far from the box (anti-aliased edges lie between the two)
        for (Map.Entry<Integer, Integer> e : counts.entrySet()) {
            if (contrast(e.getKey(), box) >= 2 && e.getValue() > most) { most = e.getValue(); text = e.getKey(); }
        }
        assertTrue("text is drawn over the characters", most > 20);
        return new int[] {box, text};
    }

    private static double contrast(int a, int b) {
        double la = luminance(a), lb = luminance(b);
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    private static double luminance(int color) {
        double[] c = {Color.red(color) / 255.0, Color.green(color) / 255.0, Color.blue(color) / 255.0};
        for (int i = 0; i < 3; i++) c[i] = c[i] <= 0.03928 ? c[i] / 12.92 : Math.pow((c[i] + 0.055) / 1.055, 2.4);
        return 0.2126 * c[0] + 0.7152 * c[1] + 0.0722 * c[2];
    }

    private static void settle(MainListActivity screen, int times) throws InterruptedException {
        for (int i = 0; i < times; i++) {
            Thread.sleep(50); // the prediction and the save run off the main thread
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            ListScreens.layOutWindow(screen);
        }
    }
}
