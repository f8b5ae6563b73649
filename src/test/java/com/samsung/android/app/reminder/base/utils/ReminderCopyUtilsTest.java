package com.samsung.android.app.reminder.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.content.Context;

import com.samsung.android.app.reminder.model.type.Contents;
import com.samsung.android.app.reminder.model.type.Reminder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReminderCopyUtilsTest {

    @Test
    public void aChecklistMovedToAnotherCategoryGetsItsOwnItemRows() {
        Context context = RuntimeEnvironment.getApplication();
        // a checklist (group type 2) with one stored item row
        Reminder checklist = new Reminder();
        checklist.setTitle("Groceries");
        checklist.setGroupType(2);
        List<Contents> items = new ArrayList<>();
        items.add(new Contents(5, checklist.getUuid(), 2, "Milk", false));
        checklist.setContents(items);

        Reminder moved = ReminderCopyUtils.changeCategoryReminder(context, checklist, 0, null, null);

        int milk = 0;
        for (Contents c : moved.getContents()) {
            assertEquals("each row belongs to the copy", moved.getUuid(), c.getReminderUuid());
            if ("Milk".equals(c.getText())) {
                milk++;
                assertNotEquals("the original's row is not reused", 5, c.getId());
            }
        }
        assertEquals(1, milk);
    }
}
