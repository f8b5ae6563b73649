// Stand-in for the maker's Rubin SDK annotation ContractMapper and its stock mappers (kept next to the tree's copy of the SDK it builds on).
package com.samsung.android.rubin.sdk.common

import kotlin.reflect.KClass

/** Converts the provider value of the annotated field with a new instance of value before it is set. */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class ContractMapper(val value: KClass<out ContractMapperInterface<*, *>>)

/** A 0/1 provider flag as a Boolean: any value other than 0 is true. */
class IntToBooleanMapper : ContractMapperInterface<Int, Boolean> {
    override fun map(from: Int): Boolean = from != 0
}

/** A week type name as WeekType; an unknown name gives WeekType.UNKNOWN. */
class WeekTypeMapper : ContractMapperInterface<String, WeekType> {
    override fun map(from: String): WeekType = WeekType.fromString(from)
}

/** A TPO contract name as the Tpo enum constant that carries it; an unknown name gives Tpo.Unknown.UNKNOWN. */
class TpoContextMapper : ContractMapperInterface<String, TpoContext> {
    override fun map(from: String): TpoContext =
        Tpo::class.java.declaredClasses
            .filter { it.isEnum && TpoContext::class.java.isAssignableFrom(it) }
            .flatMap { (it.enumConstants ?: emptyArray<Any>()).toList() }
            .filterIsInstance<TpoContext>()
            .firstOrNull { it.contractTpoContext.name == from }
            ?: Tpo.Unknown.UNKNOWN
}
