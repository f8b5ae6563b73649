/*
 * Feeds quick-add template suggestions into a recycler list and binds each template's title,
 * subtitles, status icons and spoken label into an inflated row. setTemplateItems replaces the
 * whole list, sets the layout manager's reverse layout by how compact the set is, logs which
 * template kinds are present, refreshes all rows, and then animates the list in or out. If an
 * animation is already running, that step is queued on the recycler instead. onBindViewHolder
 * reads the templateItems entry and the searchQuery field at bind time, so searchQuery must be set
 * before a refresh for highlighting to appear. Per-row helper objects handle clicks, touches and
 * accessibility.
 */
package com.samsung.android.app.reminder.ui.quickadd

import app.analytics.SamsungAnalyticsHelper as AnalyticsHelper
import android.content.Context
import android.graphics.RenderEffect
import android.graphics.Shader
import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.subtitle.TemplateDatesText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.click.ClickGuard
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.CollectionUtils
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.model.type.Alarm
import com.samsung.android.app.reminder.model.type.AttachedFile
import com.samsung.android.app.reminder.remote.widget.utils.WidgetUtils
import com.samsung.android.app.reminder.ui.common.utils.AccessibilityUtils2
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import app.prefs2.DebugLog
import app.log2.Logger2 as AppLog
import app.model.ConditionPresetRepository
import strings.StringUtils
import app.subtitle.SubtitleFactory
import app.misc2.TemplateItem
import java.util.Locale
import java.util.function.Predicate

class TemplateItemAdapter : RecyclerView.Adapter<TemplateItemViewHolder>() {
    /**
     * The recycler that plays the show and hide animations. setTemplateItems animates, and changes
     * reverse layout, only when this is set.
     */
    var recyclerView: TemplateItemRecyclerView? = null
    @JvmField
    var itemListener: QuickAddHolder? = null
    /**
     * True once the items-shown announcement has been made for the current non-empty list.
     */
    var tipShown = false
    /**
     * When non-null, the first case-insensitive match of this text in each title is coloured
     * during binding, and also bolded outside Arabic and Persian locales.
     */
    var searchQuery: String? = null
    /**
     * setTemplateItems replaces this list in place. Entries must be non-null, because binding and
     * the compactness checks unwrap them with !!.
     */
    var templateItems = ArrayList<TemplateItem?>()
    override fun getItemCount(): Int {
        AppLog.e("TemplateItemAdapter", "getItemCount " + templateItems.size)
        return templateItems.size
    }

