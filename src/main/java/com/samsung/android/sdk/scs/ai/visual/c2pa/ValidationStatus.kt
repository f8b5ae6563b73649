/*
 * Holds one validation result as a nullable code, url and explanation.
 */
package com.samsung.android.sdk.scs.ai.visual.c2pa

data class ValidationStatus(val code: String?, val url: String?, val explanation: String?)
