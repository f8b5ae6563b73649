/*
 * Fills one widget list row's RemoteViews from a Reminder in a single bind call. The call picks a
 * subtitle from due date, sorting type and widget size, sets the title and subtitle text and
 * sizes, and draws the checked or unchecked state. It then fits indicator icons into the width
 * left beside the title and writes the click intents and accessibility text. Checked state is
 * WidgetRequestRegistry.isTracked XOR (viewType != 100), and it drives strike-through, alpha,
 * colours and the checkbox intent extras. preview skips colours, text sizes and click intents, and
 * expanded switches between two checkbox styles. visibleCount is shared with canShowItem and only
 * ever incremented.
 */
package com.samsung.android.app.reminder.remote.widget

import com.samsung.android.app.reminder.R

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.Rect
import android.text.TextUtils
import android.text.format.DateUtils
import android.util.TypedValue
import android.view.View
import android.widget.RemoteViews
import com.samsung.android.app.reminder.base.utils.HolidayHelper
import com.samsung.android.app.reminder.base.utils.ReminderTextUtils
import com.samsung.android.app.reminder.model.type.CallbackReminder
import com.samsung.android.app.reminder.model.type.CardData
import com.samsung.android.app.reminder.model.type.Reminder
import com.samsung.android.app.reminder.remote.widget.home.ListWidgetSize
import com.samsung.android.app.reminder.remote.widget.home.ReminderStateMapper
import com.samsung.android.app.reminder.remote.widget.utils.SecFontHolder
import com.samsung.android.app.reminder.remote.widget.utils.WidgetRequestRegistry
import com.samsung.android.app.reminder.remote.widget.utils.WidgetSettingUtils
import com.samsung.android.app.reminder.remote.widget.utils.WidgetUtils
import app.log2.DesktopModeUtils
import app.log2.DisplayUtils as FontScaleUtils
import app.calendar.notify.DateNotifyUtils
import app.subtitle.SubtitleFactory
import app.reminder.dispatch2.PrefsIntReader
import app.reminder.subtitle.OccasionCarSubtitle
import app.reminder.subtitle.PlaceSubtitle
import app.reminder.subtitle.ReminderDisplayUtils
import java.util.Optional

/**
 * Binds Reminder data to a widget list item [RemoteViews].
 */
