package compat

import android.app.appsearch.AppSearchBatchResult
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import androidx.concurrent.futures.ResolvableFuture
import searchmodel.BatchResult
import java.util.function.Function

/** The version code of the device's AppSearch module, resolved once per process (-1 until then). */
object AppSearchVersion {
    @JvmStatic
    @Volatile
    var cachedVersion: Long = -1L

    /** Embedding properties need a framework newer than the one this app is built against. */
    @JvmStatic
    fun isEmbeddingSupported(): Boolean = Build.VERSION.SDK_INT > Build.VERSION_CODES.VANILLA_ICE_CREAM
}

object PackageManagerCompat {
    /** The package of the installed AppSearch module, or null when the device has none. */
    @JvmStatic
    fun getAppSearchPackageName(packageManager: PackageManager): String? =
        packageManager.getInstalledModules(0).firstOrNull { it.packageName?.endsWith(".appsearch") == true }?.packageName

    @JvmStatic
    fun getVersionCode(packageInfo: PackageInfo): Long = packageInfo.longVersionCode
}

/**
 * Completes [future] with the batch outcome of a put or remove, every success value mapped by
 * [valueMapper]; a system error fails the future.
 */
class BatchResultCallback<V>(
    private val future: ResolvableFuture<BatchResult>,
    private val valueMapper: Function<in V?, out Any?>,
) : android.app.appsearch.BatchResultCallback<String, V> {
    override fun onResult(result: AppSearchBatchResult<String, V>) {
        val successes = LinkedHashMap<String, Any?>()
        for ((id, value) in result.successes) successes[id] = valueMapper.apply(value)
        val failures = LinkedHashMap<String, String>()
        for ((id, failure) in result.failures) failures[id] = "${failure.resultCode}: ${failure.errorMessage}"
        future.set(BatchResult(successes, failures))
    }

    override fun onSystemError(throwable: Throwable?) {
        future.setException(throwable ?: IllegalStateException("AppSearch system error"))
    }
}
