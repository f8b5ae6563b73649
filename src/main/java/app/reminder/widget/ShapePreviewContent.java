/*
 * Compose content lambda for a widget preview that always uses shape 0. It resolves corner radii
 * from the widget extras and caches an ItemLayoutInflater and an ItemBackgroundBinder in
 * remembered slots. It passes them to SeslAppWidgetPreviewContainer at scale 1.0 with the large
 * flag fixed to true. Each cached object is rebuilt only when one of the inputs it captures
 * changes.
 */
package app.reminder.widget;

import androidx.compose.runtime.Composer;
import android.content.Context;
import android.os.Bundle;


import com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils;
import com.samsung.glance.appwidget.support.utils.SeslAppWidgetShape;

import androidx.compose.ui.unit.Dp;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
public final class ShapePreviewContent implements Function2 {
    public final Context context;
    public final Bundle extras;
    public final int slotIndex;
    public final boolean isPreview;
    public final int style;
    public final float cornerRadius;
    public final ReminderWidgetSettingView widgetState;

    public ShapePreviewContent(Context context, Bundle bundle, ReminderWidgetSettingView reminderWidgetSettingView, int slotIndex, boolean isPreview, int style, float cornerRadius) {
        this.context = context;
        this.extras = bundle;
        this.widgetState = reminderWidgetSettingView;
        this.slotIndex = slotIndex;
        this.isPreview = isPreview;
        this.style = style;
        this.cornerRadius = cornerRadius;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // Compose the preview unless this call can be skipped
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            ReminderWidgetSettingView reminderWidgetSettingView = this.widgetState;
            SeslAppWidgetShape widgetShape = ReminderWidgetUtils.INSTANCE.getWidgetShape(0);
            // The radii are recomputed on every pass that is not skipped; they are not held in a
            // remembered slot.
            Dp[] shapeRadii = com.samsung.glance.appwidget.support.utils.AppWidgetOptionsHelper.INSTANCE.getShapeRadii(this.extras, reminderWidgetSettingView.context, widgetShape);
            Composer composerImpl = composer;
            // Keep each start/end replace-group pair balanced around its own remembered value.
            composerImpl.startReplaceGroup(-1633490746);
            // This uses | rather than || so both changed calls always run and record their values.
            boolean layoutChanged = composerImpl.changedInstance(this.widgetState) | composerImpl.changed(this.slotIndex);
            Object composable = composerImpl.rememberedValue();
            // A new ItemLayoutInflater is built only when the check is true or the stored object
            // is androidx.compose.runtime.Composer.Companion.getEmpty(). Otherwise the stored one is reused.
            if (layoutChanged || composable == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                composable = new ItemLayoutInflater(this.widgetState, this.slotIndex);
                composerImpl.updateRememberedValue(composable);
            }
            Function2 layoutContent = (Function2) composable;
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(-1224400529);
            // This covers every value the ItemBackgroundBinder receives, including context, so a
            // change in any of the five rebuilds it.
            boolean binderChanged = composerImpl.changed(this.isPreview) | composerImpl.changed(this.style) | composerImpl.changedInstance(this.widgetState) | composerImpl.changedInstance(this.context) | composerImpl.changed(this.cornerRadius);
            Object binder = composerImpl.rememberedValue();
            if (binderChanged || binder == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                Context previewContext = this.context;
                boolean preview = this.isPreview;
                int widgetStyle = this.style;
                ReminderWidgetSettingView settingView = this.widgetState;
                // The constructor takes its arguments in a different order from the field checks
                // above: preview flag, style, state, context, then corner radius.
                binder = new ItemBackgroundBinder(preview, widgetStyle, settingView, previewContext, this.cornerRadius);
                composerImpl.updateRememberedValue(binder);
            }
            Function1 connectionFunction = (Function1) binder;
            composerImpl.endReplaceGroup();
            // Scale 1.0f and the true flag are fixed here, unlike the font preview, which passes
            // its own values.
            com.samsung.glance.appwidget.support.preview.SeslAppWidgetPreviewContainerKtKt.SeslAppWidgetPreviewContainer(this.context, 1.0f, 1.0f, true, shapeRadii, layoutContent, connectionFunction, composer, 0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
