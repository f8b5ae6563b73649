/*
 * Registers this app's document schemas with the platform AppSearch service, then writes or
 * removes documents through it. insert and both delete overloads get their session from
 * getAppSearchSession. That method creates a platform session, builds a schema request from the
 * core and reminder document classes, converts each schema to the platform form and waits until
 * setSchema finishes before returning it. Callers must close the session when done. insert checks
 * feature and per-domain availability, then putDocument converts and stores the document. The
 * AppSearch module version is looked up once and kept in AppSearchVersion.
 */
package com.samsung.android.app.reminder.data.nowbrief.utils

import android.app.appsearch.AppSearchManager
import android.app.appsearch.AppSearchSchema
import android.app.appsearch.PackageIdentifier
import android.app.appsearch.PutDocumentsRequest
import android.app.appsearch.SetSchemaRequest
import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.Signature
import android.os.SemSystemProperties

import androidx.appsearch.exceptions.AppSearchException
import androidx.appsearch.exceptions.IllegalSchemaException
import androidx.collection.ArrayMap
import androidx.collection.ArraySet
import androidx.concurrent.futures.ResolvableFuture

import com.samsung.android.sdk.aisuggestion.capability.impl.DocumentRequirement
import com.samsung.android.sdk.aisuggestion.capability.impl.DocumentAvailability
import androidx.appsearch.util.SchemaValidationUtil
import com.samsung.android.sdk.aisuggestion.schema.CoreDocumentClasses
import com.samsung.android.sdk.aisuggestion.schema.core.ContextualInsightDataDocument
import com.samsung.android.sdk.aisuggestion.schema.reminder.DailyReminderReviewDataDocument

import appcontext.AppContextHolder

import compat.AppSearchVersion
import compat.BatchResultCallback
import compat.PackageManagerCompat

import converter.EmbeddingConverter
import androidx.appsearch.platformstorage.converter.GenericDocumentToPlatformConverter
import converter.MigratorAdapter
import converter.PermissionVisibilityCompat
import converter.PropertyBuilderCompat
import converter.SchemaBuilderCompat
import converter.TakenActionCompat
import converter.VisibilityCompat

import java.util.Arrays
import java.util.Collections
import java.util.function.Function

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.guava.await
import kotlinx.coroutines.launch

import logging.Logger

import sdklog.SdkLogger

import searchcontext.SearchSessionExecutorContext

import searchmodel.BatchResult
import androidx.appsearch.app.AppSearchSchema.BlobHandlePropertyConfig
import androidx.appsearch.app.AppSearchSchema.BooleanPropertyConfig
import androidx.appsearch.app.AppSearchSchema.BytesPropertyConfig
import androidx.appsearch.app.AppSearchSchema.DocumentPropertyConfig
import androidx.appsearch.app.AppSearchSchema.DoublePropertyConfig
import androidx.appsearch.app.AppSearchSchema.EmbeddingPropertyConfig
import androidx.appsearch.app.GenericDocument
import androidx.appsearch.app.AppSearchSchema.LongPropertyConfig
import searchmodel.PackageIdentity
import searchmodel.SchemaRequest
import searchmodel.SchemaRequestBuilder
import androidx.appsearch.app.AppSearchSchema.StringPropertyConfig

import searchsession.SearchSession
import searchsession.SessionCreatedCallback
import searchsession.SessionExecutors
import searchsession.SetSchemaCallback
import android.app.appsearch.RemoveByDocumentIdRequest
import app.log2.Logger2
import search.RemoveRequest

public object AppSearchUtils {
    /**
     * Reminder document classes added to the schema request after the core classes. It is a
     * JvmField so Java callers read it directly.
     */
    @JvmField
    val reminderDocumentClasses: List<Class<DailyReminderReviewDataDocument>> =
        listOf(DailyReminderReviewDataDocument::class.java)

    /**
     * Removes documents of the given classes in a fire-and-forget coroutine on Dispatchers.IO and
     * returns at once. Any failure, including session creation, reaches the handler and is only
     * logged.
     */
    @JvmStatic
    public fun delete(schemaClasses: List<Class<*>>) {
        CoroutineScope(Dispatchers.IO).launch(CoroutineExceptionHandler { _, e -> Logger.d("AppSearchUtils", "delete failed: " + e) }) {
            // The application context must already be set in AppContextHolder. A null here throws,
            // and the handler catches and logs it.
            val session = getAppSearchSession(AppContextHolder.getContext()!!)
            try {
                session.removeDocuments(schemaClasses)
            } finally {
                // The session is closed even when removeDocuments throws.
                session.close()
            }
        }
    }

