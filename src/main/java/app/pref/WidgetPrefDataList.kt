/*
 * Wraps the widget list and the cover widget list, and either one is null when its key is missing.
 */
package app.pref

import com.google.gson.annotations.SerializedName

data class WidgetPrefDataList(
    @SerializedName("widget_list") val widgetList: List<WidgetPrefData>?,
    @SerializedName("cover_widget_list") val coverWidgetList: List<CoverWidgetItem>?
)
