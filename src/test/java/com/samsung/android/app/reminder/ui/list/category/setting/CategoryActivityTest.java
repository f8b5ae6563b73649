package com.samsung.android.app.reminder.ui.list.category.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.list.category.setting.add.AddCategoryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import app.category.viewholder.CategoryAddViewHolder;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {

    @Test
    public void categoriesScreenShowsTheAddRowWhichOpensTheAddCategoryScreen() throws Exception {
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        CategoryAddViewHolder add = null;
        for (int i = 0; i < 50 && add == null; i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 2000);
            for (int c = 0; c < list.getChildCount(); c++) {
                RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(c));
                if (holder instanceof CategoryAddViewHolder) {
                    add = (CategoryAddViewHolder) holder;
                }
            }
        }
        assertNotNull("the list shows its add row", add);

        add.itemView.performClick();
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddCategoryActivity.class.getName(), next.getComponent().getClassName());
    }
}
