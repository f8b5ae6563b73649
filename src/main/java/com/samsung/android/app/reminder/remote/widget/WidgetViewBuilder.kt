/*
 * Assembles the RemoteViews for a list widget and supplies helpers for its rows and title tap.
 * Construction reads the widget's stored transparency and text-colour choice, and measures its
 * width from the host's size options. It then picks a cover or regular empty-state layout and
 * sizes that text by widget size and font scale. Finally it wires the title, add button and list
 * rows to pending intents. The finished views are also stored in the given widget state, so
 * ListAdapterBinder can set the adapter on them and push the update.
 */
package com.samsung.android.app.reminder.remote.widget

import com.samsung.android.app.reminder.R

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.widget.RemoteViews
import app.log2.ActivityUtils2 as ActivityUtils
import app.log2.DisplayUtils
import app.sync.GarroVoUtils as PrefsUtils
import app.reminder.dispatch2.PrefsIntReader
import com.samsung.android.app.reminder.remote.widget.home.ListWidgetSize
import com.samsung.android.app.reminder.remote.widget.home.WidgetViewState
import com.samsung.android.app.reminder.remote.widget.utils.WidgetSettingUtils
import com.samsung.android.app.reminder.remote.widget.utils.WidgetUtils
import kotlin.math.roundToInt

class WidgetViewBuilder(val context: Context, val widgetId: Int, val widgetState: WidgetViewState, val providerClass: Class<*>, isOnlyUpdateData: Boolean) {
    val layoutType: Int = WidgetUtils.getHostType(widgetId, context)

    // current alpha of widget background
    val backgroundAlpha: Int = run {
        val prefs = PrefsUtils.getCommonPreferences(context)
        val hasTransparency = prefs.getBoolean("WidgetSettingBackground" + widgetId, true)
        // With transparency turned off, alpha is treated as 100. The percentage becomes an
        // inverted 0–255 value, e.g. 40 gives 255 − 102 = 153.
        val alpha = if (hasTransparency) WidgetSettingUtils.getWidgetAlpha(widgetId, context) else 100
        (255 - (alpha.coerceIn(0, 100) / 100f * 255f).roundToInt()).coerceIn(0, 255)
    }
    val colorTheme: WidgetColors = WidgetColors(context, WidgetSettingUtils.shouldUseDarkText(widgetId, context))

    val scaledDensity: Float = context.applicationContext.resources.displayMetrics.scaledDensity
    val fontScale: Float = context.applicationContext.resources.configuration.fontScale

    val widthPx: Float
    val remoteViews: RemoteViews


