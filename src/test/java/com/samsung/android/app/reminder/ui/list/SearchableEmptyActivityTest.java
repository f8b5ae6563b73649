package com.samsung.android.app.reminder.ui.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SearchableEmptyActivityTest {

    @Test
    public void openingTheSearchEntryHandsOverToTheMainListAndCloses() {
        ActivityController<SearchableEmptyActivity> controller = Robolectric.buildActivity(SearchableEmptyActivity.class).create();
        SearchableEmptyActivity activity = controller.get();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertNotNull(next);
        assertTrue(next.hasCategory(Intent.CATEGORY_LAUNCHER));
        assertNotNull("the launcher intent reaches no screen", activity.getPackageManager().resolveActivity(next, 0));
        assertTrue(activity.isFinishing());
    }
}
