/*
 * Names two title bar layout variants, Standard and Extended.
 */
package com.samsung.glance.appwidget.support.layout

enum class SeslTitleBarLayoutType {
    Standard,
    Extended
}
