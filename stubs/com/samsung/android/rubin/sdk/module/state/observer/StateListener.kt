// Stand-in for the maker's Rubin SDK callback StateListener (the Rubin "ICS" switch changed).
package com.samsung.android.rubin.sdk.module.state.observer

fun interface StateListener {
    fun onChange(isEnabled: Boolean)
}
