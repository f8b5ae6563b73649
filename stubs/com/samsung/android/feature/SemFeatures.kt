// Stand-in for the maker's framework feature tables com.samsung.android.feature.SemFloatingFeature / SemCscFeature: a device that declares no feature.
package com.samsung.android.feature

/** Floating (model) features: none is declared, so each lookup gives its default. */
class SemFloatingFeature private constructor() {
    fun getBoolean(key: String): Boolean = false

    fun getBoolean(key: String, def: Boolean): Boolean = def

    fun getInt(key: String): Int = 0

    fun getInt(key: String, def: Int): Int = def

    fun getString(key: String): String = ""

    fun getString(key: String, def: String): String = def

    companion object {
        private val sharedInstance by lazy { SemFloatingFeature() }

        @JvmStatic
        fun getInstance(): SemFloatingFeature = sharedInstance
    }
}

/** CSC (carrier) features: none is declared, so each lookup gives its default. */
class SemCscFeature private constructor() {
    fun getBoolean(key: String): Boolean = false

    fun getBoolean(key: String, def: Boolean): Boolean = def

    fun getInt(key: String): Int = 0

    fun getInt(key: String, def: Int): Int = def

    fun getString(key: String): String = ""

    fun getString(key: String, def: String): String = def

    companion object {
        private val sharedInstance by lazy { SemCscFeature() }

        @JvmStatic
        fun getInstance(): SemCscFeature = sharedInstance
    }
}
