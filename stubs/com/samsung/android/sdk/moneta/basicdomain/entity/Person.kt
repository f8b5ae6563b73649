// Stands in for the maker's personal-data (moneta) SDK class com.samsung.android.sdk.moneta.basicdomain.entity.Person:
// a person of the user's profile (id + properties bundle, as the SDK's PersonWrapper carries it).
// name and relationShip read the bundle's "name" and "relation_type" keys (the SDK's PersonProperty keys).
package com.samsung.android.sdk.moneta.basicdomain.entity

import android.os.Bundle

class Person(
    val id: String,
    val properties: Bundle,
) {
    val name: String
        get() = properties.getString("name") ?: ""

    val relationShip: RelationShip
        get() = properties.getString("relation_type")
            ?.let { value -> RelationShip.entries.firstOrNull { it.name == value } } ?: RelationShip.UNKNOWN
}
