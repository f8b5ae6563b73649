// Stand-in for the maker's Moneta SDK class GraphPathEdgeWrapperV1 (v1 parcel form of a graph path edge).
package com.samsung.android.sdk.moneta.memory.entity.wrapper.v1.content

/**
 * v1 wire form of a GraphPathEdge, in parcel order: two strings, the inverse flag, two strings
 * (app.parcel.EdgeParcelCreator); the fields follow GraphPathEdge's in the same order.
 */
data class GraphPathEdgeWrapperV1(
    val iri: String?,
    val nextNodeIri: String?,
    val inverse: Boolean,
    val label: String?,
    val comment: String?,
)
