package welnetix.reminder.handler;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FindReminderHandlerTest {
    static List<String> base64(String text) {
        return Collections.singletonList(Base64.encodeToString(text.getBytes(), Base64.NO_WRAP));
    }

    @Test
    public void findRemindersActionAnswersWithTheStoredReminderMatchingTheKeyword() throws Exception {
        HashMap<String, List<String>> create = new HashMap<>();
        create.put("reminderName", base64("Water the garden"));
        CreateReminderHandlerTest.run("viv.reminderApp.CreateReminderAction", create);

        HashMap<String, List<String>> find = new HashMap<>();
        find.put("searchkeyword", base64("garden"));
        JSONObject answer = new JSONObject(CreateReminderHandlerTest.run("viv.reminderApp.FindReminders", find));

        JSONArray reminders = answer.getJSONArray("reminder");
        assertEquals(answer.toString(), 1, reminders.length());
        assertEquals("Water the garden", reminders.getJSONObject(0).getString("reminderName"));
    }

    @Test
    public void isValidReminderActionAnswersInvalidForAnIdOfNoReminder() throws Exception {
        HashMap<String, List<String>> params = new HashMap<>();
        params.put("id", Collections.singletonList("no-such-reminder"));
        JSONObject answer = new JSONObject(CreateReminderHandlerTest.run("viv.reminderApp.IsValidReminder", params));
        assertEquals(answer.toString(), false, answer.getBoolean("isValid"));
    }
}
