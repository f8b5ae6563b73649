/*
 * A serializable pet record in which every field except petType has a default, so only petType
 * must be present when decoding.
 */
package com.samsung.android.sdk.moneta.basicdomain.entity.wrapper.v1

import androidx.annotation.Keep
import com.samsung.android.sdk.moneta.basicdomain.entity.PetType
import kotlinx.serialization.Serializable

@Keep
@Serializable
data class PetEntity(
    val name: String = "",
    val petType: PetType,
    val source: String = "",
    val groupIds: List<Int> = emptyList()
)
