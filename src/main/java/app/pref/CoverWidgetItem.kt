/*
 * Holds one cover widget's preference entry, with Gson SerializedName annotations mapping the
 * fields to their JSON keys; equals and hashCode both use widgetID, type and spaceId, so entries
 * that are equal also hash alike in sets and maps.
 */
package app.pref

import com.google.gson.annotations.SerializedName

class CoverWidgetItem(
        @SerializedName("SpaceId")
        val spaceId: String?,
        @SerializedName("coverWidgetID")
        val widgetID: Int,
        @SerializedName("conditionType")
        val type: Int?
) {


    override fun toString(): String {
        return "CoverWidgetPrefData(widgetID=" + this.widgetID + ", conditionType=" + this.type + ", spaceId=" + this.spaceId + ")"
    }

    override fun hashCode(): Int {
        var result: Int = this.widgetID
        // A null type or spaceId contributes 0, which agrees with equals treating two nulls as
        // equal.
        result = 31 * result + (this.type?.hashCode() ?: 0)
        result = 31 * result + (this.spaceId?.hashCode() ?: 0)

        return result
    }

    override fun equals(others: Any?): Boolean {
        if (this === others) {
            return true
        } else if (others !is CoverWidgetItem) {
            return false
        } else {
            if (this.widgetID != others.widgetID) {
                return false
            } else if (this.type != others.type) {
                return false
            } else {
                return spaceId == others.spaceId
            }
        }
    }
}
