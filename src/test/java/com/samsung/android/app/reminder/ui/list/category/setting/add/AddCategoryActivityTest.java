package com.samsung.android.app.reminder.ui.list.category.setting.add;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.android.material.appbar.CollapsingToolbarLayout;

import java.io.FileOutputStream;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.list.category.setting.CategoryActivity;
import com.samsung.android.app.reminder.ui.list.main.ListScreens;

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
public class AddCategoryActivityTest {

    /** The row of the list with this name: its category_color, order_index and icon_index, or null. */
    static long[] stored(AddCategoryActivity activity, String name) {
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(activity.getDatabasePath("reminder.db").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor c = db.rawQuery("SELECT category_color, order_index, icon_index FROM space_category WHERE name = ?", new String[] {name})) {
            return c.moveToFirst() ? new long[] {c.getInt(0), c.getLong(1), c.getInt(2)} : null;
        }
    }

    @Test
    public void signedOutUserNamesColoursAndSavesTwoListsWithTheBottomSave() throws Exception {
        // From the launcher's list: the "Manage lists" item, then the lists screen's add row; no account is signed in.
        CategoryActivity lists = ListScreens.openFromList(RuntimeEnvironment.getApplication(), "Manage lists", CategoryActivity.class);
        long[] first = null;
        for (String title : new String[] {"Groceries", "Chores"}) {
            ListScreens.scrollTo(lists, lists.findViewById(R.id.recycler_view), "Add list");
            Thread.sleep(450); // the add row's double-tap guard
            ListScreens.clickShown(lists, "Add list");
            AddCategoryActivity activity = Robolectric.buildActivity(AddCategoryActivity.class, ListScreens.startedForResult(lists, AddCategoryActivity.class)).setup().get();
            AddCategoryBinding binding = activity.categoryFragment.binding;
            EditText name = binding.nameInput;
            // The screen proposes a default name once it has counted the categories.
            for (int i = 0; i < 50 && name.length() == 0; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            View root = activity.getWindow().getDecorView(); // phone-sized, so the palette binds its swatches
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2340, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 2340);
            assertTrue("the name field is shown", name.isShown());
            name.setText(title);
            ColorPaletteAdapter swatch = (ColorPaletteAdapter) binding.categoryList.findViewHolderForAdapterPosition(first == null ? 2 : 3);
            assertTrue("the colour palette is shown", swatch.getItem().firstImage.isShown());
            ListScreens.fingerTap(activity, swatch.getItem().firstImage);

            ListScreens.clickShown(activity, "Save");
            // The save runs 100 ms later, once the keyboard is down.
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            long[] row = null;
            for (int i = 0; i < 50 && row == null; i++) {
                Thread.sleep(100);
                ShadowLooper.idleMainLooper();
                row = stored(activity, title);
            }
            assertEquals(title + " keeps the picked colour", swatch.getItem().categoryColor, row == null ? -1 : (int) row[0]);
            if (first != null) {
                // A new list takes the next place in the lists' order, after the one made before.
                assertTrue("order " + first[1] + " then " + row[1], first[1] >= 0 && row[1] > first[1]);
            }
            first = row;
        }
    }

    /** Manage lists > Add list, from the launcher: the screen as laid out on a phone. */
    public static AddCategoryActivity openAddList(CategoryActivity lists) throws Exception {
        ListScreens.scrollTo(lists, lists.findViewById(R.id.recycler_view), "Add list");
        Thread.sleep(450); // the add row's double-tap guard
        ListScreens.clickShown(lists, "Add list");
        AddCategoryActivity activity = Robolectric.buildActivity(AddCategoryActivity.class, ListScreens.startedForResult(lists, AddCategoryActivity.class)).setup().get();
        ListScreens.find(activity, "");
        return activity;
    }

