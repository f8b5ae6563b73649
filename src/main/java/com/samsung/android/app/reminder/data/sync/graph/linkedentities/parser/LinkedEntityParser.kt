/*
 * Defines the contract each card converter implements. parseToLinkedEntity may append an entity
 * built from a reminder, and parseToReminder writes an entity's fields back into a reminder.
 */
package com.samsung.android.app.reminder.data.sync.graph.linkedentities.parser

import android.content.Context

import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.data.sync.graph.linkedentities.LinkedEntity
import com.samsung.android.app.reminder.model.type.Reminder

import feature.FeatureToggles

interface LinkedEntityParser {
    /**
     * The label is a prefix string, a space, then the given resource's string. The
     * sa_manage_connected_account toggle chooses the prefix.
     */
    fun getAppName(context: Context, appNameResId: Int): String? {
        return context.getString(
            if (FeatureToggles.sa_manage_connected_account.isEnabled()) R.string.my_reminders else R.string.reminder) + " " +
            context.getString(appNameResId)
    }

    fun parseToLinkedEntity(context: Context, linkedEntityList: MutableList<LinkedEntity>, reminder: Reminder)
    fun parseToReminder(linkedEntity: LinkedEntity, reminder: Reminder)
}
