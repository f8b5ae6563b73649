/*
 * Applies a chosen template item to the quick-add editor of the fragment, then runs an optional
 * completion callback. If the item's reminder already has an alarm place, the item is applied as
 * is. Otherwise a template rebuilt from the item's format through TemplateFactoryKt is preferred.
 * The original item is used instead when there is no context or the factory returns null.
 */
package com.samsung.android.app.reminder.ui.quickadd;

import android.content.Context;

import com.samsung.android.app.reminder.model.type.AlarmPlace;

import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import app.misc2.TemplateFactoryKt;
import app.misc2.TemplateItem;

public final class AlarmPlaceAction implements Function0 {

    public final TemplateItem place;
    public final QuickAddBottomSheetFragment fragment;
    public final Function0 onDone;
    public final boolean fromPlace;

    public AlarmPlaceAction(TemplateItem selectedPlace, QuickAddBottomSheetFragment fragment, Function0 callback, boolean fromPlace) {
        this.place = selectedPlace;
        this.fragment = fragment;
        this.onDone = callback;
        this.fromPlace = fromPlace;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        TemplateItem place = this.place;
        AlarmPlace alarmPlace = place.reminder.getAlarmPlace();
        QuickAddBottomSheetFragment fragment = this.fragment;

        Unit result = Unit.INSTANCE;

        if (alarmPlace != null) {
            fragment.applyTemplateToEditor(place, this.fromPlace);
        } else {
            Context context = fragment.getContext();

            if (context != null) {
                // createTemplate may return null; templateRes then stays null, so the check below
                // falls back to the original item.
                TemplateItem template = TemplateFactoryKt.createTemplate(context, place.format);

                Unit templateRes = null;
                if (template != null) {
                    fragment.applyTemplateToEditor(template, this.fromPlace);
                    templateRes = result;
                }
                if (templateRes == null) {
                    fragment.applyTemplateToEditor(place, this.fromPlace);
                }
            } else {
                fragment.applyTemplateToEditor(place, this.fromPlace);
            }
        }

        // onDone runs after whichever branch applied the template, and only when it is non-null.
        if (this.onDone != null) {
            this.onDone.invoke();
        }

        return result;
    }
}
