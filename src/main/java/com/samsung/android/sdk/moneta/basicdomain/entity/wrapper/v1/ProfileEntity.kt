/*
 * Holds one person's profile as a serializable value, where only name and phoneNumbers are
 * required and every other field defaults to null.
 */
package com.samsung.android.sdk.moneta.basicdomain.entity.wrapper.v1

import androidx.annotation.Keep
import com.samsung.android.sdk.moneta.basicdomain.entity.AgeGroup
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class ProfileEntity(
    val name: String,
    val phoneNumbers: List<String>,
    val ageGroup: AgeGroup? = null,
    val photoUrl: String? = null,
    val birthday: String? = null,
    val driving: Float? = null,
    val givenName: String? = null,
    val familyName: String? = null,
    val middleName: String? = null,
    val passportFullName: String? = null,
    val passportGivenName: String? = null,
    val passportFamilyName: String? = null,
    val passportMiddleName: String? = null,
    val passportNumber: String? = null,
    val emails: List<String>? = null
)
