@file:JvmName("BatchCollectionKt")

package com.samsung.android.rubin.sdk.module.generalcollection.batch

/**
 * Module classes implementing BatchCollection; each carries its own minimum Velmelin version
 * annotation.
 */
val batchCollectionModules: List<Class<out BatchCollection>> = listOf(
    V30BatchCollection::class.java
)
