package app.extractor

import com.samsung.android.sdk.scs.ai.text.entity.BasicEntityExtractor
import java.util.concurrent.Callable

/**
 * Asks the entity extractor whether it serves this locale; createEntityExtractor runs it on its
 * own thread with a 3 s limit.
 */
class SupportCheckTask(
    private val extractor: BasicEntityExtractor,
    private val language: String,
    private val country: String?
) : Callable<Boolean> {
    override fun call(): Boolean = extractor.isSupported(language, country)
}
