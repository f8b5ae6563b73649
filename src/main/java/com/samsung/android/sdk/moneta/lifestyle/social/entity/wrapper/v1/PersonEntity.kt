/*
 * Serializable person record in which name and phoneNumber fall back to empty strings when
 * omitted, while id and contactId have no default.
 */
package com.samsung.android.sdk.moneta.lifestyle.social.entity.wrapper.v1

import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PersonEntity(

    val id: String,
    val name: String = "",
    val phoneNumber: String = "",
    val contactId: String,
    val preferences: PersonPreference?,
) {
    companion object {

    }
}
