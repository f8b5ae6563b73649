/*
 * Dispatches on kind as a java.util.function.Consumer. For kind 0 it takes window Insets for a
 * MainListActivity. It records and applies the bottom inset, then, when a quick-add delegate
 * exists, lays out its quick-add and template fragments: it caches the keyboard height in
 * preferences, sets margins and padding, and sizes the keyboard container in multi-window. Last,
 * it pads the relativeLayout at the bottom. For any other kind it filters a list of strings with a
 * FileNameMatcher built from a shared content item and passes each match to a
 * ResizeImageHashConsumer. The activity's bottomInset is written first and read back later in the
 * same call.
 */
package com.samsung.android.app.reminder.ui.list.main

import android.content.Context
import android.graphics.Insets
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.google.android.material.appbar.AppBarLayout
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.ActivityUiUtils
import com.samsung.android.app.reminder.base.utils.KeyboardUtils
import com.samsung.android.app.reminder.remote.widget.home.EmptyAction
import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils
import com.samsung.android.app.reminder.ui.detail.add.AppBarScrollConsumer
import com.samsung.android.app.reminder.ui.detail.add.FloatingToolbarPaddingConsumer
import com.samsung.android.app.reminder.ui.quickadd.QuickAddInsetsApplier
import com.samsung.android.app.reminder.ui.quickadd.WindowInsetsConsumer
import com.samsung.android.sdk.mobileservice.social.share.SharedItemWithUriList
import ui.popover.PopOverUtils
import app.space.sync.FileNameMatcher
import app.space.sync.ResizeImageHashConsumer
import app.log2.ActivityUtils2
import app.log2.Logger2
import java.util.Optional
import java.util.function.Consumer

/**
 * Runs one of two callbacks selected by [kind]: applying window insets to the main list
 * screen (0) or handling shared content for a list of entries (any other value).
 */