    /**
     * Suspends until the platform session exists and the schema request has been applied, then
     * returns the open session; the caller owns it and must close it. If building or applying the
     * schema fails, the session is closed here and the exception is rethrown. That way a failed
     * call never leaves an open session behind.
     */
    public suspend fun getAppSearchSession(context: Context): SearchSession {
        val executor = SessionExecutors.executor
        val sessionContext = SearchSessionExecutorContext(context, executor)
        val service = context.getSystemService(AppSearchManager::class.java)
        val responseFuture = ResolvableFuture.create<SearchSession>()
        val searchContext = AppSearchManager.SearchContext.Builder("ai-suggestion").build()
        // The callback completes responseFuture with a session that wraps the platform session and
        // the shared executor.
        service.createSearchSession(searchContext, executor, SessionCreatedCallback(responseFuture, sessionContext))
        // If session creation fails, await throws and nothing needs closing yet.
        val session: SearchSession = responseFuture.await()

        // Start from an empty request
        val requestBuilder = SchemaRequestBuilder()
        requestBuilder.schemas = ArraySet(0)
        requestBuilder.hiddenSchemaTypes = ArraySet(0)
        requestBuilder.packageVisibility = ArrayMap(0)
        requestBuilder.permissionVisibility = ArrayMap(0)
        requestBuilder.publicVisibility = ArrayMap(0)
        requestBuilder.configVisibility = ArrayMap(0)
        requestBuilder.migrators = ArrayMap(0)
        requestBuilder.forceOverride = false
        requestBuilder.version = 1
        requestBuilder.built = false
        // Both class lists add their schemas to requestBuilder.schemas. The visibility check below
        // relies on those schemas being present.
        requestBuilder.addDocumentClasses(CoreDocumentClasses.classes)
        requestBuilder.addDocumentClasses(reminderDocumentClasses)
        requestBuilder.checkNotBuilt()
        // The version sent is 3, not the 1 set above. Because the version is not 1, the schema set
        // must be non-empty, which the check further down enforces.
        requestBuilder.version = 3
        requestBuilder.checkNotBuilt()
        // With forceOverride true, setSchema applies the schema even when it is not compatible
        // with the one already stored.
        requestBuilder.forceOverride = true

        // Certificate digest of the package allowed to read contextual insights, per build type
        val certificateDigest = if ("user" == SemSystemProperties.get("ro.build.type", "user"))
            "34DF0E7A9F1CF1892E45C056B4973CD81CCF148A4050D11AEA4AC5A65F900A42"
        else
            "C8A2E9BCCF597C2FB6DC66BEE293FC13F2FC47EC77BC6B2B0D52C11F51192AB8"
        // Signature parses the chosen hex digest into certificate bytes. When ro.build.type is
        // unset the default "user" applies, so the first digest is used.
        val certificate = Signature(certificateDigest).toByteArray()
        val identity = PackageIdentity(certificate)
        requestBuilder.checkNotBuilt()
        // An existing identity set for this schema type is reused, so the identity is added to it
        // instead of replacing it.
        var visiblePackages = requestBuilder.packageVisibility["ContextualInsightData:ContextualInsight"]
        if (visiblePackages == null) {
            visiblePackages = ArraySet(0)
        }
        visiblePackages.add(identity)
        requestBuilder.packageVisibility["ContextualInsightData:ContextualInsight"] = visiblePackages

        // Every schema type referenced by a visibility setting must have been added
        val referencedTypes = ArraySet(requestBuilder.hiddenSchemaTypes)
        referencedTypes.addAll(requestBuilder.packageVisibility.keys)
        referencedTypes.addAll(requestBuilder.permissionVisibility.keys)
        referencedTypes.addAll(requestBuilder.publicVisibility.keys)
        referencedTypes.addAll(requestBuilder.configVisibility.keys)
        // Removing each added schema type leaves only the types that a visibility setting names
        // but no schema defines. For example, if the ContextualInsight type were missing from the
        // document classes, its package visibility entry would trigger the exception below.
        for (schema in requestBuilder.schemas) {
            referencedTypes.remove(schema.getSchemaType())
        }
        if (!referencedTypes.isEmpty()) {
            throw IllegalArgumentException("Schema types $referencedTypes referenced, but were not added.")
        }
        if (requestBuilder.schemas.isEmpty() && requestBuilder.version != 1) {
            throw IllegalArgumentException("Cannot set version to the request if schema is empty.")
        }
        // Marks the builder as built, so later checkNotBuilt calls on it would fail.
        requestBuilder.built = true
        val schemas = requestBuilder.schemas
        val request = SchemaRequest(
            schemas,
            requestBuilder.hiddenSchemaTypes,
            requestBuilder.packageVisibility,
            requestBuilder.permissionVisibility,
            requestBuilder.publicVisibility,
            requestBuilder.configVisibility,
            requestBuilder.migrators,
            requestBuilder.forceOverride,
            requestBuilder.version
        )

        // setSchemaFuture is completed either by SetSchemaCallback or by the local validation
        // failure below. The await after the block surfaces whichever result arrives.
        val setSchemaFuture = ResolvableFuture.create<Any>()
        val appContext = session.context

        // Cached AppSearch module version, -1 until resolved
        val appSearchVersion: Long
        // The cache check comes first and is repeated under the class lock. So only the first
        // caller looks up the package, and concurrent first callers do not each run the lookup.
        if (AppSearchVersion.cachedVersion != -1L) {
            appSearchVersion = AppSearchVersion.cachedVersion
        } else {
            synchronized(AppSearchVersion::class.java) {
                if (AppSearchVersion.cachedVersion == -1L) {
                    // The stored value falls back to 0 when no AppSearch package name is found or
                    // the package lookup fails. Because 0 is not -1, the lookup is never retried.
                    var version = 0L
                    try {
                        val packageManager = appContext.packageManager
                        val packageName = PackageManagerCompat.getAppSearchPackageName(packageManager)
                        if (packageName != null) {
                            version = PackageManagerCompat.getVersionCode(packageManager.getPackageInfo(packageName, 1073741824))
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        // version stays 0
                    }
                    AppSearchVersion.cachedVersion = version
                }
            }
            appSearchVersion = AppSearchVersion.cachedVersion
        }

        try {
        run setSchema@{
            // Schemas are validated locally first on this range of AppSearch versions
            if (appSearchVersion >= 340800000L && appSearchVersion < 341113000L) {
                try {
                    SchemaValidationUtil.checkSchemasAreValidOrThrow(Collections.unmodifiableSet(schemas))
                } catch (e: IllegalSchemaException) {
                    // Code 3 wraps the validation message into the future instead of throwing. The
                    // block returns early, so setSchema is never called, and the later await
                    // rethrows the error.
                    setSchemaFuture.setException(AppSearchException(3, e.message))
                    return@setSchema
                }
            }
            val platformSession = session.platformSession
            val publicVisibility = request.publicVisibility
            val permissionVisibility = request.permissionVisibility
            val platformBuilder = SetSchemaRequest.Builder()
            // Each schema is rebuilt property by property as a platform AppSearchSchema under the
            // same schema type. Parent types are copied first.
            for (schema in Collections.unmodifiableSet(schemas)) {
                val parentTypes = schema.getParentTypes()
                val schemaBuilder = AppSearchSchema.Builder(schema.getSchemaType())
                if (!Collections.unmodifiableList(parentTypes).isEmpty()) {
                    val parents = Collections.unmodifiableList(parentTypes)
                    for (i in parents.indices) {
                        SchemaBuilderCompat.addParentType(schemaBuilder, parents[i])
                    }
                }
                val properties = schema.getProperties()
                for (i in properties.indices) {
                    val property = properties[i]
                    val spec = property.config
                    // A null description becomes empty. Any non-empty description aborts the whole
                    // conversion, so descriptions cannot be sent through this path.
                    val description = spec.description.orEmpty()
                    val cardinality = spec.cardinality
                    val name = spec.name
                    if (!description.isEmpty()) {
                        throw UnsupportedOperationException("SCHEMA_SET_DESCRIPTION is not available on this AppSearch implementation.")
                    }
                    val config: AppSearchSchema.PropertyConfig
                    // A missing string indexing config maps to indexing and tokenizer type 0.
                    if (property is StringPropertyConfig) {
                        val stringIndexing = property.config.stringIndexingConfigParcel
                        val joinable = property.config.joinableConfigParcel
                        val stringBuilder = AppSearchSchema.StringPropertyConfig.Builder(name)
                            .setCardinality(cardinality)
                            .setIndexingType(if (stringIndexing == null) 0 else stringIndexing.indexingType)
                            .setTokenizerType(if (stringIndexing == null) 0 else stringIndexing.tokenizerType)
                        // The joinable type is copied only when it equals 1. Any other value,
                        // including a missing config (read as 0), leaves the builder's default.
                        if ((if (joinable == null) 0 else joinable.joinableValueType) == 1) {
                            PropertyBuilderCompat.setJoinableValueType(stringBuilder, if (joinable == null) 0 else joinable.joinableValueType)
                        }
                        config = stringBuilder.build()
                    } else if (property is LongPropertyConfig) {
                        val longBuilder = AppSearchSchema.LongPropertyConfig.Builder(name)
                            .setCardinality(cardinality)
                        val integerIndexing = property.config.integerIndexingConfigParcel
                        // As with joinable strings, only an indexing type of 1 is copied. A
                        // missing integer indexing config leaves the default.
                        if ((if (integerIndexing == null) 0 else integerIndexing.indexingType) == 1) {
                            PropertyBuilderCompat.setIndexingType(longBuilder, if (integerIndexing == null) 0 else integerIndexing.indexingType)
                        }
                        config = longBuilder.build()
                    } else if (property is DoublePropertyConfig) {
                        config = AppSearchSchema.DoublePropertyConfig.Builder(name).setCardinality(cardinality).build()
                    } else if (property is BooleanPropertyConfig) {
                        config = AppSearchSchema.BooleanPropertyConfig.Builder(name).setCardinality(cardinality).build()
                    } else if (property is BytesPropertyConfig) {
                        config = AppSearchSchema.BytesPropertyConfig.Builder(name).setCardinality(cardinality).build()
                    } else if (property is DocumentPropertyConfig) {
                        // A document property must name its nested schema type; a null here throws
                        // before any request is sent.
                        val nestedSchemaType = property.config.schemaType!!
                        val documentIndexing = property.config.documentIndexingConfigParcel
                        val documentBuilder = AppSearchSchema.DocumentPropertyConfig.Builder(name, nestedSchemaType)
                            .setCardinality(cardinality)
                            .setShouldIndexNestedProperties(if (documentIndexing == null) false else documentIndexing.shouldIndexNestedProperties)
                        // Nested paths are added only when the list is non-empty.
                        if (!property.getIndexableNestedProperties().isEmpty()) {
                            SchemaBuilderCompat.addIndexableNestedPaths(documentBuilder, property.getIndexableNestedProperties())
                        }
                        config = documentBuilder.build()
                    } else {
                        // Any property type not matched above must be an embedding. Blob handles
                        // get their own unsupported message, and every other type is rejected as
                        // invalid.
                        if (property !is EmbeddingPropertyConfig) {
                            if (property is BlobHandlePropertyConfig) {
                                throw UnsupportedOperationException("BLOB_STORAGE is not available on this AppSearch implementation.")
                            }
                            throw IllegalArgumentException("Invalid dataType: " + spec.dataType)
                        }
                        // Embedding properties also need a module that supports them.
                        if (!AppSearchVersion.isEmbeddingSupported()) {
                            throw UnsupportedOperationException("SCHEMA_EMBEDDING_PROPERTY_CONFIG is not available on this AppSearch implementation.")
                        }
                        config = EmbeddingConverter.toEmbeddingConfig(property)
                    }
                    schemaBuilder.addProperty(config)
                }
                platformBuilder.addSchemas(schemaBuilder.build())
            }
            // Hidden types are marked as not displayed by the system.
            for (schemaType in Collections.unmodifiableSet(request.hiddenSchemaTypes)) {
                platformBuilder.setSchemaTypeDisplayedBySystem(schemaType, false)
            }
            // Each package identity becomes a per-package grant, using its package name and
            // SHA-256 certificate. Here that includes the identity added above for
            // ContextualInsight.
            for ((schemaType, identities) in request.packageVisibility.entries) {
                for (packageIdentity in identities) {
                    val packageCertificate = packageIdentity.certificate
                    platformBuilder.setSchemaTypeVisibilityForPackage(
                        schemaType,
                        true,
                        PackageIdentifier(packageCertificate.packageName, packageCertificate.sha256Certificate)
                    )
                }
            }
            // Each required permission set is added as its own entry for the schema type.
            if (!SchemaRequest.requiredPermissionsOf(permissionVisibility).isEmpty()) {
                for ((schemaType, permissionSets) in SchemaRequest.requiredPermissionsOf(permissionVisibility).entries) {
                    for (permissions in permissionSets) {
                        PermissionVisibilityCompat.addRequiredPermissions(platformBuilder, schemaType, permissions)
                    }
                }
            }
            if (!Collections.unmodifiableMap(publicVisibility).isEmpty()) {
                for ((schemaType, packageIdentity) in Collections.unmodifiableMap(publicVisibility).entries) {
                    val packageCertificate = packageIdentity.certificate
                    VisibilityCompat.setPubliclyVisible(
                        platformBuilder,
                        schemaType,
                        PackageIdentifier(packageCertificate.packageName, packageCertificate.sha256Certificate)
                    )
                }
            }
            if (!request.visibleToConfigs().isEmpty()) {
                for ((schemaType, configs) in request.visibleToConfigs().entries) {
                    VisibilityCompat.addVisibleToConfigs(platformBuilder, schemaType, configs)
                }
            }
            // A null migrator entry is replaced by a MigratorAdapter instance for that schema
            // type.
            for ((schemaType, migrator) in Collections.unmodifiableMap(request.migrators).entries) {
                // Only empty migrator entries can be converted
                if (migrator != null) {
                    throw ClassCastException()
                }
                platformBuilder.setMigrator(schemaType, MigratorAdapter())
            }
            // The request carries forceOverride true and version 3 from the builder above.
            val platformRequest = platformBuilder.setForceOverride(request.forceOverride).setVersion(request.version).build()
            val sessionExecutor = session.executor
            // The session executor runs both the work and the callback, and SetSchemaCallback
            // completes setSchemaFuture.
            platformSession.setSchema(platformRequest, sessionExecutor, sessionExecutor, SetSchemaCallback(setSchemaFuture))
        }
        // The await sits inside the try, so an asynchronous setSchema failure also closes the
        // session before it propagates.
        setSchemaFuture.await()
        } catch (e: Throwable) {
            session.close()
            throw e
        }
        return session
    }

    /**
     * Writes one contextual insight document, but only when the AI suggestion feature is available
     * and, if the document has an app domain, that domain's requirement is met. Otherwise it logs
     * and returns without opening a session.
     */
    public suspend fun insert(document: ContextualInsightDataDocument) {
        Logger.d("AppSearchUtils", "insert: " + document.id)
        val context = AppContextHolder.getContext()!!
        val availability = DocumentAvailability(context)
        // The flag's value is cast to Boolean; a false value stops the insert before any
        // per-domain check.
        if (!(DocumentAvailability.aiSuggestionAvailable.value as Boolean)) {
            SdkLogger.w("isAvailable, Returning false because AI_SUGGESTION_AVAILABLE is false.")
            Logger.i("AppSearchUtils", "Not available: AI Feature not supported")
            return
        }
        SdkLogger.v("isAvailable, Returning true.")
        val appDomain = document.appDomain
        // A document without an app domain skips the per-domain check and is written directly.
        val appDomainClass = if (appDomain != null) appDomain.javaClass else null
        if (appDomainClass != null) {
            val documentClasses = arrayOf<Class<*>>(appDomainClass)
            // Any exception during the check turns into null, and null is treated like false. For
            // example, if requirementOf returns null, the list stays empty, the result is false,
            // and nothing is written.
            val isAvailable: Boolean? = runCatching {
                val requirements = ArrayList<DocumentRequirement>()
                val requirement = DocumentAvailability.requirementOf(documentClasses[0])
                if (requirement != null) {
                    requirements.add(requirement)
                }
                val checkedRequirements = requirements.toList()
                if (checkedRequirements.isEmpty()) false else availability.isAvailable(checkedRequirements)
            }.getOrNull()
            if (isAvailable != true) {
                Logger.i("AppSearchUtils", "Document is not available: " + appDomainClass.simpleName)
                return
            }
        }
        // The session opened here is closed even when putDocument throws.
        val appSearchSession = getAppSearchSession(context)
        try {
            putDocument(appSearchSession, document)
        } finally {
            appSearchSession.close()
        }
    }

    /**
     * Converts the document to a GenericDocument and then to the platform form, and stores it in a
     * single put on the caller's session. The session stays open for the caller. It suspends until
     * the batch result arrives and then logs it.
     */
    public suspend fun putDocument(searchSession: SearchSession, document: ContextualInsightDataDocument) {
        val documents = ArrayList<GenericDocument>()
        val takenActions = ArrayList<GenericDocument>()
        val sources: Collection<Any> = Arrays.asList<Any>(document)
        val converted = ArrayList<GenericDocument>(sources.size)
        for (source in sources) {
            converted.add(GenericDocument.fromDocumentClass(source))
        }
        documents.addAll(converted)
        // A normal document's id may not also appear among the taken action documents. With
        // takenActions empty, this check never throws.
        val documentIds = ArraySet<String>(0)
        for (i in documents.indices) {
            documentIds.add(documents[i].getId())
        }
        for (i in takenActions.indices) {
            val takenAction = takenActions[i]
            if (documentIds.contains(takenAction.getId())) {
                throw IllegalArgumentException(
                    "Document id ${takenAction.getId()} cannot exist in both taken action and normal document"
                )
            }
        }
        val future = ResolvableFuture.create<BatchResult>()
        val appSearch = searchSession.platformSession
        val builder = PutDocumentsRequest.Builder()
        for (entry in Collections.unmodifiableList(documents)) {
            builder.addGenericDocuments(GenericDocumentToPlatformConverter.toPlatformGenericDocument(entry))
        }
        // Taken action documents are added through TakenActionCompat instead of the normal
        // document list.
        for (entry in Collections.unmodifiableList(takenActions)) {
            TakenActionCompat.addTakenActionDocument(builder, GenericDocumentToPlatformConverter.toPlatformGenericDocument(entry))
        }
        // Function.identity() passes the batch result to the future without changing it.
        appSearch.put(builder.build(), searchSession.executor, BatchResultCallback(future, Function.identity()))
        val result = future.await()
        Logger.d("AppSearchUtils", "putDocument result: " + result)
    }

    /**
     * Log tag for deleteByIds.
     */
    private const val TAG = "AppSearchUtils"

    /**
     * Without the JvmName, this overload and delete(List<Class<*>>) would have the same JVM
     * signature, because both erase to delete(List).
     */
    @JvmName("deleteByIds")
    fun delete(ids: List<String>) {
        // This runs in the background and returns at once. It has no exception handler, unlike the
        // class-based delete.
        CoroutineScope(Dispatchers.IO).launch {
            val context = AppContextHolder.getContext()
            // Duplicate ids collapse in the set before the RemoveRequest is built, so each id is
            // sent once.
            val uniqueIds = ArraySet<String?>(0)
            uniqueIds.addAll(ids)
            val request = RemoveRequest(ArrayList(uniqueIds))
            val wrapper = getAppSearchSession(context!!)
            val future = ResolvableFuture.create<BatchResult>()
            // The remove request is scoped to the namespace carried by the RemoveRequest.
            val builder = RemoveByDocumentIdRequest.Builder(request.namespace)
            // The unmodifiable id set is built once and cached on the request
            if (request.unmodifiableIds == null) {
                request.unmodifiableIds = Collections.unmodifiableSet(ArraySet(request.ids))
            }
            // The session is closed whether remove or await throws or succeeds. The batch result
            // is kept only for logging.
            val result = try {
                wrapper.platformSession.remove(
                    builder.addIds(request.unmodifiableIds).build(),
                    wrapper.executor,
                    BatchResultCallback(future, Function.identity())
                )
                future.await()
            } finally {
                wrapper.close()
            }
            Logger2.logInfo(TAG, "delete result: $result")
        }
    }
}
