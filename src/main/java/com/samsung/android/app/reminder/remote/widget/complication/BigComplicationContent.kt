/*
 * Builds the live content of the big complication from the widget's Glance state. Five preference
 * keys are read from LocalState, each with a fallback, and the reminder list is parsed from its
 * JSON string. If the permission flag is false, a permission prompt is drawn and nothing else
 * runs. Otherwise the host type decides what a click on the full-size modifier does, and the
 * values are handed to BigComplicationWidget.renderContent. Every start group call here must be
 * paired with an end call on the same path, or the composer's group structure breaks.
 */
package com.samsung.android.app.reminder.remote.widget.complication

import androidx.glance.layout.fillMaxSize
import androidx.glance.action.clickable
import androidx.compose.runtime.currentComposer
import android.content.Context
import android.os.Bundle
import androidx.compose.runtime.Composer
import androidx.datastore.preferences.core.Preferences
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.LocalGlanceId
import androidx.glance.LocalState
import androidx.glance.appwidget.AppWidgetId
import androidx.glance.appwidget.LocalAppWidgetOptions
import com.google.gson.Gson
import com.samsung.android.app.reminder.remote.widget.ComplicationWidgets
import com.samsung.android.app.reminder.remote.widget.home.ReminderWidgetItem
import com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils
import com.samsung.android.app.reminder.remote.widget.utils.WidgetIntents
import com.samsung.glance.appwidget.support.utils.composeValue
import com.samsung.glance.appwidget.support.utils.runComposable
import com.samsung.android.remindernative.widget.R
import com.samsung.glance.appwidget.support.utils.AppWidgetOptionsHelper
import com.samsung.glance.appwidget.support.utils.AppWidgetSizeHelper
import com.samsung.glance.appwidget.support.utils.SeslHostTarget
import app.log2.Logger2

