/*
 * Shows onboarding tips as pages of a ViewPager2, with a TabLayout indicator and skip and next
 * buttons. onCreate wires the pager to OnBoardingTipAdapter and a page-change listener, then binds
 * the buttons; the three page objects in tipPages are built with this activity. The companion
 * functions bindTipItem and bindCardView fill inflated tip rows and sample reminder cards, taking
 * the activity as a parameter so callers outside it can use them, and bindTipItem gets its icons
 * through loadTipIcon. On a configuration change the adapter is told its whole data set changed,
 * so visible pages are bound again with the new resources.
 */
package com.samsung.android.app.reminder.ui.onboarding

import android.content.Context
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.Barrier
import androidx.core.util.Pair
import androidx.core.view.isVisible
import androidx.viewpager2.widget.ViewPager2
import keyguard.setVisibleOrGone
import text.applyStrikeThrough
import log.limitTextSize
import app.log2.Logger2
import app.dornera.ButtonShapeCompat
import app.onboarding.tip.TipActivityHolder
import app.onboarding.tip.TipPage
import app.onboarding.tip.TipPageBase
import app.onboarding.tip.OnBoardingTipAdapter
import app.onboarding.tip.SkipClickListener
import app.onboarding.tip.NextClickListener
import app.insets.CommonInsetsUtils
import app.reminder.subtitle.ReminderDisplayUtils
import androidx.viewpager2.widget.ViewPager2.OnPageChangeCallback as PageChangeCallback
import app.onboarding.tip.OnBoardingReminderTip
import app.onboarding.tip.OnBoardingCalendarTip
import app.onboarding.tip.OnBoardingTipPageListener
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.ActivityUiUtils
import com.samsung.android.app.reminder.ui.common.utils.CardDataUtils
import network.ComponentBaseActivity
import text.StringJoinUtils
import java.util.Locale

class OnBoardingTipActivity: ComponentBaseActivity() {

