/*
 * Refreshes the add list's last row, unless the option area is showing or no presenter is
 * attached.
 */
package com.samsung.android.app.reminder.ui.quickadd

import com.samsung.android.app.reminder.ui.detail.add.AddPresenterImpl

class QuickAddRefreshAction(
    val presenter: QuickAddBottomSheetFragment
) : Function0<Unit> {
    override fun invoke() {
        if (presenter.isOptionAreaVisible()) return

        val adapter = presenter.addListAdapter
        val list = adapter.currentPresenter
        if (list == null) return

        val model = (list as AddPresenterImpl).model
        val index = model.lastIndex
        val type = adapter.getItemViewType(index)
        // Rows of type 2 or 3 also get entryPoint set to 1 before the refresh.
        if (type == 2 || adapter.getItemViewType(index) == 3) {
            adapter.entryPoint = 1
        }
        adapter.notifyItemChangedSafely(index)
    }
}
