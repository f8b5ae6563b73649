/*
 * Binds the shared views of an onboarding tip page: guidelines, an anchor, a size-limited title
 * and description, and an example container. Each subclass's own layout is inflated into that
 * container. Subclasses provide the three resource ids and may extend bindViews.
 */
package app.onboarding.tip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.Guideline
import app.log2.DisplayUtils
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.ui.onboarding.OnBoardingTipActivity

abstract class TipPageBase(protected val activity: OnBoardingTipActivity) {

    /**
     * These lateinit fields stay unset until bindViews runs, and reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var startGuideline: Guideline
    lateinit var endGuideline: Guideline

    lateinit var anchorView: View
    lateinit var titleView: TextView
    lateinit var descView: TextView

    lateinit var exampleView: ViewGroup

    open fun bindViews(root: View) {
        startGuideline = root.requireViewById<Guideline>(R.id.start_guideline)
        endGuideline = root.requireViewById<Guideline>(R.id.end_guideline)

        anchorView = root.requireViewById<View>(R.id.anchor)

        titleView = root.requireViewById<TextView>(R.id.tip_title)
        DisplayUtils.limitTextSize(titleView)
        titleView.setText(getTitleId())

        descView = root.requireViewById<TextView>(R.id.tip_description)
        DisplayUtils.limitTextSize(descView)
        descView.setText(getDescriptionId())

        exampleView = root.requireViewById<ViewGroup>(R.id.tip_example_layout)
        // Because the root is non-null, inflate attaches the inflated layout to exampleView
        // instead of returning a detached view.
        LayoutInflater.from(root.context).inflate(getLayoutId(), exampleView)
    }

    @LayoutRes abstract fun getLayoutId(): Int

    @StringRes abstract fun getTitleId(): Int

    @StringRes abstract fun getDescriptionId(): Int
}
