package app.reminder.widget;

import android.content.Context;
import android.os.Bundle;

import androidx.compose.runtime.o_2;
import androidx.compose.runtime.y_2;

import com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils;
import com.samsung.glance.appwidget.support.utils.SeslAppWidgetShape;

import density.WidgetDimension;

import kotlin.Unit;

import functions.ComposableFunction;
import functions.ConnectionFunction;

/**
 * Composes the widget shape preview from the captured fields.
 */
public final class ShapePreviewContent implements ComposableFunction {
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
        androidx.compose.runtime.p_2 composer = (androidx.compose.runtime.p_2) obj;
        // Compose the preview unless this call can be skipped
        if ((((Number) obj2).intValue() & 3) != 2 || !((y_2) composer).C()) {
            ReminderWidgetSettingView reminderWidgetSettingView = this.widgetState;
            // Always uses shape index 0, unlike FontPreviewContent, which can pass size.
            SeslAppWidgetShape widgetShape = ReminderWidgetUtils.getWidgetShape(0);
            WidgetDimension[] shapeRadii = com.samsung.glance.appwidget.support.utils.h_2.e(this.extras, reminderWidgetSettingView.context, widgetShape);
            y_2 composerImpl = (y_2) composer;
            composerImpl.a0(-1633490746);
            // The non-short-circuit | evaluates every check on each call. Replacing it with ||
            // would skip the later checks.
            boolean layoutChanged = composerImpl.h(this.widgetState) | composerImpl.d(this.slotIndex);
            Object composable = composerImpl.N();
            // A new ItemLayoutInflater is built only when the check is true or the stored object
            // is o_2.a. Otherwise the stored one is reused.
            if (layoutChanged || composable == o_2.a) {
                composable = new ItemLayoutInflater(this.widgetState, this.slotIndex);
                composerImpl.l0(composable);
            }
            ComposableFunction layoutContent = (ComposableFunction) composable;
            composerImpl.r(false);
            composerImpl.a0(-1224400529);
            // Every field passed to ItemBackgroundBinder is also listed here. Keep the two lists
            // in step when adding a constructor argument.
            boolean binderChanged = composerImpl.g(this.isPreview) | composerImpl.d(this.style) | composerImpl.h(this.widgetState) | composerImpl.h(this.context) | composerImpl.c(this.cornerRadius);
            Object binder = composerImpl.N();
            if (binderChanged || binder == o_2.a) {
                Context previewContext = this.context;
                boolean preview = this.isPreview;
                int widgetStyle = this.style;
                ReminderWidgetSettingView settingView = this.widgetState;
                binder = new ItemBackgroundBinder(preview, widgetStyle, settingView, previewContext, this.cornerRadius);
                composerImpl.l0(binder);
            }
            ConnectionFunction connectionFunction = (ConnectionFunction) binder;
            composerImpl.r(false);
            // Passes 0.0f and false where FontPreviewContent passes its scale and isLarge.
            com.samsung.glance.appwidget.support.preview.a_2.a(this.context, 0.0f, 0.0f, false, shapeRadii, layoutContent, connectionFunction, composerImpl, 0, 14);
        } else {
            ((y_2) composer).T();
        }
        return Unit.INSTANCE;
    }
}
