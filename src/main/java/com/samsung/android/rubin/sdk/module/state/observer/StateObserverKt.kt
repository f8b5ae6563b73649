/*
 * Lists V15StateObserver as the single StateObserver implementation class here.
 */
@file:JvmName("StateObserverKt")

package com.samsung.android.rubin.sdk.module.state.observer

internal val stateObserverModules: List<Class<out StateObserver>> = listOf(V15StateObserver::class.java)
