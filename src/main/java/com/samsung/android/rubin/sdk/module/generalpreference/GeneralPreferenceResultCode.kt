// Stand-in for the maker's Rubin SDK result codes of the general preference (LR / preferred content) APIs.
package com.samsung.android.rubin.sdk.module.generalpreference

import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.result.VelmelinApiResultCode
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL

/** Contract codes the Rubin provider returns for general preference calls. */
enum class GeneralPreferenceResultCode(private val contractCode: Int) {
    RESULT_SUCCESS(1),
    RESULT_FAILED(2),
    RESULT_INVALID_ARGUMENT(3),
    RESULT_NOT_ALLOWED_PACKAGE(-1),
    RESULT_VELMELIN_NOT_AVAILABLE(-1),
    RESULT_NOT_DEFINED_ERROR(-1),
    RESULT_NOT_SUPPORTED_VELMELIN_VERSION(-1);

    companion object : VelmelinApiResultCode<GeneralPreferenceResultCode> {
        /** The SDK logger, looked up at each call. */
        val logger: () -> VelmelinLogger get() = VelmelinSdkSL.get<VelmelinLogger>()

        override val resultSuccess = RESULT_SUCCESS
        override val resultNotAllowedPackage = RESULT_NOT_ALLOWED_PACKAGE
        override val resultVelmelinNotAvailable = RESULT_VELMELIN_NOT_AVAILABLE
        override val resultNotDefinedError = RESULT_NOT_DEFINED_ERROR
        override val resultNotSupportedVelmelinVersion = RESULT_NOT_SUPPORTED_VELMELIN_VERSION

        /** The first code with that contract value; an unknown value is logged and gives RESULT_NOT_DEFINED_ERROR. */
        override fun fromContractCode(contractCode: Int): GeneralPreferenceResultCode =
            values().firstOrNull { it.contractCode == contractCode && it.contractCode > 0 } ?: run {
                logger().e("NOT DEFINED CONTRACT CODE : $contractCode")
                RESULT_NOT_DEFINED_ERROR
            }

        /** A logger provider whose messages start with the given error text. */
        fun withVelmelinErrorId(message: String): () -> VelmelinLogger = {
            val base = logger()
            object : VelmelinLogger {
                override fun d(message2: String) = base.d("$message $message2")
                override fun e(message2: String) = base.e("$message $message2")
                override fun i(message2: String) = base.i("$message $message2")
                override fun w(message2: String) = base.w("$message $message2")
            }
        }
    }
}
