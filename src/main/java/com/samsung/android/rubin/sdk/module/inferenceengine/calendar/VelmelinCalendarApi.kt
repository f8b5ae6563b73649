/*
 * Serves calendar inference (event lists, AM/PM readings and title categories) through one object
 * that hides which module version does the work. Construction registers the application context,
 * then picks once the newest calendar event module class whose declared version does not exceed
 * the installed version, and instantiates it. Each public method forwards to that shared module,
 * logs the calling frame, and turns a missing module or a thrown Exception into an ApiResult.ERROR
 * with a CommonCode, so callers get a result value instead of an exception.
 */
package com.samsung.android.rubin.sdk.module.inferenceengine.calendar

import android.content.Context
import com.samsung.android.rubin.sdk.common.AppVersion
import com.samsung.android.rubin.sdk.common.VelmelinModule
import com.samsung.android.rubin.sdk.common.SupportedVelmelinApi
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
import com.samsung.android.rubin.sdk.module.inferenceengine.calendar.calendarevent.CalendarEventModule
import com.samsung.android.rubin.sdk.module.inferenceengine.calendar.calendarevent.calendarEventModules
import com.samsung.android.rubin.sdk.module.inferenceengine.calendar.model.AmPm
import com.samsung.android.rubin.sdk.module.inferenceengine.calendar.model.CalendarCategory
import com.samsung.android.rubin.sdk.module.inferenceengine.calendar.model.CalendarEvent

/**
 * Kotlin runs the init block and property initializers in declaration order, so the context
 * registration below happens before calendarEventModule is computed; moving the init block after
 * that property would make the lookup run first.
 */
class VelmelinCalendarApi(ctx: Context) : SupportedVelmelinApi {

    init {
        // Registers the application context so that it can be injected below
        val applicationContext = ctx.applicationContext
        // Because the application context is stored rather than ctx itself, the registry keeps no
        // reference to an Activity passed in as ctx.
        ModuleRegistry.putModule(
            applicationContext,
            "null cannot be cast to non-null type kotlin.Any",
            Context::class.java,
            applicationContext
        )
    }

