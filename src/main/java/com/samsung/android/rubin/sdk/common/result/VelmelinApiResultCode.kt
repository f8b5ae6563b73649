/*
 * Defines a per-API code table: fromContractCode turns integer contract codes into typed codes,
 * and five properties name the success value and the shared failure values. toApiResult and
 * mapToCode use only those members, so they can produce an ApiResult or translate a CommonCode
 * without knowing the concrete type.
 */
package com.samsung.android.rubin.sdk.common.result

interface VelmelinApiResultCode<out T> {
    fun fromContractCode(contractCode: Int): T

    val resultSuccess: T
    val resultNotAllowedPackage: T
    val resultVelmelinNotAvailable: T
    val resultNotDefinedError: T
    val resultNotSupportedVelmelinVersion: T

    fun toApiResult(contractCode: Int): ApiResult<Unit, T> =
        fromContractCode(contractCode).run {
            when {
                // Success is decided by equality with resultSuccess. The table itself is stored as
                // targetCode, so later transforms keep this success code.
                this == resultSuccess -> ApiResult.SUCCESS(Unit, targetCode = this@VelmelinApiResultCode)
                else -> ApiResult.ERROR(this)
            }
        }

    fun mapToCode(commonCode: CommonCode) =
        when (commonCode) {
            CommonCode.RESULT_SUCCESS -> resultSuccess
            CommonCode.RESULT_NOT_ALLOWED_PACKAGE -> resultNotAllowedPackage
            CommonCode.RESULT_VELMELIN_NOT_AVAILABLE -> resultVelmelinNotAvailable
            CommonCode.RESULT_NOT_DEFINED_ERROR -> resultNotDefinedError
            CommonCode.RESULT_NOT_SUPPORTED_VELMELIN_VERSION -> resultNotSupportedVelmelinVersion
        }

    companion object {
        /**
         * Sentinel for a call that did not return a Velmelin contract code.
         */
        const val NOT_VELMELIN_API_RETURN = -1
    }
}
