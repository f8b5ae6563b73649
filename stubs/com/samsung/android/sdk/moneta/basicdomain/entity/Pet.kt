// Stands in for the maker's personal-data (moneta) SDK class com.samsung.android.sdk.moneta.basicdomain.entity.Pet:
// a pet of the user's profile, by name and kind (the fields the app's PetItem keeps).
package com.samsung.android.sdk.moneta.basicdomain.entity

class Pet(
    val name: String,
    val petType: PetType,
) {
    /** Further attributes of the pet as the service sends them (the trailing bundle of its parcel form). */
    var properties: android.os.Bundle? = null
        private set

    constructor(name: String, petType: PetType, properties: android.os.Bundle?) : this(name, petType) {
        this.properties = properties
    }
}
