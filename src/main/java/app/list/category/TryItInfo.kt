/*
 * Suggestion entry mapped by Gson field names, shown as list type 15, with its id taken from mId.
 */
package app.list.category

import com.google.gson.annotations.SerializedName
import com.samsung.android.app.reminder.model.type.ListItem
import app.misc2.TemplateItem

data class TryItInfo(
    @SerializedName("mId") val mId: Int,
    @SerializedName("title") val title: String?,
    @SerializedName("subTitle") val subTitle: String,
    @SerializedName("checkItems") val checkItems: List<Int>?,
    @SerializedName("templateItem") val templateItem: TemplateItem?
) : ListItem {
    override val id: Int get() = mId
    override val listType: Int get() = 15
    /**
     * Only mId and title count as content, so a change to subTitle, checkItems or templateItem
     * alone is treated as unchanged.
     */
    override fun isContentTheSame(other: ListItem?): Boolean {
        if (other !is TryItInfo) return false
        return mId == other.mId && title == other.title
    }
}
