// Stand-in for the Samsung Cloud SDK's KeyChainType: which key chain a certificate belongs to, by its server name.
package com.samsung.android.sdk.scloud.decorator.certificate

class KeyChainType private constructor(@JvmField val name: String) {
    override fun toString(): String = name

    companion object {
        @JvmField val DEFAULT = KeyChainType("default")
    }
}
