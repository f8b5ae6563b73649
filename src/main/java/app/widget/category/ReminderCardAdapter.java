/*
 * Adapter for a fixed-size list showing one reminder's details as a title section, an optional
 * card section and a summary section. hasCardContent decides the shape. With web card data,
 * attached files or card data there are three rows, whose view types equal their positions (0
 * title, 1 card, 2 summary). Otherwise there are two rows, typed 0 and 2. onCreateViewHolder
 * inflates a holder for each type, and onBindViewHolder sends each position to bindTitleHolder,
 * the inline card binding or bindReminderDetails. The title's text color and paint flags are
 * computed once in the constructor from the completion state.
 */
package app.widget.category;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.reminder.base.utils.EnabledExclusionHoliday;
import com.samsung.android.app.reminder.base.utils.FeatureUtils2;
import com.samsung.android.app.reminder.base.utils.HolidayHelper;
import com.samsung.android.app.reminder.base.utils.ImageUtils;
import com.samsung.android.app.reminder.base.utils.ReminderTextUtils;
import com.samsung.android.app.reminder.base.utils.SpaceUtils;
import com.samsung.android.app.reminder.model.type.Alarm;
import com.samsung.android.app.reminder.model.type.AlarmOccasion;
import com.samsung.android.app.reminder.model.type.AlarmPlace;
import com.samsung.android.app.reminder.model.type.AlarmTime;
import com.samsung.android.app.reminder.model.type.CardData;
import com.samsung.android.app.reminder.model.type.Dates;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.app.reminder.remote.widget.utils.WidgetUtils;
import com.samsung.android.app.reminder.ui.common.utils.CardDataUtils;

import java.util.Calendar;
import java.util.Optional;

import app.calendar.notify.DateNotifyUtils;
import app.reminder.subtitle.ReminderDisplayUtils;
import app.subtitle.SubtitleFactory;