    init {
        val options: Bundle = AppWidgetManager.getInstance(context).getAppWidgetOptions(widgetId)
        val resources = context.resources
        // In landscape the max-width option is read, otherwise the min width; dp times density
        // gives pixels, e.g. 300 at density 2.5 is 750.
        val isMaxWidth = ActivityUtils.isLandscape(context)
        val density = resources.displayMetrics.density
        val minWidth = options.getInt(if (isMaxWidth) AppWidgetManager.OPTION_APPWIDGET_MAX_WIDTH else AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
        widthPx = minWidth * density

        // Cover hosts use the cover empty-state layout.
        val viewRes = if (WidgetUtils.isCoverHost(widgetId, context)) {
            R.layout.reminder_cover_widget_no_items
        } else {
            R.layout.reminder_widget_no_items
        }
        // The same object is stored in the widget state here and in this builder below, so changes
        // through either reach the same views.
        val remoteViews = RemoteViews(widgetState.context.packageName, viewRes)
        widgetState.remoteViews = remoteViews

        val widgetSize = WidgetUtils.getListWidgetSize(widgetState.widgetSize, widgetState.context)
        val currentFontScale = widgetState.context.resources.configuration.fontScale
        val defaultSize = widgetState.context.resources.getDimension(R.dimen.reminder_widget_text_size_normal)
        // Medium widgets undo font scaling above 1, e.g. 15px at scale 1.5 becomes 10px. Other
        // sizes go through the capped font-scale helper.
        val originSize = when {
            widgetSize == ListWidgetSize.MEDIUM -> if (currentFontScale > 1) {
                defaultSize / currentFontScale * 1f
            } else {
                defaultSize
            }

            else                                -> DisplayUtils.capFontScale(currentFontScale, defaultSize)
        }

        remoteViews.setTextViewTextSize(R.id.no_event_text, TypedValue.COMPLEX_UNIT_PX, originSize)
        remoteViews.setTextViewTextSize(R.id.addbuttontext, TypedValue.COMPLEX_UNIT_PX, originSize)
        remoteViews.setTextColor(R.id.no_event_text, colorTheme.titleColor) // the rows' title colour of the widget's look

        // The no-items container is shown whenever the list has no rows.
        remoteViews.setEmptyView(R.id.listViewRemote, R.id.no_event_container)
        this.remoteViews = remoteViews

        // Layout type 4 sends title taps to the system UI sub-launcher, naming this provider
        // component and the widget id in the URI. Other hosts use the title broadcast.
        if (layoutType == 4) {
            val cn = ComponentName(context, ReminderCoverWidgetProvider::class.java)
            val componentName = cn.packageName + "/" + cn.className
            val widgetIdString = widgetId.toString()
            val intentForSublauncher = Intent(
                "com.samsung.android.app.aodservice.sublauncher.LAUNCH_WIDGET"
            )
            intentForSublauncher.setPackage("com.android.systemui")
            intentForSublauncher.data = Uri.Builder()
                .scheme("sublauncher")
                .authority("com.samsung.android.app.aodservice.sublauncher")
                .appendQueryParameter("COMPONENT_NAME", componentName)
                .appendQueryParameter("WIDGET_ID", widgetIdString)
                .build()
            // The URI carries the widget id, so these intents differ per widget even though they
            // share request code 0.
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intentForSublauncher,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )
            remoteViews.setOnClickPendingIntent(R.id.widget_title_layout, pendingIntent)
        } else {
            remoteViews.setOnClickPendingIntent(R.id.widget_title_layout, buildTitleIntent())
        }
        // Padding follows the stored size setting: medium values for MEDIUM, and large values for
        // every other size.
        val paddingWidgetSize = getWidgetSize(widgetId, context)
        val viewpaddingTop: Int = if (paddingWidgetSize == ListWidgetSize.MEDIUM) {
            context.resources.getDimensionPixelSize(R.dimen.reminder_widget_medium_list_container_padding_top)
        } else {
            context.resources.getDimensionPixelSize(R.dimen.reminder_widget_large_list_container_padding_top)
        }
        val viewpaddingBottom: Int = if (paddingWidgetSize == ListWidgetSize.MEDIUM) {
            context.resources.getDimensionPixelSize(R.dimen.reminder_widget_medium_list_container_padding_bottom)
        } else {
            context.resources.getDimensionPixelSize(R.dimen.reminder_widget_large_list_container_padding_bottom)
        }
        remoteViews.setViewPadding(
            R.id.content,
            0,
            viewpaddingTop,
            0,
            viewpaddingBottom
        )

        val addButtonMainIntent = Intent(context, providerClass)
        addButtonMainIntent.action = "com.samsung.android.app.reminder.widget.ADD"
        addButtonMainIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        // The add, list and title pending intents each have their own action and a request code
        // derived from the widget id: ×10, ×1000 and the id itself.
        val addButtonToMainIntent = PendingIntent.getBroadcast(
            context,
            widgetId * 10,
            addButtonMainIntent,
            PendingIntent.FLAG_IMMUTABLE
        )

        remoteViews.setOnClickPendingIntent(R.id.add_button_container, addButtonToMainIntent)

        val template = Intent(context, providerClass)
        template.action = "com.samsung.android.app.reminder.widget.ITEM"
        template.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        // The template is mutable so each row's fill-in intent from buildItemView can add its
        // extras.
        val listClick = PendingIntent.getBroadcast(
            context, widgetId * 1000, template,
            PendingIntent.FLAG_MUTABLE
        )
        remoteViews.setPendingIntentTemplate(R.id.listViewRemote, listClick)
        // A data-only refresh scrolls the list back to the top.
        if (isOnlyUpdateData) {
            remoteViews.setScrollPosition(R.id.listViewRemote, 0)
        }
    }

    /**
     * Host type 1 gets the cover row layout. Each row carries a fill-in intent with ItemType 1,
     * and its summary uses the theme's body colour.
     */
    fun buildItemView(): RemoteViews {
        val viewres = if (WidgetUtils.getHostType(widgetId, context) == 1) {
            R.layout.remote_item_layout_cover
        } else {
            R.layout.remote_item_layout
        }

        val remoteViews = RemoteViews(context.packageName, viewres)
        val fillInIntent = Intent()
        fillInIntent.putExtra("ItemType", 1)

        remoteViews.setOnClickFillInIntent(R.id.content_click, fillInIntent)
        val useDarkText = WidgetSettingUtils.shouldUseDarkText(widgetId, context)
        remoteViews.setTextColor(R.id.summary, colorTheme.bodyColor)
        return remoteViews
    }

    /**
     * Broadcasts the TITLE action with this widget's id; FLAG_UPDATE_CURRENT replaces the extras
     * of an existing matching intent.
     */
    fun buildTitleIntent(): PendingIntent {
        val titleIntent = Intent(context, providerClass)
        titleIntent.action = "com.samsung.android.app.reminder.widget.TITLE"
        titleIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        return PendingIntent.getBroadcast(context, widgetId, titleIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    companion object {
        /**
         * Maps the stored size index (default 1) onto the ListWidgetSize entries. Any index past
         * the last entry becomes LARGE, e.g. 7 maps to LARGE.
         */
        fun getWidgetSize(widgetId: Int, context: Context): ListWidgetSize {
            val view = PrefsUtils.getCommonPreferences(context)
            val size = PrefsIntReader.getIndexedInt("WidgetSize", widgetId, view, 1)
            return when {
                size > ListWidgetSize.entries.size - 1 -> ListWidgetSize.LARGE
                else                                   -> ListWidgetSize.entries[size]
                }
        }
    }
}