    /** Adds a list with this name through Manage lists > Add list and its Save, and waits for its row. */
    public static void addList(CategoryActivity lists, String title) throws Exception {
        AddCategoryActivity activity = openAddList(lists);
        EditText name = activity.categoryFragment.binding.nameInput;
        for (int i = 0; i < 50 && name.length() == 0; i++) { // the default name comes once the lists are counted
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        name.setText(title);
        ListScreens.clickShown(activity, "Save");
        for (int i = 0; i < 50 && stored(activity, title) == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        }
        assertTrue(title + " is saved", stored(activity, title) != null);
    }

    /** The New list screen shows no text field but the list's name. */
    @Test
    public void newListScreenShowsNoStrayField() throws Exception {
        AddCategoryActivity activity = openAddList(ListScreens.openFromList(RuntimeEnvironment.getApplication(), "Manage lists", CategoryActivity.class));
        EditText name = activity.categoryFragment.binding.nameInput;
        assertTrue("the name field is shown", name.isShown());
        assertEquals("shown text fields", Arrays.asList(name), shownFields(activity.getWindow().getDecorView(), new ArrayList<>()));
        View bar = activity.findViewById(R.id.category_setting_toolbar);
        int[] barAt = new int[2], nameAt = new int[2];
        ListScreens.find(activity, "");
        bar.getLocationInWindow(barAt);
        name.getLocationInWindow(nameAt);
        // On a phone in portrait the screen hides its toolbar once the menu is made (refreshMenuState); a shown toolbar is at the top.
        assertTrue("the toolbar (at " + barAt[1] + ", " + bar.getHeight() + " high) lies above the name field at " + nameAt[1], !bar.isShown() || barAt[1] + bar.getHeight() <= nameAt[1]);
    }

    /** Add list in a window so narrow that one colour swatch fits a row: the screen opens and its palette is shown. */
    @Test
    @Config(qualifiers = "w280dp-h640dp")
    public void addListOpensInAOneColumnWindow() throws Exception {
        AddCategoryActivity activity = openAddList(ListScreens.openFromList(RuntimeEnvironment.getApplication(), "Manage lists", CategoryActivity.class));
        assertEquals("one swatch a row", 1, ((androidx.recyclerview.widget.GridLayoutManager) activity.categoryFragment.binding.categoryList.getLayoutManager()).getSpanCount());
        assertTrue("the name field is shown", activity.categoryFragment.binding.nameInput.isShown());
    }

    /** Add list's Cancel and Save lie in the window at the bottom, tall enough to read and tap; a finger's tap on Save stores the list. */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi") // a 1080x2340 phone
    public void saveAndCancelAreTallEnoughToTap() throws Exception {
        AddCategoryActivity activity = openAddList(ListScreens.openFromList(RuntimeEnvironment.getApplication(), "Manage lists", CategoryActivity.class));
        EditText name = activity.categoryFragment.binding.nameInput;
        for (int i = 0; i < 50 && name.length() == 0; i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); }
        name.setText("Errands");
        int[] nameAt = new int[2];
        View save = null;
        for (String label : new String[] {"Cancel", "Save"}) {
            View button = ListScreens.find(activity.findViewById(R.id.category_bottom), label);
            while (!button.isClickable()) button = (View) button.getParent();
            Rect at = new Rect();
            assertTrue(label + " is shown", button.isShown() && button.getGlobalVisibleRect(at));
            name.getLocationInWindow(nameAt);
            float minimum = 40 * activity.getResources().getDisplayMetrics().density;
            assertTrue(label + " at " + at + " lies in the window below the name, whole and at least 40dp high",
                    at.top > nameAt[1] && at.bottom <= 2340 && at.height() == button.getHeight() && at.height() >= minimum);
            save = button;
        }
        ListScreens.fingerTap(activity, save);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        for (int i = 0; i < 50 && stored(activity, "Errands") == null; i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(); }
        assertTrue("the tapped Save stores the list", stored(activity, "Errands") != null);
    }

