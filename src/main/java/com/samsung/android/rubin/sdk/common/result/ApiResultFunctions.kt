/*
 * Builds an ERROR, for any data type, whose code is the given table's not-supported-version value.
 */
@file:JvmName("ApiResultKt")

package com.samsung.android.rubin.sdk.common.result

internal fun <ResponseData, ResultCode> notSupportedError(targetCode: VelmelinApiResultCode<ResultCode>) =
    ApiResult.ERROR<ResponseData, ResultCode>(targetCode.resultNotSupportedVelmelinVersion)
