// Stands in for the maker's personal-data (moneta) SDK enum com.samsung.android.sdk.moneta.basicdomain.entity.PersonType:
// which persons of the profile to list. Only CONTACT is asked for by the app.
package com.samsung.android.sdk.moneta.basicdomain.entity

enum class PersonType {
    CONTACT
}
