/*
 * Nests MathFilterType, an enum whose values are email, URL and phone number.
 */
package com.samsung.android.libcalendar.common.linkify

class LinkifyConstant {
    enum class MathFilterType {
        EMAIL,
        URL,
        PHONE_NUMBER
    }
}
