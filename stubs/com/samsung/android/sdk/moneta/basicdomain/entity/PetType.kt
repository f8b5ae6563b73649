// Stands in for the maker's personal-data (moneta) SDK enum com.samsung.android.sdk.moneta.basicdomain.entity.PetType:
// the kind of a pet in the user's profile. The app maps it one to one (PetDataType).
package com.samsung.android.sdk.moneta.basicdomain.entity

enum class PetType {
    UNKNOWN,
    DOG,
    CAT
}
