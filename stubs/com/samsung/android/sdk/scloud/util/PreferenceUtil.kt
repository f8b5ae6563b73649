// Stand-in for the Samsung Cloud SDK's PreferenceUtil: the SDK's own shared preferences (device id, expiry, policy, push token).
package com.samsung.android.sdk.scloud.util

import android.content.Context
import android.content.SharedPreferences

object PreferenceUtil {
    private const val NAME = "scloud_sdk_preferences"
    private const val DVC_ID = "dvc_id"
    private const val EXPIRY = "expiry_date"
    private const val POLICY_COUNTRY = "policy_country"
    private const val POLICY_EXPIRY = "policy_expiry_date"
    private const val PUSH_TOKEN = "push_token"
    private const val PHYSICAL_DEVICE_ID = "physical_device_id"
    private const val CLIENT_DEVICE_ID = "client_device_id"

    private fun prefs(context: Context): SharedPreferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE)

    @JvmStatic fun getDvcId(context: Context): String = prefs(context).getString(DVC_ID, "") ?: ""
    @JvmStatic fun saveDvcId(context: Context, dvcId: String?) { prefs(context).edit().putString(DVC_ID, dvcId).apply() }
    @JvmStatic fun getPhysicalDeviceId(context: Context): String = prefs(context).getString(PHYSICAL_DEVICE_ID, "") ?: ""
    @JvmStatic fun savePhysicalDeviceId(context: Context, id: String?) { prefs(context).edit().putString(PHYSICAL_DEVICE_ID, id).apply() }
    @JvmStatic fun getClientDeviceId(context: Context): String = prefs(context).getString(CLIENT_DEVICE_ID, "") ?: ""
    @JvmStatic fun saveClientDeviceId(context: Context, id: String?) { prefs(context).edit().putString(CLIENT_DEVICE_ID, id).apply() }
    @JvmStatic fun getExpiryDate(context: Context): Long = prefs(context).getLong(EXPIRY, 0L)
    @JvmStatic fun saveExpiryDate(context: Context, expiry: Long?) { prefs(context).edit().putLong(EXPIRY, expiry ?: 0L).apply() }
    @JvmStatic fun clearExpiryDate(context: Context) { prefs(context).edit().remove(EXPIRY).apply() }
    @JvmStatic fun getPolicyCountry(context: Context): String = prefs(context).getString(POLICY_COUNTRY, "") ?: ""
    @JvmStatic fun savePolicyCountry(context: Context, country: String?) { prefs(context).edit().putString(POLICY_COUNTRY, country).apply() }
    @JvmStatic fun clearPolicyCountry(context: Context) { prefs(context).edit().remove(POLICY_COUNTRY).apply() }
    @JvmStatic fun getPolicyExpiryDate(context: Context): Long = prefs(context).getLong(POLICY_EXPIRY, 0L)
    @JvmStatic fun savePolicyExpiryDate(context: Context, expiry: Long) { prefs(context).edit().putLong(POLICY_EXPIRY, expiry).apply() }
    @JvmStatic fun clearPolicyExpiryDate(context: Context) { prefs(context).edit().remove(POLICY_EXPIRY).apply() }
    @JvmStatic fun getPushToken(context: Context): String = prefs(context).getString(PUSH_TOKEN, "") ?: ""
    @JvmStatic fun savePushToken(context: Context, token: String?) { prefs(context).edit().putString(PUSH_TOKEN, token).apply() }
    @JvmStatic fun clearPushToken(context: Context) { prefs(context).edit().remove(PUSH_TOKEN).apply() }
    @JvmStatic fun clear(context: Context) { prefs(context).edit().clear().apply() }
}
