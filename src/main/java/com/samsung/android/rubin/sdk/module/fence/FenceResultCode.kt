/*
 * Maps integer contract codes from fence operations to enum values and supplies the generic
 * success and failure members that VelmelinApiResultCode requires. fromContractCode scans the
 * constants in declaration order. When no constant matches, it logs through the registry's logger
 * and falls back to RESULT_NOT_DEFINED_ERROR.
 */
package com.samsung.android.rubin.sdk.module.fence

import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.result.VelmelinApiResultCode
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.e

enum class FenceResultCode constructor(private val contractCode: Int) {
    CONTEXT_FENCE_IS_NOT_WORKING(-1),
    CONTEXT_FENCE_OPERATION_COMPLETED(1),
    CONTEXT_FENCE_OPERATION_FAILED(2),
    CONTEXT_FENCE_INVALID_ARGUMENT(3),
    CONTEXT_FENCE_NON_EXISTENT_KEY(4),
    CONTEXT_FENCE_TOO_FEW_CONDITIONS(5),
    CONTEXT_FENCE_TOO_MANY_CONDITIONS(6),
    CONTEXT_FENCE_TOO_MANY_CONTEXT_FENCES(7),
    CONTEXT_FENCE_ALREADY_USED_KEY(8),
    CONTEXT_FENCE_CONTAINS_UNSUPPORTED_CONDITIONS(9),
    /**
     * These four share -1 with CONTEXT_FENCE_IS_NOT_WORKING, which is declared first, so
     * fromContractCode(-1) returns CONTEXT_FENCE_IS_NOT_WORKING and never one of these.
     */
    RESULT_NOT_ALLOWED_PACKAGE(-1),
    RESULT_VELMELIN_NOT_AVAILABLE(-1),
    RESULT_NOT_DEFINED_ERROR(-1),
    RESULT_NOT_SUPPORTED_VELMELIN_VERSION(-1);

    companion object : VelmelinApiResultCode<FenceResultCode> {
        override val resultSuccess = CONTEXT_FENCE_OPERATION_COMPLETED
        override val resultNotAllowedPackage = RESULT_NOT_ALLOWED_PACKAGE
        override val resultVelmelinNotAvailable = RESULT_VELMELIN_NOT_AVAILABLE
        override val resultNotDefinedError = RESULT_NOT_DEFINED_ERROR
        override val resultNotSupportedVelmelinVersion = RESULT_NOT_SUPPORTED_VELMELIN_VERSION
        override fun fromContractCode(contractCode: Int): FenceResultCode {
            // The first match wins: 4 gives CONTEXT_FENCE_NON_EXISTENT_KEY, while 10 or 0 match
            // nothing and take the branch below.
            val foundCode = values().firstOrNull { it.contractCode == contractCode }
            if (foundCode == null) {
                // The logger is looked up at this call, so one installed later through setLogger
                // is the one used.
                VelmelinSdkSL.get<VelmelinLogger>().e("NOT DEFINED CONTRACT CODE : $contractCode")
                return RESULT_NOT_DEFINED_ERROR
            }
            return foundCode
        }

    }
}
