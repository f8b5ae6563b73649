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
    public void launcherStartShowsTheListWithTheTryItTemplates() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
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
}
