package com.samsung.android.app.reminder.ui.detail.add

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.analytics.SamsungAnalyticsHelper
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils
import ui.addreminder.AddReminderListener as AddPresenter

/**
 * The save and discard prompts of the add screen. The type of the prompt that is showing (0 none,
 * 1 save, 2 discard) goes into the saved state as "add_dialog_type".
 */
class AddDialogHelper(val view: AddViewImpl) {
    private var dialog: AlertDialog? = null
    private var dialogType = DIALOG_NONE
    private var viewMode = 0
    private var groupType = 0

    /** Set when the user confirmed saving in a prompt (AddFragment's ConfirmClickListener). */
    @JvmField var saveRequested = false

    /** The view's presenter, as the prompt's listeners read it. */
    val presenter: AddPresenter?
        get() = view.presenter

    /** Saves through the view, as the save button of a prompt does. */
    fun save() {
        view.saveReminder()
    }

    fun getDialogType(): Int = dialogType

    fun setViewMode(viewMode: Int) {
        this.viewMode = viewMode
    }

    /**
     * The save button depends on the reminder's content, which a group type change rewrites, so
     * an open save prompt refreshes it.
     */
    fun onGroupTypeChanged(groupType: Int) {
        this.groupType = groupType
        if (dialogType == DIALOG_SAVE) {
            updateSaveButton()
        }
    }

    /** Save, discard or stay: closing with unsaved content. */
    fun showSaveDialog() {
        val context = view.fragment.context ?: return
        dismiss()
        val builder = AlertDialog.Builder(context)
            .setMessage(R.string.add_save_changes_message)
            .setPositiveButton(R.string.save) { dialog, _ ->
                dialog.dismiss()
                view.saveReminder()
            }
            .setNegativeButton(R.string.add_discard) { dialog, _ -> discard(dialog) }
            .setNeutralButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
        show(builder, DIALOG_SAVE)
        updateSaveButton()
    }

    /** Discard or stay: closing an empty reminder whose alarm was changed. */
    fun showDiscardDialog() {
        val context = view.fragment.context ?: return
        dismiss()
        val builder = AlertDialog.Builder(context)
            .setMessage(R.string.add_discard_message)
            .setPositiveButton(R.string.add_discard) { dialog, _ -> discard(dialog) }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
        show(builder, DIALOG_DISCARD)
    }

    fun dismiss() {
        dialog?.dismiss()
    }

    private fun show(builder: AlertDialog.Builder, type: Int) {
        builder.setOnDismissListener { dismissed ->
            if (dismissed === dialog) {
                dialog = null
                dialogType = DIALOG_NONE
            }
        }
        val created = builder.create()
        dialog = created
        dialogType = type
        created.show()
    }

    /** Saving an empty reminder is not offered. */
    private fun updateSaveButton() {
        val presenter = view.presenter as AddPresenterImpl? ?: return
        dialog?.getButton(DialogInterface.BUTTON_POSITIVE)?.isEnabled = !presenter.isReminderEmpty()
    }

    /** Logged as the discard of an edit or of a new reminder, then the screen closes unsaved. */
    private fun discard(dialog: DialogInterface) {
        val context = view.fragment.context
        if (context != null) {
            SamsungAnalyticsHelper.logEvent(
                context,
                2131953221,
                if (AddUtils.isEditMode(viewMode) && !AddUtils.isAddMode(viewMode)) 2131952012 else 2131952116
            )
        }
        dialog.dismiss()
        view.finishActivity(false)
    }

    companion object {
        const val DIALOG_NONE = 0
        const val DIALOG_SAVE = 1
        const val DIALOG_DISCARD = 2
    }
}
