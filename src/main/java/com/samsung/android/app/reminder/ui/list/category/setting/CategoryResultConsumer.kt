/*
 * Acts as one of two consumers depending on kind. With kind 0 it takes a permission request result
 * and has the view model's invitation model check the permission again. With any other kind it
 * takes window insets and lays out a floating activity around them. Side insets become content
 * padding, the bottom inset becomes the bottom bar's margin, and the top inset goes into the app
 * bar height and toolbar padding.
 */
package com.samsung.android.app.reminder.ui.list.category.setting

import seslcompat.seslGetBaseHeight
import seslcompat.seslSetHeight
import seslcompat.seslSetTopInset

import android.graphics.Insets
import android.view.View
import android.view.ViewGroup
import app.floating.FloatingLayoutActivity
import com.google.android.material.appbar.AppBarLayout
import com.samsung.android.app.reminder.R
import java.util.function.Consumer

/** Handles a permission request result (kind 0) or applies window insets to a floating activity. */
internal class CategoryResultConsumer(private val owner: Any, private val kind: Int) : Consumer<Any?> {
    override fun accept(arg: Any?) {
        when (kind) {
            0 -> {
                // The result is only cast, so a non-Boolean argument throws. The check runs again
                // whether or not the permission was granted.
                arg as Boolean
                val vm = owner as CategoryViewModel
                vm.groupInvitationModel.isPermissionGrantedAsync(PermissionResultConsumer(false, vm))
            }
            else -> {
                val activity = owner as FloatingLayoutActivity
                // Null insets end the call with nothing changed.
                val insets = arg as Insets? ?: return
                // The content gets side padding only, because its top and bottom are handled
                // through the bars below.
                activity.findViewById<View>(R.id.contentContainer)
                    ?.setPadding(insets.left, 0, insets.right, 0)
                val bottom = activity.bottomLayout
                if (bottom != null) {
                    val lp = bottom.layoutParams as ViewGroup.MarginLayoutParams
                    lp.leftMargin = 0
                    lp.rightMargin = 0
                    lp.topMargin = activity.resources
                        .getDimensionPixelSize(R.dimen.bottom_clear_button_layout_margin)
                    // The bottom bar sits above the bottom inset, e.g. a 48 px inset gives it a 48
                    // px bottom margin.
                    lp.bottomMargin = insets.bottom
                    bottom.setWindowBottomInset(insets.bottom)
                }
                val appBar = activity.findViewById<AppBarLayout>(R.id.appBarLayout)
                if (appBar != null) {
                    // The app bar grows by the top inset, e.g. a base of 150 px plus a 63 px inset
                    // gives 213 px, and it is also told the inset itself.
                    appBar.seslSetHeight(appBar.seslGetBaseHeight() + insets.top, true)
                    appBar.seslSetTopInset(insets.top)
                }
                val toolbar = activity.toolbarLayout
                if (toolbar != null) {
                    val extra = activity.getExtraPadding()
                    // A positive extra padding replaces both side paddings; otherwise the toolbar
                    // keeps its current ones. The top inset becomes its top padding either way.
                    val left = if (extra > 0) extra else toolbar.paddingLeft
                    val right = if (extra > 0) extra else toolbar.paddingRight
                    toolbar.setPadding(left, insets.top, right, toolbar.paddingBottom)
                }
                activity.onContentPaddingChanged(insets.bottom)
            }
        }
    }
}
