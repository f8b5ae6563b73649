package com.samsung.android.app.reminder.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.preference.PreferenceManager;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.list.main.MainListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingActivityTest {

    @Test
    public void doneMarksOnboardingShownAndOpensTheTips() {
        OnBoardingActivity activity = Robolectric.buildActivity(OnBoardingActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        activity.findViewById(R.id.onboarding_next).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("on_boarding_shown", false));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OnBoardingTipActivity.class.getName(), next.getComponent().getClassName());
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
