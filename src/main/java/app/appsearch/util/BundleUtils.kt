/*
 * Builds an Android Bundle from key-value pairs by picking the typed put call that fits each
 * value's runtime class. It also splits an OkHttp MediaType into a charset and a media type that
 * names its charset. The two helpers share no state, and @JvmStatic lets Java callers reach them
 * without the object instance.
 */
package app.appsearch.util

import android.os.Bundle
import android.util.Size
import android.util.SizeF
import java.io.Serializable
import java.nio.charset.Charset
import kotlin.Pair
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType

/**
 * 번들 및 MediaType 관련 유틸리티 클래스
 */
object BundleUtils {

    /**
     * 키-값 쌍으로 번들 객체를 생성하는 정적 메서드
     * 
     * @param pairs 가변 길이 키-값 쌍 배열
     * @return 초기화된 Bundle 객체
     */
    @JvmStatic
    fun createBundle(vararg pairs: Pair<String, Any?>): Bundle {
        // Capacity is set from the pair count, and a repeated key overwrites the earlier entry
        // because each put replaces the value for that key.
        val bundle = Bundle(pairs.size)
        for (pair in pairs) {
            val key = pair.first
            val value = pair.second
            // The first matching branch wins, so the order matters. A String lands in
            // putCharSequence, and a Parcelable that is also Serializable goes to putParcelable.
            // Arrays are caught before the Serializable branch, which would also match them.
            when (value) {
                // A null value still creates the key, stored as a null String.
                null -> bundle.putString(key, null)
                is Boolean -> bundle.putBoolean(key, value)
                is Byte -> bundle.putByte(key, value)
                is Char -> bundle.putChar(key, value)
                is Double -> bundle.putDouble(key, value)
                is Float -> bundle.putFloat(key, value)
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Short -> bundle.putShort(key, value)
                is Bundle -> bundle.putBundle(key, value)
                is CharSequence -> bundle.putCharSequence(key, value)
                is android.os.Parcelable -> bundle.putParcelable(key, value)
                is BooleanArray -> bundle.putBooleanArray(key, value)
                is ByteArray -> bundle.putByteArray(key, value)
                is CharArray -> bundle.putCharArray(key, value)
                is DoubleArray -> bundle.putDoubleArray(key, value)
                is FloatArray -> bundle.putFloatArray(key, value)
                is IntArray -> bundle.putIntArray(key, value)
                is LongArray -> bundle.putLongArray(key, value)
                is ShortArray -> bundle.putShortArray(key, value)
                is Array<*> -> {
                    // The array's declared element class is tested, not its contents. An
                    // Array<Any> holding only strings has component Object, so it matches none of
                    // the checks below and throws.
                    val componentClass = value.javaClass.componentType
                    when {
                        android.os.Parcelable::class.java.isAssignableFrom(componentClass) -> 
                            bundle.putParcelableArray(key, value as Array<android.os.Parcelable>)
                        // This is checked before CharSequence so String arrays keep their exact
                        // type.
                        String::class.java.isAssignableFrom(componentClass) ->
                            bundle.putStringArray(key, value as Array<String>)
                        CharSequence::class.java.isAssignableFrom(componentClass) ->
                            bundle.putCharSequenceArray(key, value as Array<CharSequence>)
                        // Such arrays are stored whole as one Serializable value.
                        Serializable::class.java.isAssignableFrom(componentClass) ->
                            bundle.putSerializable(key, value as java.io.Serializable)
                        else -> throw IllegalArgumentException("Illegal value array type "
                            + componentClass.canonicalName
                            + " for key \"" + key + "\"")
                    }
                }
                is Serializable -> bundle.putSerializable(key, value)
                is android.os.IBinder -> bundle.putBinder(key, value)
                is Size -> bundle.putSize(key, value)
                is SizeF -> bundle.putSizeF(key, value)
                else -> throw IllegalArgumentException("Illegal value type "
                    + value.javaClass.canonicalName
                    + " for key \"" + key + "\"")
            }
        }
        return bundle
    }
    /**
     * MediaType 객체를 파싱하여 문자셋과 수정된 MediaType으로 분리하는 정적 메서드
     * 
     * 문자셋이 없는 경우 기본값 UTF-8을 사용하며, MediaType에 charset 매개변수를 추가합니다.
     * 매개변수를 추가한 MediaType을 파싱할 수 없으면 MediaType은 null이 됩니다.
     * 
     * @param mediaType 파싱할 MediaType 객체 (null 가능)
     * @return Pair<Charset, MediaType> 문자셋과 수정된 MediaType 쌍
     */
    @JvmStatic
    fun parseMediaType(mediaType: MediaType?): Pair<Charset, MediaType?> {
        var charset = Charsets.UTF_8
        var modifiedMediaType = mediaType

        if (mediaType != null) {
            val mediaTypeCharset = mediaType.charset()
            if (mediaTypeCharset == null) {
                // For example, text/plain becomes text/plain; charset=utf-8. If that text cannot
                // be parsed, the media type becomes null while the charset stays UTF-8.
                modifiedMediaType = try {
                    (mediaType.toString() + "; charset=utf-8").toMediaType()
                } catch (e: IllegalArgumentException) {
                    null
                }
            } else {
                // An explicit charset is returned with the media type left unchanged.
                charset = mediaTypeCharset
            }
        }

        return Pair(charset, modifiedMediaType)
    }
}
