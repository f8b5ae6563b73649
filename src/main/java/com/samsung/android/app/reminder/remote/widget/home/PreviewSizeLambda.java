/*
 * Resolves the current LocalSize to a size-class value from AppWidgetPreviewHelper's map, then
 * renders the preview tree under that value. The first entry whose size passes i0.k_2.a against
 * the current size wins; failing that, the entry with the smallest summed component distance is
 * used. The chosen key value becomes ThemedWidgetLambda's count, and previewType 2 becomes its
 * enabled flag. LocalGlanceId is overridden with SeslHiddenAction.NO_ACTION, which
 * ThemedWidgetLambda reads back to look up dimensions.
 */
package com.samsung.android.app.reminder.remote.widget.home;

import android.content.Context;

import com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

public final class PreviewSizeLambda implements re.p_2 {

    public final Context context;
    public final int previewType;
    public final ReminderWidget host;

    public PreviewSizeLambda(Context context, int previewType, ReminderWidget host) {
        this.context = context;
        this.previewType = previewType;
        this.host = host;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        if ((((Number) changed).intValue() & 3) == 2 && ((androidx.compose.runtime.Composer) (androidx.compose.runtime.Composer) composer).getSkipping()) {
            ((androidx.compose.runtime.Composer) (androidx.compose.runtime.Composer) composer).skipToGroupEnd();
            return kotlin.Unit.INSTANCE;
        }

        com.samsung.glance.appwidget.support.utils.AppWidgetPreviewHelper helper = new com.samsung.glance.appwidget.support.utils.AppWidgetPreviewHelper(this.context);
        i0.k_2 size = (i0.k_2) ((androidx.compose.runtime.Composer) (androidx.compose.runtime.Composer) composer).consume(androidx.glance.CompositionLocalsKt.getLocalSize());
        java.util.Map map = helper.sizesForType();
        // An empty map makes this composition fail with IllegalStateException, and the message
        // reports helper.previewType, not this.previewType.
        if (map.isEmpty()) {
            throw new IllegalStateException(("No preview size map for previewType=" + helper.previewType).toString());
        }

        Object entry = null;
        long innerSize = size.a;
        Iterator iterator = ((Iterable) map.entrySet()).iterator();
        // Takes the first match in the map's iteration order; later entries that would also match
        // are not examined.
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            Object next = iterator.next();
            long mapSize = ((i0.k_2) ((Map.Entry) next).getValue()).a;
            if (i0.k_2.a(mapSize, innerSize)) {
                entry = next;
                break;
            }
        }

        Map.Entry it = (Map.Entry) entry;
        int previewSizeValue;
        if (it != null) {
            previewSizeValue = ((com.samsung.glance.appwidget.support.utils.SizeClassKey) it.getKey()).value; // exact match
        } else {

            Iterator it1 = ((Iterable) map.entrySet()).iterator();
            if (!it1.hasNext()) {
                throw new NoSuchElementException();
            }

            Object min = it1.next();
            // With exactly one entry, that entry is returned without any distance calculation.
            if (!it1.hasNext()) {
                previewSizeValue = ((com.samsung.glance.appwidget.support.utils.SizeClassKey) ((Map.Entry) min).getKey()).value; // single entry
            } else {

                // closest size by summed distance on both axes
                float minx = i0.k_2.c(((i0.k_2) ((Map.Entry) min).getValue()).a);
                float miny = i0.k_2.c(size.a);
                float mindiff = (float) Math.abs(minx - miny);
                mindiff += (float) Math.abs(i0.k_2.b(((i0.k_2) ((Map.Entry) min).getValue()).a) - i0.k_2.b(size.a));

                // Strict less-than keeps the earlier entry on ties. Example: the current size has
                // c 200 and b 100. Entry A with c 180 and b 120 scores 20+20=40, and entry B with
                // c 250 and b 100 scores 50+0=50, so A is chosen. If B also scored 40, A would
                // still be kept.
                do {
                    Object candidate = it1.next();
                    float candidateX = i0.k_2.c(((i0.k_2) ((Map.Entry) candidate).getValue()).a);
                    float candidateY = i0.k_2.c(size.a);
                    float candidateDiff = (float) Math.abs(candidateX - candidateY);
                    candidateDiff += (float) Math.abs(i0.k_2.b(((i0.k_2) ((Map.Entry) candidate).getValue()).a) - i0.k_2.b(size.a));

                    if (Float.compare(candidateDiff, mindiff) < 0) {
                        min = candidate;
                        mindiff = candidateDiff;
                    }
                } while (it1.hasNext());

                previewSizeValue = ((com.samsung.glance.appwidget.support.utils.SizeClassKey) ((Map.Entry) min).getKey()).value;
            }
        }

        List theme = com.samsung.glance.appwidget.support.utils.SeslColorStyle.values;

        // previewType 2 is the only value treated as compact. Further down it selects
        // ALTERNATE_STYLE and itemList, while any other value selects DEFAULT_STYLE and
        // dataViewList.
        boolean compact = this.previewType == 2;
        List items = ReminderWidgetUtils.cachedItems;
        // The content lambda is remembered under key 256681848 and receives the context, the
        // compact flag, the host, the cached items and the chosen size value.
        androidx.compose.runtime.CompositionLocalKt.CompositionLocalProvider(androidx.glance.CompositionLocalsKt.getLocalGlanceId().provides(com.samsung.glance.appwidget.support.utils.SeslHiddenAction.NO_ACTION), androidx.compose.runtime.internal.ComposableLambdaKt.rememberComposableLambda(256681848, true, new ThemedWidgetLambda(this.context, compact, this.host, items, previewSizeValue), (androidx.compose.runtime.Composer) (androidx.compose.runtime.Composer) composer, 54), (androidx.compose.runtime.Composer) (androidx.compose.runtime.Composer) composer, 56);
        return kotlin.Unit.INSTANCE;
    }
}
