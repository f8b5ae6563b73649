/*
 * Exposes preferred-contact queries and a change receiver by forwarding each call to one
 * PreferredContactsModule picked by reflection at construction. Construction registers the
 * application context, then reads the installed Velmelin version through that context and
 * instantiates the newest module class whose declared version does not exceed it. Every public
 * method follows the same path: run the module call inside
 * VelmelinSdkSL.withCheckVelmelinPrecondition, log the calling API method found on the stack, and
 * turn a missing module or a thrown exception into an ApiResult.ERROR carrying a CommonCode. The
 * chosen module is also published through modules.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.preferred

import android.content.BroadcastReceiver
import android.content.Context
import com.samsung.android.rubin.sdk.common.AppVersion
import com.samsung.android.rubin.sdk.common.OnVelmelinEventReceiver
import com.samsung.android.rubin.sdk.common.VelmelinModule
import com.samsung.android.rubin.sdk.common.SupportedVelmelinApi
import com.samsung.android.rubin.sdk.common.TpoContext
import com.samsung.android.rubin.sdk.common.UNKNOWN_VERSION
import com.samsung.android.rubin.sdk.common.getVelmelinVersion
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.ApiResultNotAvailableException
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.servicelocator.NotRegisteredException
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.e
import com.samsung.android.rubin.sdk.common.servicelocator.i
import com.samsung.android.rubin.sdk.module.fence.FenceVersionUtil
import com.samsung.android.rubin.sdk.module.fence.ModuleRegistry
import com.samsung.android.rubin.sdk.module.generalpreference.GeneralPreferenceResultCode
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.contacts.PreferredContactsModule
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.contacts.preferredContactsModules
import com.samsung.android.rubin.sdk.module.inferenceengine.preferred.model.PreferredContact
import com.samsung.android.rubin.sdk.util.withCheckVelmelinPrecondition

/**
 * Only ctx.applicationContext is used, and only inside init; ctx itself is not stored in a field.
 */
class VelmelinPreferredContactsApi(ctx: Context) : SupportedVelmelinApi {

