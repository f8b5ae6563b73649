// Stands in for the maker's personal-data (moneta) SDK class com.samsung.android.sdk.moneta.basicdomain.entity.MyProfile:
// the user's own profile (same fields as the SDK's MyProfileWrapper); extra values such as "driving" sit in properties.
package com.samsung.android.sdk.moneta.basicdomain.entity

import android.os.Bundle

class MyProfile(
    val name: String,
    val phoneNumbers: List<String>,
    val properties: Bundle,
)
