/*
 * Flips the category list's expanded flag on its CategoryExpandController and spreads the new
 * state to a saved preference, the icon, an accessibility announcement, the animation and three
 * providers.
 */
package app.list.category;

import android.content.Context;
import android.view.View;

import com.samsung.android.app.reminder.ui.common.utils.AccessibilityUtils2;

import app.sync.GarroVoUtils;

public final class CategoryExpandClickListener implements View.OnClickListener {
    public final CategoryExpandController state;

    public CategoryExpandClickListener(CategoryExpandController categoryExpandController) {
        this.state = categoryExpandController;
    }

    @Override
    public final void onClick(View view) {
        CategoryExpandController categoryExpandController = this.state;
        // The flag flips first, so every later step reads the new value.
        boolean z = !categoryExpandController.expanded;
        categoryExpandController.expanded = z;
        Context context = ((ListCategoryViewHolder) categoryExpandController.holderProvider.value).itemView.getContext();
        GarroVoUtils.setBooleanPreference(context, "preferences_list_category_expand_value", z);
        categoryExpandController.updateExpandIcon();
        // One of two strings is announced, chosen by the new expanded state.
        int i = categoryExpandController.expanded ? 2131951984 : 2131951982;
        AccessibilityUtils2.announce(categoryExpandController.context, new StringResolver(i));
        categoryExpandController.viewModelProvider.invoke();
        categoryExpandController.animateExpand(true);
        // Only callbackProvider receives the new value; viewModelProvider and stateProvider are
        // invoked without arguments.
        categoryExpandController.callbackProvider.invoke(categoryExpandController.expanded);
        categoryExpandController.stateProvider.invoke();
    }
}
