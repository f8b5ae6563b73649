/*
 * Exception that a provider from VelmelinSdkSL.get throws when its lookup or cast fails.
 */
package com.samsung.android.rubin.sdk.common.servicelocator

class NotRegisteredException(msg: String) : Exception(msg)
