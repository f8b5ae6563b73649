package com.samsung.android.rubin.sdk.module.inferenceengine.userprofile.model

import com.samsung.android.rubin.sdk.common.ContractMapperInterface

/**
 * Class related to the mapping of the String representation to the [PeriodType].
 */
class PeriodTypeMapper : ContractMapperInterface<String, PeriodType> {
    /**
     * Never throws; an unrecognised or empty string becomes UNKNOWN_TYPE.
     */
    override fun map(from: String): PeriodType {
        return PeriodType.fromString(from)
    }
}
