/*
 * Two shape kinds: circular and rounded rectangle.
 */
package com.samsung.android.sesl.visualeffect

enum class Shape {
    Circular,
    RoundRect
}
