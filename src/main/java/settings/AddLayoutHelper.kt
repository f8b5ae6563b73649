package settings

/**
 * Shows one sync status on the "sync now" row: its title (sync now / stop), the summary line and
 * whether the progress bar runs. Posted to the main looper by SyncSettingFragment.showSyncStatus.
 */
class AddLayoutHelper(
    @JvmField val fragment: SyncSettingFragment,
    @JvmField val titleResId: Int,
    @JvmField val summary: String,
    @JvmField val syncing: Boolean
) : Runnable {
    override fun run() {
        val preference = fragment.syncNowPreference ?: return
        preference.syncing = syncing
        preference.setSummary(summary)
        // setTitle rebinds the row, so the progress bar follows the new syncing flag.
        preference.setTitle(titleResId)
    }
}
