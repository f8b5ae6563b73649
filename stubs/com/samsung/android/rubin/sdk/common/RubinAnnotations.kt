// Stand-in for the maker's Rubin (Velmelin) SDK annotations: ContractKey, RequireVelmelin.
package com.samsung.android.rubin.sdk.common

/** Names the provider column a model field is read from; a mandatory key that fails to parse fails the query. */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class ContractKey(val key: String, val isMandatory: Boolean = false)

/** The oldest Velmelin (Rubin app) version a module implementation works with, e.g. "3.0". */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class RequireVelmelin(val version: String)