    companion object {
        /**
         * Zero; bindTipItem uses it as the alpha for the icon back plate, which makes that layer
         * fully transparent.
         */
        private const val DEFAULT_INDEX = 0

        /** The page the tips open on (the first). */
        const val DEFAULT_PAGE = 0

        /**
         * Fills one tip row: it hides the icon's back plate, sets the caption, picks an icon by
         * code, shows the page number and clears the selector.
         */
        fun bindTipItem(
            activity: OnBoardingTipActivity,
            convertView: ViewGroup,
            caption: String,
            iconCode: Int,
            pageNumber: Int
        ) {
            val titleContainer = convertView.requireViewById<View>(R.id.tip_icon_container)
            val background = titleContainer?.background
            // Only a LayerDrawable can be searched by layer id; any other background, or none,
            // leaves backLayer null and the alpha step is skipped.
            val layerBackground = if (background is LayerDrawable) background else null
            val backLayer = layerBackground?.findDrawableByLayerId(R.id.icon_back_plate)
            backLayer?.alpha = DEFAULT_INDEX
            val captionView = convertView.requireViewById<TextView>(R.id.tip_caption)
            captionView.limitTextSize(1.1f)
            captionView.text = caption
            val tipIconView = convertView.requireViewById<ImageView>(R.id.tip_icon)
            val context = convertView.context
            // Codes 0 to 5 each pick a fixed label, drawable and tint; any other value, negative
            // ones included, falls through to the devices icon. Code 5 and the fallback share the
            // time tint color.
            val iconPair = when (iconCode) {
                0 -> activity.loadTipIcon(context,
                    R.string.tip_icon_reminder,
                    R.drawable.ic_reminder_32dp,
                    R.color.onboarding_tip_icon_reminder)

                1 -> activity.loadTipIcon(context,
                    R.string.indicator_title_voice_command,
                    R.drawable.ic_welnetix_32dp,
                    R.color.onboarding_tip_icon_mic)

                2 -> activity.loadTipIcon(context,
                    R.string.tip_icon_persona,
                    R.drawable.ic_image_32dp,
                    R.color.onboarding_tip_icon_image)

                3 -> activity.loadTipIcon(context,
                    R.string.indicator_navigation_location,
                    R.drawable.ic_location_32dp,
                    R.color.onboarding_tip_icon_location)

                4 -> activity.loadTipIcon(context,
                    R.string.indicator_title_date,
                    R.drawable.ic_edit_date,
                    R.color.onboarding_tip_icon_date)

                5 -> activity.loadTipIcon(context,
                    R.string.indicator_navigation_favorite,
                    R.drawable.ic_edit_persona,
                    R.color.onboarding_tip_icon_time)

                else -> activity.loadTipIcon(context,
                    R.string.devlist_title_d2d,
                    R.drawable.ic_tip_devices_32dp,
                    R.color.onboarding_tip_icon_time)
            }
            tipIconView.setImageDrawable(iconPair.second)
            val pageNumberView = convertView.requireViewById<TextView>(R.id.tip_page_number)
            pageNumberView.limitTextSize(1.1f)
            // Formatting with the default locale lets the number use that locale's digits; page
            // number 3 gives "3" in an English locale.
            pageNumberView.text = String.format(Locale.getDefault(), "%d", pageNumber)

            val checkView = convertView.requireViewById<ImageView>(R.id.tip_selector)
            // The selector image is cleared and the view hidden on every bind, so a reused row
            // shows no earlier image.
            checkView.setImageDrawable(null)
            checkView.setVisibleOrGone(false)
        }

        /**
         * Binds a sample reminder card; every argument after title has a default, so callers pass
         * only what a given card needs.
         */
        fun bindCardView(
            activity: OnBoardingTipActivity,
            convertView: ViewGroup,
            title: String,
            subtitle: String? = null,
            completedSkin: Int = 0,
            iconType: Int = 0,
            address: String? = null,
            mCompleted: Boolean = false,
            time: Long? = null,
            tips: String? = null
        ) {
            convertView.setBackgroundResource(R.drawable.card_normal_background)
            // A completion caption exists only when the card is completed and a time is given;
            // otherwise it stays null and the caption view is hidden below.
            val completeDateTime = if (mCompleted && time != null) {
                val formatTime = ReminderDisplayUtils.getRelativeDateTime(
                    convertView.context, time
                )
                convertView.context.getString(R.string.card_complete_datetime_caption_completed_state, formatTime)
            } else {
                null
            }
            // The description is the title followed by each non-null part, passed with the
            // separator string through StringJoinUtils.appendWithSeparator; a null part adds an
            // empty string. A card with only a title and an address yields the title plus the
            // appended address.
            val titleContentDescriptionString =
                (title +
                        (if (subtitle != null) StringJoinUtils.appendWithSeparator(
                            convertView.resources.getString(R.string.accessibility_string_separator),
                            subtitle
                        ) else "")
                        + (if (address != null) StringJoinUtils.appendWithSeparator(
                    convertView.resources.getString(R.string.accessibility_string_separator),
                    address
                ) else "")
                        + (if (completeDateTime != null) StringJoinUtils.appendWithSeparator(
                    convertView.resources.getString(R.string.accessibility_string_separator),
                    completeDateTime
                ) else ""))

            convertView.contentDescription = titleContentDescriptionString
            // The whole card is one accessibility node and each child below is marked not
            // important, so screen readers read the combined description once instead of each text
            // view.
            convertView.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_YES

            val cardTitle = convertView.requireViewById<TextView>(R.id.card_title)
            cardTitle.limitTextSize()
            cardTitle.text = title
            cardTitle.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO

            val cardSubtitle = convertView.requireViewById<TextView>(R.id.card_subtitle)
            cardSubtitle.limitTextSize()
            cardSubtitle.text = subtitle
            cardSubtitle.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            // Hidden when subtitle is null or empty.
            cardSubtitle.setVisibleOrGone(TextUtils.isEmpty(subtitle).not())

            val cardTips = convertView.requireViewById<TextView>(R.id.card_tips)
            cardTips.limitTextSize()
            // A null tip becomes an empty string, and the view is hidden in that case.
            cardTips.text = tips ?: ""
            cardTips.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            cardTips.setVisibleOrGone(TextUtils.isEmpty(tips).not())
            val cardCompletedDateTimeTextView = convertView.requireViewById<TextView>(R.id.card_complete_datetime_caption)
            cardCompletedDateTimeTextView.limitTextSize()
            // Visibility and text are gated on the same condition that produced completeDateTime.
            cardCompletedDateTimeTextView.setVisibleOrGone(mCompleted && completeDateTime != null)
            if (mCompleted && completeDateTime != null) {
                cardCompletedDateTimeTextView.text = completeDateTime
                cardCompletedDateTimeTextView.importantForAccessibility =
                    View.IMPORTANT_FOR_ACCESSIBILITY_NO
            }
            val cardItemSelectView = convertView.requireViewById<CheckBox>(R.id.card_item_select_view)
            cardItemSelectView.isChecked = mCompleted
            // Not clickable: the box only shows the completion state.
            cardItemSelectView.isClickable = false
            cardItemSelectView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO

            val cardIconContainer = convertView.requireViewById<View>(R.id.card_icon_container)
            cardIconContainer.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            // iconType 0 means no icon; the container is hidden and its children are left as they
            // were.
            val showIcon = iconType != 0
            if (showIcon) {
                val cardIconView = cardIconContainer.requireViewById<ImageView>(R.id.card_icon)
                cardIconView.clipToOutline = true
                // Type 7 uses the fixed reminder drawable; any other nonzero type asks
                // CardDataUtils for its drawable.
                if (iconType == 7) {
                    cardIconView.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(activity, R.drawable.ic_card_reminder))
                } else {
                    val iconDrawable = CardDataUtils.getCardIconDrawable(iconType, activity)
                    cardIconView.setImageDrawable(iconDrawable)
                }
                val cardIconTextView = cardIconContainer.requireViewById<TextView>(R.id.card_icon_text)
                cardIconTextView.limitTextSize()
                // The address, possibly null, is shown as the icon's caption.
                cardIconTextView.text = address
            }
            cardIconContainer.isVisible = showIcon
            val cardCompletedFront = convertView.requireViewById<ImageView>(R.id.card_completed_view)
            // A nonzero completedSkin shows the completed overlay, which is drawn on a hardware
            // layer while it is visible.
            cardCompletedFront.isVisible = completedSkin != 0
            if (cardCompletedFront.isVisible) {
                cardCompletedFront.setLayerType(View.LAYER_TYPE_HARDWARE, null)
            }
            val cardContainerBarrier = convertView.requireViewById<Barrier>(R.id.contents_barrier)
            // The barrier margin is set on every bind, to the skin width or to 0, so a reused card
            // does not keep an earlier margin.
            val barrierMargin = if (completedSkin != 0) {
                cardContainerBarrier.resources.getDimensionPixelOffset(R.dimen.card_completed_skin_width)
            } else {
                0
            }
            cardContainerBarrier.setMargin(barrierMargin)
            // Strikethrough is applied to the title, subtitle and tips only when mCompleted is
            // true.
            if (mCompleted) {
                applyStrikeThrough(cardTitle, true)
                applyStrikeThrough(cardSubtitle, true)
                applyStrikeThrough(cardTips, true)
            }
        }
    }

    /**
     * These public lateinit fields are assigned in onCreate, so listeners and page objects built
     * with this activity can reach the pager and buttons once creation is done.
     */
    lateinit var viewPager: ViewPager2
    lateinit var skip: AppCompatButton
    lateinit var done: AppCompatButton

    /**
     * Built during instance initialization, before onCreate, so the page constructors run before
     * any view exists; the order is reminder tip, calendar tip, then TipPage.
     */
    val tipPages: Array<TipPageBase> =
        arrayOf(OnBoardingReminderTip(this), OnBoardingCalendarTip(this), TipPage(this))

    /**
     * Held in a field so that the same callback object is the one registered with the pager.
     */
    private val pageChangeCallback: PageChangeCallback = OnBoardingTipPageListener(this)

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        CommonInsetsUtils.updateSystemBarsVisibility(this)
        // The adapter is nullable and the safe call does nothing without one; notifyDataSetChanged
        // rebinds the visible pages so they pick up resources for the new configuration.
        viewPager.adapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding_tip)
        CommonInsetsUtils.updateSystemBarsVisibility(this)
        ActivityUiUtils.applyDefaultInsets(this)
        viewPager = requireViewById<ViewPager2>(R.id.onboarding_tip_pager)
        // The adapter is set before TabLayoutMediator.attach, which throws IllegalStateException
        // when the pager has no adapter.
        viewPager.adapter = OnBoardingTipAdapter(this)
        viewPager.registerOnPageChangeCallback(pageChangeCallback)
        val tabLayout = requireViewById<TabLayout>(R.id.onboarding_tip_indicator)
        // TipActivityHolder serves as the mediator's tab configuration strategy, which is called
        // for each tab with its position.
        val tabLayoutMediator = TabLayoutMediator(tabLayout, viewPager, TipActivityHolder(this))
        tabLayoutMediator.attach()
        skip = requireViewById<AppCompatButton>(R.id.onboarding_skip)
        ButtonShapeCompat.setButtonShapeEnabled(skip, true)
        skip.limitTextSize()
        skip.setOnClickListener(SkipClickListener(this))
        done = requireViewById<AppCompatButton>(R.id.onboarding_next)
        ButtonShapeCompat.setButtonShapeEnabled(done, true)
        done.limitTextSize()
        done.setOnClickListener(NextClickListener(this))
        Logger2.logInfo("OnBoardingTipActivity", "onCreate")
    }

    /**
     * Returns a label and a drawable tinted from a color resource; the string and drawable come
     * from this activity, while the tint uses the given context's resources and theme.
     */
    private fun loadTipIcon(
        context: Context, stringId: Int, drawableId: Int, tintColorId: Int
    ): Pair<String, Drawable?> {
        val title: String = getString(stringId)
        // getDrawable can return null; the tint block is then skipped and the pair carries null.
        val d: Drawable? = getDrawable(drawableId)
        d?.let {
            // SRC_IN keeps the drawable's alpha and replaces its colors with the tint, so the icon
            // shape takes on a single color.
            d.setTintMode(PorterDuff.Mode.SRC_IN)
            val resources = context.resources
            d.setTintList(ResourcesCompat.getColorStateList(resources,
                tintColorId,
                context.theme))
        }
        return Pair(title, d)
    }
}
