/*
 * Compose content lambda that renders a widget preview. It resolves corner radii for the widget
 * shape and caches a HeaderLayoutInflater and an ItemBinder in the composer's remembered slots. It
 * then passes both to SeslAppWidgetPreviewContainer along with this object's scale and large flag.
 * All inputs are captured as final fields at construction, and the composer compares them to
 * decide when each cached object must be rebuilt.
 */
package app.reminder.widget;

import androidx.compose.runtime.Composer;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;


import com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils;
import com.samsung.glance.appwidget.support.utils.SeslAppWidgetShape;

import androidx.compose.ui.unit.Dp;

import java.util.ArrayList;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
public final class FontPreviewContent implements Function2 {
    public final Context context;
    public final float scale;
    public final boolean isLarge;
    public final Bundle extras;
    public final ReminderWidgetSettingView state;
    public final int type;
    public final int size;
    public final int count;
    public final boolean isActive;
    public final String title;
    public final boolean isVisible;
    public final ArrayList items;
    public final int position;
    public final boolean isSelected;

    public FontPreviewContent(Context context, float scale, boolean isLarge, Bundle bundle, ReminderWidgetSettingView reminderWidgetSettingView, int type, int size, int count, boolean isActive, String title, boolean isVisible, ArrayList arrayList, int position, boolean isSelected) {
        this.context = context;
        this.scale = scale;
        this.isLarge = isLarge;
        this.extras = bundle;
        this.state = reminderWidgetSettingView;
        this.type = type;
        this.size = size;
        this.count = count;
        this.isActive = isActive;
        this.title = title;
        this.isVisible = isVisible;
        this.items = arrayList;
        this.position = position;
        this.isSelected = isSelected;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // Compose the preview unless this call can be skipped
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
            ReminderWidgetSettingView reminderWidgetSettingView = this.state;
            Typeface typeface = ReminderWidgetUtils.INSTANCE.getSecTypeface();
            int sizeClass = com.samsung.glance.appwidget.support.utils.SizeClassKey.defaultValue;
            // Only widget type 8 passes its size to getWidgetShape; every other type asks for
            // shape 0.
            SeslAppWidgetShape widgetShape = ReminderWidgetUtils.INSTANCE.getWidgetShape(this.type == 8 ? this.size : 0);
            // The radii come from the widget option extras and the state's own context, not from
            // this.context.
            Dp[] shapeRadii = com.samsung.glance.appwidget.support.utils.AppWidgetOptionsHelper.INSTANCE.getShapeRadii(this.extras, reminderWidgetSettingView.context, widgetShape);
            Composer composerImpl = composer;
            // Each start/end replace-group pair wraps one remembered value; the pairs must stay
            // balanced and in this order so each rememberedValue call reads its own slot.
            composerImpl.startReplaceGroup(-1633490746);
            // The non-short-circuit | makes every changed call run, since each call also records
            // the current value for the next comparison.
            boolean layoutChanged = composerImpl.changedInstance(this.state) | composerImpl.changed(this.type);
            Object composable = composerImpl.rememberedValue();
            // The inflater depends only on state and type, so a change to any other field reuses
            // the stored one.
            if (layoutChanged || composable == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                composable = new HeaderLayoutInflater(this.state, this.type);
                composerImpl.updateRememberedValue(composable);
            }
            Function2 layoutContent = (Function2) composable;
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(-1224400529);
            // Every field that the ItemBinder captures is checked here, so a change to any of the
            // ten rebuilds it. context, scale, size and extras are not in this list.
            boolean binderChanged = composerImpl.changed(this.isLarge) | composerImpl.changed(this.count) | composerImpl.changedInstance(this.state) | composerImpl.changed(this.isActive) | composerImpl.changed(this.title) | composerImpl.changed(this.isVisible) | composerImpl.changed(this.type) | composerImpl.changedInstance(this.items) | composerImpl.changed(this.position) | composerImpl.changed(this.isSelected);
            Object binder = composerImpl.rememberedValue();
            // The binder is rebuilt only when a check is true or the stored object is androidx.compose.runtime.Composer.Companion.getEmpty().
            if (binderChanged || binder == androidx.compose.runtime.Composer.Companion.getEmpty()) {
                boolean large = this.isLarge;
                int itemCount = this.count;
                ReminderWidgetSettingView settingView = this.state;
                boolean active = this.isActive;
                String titleText = this.title;
                boolean visible = this.isVisible;
                int widgetType = this.type;
                ArrayList itemList = this.items;
                int selectedPosition = this.position;
                boolean selected = this.isSelected;
                binder = new ItemBinder(large, itemCount, settingView, active, titleText, visible, widgetType, itemList, selectedPosition, selected);
                composerImpl.updateRememberedValue(binder);
            }
            Function1 connectionFunction = (Function1) binder;
            composerImpl.endReplaceGroup();
            com.samsung.glance.appwidget.support.preview.SeslAppWidgetPreviewContainerKtKt.SeslAppWidgetPreviewContainer(this.context, 1.0f, this.scale, this.isLarge, shapeRadii, layoutContent, connectionFunction, composer, 0, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