    /**
     * Replaces the contents, then handles layout direction, analytics, the one-time accessibility
     * announcement and the show or hide animation, in that order.
     */
    fun setTemplateItems(context: Context, items: List<TemplateItem?>) {
        // Read once into a local so the later null checks smart-cast for the rest of the method.
        val recyclerView = this.recyclerView
        DebugLog.logWithCount(items.size, "setTemplateItems ", "TemplateItemAdapter")
        templateItems.clear()
        templateItems.addAll(items)
        // 항목이 1개이거나, 3개 미만이면서 단순한 항목이 하나라도 있는지 확인
        val isCompact = templateItems.size < 3 && (templateItems.size == 1 || templateItems.stream()
            .anyMatch(Predicate { item: TemplateItem? ->
                val reminder = item!!.reminder
                val contents = reminder.contents
                // A template is complex when it has several contents and fewer than two type-1
                // contents come before the first other content. For example, [1, 2] stops with
                // count 1 and is complex, while [1, 1, 2] stops with count 2 and is not. If every
                // content is type 1, the loop never sets the flag.
                var isComplex = false
                if (contents != null && contents.size > 1) {
                    var count = 0
                    for (content in contents) {
                        if (content.contentsType == 1) {
                            count++
                            continue
                        }
                        isComplex = count < 2
                        break
                    }
                }
                // Otherwise the template is still complex when alarm time, alarm place and dates
                // are all set. The lambda returns true for simple templates.
                if (!isComplex) {
                    isComplex = reminder.alarmTime != null && reminder.alarmPlace != null && reminder.dates != null
                }
                !isComplex
            }))
        val layoutManager = recyclerView?.getLayoutManager()
        if (layoutManager is LinearLayoutManager) {
            val linearLayoutManager = layoutManager
            // An empty list is not compact, because anyMatch on an empty stream is false. So sizes
            // 0 and 3 or more give reverse layout, size 1 always gives normal layout, and size 2
            // gives normal layout only when one item is simple.
            val notCompact = !isCompact
            // Throws IllegalStateException if called while the recycler is computing a layout or
            // scrolling, so a direction change in the middle of a pass fails early.
            linearLayoutManager.assertNotInLayoutOrScroll(null)
            // Writes the flag and requests layout only when the direction actually changes.
            if (notCompact != linearLayoutManager.reverseLayout) {
                linearLayoutManager.reverseLayout = notCompact
                linearLayoutManager.requestLayout()
            }
        }
        // Analytics are logged only for a non-empty list.
        if (!this.templateItems.isEmpty()) {
            val hasTemplate = this.templateItems.stream()
                .anyMatch(Predicate { obj: TemplateItem? -> obj!!.type == 1 && !obj.format.isPde })
            val hasPdeTemplate = this.templateItems.stream().anyMatch(
                Predicate { item: TemplateItem? ->
                    item!!.type == 1 && item.format.isPde
                })
            val hasMutualTemplate = this.templateItems.stream()
                .anyMatch(Predicate { item: TemplateItem? ->
                    item!!.type == 2
                })
            // The first matching rule wins. PDE with type 2 gives 5, and non-PDE type 1 with type
            // 2 gives 4. Type 2 without any type 1 gives 3, PDE without type 2 gives 2 even next
            // to plain type-1 items, and anything else gives 1. For example, a PDE item, a plain
            // type-1 item and a type-2 item give 5.
            var templateState = "1"
            if (hasPdeTemplate && hasMutualTemplate) {
                templateState = "5"
            } else if (hasTemplate && hasMutualTemplate) {
                templateState = "4"
            } else if (hasMutualTemplate) {
                templateState = "3"
            } else if (hasPdeTemplate) {
                templateState = "2"
            }

            // The event is skipped when the guard reports a repeat within 400 ms, so rapid
            // repeated calls log it only once.
            if (!ClickGuard.isDoubleClick(400)) {
                AnalyticsHelper.logEventOptional(
                    context,
                    R.string.screen_quickAdd_template,
                    R.string.eventName_quickAdd_displayedTemplate,
                    templateState,
                    16
                )
            }
        }
        // The refresh runs before the visibility work, so itemCount below reflects the new list
        // and every row rebinds against the current searchQuery.
        notifyDataSetChanged()
        if (itemCount > 0) {
            // The announcement happens once per stretch of non-empty lists.
            if (!this.tipShown) {
                this.tipShown = true
                AccessibilityUtils2.announce(context, TemplateItemsShownCallback())
            }
            // Without a recycler the announcement still happens, but no animation starts.
            if (recyclerView == null) {
                return
            }
            val runnable = SetVisibilityAction(this)
            // While an animation runs, the show step is queued in pendingActions with isBind true
            // instead of interrupting it.
            if (!recyclerView.animating) {
                recyclerView.animateIn(runnable)
            } else {
                val updateRunnable = TemplateItemUpdateRunnable(
                    recyclerView,
                    runnable
                )
                val pendingAnimation = AnimationRunnableHolder()
                pendingAnimation.isBind = true
                pendingAnimation.runnable = updateRunnable
                recyclerView.pendingActions.add(pendingAnimation)
            }
        } else {
            // Cleared so that the next non-empty list announces again.
            this.tipShown = false
            if (recyclerView != null) {
                val hideRunnable =
                    ConsumerAdapter(this, 0)
                // Follows the same queuing rule as the show step, with isBind false marking the
                // hide step.
                if (!recyclerView.animating) {
                    recyclerView.animateOut(hideRunnable)
                } else {
                    val itemRunnable = TemplateItemRunnable(
                        recyclerView,
                        hideRunnable
                    )
                    val pendingAnimation = AnimationRunnableHolder()
                    pendingAnimation.isBind = false
                    pendingAnimation.runnable = itemRunnable
                    recyclerView.pendingActions.add(pendingAnimation)
                }
            }
        }
    }

