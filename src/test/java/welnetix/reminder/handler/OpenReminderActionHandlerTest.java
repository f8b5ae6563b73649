package welnetix.reminder.handler;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.widget.TextView;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.ui.detail.add.AddActivity;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OpenReminderActionHandlerTest {

    @Test
    public void openReminderActionShowsTheReminderOnItsViewScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Reminder reminder = ListScreens.save(app, "Call mom", "LOCAL_SPACE");

        // The assistant's "open reminder" action names the reminder by its uuid.
        HashMap<String, List<String>> params = new HashMap<>();
        params.put("id", new ArrayList<>(Collections.singletonList(reminder.getUuid())));
        Bundle request = new Bundle();
        request.putSerializable("params", params);
        String[] result = new String[1];
        new OpenReminderActionHandler().execute(app, "open_reminder", request, r -> result[0] = r);

        Intent next = shadowOf(app).getNextStartedActivity();
        if (next.hasExtra("popover_intent")) next = Intent.parseUri(next.getStringExtra("popover_intent"), Intent.URI_INTENT_SCHEME);
        assertEquals(reminder.getUuid(), next.getStringExtra("uuid"));
        ActivityInfo target = app.getPackageManager().resolveActivity(next, 0).activityInfo;
        assertEquals(AddActivity.class.getName(), target.targetActivity);

        AddActivity screen = Robolectric.buildActivity(AddActivity.class, next).setup().get();
        TextView title = screen.findViewById(R.id.my_edit_text);
        for (int i = 0; i < 50 && !"Call mom".contentEquals(title.getText()); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertEquals("Call mom", String.valueOf(title.getText()));
    }
}