    /**
     * The lazy value is the lambda itself, not a Context: every call of injectContext() reads the
     * map again and sees whatever is registered at that moment.
     */
    private val injectContext: () -> Context by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        {
            try {
                VelmelinSdkSL.moduleMap[Context::class.java] as Context
            } catch (e: Exception) {
                // If the entry is absent or not a Context, the cast throws, and that failure is
                // rethrown as NotRegisteredException carrying the original message when there is
                // one.
                throw NotRegisteredException(e.message ?: "")
            }
        }
    }

    // Picks the newest module class that the installed Velmelin version supports
    private val calendarEventModule: CalendarEventModule? = run {
        val moduleClasses = calendarEventModules
        // A NotRegisteredException from this call, or any failure while reading the version name,
        // propagates out of the constructor, since this initializer has no try block.
        val context = injectContext()
        val currentVersion = AppVersion(FenceVersionUtil.getVersionName(context))
        // Example: with installed version 3.0 and module classes declaring 2.0, 3.0 and 3.5, the
        // filter keeps 2.0 and 3.0 and maxByOrNull picks 3.0. Classes with no declared version are
        // compared as UNKNOWN_VERSION. If no class passes, the chosen class has no constructor, or
        // the instance is not a CalendarEventModule, the property is null.
        moduleClasses
            .map { VelmelinModule(it, it.getVelmelinVersion() ?: UNKNOWN_VERSION) }
            .filter { it.version <= currentVersion }
            .maxByOrNull { it.version }
            ?.clazz?.constructors?.firstOrNull()?.newInstance() as? CalendarEventModule
    }
    /**
     * Holds zero or one element, depending on whether a module was chosen above.
     */
    override val modules: List<Any?> by lazy { listOfNotNull(calendarEventModule) }

    /**
     * Returns the calendar events.
     * @return [ApiResult]<List<[CalendarEvent]>, [CommonCode]>
     */
    fun getCalendarEvents(): ApiResult<List<CalendarEvent>, CommonCode> {
        // The catch clauses are tried in order, so SecurityException and
        // ApiResultNotAvailableException must stay before the general Exception clause. Only
        // Exception subclasses are caught, so Errors still propagate to the caller.
        return try {
            // A null module is the only path to resultNotSupportedVelmelinVersion. Errors raised
            // inside the module go to the catch blocks below instead.
            calendarEventModule?.let { m ->
                // Logs which API method of this class was called
                val caller = Thread.currentThread().stackTrace.map { it.toString() }
                    .firstOrNull { stack -> Regex("""\.Velmelin.+Api\.""").containsMatchIn(stack) }
                // Logging never changes the result. The caller is the first stack frame whose text
                // contains ".Velmelin…Api.", and if no frame matches, nothing is logged.
                if (caller != null) {
                    // Group 1 is the text after "Api." in the caller frame, and it must start with
                    // a character other than k or t. When this pattern finds no match,
                    // calledMethod is null and the log line shows "null".
                    val calledMethod = Regex("""\.Runestone.+Api\.([^kt].+)""").find(caller)?.groupValues?.get(1)
                    i(
                        GeneralPreferenceResultCode.logger,
                        "[1.3.38]Called module : ${m::class.simpleName} -> $calledMethod"
                    )
                }
                // Whatever ApiResult the module returns, success or error, is passed through
                // unchanged.
                m.getCalendarEvents()
            } ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (e: SecurityException) {
            // Mapped to resultNotAllowedPackage without any log entry, unlike the two clauses
            // below.
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            // Logs only the exception message, while the general clause below logs the full stack
            // trace.
            e(GeneralPreferenceResultCode.logger, "Api result not available, ${e.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            e(
                GeneralPreferenceResultCode.logger,
                "Error occurred while using api: " + e.stackTraceToString()
            )
            // Any other failure, whether from the module or from the logging above, ends with the
            // same code as the previous clause, so the returned code alone cannot tell the two
            // apart.
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
    }

    /**
     * Returns the calendar events for a given time period.
     * @param startTime start time
     * @param endTime end time
     * @return [ApiResult]<List<[CalendarEvent]>, [CommonCode]>
     */
    fun getCalendarEvents(
        startTime: Long,
        endTime: Long
    ): ApiResult<List<CalendarEvent>, CommonCode> {
        return try {
            // Uses the same dispatch and error mapping as the no-argument overload. startTime and
            // endTime reach the module unchanged, with no ordering or range check here.
            calendarEventModule?.let { m ->
                // Logs which API method of this class was called
                val caller = Thread.currentThread().stackTrace.map { it.toString() }
                    .firstOrNull { stack -> Regex("""\.Velmelin.+Api\.""").containsMatchIn(stack) }
                if (caller != null) {
                    val calledMethod = Regex("""\.Runestone.+Api\.([^kt].+)""").find(caller)?.groupValues?.get(1)
                    i(
                        GeneralPreferenceResultCode.logger,
                        "[1.3.38]Called module : ${m::class.simpleName} -> $calledMethod"
                    )
                }
                m.getCalendarEvents(startTime, endTime)
            } ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (e: SecurityException) {
            // As in every method of this class, a SecurityException from the module becomes
            // resultNotAllowedPackage rather than a general error.
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            e(GeneralPreferenceResultCode.logger, "Api result not available, ${e.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            e(
                GeneralPreferenceResultCode.logger,
                "Error occurred while using api: " + e.stackTraceToString()
            )
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
    }

    /**
     * It can be confirmed whether a calendar event has an AM/PM value.
     * @param title Calendar event title
     * @param hour Hour of day
     * @return [ApiResult]<[AmPm], [CommonCode]>
     */
    @Deprecated("getAmPm(title, hour) is deprecated")
    fun getAmPm(title: String, hour: Int): ApiResult<AmPm, CommonCode> {
        // The Deprecated annotation only warns callers at compile time. The call still runs
        // through the same module dispatch and error mapping.
        return try {
            calendarEventModule?.let { m ->
                // Logs which API method of this class was called
                val caller = Thread.currentThread().stackTrace.map { it.toString() }
                    .firstOrNull { stack -> Regex("""\.Velmelin.+Api\.""").containsMatchIn(stack) }
                if (caller != null) {
                    val calledMethod = Regex("""\.Runestone.+Api\.([^kt].+)""").find(caller)?.groupValues?.get(1)
                    i(
                        GeneralPreferenceResultCode.logger,
                        "[1.3.38]Called module : ${m::class.simpleName} -> $calledMethod"
                    )
                }
                // title and hour are passed as given, and any range check on hour is left to the
                // module.
                m.getAmPm(title, hour)
            } ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (e: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            e(GeneralPreferenceResultCode.logger, "Api result not available, ${e.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            e(
                GeneralPreferenceResultCode.logger,
                "Error occurred while using api: " + e.stackTraceToString()
            )
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
    }

    /**
     * It can be confirmed whether a calendar event has an AM/PM value.
     * @param title Calendar event title
     * @param hour Hour of day
     * @param dayOfWeek Current day of week
     * @return [ApiResult]<[AmPm], [CommonCode]>
     */
    fun getAmPm(title: String, hour: Int, dayOfWeek: Int): ApiResult<AmPm, CommonCode> {
        return try {
            calendarEventModule?.let { m ->
                // Logs which API method of this class was called
                val caller = Thread.currentThread().stackTrace.map { it.toString() }
                    .firstOrNull { stack -> Regex("""\.Velmelin.+Api\.""").containsMatchIn(stack) }
                if (caller != null) {
                    val calledMethod = Regex("""\.Runestone.+Api\.([^kt].+)""").find(caller)?.groupValues?.get(1)
                    i(
                        GeneralPreferenceResultCode.logger,
                        "[1.3.38]Called module : ${m::class.simpleName} -> $calledMethod"
                    )
                }
                // Differs from the deprecated overload only in forwarding dayOfWeek to the
                // module's three-argument getAmPm.
                m.getAmPm(title, hour, dayOfWeek)
            } ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (e: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            e(GeneralPreferenceResultCode.logger, "Api result not available, ${e.message}")
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            e(
                GeneralPreferenceResultCode.logger,
                "Error occurred while using api: " + e.stackTraceToString()
            )
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
    }

    /**
     * Classifies a calendar event by its title.
     * @param [title] Calendar event title
     * @return [ApiResult]<[CalendarCategory], [CommonCode]>
     */
    fun getCategory(title: String): ApiResult<CalendarCategory, CommonCode> {
        return try {
            calendarEventModule?.let { m ->
                // Logs which API method of this class was called
                val caller = Thread.currentThread().stackTrace.map { it.toString() }
                    .firstOrNull { stack -> Regex("""\.Velmelin.+Api\.""").containsMatchIn(stack) }
                if (caller != null) {
                    val calledMethod = Regex("""\.Runestone.+Api\.([^kt].+)""").find(caller)?.groupValues?.get(1)
                    i(
                        GeneralPreferenceResultCode.logger,
                        "[1.3.38]Called module : ${m::class.simpleName} -> $calledMethod"
                    )
                }
                // The title goes to the module as given, so an empty or unusual title is the
                // module's to classify or reject.
                m.getCategory(title)
            } ?: ApiResult.ERROR(CommonCode.resultNotSupportedVelmelinVersion)
        } catch (e: SecurityException) {
            ApiResult.ERROR(CommonCode.resultNotAllowedPackage)
        } catch (e: ApiResultNotAvailableException) {
            e(GeneralPreferenceResultCode.logger, "Api result not available, ${e.message}")
            // An ApiResultNotAvailableException thrown during classification yields
            // resultNotDefinedError, the same code the general clause returns.
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        } catch (e: Exception) {
            e(
                GeneralPreferenceResultCode.logger,
                "Error occurred while using api: " + e.stackTraceToString()
            )
            ApiResult.ERROR(CommonCode.resultNotDefinedError)
        }
    }

}
