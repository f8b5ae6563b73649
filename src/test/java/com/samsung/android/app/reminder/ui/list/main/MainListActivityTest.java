package com.samsung.android.app.reminder.ui.list.main;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.find;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.save;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.reminder.R;

import app.list.category.TryTheseOutViewHolder;

import android.app.Application;
import android.view.MenuItem;

import com.samsung.android.app.reminder.ui.list.search.SearchListActivity;
import com.samsung.android.app.reminder.ui.onboarding.OnBoardingActivity;
import com.samsung.android.app.reminder.ui.onboarding.OnBoardingTipActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import com.samsung.android.app.reminder.model.type.AlarmTime;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder;
import repository.ReminderRepository;

@RunWith(RobolectricTestRunner.class)
public class MainListActivityTest {

    private static boolean showsText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (showsText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi") // a 1080x2340 phone
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void launcherStartShowsTheListWithTheTryItTemplates() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ListScreens.onboarded((Application) context);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(context, MainListActivity.class);
        MainListActivity activity = Robolectric.buildActivity(MainListActivity.class, intent).setup().get();
        String template = context.getString(R.string.drive_sync_task_early_reminder);
        // the list loads on a background thread and posts its result to the main looper
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 200 && !showsText(root, template); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            // a phone-sized window, so the list has room for its rows
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 2340);
        }

        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertNotNull(list);
        assertTrue(list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertTrue(showsText(root, template));

        // Each try-it row in the whole window: its title first, the subtitle under it and, for the checklist, its
        // check rows under that; no bare check box or empty line anywhere in the row.
        ListScreens.layOutWindow(activity);
        int rows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (!(list.getChildViewHolder(list.getChildAt(i)) instanceof TryTheseOutViewHolder)) continue;
            TryTheseOutViewHolder row = (TryTheseOutViewHolder) list.getChildViewHolder(list.getChildAt(i));
            rows++;
            android.graphics.Rect title = ListScreens.inWindow(row.getTitleView());
            for (View shown : shownTexts(row.itemView, new java.util.ArrayList<>())) {
                android.graphics.Rect box = ListScreens.inWindow(shown);
                assertTrue(shown + " at " + box + " under the title " + title, shown == row.getTitleView() || box.top >= title.bottom);
                assertTrue("a bare check box or an empty line: " + shown, shown instanceof android.widget.CheckBox
                        ? ((View) shown.getParent()).getParent() == row.getCheckItemsLayout() : ((TextView) shown).length() > 0);
            }
            boolean checklist = context.getString(R.string.drive_sync_task_check_list).contentEquals(row.getTitleView().getText());
            assertEquals("check rows shown", checklist, row.getCheckItemsLayout().isShown());
            if (!checklist) continue;
            android.graphics.Rect under = ListScreens.inWindow(row.getSubtitleView());
            assertTrue("subtitle " + under + " under the title " + title, under.top >= title.bottom);
            assertEquals(3, row.getCheckItemsLayout().getChildCount());
            for (int k = 0; k < 3; k++) {
                View check = row.getCheckItemsLayout().getChildAt(k);
                android.graphics.Rect at = ListScreens.inWindow(check);
                assertTrue("check row " + k + " at " + at + " under " + under, at.top >= under.bottom);
                assertTrue(ListScreens.inWindow(check.findViewById(R.id.checkbox_contents)).right <= ListScreens.inWindow(check.findViewById(R.id.textview_contents)).left);
                under = at;
            }
        }
        assertEquals("try-it rows", 2, rows);
        android.graphics.Bitmap shot = android.graphics.Bitmap.createBitmap(1080, 2340, android.graphics.Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(shot));
        try (java.io.FileOutputStream out = new java.io.FileOutputStream("target/try-it-rows.png")) {
            shot.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** The shown text views and check boxes under view. */
    private static java.util.List<View> shownTexts(View view, java.util.List<View> found) {
        if (view instanceof TextView && view.isShown()) found.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) shownTexts(((ViewGroup) view).getChildAt(i), found);
        return found;
    }

    @Test
    public void afterOnboardingRowsShowTitlesAndAddAndSearchOpen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        save(app, "Buy milk", "LOCAL_SPACE");
        MainListActivity main = Robolectric.buildActivity(MainListActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainListActivity.class)).setup().get();

        // first run: onboarding, its next button, the tip pages, back to the list
        Intent onboardingIntent = ListScreens.startedForResult(main, OnBoardingActivity.class);
        OnBoardingActivity onboarding = Robolectric.buildActivity(OnBoardingActivity.class, onboardingIntent).setup().get();
        View next = onboarding.findViewById(R.id.onboarding_next);
        assertTrue(next.isShown());
        assertEquals("Next", ((TextView) next).getText().toString());
        next.performClick();
        Intent tipIntent = ListScreens.startedForResult(onboarding, OnBoardingTipActivity.class);
        OnBoardingTipActivity tips = Robolectric.buildActivity(OnBoardingTipActivity.class, tipIntent).setup().get();
        View tipNext = tips.findViewById(R.id.onboarding_next);
        for (int i = 0; i < 3 && tipNext.isShown(); i++) tipNext.performClick();
        assertTrue(tips.isFinishing());
        shadowOf(onboarding).receiveResult(tipIntent, shadowOf(tips).getResultCode(), shadowOf(tips).getResultIntent());
        assertTrue(onboarding.isFinishing());
        shadowOf(main).receiveResult(onboardingIntent, shadowOf(onboarding).getResultCode(), shadowOf(onboarding).getResultIntent());
        ShadowLooper.idleMainLooper();
        // onboarding ends: the next start goes straight to the list
        MainListActivity again = Robolectric.buildActivity(MainListActivity.class).setup().get();
        assertEquals(null, ListScreens.startedForResult(again, OnBoardingActivity.class));

        // the row shows its title
        await(() -> find(main, "Buy milk") != null && find(main, "Buy milk").isShown());
        assertTrue(find(main, "Buy milk").isShown());
        // the try-it section's header reads its name; each shown options item shows once
        assertTrue(find(main, "Try these out").isShown());
        java.util.List<String> items = new java.util.ArrayList<>();
        android.view.Menu menu = ((androidx.appcompat.widget.Toolbar) main.findViewById(2131364327)).getMenu();
        for (int i = 0; i < menu.size(); i++) if (menu.getItem(i).isVisible()) items.add(menu.getItem(i).getTitle().toString());
        assertEquals(items.toString(), new java.util.HashSet<>(items).size(), items.size());

        // the quick-add bar is the add entry: tapping it opens the quick-add sheet
        await(() -> main.findViewById(R.id.quick_add_layout).isShown());
        View quickAdd = main.findViewById(R.id.quick_add_layout);
        assertTrue(quickAdd.isShown());
        // it spans the screen: its hint reads in full before its clear and voice buttons, which stand apart
        find(main, "");
        TextView hint = main.findViewById(R.id.quick_add_edit_text);
        View clear = main.findViewById(R.id.btn_clear), speech = main.findViewById(R.id.btn_speech);
        assertEquals(1080, quickAdd.getWidth());
        assertTrue(hint.isShown() && clear.isShown() && speech.isShown());
        assertTrue(hint.getLeft() + hint.getPaddingLeft() + hint.getPaint().measureText(hint.getHint().toString()) < clear.getLeft());
        assertTrue(clear.getRight() <= speech.getLeft());
        quickAdd.performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(main.quickAddDelegate.getQuickAddFragment());
        assertTrue(main.quickAddDelegate.getQuickAddFragment().isAdded());

        // search: its menu item is shown and opens the search screen
        MenuItem search = shadowOf(main).getOptionsMenu().findItem(R.id.search_menu_action);
        assertTrue(search.isVisible());
        Thread.sleep(450); // the search double-tap guard
        assertTrue(shadowOf(main).clickMenuItem(R.id.search_menu_action));
        Intent opened = shadowOf(main).getNextStartedActivity();
        while (opened != null && opened.getComponent() == null) opened = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchListActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** The text shown under root that contains part, or null. */
    private static String textContaining(View view, String part) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(part)) return ((TextView) view).getText().toString();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String found = textContaining(((ViewGroup) view).getChildAt(i), part);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aRepeatingReminderShowsItsRepeatWithTheIntervalOnTheList() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Reminder reminder = new Reminder();
        reminder.setTitle("Pay rent"); reminder.setSpaceId("LOCAL_SPACE");
        reminder.setAlarmTime(new AlarmTime(reminder.getUuid(), System.currentTimeMillis() + 86_400_000L));
        reminder.getAlarmTime().setRRuleAndRepeatType("FREQ=MONTHLY;INTERVAL=2");
        ((ReminderRepository) RepositoryHolder.INSTANCE.getReminderRepository()).addReminder((android.app.Application) context, reminder, null, null);
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(context, MainListActivity.class);
        MainListActivity activity = Robolectric.buildActivity(MainListActivity.class, intent).setup().get();
        View root = activity.getWindow().getDecorView();
        for (int i = 0; i < 200 && textContaining(root, "Every 2 months") == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 2340);
        }
        assertNotNull("the row of the reminder shows its repeat with the interval", textContaining(root, "Every 2 months"));
    }

    @Test
    public void leavingTheListAndComingBackKeepsOneSettingsReceiver() {
        Application app = RuntimeEnvironment.getApplication();
        ListScreens.onboarded(app);
        org.robolectric.android.controller.ActivityController<MainListActivity> list = Robolectric.buildActivity(MainListActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setClass(app, MainListActivity.class)).setup();
        // the user leaves the app and returns to the list
        list.pause().stop().restart().resume();
        assertEquals(1, shadowOf(app).getRegisteredReceivers().stream()
                .filter(w -> w.broadcastReceiver instanceof MainListBroadcastReceiver2).count());
    }
}
