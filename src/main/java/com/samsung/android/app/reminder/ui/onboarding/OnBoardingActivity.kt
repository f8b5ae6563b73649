/*
 * Sets up an onboarding screen whose content sits in a scroll view above a floating done button,
 * and keeps its layout in step with configuration changes. onCreate binds the views to the
 * lateinit fields, then the init methods attach click, back, scroll and result handlers, all built
 * around this activity. When NetworkUtils reports that its dialog is needed, the content stays
 * invisible, a permission dialog is shown, and back navigation is refused for as long as that
 * check holds. updateLayout reapplies title margins, guideline percents and scroll view
 * constraints, once on creation and again on every configuration change.
 */
package com.samsung.android.app.reminder.ui.onboarding

import seslcompat.seslSetFadingEdgeEnabled
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import app.onboarding.tip.BackPressCallback
import app.onboarding.tip.CredentialHelper
import app.onboarding.tip.DoneClickListener
import app.onboarding.tip.InformationSecurityDeniedRunnable
import app.onboarding.tip.LayoutReadyCallback
import app.onboarding.tip.ResultCallback
import app.onboarding.tip.ScrollChangeListener
import app.onboarding.tip.ActivityRunnable
import app.insets.CommonInsetsUtils
import app.permission.BaseReminderActivity
import androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult as ResultContract
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.ActivityUiUtils
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.base.utils.ActivityHelper
import app.reminder.util.NetworkUtils
import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils
import com.samsung.android.app.reminder.ui.floating.CustomElevationFloatingBottomLayout
import tip.DialogCallback
import app.log2.DisplayUtils

class OnBoardingActivity : BaseReminderActivity() {

    companion object {
        /**
         * Zero; updateDoneElevation uses it as the elevation when the content cannot scroll any
         * further down.
         */
        private const val DEFAULT_VALUE = 0

        /** The screen's initial state code (its runnables read it before they act). */
        const val DEFAULT_STATE = 0
    }

    /**
     * These lateinit fields are assigned in onCreate before any init method runs; reading one
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var title: View
    internal lateinit var scrollView: NestedScrollView
    private lateinit var guideStart: Guideline
    private lateinit var guideEnd: Guideline
    private lateinit var doneButton: View

    /**
     * Nullable because findViewById returns null when the layout has no such view, so every use
     * goes through a safe call.
     */
    private var floatingLayout: CustomElevationFloatingBottomLayout? = null
    /**
     * It is registered in a field initializer, which meets the androidx rule that result launchers
     * be registered before the activity reaches STARTED; it is public so other code can launch
     * with it.
     */
    val resultLauncher = registerForActivityResult(ResultContract(),
        ResultCallback(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before requireViewById, which throws IllegalArgumentException for
        // an id it cannot find.
        setContentView(R.layout.activity_onboarding)
        CommonInsetsUtils.updateSystemBarsVisibility(this)
        ActivityUiUtils.applyDefaultInsets(this)
        title = requireViewById(R.id.onboarding_title)
        scrollView = requireViewById(R.id.onboarding_scrollview)
        guideStart = requireViewById(R.id.guide_start)
        guideEnd = requireViewById(R.id.guide_end)
        initDoneButton()
        initBackButton()
        initWelnetixText()
        initScrollView()
        initFloatingLayout()
        // Runs last because it reads title, both guidelines and scrollView, all assigned above.
        updateLayout()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayout()
        CommonInsetsUtils.updateSystemBarsVisibility(this)
        // Posted so the layout request runs after the current configuration change has been
        // handled.
        scrollView.post {
            // re-assigning the layout params requests a new layout pass
            scrollView.layoutParams = scrollView.layoutParams
        }
    }

    private fun initDoneButton() {
        doneButton = requireViewById(R.id.onboarding_next)
        doneButton.setOnClickListener(DoneClickListener(this, 0))
    }

    private fun initWelnetixText() {
        // The non-support text is used in Japan or Russia even when Welnetix is supported; elsewhere
        // the layout's own text stays.
        if (FeatureUtils2.isJapan() || FeatureUtils2.isRussia() || !FeatureUtils2.isWelnetixSupported()) {
            // findViewById may return null, and the safe call then leaves the screen unchanged.
            val welnetixTextView = findViewById<TextView>(R.id.onboarding_text_welnetix)
            welnetixTextView?.setText(R.string.onboarding_welnetix_text_for_non_support)
        }
    }

    private fun initBackButton() {
        onBackPressedDispatcher.addCallback(this, BackPressCallback(this))
    }

    private fun initFloatingLayout() {
        floatingLayout = findViewById(R.id.onboarding_floating_done_button)
        floatingLayout?.let {
            it.setNestedScrollView(scrollView)
        }
        // The bottom layout starts without elevation.
        floatingLayout?.setElevated(false)
        // Read once so the scroll view's visibility and the dialog come from the same answer;
        // INVISIBLE, unlike GONE, keeps the scroll view's space in the layout while the dialog is
        // up.
        val shouldShowNetworkDialog = NetworkUtils.shouldShowNetworkDialog(this)
        scrollView.visibility = if (shouldShowNetworkDialog) View.INVISIBLE else View.VISIBLE
        if (shouldShowNetworkDialog) {
            ActivityHelper.showPermissionDialog(this,
                DialogCallback(this, 0),
                InformationSecurityDeniedRunnable(this))
        }
    }

    private fun initScrollView() {
        // Both fading edge lengths are dimension resources turned into pixel sizes by
        // DisplayUtils.toPixelSize.
        scrollView.seslSetFadingEdgeEnabled(true,
            DisplayUtils.toPixelSize(resources.getDimension(R.dimen.sesl_action_bar_stacked_background_height)),
            DisplayUtils.toPixelSize(resources.getDimension(R.dimen.divider_height))
        )
        scrollView.setOnScrollChangeListener(ScrollChangeListener(this))
        // Posting defers the runnable until after the views have been laid out.
        scrollView.post(ActivityRunnable(this, 0))
    }

    /**
     * Checked afresh on every call, so back navigation is refused while the network dialog
     * condition holds and allowed once it stops holding.
     */
    override fun isBackNavigationAllowed(): Boolean {
        return !NetworkUtils.shouldShowNetworkDialog(this)
    }

    private fun updateLayout() {
        CredentialHelper.adjustTitleMargins(this, title)
        // The percentages come from resources, so each configuration can place the guidelines
        // differently.
        guideStart.setGuidelinePercent(resources.getFloat(R.dimen.cardview_percentage_wide))
        guideEnd.setGuidelinePercent(resources.getFloat(R.dimen.cardview_percentage_narrow))
        LayoutParamsUtils.applyConstraintParams(scrollView, LayoutReadyCallback(this))
    }

    /**
     * Public; it reads doneButton and scrollView, so it must not be called before onCreate has
     * assigned them. canScrollVertically(1) is true while content remains below the visible area:
     * content taller than the viewport gives the button the coordinatorlayout_check_interval
     * dimension as elevation, and once the view is scrolled to the end the elevation drops to 0.
     */
    fun updateDoneElevation() {
        doneButton.elevation = if (scrollView.canScrollVertically(1)) {
            // enable elevation when vertical scroll is needed
            resources.getDimension(R.dimen.coordinatorlayout_check_interval)
        } else {
            // disable elevation
            DEFAULT_VALUE.toFloat()
        }
    }
}
