package com.samsung.android.app.reminder.ui.onboarding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.samsung.android.app.reminder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class OnBoardingTipActivityTest {

    @Test
    public void nextWalksThroughTheTipPagesAndThenCloses() {
        OnBoardingTipActivity activity = Robolectric.buildActivity(OnBoardingTipActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(3, activity.getViewPager().getAdapter().getItemCount());
        TextView firstTitle = activity.getTipPages()[0].titleView;
        assertEquals(activity.getString(activity.getTipPages()[0].getTitleId()), firstTitle.getText().toString());

        View next = activity.findViewById(R.id.onboarding_next);
        next.performClick();
        next.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(2, activity.getViewPager().getCurrentItem());
        assertFalse(activity.isFinishing());

        next.performClick();
        assertTrue(activity.isFinishing());
    }
}
