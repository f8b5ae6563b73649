/*
 * Lists the five result codes shared across APIs. Its companion acts as their code table, mapping
 * each generic slot to the matching constant.
 */
package com.samsung.android.rubin.sdk.common.result

enum class CommonCode {
    RESULT_SUCCESS,
    RESULT_NOT_ALLOWED_PACKAGE,
    RESULT_VELMELIN_NOT_AVAILABLE,
    RESULT_NOT_DEFINED_ERROR,
    RESULT_NOT_SUPPORTED_VELMELIN_VERSION;

    companion object : VelmelinApiResultCode<CommonCode> {
        /**
         * Always throws, because these codes have no integer contract form, so toApiResult on this
         * table also throws.
         */
        override fun fromContractCode(contractCode: Int): CommonCode =
            throw NotImplementedError("Cannot use this method due to CommonCode does not come from contract")


        override val resultSuccess: CommonCode = RESULT_SUCCESS

        override val resultNotAllowedPackage: CommonCode = RESULT_NOT_ALLOWED_PACKAGE

        override val resultVelmelinNotAvailable: CommonCode =
            RESULT_VELMELIN_NOT_AVAILABLE

        override val resultNotDefinedError: CommonCode =
            RESULT_NOT_DEFINED_ERROR

        override val resultNotSupportedVelmelinVersion: CommonCode =
            RESULT_NOT_SUPPORTED_VELMELIN_VERSION
    }
}
