package viewmodel

/**
 * Mutable implementation of [CreationExtras].
 */
class MutableCreationExtras : CreationExtras {
    /**
     * Initializes extras with extras from [EmptyCreationExtras]
     */
    constructor() : this(EmptyCreationExtras)

    /**
     * Initializes extras with extras from [initialExtras]
     */
    constructor(initialExtras: CreationExtras) {
        // Copies the entries once; later puts on either map don't reach the other, though values
        // are shared.
        extras.putAll(initialExtras.extras)
    }
}
