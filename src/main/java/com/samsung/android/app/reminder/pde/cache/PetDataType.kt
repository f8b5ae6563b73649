/*
 * Maps three local pet kinds one-to-one onto SDK PetType constants, each held in a private field.
 */
package com.samsung.android.app.reminder.pde.cache

import com.samsung.android.sdk.moneta.basicdomain.entity.PetType

enum class PetDataType(private val value: PetType) {
    UNKNOWN(PetType.UNKNOWN),
    DOG(PetType.DOG),
    CAT(PetType.CAT);

    companion object
}
