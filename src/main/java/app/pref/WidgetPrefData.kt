/*
 * Holds one widget's settings for Gson. Only widgetID and reminderID are declared non-null, and
 * every other field reads as null when its key is absent.
 */
package app.pref

import com.google.gson.annotations.SerializedName

/**
 * Several JSON keys differ from their properties, such as reminderSetting for widgetSetting and
 * the capitalized SortingType, so renames must keep the key strings.
 */
data class WidgetPrefData(
    @SerializedName("widgetID") val widgetID: Int,
    @SerializedName("reminderID") val reminderID: Set<String>,
    @SerializedName("reminderSetting") val widgetSetting: String?,
    @SerializedName("nightMode") val nightMode: Boolean?,
    @SerializedName("widgetSettingV2") val widgetSettingV2: String?,

    @SerializedName("prevSortingType") val prevSortingType: Int?,
    @SerializedName("SortingType") val sortingType: Int?,

    @SerializedName("CategoryType") val categoryType: Int?,
    @SerializedName("CategoryTypeV2") val categoryTypeV2: Int?,

    @SerializedName("SpaceId") val spaceId: String?,

    @SerializedName("SwitchCheck") val switchCheck: Boolean?,

    @SerializedName("widgetPinFavoritesToTop") val widgetPinFavoritesToTop: Boolean?,

    @SerializedName("size") val size: Int?,

    @SerializedName("backgroundShape") val backgroundShape: Int?,
    @SerializedName("background") val background: Boolean?
)
