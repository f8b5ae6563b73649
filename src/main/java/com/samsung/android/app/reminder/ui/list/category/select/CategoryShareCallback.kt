/*
 * Returns the chosen category to the caller of the host activity and closes it. The result always
 * carries type, group id, space id and the fragment's hasAlarmOccasion flag. The display name,
 * icon index and color index are added only when the fragment has a context and a presenter, and
 * the presenter finds the space category.
 */
package com.samsung.android.app.reminder.ui.list.category.select

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.samsung.android.app.reminder.base.utils.SpaceUtils
import reminder.list2.ListItem2

class CategoryShareCallback(
    private val category: ListItem2,
    private val fragment: SelectCategoryFragment
) : (FragmentActivity) -> Unit {
    override fun invoke(hostActivity: FragmentActivity) {
        val arg: Intent = Intent()
        arg.putExtra("groupType", category.type)
            .putExtra("groupId", category.groupId)
            .putExtra("spaceId", category.spaceId)
        arg.putExtra("carPresetRemoved", fragment.hasAlarmOccasion)
        val spaceId: String? = category.spaceId
        val context: Context? = fragment.context
        // A detached fragment, a missing presenter or a failed lookup still yields RESULT_OK, but
        // without the share_* extras.
        if (context != null) {
            val presenter = fragment.presenter
            if (presenter != null) {
                presenter.findSpaceCategory(spaceId)?.let {
                    arg.putExtra(
                        "share_space_name", SpaceUtils.getCategoryTitle(
                            it.type,
                            context,
                            it.spaceId,
                            it.name,
                            it.groupId
                        )
                    )
                        .putExtra("share_category_icon_index", it.iconIndex)
                        .putExtra("share_category_color_index", it.categoryColor)
                }
            }
        }
        // The result is set before finish so the caller receives it.
        hostActivity.setResult(Activity.RESULT_OK, arg)
        hostActivity.finish()
    }
}
