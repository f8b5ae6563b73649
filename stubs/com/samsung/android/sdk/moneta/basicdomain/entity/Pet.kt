// Stands in for the maker's personal-data (moneta) SDK class com.samsung.android.sdk.moneta.basicdomain.entity.Pet:
// a pet of the user's profile, by name and kind (the fields the app's PetItem keeps).
package com.samsung.android.sdk.moneta.basicdomain.entity

class Pet(
    val name: String,
    val petType: PetType,
)