class MainListConsumer(
    val target: Any,
    val kind: Int,
) : Consumer<Any> {
    /**
     * Both target and t are cast to the types that kind implies, so a mismatched pair throws
     * ClassCastException.
     */
    override fun accept(t: Any) {
        when (kind) {
            0 -> {
                val activity = target as MainListActivity
                val insets = t as Insets
                val defaultRequestOrientation = MainListActivity.DEFAULT_VALUE
                // && binds tighter than ||, so bottomInset is updated when split layout is off, or
                // when the keyboard is hidden and the app is not in multi-window. With split
                // layout on and the keyboard up, the value from an earlier call is kept.
                if ((!LayoutParamsUtils.isSplitLayoutEnabled(activity) ||
                        !KeyboardUtils.isImeVisibleIn(activity) &&
                        !ActivityUtils2.isInMultiWindow(activity))
                ) {
                    activity.bottomInset = insets.bottom
                }
                activity.applySystemInsets(insets)
                // In multi-window the live bottom inset is used; otherwise it is the stored
                // bottomInset, which may be older than these insets because of the check above.
                val bottomPadding =
                    if (ActivityUtils2.isInMultiWindow(activity)) {
                        insets.bottom
                    } else {
                        activity.bottomInset
                    }
                activity.quickAddDelegate?.let { delegate ->
                    delegate.quickAddFragment?.let { fragment ->
                        val imeVisibleLiveData = fragment.stateData
                        // The || makes voice mode enough on its own; otherwise the fragment must
                        // be neither dismissed nor showing the keyboard.
                        if (fragment.isAdded &&
                            fragment.editorAreaContainer != null &&
                            (!fragment.isDismissed && !fragment.isImeShowing || fragment.isVoiceMode())
                        ) {
                            Logger2.logInfo(
                                "QuickAddBottomSheetFragment",
                                "setInsets $insets ${imeVisibleLiveData.value} ${fragment.editorAreaContainer.translationY}",
                            )
                            // Keyboard height in pixels; it is cached only when positive.
                            val imeHeight = ActivityUiUtils.getImeHeightOfActivity(fragment.activity)
                            if (imeHeight > 0) {
                                val rootView = fragment.rootView
                                val context = rootView.context
                                // Rotations 1 and 3 are the 90 and 270 degree display rotations,
                                // so those pick the landscape key.
                                val keyImeHeight =
                                    if ((context.getSystemService("window") as WindowManager)
                                            .defaultDisplay.rotation.let { rotation ->
                                                rotation == 1 || rotation == 3
                                            }
                                    ) {
                                        "pref_key_inputmethod_height_landscape"
                                    } else {
                                        "pref_key_inputmethod_height_portrait"
                                    }
                                // The height is stored in dp, truncated: 840 px at density 2.625
                                // is saved as 320.
                                val density = context.resources.displayMetrics.density
                                // The file name is the package name plus "_preferences", the
                                // default shared preferences name. apply() writes asynchronously.
                                context
                                    .getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
                                    .edit()
                                    .also { editor ->
                                        editor.putInt(keyImeHeight, (imeHeight / density).toInt())
                                    }.apply()
                            }
                            val systemInsets = ActivityUiUtils.getSystemInsets(fragment.activity)
                            LayoutParamsUtils.applyMarginParams(
                                fragment.templateView,
                                WindowInsetsConsumer(systemInsets, 0),
                            )
                            // Only the bottom padding is set, to the system bottom inset; the
                            // other sides are zeroed.
                            fragment.rootView.setPadding(
                                0,
                                0,
                                0,
                                systemInsets.bottom,
                            )
                            fragment.applyViewsWithTransition(false, EmptyAction())
                            if (ActivityUtils2.isInMultiWindow(fragment.activity)) {
                                val visible = imeVisibleLiveData.value
                                // This passes when the state value is null or any value other than
                                // 0.
                                if (visible == null || visible != 0) {
                                    // 0 is View.VISIBLE, so this runs only while the container is
                                    // hidden. It is shown only if refreshImeHeight returns a
                                    // positive height, which becomes its layout height.
                                    if (fragment.sipContainer.visibility != 0) {
                                        val sipHeight =
                                            fragment.refreshImeHeight(fragment.isOptionAreaVisible())
                                        if (sipHeight > 0) {
                                            fragment.sipContainer.layoutParams.height = sipHeight
                                            fragment.sipContainer.visibility = View.VISIBLE
                                        }
                                    }
                                }
                            }
                            // Apart from the check above, a shown keyboard in multi-window resizes
                            // the container to the measured height.
                            if (ActivityUtils2.isInMultiWindow(fragment.activity) &&
                                imeHeight > 0 &&
                                KeyboardUtils.isImeShown(fragment.rootView)
                            ) {
                                fragment.updateSipContainer(0, imeHeight, false)
                            }
                        }
                    }
                    // Clears only the top padding of the delegate's container and keeps its left,
                    // right and bottom padding.
                    val rootView = delegate.layoutContainer
                    rootView.setPadding(
                        rootView.paddingLeft,
                        0,
                        rootView.paddingRight,
                        rootView.paddingBottom,
                    )
                    // Optional skips each consumer when the view is absent, so a template without
                    // an app bar or toolbar is left alone.
                    delegate.getTemplateFragment()?.also { fragment ->
                        val insetTop = insets.top
                        Optional.ofNullable(fragment.rootView.findViewById<AppBarLayout>(R.id.app_bar_layout))
                            .ifPresent(AppBarScrollConsumer(insetTop))
                        // Falls back to 0 when the fragment has no activity.
                        val sideMargin =
                            fragment.activity?.let { context ->
                                LayoutParamsUtils.getSideMargin(
                                    context,
                                    fragment.marginValue,
                                    true,
                                )
                            } ?: 0
                        Optional
                            .ofNullable(fragment.rootView.findViewById<com.samsung.android.app.reminder.ui.floating.CustomElevationFloatingToolbarLayout>(R.id.floating_toolbar_layout))
                            .ifPresent(
                                FloatingToolbarPaddingConsumer(
                                    sideMargin,
                                    insetTop,
                                ),
                            )
                    }
                    LayoutParamsUtils.applyConstraintParams(rootView, QuickAddInsetsApplier(delegate))
                    // The template fragment is fetched again here, after the constraint params are
                    // applied, and used only while it is added.
                    delegate.getTemplateFragment()?.also { fragment ->
                        if (fragment.isAdded) {
                            // Reads as 0 when the view is missing or its layout params carry no
                            // margins.
                            val marginBottom =
                                fragment.rootView
                                    .findViewById<View?>(R.id.remind_me_linear_layout)
                                    ?.let { view ->
                                        (view.layoutParams as? ViewGroup.MarginLayoutParams)
                                            ?.bottomMargin
                                            ?: 0
                                    } ?: 0
                            // The dimension is compared in pixels. A margin of at most that size,
                            // multi-window, or a pop-over configuration each trigger
                            // refreshEditor.
                            if (marginBottom <=
                                fragment.rootView.resources.getDimension(
                                    R.dimen.dimen_50,
                                ) ||
                                ActivityUtils2.isInMultiWindow(fragment.activity) ||
                                PopOverUtils.isInPopOver(fragment.resources.configuration)
                            ) {
                                fragment.refreshEditor()
                            }
                        }
                    }
                    // The list fragment gets the insets only while the full add screen is not
                    // visible.
                    if (!delegate.isFullAddVisible) {
                        activity.listFragment?.updateLayoutInsets(insets)
                    }
                }
                // Uses the padding chosen above. If the layout is missing, nothing is changed.
                activity.findViewById<View>(R.id.relativeLayout)?.also { layout ->
                    layout.setPadding(
                        0,
                        0,
                        0,
                        bottomPadding,
                    )
                }
            }
            else -> {
                // The cast is unchecked, so a non-String element fails only once the filter uses
                // it.
                val list: List<String> = (target as List<*>) as List<String>
                val item = t as SharedItemWithUriList.Content
                // Each name accepted by the matcher for this item is handed in list order to the
                // consumer; an empty list does nothing.
                list
                    .stream()
                    .filter(FileNameMatcher(item))
                    .forEach(ResizeImageHashConsumer(item))
            }
        }
    }

}
