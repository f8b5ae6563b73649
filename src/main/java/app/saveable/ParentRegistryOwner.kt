package app.saveable

import androidx.compose.runtime.saveable.SaveableStateRegistry

/**
 * A saveable-state holder nested in an outer registry: values it keeps must also be saveable by
 * that parent registry (none means anything may be saved). ReminderBundleAction kind 0 asks it.
 */
interface ParentRegistryOwner {
    val parentRegistry: SaveableStateRegistry?
}
