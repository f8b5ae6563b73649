// Stands in for the maker's personal-data (moneta) SDK enum com.samsung.android.sdk.moneta.basicdomain.entity.AgeGroup:
// the user's age bracket in the profile. Parcelled by name (the app's creators read it back with valueOf);
// names other than the stand-in's are not served.
package com.samsung.android.sdk.moneta.basicdomain.entity

enum class AgeGroup {
    UNKNOWN
}
