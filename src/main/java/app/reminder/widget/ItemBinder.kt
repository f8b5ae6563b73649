/*
 * Fills a widget-settings preview view with a heading or with reminder rows. It hides the empty
 * state, colors the background by selection, then shows the title heading or clears and refills
 * the item list. Mode 2 draws at most three reminders in a rounded layout whose padding, icons and
 * text are scaled by a preview-width factor. Other modes set the subtitle and add a row for each
 * item by type. Each row's icons are switched by characters of the item's booleanValue flag
 * string. Icon and text drawing is left to host.bindIcon and host.bindText.
 */
package app.reminder.widget

import com.samsung.android.app.reminder.R

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.samsung.android.app.reminder.remote.widget.home.ReminderWidgetItem
import com.samsung.android.app.reminder.remote.widget.home.WidgetStyles
import com.samsung.glance.appwidget.support.utils.SizeClassKey
import kotlin.math.roundToInt

/**
 * The mode values checked are 2 (rounded compact), 8 (large) and 32 or 64 (extra large); any other
 * mode takes the non-2 path without the large or extra-large cases. colorRes is a color resource
 * id, resolved with getColor where it is used.
 */
internal class ItemBinder(
    private val selected: Boolean,
    private val selectedColor: Int,
    private val host: ReminderWidgetSettingView,
    private val showHeader: Boolean,
    private val title: String,
    private val highlighted: Boolean,
    private val mode: Int,
    private val items: java.util.ArrayList<ReminderWidgetItem>,
    private val colorRes: Int,
    private val showExtras: Boolean
) : Function1<Any, Unit> {
    /**
     * p1 must be a FrameLayout that holds every view id looked up below.
     */
    override operator fun invoke(p1: Any) {
        val context = host.context
        val view = p1 as FrameLayout

        // Reset empty state
        view.findViewById<LinearLayout>(R.id.empty_state_layout).setVisibility(View.GONE)

        // Main Background with Selection
        val background = view.findViewById<LinearLayout>(R.id.background)
        background.setBackgroundColor(
            if (selected) selectedColor
            else context.getColor(R.color.widget_setting_reminder_item_background)
        )

        // Rows are added to this layout in both mode paths.
        val items_layout = view.findViewById<LinearLayout>(R.id.list_item_layout)
        val heading = view.findViewById<TextView>(R.id.heading)

        // Header Section
        if (showHeader) {
            // In header mode the item list is hidden, and both mode paths below skip adding rows.
            heading.setVisibility(View.VISIBLE)
            heading.setText(title)
            // Four colors, chosen by selected, then highlighted; for example, selected and
            // highlighted gives onprimarygreensubheader.
            heading.setTextColor(
                context.getColor(
                    if (selected) {
                        if (highlighted) R.color.common_uxt_onprimarygreensubheader else R.color.common_uxt_onprimarygreen
                    } else {
                        if (highlighted) R.color.common_uxt_tree_depth_text_selected else R.color.common_uxt_tree_depth_text
                    }
                )
            )
            items_layout.setVisibility(View.GONE)
        } else {
            heading.setVisibility(View.GONE)
            items_layout.setVisibility(View.VISIBLE)
            // Clearing first keeps a rebind of the same view from adding duplicate rows.
            items_layout.removeAllViews()
        }

        val sizeClassKey = SizeClassKey.defaultValue
        // Mode 2 adds rows only when no header is shown.
        if (mode == 2) {
            if (!showHeader) {
                // Adjusted padding logic based on widget size calculation
                val widthFactor = host.previewWidth / host.getIconSpacing(mode)
                // This local list shadows the items field and keeps only entries of itemType 2.
                val items = java.util.ArrayList<ReminderWidgetItem>()
                for (item in this.items) {
                    if (item.itemType == 2) {
                        items.add(item)
                    }
                }
                // Only the first three reminders are drawn; with five reminders, the last two are
                // dropped.
                val limitedItems = items.take(3)
                val count = limitedItems.size

                // Scale padding according to layout parameters
                val horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.rounded_widget_background_padding_horizontal) * widthFactor
                // With exactly three rows a separate vertical padding dimension is used.
                val verticalPadding = context.getResources().getDimensionPixelSize(
                    if (count == 3) R.dimen.rounded_widget_background_padding_vertical_3_items
                    else R.dimen.rounded_widget_background_padding_vertical
                ) * widthFactor

                // The scaled paddings are truncated by toInt, not rounded.
                background.setPadding(
                    horizontalPadding.toInt(),
                    verticalPadding.toInt(),
                    horizontalPadding.toInt(),
                    verticalPadding.toInt()
                )

                for (limitedItem in limitedItems) {
                    val item = limitedItem as ReminderWidgetItem
                    // A single row may wrap its title to two lines; with two or three rows each
                    // title gets one line.
                    val needLine = count != 1
                    // Character 2 of booleanValue is the completion flag. A null or too-short
                    // string gives "null", which is not "1", so the item counts as not completed.
                    val isCompleted = item.booleanValue?.getOrNull(2).toString() == "1"

                    // The row is inflated against background only for layout params and is then
                    // added to items_layout.
                    val sectionItem = LayoutInflater.from(context).inflate(R.layout.reminder_widget_rounded_section_item, background, false)
                    val itemContent = sectionItem.findViewById<LinearLayout>(R.id.item_content)

                    // Opacity depends on selection and completion, the same rule as in the other
                    // mode.
                    val alpha = WidgetStyles.alphaFor(selected, isCompleted)
                    itemContent.setVisibility(View.VISIBLE)
                    itemContent.setAlpha(alpha)

                    val icon = sectionItem.findViewById<ImageView>(R.id.item_icon)
                    val drawableId = if (isCompleted) R.drawable.task_complete_icon else R.drawable.task_uncomplete_icon

                    // The width factor is passed so the icon scales with the preview; the other
                    // mode passes null.
                    host.bindIcon(icon, drawableId, selected, highlighted, isCompleted, widthFactor)
                    host.bindText(
                        sectionItem.findViewById(R.id.item_title),
                        item.title,
                        colorRes,
                        if (needLine) 1 else 2,
                        isCompleted,
                        widthFactor
                    )
                    items_layout.addView(sectionItem)
                }
            }
        } else {
            // In large mode rows show only the checkbox, the title and the overdue icon;
            // extra-large mode also allows item types 0 and 1.
            val isLarge = mode == 8
            val isExtraLarge = mode == 32 || mode == 64

            val subtitleView = view.findViewById<TextView>(R.id.subtitle)
            val jobLabelIcon = view.findViewById<ImageView>(R.id.job_label_icon)

            // Subtitle and job label are set and tinted even in header mode, because this runs
            // before the showHeader check.
            subtitleView.setText(host.subtitle)
            subtitleView.setTextColor(context.getColor(colorRes))
            jobLabelIcon.setColorFilter(context.getColor(colorRes))

            if (!showHeader) {
                // Every item is visited, with no limit on the count, unlike the three-row limit of
                // mode 2.
                for (i in items.indices) {
                    val item = items[i]
                    when (item.itemType) {
                        // Type 0 rows appear only in extra-large mode; i == 0 tells
                        // inflateItemView that the item is first in the list.
                        0 -> {
                            if (isExtraLarge) {
                                items_layout.addView(ReminderWidgetSettingView.inflateItemView(host, item, i == 0, colorRes))
                            }
                        }
                        // Type 1 rows also need showExtras.
                        1 -> {
                            if (isExtraLarge && showExtras) {
                                items_layout.addView(ReminderWidgetSettingView.inflateItemView(host, item, i == 0, colorRes))
                            }
                        }
                        2 -> {
                            // A null string becomes 14 zeros, so every flag is off. Indexes 0 to
                            // 13 are read below, so a non-null string needs at least 14
                            // characters.
                            val booleanValue = item.booleanValue ?: "00000000000000"
                            val isCompleted = booleanValue[2].toString() == "1"

                            // Inflated with no parent, unlike the rounded rows.
                            val sectionItem = LayoutInflater.from(context).inflate(R.layout.reminder_widget_section_item, null)
                            val itemContent = sectionItem.findViewById<LinearLayout>(R.id.item_content)

                            val alpha = WidgetStyles.alphaFor(selected, isCompleted)
                            itemContent.setVisibility(View.VISIBLE)
                            itemContent.setAlpha(alpha)

                            val icon = sectionItem.findViewById<ImageView>(R.id.item_icon)
                            // Checkbox drawables here, task icons in mode 2.
                            val drawableId = if (isCompleted) R.drawable.evt_detail_uxt_checkbox_on else R.drawable.evt_detail_uxt_checkbox_off

                            host.bindIcon(icon, drawableId, selected, highlighted, isCompleted, null)
                            host.bindText(sectionItem.findViewById(R.id.item_title), item.title, colorRes, 1, isCompleted, null)

                            // Regular item Icons/Date/Labels
                            val dueDateIcon = sectionItem.findViewById<ImageView>(R.id.due_date_icon_view)
                            // Flag 3, overdue, is applied in every non-2 mode, including large.
                            val isOverDue = booleanValue[3].toString() == "1"
                            dueDateIcon.setVisibility(if (isOverDue) View.VISIBLE else View.GONE)

                            // The rest of the flags apply only when the mode is not 8.
                            if (!isLarge) {
                                val color = context.getColor(colorRes)
                                // Flag 4 marks that a description exists.
                                val isDescExists = booleanValue[4].toString() == "1"
                                val descIcon = sectionItem.findViewById<ImageView>(R.id.description_icon)
                                if (isDescExists) {
                                    descIcon.setVisibility(View.VISIBLE)
                                } else {
                                    descIcon.setVisibility(View.GONE)
                                }

                                // Flags 5 to 8 set the subtask, attachment, places and quick-note
                                // icons, each tinted with the row color.
                                ReminderWidgetSettingView.setIconTint(sectionItem, R.id.sub_task_icon_view, booleanValue[5].toString() == "1", color)
                                ReminderWidgetSettingView.setIconTint(sectionItem, R.id.attachment_icon_view, booleanValue[6].toString() == "1", color)
                                ReminderWidgetSettingView.setIconTint(sectionItem, R.id.places_icon_view, booleanValue[7].toString() == "1", color)
                                ReminderWidgetSettingView.setIconTint(sectionItem, R.id.quick_note_icon_view, booleanValue[8].toString() == "1", color)

                                // Flag 9 shows the item's app-card icon, tinted with the row
                                // color.
                                val isAppCard = booleanValue[9].toString() == "1"
                                val androidCalendarIcon = sectionItem.findViewById<ImageView>(R.id.android_calendar_icon)
                                if (isAppCard) {
                                    androidCalendarIcon.setVisibility(View.VISIBLE)
                                    androidCalendarIcon.setColorFilter(color)
                                    androidCalendarIcon.setImageResource(item.appCardIcon)
                                } else {
                                    androidCalendarIcon.setVisibility(View.GONE)
                                }

                                // This section draws the numeric badge (Callbacks)
                                val callBackCountEnabled = booleanValue[10].toString() == "1"
                                // Flag 10 shows the callback count badge with item.callbackCount
                                // as its text.
                                val callBackCountIcon = sectionItem.findViewById<TextView>(R.id.callback_count_icon_view)
                                if (callBackCountEnabled) {
                                    callBackCountIcon.setVisibility(View.VISIBLE)
                                    callBackCountIcon.setText(item.callbackCount.toString())

                                    // Black text when highlighted, white otherwise.
                                    callBackCountIcon.setTextColor(callBackCountIcon.context.getColor(
                                        if (highlighted) R.color.common_uxt_black else R.color.common_uxt_white
                                    ))

                                    val drawable = callBackCountIcon.getBackground()
                                    // The badge background takes the row color; a view without a
                                    // background is skipped.
                                    drawable?.setTint(color)

                                    // 204 out of 255 gives about 80 percent opacity.
                                    callBackCountIcon.getBackground()?.setAlpha(204.0f.roundToInt())
                                } else {
                                    callBackCountIcon.setVisibility(View.GONE)
                                }

                                // Flags 11 to 13 set the voice recording, drawing and
                                // memory-place-edit icons.
                                ReminderWidgetSettingView.setIconTint(sectionItem, R.id.voice_rec_icon_view, booleanValue[11].toString() == "1", color)
                                ReminderWidgetSettingView.setIconTint(sectionItem, R.id.drawing_icon_view, booleanValue[12].toString() == "1", color)
                                ReminderWidgetSettingView.setIconTint(sectionItem, R.id.memory_place_edit_icon_view, booleanValue[13].toString() == "1", color)

                                val itemSubtitle = sectionItem.findViewById<TextView>(R.id.item_subtitle)
                                // Flag 0 shows a subtitle: extra-large modes use
                                // subTitleExtraLarge, any other mode uses subTitleLarge.
                                if (booleanValue[0].toString() == "1") {
                                    itemSubtitle.setVisibility(View.VISIBLE)
                                    itemSubtitle.setText(if (isExtraLarge) item.subTitleExtraLarge else item.subTitleLarge)

                                    itemSubtitle.setTextColor(
                                        context.getColor(
                                            if (selected && !isCompleted && booleanValue[1].toString() == "1") {
                                                if (highlighted) R.color.common_uxt_subtitle_text_color_selected else R.color.common_uxt_subtitle_text_color
                                            } else colorRes
                                        )
                                    )
                                    itemSubtitle.setMaxLines(1)
                                } else {
                                    itemSubtitle.setVisibility(View.GONE)
                                }
                            }
                            // Every type-2 row is added, whatever the mode.
                            items_layout.addView(sectionItem)
                        }
                    }
                }
            }
        }
    }
}
