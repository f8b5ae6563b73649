package app.scope

/**
 * A source of synthetic members for Java classes; CompositeScope joins several of them.
 */
interface SyntheticMemberProvider
