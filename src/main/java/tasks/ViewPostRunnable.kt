package tasks

import com.samsung.android.app.reminder.ui.list.category.setting.add.AddCategoryFragment

/**
 * Work posted to the fragment's view. Mode 1 (AddCategoryFragment.onViewCreated) runs once the
 * first layout pass is queued: the root padding is applied against the now known window insets.
 */
class ViewPostRunnable(private val fragment: AddCategoryFragment, private val mode: Int) : Runnable {
    override fun run() {
        if (mode == 1) {
            fragment.applyWindowPadding()
        }
    }
}
