package com.samsung.android.app.reminder.ui.detail.add.prereminder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.reminder.ui.ItemViewHolder;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.detail.add.AddActivity;
import com.samsung.android.app.reminder.ui.detail.add.AddScreens;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The early reminder list reached from the add screen's time row (from the launcher, window laid out whole at 1080x2340,
 * finger taps): its options read dark on a light group, the first one (no early reminder) reads "None", and the option
 * tapped is saved. The list's window is drawn to target/early-reminder.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PreReminderActivityTest {

    @Test
    public void earlyReminderChosenFromTheAddScreensTimeConditionIsSaved() throws Exception {
        AddActivity screen = AddScreens.openFromLauncher("Water plants");
        View timeCondition = AddScreens.row(screen, 10);
        AddScreens.pickTimeChip(timeCondition, AddScreens.timeChipAhead()); // its 15 minutes before are still to come
        View preReminderRow = AddScreens.row(screen, 10).findViewById(R.id.alarm_row);
        assertEquals("No alert", ((TextView) preReminderRow.findViewById(R.id.pre_notify)).getText().toString());
        while (shadowOf(screen).getNextStartedActivityForResult() != null) { }
        ListScreens.fingerTap(screen, preReminderRow);
        ShadowLooper.idleMainLooper();
        Intent picker = ListScreens.startedForResult(screen, PreReminderActivity.class);
        assertNotNull("the early reminder row opens the early reminder list", picker);

        PreReminderActivity activity = Robolectric.buildActivity(PreReminderActivity.class, picker).setup().get();
        for (int i = 0; i < 5; i++) { ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); ListScreens.layOutWindow(activity); }
        RecyclerView list = activity.binding.recyclerView;
        Bitmap drawn = draw(ListScreens.layOutWindow(activity));
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            if (!(holder instanceof ItemViewHolder)) continue;
            TextView label = ((ItemViewHolder) holder).binding.titleText;
            Rect at = ListScreens.inWindow(label);
            String text = label.getText().toString();
            // the group behind the label: the row's end, right of its words
            int behind = drawn.getPixel(at.right - 4, at.centerY());
            assertTrue("option " + text + " lies on a light group", lum(behind) > 200);
            assertTrue("option " + text + " reads dark", lum(label.getCurrentTextColor()) < 110);
        }
        assertEquals("the first option stores no early reminder", "None",
                ((ItemViewHolder) list.findViewHolderForAdapterPosition(0)).binding.titleText.getText().toString());

        // Row 2: the second default preset, 15 minutes before.
        ItemViewHolder row = (ItemViewHolder) list.findViewHolderForAdapterPosition(2);
        assertEquals("15 minutes before", row.binding.titleText.getText().toString());
        ListScreens.fingerTap(activity, row.binding.repeatItemLayout);
        ListScreens.fingerTap(activity, navigateUp(activity.findViewById(R.id.calendar_main_impl_binding_6)));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals("15 minutes before", ((TextView) AddScreens.row(screen, 10).findViewById(R.id.pre_notify)).getText().toString());

        String saved = AddScreens.saveAndQuery(screen, "SELECT p.offset_value || p.offset_unit FROM alarm_pre_notify p"
                + " JOIN reminder r ON p.reminder_uuid = r.uuid WHERE r.title = ?", "Water plants");
        assertEquals("15m", saved);
    }

    /** The toolbar's navigate-up button. */
    private static View navigateUp(ViewGroup toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) return toolbar.getChildAt(i);
        }
        throw new AssertionError("the toolbar shows no navigate-up button");
    }

    private static int lum(int color) {
        return (Color.red(color) * 3 + Color.green(color) * 6 + Color.blue(color)) / 10;
    }

    private static Bitmap draw(View window) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/early-reminder.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return bitmap;
    }
}
