// Stand-in for the maker's analytics SDK's setting-preference registration task: run on the SDK's
// executor, it hands the preference files and their status keys to the tracker's register.
package settings

import analytics.SettingsRegistry

class RegisterSettingsTask(
    private val registry: SettingsRegistry,
    private val prefs: Map<String?, Set<String>>
) : Runnable {
    override fun run() {
        registry.register(prefs)
    }
}
