package callback

/**
 * Marks the settings screen's fragment; no member is called through this type.
 */
interface SettingsScreen