    /**
     * The lazy value is a function, not a Context, so the lookup in VelmelinSdkSL.moduleMap runs
     * again on every injectContext() call rather than being cached.
     */
    private val injectContext: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            try {
                VelmelinSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                // Any lookup or cast failure, including a missing entry cast to non-null Context,
                // is rethrown as NotRegisteredException, with an empty message when the cause had
                // none.
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    /**
     * Initializers run in declaration order, so this registration happens before
     * preferredContactsModule below calls injectContext(); moving this block under that property
     * would reverse the order.
     */
    init {
        val applicationContext = ctx.applicationContext
        // The application context is stored under the Context class key, the same key
        // injectContext reads back.
        ModuleRegistry.putModule(
            applicationContext,
            "null cannot be cast to non-null type kotlin.Any",
            Context::class.java,
            applicationContext
        )
    }

    // Newest module whose required version the installed Velmelin app satisfies
    private val preferredContactsModule: PreferredContactsModule? = run {
        // A failure here, such as NotRegisteredException, is not caught and propagates out of this
        // class's constructor.
        val velmelinVersion = AppVersion(FenceVersionUtil.getVelmelinVersionName(injectContext()))
        // Example: with installed version 3.0 and module classes declaring 2.0, 3.0 and 3.5, the
        // filter keeps 2.0 and 3.0 and maxByOrNull picks 3.0. If nothing passes the filter, the
        // list is empty and the property is null.
        preferredContactsModules
            .map {
                // A module class with no declared version takes part in the comparison as
                // UNKNOWN_VERSION. The winner is built by calling its first constructor with no
                // arguments, and the as? cast yields null for any instance that is not a
                // PreferredContactsModule.
                VelmelinModule(
                    clazz = it,
                    version = it.getVelmelinVersion() ?: UNKNOWN_VERSION
                )
            }
            .filter { it.version <= velmelinVersion }
            .maxByOrNull { it.version }?.clazz?.constructors?.firstOrNull()
            ?.newInstance() as? PreferredContactsModule
    }

    /**
     * Holds one element when a module was selected and is empty otherwise.
     */
    override val modules: List<Any> by lazy {
        listOfNotNull(
            preferredContactsModule
        )
    }

    fun getPreferredContacts(): ApiResult<List<PreferredContact>, CommonCode> {
        val module = preferredContactsModule
        // Short alias for the companion that holds the result-code constants used in the error
        // branches.
        val resultCode = CommonCode.Companion
        // The SecurityException and ApiResultNotAvailableException catches must stay above the
        // catch for Exception; placed after it, they would never be reached.
        return try {
            // The module was chosen once, at construction. A Velmelin update made after that is
            // not seen by this instance.
            VelmelinSdkSL.withCheckVelmelinPrecondition {
                // A null module means no version matched, and that case is reported as an
                // unsupported Velmelin version rather than as a general error.
                module?.run {
                    // Logs which public Api method led to this module call
                    Thread.currentThread().stackTrace.map { it.toString() }
                        .firstOrNull { it.contains(Regex("\\.Runestone.+Api\\.")) }?.let {
                            // The greedy ".+" first reaches the last "Api." in the frame text.
                            // "[^kt]" rejects the "kt" of a file name that follows it, which
                            // forces a backtrack to the method name. For the frame
                            // "...VelmelinPreferredContactsApi.getPreferredContacts(VelmelinPreferredContactsApi.kt:86)",
                            // the captured group is
                            // "getPreferredContacts(VelmelinPreferredContactsApi.kt:86)".
                            Regex("\\.Runestone.+Api\\.([^kt].+)").find(it)?.groupValues?.get(1).also { methodName ->
                                i(GeneralPreferenceResultCode.logger, "[1.3.38]Called module : ${this::class.simpleName} -> $methodName")
                            }
                        }
                    // Inside run, the module is the innermost receiver, so this call is resolved
                    // against the module's method of the same name before this class's own.
                    getPreferredContacts()
                } ?: ApiResult.ERROR(resultCode.resultNotSupportedVelmelinVersion)
            }
        } catch (se: SecurityException) {
            // A SecurityException maps to resultNotAllowedPackage without any log entry.
            ApiResult.ERROR(resultCode.resultNotAllowedPackage)
        } catch (m: ApiResultNotAvailableException) {
            // A null exception message is printed as "null" in this log line.
            GeneralPreferenceResultCode.logger.e("Api result not available, ${m.message}")
            ApiResult.ERROR(resultCode.resultNotDefinedError)
        } catch (e: Exception) {
            // The returned logger function is invoked, and the full stack trace is logged before a
            // generic resultNotDefinedError is returned.
            GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api")()
                .e(e.stackTraceToString())
            ApiResult.ERROR(resultCode.resultNotDefinedError)
        }
    }

    /**
     * Same wrapper as getPreferredContacts, forwarding contactId to the module.
     */
    fun getPreferredContactsByContactId(contactId: Long): ApiResult<List<PreferredContact>, CommonCode> {
        val module = preferredContactsModule
        val resultCode = CommonCode.Companion
        return try {
            VelmelinSdkSL.withCheckVelmelinPrecondition {
                module?.run {
                    // The stack is captured on every call only to name the caller for the log. If
                    // no frame matches the first pattern, nothing is logged and the module call
                    // still runs.
                    Thread.currentThread().stackTrace.map { it.toString() }
                        .firstOrNull { it.contains(Regex("\\.Runestone.+Api\\.")) }?.let {
                            // also runs even when find returns null, so a frame that fails the
                            // second pattern still logs, with null as the method name.
                            Regex("\\.Runestone.+Api\\.([^kt].+)").find(it)?.groupValues?.get(1).also { methodName ->
                                i(GeneralPreferenceResultCode.logger, "[1.3.38]Called module : ${this::class.simpleName} -> $methodName")
                            }
                        }
                    // contactId reaches the module unchanged; zero or negative ids are not
                    // rejected at this level.
                    getPreferredContactsByContactId(contactId)
                } ?: ApiResult.ERROR(resultCode.resultNotSupportedVelmelinVersion)
            }
        } catch (se: SecurityException) {
            ApiResult.ERROR(resultCode.resultNotAllowedPackage)
        } catch (m: ApiResultNotAvailableException) {
            GeneralPreferenceResultCode.logger.e("Api result not available, ${m.message}")
            ApiResult.ERROR(resultCode.resultNotDefinedError)
        } catch (e: Exception) {
            GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api")()
                .e(e.stackTraceToString())
            ApiResult.ERROR(resultCode.resultNotDefinedError)
        }
    }

    /**
     * Same wrapper, forwarding the contact numbers array to the module.
     */
    fun getPreferredContactsByRecommendation(contactNumbers: Array<String>): ApiResult<List<PreferredContact>, CommonCode> {
        val module = preferredContactsModule
        val resultCode = CommonCode.Companion
        return try {
            VelmelinSdkSL.withCheckVelmelinPrecondition {
                module?.run {
                    Thread.currentThread().stackTrace.map { it.toString() }
                        .firstOrNull { it.contains(Regex("\\.Runestone.+Api\\.")) }?.let {
                            Regex("\\.Runestone.+Api\\.([^kt].+)").find(it)?.groupValues?.get(1).also { methodName ->
                                i(GeneralPreferenceResultCode.logger, "[1.3.38]Called module : ${this::class.simpleName} -> $methodName")
                            }
                        }
                    // The array is passed as is; an empty array is not checked here and its
                    // handling is left to the module.
                    getPreferredContactsByRecommendation(contactNumbers)
                } ?: ApiResult.ERROR(resultCode.resultNotSupportedVelmelinVersion)
            }
        } catch (se: SecurityException) {
            ApiResult.ERROR(resultCode.resultNotAllowedPackage)
        } catch (m: ApiResultNotAvailableException) {
            GeneralPreferenceResultCode.logger.e("Api result not available, ${m.message}")
            ApiResult.ERROR(resultCode.resultNotDefinedError)
        } catch (e: Exception) {
            GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api")()
                .e(e.stackTraceToString())
            ApiResult.ERROR(resultCode.resultNotDefinedError)
        }
    }

    /**
     * Same wrapper, for the query that takes no arguments and covers all conditions.
     */
    fun getPreferredContactsForAllConditions(): ApiResult<List<PreferredContact>, CommonCode> {
        val module = preferredContactsModule
        val resultCode = CommonCode.Companion
        return try {
            VelmelinSdkSL.withCheckVelmelinPrecondition {
                module?.run {
                    Thread.currentThread().stackTrace.map { it.toString() }
                        .firstOrNull { it.contains(Regex("\\.Runestone.+Api\\.")) }?.let {
                            Regex("\\.Runestone.+Api\\.([^kt].+)").find(it)?.groupValues?.get(1).also { methodName ->
                                i(GeneralPreferenceResultCode.logger, "[1.3.38]Called module : ${this::class.simpleName} -> $methodName")
                            }
                        }
                    getPreferredContactsForAllConditions()
                } ?: ApiResult.ERROR(resultCode.resultNotSupportedVelmelinVersion)
            }
        } catch (se: SecurityException) {
            ApiResult.ERROR(resultCode.resultNotAllowedPackage)
        } catch (m: ApiResultNotAvailableException) {
            GeneralPreferenceResultCode.logger.e("Api result not available, ${m.message}")
            ApiResult.ERROR(resultCode.resultNotDefinedError)
        } catch (e: Exception) {
            GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api")()
                .e(e.stackTraceToString())
            ApiResult.ERROR(resultCode.resultNotDefinedError)
        }
    }

    /**
     * Same wrapper, forwarding timestamp to the module.
     */
    fun getPreferredContactsForTimeRange(timestamp: Long): ApiResult<List<PreferredContact>, CommonCode> {
        val module = preferredContactsModule
        val resultCode = CommonCode.Companion
        return try {
            VelmelinSdkSL.withCheckVelmelinPrecondition {
                module?.run {
                    Thread.currentThread().stackTrace.map { it.toString() }
                        .firstOrNull { it.contains(Regex("\\.Runestone.+Api\\.")) }?.let {
                            Regex("\\.Runestone.+Api\\.([^kt].+)").find(it)?.groupValues?.get(1).also { methodName ->
                                i(GeneralPreferenceResultCode.logger, "[1.3.38]Called module : ${this::class.simpleName} -> $methodName")
                            }
                        }
                    // timestamp is forwarded without range checks, so any Long value reaches the
                    // module.
                    getPreferredContactsForTimeRange(timestamp)
                } ?: ApiResult.ERROR(resultCode.resultNotSupportedVelmelinVersion)
            }
        } catch (se: SecurityException) {
            ApiResult.ERROR(resultCode.resultNotAllowedPackage)
        } catch (m: ApiResultNotAvailableException) {
            GeneralPreferenceResultCode.logger.e("Api result not available, ${m.message}")
            ApiResult.ERROR(resultCode.resultNotDefinedError)
        } catch (e: Exception) {
            GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api")()
                .e(e.stackTraceToString())
            ApiResult.ERROR(resultCode.resultNotDefinedError)
        }
    }

    /**
     * Same wrapper, forwarding the TpoContext to the module.
     */
    fun getPreferredContactsForTpoContext(tpoContext: TpoContext):
        ApiResult<List<PreferredContact>, CommonCode> {
        val module = preferredContactsModule
        val resultCode = CommonCode.Companion
        return try {
            VelmelinSdkSL.withCheckVelmelinPrecondition {
                module?.run {
                    Thread.currentThread().stackTrace.map { it.toString() }
                        .firstOrNull { it.contains(Regex("\\.Runestone.+Api\\.")) }?.let {
                            Regex("\\.Runestone.+Api\\.([^kt].+)").find(it)?.groupValues?.get(1).also { methodName ->
                                i(GeneralPreferenceResultCode.logger, "[1.3.38]Called module : ${this::class.simpleName} -> $methodName")
                            }
                        }
                    // tpoContext is passed through untouched; this class does not read any of its
                    // fields.
                    getPreferredContactsForTpoContext(tpoContext)
                } ?: ApiResult.ERROR(resultCode.resultNotSupportedVelmelinVersion)
            }
        } catch (se: SecurityException) {
            ApiResult.ERROR(resultCode.resultNotAllowedPackage)
        } catch (m: ApiResultNotAvailableException) {
            GeneralPreferenceResultCode.logger.e("Api result not available, ${m.message}")
            ApiResult.ERROR(resultCode.resultNotDefinedError)
        } catch (e: Exception) {
            GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api")()
                .e(e.stackTraceToString())
            ApiResult.ERROR(resultCode.resultNotDefinedError)
        }
    }

    /**
     * Same wrapper, but the success value is the BroadcastReceiver returned by the module rather
     * than a contact list.
     */
    fun registerPreferredContactsReceiver(onReceivedListener: OnVelmelinEventReceiver):
        ApiResult<BroadcastReceiver, CommonCode> {
        val module = preferredContactsModule
        val resultCode = CommonCode.Companion
        return try {
            VelmelinSdkSL.withCheckVelmelinPrecondition {
                module?.run {
                    Thread.currentThread().stackTrace.map { it.toString() }
                        .firstOrNull { it.contains(Regex("\\.Runestone.+Api\\.")) }?.let {
                            Regex("\\.Runestone.+Api\\.([^kt].+)").find(it)?.groupValues?.get(1).also { methodName ->
                                i(GeneralPreferenceResultCode.logger, "[1.3.38]Called module : ${this::class.simpleName} -> $methodName")
                            }
                        }
                    // The caller's listener is wrapped in a lambda that calls onReceived() with no
                    // arguments, so the listener runs only when the module invokes that lambda.
                    registerListener {
                        onReceivedListener.onReceived()
                    }
                } ?: ApiResult.ERROR(resultCode.resultNotSupportedVelmelinVersion)
            }
        } catch (se: SecurityException) {
            // A SecurityException raised during registration is reported the same way as in the
            // query methods, as resultNotAllowedPackage.
            ApiResult.ERROR(resultCode.resultNotAllowedPackage)
        } catch (m: ApiResultNotAvailableException) {
            GeneralPreferenceResultCode.logger.e("Api result not available, ${m.message}")
            ApiResult.ERROR(resultCode.resultNotDefinedError)
        } catch (e: Exception) {
            GeneralPreferenceResultCode.withVelmelinErrorId("Error occurred while using api")()
                .e(e.stackTraceToString())
            ApiResult.ERROR(resultCode.resultNotDefinedError)
        }
    }
}