class ReminderRemoteViewBinder(
    val context: Context, val reminder: Reminder, val widgetId: Int, val viewType: Int,
    val scale: Float, val density: Float, layoutId: Int, val availableWidth: Float, val size: ListWidgetSize,
    val preview: Boolean, expanded: Boolean
) {
    /**
     * Created from layoutId; bind only sets properties on it, so the layout must contain every
     * view id that bind touches.
     */
    val views: RemoteViews = RemoteViews(context.packageName, layoutId)
    /**
     * Colours come from shouldUseDarkText for this widget; preview rows never read most of them.
     */
    var palette: WidgetColors = WidgetColors(context, WidgetSettingUtils.shouldUseDarkText(widgetId, context))
    /**
     * Overwritten by bind; row 0 gets titleColor tints in expanded mode.
     */
    var position: Int = 0
    /**
     * Hover state set by bind; it picks the hovered background and lowers checkbox alpha.
     */
    var selected: Boolean = false
    /**
     * Counts indicators made visible during bind; canShowItem compares it against the fitted icon
     * count, so it must start at 0 for the row.
     */
    var visibleCount: Int = 0
    /**
     * Host type of the widget; only the value 1 makes bind set text sizes from dimension resources
     * outside desktop mode.
     */
    var textSizeMode: Int = WidgetUtils.getHostType(widgetId, context)
    var expanded: Boolean = expanded

    fun bind(position: Int, selected: Boolean) {
        this.position = position
        this.selected = selected
        val title = ReminderTextUtils.getReminderDisplayText(context, reminder)
        val dates = reminder.dates
        // The all-day start is shifted by the default zone offset before the "today" test;
        // isTomorrow subtracts one more day (86,400,000 ms), so a start falling tomorrow tests as
        // today.
        val isAllDay = dates != null && dates.allDay && DateUtils.isToday(dates.startTime - DateNotifyUtils.getDefaultZoneOffset())
        val isTomorrow = dates != null && dates.allDay && DateUtils.isToday(dates.startTime - DateNotifyUtils.getDefaultZoneOffset() - 24L * 60 * 60 * 1000)
        var subtitle: String
        if (isAllDay || isTomorrow) {
            // EXTRA_LARGE shows one combined label for both days; other sizes show the today label
            // for today and build a normal subtitle for tomorrow.
            if (size == ListWidgetSize.EXTRA_LARGE) {
                subtitle = context.getString(R.string.due_today_and_tomorrow_widget)
            } else if (isAllDay) {
                subtitle = context.getString(R.string.due_today_ko)
            } else {
                val sysPrefs = context.getSharedPreferences("common", Context.MODE_PRIVATE)
                // The sorting type is read from WidgetSettingSortingType, falling back to
                // WidgetSortingType and then to 4; types 4 and 14 count as item sorting.
                val currentSortingType = PrefsIntReader.getIndexedInt("WidgetSettingSortingType", widgetId, sysPrefs, PrefsIntReader.getIndexedInt("WidgetSortingType", widgetId, sysPrefs, 4))
                val isItemSorting = currentSortingType == 4 || currentSortingType == 14
                // Under item sorting, LARGE gives false when an alarm is due today, and
                // EXTRA_LARGE gives false when an alarm is due today or tomorrow; every other case
                // gives true. For example, a LARGE row with an alarm at noon today passes false to
                // createSubtitleFor.
                val shouldConsiderAlarmTime: Boolean = if (isItemSorting) {
                    val alarm = reminder.alarmTime
                    if (size == ListWidgetSize.LARGE) {
                        alarm == null || !DateUtils.isToday(alarm.remindTime)
                    } else if (size == ListWidgetSize.EXTRA_LARGE && alarm != null) {
                        val time = alarm.remindTime
                        !DateUtils.isToday(time) && !DateUtils.isToday(time - 24L * 3600 * 1000)
                    } else {
                        true
                    }
                } else {
                    true
                }
                val subtitleObj = SubtitleFactory.createSubtitleFor(context, reminder, shouldConsiderAlarmTime)
                subtitle = subtitleObj.getDisplayText("", isItemSorting, true).first as String
                if (subtitleObj is PlaceSubtitle || subtitleObj is OccasionCarSubtitle) {
                    // Place and occasion/car subtitles longer than 8 chars keep 8 plus an
                    // ellipsis, e.g. a 12-char name becomes 8 chars + "…". If index 7 is a high
                    // surrogate, 9 chars are kept so the pair is not split.
                    if (subtitle.length > 8) {
                        subtitle = subtitle.substring(0, if (Character.isHighSurrogate(subtitle[7])) 9 else 8) + "…"
                    }
                }
            }
        } else {
            // Same subtitle computation as the tomorrow case, for every reminder that is not
            // all-day today or tomorrow.
            val sysPrefs = context.getSharedPreferences("common", Context.MODE_PRIVATE)
            val currentSortingType = PrefsIntReader.getIndexedInt("WidgetSettingSortingType", widgetId, sysPrefs, PrefsIntReader.getIndexedInt("WidgetSortingType", widgetId, sysPrefs, 4))
            val isItemSorting = currentSortingType == 4 || currentSortingType == 14
            val shouldConsiderAlarmTime: Boolean = if (isItemSorting) {
                val alarm = reminder.alarmTime
                if (size == ListWidgetSize.LARGE) {
                    alarm == null || !DateUtils.isToday(alarm.remindTime)
                } else if (size == ListWidgetSize.EXTRA_LARGE && alarm != null) {
                    val time = alarm.remindTime
                    !DateUtils.isToday(time) && !DateUtils.isToday(time - 24L * 3600 * 1000)
                } else {
                    true
                }
            } else {
                true
            }
            val subtitleObj = SubtitleFactory.createSubtitleFor(context, reminder, shouldConsiderAlarmTime)
            subtitle = subtitleObj.getDisplayText("", isItemSorting, true).first as String
            if (subtitleObj is PlaceSubtitle || subtitleObj is OccasionCarSubtitle) {
                if (subtitle.length > 8) {
                    subtitle = subtitle.substring(0, if (Character.isHighSurrogate(subtitle[7])) 9 else 8) + "…"
                }
            }
        }

        views.setTextViewText(R.id.app_widget_list_item_title, title)
        // Text sizes are set only outside preview. Desktop mode multiplies the integer size by
        // scale and density and caps it through capFontScale with density. Host type 1 uses the
        // dimension capped by fontScale.
        if (!preview) {
            if (DesktopModeUtils.isInDesktopMode(context)) {
                views.setTextViewTextSize(R.id.app_widget_list_item_title, TypedValue.COMPLEX_UNIT_PX, FontScaleUtils.capFontScale(density, context.resources.getInteger(R.integer.widget_title_text_size_desktop) * scale * density))
            } else if (textSizeMode == 1) {
                if (size == ListWidgetSize.MEDIUM) {
                    val scaleVal = context.resources.configuration.fontScale
                    val textSize = context.resources.getDimension(R.dimen.widget_list_item_title_text_size)
                    // MEDIUM divides the title size by fontScale above 1.0, e.g. 30px at fontScale
                    // 1.5 becomes 20px; at or below 1.0 the dimension is used unchanged.
                    views.setTextViewTextSize(R.id.app_widget_list_item_title, TypedValue.COMPLEX_UNIT_PX, if (scaleVal > 1.0f) (textSize / scaleVal) * 1.0f else textSize)
                } else {
                    views.setTextViewTextSize(R.id.app_widget_list_item_title, TypedValue.COMPLEX_UNIT_PX, FontScaleUtils.capFontScale(context.resources.configuration.fontScale, context.resources.getDimension(R.dimen.widget_list_item_title_text_size)))
                }
            }
        }

        // The subtitle view is hidden when the text is empty, equals the no_description string
        // ignoring case, or the row is MEDIUM.
        if (TextUtils.isEmpty(subtitle) || subtitle.equals(context.getString(R.string.no_description), ignoreCase = true) || size == ListWidgetSize.MEDIUM) {
            views.setViewVisibility(R.id.app_widget_list_item_description, View.GONE)
        } else {
            views.setViewVisibility(R.id.app_widget_list_item_description, View.VISIBLE)
            views.setTextViewText(R.id.app_widget_list_item_description, subtitle)
            if (!preview) {
                if (DesktopModeUtils.isInDesktopMode(context)) {
                    views.setTextViewTextSize(R.id.app_widget_list_item_description, TypedValue.COMPLEX_UNIT_PX, FontScaleUtils.capFontScale(density, context.resources.getInteger(R.integer.widget_desc_text_size_desktop) * scale * density))
                } else if (textSizeMode == 1) {
                    views.setTextViewTextSize(R.id.app_widget_list_item_description, TypedValue.COMPLEX_UNIT_PX, FontScaleUtils.capFontScale(context.resources.configuration.fontScale, context.resources.getDimension(R.dimen.widget_list_item_desc_text_size)))
                }
            }

            // For viewType 100 a tracked uuid means checked; for any other viewType an untracked
            // uuid means checked. Checked rows get a dimmed, struck-through description.
            if (WidgetRequestRegistry.isTracked(reminder.uuid) xor (viewType != 100)) {
                if (!preview) views.setTextColor(R.id.app_widget_list_item_description, palette.bodyDimColor)
                views.setInt(R.id.app_widget_list_item_description, "setPaintFlags", Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG)
            } else {
                if (!preview)
                    // Unchecked descriptions use hintColor when the reminder is overdue and
                    // bodyColor otherwise.
                    views.setTextColor(R.id.app_widget_list_item_description, if (ReminderDisplayUtils.isReminderOverdue(reminder)) palette.hintColor else palette.bodyColor)
                views.setInt(R.id.app_widget_list_item_description, "setPaintFlags", Paint.ANTI_ALIAS_FLAG)
            }
        }

        if (expanded && !preview) {
            // The first row, when not hovered, tints every icon with titleColor; other rows use a
            // distinct palette colour per icon. The more indicator always uses checkColor.
            val isFirstWithoutHover = position == 0 && !selected
            views.setInt(R.id.date_icon, "setColorFilter", if (isFirstWithoutHover) palette.titleColor else palette.iconColor)
            views.setInt(R.id.priority_flag_icon, "setColorFilter", if (isFirstWithoutHover) palette.titleColor else palette.iconColor)
            views.setInt(R.id.caret_setting_item, "setColorFilter", if (isFirstWithoutHover) palette.titleColor else palette.accentColor)
            views.setInt(R.id.card_icon, "setColorFilter", if (isFirstWithoutHover) palette.titleColor else palette.dividerColor)
            views.setInt(R.id.location_icon, "setColorFilter", if (isFirstWithoutHover) palette.titleColor else palette.chipBackgroundColor)
            views.setInt(R.id.category_icon, "setColorFilter", if (isFirstWithoutHover) palette.titleColor else palette.buttonColor)
            views.setInt(R.id.indicator_more_flag, "setColorFilter", palette.checkColor)
        }

        // Same expression as the description check, so the description, the title, the checkbox
        // and the intent extras always agree on checked state.
        val isChecked = WidgetRequestRegistry.isTracked(reminder.uuid) xor (viewType != 100)
        if (!preview) {
            // The fill-in intent carries the uuid, the current checked status, a checkbox marker
            // and the group type. For a CallbackReminder it also carries its grouped reminders
            // mapped through ReminderUuidMapper, each cast to String.
            val checkboxIntent = Intent()
            checkboxIntent.putExtra("uuid", reminder.uuid)
            if (reminder is CallbackReminder) {
                val uuids = reminder.reminders.stream().map(ReminderUuidMapper()).toList()
                checkboxIntent.putStringArrayListExtra("widget_uuids", ArrayList(uuids.map { it as String }))
            }
            checkboxIntent.putExtra("isCheckBox", true)
            checkboxIntent.putExtra("WidgetCheckboxStatus", isChecked)
            checkboxIntent.putExtra("Group_Type", reminder.groupType)
            views.setOnClickFillInIntent(R.id.checkbox_click, checkboxIntent)
        }

        if (isChecked) {
            // Collapsed rows swap between two separate views, checkbox and checked_checkbox;
            // expanded rows keep one checkbox view and change its drawable.
            if (!expanded) {
                views.setViewVisibility(R.id.checkbox, View.GONE)
                views.setViewVisibility(R.id.checked_checkbox, View.VISIBLE)
                views.setInt(R.id.app_widget_list_item_title, "setPaintFlags", Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG)
                views.setFloat(R.id.app_widget_list_item_title, "setAlpha", 0.6f)
                // Image alpha 99 of 255 dims the checked icon to about 39%.
                views.setInt(R.id.checked_checkbox, "setImageAlpha", 99)
            } else {
                views.setImageViewResource(R.id.checkbox, R.drawable.link_option_ic_checked_filled)
                if (!preview) {
                    views.setTextColor(R.id.app_widget_list_item_title, palette.titleDimColor)
                    views.setInt(R.id.checkbox, "setColorFilter", if (position == 0) palette.titleColor else palette.rippleColor)
                } else {
                    views.setFloat(R.id.app_widget_list_item_title, "setAlpha", 0.6f)
                }
                // Preview or unhovered checked rows use alpha 99; a hovered checked row drops to
                // 66.
                views.setInt(R.id.checkbox, "setImageAlpha", if (preview || !selected) 99 else 66)
                views.setInt(R.id.caret_setting_item, "setImageAlpha", 99)
                views.setInt(R.id.card_icon, "setImageAlpha", 99)
                views.setInt(R.id.location_icon, "setImageAlpha", 99)
                views.setInt(R.id.priority_flag_icon, "setImageAlpha", 99)
                views.setInt(R.id.category_icon, "setImageAlpha", 99)
                views.setInt(R.id.app_widget_list_item_title, "setPaintFlags", Paint.ANTI_ALIAS_FLAG or Paint.STRIKE_THRU_TEXT_FLAG)
            }
        } else {
            if (!expanded) {
                views.setViewVisibility(R.id.checkbox, View.VISIBLE)
                views.setViewVisibility(R.id.checked_checkbox, View.GONE)
                views.setInt(R.id.app_widget_list_item_title, "setPaintFlags", Paint.ANTI_ALIAS_FLAG)
                views.setFloat(R.id.app_widget_list_item_title, "setAlpha", 1.0f)
                views.setInt(R.id.checkbox, "setImageAlpha", 255)
            } else {
                views.setImageViewResource(R.id.checkbox, R.drawable.std_option_ic_checked_outline)
                if (!preview) {
                    views.setTextColor(R.id.app_widget_list_item_title, palette.titleColor)
                    // Unchecked hovered rows dim the outline to 99; otherwise the checkbox is
                    // fully opaque at 255.
                    views.setInt(R.id.checkbox, "setImageAlpha", if (selected) 99 else 255)
                    views.setInt(R.id.checkbox, "setColorFilter", if (position == 0) palette.titleColor else palette.shadowColor)
                }
                views.setInt(R.id.caret_setting_item, "setImageAlpha", 255)
                views.setInt(R.id.card_icon, "setImageAlpha", 255)
                views.setInt(R.id.location_icon, "setImageAlpha", 255)
                views.setInt(R.id.priority_flag_icon, "setImageAlpha", 255)
                views.setInt(R.id.category_icon, "setImageAlpha", 255)
                views.setInt(R.id.app_widget_list_item_title, "setPaintFlags", Paint.ANTI_ALIAS_FLAG)
            }
        }

        if (!preview) {
            // Outside preview the hovered row gets its own background, and every other row gets
            // the normal list background.
            if (selected) {
                views.setInt(R.id.app_widget_list_content_frame, "setBackgroundResource", R.drawable.widget_hovered_item_background)
            } else {
                views.setInt(R.id.app_widget_list_content_frame, "setBackgroundResource", R.drawable.widget_list_item_background)
            }
        }

        // MEDIUM hides the indicator row and skips all icon fitting, so visibleCount stays 0
        // there.
        val withFlags = size != ListWidgetSize.MEDIUM
        views.setViewVisibility(R.id.indicator_layout, if (withFlags) View.VISIBLE else View.GONE)
        if (withFlags) {
            val rminderStateMapper = ReminderStateMapper()
            val reminderState = rminderStateMapper.createState(reminder)
            val iconCount = rminderStateMapper.count
            val hasNoteIcon = reminder.itemStatus != 1 && viewType != 101
            val fontRegular = SecFontHolder.secRegularTypeface

            // Available width falls back to a default dimension when it is 0 or less. Side
            // paddings, the checkbox and two content gaps are then taken off.
            var freeWidth = if (availableWidth <= 0) context.resources.getDimensionPixelSize(R.dimen.home_widget_list_item_width_default).toFloat() else availableWidth
            freeWidth -= (context.resources.getDimensionPixelSize(R.dimen.widget_list_item_left_padding) +
                    context.resources.getDimensionPixelSize(R.dimen.widget_list_item_right_padding)).toFloat()
            freeWidth -= context.resources.getDimensionPixelSize(R.dimen.widget_checkbox_size_default).toFloat()
            freeWidth -= (context.resources.getDimensionPixelSize(R.dimen.widget_content_gap) * 2).toFloat()

            val descriptionMargin = context.resources.getDimensionPixelSize(R.dimen.widget_list_item_description_margin).toFloat()
            val iconTotalWidth = context.resources.getDimensionPixelSize(R.dimen.widget_indicator_icon_size).toFloat() +
                    context.resources.getDimensionPixelSize(R.dimen.widget_indicator_icon_margin_right)

            // A visible subtitle takes its measured width, but no more than descriptionTextSize
            // pixels, plus its margin. For example, 120px bounds with a 40px size subtract 40 plus
            // the margin.
            if (subtitle.isNotEmpty() && !subtitle.equals(context.getString(R.string.no_description), ignoreCase = true)) {
                val descriptionTextSize = context.resources.getDimensionPixelSize(R.dimen.widget_list_item_text_size).toFloat()
                val descResources = context.resources
                val bounds = Rect()
                val mPaint = Paint()
                val scaledDescriptionTextSize = FontScaleUtils.capFontScale(descResources.configuration.fontScale, descResources.getDimension(R.dimen.widget_list_item_desc_text_size))
                mPaint.style = Paint.Style.FILL
                mPaint.textAlign = Paint.Align.LEFT
                mPaint.typeface = fontRegular
                mPaint.textSize = scaledDescriptionTextSize
                mPaint.getTextBounds(subtitle, 0, subtitle.length, bounds)
                freeWidth = (freeWidth - (if (bounds.width() > descriptionTextSize) descriptionTextSize else bounds.width().toFloat())) - descriptionMargin
            }

            // Same condition as the note icon shown further down, so its width is reserved only
            // when that icon is visible.
            if (hasNoteIcon) {
                freeWidth -= context.resources.getDimensionPixelSize(R.dimen.widget_item_note_icon_width).toFloat()
            }

            val titleWidthFrag = Rect()
            val titlePaint = Paint()
            val titleResources = context.resources
            val scaledTitleTextSize = FontScaleUtils.capFontScale(titleResources.configuration.fontScale, titleResources.getDimension(R.dimen.widget_list_item_title_text_size))
            titlePaint.style = Paint.Style.FILL
            titlePaint.textAlign = Paint.Align.LEFT
            titlePaint.typeface = fontRegular
            titlePaint.textSize = scaledTitleTextSize
            titlePaint.getTextBounds(title, 0, title.length, titleWidthFrag)

            // The title width is its measured text bounds plus 6px.
            val titleWidth = titleWidthFrag.width().toFloat() + 6
            val remainingWidth = freeWidth - titleWidth

            // The remaining width is divided by one icon's width plus margin and rounded down,
            // e.g. 100px / 30px gives 3. When fewer than iconCount fit and the result is at most
            // 3, it is raised to min(iconCount, 3), so 0 fitting with 5 icons becomes 3.
            var iconVisibleCount = if (remainingWidth > 0) Math.floor((remainingWidth / iconTotalWidth).toDouble()).toFloat().toInt() else 0
            if (iconVisibleCount < iconCount && iconVisibleCount <= 3) {
                iconVisibleCount = iconCount.coerceAtMost(3)
            }

            // Drop icons until the title keeps at least its own width, capped at 100px.
            val minFreeWidth = Math.min(titleWidth, 100f)
            // Example: freeWidth 200, icon 30 and title 150 give a minimum of 100. Four icons
            // leave 80 < 100 and drop to three, which leave 110. The count never goes below 1.
            while (iconVisibleCount > 1 && (freeWidth - iconTotalWidth * iconVisibleCount) < minFreeWidth) {
                iconVisibleCount--
            }

            // The more indicator appears whenever the state has more icons than the fitted count.
            val showMoreIcon = iconCount > iconVisibleCount
            if (showMoreIcon) {
                views.setViewVisibility(R.id.indicator_more_flag, View.VISIBLE)
            } else {
                views.setViewVisibility(R.id.indicator_more_flag, View.GONE)
            }

            // Icons are checked in a fixed order: time, priority, repeat, category, card, bundle,
            // location, setting. Earlier icons claim the limited slots first. With the indicator
            // shown and iconVisibleCount 3, only the first two eligible icons appear.
            val canShow = { flag: Boolean -> flag && canShowItem(iconVisibleCount, showMoreIcon) }

            if (reminderState.hasTime && canShow(reminderState.hasTime)) {
                views.setViewVisibility(R.id.time_icon, View.VISIBLE)
                visibleCount++
            } else {
                views.setViewVisibility(R.id.time_icon, View.GONE)
            }

            if (reminderState.hasPriority && canShow(reminderState.hasPriority)) {
                views.setViewVisibility(R.id.priority_flag_icon, View.VISIBLE)
                views.setImageViewResource(R.id.priority_flag_icon, R.drawable.widget_noti_high)
                visibleCount++
            } else {
                views.setViewVisibility(R.id.priority_flag_icon, View.GONE)
            }

            if (reminderState.hasRepeat && canShow(reminderState.hasRepeat)) {
                views.setViewVisibility(R.id.date_icon, View.VISIBLE)
                views.setImageViewResource(R.id.date_icon, R.drawable.widget_ic_laps)
                visibleCount++

                val holidayConfigObj = HolidayHelper.toHolidayExclusion(reminder.dates)
                val isReminderHoliday = if (reminder.dates == null) HolidayHelper.toHolidayExclusion(reminder.alarmTime) else holidayConfigObj
                val isHoliday = HolidayHelper.getCurrentHolidayInfo(context)

                val noDate = isReminderHoliday.sunday && isHoliday.sunday ||
                        isReminderHoliday.saturday && isHoliday.saturday ||
                        isReminderHoliday.holiday && isHoliday.holiday ||
                        isReminderHoliday.substitute && isHoliday.substitute

                views.setViewVisibility(R.id.holiday_icon, if (noDate) View.VISIBLE else View.GONE)
                // The holiday icon bypasses canShow but still counts, so it uses up a slot for the
                // icons after it.
                if (noDate) visibleCount++
            } else {
                views.setViewVisibility(R.id.date_icon, View.GONE)
                views.setViewVisibility(R.id.holiday_icon, View.GONE)
            }

            if (reminderState.hasCategory && canShow(reminderState.hasCategory)) {
                views.setViewVisibility(R.id.category_icon, View.VISIBLE)
                visibleCount++
            } else {
                views.setViewVisibility(R.id.category_icon, View.GONE)
            }

            val isCardReminder = reminderState.hasCard && canShow(reminderState.hasCard)
            // Card data prefers cardData and falls back to webCardData; the card type is 0 when
            // both are null.
            val cardData = Optional.ofNullable<CardData>(reminder.cardData).orElse(reminder.webCardData)
            val cardTypeKey = if (cardData != null) cardData.cardType else 0

            if (isCardReminder) {
                views.setViewVisibility(R.id.card_icon, View.VISIBLE)
                views.setImageViewResource(R.id.card_icon, WidgetUtils.getCardIconRes(cardTypeKey))
                visibleCount++
            } else {
                views.setViewVisibility(R.id.card_icon, View.GONE)
            }

            if (reminderState.isBundle && canShow(reminderState.isBundle)) {
                views.setViewVisibility(R.id.bundle_icon, View.VISIBLE)
                // A bundle state is read as a CallbackReminder, and its size is shown as the
                // icon's text.
                views.setTextViewText(R.id.bundle_icon, (reminder as CallbackReminder).size.toString())
                visibleCount++
            } else {
                views.setViewVisibility(R.id.bundle_icon, View.GONE)
            }

            if (reminderState.hasLocation && canShow(reminderState.hasLocation)) {
                views.setViewVisibility(R.id.location_icon, View.VISIBLE)
                visibleCount++
            } else {
                views.setViewVisibility(R.id.location_icon, View.GONE)
            }

            if (reminderState.hasSetting && canShow(reminderState.hasSetting)) {
                views.setViewVisibility(R.id.caret_setting_item, View.VISIBLE)
                visibleCount++
            } else {
                views.setViewVisibility(R.id.caret_setting_item, View.GONE)
            }
        }

        // Outside the flags block, so the note icon follows itemStatus and viewType on MEDIUM rows
        // too.
        if (reminder.itemStatus != 1 && viewType != 101) {
            views.setViewVisibility(R.id.item_note_icon, View.VISIBLE)
            views.setImageViewResource(R.id.item_note_icon, R.drawable.widget_ic_note)
        } else {
            views.setViewVisibility(R.id.item_note_icon, View.GONE)
        }

        if (!preview && expanded) {
            views.setInt(R.id.widget_list_item_info_layout, "setBackgroundColor", palette.outlineColor)
        }

        if (!preview) {
            val textClickIntent = Intent()
            textClickIntent.putExtra("uuid", reminder.uuid)
            // The content click sends add_view_type 1 for viewType 100 and 2 for any other
            // viewType.
            textClickIntent.putExtra("add_view_type", if (viewType != 100) 2 else 1)
            views.setOnClickFillInIntent(R.id.app_widget_list_content_frame, textClickIntent)
        }

        // The row description is joined with " ," separators: category name, a highlighted marker
        // when itemStatus is 0, the title, the summary unless it is no_description, and a repeat
        // label when repeatType > 0.
        val sbDescription = StringBuilder()
        val summaryText = SubtitleFactory.createSubtitle(context, reminder).getDisplayText()

        if (reminder.getCategoryColor() != 0) {
            val category = reminder.getCategoryColor()
            val isDotMode = WidgetUtils.isOneUi61OrLater
            // Colours 1 to 7 map to named strings; any other non-zero value reads as purple.
            val categoryNameId = when (category) {
                1 -> R.string.event_category_desc_orange
                2 -> R.string.widget_red
                3 -> R.string.event_category_desc_deep_sky_blue
                4 -> R.string.widget_green
                5 -> R.string.event_category_desc_light_magenta
                6 -> R.string.event_category_desc_light_sky_blue
                7 -> R.string.event_category_desc_gold
                else -> R.string.widget_purple
            }
            val categoryStr = context.getString(categoryNameId)
            sbDescription.append(context.resources.getString(R.string.category)).append(" ,").append(categoryStr).append(" ,")
        }

        if (reminder.itemStatus == 0) {
            sbDescription.append(context.getString(R.string.s_items_highlighted)).append(", ")
        }

        sbDescription.append(reminder.title)

        if (!summaryText.equals(context.getString(R.string.no_description), ignoreCase = true)) {
            sbDescription.append(" ,").append(summaryText)
        }

        if ((reminder.alarm?.repeatType ?: 0) > 0) {
            sbDescription.append(" ,").append(context.getString(R.string.repeat_on))
        }

        views.setContentDescription(R.id.app_widget_list_content_frame, sbDescription)

        val completed: Boolean = isChecked
        // The checkbox description reads the checked state, then the title, then the switch label,
        // separated by commas.
        val sbCheckbox = StringBuilder(32)
        sbCheckbox.append(context.getString(if (completed) R.string.accessibility_checked else R.string.accessibility_not_checked))
            .append(", ").append(reminder.title)
            .append(", ").append(context.getString(R.string.accessibility_switch))
        views.setContentDescription(R.id.checkbox_click, sbCheckbox)

        // MEDIUM rows use the medium checkbox size for both height and width; every other size
        // uses the default size.
        views.setViewLayoutHeightDimen(R.id.checkbox, if (size == ListWidgetSize.MEDIUM) R.dimen.widget_checkbox_size_medium else R.dimen.widget_checkbox_size_default)
        views.setViewLayoutWidthDimen(R.id.checkbox, if (size == ListWidgetSize.MEDIUM) R.dimen.widget_checkbox_size_medium else R.dimen.widget_checkbox_size_default)
    }

    /**
     * With the more indicator shown, a flag is refused once visibleCount reaches currentIndex - 1,
     * which leaves the last slot for the indicator. Without the indicator every flag is allowed.
     */
    fun canShowItem(currentIndex: Int, hasMoreIcon: Boolean): Boolean {
        return if (hasMoreIcon) visibleCount < currentIndex - 1 else true
    }
}
