package com.samsung.android.app.reminder.ui.onboarding;

import static com.samsung.android.app.reminder.ui.list.main.ListScreens.find;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.fingerTap;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.inWindow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceManager;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.ui.list.main.MainListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi") // a 1080x2340 phone, as the test lays out the screens
public class OnBoardingActivityTest {

    /** First launch: onboarding shows its title over its words and a Next button; tapped through with the tips, the list shows. */
    @Test
    public void firstLaunchShowsOnboardingWordsAndItsShownButtonsLeadToTheList() throws Exception {
        ActivityController<MainListActivity> launcher = Robolectric.buildActivity(MainListActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(RuntimeEnvironment.getApplication(), MainListActivity.class)).setup();
        MainListActivity main = launcher.get();
        Intent opened = ListScreens.startedForResult(main, OnBoardingActivity.class);
        OnBoardingActivity onboarding = Robolectric.buildActivity(OnBoardingActivity.class, opened).setup().get();
        ShadowLooper.idleMainLooper();
        View scroll = onboarding.findViewById(R.id.onboarding_scrollview);
        TextView title = onboarding.findViewById(R.id.onboarding_title), next = onboarding.findViewById(R.id.onboarding_next);
        View words = find(onboarding, "Some features are not supported on this device."); // lays out the window
        assertEquals("Reminder", title.getText().toString());
        assertEquals("Next", next.getText().toString());
        assertTrue(inWindow(title).bottom <= inWindow(scroll).top && inWindow(scroll).bottom <= inWindow(next).top);
        assertTrue(inWindow(find(scroll, onboarding.getString(R.string.onboarding_description))).height() > 0 && inWindow(words).height() > 0);

        fingerTap(onboarding, next);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(onboarding).getBoolean("on_boarding_shown", false));
        Intent tipsIntent = ListScreens.startedForResult(onboarding, OnBoardingTipActivity.class);
        OnBoardingTipActivity tips = Robolectric.buildActivity(OnBoardingTipActivity.class, tipsIntent).setup().get();
        ShadowLooper.idleMainLooper();
        TextView tipNext = tips.findViewById(R.id.onboarding_next);
        find(tips, "");
        assertTrue(inWindow(tips.findViewById(R.id.onboarding_tip_pager)).bottom <= inWindow(tipNext).top);
        assertEquals("Skip", ((TextView) tips.findViewById(R.id.onboarding_skip)).getText().toString());
        assertTrue(inWindow(tips.getTipPages()[0].titleView).height() > 0);
        fingerTap(tips, tipNext);
        fingerTap(tips, tipNext);
        assertEquals(2, tips.getViewPager().getCurrentItem());
        find(tips, "");
        assertEquals("Done", tipNext.getText().toString());
        fingerTap(tips, tipNext);
        assertTrue(tips.isFinishing());

        shadowOf(onboarding).receiveResult(tipsIntent, shadowOf(tips).getResultCode(), shadowOf(tips).getResultIntent());
        assertTrue(onboarding.isFinishing());
        shadowOf(main).receiveResult(opened, shadowOf(onboarding).getResultCode(), shadowOf(onboarding).getResultIntent());
        for (int i = 0; i < 100 && find(main, "Try these out") == null; i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); }
        assertTrue("the list shows its try-it section", inWindow(find(main, "Try these out")).height() > 0);
        launcher.pause().stop().destroy();
    }

    /** A new user's first start: the launcher opens onboarding, finished with its shown done button. */
    public static void finishOnboardingFromTheLauncher() {
        ActivityController<MainListActivity> launcher = Robolectric.buildActivity(MainListActivity.class, new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        MainListActivity list = launcher.get();
        ShadowLooper.idleMainLooper();
        OnBoardingActivity onboarding = Robolectric.buildActivity(OnBoardingActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        View done = onboarding.findViewById(R.id.onboarding_next);
        assertTrue("onboarding shows its done button", done.isShown());
        done.performClick();
        ShadowLooper.idleMainLooper();
        launcher.pause().stop().destroy(); // leaves the app: the list drops its process-wide handle (MainListHolder), which later tests' screens read
    }
}
