/*
 * Renders a section of reminder items in one of two ways, chosen by visible. When visible is true,
 * ReminderWidget.sectionList draws the items with the stored count. When it is false, the items
 * with itemType 2 are filtered, capped at three, and laid out through MapStrategy, with size,
 * font, line count and padding derived from how many remain. count feeds only the first path and
 * config only the second.
 */
package com.samsung.android.app.reminder.remote.widget.home;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class SectionItemsLambda implements re.p_2 {

    public final boolean visible;
    public final ReminderWidget host;
    public final Context context;
    public final ReminderWidgetParams style;
    public final List items;
    public final int count;
    public final ReminderWidgetDataView config;

    public SectionItemsLambda(boolean visible, ReminderWidget host, Context context, ReminderWidgetParams style, List items, int count, ReminderWidgetDataView config) {
        this.visible = visible;
        this.host = host;
        this.context = context;
        this.style = style;
        this.items = items;
        this.count = count;
        this.config = config;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        if ((((Number) changed).intValue() & 3) == 2 && ((androidx.compose.runtime.Composer) (androidx.compose.runtime.Composer) composer).getSkipping()) {
            ((androidx.compose.runtime.Composer) (androidx.compose.runtime.Composer) composer).skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }
        // Distinct replace-group keys keep the two paths' slots separate when visible changes
        // between compositions.
        if (this.visible) {
            ((androidx.compose.runtime.Composer) (androidx.compose.runtime.Composer) composer).startReplaceGroup(1021993055);
            this.host.sectionList(this.context, this.style, this.items, this.count, false, (androidx.compose.runtime.Composer) (androidx.compose.runtime.Composer) composer, 0, 16);
            ((androidx.compose.runtime.Composer) (androidx.compose.runtime.Composer) composer).endReplaceGroup();
        } else {
            ((androidx.compose.runtime.Composer) (androidx.compose.runtime.Composer) composer).startReplaceGroup(1022310433);

            // Every element of items must be a ReminderWidgetItem, because each one is cast before
            // its type is tested; the original order is kept.
            Iterable<ReminderWidgetItem> iterable = (Iterable<ReminderWidgetItem>) this.items;
            Collection out = new ArrayList();
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                Object item = it.next();
                ReminderWidgetItem it1 = (ReminderWidgetItem) item;
                if (it1.itemType == 2) {
                    out.add(item);
                }
            }

            // at most three items are shown
            List list = kotlin.collections.CollectionsKt.take((List) out, 3);
            int size = list.size();

            androidx.glance.GlanceModifier modifier = androidx.glance.GlanceModifier.Companion;
            // Example: one matching item fills all the space. Two items get fillMaxWidth plus
            // u_2.d with itemSmallHeight2Line. Three items, and also zero, get fillMaxWidth plus
            // itemSmallHeight3Line.
            if (size == 1) {
                modifier = androidx.glance.layout.SizeModifiersKt.fillMaxSize(modifier);
            } else {
                modifier = androidx.glance.layout.SizeModifiersKt.fillMaxWidth(modifier);
                modifier = androidx.glance.layout.u_2.d(modifier, size == 2 ? style.itemSmallHeight2Line : style.itemSmallHeight3Line);
            }

            // Three items use fontLevel17, padding paddingSub1 and one line each. One item uses
            // fontLevel14, paddingSub0 and two lines. Two items use fontLevel14, paddingSub0 and
            // one line.
            float sub5 = size == 3 ? style.fontLevel17 : style.fontLevel14;

            int maxLines = size == 1 ? 2 : 1;

            float href = 0;
            float common = size == 3 ? style.paddingSub1 : style.paddingSub0;

            // The outer modifier always fills the space and passes paddingSub3, the chosen common
            // value twice with zero between them, and 4 to p_2.e.
            androidx.glance.GlanceModifier list_modifier = androidx.glance.GlanceModifier.Companion;
            list_modifier = androidx.glance.layout.SizeModifiersKt.fillMaxSize(list_modifier);
            list_modifier = androidx.glance.layout.p_2.e(list_modifier, style.paddingSub3, common, href, common, 4);

            // MapStrategy receives the capped list together with the per-item modifier, font size
            // and line count computed above, and is remembered under key -1918518564.
            androidx.glance.layout.e_2.a(list_modifier, 1, 0, androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(-1918518564, true, new MapStrategy(list, modifier, this.config, this.context, this.style, this.host, sub5, maxLines), (androidx.compose.runtime.Composer) (androidx.compose.runtime.Composer) composer, 54), (androidx.compose.runtime.Composer) (androidx.compose.runtime.Composer) composer, 3072, 0);

            ((androidx.compose.runtime.Composer) (androidx.compose.runtime.Composer) composer).endReplaceGroup();
        }

        return kotlin.Unit.INSTANCE;
    }
}
