/*
 * On each scroll of the fragment's scroll view, hides the top fading edge when the view cannot
 * scroll further up. It then decides whether the activity's floating bottom layout should be
 * raised by comparing the bottom layout's screen top with the icon list's screen bottom plus its
 * bottom margin. The activity's fresh flag records the current elevation, so animateElevation runs
 * only when the state flips. The fragment's activityCallback is cast to AddCategoryActivity, so
 * any other host type throws.
 */
package com.samsung.android.app.reminder.ui.list.category.setting.add;

import seslcompat.SeslMembers;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.widget.NestedScrollView;

import com.samsung.android.app.reminder.ui.floating.CustomElevationFloatingBottomLayout;

import app.databinding.AddCategoryBinding;

public final class ScrollFadingEdgeListener implements NestedScrollView.OnScrollChangeListener {

    public final AddCategoryFragment fragment;

    public ScrollFadingEdgeListener(AddCategoryFragment addCategoryFragment) {
        this.fragment = addCategoryFragment;
    }

    @Override
    public final void onScrollChange(NestedScrollView nestedSV, int scrollX, int i, int oldScrollX, int j) {
        // canScrollVertically(-1) is false only at the very top, so the top edge is hidden exactly
        // when the content is scrolled to its start.
        SeslMembers.seslHideTopFadingEdge(nestedSV, !nestedSV.canScrollVertically(-1));
        // Stays {0, 0} if the binding or icon list is missing, so the icon list is then treated as
        // starting at the top of the screen.
        int[] iArr = new int[2];
        AddCategoryFragment fragment = this.fragment;
        AddCategoryBinding binding = fragment.binding;
        if (binding != null) {
            View iconList = binding.iconList;
            if (iconList != null) {
                iconList.getLocationOnScreen(iArr);
            }
        }
        CategoryHost activityCallback = fragment.activityCallback;
        ViewGroup.MarginLayoutParams marginLayoutParams = null;
        Integer num;
        if (activityCallback != null) {
            AddCategoryActivity addCategoryActivity = (AddCategoryActivity) activityCallback;
            int[] bottomLayoutLocation = new int[2];
            // Both coordinates start at Integer.MAX_VALUE. Without a bottom layout view, its top
            // reads as the lowest possible position and the icon list can never reach below it.
            for (int index = 0; index < 2; index++) {
                bottomLayoutLocation[index] = Integer.MAX_VALUE;
            }
            View bottomLayoutView = addCategoryActivity.bottomLayout;
            if (bottomLayoutView != null) {
                bottomLayoutView.getLocationOnScreen(bottomLayoutLocation);
            }
            num = bottomLayoutLocation[1];
        } else {
            // With no host activity, num stays null, which leads to the branch that only removes
            // elevation.
            num = null;
        }
        if (num != null) {
            int intValue = num;
            // Both positions come from getLocationOnScreen, so the two views are compared in the
            // same screen coordinates even though they sit in different layouts.
            int iconListTop = iArr[1];
            AddCategoryBinding binding2 = fragment.binding;
            View iconList;
            int measuredHeight;
            if (binding2 != null && (iconList = binding2.iconList) != null) {
                measuredHeight = iconList.getMeasuredHeight();
            } else {
                measuredHeight = 0;
            }
            // Screen bottom of the icon list; a missing list adds a height of 0.
            int i7 = iconListTop + measuredHeight;
            AddCategoryBinding binding3 = fragment.binding;
            int bottomMargin;
            if (binding3 != null) {
                View iconList2 = binding3.iconList;
                if (iconList2 != null) {
                    ViewGroup.LayoutParams layoutParams = iconList2.getLayoutParams();
                    if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                        marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    }
                    if (marginLayoutParams != null) {
                        bottomMargin = marginLayoutParams.bottomMargin;
                    } else {
                        bottomMargin = 0;
                    }
                } else {
                    bottomMargin = 0;
                }
            } else {
                bottomMargin = 0;
            }
            // Elevate the bottom layout while the icon list reaches below its top edge.
            if (intValue < i7 + bottomMargin) {
                CategoryHost activityCallback2 = fragment.activityCallback;
                if (activityCallback2 != null) {
                    AddCategoryActivity addCategoryActivity = (AddCategoryActivity) activityCallback2;
                    // Example: bottom layout top at 1800, icon list top at 1500, height 250 and
                    // margin 100 gives 1850. Since 1800 < 1850 the layout is raised, and fresh
                    // turns true so later scrolls in this state skip the animation.
                    if (!addCategoryActivity.fresh) {
                        CustomElevationFloatingBottomLayout customElevationFloatingBottomLayout = addCategoryActivity.bottomLayout;
                        if (customElevationFloatingBottomLayout != null) {
                            customElevationFloatingBottomLayout.animateElevation(true);
                        }
                        addCategoryActivity.fresh = true;
                        return;
                    }
                }
            } else {
                CategoryHost activityCallback3 = fragment.activityCallback;
                if (activityCallback3 != null) {
                    AddCategoryActivity addCategoryActivity = (AddCategoryActivity) activityCallback3;
                    // Once the icon list bottom plus its margin is at or above the layout's top, a
                    // raised layout is lowered and fresh is cleared.
                    if (addCategoryActivity.fresh) {
                        CustomElevationFloatingBottomLayout customElevationFloatingBottomLayout = addCategoryActivity.bottomLayout;
                        if (customElevationFloatingBottomLayout != null) {
                            customElevationFloatingBottomLayout.animateElevation(false);
                        }
                        addCategoryActivity.fresh = false;
                        return;
                    }
                }
            }
        } else {
            CategoryHost activityCallback4 = fragment.activityCallback;
            if (activityCallback4 != null) {
                AddCategoryActivity addCategoryActivity = (AddCategoryActivity) activityCallback4;
                if (addCategoryActivity.fresh) {
                    CustomElevationFloatingBottomLayout customElevationFloatingBottomLayout = addCategoryActivity.bottomLayout;
                    if (customElevationFloatingBottomLayout != null) {
                        customElevationFloatingBottomLayout.animateElevation(false);
                    }
                    addCategoryActivity.fresh = false;
                }
            }
        }
    }
}
