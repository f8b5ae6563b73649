/*
 * Holds one search history entry whose three fields map to fixed JSON names for Gson, and
 * compares, hashes and prints entries by all three.
 */
package app.pref

import com.google.gson.annotations.SerializedName

class SearchHistoryData(
    @SerializedName("search_history_keyword") val keyword: String,
    @SerializedName("search_history_type") val type: Int,
    @SerializedName("search_history_update_time") val updateTime: Long
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchHistoryData) return false
        if (type != other.type) return false
        if (keyword != other.keyword) return false
        if (updateTime != other.updateTime) return false
        return true
    }

    /**
     * Uses the same fields as equals, so equal entries hash alike; type seeds the result and each
     * later field is added after multiplying by 31.
     */
    override fun hashCode(): Int {
        var result = type
        result = 31 * result + keyword.hashCode()
        result = 31 * result + updateTime.hashCode()
        return result
    }

    override fun toString(): String {
        return "SearchHistoryData(type=$type, keyword=$keyword, updateTime=$updateTime)"
    }
}
