package app.pref

import com.google.gson.annotations.SerializedName

/**
 * The search_history.json file of a Smart Switch backup: list, place and area histories (type 1, 0,
 * 2 of [SearchHistoryData]). BackupService writes it with Gson, RestoreExtrasImporter reads it back.
 */
class SearchHistoryBackupData(
    @SerializedName("search_history_list") val historyList: List<SearchHistoryData>?
) {
    /** The restore side's name for the same list. */
    val searchHistories: List<SearchHistoryData>?
        get() = historyList
}
