/*
 * Keeps class-keyed values in an immutable chain, where each element holds one key and value plus
 * the rest of the chain. get walks next until a key matches, and minusKey rebuilds only the
 * elements above a removed key. toString prints the elements starting from the chain's end.
 */
package app.appsearch.util

import kotlin.reflect.KClass

/**
 * 키, 값, 다음 요소로 이루어진 연결 목록 형태의 요소
 */
class ContextElement(
    key: KClass<*>?,
    value: Any,
    next: BriefWidgetCallback
) : BriefWidgetCallback() {

    val key: KClass<*>?
    val value: Any
    val next: BriefWidgetCallback

    init {
        this.key = key
        this.value = value
        this.next = next
    }

    override fun <T : Any> get(key: KClass<T>): T? {
        if (key == this.key) {
            return key.java.cast(value)
        }
        return next.get(key)
    }

    // 기존 키를 제거한 뒤, 값이 null이 아니면 새 요소를 앞에 추가합니다.
    override fun minusKey(key: KClass<*>, newValue: Any?): BriefWidgetCallback {
        var rest = next
        if (key != this.key) {
            val updatedRest = rest.minusKey(key, null)
            // Reuses this element when nothing below changed, so an untouched chain keeps its
            // identity.
            rest = if (updatedRest !== rest) ContextElement(this.key, value, updatedRest) else this
        }
        if (newValue != null) {
            return ContextElement(key, newValue, rest)
        }
        return rest
    }

    override fun toString(): String {
        val nextElement = CardUuidQuery(0)
        val formatter = PairFormatter(0)
        return generateSequence(this) { nextElement.invoke(it) as ContextElement? }
            .toList()
            .reversed()
            .joinToString(prefix = "{", postfix = "}") { formatter.invoke(it) as CharSequence }
    }
}
