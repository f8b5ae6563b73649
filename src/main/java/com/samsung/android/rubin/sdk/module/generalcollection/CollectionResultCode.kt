/*
 * Maps integer contract codes to result values, and the companion supplies this enum's entries for
 * the shared result-code contract so callers of that contract can get this module's success and
 * failure values.
 */
package com.samsung.android.rubin.sdk.module.generalcollection

import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.result.VelmelinApiResultCode
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL
import com.samsung.android.rubin.sdk.common.servicelocator.e

enum class CollectionResultCode(
    private val contractCode: Int
) {

    RESULT_SUCCESS(1),
    RESULT_FAIL_OTHERS(9),
    RESULT_NOT_PERMITTED_PACKAGE(100),
    RESULT_NOT_DEFINED_METHOD(101),
    RESULT_ICS_DISABLED(102),
    /**
     * These four entries all carry -1, so a lookup of -1 returns the first one declared, here
     * RESULT_NOT_ALLOWED_PACKAGE; reordering them changes that result.
     */
    RESULT_NOT_ALLOWED_PACKAGE(-1),
    RESULT_VELMELIN_NOT_AVAILABLE(-1),
    RESULT_NOT_DEFINED_ERROR(-1),
    RESULT_NOT_SUPPORTED_VELMELIN_VERSION(-1);

    internal companion object : VelmelinApiResultCode<CollectionResultCode> {

        override val resultSuccess: CollectionResultCode =
            RESULT_SUCCESS

        override val resultNotAllowedPackage: CollectionResultCode =
            RESULT_NOT_ALLOWED_PACKAGE

        override val resultVelmelinNotAvailable: CollectionResultCode =
            RESULT_VELMELIN_NOT_AVAILABLE

        override val resultNotDefinedError: CollectionResultCode =
            RESULT_NOT_DEFINED_ERROR

        override val resultNotSupportedVelmelinVersion: CollectionResultCode =
            RESULT_NOT_SUPPORTED_VELMELIN_VERSION

        override fun fromContractCode(contractCode: Int): CollectionResultCode {
            // Searches in declaration order, e.g. 100 gives RESULT_NOT_PERMITTED_PACKAGE.
            return values().firstOrNull {
                it.contractCode == contractCode
            } ?: let {
                e(VelmelinSdkSL.get<VelmelinLogger>(), "NOT DEFINED CONTRACT CODE : $contractCode")
                RESULT_NOT_DEFINED_ERROR
            }
        }

    }
}