class BigComplicationContent(
    private val dimens: AppWidgetSizeHelper,
    private val widget: BigComplicationWidget,
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, changed: Int) {
        // Skipping needs the low two bits of changed to be 2 and the composer to allow it. The
        // callers in BigComplicationWidget pass 0, and 0 and 3 is 0, so those calls never take
        // this path.
        if (changed and 3 == 2 && (composer as Composer).skipping) {
            (composer as Composer).skipToGroupEnd()
            return
        }
        val p1 = composer as Composer

        val context = p1.consume(LocalContext) as Context

        // The Glance id is cast to AppWidgetId, so this content only works for app widget ids; any
        // other GlanceId fails the cast.
        val widgetId = (p1.consume(LocalGlanceId) as AppWidgetId).appWidgetId

        // Each state read below opens and closes its own composer groups
        p1.startReplaceableGroup(1333953144)
        p1.startReplaceableGroup(-534706435)
        val remindersPrefs = p1.consume(LocalState) as Preferences
        p1.endReplaceableGroup()
        val reminderList = remindersPrefs[WidgetIntents.listSelectReminderKey]
        p1.endReplaceableGroup()

        p1.startReplaceableGroup(1333953144)
        p1.startReplaceableGroup(-534706435)
        val showNoReminderPrefs = p1.consume(LocalState) as Preferences
        p1.endReplaceableGroup()
        // A missing flag hides the no-reminder text, and a missing text becomes an empty string a
        // few lines below.
        val isShowNoReminder = showNoReminderPrefs[WidgetIntents.isShowNoReminderKey] ?: false
        p1.endReplaceableGroup()

        p1.startReplaceableGroup(1333953144)
        p1.startReplaceableGroup(-534706435)
        val noReminderTextPrefs = p1.consume(LocalState) as Preferences
        p1.endReplaceableGroup()
        val text = noReminderTextPrefs[WidgetIntents.isNoReminderTextKey]
        p1.endReplaceableGroup()
        val noReminderText: String = text ?: ""

        p1.startReplaceableGroup(1333953144)
        p1.startReplaceableGroup(-534706435)
        val permissionPrefs = p1.consume(LocalState) as Preferences
        p1.endReplaceableGroup()
        // A missing permission flag counts as granted, so the permission screen appears only when
        // false was stored.
        val hasPermission = permissionPrefs[WidgetIntents.isHasPermissionKey] ?: true
        p1.endReplaceableGroup()

        p1.startReplaceableGroup(1333953144)
        p1.startReplaceableGroup(-534706435)
        val titlePrefs = p1.consume(LocalState) as Preferences
        p1.endReplaceableGroup()
        val storedTitle = titlePrefs[WidgetIntents.categoryTitleKey]
        p1.endReplaceableGroup()

        p1.startReplaceGroup(1210933673)
        // Without a stored title, the title comes from the resource string, read through a second
        // consume of LocalContext.
        val categoryTitle: String = storedTitle
            ?: (p1.consume(LocalContext) as Context).getString(R.string.reminderstr_complication_title)
        p1.endReplaceGroup()

        // A null or empty JSON string gives an empty list. Otherwise Gson parses an array of
        // ReminderWidgetItem, so a JSON array with two objects gives two items. Gson's exception
        // for malformed JSON is not caught here.
        val reminders: List<ReminderWidgetItem> = if (reminderList != null && reminderList.length != 0) {
            Gson().fromJson(reminderList, Array<ReminderWidgetItem>::class.java).toList()
        } else {
            emptyList()
        }
        p1.startReplaceGroup(1210945632)
        // The group is ended inside each branch, so both paths close it exactly once before any
        // later group opens.
        if (!hasPermission) {
            p1.runComposable { ComplicationWidgets.PermissionComplicationContent(context, true, this.dimens) }
            p1.endReplaceGroup()
        } else {
            p1.endReplaceGroup()
            Logger2.logInfo(
                "BigComplicationWidget",
                "provideContent: widgetId = " + widgetId + ", remindersList = " + reminders + ", categoryTitle = " + categoryTitle + ", isShowNoReminderText = " + isShowNoReminder + ", noReminderText = " + noReminderText,
            )
            // A host type value of 4 is treated as the sublauncher. The aod case also needs
            // ReminderWidgetUtils.isSubDisplayPolicy to be true.
            val hostType = AppWidgetOptionsHelper.getHostType(p1.consume(LocalAppWidgetOptions) as Bundle)
            @Suppress("UNUSED_VARIABLE")
            val defaultValue = SeslHostTarget.defaultValue
            val isSublauncher = hostType.value == 4
            val aod = isSublauncher && ReminderWidgetUtils.isSubDisplayPolicy
            p1.startReplaceGroup(1210969133)
            val clickable: GlanceModifier
            if (aod) {
                val clickable3 = GlanceModifier.fillMaxSize()

                p1.startReplaceGroup(-1633490746)
                // changedInstance compares the context by identity, while changed compares
                // widgetId by value. Either change, or an empty slot on first composition, builds
                // a new WidgetRefreshAction.
                val invalid = p1.changedInstance(context) or p1.changed(widgetId)
                var action = p1.rememberedValue()
                // Reuse the remembered action unless its inputs changed
                if (invalid || action === androidx.compose.runtime.Composer.Empty) {
                    action = WidgetRefreshAction(context, widgetId)
                    p1.updateRememberedValue(action)
                }
                @Suppress("UNCHECKED_CAST")
                val onClick = action as () -> Unit
                p1.endReplaceGroup()
                clickable = p1.composeValue { clickable3.clickable(onClick) }
            } else {
                // Outside the aod case, the whole surface gets an action from WidgetIntents. Host
                // type 4 gets the sublauncher action; any other host gets the brief configuration
                // action.
                clickable = GlanceModifier.fillMaxSize().clickable(
                    if (isSublauncher) {
                        WidgetIntents.createSublauncherAction(widgetId, context)
                    } else {
                        WidgetIntents.createConfigureBriefAction(widgetId, context)
                    },
                )
            }
            p1.endReplaceGroup()
            // Only the permitted path reaches rendering, and the modifier chosen above carries the
            // click behaviour into the Box.
            this.widget.renderContent(context, reminders, categoryTitle, this.dimens, clickable, isShowNoReminder, noReminderText, p1, 16781312)
        }
    }
}
