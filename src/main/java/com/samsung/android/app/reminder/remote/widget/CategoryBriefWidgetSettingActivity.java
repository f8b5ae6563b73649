/*
 * Same behaviour as CategoryWidgetSettingActivity with no overrides, so it also runs with widget
 * type 1.
 */
package com.samsung.android.app.reminder.remote.widget;

public class CategoryBriefWidgetSettingActivity extends CategoryWidgetSettingActivity {}
