/*
 * Mutable pair of widget parameters and a view builder, both null until assigned.
 */
package com.samsung.android.app.reminder.remote.widget;

public final class WidgetHolder {
    public WidgetParams params;
    public WidgetViewBuilder builder;
}
