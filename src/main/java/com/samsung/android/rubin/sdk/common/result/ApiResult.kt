/*
 * Holds an API outcome: either SUCCESS with data, or ERROR with a result code. SUCCESS takes its
 * code from its code table's success value and keeps that table, so transform can map the data and
 * still carry the same code; an ERROR keeps its code unchanged.
 */
package com.samsung.android.rubin.sdk.common.result

sealed class ApiResult<out ResponseData, out ResultCode>(open val code: ResultCode) {
    data class SUCCESS<out ResponseData, out ResultCode>(
        val data: ResponseData,
        internal val targetCode: VelmelinApiResultCode<ResultCode>
    ) : ApiResult<ResponseData, ResultCode>(targetCode.resultSuccess) {
        override fun toString(): String {
            return "SUCCESS : $data"
        }
    }

    data class ERROR<out ResponseData, out ResultCode>(override val code: ResultCode) :
        ApiResult<ResponseData, ResultCode>(code) {
        override fun toString(): String {
            return "ERROR : $code"
        }
    }

    /**
     * Precondition: call only on SUCCESS, because an ERROR fails this cast.
     */
    fun toSuccess(): SUCCESS<ResponseData, ResultCode> =
        this as SUCCESS<ResponseData, ResultCode>

    internal inline fun <R> transform(transformer: (ResponseData) -> R): ApiResult<R, ResultCode> =
        when (this) {
            is SUCCESS -> SUCCESS(targetCode = this.targetCode, data = transformer(this.data))
            is ERROR -> ERROR(this.code)
        }
}
