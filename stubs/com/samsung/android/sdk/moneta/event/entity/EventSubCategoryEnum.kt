// Stands in for the maker's personal-data (moneta) SDK enum com.samsung.android.sdk.moneta.event.entity.EventSubCategoryEnum:
// the sub-category of a life event. No event service runs here, so only the default UNKNOWN is ever seen.
package com.samsung.android.sdk.moneta.event.entity

enum class EventSubCategoryEnum {
    UNKNOWN
}
