/*
 * Accessibility delegate that adjusts the view pager's node info. When the pager holds exactly one
 * page and shows it, the role description is overwritten with an empty string.
 */
package app.ui.appbar

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat as NodeInfoCompat

import android.view.View

import androidx.core.view.AccessibilityDelegateCompat

import com.google.android.material.appbar.model.view.ViewPagerAppBarView

class ViewPagerAccessibilityDelegate(
    val appBarView: ViewPagerAppBarView,
): AccessibilityDelegateCompat(){

    override fun onInitializeAccessibilityNodeInfo(
        host: View,
        info: NodeInfoCompat,
    ){
        super.onInitializeAccessibilityNodeInfo(host, info)
        appBarView.getViewpager()?.let {
            // A null adapter compares as not equal to 1, so the default role description is kept.
            if(it.adapter?.itemCount == 1 && appBarView.getViewpager()?.currentItem == 0){
                info.setRoleDescription("")
            }
        }
    }
}
