// Stand-in helper for the maker's SESL AlertDialog fork members that the stock androidx.appcompat.app.AlertDialog lacks:
// AlertController.customStyleEnabled, AlertController.buttonPanelFlag and AlertParams.callbacks (the fork's own
// view callbacks). The stock dialog has none of them and lays out its view and buttons the default way, so each is a no-op.
package seslcompat

import androidx.appcompat.app.AlertDialog

object SeslAlertDialogMembers {
    /** Fork: dialog.controller.customStyleEnabled = enabled (the fork's custom-view dialog style). Stock: default style. */
    @JvmStatic
    fun setCustomStyleEnabled(dialog: AlertDialog, enabled: Boolean) {
    }

    /** Fork: dialog.controller.buttonPanelFlag = flag (the fork's button panel layout). Stock: default button bar. */
    @JvmStatic
    fun setButtonPanelFlag(dialog: AlertDialog, flag: Boolean) {
    }

    /** Fork: builder.params.callbacks = the fork's view callbacks. Stock: the builder's default view handling. */
    @JvmStatic
    fun setDefaultViewCallbacks(builder: AlertDialog.Builder) {
    }
}
