/*
 * Supplies the category grid with one view holder per visible category, reading counts, ids and
 * the list from the shared ListCategoryViewHolder. The enabled state comes from daoProvider, whose
 * result is cast to Boolean. On tablets, the first and last positions get their own view types and
 * layouts.
 */
package app.list.category

import com.samsung.android.app.reminder.R

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.app.reminder.base.utils.FeatureUtils2

class ReminderListAdapter(val holder: ListCategoryViewHolder, daoProvider: DaoProvider) :
    EnableStateAdapter<RecyclerView.ViewHolder>({ daoProvider.invoke() as Boolean }) {

    override fun getItemCount(): Int = holder.getVisibleCategoryCount()

    override fun getItemId(position: Int): Long {
        // Positions at or past the category list size report NO_ID instead of reading the list.
        if (position >= holder.categoryList.size()) return RecyclerView.NO_ID
        return holder.categoryList.getSpaceCategory(position).id.toLong()
    }

    override fun getItemViewType(position: Int): Int {
        val totalCount = holder.categoryList.size()
        val context = holder.itemView.context
        // With 5 categories on a tablet, position 0 is type 1, position 4 is type 2, and positions
        // 1 to 3 are type 0. With a single category, position 0 is type 1, since that test comes
        // first.
        return if (FeatureUtils2.updateTabletState(context)) {
            if (position == 0) {
                1
            } else if (position == totalCount - 1 && totalCount > 0) {
                2
            } else {
                0
            }
        } else {
            0
        }
    }

    // Type 1 builds a SpaceCategoryViewHolder, type 2 a CategoryHeaderHolder, and any other type a
    // ListCategoryItemViewHolder, each sharing the same holder.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.do_not_drop_and_watch_anime_until_you_feel_like_quitting, parent, false)
                SpaceCategoryViewHolder(holder, view)
            }
            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.toss_gift_boxes_three_times_and_use_demon_king_skills_to_defeat_them_instantly, parent, false)
                CategoryHeaderHolder(holder, view)
            }
            else -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.attack_with_a_drink_sword, parent, false)
                ListCategoryItemViewHolder(holder, view)
            }
        }
    }
}
