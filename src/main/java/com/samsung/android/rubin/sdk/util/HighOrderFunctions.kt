package com.samsung.android.rubin.sdk.util

import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.result.ApiResult
import com.samsung.android.rubin.sdk.common.result.ApiResultListener
import com.samsung.android.rubin.sdk.common.result.ApiResultNotAvailableException
import com.samsung.android.rubin.sdk.common.result.CommonCode
import com.samsung.android.rubin.sdk.common.result.VelmelinApiResultCode
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.e
import com.samsung.android.rubin.sdk.common.servicelocator.i
import com.samsung.android.rubin.sdk.module.generalpreference.GeneralPreferenceResultCode

fun <ResponseData, ResultCode> ApiResult<ResponseData, ResultCode>.notifyListener(
    listener: ApiResultListener<ResponseData, ResultCode>
) {
    when (this) {
        is ApiResult.SUCCESS -> listener.onSuccess(this)
        is ApiResult.ERROR -> listener.onError(this)
    }
}

/**
 * task runs at most retryCount times; the last failure goes to onError. With retryCount of 0 or
 * less, task never runs and null is returned.
 */
fun <T> retry(retryCount: Int = 3, task: () -> T, onError: (Exception) -> T?): T? {
    var attempt = 1

    while (attempt <= retryCount) {
        try {
            return task()
        } catch (exception: Exception) {
            if (attempt == retryCount) {
                return onError(exception)
            }
            attempt++
        }
    }

    return null
}

internal fun <ReturnType, ModuleType, ResultCodeType> withCheckVelmelinPrecondition(
    velmelinModule: ModuleType,
    velmelinResultCode: VelmelinApiResultCode<ResultCodeType>,
    task: (ModuleType & Any) -> Any?
): ApiResult<ReturnType, ResultCodeType> {
    return try {
        val logger = VelmelinSdkSL.get<VelmelinLogger>()

        // A null module yields the unsupported-version error without running task.
        velmelinModule?.run {
            // Log the Velmelin API that called this module, taken from the call stack
            val apiCallStack = Thread.currentThread()
                .stackTrace
                .map { it.toString() }
                .find { it.contains(Regex("\\.Runestone.+Api\\.")) }

            apiCallStack?.let {
                val apiCallMessage = "\\.Runestone.+Api\\.([^kt].+)".toRegex().find(it)?.groupValues?.get(1)
                logger.i("[1.3.38]Called module : ${this.javaClass.kotlin.simpleName} -> $apiCallMessage")
            }

            // A task result that is not an ApiResult fails this cast and falls through to the
            // generic error branch.
            task.invoke(this) as ApiResult<ReturnType, ResultCodeType>?
        } ?: ApiResult.ERROR(velmelinResultCode.resultNotSupportedVelmelinVersion)
    } catch (exception: SecurityException) {
        ApiResult.ERROR(velmelinResultCode.resultNotAllowedPackage)
    } catch (exception: ApiResultNotAvailableException) {
        GeneralPreferenceResultCode.logger.e("Api result not available, ${exception.message}")
        ApiResult.ERROR(velmelinResultCode.resultNotDefinedError)
    } catch (exception: Exception) {
        GeneralPreferenceResultCode.logger.e("Error occurred while using api")
        GeneralPreferenceResultCode.logger.e(exception.stackTraceToString())
        ApiResult.ERROR(velmelinResultCode.resultNotDefinedError)
    }
}

/**
 * Runs task on this module after logging which Velmelin API called it. Unlike the form above it
 * maps no exceptions: the calling API's own catch blocks turn them into result codes.
 */
fun <ModuleType : Any, R> ModuleType.withCheckVelmelinPrecondition(task: ModuleType.() -> R): R {
    Thread.currentThread().stackTrace.map { it.toString() }
        .find { it.contains(Regex("\\.Runestone.+Api\\.")) }
        ?.let {
            val apiCallMessage = "\\.Runestone.+Api\\.([^kt].+)".toRegex().find(it)?.groupValues?.get(1)
            VelmelinSdkSL.get<VelmelinLogger>().i("[1.3.38]Called module : ${this.javaClass.kotlin.simpleName} -> $apiCallMessage")
        }
    return task()
}

/**
 * The form above with the precondition result mapping of [withCheckVelmelinPrecondition].
 */
@JvmName("withCheckVelmelinPreconditionOn")
fun <ReturnType, ModuleType : Any, ResultCodeType> ModuleType?.withCheckVelmelinPrecondition(
    velmelinResultCode: VelmelinApiResultCode<ResultCodeType>,
    task: ModuleType.() -> Any?
): ApiResult<ReturnType, ResultCodeType> =
    withCheckVelmelinPrecondition<ReturnType, ModuleType?, ResultCodeType>(this, velmelinResultCode) { it.task() }

/**
 * The form above for APIs that report [CommonCode]: a missing module gives
 * resultNotSupportedVelmelinVersion.
 */
@JvmName("withCheckVelmelinPreconditionCommon")
fun <ReturnType, ModuleType : Any> ModuleType?.withCheckVelmelinPrecondition(
    task: ModuleType.() -> Any?
): ApiResult<ReturnType, CommonCode> = withCheckVelmelinPrecondition(CommonCode, task)

/**
 * The two-argument form for APIs that report [CommonCode]: same as the three-argument form with
 * CommonCode as the result codes.
 */
@JvmName("withCheckVelmelinPreconditionCommonCode")
fun <ReturnType, ModuleType> withCheckVelmelinPrecondition(
    velmelinModule: ModuleType,
    task: (ModuleType & Any) -> Any?
): ApiResult<ReturnType, CommonCode> = withCheckVelmelinPrecondition(velmelinModule, CommonCode, task)

/**
 * The form whose task gets the SDK logger provider, for APIs that pick and log their module
 * themselves: runs task with the logger registered in the service locator and returns its result
 * (the API maps a null result and its own exceptions to result codes).
 */
@JvmName("withCheckVelmelinPreconditionLogger")
fun <R> withCheckVelmelinPrecondition(task: (logger: () -> VelmelinLogger) -> R): R =
    task(VelmelinSdkSL.get<VelmelinLogger>())
