package alarm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.ui.alarm.fullscreenview.dismiss.CircleDismissView

/**
 * Base of the full-screen alarm fragments (AlarmFragment, RingtoneAlarmFragment) on top of the
 * alert fragment FocusTargets, which inflates the layout and owns title, snooze button, snooze
 * count, cover state and the message overlay. This class adds the alarm views (stop and dismiss
 * controls, link and details buttons, location and description text, time and background of the
 * ringtone variant) and the hooks the subclasses override. After the layout is inflated the views
 * are looked up (onInitViews), the dismiss view and details button are set up and the snooze
 * button shows the current snooze interval.
 */
abstract class AlarmTimeInsertAction : FocusTargets() {
    /** Layer that replaces the content while a result message is shown (also messageLayout). */
    @JvmField
    var mainLayout: View? = null

    /** Area of the stop / snooze controls. */
    @JvmField
    var controlLayout: View? = null

    @JvmField
    var descriptionText: TextView? = null

    @JvmField
    var locationText: TextView? = null

    /** Underlined link (a phone number to call); hidden without one. */
    @JvmField
    var linkButton: TextView? = null

    /** Shows the reminder's details; hidden until the alarm asks for it. */
    @JvmField
    var detailsButton: Button? = null

    @JvmField
    var dismissView: View? = null

    @JvmField
    var stopButton: View? = null

    @JvmField
    var snoozeIcon: View? = null

    @JvmField
    var snoozeHint: View? = null

    @JvmField
    var timeText: TextView? = null

    @JvmField
    var backgroundImage: ImageView? = null

    /** Text shown in the centre of the dismiss circle. */
    @JvmField
    var circleText: TextView? = null

    /** Fold state of a foldable: 0 unknown, 1 open, 2 folded (set by AlarmFoldStateListener). */
    @JvmField
    var foldState = 0

    /** Layout of the given type; FocusTargets picks it by type, screen width and form factor. */
    open fun getLayoutId(deviceType: Int): Int = super.getLayoutResId(deviceType)

    /** FocusTargets inflates through this one; subclasses choose their layout in getLayoutId. */
    override fun getLayoutResId(layout: Int): Int = getLayoutId(layout)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState) ?: return null
        onInitViews(view)
        // The main layer holds the result message that showMessage puts in place of the content.
        messageLayout = view.findViewById(R.id.main_layer)
        messageText = view.findViewById(R.id.alert_message)
        setupDismissView()
        initDetailsButton()
        updateSnoozeView()
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view)
    }

    /** Called once the view exists; the texts get the alert's text colour. */
    open fun onViewCreated(view: View) {
        applyTextColor(view.context.getColor(R.color.alert_type_text_color))
    }

    /** Looks up the alarm views of the inflated layout (views a layout lacks stay null). */
    open fun onInitViews(view: View) {
        mainLayout = view.findViewById(R.id.main_layer)
        controlLayout = view.findViewById(R.id.control_area)
        descriptionText = view.findViewById(R.id.descriptionText)
        subtitleText = view.findViewById(R.id.subtitle)
        locationText = view.findViewById(R.id.location_text)
        linkButton = view.findViewById(R.id.link_text)
        detailsButton = view.findViewById(R.id.details_button)
        dismissView = view.findViewById(R.id.dismiss)
        stopButton = view.findViewById(R.id.stop_btn)
        snoozeIcon = view.findViewById(R.id.snooze_icon)
        snoozeHint = view.findViewById(R.id.snooze_hint)
        timeText = view.findViewById(R.id.time_text)
        backgroundImage = view.findViewById(R.id.background_image)
        circleText = view.findViewById(R.id.view_dismiss_cross)
    }

    /** A circle dismiss view reports press (drag) and swipe to this fragment. */
    open fun setupDismissView() {
        val circle = dismissView as? CircleDismissView ?: return
        circle.setOnPressCircleListener(pressCircleListener)
        circle.setOnDismissListener(dismissListener)
        onDismissViewAttached(circle)
    }

    open fun onDismissViewAttached(dismissView: CircleDismissView) {
        dismissView.startArrowAnimations(true)
    }

    /** The details button stays hidden until showAlarm decides the reminder has details. */
    open fun initDetailsButton() {
        detailsButton?.visibility = View.GONE
    }

    /** The dismiss circle was swiped. */
    override fun dismissFocus() {
        onStopAction()
    }

    /** Stop action of the dismiss circle (swiped); AlarmFragment dismisses the alarm. */
    open fun onStopAction() {
        activity?.finish()
    }

    /** Texts follow the given colour. */
    open fun applyTextColor(color: Int) {
        titleText?.setTextColor(color)
    }

    /** Snoozed: the screen closes. */
    open fun onSnoozed() {
        activity?.finish()
    }

    /** Shows the current snooze interval (snoozeCount, in minutes) on the snooze button. */
    fun updateSnoozeView() {
        val button = snoozeButton ?: return
        val context = context ?: return
        val pattern = context.resources.getQuantityString(R.plurals.confirm_cover_alert_button_text, snoozeCount)
        button.text = String.format(pattern, snoozeCount)
        updateSnoozeButtons(snoozeCount)
    }

    /** The screen became visible to the user (started) or stopped being visible. */
    open fun onUserVisibilityChanged(isVisible: Boolean) {}

    override fun onStart() {
        super.onStart()
        onUserVisibilityChanged(true)
    }

    override fun onStop() {
        super.onStop()
        onUserVisibilityChanged(false)
    }

    /** Preferences changed while the alarm shows; nothing of this screen depends on them. */
    open fun onRefresh() {}
}
