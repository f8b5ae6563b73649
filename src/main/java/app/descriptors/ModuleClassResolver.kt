/*
 * The class gives the same untyped fields two separate uses. The two-argument constructor stores
 * storage, puts the module argument in lazyDefaultTypes, and fills module and lazyClasses with
 * results of storage.c; resolveClass then invokes lazyClasses with a key built from a class id and
 * type-parameter counts. The Closeable constructor leaves the three mutable fields null, which is
 * the starting state registerName needs. registerName then keeps the first two names in
 * lazyDefaultTypes and module and any further names in a set stored in lazyClasses.
 */
package app.descriptors

import java.io.Closeable
import kotlin.reflect.jvm.internal.impl.descriptors.K_2
import kotlin.reflect.jvm.internal.impl.descriptors.M_2
import kotlin.reflect.jvm.internal.impl.descriptors.N_2
import kotlin.reflect.jvm.internal.impl.descriptors.O_2
import kotlin.reflect.jvm.internal.impl.descriptors.e_2
import kotlin.reflect.jvm.internal.impl.storage.m_2
import kotlin.reflect.jvm.internal.impl.storage.o_2

class ModuleClassResolver {

    val storage: Any?

    var lazyDefaultTypes: Any? = null

    var module: Any? = null

    var lazyClasses: Any? = null

    constructor(
        storage: o_2,
        module: K_2
    ) {
        this.storage = storage
        lazyDefaultTypes = module
        this.module = storage.c(M_2(this))
        lazyClasses = storage.c(N_2(this))
    }

    constructor(closeable: Closeable) {
        storage = closeable
    }

    /**
     * Returns a new instance that shares only storage and has no registered names. It throws
     * ClassCastException when storage is not a Closeable, as after the two-argument constructor.
     */
    fun copy(): ModuleClassResolver {
        return ModuleClassResolver(storage as Closeable)
    }

    fun resolveClass(
        classId: kotlin.reflect.jvm.internal.impl.name.b_2,
        typeParametersCount: List<Int>
    ): e_2 {
        return (lazyClasses as m_2).invoke(O_2(classId, typeParametersCount)) as e_2
    }

    // Returns true when the name was already registered; the first two names are kept in fields, the rest in a set.
    fun registerName(name: String): Boolean {
        val first = lazyDefaultTypes as String?
        if (first == null) {
            lazyDefaultTypes = name
            return false
        }
        if (name == first) {
            return true
        }
        val second = module as String?
        if (second == null) {
            module = name
            return false
        }
        if (name == second) {
            return true
        }
        // On the third distinct name, both names held in fields are copied into a new set, so
        // later names are found in the set. For example, registering a, b, c returns false each
        // time; registering a again returns true from the first-field check.
        if (lazyClasses as HashSet<String>? == null) {
            val result = HashSet<String>(16)
            lazyClasses = result
            result.add(lazyDefaultTypes as String)
            (lazyClasses as HashSet<String>).add(module as String)
        }
        // HashSet.add returns false for a duplicate, so the negation gives true for a name already
        // registered.
        return (lazyClasses as HashSet<String>).add(name).not()
    }

}
