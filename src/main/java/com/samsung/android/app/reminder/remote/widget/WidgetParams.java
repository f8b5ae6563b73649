package com.samsung.android.app.reminder.remote.widget;

import android.content.Context;

/**
 * Mutable widget parameters; all fields except the context are filled in after construction.
 */
public final class WidgetParams {
    public final Context context;
    public int id;
    public boolean enabled;
    public int type;
    public String name;
    public int size;
    public boolean visible;
    /** Background on ("WidgetSettingBackground"), as ReminderWidgetDelegate reads it. */
    public boolean isSelected;
    /** Background shape ("WidgetBackgroundShape"), 0 for the default shape. */
    public int height;
    /** Colour mode (WidgetSettingUtils.getColorMode), 0 for the light background colour. */
    public int layoutRes;
    /** Dark text (WidgetSettingUtils.shouldUseDarkText). */
    public boolean isLocked;
    /** Background alpha on a 0-255 scale. */
    public int width;
    /** The title shown on the widget. */
    public String label;

    public WidgetParams(Context context) {
        this.context = context;
    }
}
