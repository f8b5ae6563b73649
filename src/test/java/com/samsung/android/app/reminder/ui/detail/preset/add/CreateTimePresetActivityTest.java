package com.samsung.android.app.reminder.ui.detail.preset.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Vibrator;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.detail.add.AddActivity;
import com.samsung.android.app.reminder.ui.detail.add.AddListAdapter;
import com.samsung.android.app.reminder.ui.detail.add.AddRecyclerView;
import com.samsung.android.app.reminder.ui.detail.preset.CustomPresetActivity;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.ui.onboarding.OnBoardingActivityTest;
import java.util.concurrent.TimeUnit;
import ui.list.util.BaseListUtils;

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
    public void createdPresetIsStoredAndOfferedAsAChipThatSetsItsTime() throws Exception {
        OnBoardingActivityTest.finishOnboardingFromTheLauncher();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CustomPresetActivity.class).putExtra("key_custom_preset_type", "settings_time_preset");
        CustomPresetActivity presets = Robolectric.buildActivity(CustomPresetActivity.class, open).setup().get();
        RecyclerView presetList = laidOut(presets.getFragment().getRecyclerView());
        presetList.findViewHolderForAdapterPosition(presetList.getAdapter().getItemCount() - 1).itemView.findViewById(R.id.preset_add_container).performClick();
        CreateTimePresetActivity activity = Robolectric.buildActivity(CreateTimePresetActivity.class, shadowOf(presets).getNextStartedActivityForResult().intent).setup().get();
        for (int i = 0; i < 10; i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); } // the presets of its kind load
        RepeatPickerViewHolder relative = (RepeatPickerViewHolder) laidOut(activity.getRecyclerView()).findViewHolderForAdapterPosition(1);
        assertTrue(relative.itemView.isShown());
        relative.itemView.performClick(); // the relative row: its number and unit pickers open
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        relative = (RepeatPickerViewHolder) laidOut(activity.getRecyclerView()).findViewHolderForAdapterPosition(1);
        EditText number = relative.numberPicker.getEditText();
        number.layout(0, number.getTop(), relative.numberPicker.getWidth(), number.getBottom()); // as above: the field gets the wheel's width
        number.requestFocus();
        number.setText("45");
        assertEquals("45", number.getText().toString());
        number.onEditorAction(EditorInfo.IME_ACTION_DONE); // the keyboard's Done
        assertEquals("45 hours", activity.getTimeText().getText().toString());
        View save = activity.bottomView;
        assertTrue("the screen shows Save", save.isShown());
        save.performClick();
        for (int i = 0; i < 30 && !activity.isFinishing(); i++) { Thread.sleep(50); ShadowLooper.idleMainLooper(); }
        assertTrue("the screen closes once the preset is stored", activity.isFinishing());
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT count(*) FROM condition_preset", null)) {
            assertTrue(c.moveToFirst());
            assertEquals("the 8 default presets and the created one", 9, c.getInt(0));
        }
        // A new reminder offers it among the time chips; picked and saved, it sets the reminder 45 hours ahead.
        AddActivity add = Robolectric.buildActivity(AddActivity.class, BaseListUtils.createAddIntentWithDefaults(presets, null, null, null, null, null)).setup().get();
        ShadowLooper.idleMainLooper(); EditText title = add.findViewById(R.id.my_edit_text);
        title.requestFocus(); title.setText("Call back");
        AddRecyclerView rows = add.findViewById(R.id.add_recycler_view);
        int row = ((AddListAdapter) rows.getAdapter()).getPositionForType(10);
        rows.scrollToPosition(row); ShadowLooper.idleMainLooper();
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY)); rows.layout(0, 0, 1080, 8000);
        for (int i = 0; i < 10; i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); }
        View chip = ListScreens.find(rows.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.switch_button_sub_time), "45 hours");
        assertTrue("the created preset is a chip", chip != null);
        while (!chip.isClickable()) chip = (View) chip.getParent();
        long picked = System.currentTimeMillis();
        chip.performClick();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        add.findViewById(R.id.add_toolbar).findViewById(R.id.action_image_view).performClick();
        long remind = 0;
        for (int i = 0; i < 50 && remind == 0; i++) {
            Thread.sleep(100); ShadowLooper.idleMainLooper();
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(add.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
                 Cursor c = db.rawQuery("SELECT a.remind_time FROM alarm_event a JOIN reminder r ON a.reminder_uuid = r.uuid WHERE r.title = ?", new String[] {"Call back"})) {
                remind = c.moveToFirst() ? c.getLong(0) : 0;
            }
        }
        assertTrue("45 hours ahead: " + (remind - picked), Math.abs(remind - picked - TimeUnit.HOURS.toMillis(45)) < TimeUnit.MINUTES.toMillis(2));
    }
}
