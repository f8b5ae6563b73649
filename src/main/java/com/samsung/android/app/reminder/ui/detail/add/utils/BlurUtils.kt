/*
 * Applies a platform blur effect to a view. applyBlurWithBackground sets or clears the view's
 * background first, then decides whether blur is allowed and hands off to applyBlur or clears the
 * blur. Outside desktop mode an active theme package turns blur off unless that package is in a
 * fixed allow list.
 */
package com.samsung.android.app.reminder.ui.detail.add.utils

import android.provider.Settings
import android.text.TextUtils
import android.view.SemBlurInfo
import android.view.View
import app.log2.DesktopModeUtils
import semcompat.semSetBlurInfo

/**
 * Sets the given blur on the view and clips it to the view's outline, so the effect follows the
 * view's shape.
 */
fun applyBlur(view: View, blurInfo: SemBlurInfo) {
    // Clears any earlier blur info before the new one is set.
    view.semSetBlurInfo(null as SemBlurInfo?)
    view.semSetBlurInfo(blurInfo)
    view.clipToOutline = true
    view.invalidate()
}

/**
 * The background is applied before the blur decision, so a null backgroundResId removes the
 * background whether blur is kept or not.
 */
fun applyBlurWithBackground(view: View, blurInfo: SemBlurInfo, backgroundResId: Int?) {
    if (backgroundResId != null) {
        view.setBackgroundResource(backgroundResId)
    } else {
        view.background = null
    }
    val context = view.context
    // In desktop mode the theme check is skipped and blur is always applied.
    val isInDesktopMode = DesktopModeUtils.isInDesktopMode(context)
    var shouldApplyBlur = true
    if (!isInDesktopMode) {
        // An empty or missing theme setting leaves shouldApplyBlur true.
        val themePackage = Settings.System.getString(context.contentResolver, "current_sec_active_themepackage")
        if (!TextUtils.isEmpty(themePackage)) {
            // With an active theme, blur is kept only for these theme packages
            val blurThemePackages = arrayOf(
                "cn.com.sec.Paperfun.common",
                "Samsung.Empathy",
                "com.samsung.colorful_indie",
                "com.samsung.tungsten_gold",
                "com.samsung.www.Indie",
                "com.samsung.www.GoldPlatinum"
            )
            // For example, "Samsung.Empathy" keeps the blur, while any other non-empty theme
            // package drops it.
            shouldApplyBlur = themePackage in blurThemePackages
        }
    }
    if (shouldApplyBlur) {
        applyBlur(view, blurInfo)
    } else {
        // Blur is removed and the view redrawn; clipToOutline is left as it was.
        view.semSetBlurInfo(null as SemBlurInfo?)
        view.invalidate()
    }
}
