package imagecache

/**
 * Tracks who waits for list images to load: callback is run once a load ends. The list clears it
 * when it is destroyed so the finished load does not reach a dead screen.
 */
class ImageLoadingState private constructor() {
    @Volatile
    var callback: Runnable? = null

    /** Called when an image load ends; runs and keeps the current callback. */
    fun onLoadFinished() {
        callback?.run()
    }

    companion object {
        private val INSTANCE = ImageLoadingState()

        @JvmStatic
        fun getInstance(): ImageLoadingState = INSTANCE
    }
}
