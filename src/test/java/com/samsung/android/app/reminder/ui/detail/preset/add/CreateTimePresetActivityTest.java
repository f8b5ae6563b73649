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
import com.samsung.android.app.reminder.ui.settings.SettingsScreens;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.reminder.preset.RepeatPickerViewHolder;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // text measured as a phone does: the pickers' fields show their values
public class CreateTimePresetActivityTest {

    static RecyclerView laidOut(RecyclerView list) {
        ShadowLooper.idleMainLooper();
        View root = list.getRootView(); // laid out phone-sized, so the rows and their fields get a size
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2340);
        return list;
    }

    private CustomPresetActivity presets;
    private Intent create;

    /** From the launcher: Settings > Time presets > Add; the create screen, titled, with its relative row tapped open (its number and unit pickers). */
    private CreateTimePresetActivity openRelativeRow() throws Exception {
        SettingsActivity settings = ListScreens.openFromList(RuntimeEnvironment.getApplication(), "Settings", SettingsActivity.class);
        SettingsScreens.tapRow(settings, "Time presets");
        presets = SettingsScreens.opened(settings, CustomPresetActivity.class);
        for (int i = 0; i < 50 && ListScreens.find(presets, "Add") == null; i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); }
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // an undeclared screen fails to start, as on a phone
        ListScreens.fingerTap(presets, presets.findViewById(R.id.preset_add_container));
        create = ListScreens.startedForResult(presets, CreateTimePresetActivity.class);
        CreateTimePresetActivity activity = Robolectric.buildActivity(CreateTimePresetActivity.class, create).setup().get();
        for (int i = 0; i < 10; i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); } // the presets of its kind load
        SettingsScreens.assertTitled(activity, "New time preset");
        SettingsScreens.assertNoBlankBars(activity);
        assertTrue("the create screen's rows are named", ListScreens.find(activity, "At a set time").isShown());
        View relative = ListScreens.find(activity, "Before or after a time");
        ListScreens.fingerTap(activity, relative);
        for (int i = 0; i < 10; i++) { Thread.sleep(30); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); } // the pickers open
        return activity;
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi") // a 1080x2340 phone
    public void zeroTypedMinutesBecomeOneWithTheRefusalHaptic() throws Exception {
        CreateTimePresetActivity activity = openRelativeRow();
        RepeatPickerViewHolder relative = (RepeatPickerViewHolder) laidOut(activity.getRecyclerView()).findViewHolderForAdapterPosition(1);
        EditText minutes = relative.numberPicker.getEditText();
        minutes.requestFocus();
        minutes.setText("0");

        assertEquals("1", minutes.getText().toString());
        assertTrue("no refusal haptic", shadowOf(activity.getSystemService(Vibrator.class)).isVibrating());
    }

    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi") // a 1080x2340 phone
    public void presetCreatedInSettingsIsListedThereAndSetsItsTimeOnTheTimeRow() throws Exception {
        CreateTimePresetActivity activity = openRelativeRow();
        RepeatPickerViewHolder relative = (RepeatPickerViewHolder) laidOut(activity.getRecyclerView()).findViewHolderForAdapterPosition(1);
        // The number and unit pickers show their values side by side.
        EditText number = relative.numberPicker.getEditText();
        EditText unit = relative.unitPicker.getEditText();
        assertEquals("2", number.getText().toString());
        assertEquals("hours", unit.getText().toString());
        assertTrue("the pickers sit side by side", ListScreens.inWindow(number).right <= ListScreens.inWindow(unit).left);
        number.requestFocus();
        number.setText("45");
        number.onEditorAction(EditorInfo.IME_ACTION_DONE); // the keyboard's Done
        assertEquals("45 hours", activity.getTimeText().getText().toString());
        View save = activity.bottomView;
        ListScreens.fingerTap(activity, save);
        for (int i = 0; i < 30 && !activity.isFinishing(); i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); }
        assertTrue("the screen closes once the preset is stored", activity.isFinishing());
        shadowOf(presets).receiveResult(create, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        RecyclerView presetList = presets.getFragment().getRecyclerView();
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
