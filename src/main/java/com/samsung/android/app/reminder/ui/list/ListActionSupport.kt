package com.samsung.android.app.reminder.ui.list

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import app.log2.Logger2
import app.log2.NetworkUtils
import app.log2.ToastUtils
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.ActivityUiUtils
import com.samsung.android.app.reminder.model.repository.HashMapCallback
import com.samsung.android.app.reminder.model.type.Reminder
import java.util.function.Function
import widget.WidgetUpdater

/**
 * Shows the text a toast maker builds for the context; nothing is shown without a context or with
 * empty text.
 */
fun ActivityUiUtils.dispatchToast(context: Context?, toast: Function<Context, String?>) {
    if (context == null) {
        Logger2.logError("ListFragment", "cannot show toast without context")
        return
    }
    val text = toast.apply(context)
    if (!text.isNullOrEmpty()) {
        ToastUtils.showToast(context, text)
    }
}

/**
 * A pending snack bar waits while the soft keyboard is still on screen (it is going away), so the
 * bar is not laid out above the keyboard.
 */
fun ActivityUiUtils.shouldDelaySnackBar(context: Context): Boolean =
    context is FragmentActivity && getImeHeight(context) > 0

/** "N reminders marked as important" after the selection's favorite flag was set. */
class ImportantMarkedToast(private val count: Int) : Function<Context, String?> {
    override fun apply(context: Context): String? =
        context.resources.getQuantityString(R.plurals.list_reminders_marked_important, count, count)
}

/** "N reminders removed from important" after the selection's favorite flag was cleared. */
class ImportantRemovedToast(private val count: Int) : Function<Context, String?> {
    override fun apply(context: Context): String? =
        context.resources.getQuantityString(R.plurals.list_reminders_removed_important, count, count)
}

/**
 * Shares the selected reminders as plain text, one title per line, through the system chooser
 * (the app's own share screen is left out, as for a single reminder's share).
 */
fun BaseListContract.shareReminders(selected: Set<*>) {
    val context = getListView().context
    val reminders = selected.filterIsInstance<Reminder>()
    if (context == null || reminders.isEmpty()) {
        Logger2.logError("BaseListContract", "not handle shareReminders " + reminders.isEmpty())
        return
    }
    val text = reminders.joinToString("\n") { it.title ?: context.getString(R.string.filebrowser_no_title) }
    val send = Intent(Intent.ACTION_SEND)
    send.type = "text/plain"
    send.putExtra(Intent.EXTRA_TEXT, text)
    val chooser = Intent.createChooser(send, context.getString(R.string.menu_share))
    chooser.putExtra(
        Intent.EXTRA_EXCLUDE_COMPONENTS,
        arrayOf(android.content.ComponentName(context.packageName, "com.samsung.android.app.reminder.ui.share.ShareActivity"))
    )
    if (context !is android.app.Activity) {
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    }
    context.startActivity(chooser)
}

/**
 * Result of restoring the selected trash items: closes the progress dialog, tells My Files when
 * the trash went from full to empty (restorableCount is the trash count before the restore),
 * refreshes the widgets and the list, and reports how many reminders came back.
 */
class RestoreResultConsumer(
    @JvmField val contract: BaseListContract,
    @JvmField val selected: Set<*>,
    @JvmField val restorableCount: Int
) : HashMapCallback {
    override fun onHashMapResult(hashMap: HashMap<*, *>) {
        val fragment = contract.getListView() as ListFragment
        val context = fragment.context
        Logger2.logInfo("ListFragment", "restored ${hashMap.size} of ${selected.size}")
        fragment.removeTrashRestoreDialog()
        NetworkUtils.notifyTrashStatusToMyFiles(restorableCount, context)
        if (context != null) {
            WidgetUpdater.updateAllWidgets(context)
            val count = hashMap.size
            if (count > 0) {
                ToastUtils.showToast(context, context.resources.getQuantityString(R.plurals.add_reminders_restored, count, count))
            }
        }
        contract.refresh()
    }
}
