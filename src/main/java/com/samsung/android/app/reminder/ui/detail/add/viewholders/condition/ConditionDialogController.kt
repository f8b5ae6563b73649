/*
 * Builds and shows a single-choice list dialog for picking a condition option, and holds the popup
 * state that the inherited AlertPopupWindow members work on. The init block fills that state: it
 * creates empty item lists and offset and count maps, stores the keys and a copy of the chosen
 * values, then calls loadItems and initPopup. showDialog then binds a FeedbackController to
 * primaryItems, wires the item, confirm and cancel listeners, and shows the dialog. Once it is
 * shown, DialogShowListener can call show(anchor) to move it under its anchor, and
 * setProgressVisible switches between the progress bar and the confirm button.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition

import android.content.Context
import android.content.res.Configuration
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.SemBlurInfo
import android.view.View
import android.view.WindowManager
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.widget.SeslProgressBar
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.FeatureUtils
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils
import com.samsung.android.app.reminder.ui.detail.add.utils.applyBlur
import com.samsung.android.app.reminder.ui.utils.BlurPresets
import config.ConfigUtils
import androidx.appcompat.app.AlertDialog

class ConditionDialogController(
    context: Context, view: View?,
    selectedData: Map<String, Int>, previousData: Map<String, List<String>>,
    actAndTime: Map<String, Int>?, actList: List<String?>?, time: Boolean
) :
    AlertPopupWindow() {
    /**
     * Stays null until showDialog builds a dialog; dismissPopup and isShowing check for null
     * first, so calling them before any dialog exists does nothing.
     */
    var dialog: AlertDialog? = null
    var progressBar: SeslProgressBar? = null
    var titleView: TextView? = null
    val showTime: Boolean
    override fun show(context: Context) {
        showDialog(context, "")
    }

    override fun dismissPopup() {
        if (dialog != null) {
            dialog!!.dismiss()
        }
    }

    override fun isShowing(): Boolean {
        return dialog != null && dialog!!.isShowing
    }

    /**
     * Places the shown dialog just below the anchor row, horizontally centred; without an attached
     * anchor the dialog keeps its default position. DialogShowListener calls it on the first show.
     */
    fun show(anchor: View?) {
        val window = dialog?.window ?: return
        if (anchor == null || !anchor.isAttachedToWindow) {
            return
        }
        val location = IntArray(2)
        anchor.getLocationOnScreen(location)
        val params = window.attributes
        params.gravity = Gravity.TOP or Gravity.CENTER_HORIZONTAL
        params.y = location[1] + anchor.height
        window.attributes = params
    }

    /**
     * While the progress bar is visible, the positive button is disabled, so the user can't
     * confirm during loading; hiding the progress enables it again. Each view is skipped if it is
     * not there.
     */
    fun setProgressVisible(isVisible: Boolean) {
        val progress = progressBar
        if (progress != null) {
            progress.visibility = if (isVisible) View.VISIBLE else View.GONE
        }
        if (dialog != null) {
            val button = dialog!!.getButton(android.content.DialogInterface.BUTTON_POSITIVE)
            if (button != null) {
                button.isEnabled = !isVisible
            }
        }
    }

    /**
     * Does nothing but log when the activity is finishing. Otherwise it creates a new dialog on
     * every call and replaces the stored dialog, titleView and progressBar references.
     */
    fun showDialog(context: Context, text: String?) {
        if (AddUtils.isActivityFinishing(context)) {
            Log.e("ConditionPopupWindowDialog", "failed to show dialog due to activity finishing")
        } else {
            val builder = AlertDialog.Builder(
                context
            )
            val dialogView = LayoutInflater.from(context).inflate(2131558804, null)
            val lv = dialogView.findViewById<ListView>(R.id.select_rule_listView)
            // The adapter reads its rows from this controller's primaryItems, secondaryItems,
            // offsets and values, so those must be filled before the list draws.
            val adapter = FeedbackController(this, context, primaryItems)
            lv!!.adapter = adapter
            lv.onItemClickListener = ConditionItemClickListener(this, adapter)
            titleView = dialogView.findViewById(R.id.progress_content)
            titleView?.setText(text)
            progressBar = dialogView.findViewById(R.id.progress)
            builder.setView(dialogView)
            builder.setPositiveButton(2131953641, ConfirmClickListener(this))
            builder.setNegativeButton(2131953578, CancelClickListener(this))
            dialog = builder.create()
            seslcompat.SeslAlertDialogMembers.setButtonPanelFlag(dialog!!, true)
            dialog!!.setOnShowListener(DialogShowListener(this))
            // FLAG_DIM_BEHIND is cleared before show(), so under configurations where ConfigUtils
            // says not to dim, the dialog opens with no dim layer.
            if (!ConfigUtils.shouldDimBehind(
                    context.resources.configuration
                )
            ) {
                dialog?.window?.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            }
            dialog?.show()
            if (!ConfigUtils.isBlurDisabled(context)) {
                // The blur lookups run after show(), once the dialog's content views exist; called
                // before that, findViewById on the dialog would find nothing to blur.
                val shownDialog = dialog
                if (shownDialog != null) {
                    // uiMode masked with 0x30, the night-mode bits of Configuration, chooses the
                    // dark preset in night mode and the bright one otherwise. If the chosen preset
                    // is null, the bright one is used instead.
                    var blurInfo: SemBlurInfo? = if (context.resources.configuration.uiMode and 0x30 == Configuration.UI_MODE_NIGHT_YES) {
                        BlurPresets.largeDarkBlur
                    } else {
                        BlurPresets.largeBrightBlur
                    }
                    if (blurInfo == null) {
                        blurInfo = BlurPresets.largeBrightBlur
                    }
                    val container: View? = shownDialog.findViewById(R.id.select_rule_listview_container)
                    if (container != null) {
                        applyBlur(container, blurInfo)
                    }
                    val buttonContainer: View? = shownDialog.findViewById(R.id.buttons)
                    if (buttonContainer != null) {
                        applyBlur(buttonContainer, blurInfo)
                    }
                }
            }
        }
    }

    /**
     * The maps are copied into new HashMaps, so later changes made to them by loadItems or by
     * selection don't reach the caller's maps. showTime is assigned only after loadItems and
     * initPopup have run.
     */
    init {
        primaryItems = ArrayList()
        secondaryItems = ArrayList()
        primaryOffsets = LinkedHashMap()
        itemCounts = LinkedHashMap()
        this.context = context
        keys = actList
        values = actAndTime?.let { HashMap<String?, Int>(it) }
        loadItems(HashMap<String?, Int>(selectedData), HashMap<String?, List<String>>(previousData))
        initPopup(view)
        showTime = time
    }
}
