/*
 * Renders a Glance home-screen widget that lists reminder rows from stored widget state, and draws
 * them with helper composables. provideGlance reads the state, filters the rows and chooses one of
 * three layouts: a clickable permission prompt, an empty placeholder, or a title above a lazy list
 * of rows. Each row's flag string, built in provideGlance, drives the helpers: character 0 shows
 * the badge, character 1 picks the large circle, and character 2 sets the checked state. Colours
 * come from GlanceTheme, set from the stored data view. Several helpers drop the theme text colour
 * when their dark-mode or default-colour flag is true.
 */
package com.samsung.android.app.reminder.remote.widget.home

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.unit.dp
import androidx.glance.ColorFilter
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.GlanceTheme
import androidx.glance.action.Action
import androidx.glance.action.clickable
import androidx.glance.currentState
import androidx.glance.appwidget.AppWidgetId
import android.appwidget.AppWidgetManager
import androidx.compose.ui.unit.TextUnit
import androidx.glance.Image
import androidx.glance.ImageProvider
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.appwidget.SizeMode
import androidx.glance.appwidget.action.SendBroadcastIntentAction
import androidx.glance.appwidget.lazy.LazyColumn
import androidx.glance.appwidget.lazy.items
import androidx.glance.appwidget.provideContent
import androidx.glance.layout.Alignment
import androidx.glance.layout.Box
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.Spacer
import androidx.glance.layout.fillMaxSize
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.height
import androidx.glance.layout.padding
import androidx.glance.layout.size
import androidx.glance.layout.width
import androidx.glance.layout.wrapContentHeight
import androidx.glance.layout.wrapContentSize
import androidx.glance.layout.wrapContentWidth
import androidx.glance.semantics.contentDescription
import androidx.glance.semantics.semantics
import androidx.glance.text.FontFamily
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextAlign
import androidx.glance.text.TextDecoration
import androidx.glance.text.TextStyle
import com.samsung.android.app.reminder.remote.widget.ReminderWidgetProvider
import com.samsung.android.app.reminder.remote.widget.ReminderWidgetStateDefinition
import com.samsung.android.app.reminder.remote.widget.utils.ReminderWidgetUtils
import com.samsung.glance.appwidget.support.layout.SupportContainer

/**
 * A GlanceAppWidget whose content is rebuilt from its stored state each time provideContent
 * recomposes.
 */
class ReminderWidget : GlanceAppWidget() {

    /**
     * With SizeMode.Exact, Glance composes the content for each exact size the host reports, so
     * getWidgetDimensions is read per composition.
     */
    override val sizeMode: SizeMode = SizeMode.Exact
    /**
     * Supplies the per-widget state that currentState reads in provideGlance.
     */
    override val stateDefinition = ReminderWidgetStateDefinition()

