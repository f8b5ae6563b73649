package app.velmelin

import android.content.IntentFilter

/**
 * Builds the filter the Velmelin modules register for a provider's change broadcast: one action,
 * one data scheme and the provider's authority. Callers add their own data path afterwards.
 */
object IntentFilterFactory {

    @JvmStatic
    fun create(intent: String, scheme: String, authority: String, port: String? = null): IntentFilter =
        IntentFilter(intent).apply {
            addDataScheme(scheme)
            // A null port matches the authority on any port
            addDataAuthority(authority, port)
        }
}
