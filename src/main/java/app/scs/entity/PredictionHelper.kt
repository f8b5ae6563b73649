/*
 * Runs one entity-extraction request as an RxJava Single source and emits the prediction built
 * from its results. subscribe converts the requested entity types and logs SCS and API version
 * strings cached in PermissionUtils. It then gets or creates one extractor shared through
 * TimerStateHolder. Both the creation and the extract call run under the shared lock, and creating
 * the extractor also schedules a PeriodicTimerTask ten seconds later. An empty result is reported
 * as an error; otherwise PredictionBuilder turns the results into the emitted prediction.
 */
package app.scs.entity

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.util.Log
import app.extractor.TimerStateHolder
import app.extractor.PeriodicTimerTask
import app.extractor.TimerFunction
import app.util.logging.LogUtil
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import com.samsung.android.sdk.scs.ai.text.entity.BasicEntityExtractor as EntityExtractor
import app.keyguard.PermissionUtils
import java.util.Arrays
import java.util.Optional
import java.util.Timer
import java.util.stream.Collectors

/**
 * country and baseMillis may be null and are passed to extract as they are.
 */
class PredictionHelper(
    private val resultMapper: PredictionBuilder,
    private val entities: List<*>,
    private val context: Context,
    private val language: String,
    private val country: String?,
    private val requestText: String,
    private val baseMillis: Long?,
) : SingleOnSubscribe<com.samsung.android.libcalendar.libautocomplete.data.PredictionResult> {

    /**
     * Signals onError when the results are empty or the build fails, and onSuccess otherwise.
     * Exceptions thrown by extract itself occur outside the try below and leave subscribe.
     */
    override fun subscribe(locationCallback: SingleEmitter<com.samsung.android.libcalendar.libautocomplete.data.PredictionResult>) {
        val resultMapper = this.resultMapper
        val entities = this.entities
        val ctx = this.context
        val language = this.language
        val country = this.country
        val requestText = this.requestText
        val baseMillis = this.baseMillis

        // entities to set
        val entitySet: Set<EntityExtractor.EntityType> = entities.filterIsInstance<com.samsung.android.libcalendar.libautocomplete.helper.EntityType>().stream()
            .map(EntityTypeMapper())
            .collect(Collectors.toSet())

        // Collects a single log line of the form "Version SCS [...]/Api [...]".
        val sb = StringBuilder("Version ")
        // SCS and API version descriptions are computed once and cached
        val cachedScsVersion = PermissionUtils.scsVersion
        // A null or empty cached string triggers a package lookup; once the string is set, later
        // requests reuse it.
        if (cachedScsVersion == null || cachedScsVersion.length == 0) {
            val packageInfo: PackageInfo? = try {
                ctx.packageManager.getPackageInfo("com.samsung.android.scs", 0)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                null
            }
            // If the SCS package is missing, the string records code -1 and name null.
            val versionCode = if (packageInfo != null) packageInfo.versionCode else -1
            val namePackageInfo: PackageInfo? = try {
                ctx.packageManager.getPackageInfo("com.samsung.android.scs", 0)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
                null
            }
            PermissionUtils.scsVersion = "SCS [code: " + versionCode + " name: " + namePackageInfo?.versionName + "]"
        }
        sb.append(PermissionUtils.scsVersion ?: "").append("/")
        val cachedApiVersion = PermissionUtils.apiVersion
        if (cachedApiVersion == null || cachedApiVersion.length == 0) {
            // The API string is built from constants, so it is identical on every request.
            PermissionUtils.apiVersion = "Api [code: " + Integer.parseInt("400000036") + " name: 4.0.36]"
        }
        sb.append(PermissionUtils.apiVersion ?: "")
        Log.i("[SCSAutoComplete] AbstractPredictionHelper", sb.toString())
        Log.i("[SCSAutoComplete] AbstractPredictionHelper", "Locale[" + language + "_" + country + "] Entities: " + Arrays.toString(entitySet.toTypedArray()))
        LogUtil.logDebug("[SCSAutoComplete] AbstractPredictionHelper", "Request Text: $requestText BaseMillis: $baseMillis")

        val manager = TimerStateHolder.sharedState
        // Holding the lock across the null check and the creation means concurrent subscribers end
        // up sharing one extractor.
        val extractor = synchronized(manager.lock) {
            if (manager.extractor == null) {
                manager.extractor = EntityExtractor(ctx)
                Log.i("EntityExtractorManager", "Extractor is null, create new Extractor[" + Integer.toHexString(manager.extractor.hashCode()) + "]")
                // Takes the existing timer passed through TimerFunction, or a new Timer, and
                // stores it back in the shared state before scheduling.
                val timer = Optional.ofNullable(manager.timer).map(TimerFunction(0)).orElse(Timer()) as Timer
                manager.timer = timer
                // A one-shot task, run 10000 ms later with the shared state.
                timer.schedule(PeriodicTimerTask(manager), 10000L)
            } else {
                Log.i("EntityExtractorManager", "Extractor exists")
            }
            manager.extractor
        }
        // The shared extractor is set to this request's type before extract, under the lock so
        // concurrent callers cannot overwrite each other's type.
        val entityResults = synchronized(manager.lock) {
            extractor.requestType = resultMapper.requestType
            extractor.extract(requestText, language, country, entitySet, baseMillis)
        }
        // An empty result list becomes an IllegalStateException error rather than an empty
        // prediction.
        if (entityResults.isEmpty()) {
            locationCallback.onError(IllegalStateException("Result is empty"))
            return
        }
        try {
            // Build prediction and call callback.onSuccess
            val prediction = resultMapper.buildPrediction(requestText, entityResults)
            locationCallback.onSuccess(prediction)
        } catch (t: Throwable) {
            locationCallback.onError(t)
        }
    }
}
