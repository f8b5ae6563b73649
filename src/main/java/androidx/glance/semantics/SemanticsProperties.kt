package androidx.glance.semantics

/** Commonly used semantics properties. */
object SemanticsProperties {
    /**
     * Provides a textual description of the semantics node.
     */
    val ContentDescription = SemanticsPropertyKey<String>(
        "ContentDescription",
        mergePolicy = { parentValue, _ -> parentValue }
    )

    /**
     * Provides an identifier unique to this view subtree, for use by automated testing frameworks.
     */
    val TestTag = SemanticsPropertyKey<String>(
        "TestTag",
        mergePolicy = { parentValue, _ -> parentValue }
    )
}
