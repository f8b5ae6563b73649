package callback

/**
 * Told by PdeDataInitializer.init whether the PDE data could be initialized; false when the PDE
 * features are not available.
 */
fun interface InitCallback {
    fun onInitResult(success: Boolean)
}
