/*
 * rememberSaveable2 keeps a value across recomposition and saved-state restore. On first use it
 * restores a value from the registry under its key, or calls init, and remembers the result in a
 * SaveableHolder. Each call then chooses the value to return and rebuilds a SaveableStateUpdater
 * when any tracked part changed. It passes that updater to g0_2.e. describeUnsavable builds the
 * error text for a value the registry cannot store.
 */
package app.saveable

import androidx.compose.runtime.Composer
import androidx.compose.runtime.g0_2

fun rememberSaveable2(
    inputs: Array<out Any?>,
    saver: Saver<Any, Any> = AutoSaver,
    init: () -> Any?,
    composer: Composer,
    changed: Int,
): Any? {
    // composer.T written in base 36; for example, 100 becomes "2s".
    val key = composer.T.toString(36)
    val registry = composer.consume(LocalSaveableStateRegistry) as SaveableStateRegistry?
    var obj = composer.rememberedValue()
    val empty = Composer.Empty
    if (obj == empty) {
        val restored = registry?.consumeRestored(key)
        val restored2 = if (restored != null) {
            saver.restore(restored)
        } else {
            null
        }
        val localValue = restored2 ?: init.invoke()
        val newHolder = SaveableHolder<Any>(
            saver,
            registry,
            key,
            localValue,
            inputs
        )
        composer.updateRememberedValue(newHolder)
        obj = newHolder
    }
    @Suppress("UNCHECKED_CAST")
    val holder = obj as SaveableHolder<Any>
    var localValue2: Any? = null
    // The stored value is reused only when the inputs match element by element; otherwise, or when
    // the stored value is null, init runs again.
    if (inputs.contentEquals(holder.inputs)) {
        localValue2 = holder.value
    }
    if (localValue2 == null) {
        localValue2 = init.invoke()
    }
    // Every check runs; only the saver check may be skipped depending on the changed flags
    obj = composer.changedInstance(holder) or
        ((((changed and 112) xor 48) > 32 && composer.changedInstance(saver)) || (changed and 48) == 32) or
        composer.changedInstance(registry) or
        composer.changed(key) or
        composer.changedInstance(localValue2) or
        composer.changedInstance(inputs)
    val rem = composer.rememberedValue()
    // Rebuilt when any check is true or nothing is remembered yet. For the saver term, changed = 0
    // gives (0 xor 48) = 48 > 32, so changedInstance(saver) runs. With changed = 32 that gives 16,
    // and the term is true because (32 and 48) == 32.
    if (obj == true || rem == empty) {
        var updater = SaveableStateUpdater(
            holder,
            saver,
            registry,
            key,
            localValue2,
            inputs
        )
        composer.updateRememberedValue(updater)
        obj = updater
    } else {
        obj = rem
    }
    @Suppress("UNCHECKED_CAST")
    val effect = obj as () -> Any?
    g0_2.e(effect, composer)
    return localValue2
}

fun describeUnsavable(value: Any): String {
    return ("$value cannot be saved using the current " +
        "SaveableStateRegistry. The default implementation only supports types " +
        "which can be stored inside the Bundle. Please consider implementing " +
        "a custom Saver for this class and pass it to rememberSaveable().")
}
