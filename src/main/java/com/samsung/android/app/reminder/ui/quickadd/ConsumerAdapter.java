/*
 * One-argument function whose behavior depends on mode. Mode 0 shows or hides the fragment's
 * template view from a Boolean. Any other mode builds a shortcut list item from an Integer, using
 * the resources of a calendar color provider cache.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import android.view.View;

import com.samsung.android.app.reminder.R;

import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import reminder.list.CalendarColorProviderCache;
import reminder.list.ReminderListItem;

public final class ConsumerAdapter implements Function1 {

    /**
     * Selects the branch in invoke: target is cast to TemplateItemAdapter for 0 and to
     * CalendarColorProviderCache otherwise.
     */
    public final int mode;
    public final Object target;

    public ConsumerAdapter(Object target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Object obj2 = this.target;
        switch (this.mode) {
            case 0:
                TemplateItemAdapter templateItemAdapter = (TemplateItemAdapter) obj2;
                boolean booleanValue = ((Boolean) obj).booleanValue();
                QuickAddBottomSheetFragment quickAddBottomSheetFragment = templateItemAdapter.itemListener.binder;

                View findViewById = quickAddBottomSheetFragment.templateView;
                if (findViewById != null) {
                    // true shows the view; false hides it with GONE, so it takes no layout space.
                    findViewById.setVisibility(booleanValue ? View.VISIBLE : View.GONE);
                }

                return Unit.INSTANCE;
            default:
                CalendarColorProviderCache calendarColorProviderCache = (CalendarColorProviderCache) obj2;
                Integer num = (Integer) obj;

                // The title string is read from resources on each call and passed with the integer
                // to createShortcut.
                String string = calendarColorProviderCache.resources.getString(R.string.detail_info_title_appset);

                return ReminderListItem.createShortcut(num, string);
        }
    }
}