    /**
     * Rewrites every view in the row on each bind, because holders are recycled and anything left
     * unset would keep a previous template's state.
     */
    override fun onBindViewHolder(holder: TemplateItemViewHolder, position: Int) {
        AppLog.e("TemplateItemAdapter", "onBindViewHolder $position")
        val templateItem = templateItems.get(position)
        val reminder = templateItem!!.reminder
        val type = templateItem.type
        holder.item = templateItem
        // The holder handles touches itself, and the accessibility delegate gets the same holder,
        // so both see the item stored just above.
        holder.itemView.setOnTouchListener(holder)
        holder.itemView.setAccessibilityDelegate(
            TemplateItemAccessibilityDelegate(
                holder
            )
        )
        val contentsView = holder.itemView.findViewById<LinearLayout>(R.id.contents)!!
        // Backgrounds alternate by position parity. Rows 0 and 2 use the base blur drawable and
        // rows 1 and 3 the brighter one, with dark variants when a theme is applied.
        if (position % 2 == 0) {
            contentsView.setBackgroundResource(
                if (FeatureUtils2.isThemeApplied(
                        holder.itemView.context
                    )
                ) R.drawable.bottom_sheet_bg_blur_dark else R.drawable.bottom_sheet_bg_blur_shadow_color
            )
        } else {
            contentsView.setBackgroundResource(
                if (FeatureUtils2.isThemeApplied(
                        holder.itemView.context
                    )
                ) R.drawable.bottom_sheet_bg_blur_dark_more_bright else R.drawable.bottom_sheet_bg_blur_more_bright_shadow_color
            )
        }
        val dimensionPixelSize = holder.itemView.getResources()
            .getDimensionPixelSize(R.dimen.template_item_blur_effect_size)
            .toFloat()
        // Blurs the contents container by the same dimension-derived radius on both axes and
        // mirrors the edges.
        contentsView.setRenderEffect(
            RenderEffect.createBlurEffect(
                dimensionPixelSize,
                dimensionPixelSize,
                Shader.TileMode.MIRROR
            )
        )
        // Clipping to the outline keeps the blurred background inside the shape given by the
        // outline provider.
        contentsView.setClipToOutline(true)
        contentsView.setOutlineProvider(
            TemplateItemOutlineProvider(
                holder.itemView.getResources()
                    .getDimensionPixelSize(R.dimen.min_museum_anchor_fab)
            )
        )
        // Type-1 rows show the shadow image and hide the checkbox. Every other type shows the
        // checkbox instead.
        if (type == 1) {
            holder.itemView.findViewById<ImageView>(R.id.double_sharp_shadow)?.visibility =
                View.VISIBLE
            holder.itemView.findViewById<CheckBox>(R.id.template_checkbox)?.visibility =
                View.GONE
        } else {
            holder.itemView.findViewById<ImageView>(R.id.double_sharp_shadow)?.visibility =
                View.GONE
            holder.itemView.findViewById<CheckBox>(R.id.template_checkbox)?.visibility =
                View.VISIBLE
        }

        // Kept on the holder so the search highlight below can restyle the title.
        holder.textView = holder.itemView.findViewById<TextView?>(
            R.id.template_title
        ).also { titleView ->
            titleView?.text = reminder.title
        }

        val templateSubtitle = holder.itemView.findViewById<TextView>(
            R.id.template_subtitle
        )!!

        // A non-empty description replaces the whole generated subtitle. Otherwise alarm text and
        // dates text are joined with no separator.
        val subtitle: String? = templateItem.description.let { description ->
            if (!description.isNullOrEmpty()) {
                description
            } else {
                buildString {
                    val alarmTime: Alarm? = reminder.alarmTime
                    if (alarmTime != null) {
                        // Repeating alarms (repeatType above 0) show only their repeat text, and
                        // one-off alarms show the full subtitle text.
                        if (alarmTime.repeatType > 0) {
                            append(
                                SubtitleFactory.createSubtitleFor(
                                    holder.itemView.context,
                                    reminder.alarmTime,
                                    false
                                ).getRepeatText(false)
                            )
                        } else {
                            append(
                                SubtitleFactory.createSubtitleFor(
                                    holder.itemView.context,
                                    alarmTime,
                                    false
                                ).getText()
                            )
                        }
                    }

                    val dates = reminder.dates
                    if (dates != null) {
                        // Dates with a recurrence rule have their start time applied again before
                        // the subtitle is built. Dates without one add text only for type-1
                        // templates.
                        if (!dates.rrule.isNullOrEmpty()) {
                            dates.updateStartTime(dates.startTime)
                            append(
                                SubtitleFactory.createSubtitleFor(
                                    holder.itemView.context, dates, false
                                ).getText()
                            )
                        } else if (type == 1) {
                            append(
                                TemplateDatesText.getText(
                                    holder.itemView.context,
                                    reminder,
                                    dates
                                )
                            )
                        }
                    }
                }
            }
        }
        templateSubtitle.text = subtitle
        // Hidden when empty, for example with no description, alarm or dates. The spoken label
        // built below relies on this visibility.
        templateSubtitle.visibility = if (templateSubtitle.text.isNullOrEmpty())
            View.GONE
        else
            View.VISIBLE

        val templateSubtitleAlarmPlace = holder.itemView.findViewById<TextView>(
            R.id.template_subtitle_alarm_place
        )!!

        // Uses the same description override as the main subtitle, so with a description both
        // lines show identical text.
        val locationSubtitle: String? = templateItem.description.let { description ->
            if (!description.isNullOrEmpty()) {
                description
            } else {
                buildString {
                    reminder.alarmPlace?.let { alarmPlace ->
                        append(
                            SubtitleFactory.createSubtitleFor(
                                holder.itemView.context,
                                alarmPlace,
                                false
                            ).getPlaceText()
                        )

                        // 프리셋이 없거나 좌표가 다르면 프리셋 프로필 초기화
                        val preset = (RepositoryHolder.INSTANCE.presetRepository as ConditionPresetRepository).queryPreset(
                            alarmPlace.unifiedProfileType
                        )

                        // This check changes the reminder's alarm place during binding, on every
                        // bind that has an alarm place and no description.
                        if (preset == null) {
                            alarmPlace.resetPresetProfile()
                        } else if (alarmPlace.latitude != preset.latitude
                            || alarmPlace.longitude != preset.longitude
                        ) {
                            alarmPlace.resetPresetProfile()
                        }
                    }

                    // Occasion text is appended right after any place text, with no separator.
                    reminder.alarmOccasion?.let { alarmOccasion ->
                        append(
                            SubtitleFactory.createSubtitleFor(
                                holder.itemView.context,
                                alarmOccasion,
                                false
                            ).getPlaceText()
                        )
                    }
                }
            }
        }

        templateSubtitleAlarmPlace.text = locationSubtitle
        templateSubtitleAlarmPlace.visibility = if (templateSubtitleAlarmPlace.text.isNullOrEmpty())
            View.GONE
        else
            View.VISIBLE

        holder.itemView.findViewById<View?>(R.id.template_favorite_icon)
            ?.apply {
                // Hidden only when favorite is exactly 0. A missing item, a missing reminder or a
                // null favorite leaves the icon visible.
                visibility = if (holder.item?.reminder?.favorite == 0) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            }

        // The attachment icon shows only when CollectionUtils.sizeOrZero reports more than zero
        // entries.
        val attachedFileList: List<AttachedFile>? = holder.item?.reminder?.attachedFileList
        holder.itemView.findViewById<View?>(R.id.template_attached_file_icon)
            ?.apply {
                visibility = if (CollectionUtils.sizeOrZero(attachedFileList) > 0) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

        holder.itemView.findViewById<View?>(R.id.template_web_card_icon)
            ?.apply {
                visibility = if (holder.item?.reminder?.webCardData != null) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }

        // Card data takes priority over web card data. With neither, cardType becomes 0.
        val cardData = holder.item?.reminder?.cardData ?: holder.item?.reminder?.webCardData

        holder.cardType = cardData?.cardType ?: 0

        // Types 0 and 7 never show the card icon. Any other type shows the icon that WidgetUtils
        // picks for it.
        val showCardIcon = holder.cardType != 0 && holder.cardType != 7

        val cardIconView = holder.itemView.findViewById<ImageView?>(R.id.template_card_icon)
        cardIconView?.let {
            if (showCardIcon) {
                it.visibility = View.VISIBLE
                it.setImageResource(WidgetUtils.getCardIconRes(holder.cardType))
            } else {
                it.visibility = View.GONE
            }
        }

        // Builds the row's spoken label from the title plus each visible detail in a fixed order,
        // with the delimiter string and a space between parts. It reads the visibilities set
        // above, so it must stay after them.
        val contentDescription = buildString {
            append(holder.item?.reminder?.title ?: "")

            val delimiter = StringUtils.concat(holder.itemView.resources.getString(R.string.delimiter_string), " ")
            val subtitleView = holder.itemView.findViewById<TextView>(R.id.template_subtitle)!!
            if (subtitleView.visibility == View.VISIBLE) {
                append(delimiter)
                append(subtitleView.text)
            }

            val subtitleAlarmPlaceView = holder.itemView.findViewById<TextView>(R.id.template_subtitle_alarm_place)!!
            if (subtitleAlarmPlaceView.visibility == View.VISIBLE) {
                append(delimiter)
                append(subtitleAlarmPlaceView.text)
            }

            val favoriteIconView = holder.itemView.findViewById<View>(R.id.template_favorite_icon)!!
            if (favoriteIconView.visibility == View.VISIBLE) {
                append(delimiter)
                append(favoriteIconView.contentDescription)
            }

            val webCardIconView = holder.itemView.findViewById<View>(R.id.template_web_card_icon)!!
            if (webCardIconView.visibility == View.VISIBLE) {
                append(delimiter)
                append(holder.itemView.resources.getString(R.string.card_web_content_description))
            }

            val cardIcon = holder.itemView.findViewById<ImageView>(R.id.template_card_icon)!!
            if (cardIcon.visibility == View.VISIBLE) {
                // Only card types 3, 4 and 5 add spoken text. Other visible card types add
                // nothing, not even a delimiter.
                val description = when (holder.cardType) {
                    3 -> holder.itemView.resources.getString(R.string.card_bill_content_description)
                    4 -> holder.itemView.resources.getString(R.string.card_pdf_content_description)
                    5 -> holder.itemView.resources.getString(R.string.card_proposal_content_description)
                    else -> ""
                }

                if (description.isNotEmpty()) {
                    append(delimiter)
                    append(description)
                }
            }

            val attachedIconView = holder.itemView.findViewById<View>(R.id.template_attached_file_icon)!!
            if (attachedIconView.visibility == View.VISIBLE) {
                append(delimiter)
                append(holder.itemView.context.getString(R.string.attachment_content_description))
            }
        }

        holder.itemView.contentDescription = contentDescription

        // The click listener captures this adapter and the bound item.
        holder.itemView.setOnClickListener(TemplateItemClickListener(this, templateItem))

        // Without a search, the plain title set above stays, so recycled rows drop old highlights.
        // With a search, only the first match is styled.
        if (searchQuery != null) {
            val title = (holder.textView?.text ?: "") as String
            val lowerQuery = searchQuery!!.lowercase(Locale.ROOT)
            val spannableTitle = SpannableString(holder.textView?.text ?: "")
            val locale = Locale.ROOT
            val lowerTitle = title.lowercase(locale)
            // Both strings are lowercased with Locale.ROOT, so matching does not depend on the
            // device language. For example, title "Buy Milk" and query "milk" give start 4 and end
            // 8.
            val start = lowerTitle.indexOf(lowerQuery)
            val end = lowerQuery.length + start
            // A miss gives start -1, which this check rejects even when end is still non-negative.
            if (start >= 0 && end >= 0) {
                val color = holder.itemView.context.getColor(
                    if (FeatureUtils2.isThemeApplied(
                            holder.itemView.context
                        )
                    ) R.color.application_color_dark else R.color.application_color
                )
                spannableTitle.setSpan(
                    ForegroundColorSpan(color),
                    start,
                    end,
                    33
                )
                val language = Locale.getDefault().getLanguage()
                // Bold is skipped for Arabic and Persian, where only the colour marks the match.
                if (language != "ar" && language != "fa") {
                    spannableTitle.setSpan(
                        StyleSpan(Typeface.BOLD),
                        start,
                        end,
                        33
                    )
                }
            }
            holder.textView?.text = spannableTitle
        }
    }

    /**
     * Inflates without attaching, because the RecyclerView adds the row to the parent itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateItemViewHolder {
        val view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.template_item_layout, parent, false)
        AppLog.e("TemplateItemAdapter", "onCreateViewHolder")
        return TemplateItemViewHolder(view)
    }
}
