package com.samsung.android.app.reminder.ui.list.category.setting.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import java.util.concurrent.TimeUnit;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.list.category.setting.CategoryActivity;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;
import com.samsung.android.app.reminder.ui.list.main.MainListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import app.databinding.AddCategoryBinding;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h780dp-xxhdpi") // a 1080x2340 phone, which the Add list grids size their columns for
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListColourTest {

    @Test
    public void redAndBlueListsShowTheirPickedSwatchColourOnTheListsScreenAndOnThePanel() throws Exception {
        // From the launcher's list: "Manage lists", then "Add list" twice, one list with the Red swatch and one with the Blue.
        CategoryActivity lists = ListScreens.openFromList(RuntimeEnvironment.getApplication(), "Manage lists", CategoryActivity.class);
        ListScreens.launcher.pause().stop();
        String[] titles = {"Groceries", "Chores"};
        int[] swatchColours = {addList(lists, titles[0], "Red"), addList(lists, titles[1], "Blue")};
        assertTrue("the Red swatch draws red", isRed(swatchColours[0]));
        assertTrue("the Blue swatch draws blue", isBlue(swatchColours[1]));
        assertNotEquals("two different swatches", swatchColours[0], swatchColours[1]);
        MainListActivity main = ListScreens.launcher.restart().start().resume().get();
        for (int k = 0; k < 2; k++) {
            ListScreens.scrollTo(lists, lists.findViewById(R.id.recycler_view), titles[k]);
            assertEquals(titles[k] + "'s icon on the lists screen", Integer.toHexString(swatchColours[k]), Integer.toHexString(iconColour(lists, titles[k], R.id.icon_view_2)));
            assertEquals(titles[k] + "'s tile on the panel", Integer.toHexString(swatchColours[k]), Integer.toHexString(iconColour(main, titles[k], R.id.category_icon)));
        }
    }

    /** Adds a list through the lists screen's "Add list" row with the swatch so named (its tooltip); the colour that swatch draws. */
    public static int addList(CategoryActivity lists, String title, String swatchName) throws Exception {
        ListScreens.scrollTo(lists, lists.findViewById(R.id.recycler_view), "Add list");
        Thread.sleep(450); // the add row's double-tap guard
        ListScreens.clickShown(lists, "Add list");
        AddCategoryActivity activity = Robolectric.buildActivity(AddCategoryActivity.class, ListScreens.startedForResult(lists, AddCategoryActivity.class)).setup().get();
        AddCategoryBinding binding = activity.categoryFragment.binding;
        for (int i = 0; i < 50 && binding.nameInput.length() == 0; i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); }
        ListScreens.find(activity, ""); // laid out as a phone screen, so the palette binds its swatches
        binding.nameInput.setText(title);
        ImageView swatch = null;
        int at = 0;
        for (; swatch == null || !swatchName.contentEquals(swatch.getTooltipText()); at++) {
            swatch = ((ColorPaletteAdapter) binding.categoryList.findViewHolderForAdapterPosition(at)).getItem().firstImage;
        }
        assertTrue("the swatch is shown", swatch.isShown());
        int colour = centre(swatch.getDrawable());
        // A finger's taps on the swatch and on the sixth list icon: each picked one shows its mark.
        ListScreens.fingerTap(activity, swatch);
        ListScreens.find(activity, "");
        ImageView mark = ((ColorPaletteAdapter) binding.categoryList.findViewHolderForAdapterPosition(at - 1)).getItem().secondImage;
        assertTrue(swatchName + "'s mark is shown", mark.isShown() && mark.getDrawable() != null);
        ListScreens.fingerTap(activity, ((CategoryItemViewHolder) binding.iconList.findViewHolderForAdapterPosition(5)).binding.secondImage);
        ListScreens.find(activity, "");
        assertTrue("the tapped icon's mark is shown", ((CategoryItemViewHolder) binding.iconList.findViewHolderForAdapterPosition(5)).binding.firstImage.isShown());
        ListScreens.clickShown(activity, "Save");
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        for (int i = 0; i < 50 && AddCategoryActivityTest.stored(activity, title) == null; i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(); }
        assertEquals(title + " keeps the tapped icon", 5, AddCategoryActivityTest.stored(activity, title)[2]);
        return colour;
    }

    public static boolean isRed(int colour) {
        float[] hsv = new float[3];
        Color.colorToHSV(colour, hsv);
        return (hsv[0] < 12 || hsv[0] > 345) && hsv[1] > 0.5f;
    }

    public static boolean isBlue(int colour) {
        float[] hsv = new float[3];
        Color.colorToHSV(colour, hsv);
        return hsv[0] > 190 && hsv[0] < 250 && hsv[1] > 0.5f;
    }

    /** The colour drawn at the centre of the icon shown in the row or tile that shows this title. */
    private static int iconColour(Activity screen, String title, int iconId) throws Exception {
        for (int i = 0; i < 50 && ListScreens.find(screen, title) == null; i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); }
        View row = ListScreens.find(screen, title);
        assertTrue(title + " is shown", row != null && row.isShown());
        while (row.findViewById(iconId) == null) row = (View) row.getParent();
        ImageView icon = row.findViewById(iconId);
        assertTrue(title + "'s icon is shown", icon.isShown());
        return centre(icon.getDrawable());
    }

    private static int centre(Drawable drawable) {
        Bitmap bitmap = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, 48, 48);
        drawable.draw(new Canvas(bitmap));
        return bitmap.getPixel(24, 24);
    }
}
