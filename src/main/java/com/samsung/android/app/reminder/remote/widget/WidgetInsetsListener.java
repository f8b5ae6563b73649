/*
 * Applies window insets to the widget settings screen held by a fragment: it grows the app bar by
 * the top inset, sizes spacer views, pads the bottom area, and in the desktop layout moves the
 * floating bottom buttons to the top end. Each pass looks views up by id in the fragment's
 * rootView. Work that needs finished layout is posted to the view queue through
 * InsetsPaddingRunnable and FloatingLayoutRunnable. The two filler fields are the only state kept
 * between passes, so repeated inset dispatches replace the side fillers instead of stacking them.
 * At the end the insets go on to the view's own handler.
 */
package com.samsung.android.app.reminder.remote.widget;

import android.appwidget.AppWidgetManager;
import android.graphics.Insets;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.log2.ActivityUtils2;
import app.log2.ActivityUtils2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.oneui.dividerbuttonlayout.DividerButtonLayout;
import com.google.android.material.oneui.floatingactioncontainer.FloatingBottomLayout;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.floating.CustomElevationFloatingBottomLayout;
import text.highlight.CommonUiUtils;
import seslcompat.SeslAppBarMembers;
import app.device.DeviceInfo;
import com.google.android.material.oneui.dividerbuttonlayout.DividerButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.List;

public final class WidgetInsetsListener implements View.OnApplyWindowInsetsListener {
    public final WidgetSettingFragment fragment;
    /**
     * Side filler views added by the last landscape-cutout pass; null until that branch first
     * runs, and detached before new ones are made.
     */
    private View fillerStart;
    private View fillerEnd;

