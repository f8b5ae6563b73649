package app.appcontext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.samsung.android.app.reminder.model.type.AlarmPlace;
import com.samsung.android.app.reminder.model.type.Reminder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import output.OutputUtils;

@RunWith(RobolectricTestRunner.class)
public class AppContextUtilsTest {

    @Test
    public void aPlaceReminderThatRepeatsEveryTimeIsReportedAsAPlaceRepeat() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Reminder reminder = new Reminder();
        reminder.setTitle("Buy milk");
        // as the templates and a voice request's "everytime" set a place alarm's repeat
        AlarmPlace place = new AlarmPlace();
        place.setReminderUuid(reminder.getUuid());
        place.setRepeatType(10);
        reminder.setAlarmPlace(place);

        assertTrue(AppContextUtils.INSTANCE.buildReminderObject(context, reminder).getBoolean("isPlaceRepeat"));
        // and so is it in the answer to a voice search for reminders
        assertEquals("everytime", OutputUtils.buildReminderObject(context, reminder, null, null, null).getString("placeRepeat"));
    }
}
