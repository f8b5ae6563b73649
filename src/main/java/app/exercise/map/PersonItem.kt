/*
 * Pairs a person's name with a relationship type.
 */
package app.exercise.map

import com.samsung.android.sdk.moneta.basicdomain.entity.RelationShip

data class PersonItem(
    val name: String,
    val relation: RelationShip,
)
