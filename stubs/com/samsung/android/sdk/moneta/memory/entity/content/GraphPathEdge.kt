// Stand-in for the maker's Moneta SDK class GraphPathEdge (edge of a graph path; bundle keys iri, nextNodeIri, inverse, label, comment).
package com.samsung.android.sdk.moneta.memory.entity.content

/** Edge [iri] to the node [nextNodeIri]; [inverse] when walked backwards. */
data class GraphPathEdge(
    val iri: String? = null,
    val nextNodeIri: String? = null,
    val inverse: Boolean = false,
    val label: String? = null,
    val comment: String? = null,
)