    /**
     * Runs the base deletion first, then passes the id's string form to
     * ReminderWidgetStateDefinition.cleanUp, so stored state is keyed by that string.
     */
    override suspend fun onDelete(context: Context, glanceId: GlanceId) {
        super.onDelete(context, glanceId)
        ReminderWidgetStateDefinition.cleanUp(glanceId.toString())
    }

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            // The stored state written by ReminderWidgetProvider: the permission view, the empty
            // layout when it holds no reminder rows (item type 2), else the title over the rows.
            val state = currentState<ReminderWidgetState>()
            // Dimensions are recomputed on every composition, so padding and text sizes follow the
            // widget's current size.
            val dimensions = ReminderWidgetUtils.getWidgetDimensions(context, id)
            val rows = state.reminders.filter { it.itemType == 2 }
            // A dark font means a light background, so isDarkMode is false then; when it is true,
            // several helpers omit the theme text colour.
            val isDarkMode = !state.dataView.isDarkFont
            // The titles and the header take the theme's text colour, which follows the widget's font.
            GlanceTheme(colors = state.dataView.colors(context)) {
                // Permission comes first: without it, rows are never shown, even if the state
                // holds some.
                if (!state.dataView.hasPermissions) {
                    // rows.size is passed as the header's position, so the permission label is
                    // derived from the row count.
                    renderPermissionWidget(context, rows.size, dimensions, isDarkMode)
                } else if (rows.isEmpty()) {
                    renderEmpty(context, dimensions)
                } else {
                    Column(modifier = GlanceModifier.fillMaxSize()) {
                        // provideGlance passes false, so the header text here always takes the
                        // theme's onBackground colour.
                        renderMessage(context, dimensions, state.dataView.headerWidget, false)
                        // Every reminder row shows its text ([0]); [1] and [2] as the item's flags (overdue, done).
                        val items = rows.map { ReminderItemData(it.title, "1" + (it.booleanValue ?: "00000000000000").substring(1)) }
                        // The cast throws ClassCastException for any GlanceId that is not an
                        // AppWidgetId.
                        val widgetId = (id as AppWidgetId).appWidgetId
                        // listLayoutType 0 is neither 32 nor 64, so renderLazyList draws each row
                        // with ReminderWidgetItem, and widgetId arrives as that item's position.
                        renderLazyList(context, dimensions, state.dataView, items, 0, widgetId, widgetId, isDarkMode)
                    }
                }
            }
        }
    }

    suspend fun providePreview(context: Context, widgetCategory: Int) {
        // glance 1.1.1 has no GlanceAppWidget.providePreview: super.providePreview(context, widgetCategory)
        provideContent {
            // The preview has no real widget, so dimensions are computed for
            // AppWidgetManager.INVALID_APPWIDGET_ID and only the empty layout is drawn.
            renderEmpty(context, ReminderWidgetUtils.getWidgetDimensions(context, AppWidgetId(AppWidgetManager.INVALID_APPWIDGET_ID)))
        }
    }

    /**
     * Stacks a full-label header for position over the count text built from items and count. The
     * action is forwarded to renderHeader.
     */
    @Composable
    fun renderBlock(
        context: Context,
        dimensions: ReminderWidgetParams,
        items: List<ReminderItemData>,
        position: Int,
        count: Int,
        isDarkMode: Boolean,
        action: Action? = null
    ) {
        Column(modifier = GlanceModifier.fillMaxSize()) {
            renderHeader(context, dimensions, position, isFullLabel = true, action = action, isDarkMode = isDarkMode)
            renderCountText(context, dimensions, items, count, isDarkMode)
        }
    }

    /**
     * Draws one row. Unlike ReminderWidgetItem, it sets no background, and its click ripple is a
     * fixed resource id rather than one chosen from the data view.
     */
    @Composable
    fun renderItem(
        context: Context,
        dimensions: ReminderWidgetParams,
        item: ReminderItemData,
        position: Int,
        action: Action?
    ) {
        // The remembered value is overwritten on every composition, so checked always mirrors
        // flags[2] and never keeps a value of its own.
        var checked by remember { mutableStateOf(false) }
        // the third flag character holds the checked state
        checked = item.flags[2] == '1'

        val itemModifier = GlanceModifier
            .fillMaxWidth()
            .height(dimensions.itemHeight.dp)
            .padding(start = dimensions.itemStartPadding, end = dimensions.itemEndPadding)
        val modifier = if (action == null) {
            itemModifier
        } else {
            // When clickable, the row is also given item.id as its accessibility description.
            itemModifier.clickable(action, 2131232277)
                .semantics {
                    contentDescription = item.id
                }
        }

        Row(
            modifier = modifier,
            horizontalAlignment = Alignment.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The checked state selects the large circle; renderItemDetails then adds a second
            // circle and the badge from the same flags.
            renderCircle(dimensions, checked)
            renderItemDetails(dimensions, item)
        }
    }

    /**
     * Centres the count text inside a padded, full-size box. The box is clickable only when an
     * action is given, with a ripple chosen from dayInfo.rippleType.
     */
    @Composable
    fun renderGroup(
        context: Context,
        dayInfo: ReminderWidgetDataView,
        dimensions: ReminderWidgetParams,
        items: List<ReminderItemData>,
        groupPosition: Int,
        action: Action?,
        isDarkMode: Boolean
    ) {
        val groupModifier = GlanceModifier.fillMaxSize().padding(horizontal = dimensions.outerPadding)
        val modifier = if (action == null) {
            groupModifier
        } else {
            groupModifier.clickable(action, ReminderWidgetUtils.rippleFor(dayInfo.rippleType))
        }

        Box(modifier = modifier, contentAlignment = Alignment.Center) {
            // groupPosition is passed as renderCountText's position, so it selects the label
            // passed to countLabel.
            renderCountText(context, dimensions, items, groupPosition, isDarkMode)
        }
    }

    @Composable
    fun renderBadge(
        dimensions: ReminderWidgetParams,
        item: ReminderItemData,
        isDarkMode: Boolean,
        isSelected: Boolean
    ) {
        // the first flag character switches the badge on
        if (item.flags[0] == '1') {
            // The badge text is item.id, on one line, and always uses the theme's onBackground
            // colour.
            Box(
                modifier = GlanceModifier.wrapContentWidth().padding(start = dimensions.badgeStartPadding)
            ) {
                Text(text = item.id, style = TextStyle(color = GlanceTheme.colors.onBackground), maxLines = 1)
            }
        }
    }

    /**
     * Maps the integer weight and decoration through fontWeightOf and textDecorationOf, and always
     * uses the "sec" font family.
     */
    @Composable
    fun renderText(
        text: String,
        modifier: GlanceModifier = GlanceModifier,
        fontWeight: Int,
        alignment: TextAlign? = null,
        fontSize: TextUnit,
        decoration: Int = 0,
        maxLines: Int,
        useDefaultColor: Boolean = false
    ) {
        // With useDefaultColor set, both colour and textAlign are left out, so alignment is
        // ignored and Text falls back to its default colour.
        val style = if (useDefaultColor) {
            TextStyle(
                fontSize = fontSize,
                fontWeight = fontWeightOf(fontWeight),
                textDecoration = textDecorationOf(decoration),
                fontFamily = FontFamily("sec")
            )
        } else {
            TextStyle(
                color = GlanceTheme.colors.onBackground,
                fontSize = fontSize,
                fontWeight = fontWeightOf(fontWeight),
                textAlign = alignment,
                textDecoration = textDecorationOf(decoration),
                fontFamily = FontFamily("sec")
            )
        }
        Text(
            text = text,
            modifier = modifier,
            style = style,
            maxLines = maxLines
        )
    }

    @Composable
    fun renderCircle(dimensions: ReminderWidgetParams, isLarge: Boolean = false) {
        // Example: isLarge true gives largeCircleSize; the default false gives smallCircleSize.
        val circleSize = if (isLarge) dimensions.largeCircleSize else dimensions.smallCircleSize
        // A 100.dp corner radius on a square box rounds it into a circle for any side up to 200dp.
        // The inner Spacer of the same size gives the box its extent.
        Box(
            modifier = GlanceModifier.size(circleSize).cornerRadius(100.dp)
                .background(
                GlanceTheme.colors.surface
            ),
            contentAlignment = Alignment.Center
        ) {
            Spacer(modifier = GlanceModifier.size(circleSize))
        }
    }

    /**
     * Draws a one-dp line inset by the divider paddings. isFirst drops the top padding so the
     * first divider sits flush with what is above it.
     */
    @Composable
    fun renderDivider(dimensions: ReminderWidgetParams, isFirst: Boolean = false) {
        Box(
            modifier = GlanceModifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = dimensions.dividerHorizontalPadding,
                    top = if (isFirst) 0.dp else dimensions.dividerVerticalPadding,
                    end = dimensions.dividerHorizontalPadding,
                    bottom = dimensions.dividerVerticalPadding
                )
        ) {
            Spacer(modifier = GlanceModifier.fillMaxWidth().height(1.dp))
        }
    }

    @Composable
    fun renderHeader(
        context: Context,
        dimensions: ReminderWidgetParams,
        position: Int,
        isFullLabel: Boolean,
        action: Action?,
        isDarkMode: Boolean = false
    ) {
        // positionLabel turns position into the header text; isFullLabel is passed through to
        // choose its form.
        val title = ReminderWidgetUtils.positionLabel(context, position, isFullLabel)
        Row(
            modifier = GlanceModifier.fillMaxWidth().height(dimensions.headerHeight.dp),
            horizontalAlignment = Alignment.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The header is bold (700) at count-text size on a single line. In dark mode it has no
            // theme colour.
            renderText(
                text = title,
                fontWeight = 700,
                fontSize = dimensions.countTextSize,
                maxLines = 1,
                useDefaultColor = isDarkMode
            )
        }
    }

    @Composable
    fun renderIcon(dimensions: ReminderWidgetParams, iconRes: Int) {
        // The spacer sits before the icon, so the gap is on the icon's start side. The icon is
        // tinted with onBackground.
        Spacer(modifier = GlanceModifier.width(dimensions.iconSpacing))
        Image(
            provider = ImageProvider(iconRes),
            contentDescription = "",
            modifier = GlanceModifier.size(dimensions.iconSize.dp),
            colorFilter = ColorFilter.tint(GlanceTheme.colors.onBackground)
        )
    }

    @Composable
    fun renderItemDetails(dimensions: ReminderWidgetParams, item: ReminderItemData) {
        // Both rows read flags[1]: the first uses it to pick the large circle, and the second
        // forwards it to renderFooter in the isDarkMode slot.
        val flags = item.flags
        Row(
            modifier = GlanceModifier.wrapContentSize(),
            horizontalAlignment = Alignment.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            renderCircle(dimensions, flags[1] == '1')
        }
        Row(
            modifier = GlanceModifier.wrapContentSize(),
            horizontalAlignment = Alignment.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            renderFooter(dimensions, item, flags[1] == '1')
        }
    }

    @Composable
    fun renderLazyList(
        context: Context,
        dimensions: ReminderWidgetParams,
        dataView: ReminderWidgetDataView,
        items: List<ReminderItemData>,
        listLayoutType: Int,
        startPosition: Int,
        endPosition: Int,
        isDarkMode: Boolean
    ) {
        // Only layout types 32 and 64 select the medium item, which receives startPosition; every
        // other value uses ReminderWidgetItem with endPosition and isDarkMode.
        val isSingleDayView = listLayoutType == 32 || listLayoutType == 64

        LazyColumn(
            modifier = GlanceModifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(bottom = dimensions.outerPadding)
        ) {
            // Both branches pass a null action, so list rows get no click handler and no
            // accessibility description.
            items(items) { item ->
                if (isSingleDayView) {
                    ReminderWidgetMediumItem(context, dimensions, dataView, item, startPosition, null)
                } else {
                    ReminderWidgetItem(context, dimensions, dataView, item, endPosition, isDarkMode, null)
                }
            }
        }
    }

    @Composable
    fun renderFooter(
        dimensions: ReminderWidgetParams,
        item: ReminderItemData,
        isDarkMode: Boolean
    ) {
        // Top-aligns the badge; renderBadge draws it only when flags[0] is '1'.
        Row(
            modifier = GlanceModifier.wrapContentSize(),
            horizontalAlignment = Alignment.Start,
            verticalAlignment = Alignment.Top
        ) {
            renderBadge(dimensions, item, isDarkMode, false)
        }
    }

    @Composable
    fun renderCountText(
        context: Context,
        dimensions: ReminderWidgetParams,
        items: List<ReminderItemData>,
        position: Int,
        isDarkMode: Boolean = false
    ) {
        // In dark mode no colour is set, so Text uses its default; otherwise it uses
        // onSurfaceVariant.
        val style = if (isDarkMode) {
            TextStyle(
                fontSize = dimensions.countTextSize,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
                fontFamily = FontFamily("sec")
            )
        } else {
            TextStyle(
                color = GlanceTheme.colors.onSurfaceVariant,
                fontSize = dimensions.countTextSize,
                fontWeight = FontWeight.Normal,
                textAlign = TextAlign.Start,
                fontFamily = FontFamily("sec")
            )
        }
        // countLabel combines the full position label with items into one string of at most three
        // lines.
        Text(
            text = ReminderWidgetUtils.countLabel(
                context,
                ReminderWidgetUtils.positionLabel(context, position, true),
                items
            ),
            style = style,
            maxLines = 3
        )
    }

    @Composable
    fun renderEmpty(context: Context, dimensions: ReminderWidgetParams) {
        // The empty state is a single small circle centred in the padded widget area.
        // providePreview reuses this layout.
        Column(
            modifier = GlanceModifier.fillMaxSize().padding(dimensions.outerPadding),
            verticalAlignment = Alignment.CenterVertically,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            renderCircle(dimensions)
        }
    }

    @Composable
    fun renderPermissionWidget(
        context: Context,
        position: Int,
        dimensions: ReminderWidgetParams,
        isDarkMode: Boolean
    ) {
        // An explicit intent aimed at ReminderWidgetProvider, so a tap on any part of the
        // container is delivered to that receiver as a broadcast with this action string.
        val intent = Intent(context, ReminderWidgetProvider::class.java)
        intent.setAction("action_click_permission_widget")
        SupportContainer(
            modifier = GlanceModifier.fillMaxSize().clickable(SendBroadcastIntentAction(intent))
        ) {
            // The header has no action of its own; the container's clickable handles taps.
            renderHeader(context, dimensions, position, isFullLabel = true, action = null, isDarkMode = isDarkMode)
        }
    }

    @Composable
    fun renderSummary(
        context: Context,
        dimensions: ReminderWidgetParams,
        data: ReminderWidgetDataView,
        items: List<ReminderItemData>,
        iconMode: Int,
        iconSize: Int,
        mediumWidgetFontSize: Int,
        onclick: Action? = null
    ) {
        // matchesGroup compares items against data.groupKey, and the result is passed into
        // renderGroup's isDarkMode slot, so it decides whether the count text takes a theme
        // colour.
        val matchesGroup = ReminderWidgetUtils.matchesGroup(items, data.groupKey)
        SupportContainer(
            background = ReminderWidgetUtils.summaryBackground(if (iconMode == 8) data.summaryIconType else 0)
        ) {
            // iconMode is passed as renderGroup's groupPosition, and onclick as its action.
            renderGroup(context, data, dimensions, items, iconMode, onclick, matchesGroup)
        }
    }

    @Composable
    fun ReminderWidgetItem(
        context: Context,
        dimensions: ReminderWidgetParams,
        dataView: ReminderWidgetDataView,
        item: ReminderItemData,
        position: Int,
        isDarkMode: Boolean,
        action: Action?
    ) {
        // Unlike renderItem, checked is set inside an effect keyed on id and flags. It changes
        // only when that pair changes, and until the effect runs it keeps its remembered value,
        // which starts as false.
        var checked by remember { mutableStateOf(false) }
        LaunchedEffect(item.id, item.flags) {
            checked = item.flags[2] == '1'
        }

        val itemModifier = GlanceModifier
            .fillMaxWidth()
            .height(dimensions.itemHeight.dp)
            .padding(start = dimensions.itemStartPadding, end = dimensions.itemEndPadding)
        val modifier = if (action == null) {
            itemModifier
        } else {
            itemModifier.clickable(action, ReminderWidgetUtils.rippleFor(dataView.rippleType))
                .semantics {
                    contentDescription = item.id
                }
        }

        Row(
            modifier = modifier.background(ItemBackground.forState(dataView.color, checked)),
            horizontalAlignment = Alignment.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            renderCircle(dimensions, checked)
            renderItemDetails(dimensions, item)
        }
    }

    /**
     * Draws a title of up to two lines at normal weight (400), aligned to the top start of a
     * full-width column.
     */
    @Composable
    fun renderMessage(
        context: Context,
        dimensions: ReminderWidgetParams,
        title: String,
        isDarkMode: Boolean
    ) {
        Column(
            modifier = GlanceModifier.fillMaxWidth().wrapContentHeight(),
            verticalAlignment = Alignment.Top,
            horizontalAlignment = Alignment.Start
        ) {
            renderText(
                text = title,
                fontWeight = 400,
                fontSize = dimensions.countTextSize,
                maxLines = 2,
                useDefaultColor = isDarkMode
            )
        }
    }

    @Composable
    fun renderButton(
        dimensions: ReminderWidgetParams,
        action: SendBroadcastIntentAction,
        text: String,
        rippleRes: Int,
        withExtraHeight: Boolean = false,
        bold: Boolean = false
    ) {
        // The height grows by outerPadding when withExtraHeight is set. Example: withExtraHeight
        // true gives buttonHeight + outerPadding. Both sides use itemStartPadding.
        Box(
            modifier =
                GlanceModifier
                    .fillMaxWidth()
                    .height(dimensions.buttonHeight + (if (withExtraHeight) dimensions.outerPadding else 0.dp))
                    .padding(start = dimensions.itemStartPadding, end = dimensions.itemStartPadding)
                .clickable(action,
                rippleRes
            ),
            contentAlignment = Alignment.Center
        ) {
            // No colour is set, so the label uses Text's default rather than a theme colour.
            Text(
                text = text,
                style = TextStyle(
                    fontSize = dimensions.countTextSize,
                    fontWeight = if (bold) FontWeight.Bold else FontWeight.Normal
                ),
                maxLines = 1
            )
        }
    }

    /**
     * Same structure, state handling and background as ReminderWidgetItem, but without the
     * isDarkMode parameter. renderLazyList uses it for layout types 32 and 64.
     */
    @Composable
    fun ReminderWidgetMediumItem(
        context: Context,
        dimensions: ReminderWidgetParams,
        dataView: ReminderWidgetDataView,
        item: ReminderItemData,
        position: Int,
        action: Action?
    ) {
        // As in ReminderWidgetItem, checked updates only when the effect runs for a new id and
        // flags pair.
        var checked by remember { mutableStateOf(false) }
        LaunchedEffect(item.id, item.flags) {
            checked = item.flags[2] == '1'
        }

        val itemModifier = GlanceModifier
            .fillMaxWidth()
            .height(dimensions.itemHeight.dp)
            .padding(start = dimensions.itemStartPadding, end = dimensions.itemEndPadding)
        val modifier = if (action == null) {
            itemModifier
        } else {
            itemModifier.clickable(action, ReminderWidgetUtils.rippleFor(dataView.rippleType))
                .semantics {
                    contentDescription = item.id
                }
        }

        Row(
            modifier = modifier.background(ItemBackground.forState(dataView.color, checked)),
            horizontalAlignment = Alignment.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            renderCircle(dimensions, checked)
            renderItemDetails(dimensions, item)
        }
    }
}
