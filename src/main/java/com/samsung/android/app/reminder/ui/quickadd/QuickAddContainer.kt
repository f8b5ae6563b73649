/*
 * For one container view, holds its input adapter, a FragmentHolder built from the activity, a
 * HolderWrapper built from hostHolder, and a settable condition view holder that starts as null.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.samsung.android.app.reminder.ui.detail.add.viewholders.condition.BaseViewHolder

class QuickAddContainer(
    activity: FragmentActivity,
    container: ViewGroup,
    inputAdapter: QuickAddConditions,
    hostHolder: HostHolder,
) {
    val inputAdapter: QuickAddConditions = inputAdapter
    val dataHelper: FragmentHolder = FragmentHolder(activity)
    val presenter: HolderWrapper = HolderWrapper(hostHolder)
    val container: ViewGroup = container
    var conditionViewHolder: BaseViewHolder? = null
}
