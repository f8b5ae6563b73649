/*
 * Adapter that shows one page for each entry in the activity's tipPages. Each view holder inflates
 * the common page frame and lets the matching TipPageBase bind its views. Binding then sizes the
 * page's title margins, guidelines and anchor view constraints from resources.
 */
package app.onboarding.tip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils
import com.samsung.android.app.reminder.ui.onboarding.OnBoardingTipActivity

class OnBoardingTipAdapter(private val activity: OnBoardingTipActivity) : RecyclerView.Adapter<TipPageViewHolder>() {
    /**
     * The view type equals the position, so onCreateViewHolder receives the position as i and can
     * index tipPages with it, and a holder is never reused for another position.
     */
    override fun getItemViewType(i: Int): Int {
        return i
    }

    override fun onBindViewHolder(viewHolder: TipPageViewHolder, i: Int) {
        val page: TipPageBase = activity.tipPages[i]
        val tipActivity = activity
        CredentialHelper.adjustTitleMargins(tipActivity, page.titleView)
        val tipGuideMargin = tipActivity.resources.getDimensionPixelOffset(2131165534)
        page.startGuideline.setGuidelinePercent(tipActivity.resources.getFloat(2131167137))
        // Each guideline gets both a percent and a fixed offset of the tip guide margin, negative
        // at the start and positive at the end.
        page.startGuideline.setGuidelineBegin(-tipGuideMargin)
        page.endGuideline.setGuidelinePercent(tipActivity.resources.getFloat(2131167135))
        page.endGuideline.setGuidelineEnd(tipGuideMargin)
        val scrollView: View = page.anchorView
        LayoutParamsUtils.applyConstraintParams(page.anchorView, TipMarginApplier(tipActivity, scrollView))
        page.anchorView.requestLayout()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): TipPageViewHolder {
        val inflate = LayoutInflater.from(viewGroup.context).inflate(
                2131559233,
                viewGroup,
                false
        )
        activity.tipPages[i].bindViews(inflate)
        return TipPageViewHolder(inflate)
    }

    override fun getItemCount(): Int {
        return activity.tipPages.size
    }
}
