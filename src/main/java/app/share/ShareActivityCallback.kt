/*
 * ShareActivityCallback holds one untyped reference and casts it to a different type in each
 * interface method: a PermissionActionCallback on completion, a ShareActivity when items load, and
 * a PlaceUpdateErrorHandler in accept. When items load, it attaches or reuses the ShareFragment in
 * share_container and wires it to a host holder and to a SharePresenter that is stored on the
 * activity. It then marks finishPending so this setup runs only once per activity.
 */
package app.share

import androidx.fragment.app.FragmentTransaction
import com.samsung.android.app.reminder.model.repository.ActionCallback
import io.reactivex.functions.Consumer
import app.log2.AppLogger
import reminder.data.ReminderProvider
import app.share2.NoOpShareHandler
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.model.repository.ReminderRepositoryListener
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.PlaceUpdateErrorHandler
import com.samsung.android.app.reminder.ui.repository.RepositoryHolder
import com.samsung.android.app.reminder.ui.share.ShareActivity
import java.util.ArrayList
import app.ui.theme2.ActionCallback as PermissionActionCallback
import repository.ReminderRepository

/**
 * The reference must be an instance of whatever type the called method casts it to; a mismatch
 * throws ClassCastException at that call.
 */
class ShareActivityCallback(private val activityRef: Any) : ActionCallback, Consumer<Any>, ReminderRepositoryListener {
    override fun onComplete() {
        (activityRef as PermissionActionCallback).onAction()
    }

    override fun onItemsLoaded(arrayList: ArrayList<Any>) {
        val shareActivity = activityRef as ShareActivity
        // finishPending works as a run-once guard here: once it is set below, later loads skip the
        // fragment setup but still reach the gear sync check at the end.
        if (!shareActivity.finishPending) {
            var fragment = shareActivity.supportFragmentManager.findFragmentById(R.id.share_container) as ShareFragment?
            AppLogger.logInfo("ShareActivity", "showView $fragment")
            // The fragment is null on a fresh activity; after recreation the fragment manager
            // restores the existing one, so it is reused and not added twice.
            if (fragment == null) {
                fragment = ShareFragment()
                val supportFragmentManager = shareActivity.supportFragmentManager
                val transaction = supportFragmentManager.beginTransaction()
                transaction.add(R.id.share_container, fragment, null)
                transaction.commitAllowingStateLoss()
            }
            fragment.hostCallback = ShareActivityHolder(shareActivity)
            // The presenter is created once and kept on the activity, so a reused fragment gets
            // the same presenter and reminder state.
            if (shareActivity.permissionHelper == null) {
                shareActivity.permissionHelper = SharePresenter(shareActivity.applicationContext, RepositoryHolder.INSTANCE.getReminderRepository() as ReminderRepository, fragment, shareActivity.intent)
            }
            // The add transaction above is only scheduled, so setting the lateinit presenter here
            // still happens before the fragment's onCreateView reads it.
            fragment.presenter = shareActivity.permissionHelper!!
            shareActivity.finishPending = true
        }
        // This check runs on every load, whether or not the setup above was skipped.
        if (shareActivity.strategy is NoOpShareHandler) {
            shareActivity.contentResolver.call(ReminderProvider.commandUri, "enable_gear_sync", null, null)
        }
    }

    override fun accept(obj: Any) {
        (activityRef as PlaceUpdateErrorHandler).invoke(obj)
    }
}