    /** Add list on a phone: its title on top, the typed name reading against its field, the 42 list icons each drawn
     *  apart from the others; a finger's tap on one marks it, and Save stores the list with it. */
    @Test
    @Config(qualifiers = "w360dp-h780dp-xxhdpi") // a 1080x2340 phone
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void newListShowsItsTitleTheTypedNameAndIconsToTellApart() throws Exception {
        AddCategoryActivity activity = openAddList(ListScreens.openFromList(RuntimeEnvironment.getApplication(), "Manage lists", CategoryActivity.class));
        AddCategoryBinding binding = activity.categoryFragment.binding;
        EditText name = binding.nameInput;
        for (int i = 0; i < 50 && name.length() == 0; i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); }
        name.setText("Errands");
        ShadowLooper.idleMainLooper();
        Bitmap shot = drawWindow(activity, "target/add-list.png");
        // The title band on top, above the name, draws the screen's title.
        CollapsingToolbarLayout band = activity.findViewById(R.id.collapsing_toolbar);
        Rect title = ListScreens.inWindow(band), field = ListScreens.inWindow(name);
        assertEquals("New list", String.valueOf(band.getTitle()));
        assertTrue("title " + title + " above the name " + field, title.bottom <= field.top && inked(shot, title) > 200);
        // The name's letters stand out from the field they are drawn on (sampled right of the text).
        int behind = shot.getPixel(field.right - 8, field.centerY());
        assertTrue("text " + Integer.toHexString(name.getCurrentTextColor()) + " on " + Integer.toHexString(behind), contrast(name.getCurrentTextColor(), behind) >= 4.5);
        // Each list icon draws differently from every other.
        List<Bitmap> icons = new ArrayList<>();
        for (int i = 0; i < 42; i++) {
            ImageView icon = ((CategoryItemViewHolder) binding.iconList.findViewHolderForAdapterPosition(i)).binding.secondImage;
            Bitmap drawn = Bitmap.createBitmap(48, 48, Bitmap.Config.ARGB_8888);
            icon.getDrawable().setBounds(0, 0, 48, 48);
            icon.getDrawable().draw(new Canvas(drawn));
            for (int k = 0; k < i; k++) assertFalse("icons " + k + " and " + i + " look alike", drawn.sameAs(icons.get(k)));
            icons.add(drawn);
        }
        CategoryItemViewHolder picked = (CategoryItemViewHolder) binding.iconList.findViewHolderForAdapterPosition(9);
        ListScreens.fingerTap(activity, picked.binding.secondImage);
        ListScreens.layOutWindow(activity);
        for (int i = 0; i < 42; i++) {
            assertEquals("icon " + i + " marked", i == 9, ((CategoryItemViewHolder) binding.iconList.findViewHolderForAdapterPosition(i)).binding.firstImage.isShown());
        }
        drawWindow(activity, "target/add-list-picked.png");
        ListScreens.fingerTap(activity, ListScreens.find(activity.findViewById(R.id.category_bottom), "Save"));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        for (int i = 0; i < 50 && stored(activity, "Errands") == null; i++) { Thread.sleep(100); ShadowLooper.idleMainLooper(); }
        assertEquals("the saved list keeps the picked icon", 9, stored(activity, "Errands")[2]);
    }

    /** The activity's whole window laid out and drawn as a phone's, also written to the PNG file. */
    public static Bitmap drawWindow(android.app.Activity activity, String png) throws Exception {
        Bitmap shot = Bitmap.createBitmap(1080, 2340, Bitmap.Config.ARGB_8888);
        ListScreens.layOutWindow(activity).draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream(png)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return shot;
    }

    /** How many pixels in the box differ from its top-left pixel. */
    private static int inked(Bitmap shot, Rect box) {
        int inked = 0;
        for (int x = box.left; x < box.right; x++) for (int y = box.top; y < box.bottom; y++) if (shot.getPixel(x, y) != shot.getPixel(box.left, box.top)) inked++;
        return inked;
    }

    /** The contrast ratio of two opaque colours (WCAG). */
    private static double contrast(int a, int b) {
        double la = Color.luminance(a), lb = Color.luminance(b);
        return (Math.max(la, lb) + 0.05) / (Math.min(la, lb) + 0.05);
    }

    private static List<View> shownFields(View view, List<View> found) {
        if (view instanceof EditText && view.isShown()) found.add(view);
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) shownFields(((ViewGroup) view).getChildAt(i), found);
        return found;
    }
}
