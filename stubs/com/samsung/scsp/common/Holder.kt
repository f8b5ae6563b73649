// Stand-in for the maker's SCSP SDK class com.samsung.scsp.common.Holder: a box a callback fills for its caller.
package com.samsung.scsp.common

class Holder<T> {
    @Volatile
    private var value: T? = null

    fun hold(value: T) {
        this.value = value
    }

    fun get(): T = value as T
}