    public WidgetInsetsListener(WidgetSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets) {
        // A null view or null insets, or a fragment whose root view is not created yet, returns
        // the insets unchanged, so nothing below runs against missing views.
        if (view == null || windowInsets == null) {
            return windowInsets;
        }
        WidgetSettingFragment fragment = this.fragment;
        if (fragment.rootView == null) {
            return windowInsets;
        }
        // Mask 647 selects the combined inset types; only the top, bottom, left and right values
        // of the result are used below.
        Insets insets = windowInsets.getInsets(647);
        int topInset = insets.top;
        AppBarLayout appBarLayout = fragment.appBarLayout;
        if (appBarLayout != null) {
            // The new app bar height is its base height plus the top inset, e.g. a base of 200 px
            // and a top inset of 80 px gives 280 px; the same inset is also stored as the app
            // bar's top inset.
            SeslAppBarMembers.seslSetHeight(appBarLayout, SeslAppBarMembers.seslGetBaseHeight(appBarLayout) + topInset, true);
            SeslAppBarMembers.seslSetTopInset(fragment.appBarLayout, topInset);
        }
        View view2 = fragment.floatingToolbar;
        if (view2 != null) {
            // setPadding replaces all four sides, so any left, right or bottom padding from the
            // layout is cleared to 0.
            view2.setPadding(0, topInset, 0, 0);
        }
        boolean isLargeScreen = ActivityUtils2.isLargeScreen(fragment.context);
        View view3 = fragment.rootView;
        if (!isLargeScreen) {
            // On screens that are not large, the collapsing toolbar spacer gets exactly the top
            // inset as its height; the lookup has no null check, so this layout must contain the
            // spacer.
            View toolbarHeightSpacer = view3.findViewById(R.id.view_collapsing_toolbar_height_spacer);
            ViewGroup.LayoutParams layoutParams = toolbarHeightSpacer.getLayoutParams();
            layoutParams.height = topInset;
            toolbarHeightSpacer.setLayoutParams(layoutParams);
        } else if (CommonUiUtils.isDexMode() || (DeviceInfo.isFoldableDevice() && DeviceInfo.getDeviceNumber() == 8) || CommonUiUtils.isFreeformMode() || "Dex".equals(AppWidgetManager.getInstance(fragment.context).getAppWidgetOptions(fragment.appWidgetId).getString("hsMode"))) {
            View floatingToolbarView = view3.findViewById(R.id.floating_toolbar);
            View bottomHeightSpacer = view3.findViewById(R.id.bottom_height_spacer);
            if (floatingToolbarView != null && bottomHeightSpacer != null) {
                ViewGroup.LayoutParams layoutParams2 = floatingToolbarView.getLayoutParams();
                ViewGroup.LayoutParams layoutParams3 = bottomHeightSpacer.getLayoutParams();
                // In this branch the floating toolbar view itself takes the top inset as its
                // height, and the bottom spacer takes the bottom inset.
                layoutParams2.height = topInset;
                layoutParams3.height = insets.bottom;
                floatingToolbarView.setLayoutParams(layoutParams2);
                bottomHeightSpacer.setLayoutParams(layoutParams3);
            }
        }
        View bodyContainer = view3.findViewById(R.id.body_container);
        FrameLayout frameLayout = (FrameLayout) view3.findViewById(R.id.main_layout);
        if (bodyContainer != null && frameLayout != null) {
            // Padding of the body is posted so it runs after the current layout pass; it is
            // skipped unless both views exist.
            view3.post(new InsetsPaddingRunnable(fragment, bodyContainer, frameLayout));
        }
        CustomElevationFloatingBottomLayout customElevationFloatingBottomLayout = (CustomElevationFloatingBottomLayout) view3.findViewById(R.id.floating_bottom_layout);
        if (customElevationFloatingBottomLayout != null) {
            // Desktop layout gets a fixed body height, a visible app info view and floating
            // buttons placed at the top end; the other layout only gets extra bottom padding.
            if (WidgetSettingFragment.isDesktopLayout()) {
                android.widget.FrameLayout frameLayout2 = (android.widget.FrameLayout) view3.findViewById(R.id.main_body);
                if (frameLayout2 != null) {
                    ViewGroup.LayoutParams layoutParams4 = frameLayout2.getLayoutParams();
                    // At density 2.0, 160 dp gives a body height of 320 px.
                    layoutParams4.height = (int) TypedValue.applyDimension(1, 160.0f, fragment.getResources().getDisplayMetrics());
                    frameLayout2.setLayoutParams(layoutParams4);
                }
                View appInfoLayout = view3.findViewById(R.id.app_info_layout);
                if (appInfoLayout != null) {
                    appInfoLayout.setVisibility(View.VISIBLE);
                }
                FloatingBottomLayout floatingBottomLayout = (FloatingBottomLayout) view3.findViewById(R.id.floating_bottom_layout);
                DividerButtonLayout dividerButtonLayout = (DividerButtonLayout) view3.findViewById(R.id.content_layout);
                if (floatingBottomLayout != null && dividerButtonLayout != null) {
                    android.widget.FrameLayout.LayoutParams layoutParams5 = (android.widget.FrameLayout.LayoutParams) dividerButtonLayout.getLayoutParams();
                    // 8388613 is Gravity.END, so the button strip sits at the end side; it is 48
                    // dp high and has a transparent background.
                    layoutParams5.gravity = 8388613;
                    layoutParams5.height = (int) TypedValue.applyDimension(1, 48.0f, fragment.getResources().getDisplayMetrics());
                    dividerButtonLayout.setLayoutParams(layoutParams5);
                    dividerButtonLayout.setBackgroundColor(0);
                    List<DividerButton> dividerButtons = dividerButtonLayout.getDividerButtons();
                    int applyDimension = (int) TypedValue.applyDimension(1, 70.0f, fragment.getResources().getDisplayMetrics());
                    // Short button labels get a fixed minimum width
                    for (DividerButton dividerButton : dividerButtons) {
                        TextView textView = dividerButton.getTextView();
                        if (textView != null) {
                            String charSequence = textView.getText().toString();
                            float f = 1.2f;
                            // A label counts as short when its measured width times 1.2 is under
                            // 70 dp. At density 2.0 the limit is 140 px, so a 100 px label (120 px
                            // scaled) gets a width of 140 px, while a 120 px label (144 px scaled)
                            // keeps its own width. Padding is cleared on every button either way.
                            if (textView.getPaint().measureText(charSequence) * f < applyDimension) {
                                ViewGroup.LayoutParams layoutParams6 = dividerButton.getLayoutParams();
                                layoutParams6.width = applyDimension;
                                dividerButton.setLayoutParams(layoutParams6);
                            }
                        }
                        dividerButton.setPadding(0, 0, 0, 0);
                    }
                    // Each child of the strip that is not a DividerButton is hidden, so only the
                    // buttons take space.
                    for (int i2 = 0; i2 < dividerButtonLayout.getChildCount(); i2++) {
                        View childAt = dividerButtonLayout.getChildAt(i2);
                        if (!(childAt instanceof DividerButton)) {
                            childAt.setVisibility(View.GONE);
                        }
                    }
                    floatingBottomLayout.setTintForFloatingBackground(0);
                    ConstraintLayout.LayoutParams constraintLayoutParams = (ConstraintLayout.LayoutParams) floatingBottomLayout.getLayoutParams();
                    // -1 unsets the bottom and start constraints and 0 ties the top to the parent,
                    // so with the end margin below the layout is placed at the top end; other
                    // constraints keep their values.
                    constraintLayoutParams.bottomToBottom = -1;
                    constraintLayoutParams.startToStart = -1;
                    constraintLayoutParams.topToTop = 0;
                    constraintLayoutParams.setMargins(0, 0, fragment.getResources().getDimensionPixelSize(R.dimen.remote_widget_preview_period_margin_right), 0);
                    floatingBottomLayout.setLayoutParams(constraintLayoutParams);
                    // An elevation of 100 draws the layout above lower-elevation siblings in the
                    // root.
                    floatingBottomLayout.setElevation(100.0f);
                    // Clipping is turned off on the root so the later 15 dp upward shift is not
                    // cut off; FloatingLayoutRunnable is posted so the shift runs after this
                    // layout pass.
                    View rootLayout = view3.findViewById(R.id.root);
                    if (rootLayout instanceof ViewGroup) {
                        ((ViewGroup) rootLayout).setClipChildren(false);
                    }
                    view3.findViewById(R.id.root).post(new FloatingLayoutRunnable(fragment, floatingBottomLayout));
                }
                HorizontalScrollView horizontalScrollView = (HorizontalScrollView) view3.findViewById(R.id.main_body_scroll_view);
                if (horizontalScrollView != null) {
                    horizontalScrollView.setHorizontalScrollBarEnabled(false);
                }
            } else {
                // Bottom padding is the bottom inset plus a fixed dimension, e.g. a 48 px inset
                // and a 24 px dimension give 72 px; the other three paddings keep their values.
                customElevationFloatingBottomLayout.setPadding(customElevationFloatingBottomLayout.getPaddingLeft(), customElevationFloatingBottomLayout.getPaddingTop(), customElevationFloatingBottomLayout.getPaddingRight(), insets.bottom + fragment.getResources().getDimensionPixelSize(R.dimen.bottom_padding_remote_widget_preview));
            }
            LinearLayout linearLayout = (LinearLayout) view3.findViewById(R.id.preview_and_description_container);
            // In both layouts the container's bottom margin is a layout-specific margin plus the
            // bottom inset; this runs only when the floating bottom layout exists.
            int dimensionPixelSize = fragment.getResources().getDimensionPixelSize(WidgetSettingFragment.isDesktopLayout() ? R.dimen.bottom_margin_remote_widget_common_layout_when_dex : R.dimen.bottom_margin_remote_widget_common_layout);
            android.widget.FrameLayout.LayoutParams layoutParams7 = (android.widget.FrameLayout.LayoutParams) linearLayout.getLayoutParams();
            layoutParams7.bottomMargin = dimensionPixelSize + insets.bottom;
            linearLayout.setLayoutParams(layoutParams7);
        }
        // Only landscape with a display cutout adds side padding and filler views; each pass
        // replaces the two views added by the previous pass.
        if (ActivityUtils2.isLandscape(fragment.context) && CommonUiUtils.hasDisplayCutout(fragment.context)) {
            int dimensionPixelSize2 = fragment.getResources().getDimensionPixelSize(R.dimen.widget_picker_cutout_padding_land_railview);
            int i3 = insets.left + dimensionPixelSize2;
            int i4 = insets.right + dimensionPixelSize2;
            // Each side of the root gets its own inset plus the rail padding, e.g. a left inset of
            // 100 px and 16 px of padding give 116 px; top and bottom padding are cleared.
            fragment.rootView.setPadding(i3, 0, i4, 0);
            ViewGroup.LayoutParams layoutParams8 = view.getLayoutParams();
            // The same amounts become side margins of the view, but only when its layout params
            // support margins.
            if (layoutParams8 instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams8;
                marginLayoutParams.leftMargin = i3;
                marginLayoutParams.rightMargin = i4;
                view.setLayoutParams(marginLayoutParams);
            }
            // The view is cast to ViewGroup with no check, so in this branch the listener must be
            // set on a ViewGroup.
            ViewGroup viewGroup = (ViewGroup) view;
            TypedValue typedValue = new TypedValue();
            // The theme's selectableItemBackground resolves to one resource id, used as the
            // background of both fillers.
            fragment.context.getTheme().resolveAttribute(R.attr.selectableItemBackground, typedValue, true);
            int i5 = typedValue.resourceId;
            int dimensionPixelSize3 = fragment.getResources().getDimensionPixelSize(R.dimen.widget_picker_cutout_padding_land_railview);
            int i6 = insets.left + dimensionPixelSize3;
            int i7 = dimensionPixelSize3 + insets.right;
            // Both fields are null on the first pass, and removeFromParent ignores null.
            removeFromParent(fillerStart);
            removeFromParent(fillerEnd);
            View view4 = new View(fragment.context);
            View view5 = new View(fragment.context);
            fillerStart = view4;
            fillerEnd = view5;
            // Filler views on both sides; widths are swapped for right-to-left layouts
            if (ActivityUtils2.isRtlLayout()) {
                // In a right-to-left layout the start side is on the right, so the start filler
                // takes the right-side width and the end filler takes the left-side width.
                WidgetSettingFragment.addViewWithGravity(viewGroup, view4, 8388611, i7, i5);
                WidgetSettingFragment.addViewWithGravity(viewGroup, view5, 8388613, i6, i5);
            } else {
                WidgetSettingFragment.addViewWithGravity(viewGroup, view4, 8388611, i6, i5);
                WidgetSettingFragment.addViewWithGravity(viewGroup, view5, 8388613, i7, i5);
            }
            // The helper takes a color; the attribute names a drawable, so it is set afterwards.
            view4.setBackgroundResource(i5);
            view5.setBackgroundResource(i5);
        }
        // The insets go on to the view's default handling, and its result is what this listener
        // returns; nothing here consumes them.
        return view.onApplyWindowInsets(windowInsets);
    }

    /**
     * Detaches a view only when its parent is a ViewGroup; a null view or one with no parent is
     * ignored.
     */
    private static void removeFromParent(View child) {
        if (child != null && child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
    }
}
