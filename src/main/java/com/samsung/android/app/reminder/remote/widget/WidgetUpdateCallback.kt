/*
 * Holds one widget's refresh arguments. It makes the same ReminderWidgetDelegate.refreshWidget
 * call with them whether an action fires or items finish loading.
 */
package com.samsung.android.app.reminder.remote.widget

import app.ui.theme2.ActionCallback

class WidgetUpdateCallback(
    private val updater: ReminderWidgetDelegate,
    private val force: Boolean,
    private val widgetState: WidgetHolder,
    private val widgetId: Int,
    private val layoutConfig: EmptyStateViewUpdater,
    private val immediate: Boolean
) : ActionCallback {
    override fun onAction() {
        ReminderWidgetDelegate.refreshWidget(
            updater,
            force,
            widgetState,
            widgetId,
            layoutConfig,
            immediate,
        )
    }

    /**
     * The loaded list is ignored; the refresh uses only the values fixed at construction.
     */
    override fun onItemsLoaded(list: List<Any?>) {
        ReminderWidgetDelegate.refreshWidget(
            updater,
            force,
            widgetState,
            widgetId,
            layoutConfig,
            immediate,
        )
    }
}
