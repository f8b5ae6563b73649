package com.samsung.glance.appwidget.support.utils

/**
 * Types of preview layouts that can be used when rendering a widget preview.
 */
enum class SeslPreviewType {
    HostStyle,
    HostKey,
    Template;

    companion object {
        /**
         * Neither constant is read by the shown code.
         */
        private const val PREVIEW_HOST_STYLE_MIN = 90000
        private const val PREVIEW_HOST_KEY_MIN = 80500
    }
}
