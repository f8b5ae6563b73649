package app.appsearch.util

import kotlin.reflect.KClass

/**
 * A chain of values under typed keys, of which ContextElement is the linked node: get finds the
 * value of a key (the entry nearest the head wins), minusKey gives the chain with that key's entry
 * replaced by a new value or, for a null value, removed.
 */
abstract class BriefWidgetCallback {
    abstract fun <T : Any> get(key: KClass<T>): T?

    abstract fun minusKey(key: KClass<*>, newValue: Any?): BriefWidgetCallback
}
