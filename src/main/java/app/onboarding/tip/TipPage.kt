/*
 * Supplies the layout, title and description for one onboarding tip page, then fills its example
 * rows after the base class has inflated them. Each row gets a localized label plus two integers
 * that are passed unchanged to OnBoardingTipActivity.bindTipItem.
 */
package app.onboarding.tip

import android.view.View
import android.view.ViewGroup
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.ui.onboarding.OnBoardingTipActivity

/**
 * A tip page that fills six example rows, each with a label and two integer arguments whose
 * meaning lies in OnBoardingTipActivity.bindTipItem.
 */
class TipPage(activity: OnBoardingTipActivity): TipPageBase(activity) {

    override fun bindViews(root: View) {
        // The base call must come first because it inflates getLayoutId into the example
        // container; before that, the tip_example views do not exist and requireViewById throws
        // IllegalArgumentException.
        super.bindViews(root)
        OnBoardingTipActivity.bindTipItem(activity, root.requireViewById<ViewGroup>(R.id.tip_example1), activity.getString(
            R.string.today_calendar_and_tracker_tip_example1_sentence10), 0, 1)
        OnBoardingTipActivity.bindTipItem(activity, root.requireViewById<ViewGroup>(R.id.tip_example2), activity.getString(
            R.string.category_text_meeting), 1, 5)
        OnBoardingTipActivity.bindTipItem(activity, root.requireViewById<ViewGroup>(R.id.tip_example3), activity.getString(
            R.string.category_text_appointment), 2, 0)
        OnBoardingTipActivity.bindTipItem(activity, root.requireViewById<ViewGroup>(R.id.tip_example4), activity.getString(
            R.string.category_text_task), 3, 3)
        OnBoardingTipActivity.bindTipItem(activity, root.requireViewById<ViewGroup>(R.id.tip_example5), activity.getString(
            R.string.category_text_note), 4, 7)
        OnBoardingTipActivity.bindTipItem(activity, root.requireViewById<ViewGroup>(R.id.tip_example6), activity.getString(
            R.string.reminder_month_list_sort_timeperiod_of_bills), 5, 12)
    }

    /**
     * TipPageBase.bindViews reads this layout, so it must contain tip_example1 through
     * tip_example6.
     */
    override fun getLayoutId() = R.layout.onboarding_tip_page_category
    override fun getTitleId() = R.string.today_calendar_and_tracker_tip_title_sentence
    override fun getDescriptionId() = R.string.today_calendar_and_tracker_tip_desription_sentence10
}
