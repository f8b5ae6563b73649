package com.samsung.android.rubin.sdk.common

interface ContractMapperInterface<From, To> {
    fun map(from: From): To

    /**
     * Decide whether or not data will be input to Bundle
     */
    fun isEnableToBundle(): Boolean = true
}
