package com.samsung.android.app.reminder.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;

/** Test helpers of the settings screens' tests: the screen's title, bars and buttons as a phone's window shows them, and rows tapped by finger. */
public final class SettingsScreens {

    /** The screen, laid out as a phone's window, shows this title in its bar at the top (the top 64 dp). */
    public static void assertTitled(Activity activity, String title) {
        View root = ListScreens.layOutWindow(activity);
        List<View> shown = new ArrayList<>();
        for (View view : showing(root, title, new ArrayList<>())) {
            if (view.getWidth() > 0 && ListScreens.inWindow(view).bottom <= 64 * view.getResources().getDisplayMetrics().density) shown.add(view);
        }
        assertEquals("a title reads " + title + " at the top", 1, shown.size());
    }

    /** No shown button without words (switches and radio buttons aside) and no shown bottom bar without items. */
    public static void assertNoBlankBars(Activity activity) {
        List<View> blank = new ArrayList<>();
        blanks(ListScreens.layOutWindow(activity), blank);
        assertEquals("blank buttons and bars", new ArrayList<View>(), blank);
    }

    /** Scrolls the row showing this text to the middle of the screen when a scroll view holds it, then taps it as a finger does. */
    public static void tapRow(Activity activity, String text) {
        View label = ListScreens.find(activity, text);
        assertTrue(text + " is shown", label != null && label.isShown());
        for (View parent = (View) label.getParent(); parent.getParent() instanceof View; parent = (View) parent.getParent()) {
            if (parent instanceof androidx.core.widget.NestedScrollView) {
                int[] at = new int[2];
                label.getLocationInWindow(at);
                parent.scrollBy(0, at[1] - 1170);
                break;
            }
        }
        ListScreens.fingerTap(activity, label);
    }

    /** Builds the screen of this class that the activity started last (earlier ones dropped). */
    public static <T extends Activity> T opened(Activity from, Class<T> screen) {
        Intent started;
        while ((started = shadowOf(from).getNextStartedActivity()) != null) {
            if (started.getComponent() != null && screen.getName().equals(started.getComponent().getClassName())) {
                return Robolectric.buildActivity(screen, started).setup().get();
            }
        }
        throw new AssertionError(from.getClass().getSimpleName() + " started no " + screen.getSimpleName());
    }

    private static List<View> showing(View view, String text, List<View> found) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) found.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) showing(((ViewGroup) view).getChildAt(i), text, found);
        return found;
    }

    private static void blanks(View view, List<View> found) {
        if (!view.isShown()) return;
        if (view instanceof Button && !(view instanceof android.widget.CompoundButton) && ((Button) view).getText().length() == 0 && view.getWidth() > 0 && view.getHeight() > 0) found.add(view);
        if (view instanceof BottomNavigationView) {
            boolean item = false;
            for (int i = 0; i < ((BottomNavigationView) view).getMenu().size(); i++) item |= ((BottomNavigationView) view).getMenu().getItem(i).isVisible();
            if (!item) found.add(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) blanks(((ViewGroup) view).getChildAt(i), found);
    }
}
