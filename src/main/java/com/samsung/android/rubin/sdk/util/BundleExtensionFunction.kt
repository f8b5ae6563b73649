package com.samsung.android.rubin.sdk.util

import android.os.Bundle

import com.samsung.android.rubin.sdk.common.ContractKey
import com.samsung.android.rubin.sdk.common.ContractMapper
import com.samsung.android.rubin.sdk.common.ContractMapperInterface
import com.samsung.android.rubin.sdk.common.VelmelinLogger
import com.samsung.android.rubin.sdk.common.servicelocator.VelmelinSdkSL

import java.lang.reflect.Field
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

// field 참조해서 데이터 파싱하는데, field가 null 여도 되는지?
@Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
fun <T> Bundle.get(key: String, clazz: Class<T>, field: Field, mapper: ContractMapperInterface<Any, Any>? = null): Any? {
    // A missing key is rejected up front, because Bundle getters return a default such as 0 or
    // false rather than failing.
    if (!this.keySet().contains(key)) {
        throw IllegalArgumentException("Not exist key : $key")
    }

    val superType = mapper?.javaClass?.genericInterfaces?.get(0)
    val parameterizedType = superType as? ParameterizedType
    val types = parameterizedType?.actualTypeArguments

    // A mapper that converts bundle values is read by its own source type
    val castTypeName = parameterizedType?.run {
        types?.get(0)?.let {
            if (mapper?.isEnableToBundle() == true) {
                (it as Class<*>).simpleName
            } else {
                clazz.simpleName
            }
        }
    } ?: clazz.simpleName

    // Primitive and boxed names map to the same getter, so both Int and Integer fields are read
    // with getInt.
    val data: Any? = when (castTypeName) {
        "boolean" -> getBoolean(key)
        "Boolean" -> getBoolean(key)
        "double" -> getDouble(key)
        "Double" -> getDouble(key)
        "int" -> getInt(key)
        "Integer" -> getInt(key)
        "float" -> getFloat(key)
        "Float" -> getFloat(key)
        "long" -> getLong(key)
        "Long" -> getLong(key)
        "String" -> getString(key)
        "List" -> {
            val genericType = (field.genericType as? ParameterizedType)
            val parameterizedTypes = genericType?.actualTypeArguments
            // The element type name is taken from toString with "class " removed, e.g. "class
            // java.lang.String" becomes "java.lang.String".
            val clazzGeneric = parameterizedTypes?.let { it[0] }?.run {
                getRealTypeName(this)
            }

            when (clazzGeneric) {
                String::class.java.name -> {
                    getStringArrayList(key)
                }
                Int::class.javaObjectType.name -> {
                    getIntegerArrayList(key)
                }
                else -> {
                    throw IllegalArgumentException("Generic type of list not supported - key($key) / ${parameterizedTypes?.getOrNull(0)}")
                }
            }
        }
        else -> throw IllegalArgumentException("Unsupported type : $castTypeName")
    }

    // A null value, such as an absent String or list, is reported as a missing key instead of
    // being returned.
    return data?.run {
        if (mapper != null && mapper.isEnableToBundle()) {
            mapper.map(this)
        } else {
            this
        }
    } ?: throw IllegalArgumentException("Not exist key : $key")
}

/**
 * The same read for a mapper built by reflection from a ContractMapper annotation, whose type
 * arguments are not known at the call site.
 */
@Suppress("UNCHECKED_CAST")
@JvmName("getWithMapper")
fun <T> Bundle.get(key: String, clazz: Class<T>, field: Field, mapper: ContractMapperInterface<*, *>?): Any? =
    get(key, clazz, field, mapper as ContractMapperInterface<Any, Any>?)

private fun getRealTypeName(clazz: Type): String {
    return clazz.toString().removePrefix("class ")
}

inline fun <reified T> parseBundle(bundle: Bundle): T {
    val logger by VelmelinSdkSL.inject<VelmelinLogger>()
    // Same reading as the modules' cursor parsing: a fresh instance from the no-arg constructor
    // (every model field has a default), then each @ContractKey field is read from the bundle,
    // passed through its @ContractMapper when one is given. A missing or unreadable key leaves
    // the default, unless the key is mandatory.
    val instance = T::class.java.getConstructor().newInstance()
    T::class.java.declaredFields.forEach { field ->
        val contractKey = field.getAnnotation(ContractKey::class.java) ?: return@forEach
        field.isAccessible = true
        val mapper = field.getAnnotation(ContractMapper::class.java)?.value?.java
            ?.getConstructor()?.newInstance()
        try {
            val value = bundle.get(contractKey.key, field.type, field, mapper)
            if (value != null) field.set(instance, value)
        } catch (e: IllegalArgumentException) {
            logger().e("Bundle parsing error -> ${e.message} for ${field.name}")
            if (contractKey.isMandatory) throw e
        }
    }
    return instance
}

/** Receiver form of [parseBundle]: `bundle.parseBundle<T>()`. */
@JvmName("parseBundleReceiver")
inline fun <reified T> Bundle.parseBundle(): T = parseBundle(this)
