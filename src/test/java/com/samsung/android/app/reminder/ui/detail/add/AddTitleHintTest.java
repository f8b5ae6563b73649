package com.samsung.android.app.reminder.ui.detail.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.list.main.MainListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AddTitleHintTest {

    @Test
    public void theFullAddScreenOpenedWithNothingTypedAsksForTheTitle() throws Exception {
        MainListActivity main = AddScreens.openFullAdd("");
        EditText title = main.findViewById(R.id.add_container).findViewById(R.id.my_edit_text);
        assertTrue("the full add screen shows an empty title field", title != null && title.isShown() && title.getText().length() == 0);
        assertEquals("Title", String.valueOf(title.getHint()));
    }
}
