package com.samsung.android.app.reminder.ui.detail.preset.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Vibrator;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.detail.preset.CustomPresetActivity;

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
}
