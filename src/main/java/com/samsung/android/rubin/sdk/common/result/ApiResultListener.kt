// Stand-in for the maker's Rubin SDK callback ApiResultListener (result of an asynchronous Velmelin call).
package com.samsung.android.rubin.sdk.common.result

interface ApiResultListener<ResponseData, ResultCode> {
    fun onSuccess(result: ApiResult.SUCCESS<ResponseData, ResultCode>)

    fun onError(result: ApiResult.ERROR<ResponseData, ResultCode>)
}
