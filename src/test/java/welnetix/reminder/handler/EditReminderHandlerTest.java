package welnetix.reminder.handler;

import static com.samsung.android.app.reminder.ui.alarm.receiver.AlarmReceiverTest.await;
import static com.samsung.android.app.reminder.ui.list.main.ListScreens.inTrash;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EditReminderHandlerTest {
    @Test
    public void editConfirmActionRenamesTheStoredReminder() throws Exception {
        HashMap<String, List<String>> create = new HashMap<>();
        create.put("reminderName", FindReminderHandlerTest.base64("Buy milk"));
        JSONObject created = new JSONObject(CreateReminderHandlerTest.run("viv.reminderApp.CreateReminderAction", create));
        String id = created.getJSONArray("reminder").getJSONObject(0).getString("reminderId");

        HashMap<String, List<String>> edit = new HashMap<>();
        edit.put("id", Collections.singletonList(id));
        edit.put("reminderName", FindReminderHandlerTest.base64("Buy oat milk"));
        String answer = CreateReminderHandlerTest.run("viv.reminderApp.EditConfirm", edit);

        assertEquals(answer, 1, CreateReminderHandlerTest.count("Buy oat milk"));
        assertEquals(0, CreateReminderHandlerTest.count("Buy milk"));
    }

    @Test
    public void deleteReminderActionMovesTheReminderToTheTrash() throws Exception {
        HashMap<String, List<String>> create = new HashMap<>();
        create.put("reminderName", FindReminderHandlerTest.base64("Water the plants"));
        JSONObject created = new JSONObject(CreateReminderHandlerTest.run("viv.reminderApp.CreateReminderAction", create));
        String id = created.getJSONArray("reminder").getJSONObject(0).getString("reminderId");

        HashMap<String, List<String>> delete = new HashMap<>();
        delete.put("id", Collections.singletonList(id));
        CreateReminderHandlerTest.run("viv.reminderApp.DeleteReminder", delete);

        await(() -> inTrash(RuntimeEnvironment.getApplication(), id));
        assertTrue(inTrash(RuntimeEnvironment.getApplication(), id));
        assertEquals(0, CreateReminderHandlerTest.count("Water the plants"));
    }
}