public final class ReminderCardAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final Reminder reminder;
    /**
     * Supplies the date row when the reminder has dates but no alarm time.
     */
    public final Calendar calendar;
    /**
     * Starts as an adapter for the reminder; bindTitleHolder replaces it when the reminder has
     * more than one content entry.
     */
    public ContentsAdapter attachmentAdapter;
    /**
     * Fixed at construction, so a later change to the completion state shows only after a new
     * adapter is built.
     */
    public final int textColor;
    public final int paintFlags;

    public ReminderCardAdapter(Context context, Reminder reminder, Calendar calendar) {
        this.context = context;
        this.reminder = reminder;
        this.calendar = calendar;
        ContentsAdapter adapter = new ContentsAdapter(reminder);
        this.attachmentAdapter = adapter;
        boolean condition = reminder.isCompleted();
        int color = context.getColor(2131102588);
        if (true == condition) {
            // Completed reminders pass the base color through ImageUtils.applyAlpha with a factor
            // of 0.5; open reminders keep it unchanged.
            color = ImageUtils.applyAlpha(0.5f, color);
        }
        this.textColor = color;
        // completed reminders are drawn struck through
        int flags = condition ? Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG : Paint.ANTI_ALIAS_FLAG;
        // Both branches keep anti-aliasing and only completed reminders add strike-through.
        // bindTitleHolder applies these flags to the title.
        this.paintFlags = flags;
    }

    @Override
    public final int getItemCount() {
        // Re-evaluated on each call: 3 rows with card content, 2 without.
        return this.hasCardContent() ? 3 : 2;
    }

    @Override
    public final int getItemViewType(int position) {
        // With card content the view type is the position itself. Without it, position 0 is the
        // title (type 0) and position 1 maps to type 2, so no card holder (type 1) is ever
        // created.
        if (this.hasCardContent()) {
            return position;
        }
        if (position == 0) {
            return 0;
        }
        return 2;
    }

    public final boolean hasCardContent() {
        // Any one of these is enough: web card data, a non-empty attached file list, or card data.
        // An empty attached list alone does not count, and a null reminder means no card content.
        if (this.reminder != null &&
                (this.reminder.getWebCardData() != null ||
                 (this.reminder.getAttachedFileList() != null && !this.reminder.getAttachedFileList().isEmpty()) ||
                 this.reminder.getCardData() != null)) {
            return true;
        }
        return false;
    }

    /**
     * Binds the summary holder section by section: the place or occasion row, the date row, the
     * repeat and holiday rows, then the category row.
     */
    public final void bindReminderDetails(final ReminderSummaryHolder holder) {
        View locationLayout = holder.locationLayout;
        // The holder keeps the reminder, and the rest of this method reads it back from there.
        holder.reminder = this.reminder;

        Context context = holder.context;
        String subtitleText = SubtitleFactory.createSubtitle(context, holder.reminder).getText();
        // hasDate is true when the subtitle is empty. The location row is filled only for a
        // non-empty subtitle that differs from a fixed string resource; in any other case it is
        // hidden.
        boolean hasDate = TextUtils.isEmpty(subtitleText);
        if (!hasDate && !subtitleText.equals(context.getString(2131951728))) {
            AlarmPlace alarmPlace = holder.reminder.getAlarmPlace();
            // keydata stays empty unless a time period is available. The place is checked first,
            // and the occasion only when there is no place. If the one chosen has a valid during
            // option, keydata holds that option's start-to-end period text.
            String keydata = "";
            if (alarmPlace != null) {
                AlarmPlace place = holder.reminder.getAlarmPlace();
                if (ReminderDisplayUtils.hasValidDuringOption(place)) {
                    keydata = ReminderDisplayUtils.getDayPeriodText(context, place.getDuringOptionStartTime(),
                            place.getDuringOptionEndTime());
                }
            } else if (holder.reminder.getAlarmOccasion() != null) {
                AlarmOccasion occasion = holder.reminder.getAlarmOccasion();
                if (ReminderDisplayUtils.hasValidDuringOption(occasion)) {
                    keydata = ReminderDisplayUtils.getDayPeriodText(context, occasion.getDuringOptionStartTime(),
                            occasion.getDuringOptionEndTime());
                }
            }
            // The shown text is built from the place, the occasion and keydata together; the row
            // is updated only when that text is non-empty.
            String periodText = ReminderDisplayUtils.getPlaceOrOccasionText(
                    context,
                    holder.reminder.getAlarmPlace(),
                    holder.reminder.getAlarmOccasion(),
                    null,
                    keydata);
            boolean isEmpty = TextUtils.isEmpty(periodText);
            if (!isEmpty) {
                locationLayout.setVisibility(View.VISIBLE);
                holder.badgeView.setText(periodText);
                locationLayout.setContentDescription(periodText);
            }
        } else {
            locationLayout.setVisibility(View.GONE);
        }
        Dates dates = holder.reminder.getDates();
        View dateLayout = holder.dateLayout;
        AlarmTime alarmTime = holder.reminder.getAlarmTime();
        // The date row needs dates or an alarm time; with neither it is hidden.
        if (dates == null && alarmTime == null) {
            dateLayout.setVisibility(View.GONE);
        } else {
            Calendar cal = this.calendar;
            String dateString;
            // The visible text and the spoken description are built separately. With an alarm
            // time, the visible subtitle passes false for the year and the description is the full
            // alarm subtitle. Without one, both come from this.calendar in the configuration's
            // first locale: the visible text with year flag false, the description with true.
            if (alarmTime != null) {
                boolean hasYear = false;
                dateString = SubtitleFactory.createSubtitleFor(context, alarmTime, hasYear).getText();
            } else {
                long timeMillis = cal.getTimeInMillis();
                dateString = DateNotifyUtils.formatDateWithYearFlag(
                        context.getResources().getConfiguration().getLocales().get(0), timeMillis, false);
            }
            String dateDesc;
            if (alarmTime != null) {
                Context d = holder.context;
                boolean subtitleCount = false;
                boolean showTrueCount = false;
                String subtitle2 = "";
                boolean empty = false;
                boolean subtitleText2 = false;
                boolean includeTime = true;
                dateDesc = ReminderDisplayUtils.getAlarmSubtitleFull(d, alarmTime, subtitleCount, showTrueCount, subtitle2, empty, subtitleText2, includeTime);
            } else {
                long timeMillis = cal.getTimeInMillis();
                boolean autoYear = true;
                dateDesc = DateNotifyUtils.formatDateWithYearFlag(
                        context.getResources().getConfiguration().getLocales().get(0), timeMillis, autoYear);
            }
            dateLayout.setVisibility(View.VISIBLE);
            // The short date goes to titleView and the longer form only to the content
            // description, so accessibility reads more than is shown.
            holder.titleView.setText(dateString);
            dateLayout.setContentDescription(dateDesc);
        }
        View repeatLayout = holder.repeatLayout;
        View timeLayout = holder.timeLayout;
        Alarm alarm = holder.reminder.getAlarm();
        // The repeat section runs when the alarm has a non-zero repeat type or the dates carry a
        // non-empty RRULE. For example, repeat type 0 with an empty rrule hides both rows.
        if ((alarm != null && alarm.getRepeatType() != 0) ||
                (dates != null && !TextUtils.isEmpty(dates.getRrule()))) {
            String repeatText = ReminderDisplayUtils.getReminderRepeatText(context, holder.reminder);
            // An empty repeat text hides both rows even for a repeating reminder. Otherwise
            // timeLayout carries the repeat text, and repeatLayout carries the holiday text set
            // below.
            if (TextUtils.isEmpty(repeatText)) {
                timeLayout.setVisibility(View.GONE);
                repeatLayout.setVisibility(View.GONE);
            } else {
                holder.summaryView.setText(repeatText);
                timeLayout.setContentDescription(repeatText);
                timeLayout.setVisibility(View.VISIBLE);
                ImageView imageView = (ImageView) holder.itemView.findViewById(2131363179);
                // isChina() picks one repeat icon drawable when true and another when false.
                imageView.setImageDrawable(FeatureUtils2.isChina()
                        ? context.getDrawable(2131231689) : context.getDrawable(2131231672));
                // The four flags are passed to appendOptionalText in the order holiday,
                // substitute, Saturday, Sunday, each with its own string resource. The joined text
                // fills a template string.
                EnabledExclusionHoliday holiday = HolidayHelper.INSTANCE.toHolidayExclusion(holder.reminder.getDates());
                StringBuilder currentBuilder = new StringBuilder();
                holder.appendOptionalText(currentBuilder, holiday.holiday, 2131953052);
                holder.appendOptionalText(currentBuilder, holiday.substitute, 2131954032);
                holder.appendOptionalText(currentBuilder, holiday.saturday, 2131953882);
                holder.appendOptionalText(currentBuilder, holiday.sunday, 2131953965);
                String holidaySummary = currentBuilder.toString();
                String holidayText = context.getString(2131952859, holidaySummary);
                // The template text is only a default. An alarm time replaces it with
                // getExclusionText; without one, an isChina() result of true replaces it with a
                // fixed string chosen by the region checks.
                if (holder.reminder.getAlarmTime() != null) {
                    holidayText = ReminderDisplayUtils.getExclusionText(context, holder.reminder.getAlarmTime());
                } else if (FeatureUtils2.isChina()) {
                    holidayText = !FeatureUtils2.isKorea() && !FeatureUtils2.isOtherRegion()
                            ? FeatureUtils2.isChina() ? context.getString(2131951686) : context.getString(2131953385)
                            : context.getString(2131953385);
                }
                TextView textViewWidget = (TextView) holder.itemView.findViewById(2131363485);
                textViewWidget.setText(holidayText);
                // The exclusion flag is read from dates first, then from the alarm time, and is
                // false when neither exists. The holiday row shows only when the flag is set and
                // HolidayHelper reports holiday support.
                boolean holidayExcluded = holder.reminder.getDates() != null
                        ? holder.reminder.getDates().isHolidayExclusionEnabled()
                        : holder.reminder.getAlarmTime() != null
                                ? holder.reminder.getAlarmTime().isHolidayExclusionEnabled() : false;
                repeatLayout.setVisibility(!holidayExcluded || !HolidayHelper.INSTANCE.isHolidaySupported()
                        ? View.GONE : View.VISIBLE);
            }
        } else {
            timeLayout.setVisibility(View.GONE);
            repeatLayout.setVisibility(View.GONE);
        }
        View categoryLayout = holder.alarmLayout;
        SpaceCategory category = holder.reminder.getSpaceCategory();
        // Without a space category the row is hidden and the bind ends early; all the sections
        // above are already set.
        if (category == null) {
            categoryLayout.setVisibility(View.GONE);
            return;
        }
        String categoryName = SpaceUtils.INSTANCE.getCategoryDisplayName(context, category);
        holder.descriptionView.setText(categoryName);
        // The description reads a fixed label, a comma and a space, then the category name.
        categoryLayout.setContentDescription(new StringBuilder()
                .append(context.getResources().getString(2131951669)).append(", ").append(categoryName));
        CategoryTintConsumer tintConsumer = new CategoryTintConsumer(holder, category);
        // The tint consumer runs only when SpaceUtils returns a drawable; a null result leaves the
        // icon view as it was.
        Optional.ofNullable(SpaceUtils.INSTANCE.getCategoryIconDrawable(category.getIconIndex(), context)).ifPresent(tintConsumer);
    }

    /**
     * Sets the title's text, focusability, description, color and paint flags. A vertical contents
     * list is attached only when the reminder has more than one content entry.
     */
    public final void bindTitleHolder(SectionViewHolder holder) {
        Context ctx = this.context;
        Reminder reminderData = this.reminder;
        String content = ReminderTextUtils.INSTANCE.getReminderDisplayText(ctx, reminderData);

        TextView titleText = holder.titleView;
        titleText.setText(content);

        titleText = holder.titleView;
        titleText.setFocusable(true);

        titleText = holder.titleView;
        titleText.setContentDescription(content);

        titleText = holder.titleView;
        titleText.setTextColor(this.textColor);

        titleText = holder.titleView;
        int paintFlags = this.paintFlags;
        titleText.setPaintFlags(paintFlags);

        // With one content entry or none, the nested list is not given a new adapter or layout
        // manager. With two or more, a fresh ContentsAdapter is attached.
        int contentCount = reminderData.getContents().size();
        if (contentCount > 1) {
            RecyclerView contentList = holder.list;
            ContentsAdapter adapter = new ContentsAdapter(reminderData);
            // Each call replaces the ContentsAdapter that the constructor created.
            this.attachmentAdapter = adapter;

            // 1 is LinearLayoutManager.VERTICAL.
            int layoutOrientation = 1;
            LinearLayoutManager layoutManager = new LinearLayoutManager(ctx);
            layoutManager.setOrientation(layoutOrientation);

            contentList.setLayoutManager(layoutManager);
            contentList.setAdapter(this.attachmentAdapter);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Positions are routed the same way getItemViewType maps them to types, and the casts
        // below rely on the two staying in step.
        if (hasCardContent()) {
            switch (position) {
                case 0:
                    bindTitleHolder((SectionViewHolder) viewHolder);
                    break;
                case 1:
                    CardViewHolder holder = (CardViewHolder) viewHolder;
                    Reminder reminderData = this.reminder;
                    holder.reminder = reminderData;

                    // Card data takes precedence over web card data when choosing the card type;
                    // with neither, the type is 0.
                    CardData webCardData = (CardData) Optional.ofNullable((Object) holder.reminder.getCardData())
                            .orElse(holder.reminder.getWebCardData());

                    int cardType;
                    if (webCardData != null) {
                        cardType = webCardData.getCardType();
                    } else {
                        cardType = 0;
                    }

                    // The card row needs real card data, since web card data alone is not enough,
                    // and a card type other than 7. The icon resource comes from WidgetUtils for
                    // that type.
                    if (holder.reminder.getCardData() != null && cardType != 7) {
                        holder.cardLayout.setVisibility(View.VISIBLE);
                        Context popupRes = holder.context;
                        ImageView iconView = holder.iconView;
                        iconView.setImageDrawable(androidx.core.content.ContextCompat.getDrawable(popupRes, WidgetUtils.getCardIconRes(cardType)));

                        String cardDisplayText = CardDataUtils.getCardDisplayText(holder.context, holder.reminder.getCardData());
                        TextView subtitleView = holder.subtitleView;
                        subtitleView.setText(cardDisplayText);
                    } else {
                        LinearLayout cardLayout = holder.cardLayout;
                        cardLayout.setVisibility(View.GONE);
                    }

                    if (holder.reminder.getWebCardData() != null) {
                        holder.webCardLayout.setVisibility(View.VISIBLE);
                        String cardPrimaryText = CardDataUtils.getCardPrimaryText(holder.reminder.getWebCardData());
                        holder.titleView.setText(cardPrimaryText);
                    } else {
                        holder.webCardLayout.setVisibility(View.GONE);
                    }

                    // A null attachment list counts as 0 and hides the row. Otherwise the plural
                    // resource picks its form by the count, for example 1 and 3 take different
                    // forms, and the count is also passed as the format argument.
                    int fileCount = holder.reminder.getAttachedFileList() != null
                            ? holder.reminder.getAttachedFileList().size() : 0;
                    if (fileCount != 0) {
                        holder.attachmentLayout.setVisibility(View.VISIBLE);
                        int pluralResId = 2131820583;
                        String fileCountText = holder.context.getResources()
                                .getQuantityString(pluralResId, fileCount, Integer.valueOf(fileCount));
                        holder.countView.setText(fileCountText);
                    } else {
                        holder.attachmentLayout.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                    ReminderSummaryHolder reminderHolder = (ReminderSummaryHolder) viewHolder;
                    bindReminderDetails(reminderHolder);
                    break;
            }
        } else if (position == 0) {
            bindTitleHolder((SectionViewHolder) viewHolder);
        } else {
            bindReminderDetails((ReminderSummaryHolder) viewHolder);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View inflated;
        // Type 1 builds a CardViewHolder and wires each of its view fields by id, and type 2
        // builds a ReminderSummaryHolder. Any other type, including 0, builds a SectionViewHolder
        // with its title and nested list.
        switch (viewType) {
            case 1:
                int cardLayout = 2131559206;
                inflated = inflater.inflate(cardLayout, parent, false);
                CardViewHolder card = new CardViewHolder(inflated);
                // The holder's context comes from its inflated view, so bind code reads resources
                // through the holder.
                card.context = card.itemView.getContext();

                int cardTitleId = 2131364279;
                card.titleView = (TextView) card.itemView.findViewById(cardTitleId);

                int cardSubtitleId = 2131364275;
                card.subtitleView = (TextView) card.itemView.findViewById(cardSubtitleId);

                int cardCountId = 2131364277;
                card.countView = (TextView) card.itemView.findViewById(cardCountId);

                int webCardLayoutId = 2131363250;
                card.webCardLayout = (LinearLayout) card.itemView.findViewById(webCardLayoutId);

                int cardLayoutId = 2131363227;
                card.cardLayout = (LinearLayout) card.itemView.findViewById(cardLayoutId);

                int attachmentLayoutId = 2131363234;
                card.attachmentLayout = (LinearLayout) card.itemView.findViewById(attachmentLayoutId);

                int cardIconId = 2131363174;
                card.iconView = (ImageView) card.itemView.findViewById(cardIconId);
                return card;
            case 2:
                int detailLayout = 2131559202;
                inflated = inflater.inflate(detailLayout, parent, false);
                return new ReminderSummaryHolder(inflated);
            default:
                int titleLayout = 2131559207;
                inflated = inflater.inflate(titleLayout, parent, false);
                SectionViewHolder section = new SectionViewHolder(inflated);
                int titleViewId = 2131364318;
                section.titleView = (TextView) inflated.findViewById(titleViewId);
                int listViewId = 2131363328;
                section.list = (RecyclerView) inflated.findViewById(listViewId);
                return section;
        }
    }
}
