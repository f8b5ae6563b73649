package com.samsung.android.app.reminder.ui.detail.preset.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Vibrator;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.text.format.DateFormat;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.detail.add.AddScreens;
import com.samsung.android.app.reminder.ui.detail.preset.CustomPresetActivity;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.ui.list.main.MainListActivity;
import com.samsung.android.app.reminder.ui.settings.SettingsActivity;
import com.samsung.android.app.reminder.ui.settings.SettingsSwitchesTest;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.reminder.preset.RepeatPickerViewHolder;

@RunWith(RobolectricTestRunner.class)
public class CreateTimePresetActivityTest {

    static RecyclerView laidOut(RecyclerView list) {
        ShadowLooper.idleMainLooper();
        View root = list.getRootView(); // laid out phone-sized, so the rows and their fields get a size
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2340);
        return list;
    }

    @Test
    public void zeroTypedMinutesBecomeOneWithTheRefusalHaptic() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // an undeclared screen fails to start, as on a phone
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CustomPresetActivity.class)
                .putExtra("key_custom_preset_type", "settings_time_preset");
        CustomPresetActivity presets = Robolectric.buildActivity(CustomPresetActivity.class, open).setup().get();
        RecyclerView presetList = laidOut(presets.getFragment().getRecyclerView());
        presetList.findViewHolderForAdapterPosition(presetList.getAdapter().getItemCount() - 1)
                .itemView.findViewById(R.id.preset_add_container).performClick();
        Intent create = shadowOf(presets).getNextStartedActivityForResult().intent;
        assertEquals(CreateTimePresetActivity.class.getName(), create.getComponent().getClassName());

        CreateTimePresetActivity activity = Robolectric.buildActivity(CreateTimePresetActivity.class, create).setup().get();
        RepeatPickerViewHolder relative = (RepeatPickerViewHolder) laidOut(activity.getRecyclerView()).findViewHolderForAdapterPosition(1);
        EditText minutes = relative.numberPicker.getEditText();
        // The host measures the stock picker's typing field 0 wide (a phone gives it the wheel's width),
        // and a 0-wide view takes no focus: give it the wheel's width, then focus it to type.
        minutes.layout(0, minutes.getTop(), relative.numberPicker.getWidth(), minutes.getBottom());
        minutes.requestFocus();
        minutes.setText("0");

        assertEquals("1", minutes.getText().toString());
        assertTrue("no refusal haptic", shadowOf(activity.getSystemService(Vibrator.class)).isVibrating());
    }

    @Test
    public void presetCreatedInSettingsIsListedThereAndSetsItsTimeOnTheTimeRow() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SettingsActivity settings = ListScreens.openFromList(app, "Settings", SettingsActivity.class);
        SettingsSwitchesTest.clickRow(settings, "settings_time_preset", false); // the row, not its switch: Settings > Time preset
        Intent open = shadowOf(settings).getNextStartedActivity();
        assertEquals(CustomPresetActivity.class.getName(), open.getComponent().getClassName());
        CustomPresetActivity presets = Robolectric.buildActivity(CustomPresetActivity.class, open).setup().get();
        RecyclerView presetList = laidOut(presets.getFragment().getRecyclerView());
        presetList.findViewHolderForAdapterPosition(presetList.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.preset_add_container).performClick();
        Intent create = shadowOf(presets).getNextStartedActivityForResult().intent;
        CreateTimePresetActivity activity = Robolectric.buildActivity(CreateTimePresetActivity.class, create).setup().get();
        for (int i = 0; i < 10; i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); } // the presets of its kind load
        assertTrue("the create screen's rows are named", ListScreens.find(activity, "At a set time") != null && ListScreens.find(activity, "Before or after a time") != null);
        RepeatPickerViewHolder relative = (RepeatPickerViewHolder) laidOut(activity.getRecyclerView()).findViewHolderForAdapterPosition(1);
        assertTrue(relative.itemView.isShown());
        relative.itemView.performClick(); // the relative row: its number and unit pickers open
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        relative = (RepeatPickerViewHolder) laidOut(activity.getRecyclerView()).findViewHolderForAdapterPosition(1);
        EditText number = relative.numberPicker.getEditText();
        number.layout(0, number.getTop(), relative.numberPicker.getWidth(), number.getBottom()); // as above: the field gets the wheel's width
        number.requestFocus();
        number.setText("45");
        number.onEditorAction(EditorInfo.IME_ACTION_DONE); // the keyboard's Done
        assertEquals("45 hours", activity.getTimeText().getText().toString());
        View save = activity.bottomView;
        assertTrue("the screen shows Save", save.isShown());
        save.performClick();
        for (int i = 0; i < 30 && !activity.isFinishing(); i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); }
        assertTrue("the screen closes once the preset is stored", activity.isFinishing());
        shadowOf(presets).receiveResult(create, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        View listed = null;
        for (int i = 0; i < 30 && listed == null; i++) { Thread.sleep(50); laidOut(presetList); listed = ListScreens.find(presetList, "45 hours"); }
        assertTrue("Settings > Time preset lists the created preset", listed != null && listed.isShown());
        // A new reminder from the quick-add sheet's full add offers it among the time chips: picked, the time row shows its time, and Save stores it.
        MainListActivity main = AddScreens.openFullAdd("Call back");
        AddScreens.pickTimeChip(AddScreens.row(main, 10), "7:00 AM"); // an earlier time, then the preset
        View chip = ListScreens.find(AddScreens.row(main, 10).findViewById(R.id.switch_button_sub_time), "45 hours");
        assertTrue("the created preset is a chip", chip != null);
        while (!chip.isClickable()) chip = (View) chip.getParent();
        long picked = System.currentTimeMillis();
        chip.performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        String shown = ((TextView) AddScreens.row(main, 10).findViewById(R.id.date_text)).getText().toString();
        main.findViewById(R.id.add_container).findViewById(R.id.action_image_view).performClick();
        long remind = 0;
        for (int i = 0; i < 50 && remind == 0; i++) {
            Thread.sleep(100); ShadowLooper.idleMainLooper();
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(main.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                 Cursor c = db.rawQuery("SELECT a.remind_time FROM alarm_event a JOIN reminder r ON a.reminder_uuid = r.uuid WHERE r.title = ?", new String[] {"Call back"})) {
                remind = c.moveToFirst() ? c.getLong(0) : 0;
            }
        }
        assertTrue("45 hours ahead: " + (remind - picked), Math.abs(remind - picked - TimeUnit.HOURS.toMillis(45)) < TimeUnit.MINUTES.toMillis(2));
        assertEquals("the time row showed the preset's time", DateFormat.getTimeFormat(main).format(new java.util.Date(remind)), shown);
    }
}
