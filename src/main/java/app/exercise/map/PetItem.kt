/*
 * Pairs a pet's name with its pet type.
 */
package app.exercise.map

import com.samsung.android.sdk.moneta.basicdomain.entity.PetType

data class PetItem(
    val name: String,
    val petType: PetType,
)
