/*
 * Drives the add screen's bottom area, switching between a divider-button bar and a bottom
 * navigation menu whose items depend on an integer add state. updateState picks the path: states 0
 * and 3 go through initBottomMenu, which shows the divider buttons and re-attaches a soft-input
 * watcher and an insets animation callback. Other states cache and filter the menu items through
 * updateMenuItems and initMenuItems. The stored state is read later by showAnchorDeleteDialog and
 * updateScrollPadding, so updateState should run first. updateScrollPadding turns IME, system-bar
 * and device-type inputs into a bottom margin for the scroll container, a footer height in the
 * list adapter and a scrollbar padding.
 */
package com.samsung.android.app.reminder.ui.detail.add

import seslcompat.seslSetScrollbarVerticalPadding
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.WindowInsets
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.oneui.dividerbuttonlayout.DividerButtonLayout
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.ActivityUiUtils
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.base.utils.KeyboardUtils
import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils
import com.samsung.android.app.reminder.ui.floating.CustomElevationFloatingBottomLayout
import com.samsung.android.app.reminder.ui.utils.SoftInputStateWatcher
import app.log2.ActivityUtils2 as ActivityUtils
import app.log2.AppLogger
import app.ui.DeviceChecker
import app.ui.dialog.DeleteConfirmDialogFragment
import app.annotations2.ActivityHelper as DialogUtils
import insets.InsetsHelper
import kotlin.math.abs

/**
 * rootView must contain every view looked up by id in the field initializers, since each lookup
 * ends in !! and throws NullPointerException during construction otherwise.
 */
class AddBottomMenu(
    val fragment: AddFragment,
    val rootView: View,
    @JvmField
    val context: Context,
    @JvmField
    val insetsHelper: InsetsHelper
) {

    /** 하단 메뉴 현재 상태(타입) */
    var state = 0

    @JvmField
    var menuEnabled = false

    /** 소프트 입력 표시 여부 */
    @JvmField
    var softInputShown = false

    /** 하단 네비게이션 View */
    val navigationView: BottomNavigationView = rootView.findViewById<BottomNavigationView>(R.id.bnv_add_bottom_menu)!!

    /** 하단 Divider 버튼 레이아웃 */
    @JvmField
    val dividerButtonLayout: DividerButtonLayout = rootView.findViewById<DividerButtonLayout>(R.id.dbl_button)!!

    /** 하단 플로팅 레이아웃 */
    @JvmField
    val floatingBottomLayout: CustomElevationFloatingBottomLayout =
        rootView.findViewById<CustomElevationFloatingBottomLayout>(R.id.layout_floating_bottom)!!

    /** 메뉴 네비게이션 View */
    val menuNavigationView: BottomNavigationView = rootView.findViewById<BottomNavigationView>(R.id.bnv_add_bottom_menu)!!

    /** 하단 구분선 */
    val bottomDivider: View = rootView.findViewById<View>(R.id.divider_bnv)!!

    /** 추가 버튼 */
    var addButton: View? = null

    // 하단 메뉴 아이템들
    /** 날짜 메뉴 아이템 */
    var dateItem: MenuItem? = null

    /** 시간 메뉴 아이템 */
    var timeItem: MenuItem? = null

    /** 반복 메뉴 아이템 */
    var repeatItem: MenuItem? = null

    /** 장소 메뉴 아이템 */
    var placeItem: MenuItem? = null

    /** 알람 메뉴 아이템 */
    var alarmItem: MenuItem? = null

    /** 삭제 메뉴 아이템 */
    var deleteItem: MenuItem? = null

    /** 소프트 입력 상태 감지 */
    var softInputWatcher: SoftInputStateWatcher? = null

    /** WindowInsets 애니메이션 콜백 */
    val insetsAnimationCallback = AddBottomInsetsCallback(this)

    /**
     * Add를 위한 하단 버튼(네비게이션) 상태 변경
     */
    fun updateState(addState: Int, isReminderListShown: Boolean, isIndeterminate: Boolean) {
        // Stored before branching so that later showAnchorDeleteDialog and updateScrollPadding
        // calls read the new value.
        state = addState
        // Any state other than 0 and 3 shows the menu only while isIndeterminate is true;
        // otherwise the whole bottom area, divider bar included, is hidden.
        if (addState != 0 && addState != 3) {
            updateMenuItems(addState)
            dividerButtonLayout.visibility = View.GONE
            menuNavigationView.visibility = if (isIndeterminate) View.VISIBLE else View.GONE
            floatingBottomLayout.visibility = if (isIndeterminate) View.VISIBLE else View.GONE
            navigationView.visibility = if (isIndeterminate) View.VISIBLE else View.GONE
        } else {
            initBottomMenu()
            // isReminderListShown hides the divider buttons that initBottomMenu has just made
            // visible.
            dividerButtonLayout.visibility = if (isReminderListShown) View.GONE else View.VISIBLE
        }
    }

    /**
     * 하단 뷰(네비게이션, 저장버튼, 플로팅 등) 일괄 가시성 전환
     */
    fun setBottomViewsVisible(visible: Boolean) {
        dividerButtonLayout.visibility = if (visible) View.VISIBLE else View.GONE
        menuNavigationView.visibility = if (visible) View.VISIBLE else View.GONE
        floatingBottomLayout.visibility = if (visible) View.VISIBLE else View.GONE
        navigationView.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 초기 하단 메뉴 상태로 설정
     */
    fun initBottomMenu() {
        AppLogger.logDebug("AddBottomMenu", "initAddBottomMenu")
        dividerButtonLayout.visibility = View.VISIBLE
        // menuNavigationView and navigationView are both looked up by R.id.bnv_add_bottom_menu, so
        // these two writes reach the same view.
        menuNavigationView.visibility = View.GONE
        navigationView.visibility = View.GONE
        bottomDivider.visibility = View.GONE
        addButton?.isEnabled = false
        for (button in dividerButtonLayout.dividerButtons) {
            // Each divider button gets a fresh EmptyLongClickListener, replacing its earlier
            // long-click handler.
            button.setOnLongClickListener(EmptyLongClickListener())
        }

        // A new watcher is created on every call and added as a global layout listener; the
        // previous watcher is removed first, so only one listener stays on the observer.
        softInputWatcher?.let { dividerButtonLayout.viewTreeObserver?.removeOnGlobalLayoutListener(it) }
        softInputWatcher = SoftInputStateWatcher(dividerButtonLayout)
        // The listener is attached before the watcher is registered, so the first global layout
        // pass already reports to ReminderCallbackListener.
        softInputWatcher!!.listener = ReminderCallbackListener(this)
        AppLogger.logDebug("SoftInputStateWatcher", "addOnGlobalLayoutListener")
        dividerButtonLayout.viewTreeObserver?.addOnGlobalLayoutListener(softInputWatcher)
        AppLogger.logDebug("SoftInputStateWatcher", "[SIP]onGlobalLayout, begin")

        // This is a setter, so repeated initBottomMenu calls keep insetsAnimationCallback as the
        // one callback on the floating layout.
        floatingBottomLayout.setWindowInsetsAnimationCallback(insetsAnimationCallback)
    }

    /**
     * 하단 메뉴 아이템 초기화
     */
    fun initMenuItems(visible: Boolean) {
        dividerButtonLayout.visibility = View.GONE
        menuNavigationView.visibility = if (visible) View.VISIBLE else View.GONE
        floatingBottomLayout.visibility = if (visible) View.VISIBLE else View.GONE
        navigationView.visibility = if (visible) View.VISIBLE else View.GONE
        val menu = menuNavigationView.menu
        // findItem gives null for an id missing from the menu, which leaves that field null and
        // makes updateMenuItems call this method again.
        dateItem = menu.findItem(R.id.bottom_menu_date)
        timeItem = menu.findItem(R.id.bottom_menu_time)
        repeatItem = menu.findItem(R.id.bottom_menu_repeat)
        placeItem = menu.findItem(R.id.bottom_menu_place)
        alarmItem = menu.findItem(R.id.bottom_menu_alarm)
        deleteItem = menu.findItem(R.id.bottom_menu_delete)
        menuNavigationView.setOnItemSelectedListener(MenuItemSelectListener(this))
        setMenuItemsEnabled(true)
    }

    /**
     * 하단 메뉴 아이템 visible(표시 여부) 갱신
     */
    fun updateMenuItems(addState: Int) {
        // Resulting visibility: state 1 shows date, repeat and place; state 2 shows time, repeat
        // and alarm; state 4 shows time and alarm; any other state, such as 5, shows only time.
        val isDateTime = addState == 1
        val isSchedule = addState == 2
        // deleteItem is not part of this check; initMenuItems(true) also forces the bottom views
        // visible and re-enables every item.
        if (dateItem == null ||
            repeatItem == null ||
            placeItem == null ||
            alarmItem == null ||
            timeItem == null) {
            initMenuItems(true)
        }
        dateItem?.setVisible(isDateTime)
        repeatItem?.setVisible(isDateTime || isSchedule)
        placeItem?.setVisible(isDateTime)
        timeItem?.setVisible(!isDateTime)
        alarmItem?.setVisible(addState == 4 || isSchedule)
    }

    /**
     * 하단 메뉴 아이템 사용/비사용 설정
     */
    fun setMenuItemsEnabled(enabled: Boolean) {
        dateItem?.isEnabled = enabled
        timeItem?.isEnabled = enabled
        repeatItem?.isEnabled = enabled
        placeItem?.isEnabled = enabled
        alarmItem?.isEnabled = enabled
        deleteItem?.isEnabled = enabled
    }

    /**
     * 앵커 삭제 다이얼로그 표시
     */
    fun showAnchorDeleteDialog() {
        // Falls back to 0 when deleteItem is not cached.
        val anchor = deleteItem?.itemId ?: 0
        val addState = state
        val isTrashScreenId = addState == 4
        AppLogger.logInfo("DeleteConfirmDialogFragment", "showAnchorDialog $fragment")
        val fm = fragment.parentFragmentManager
        // An earlier dialog under the same tag is dismissed before the new one is shown under that
        // tag.
        val pf = fm.findFragmentByTag("AnchorDeleteConfirmDialogFragment")
        if (pf != null) {
            AppLogger.logInfo("DeleteConfirmDialogFragment", "dismiss anchor dialog$fm")
            if (pf is DeleteConfirmDialogFragment) {
                pf.dismiss()
            }
        }
        DialogUtils.hideKeyboardFromActivity(fragment.activity)
        val args = Bundle()
        args.putInt("anchor", anchor)
        args.putInt("screenId", 2131953270)
        args.putBoolean("trashScreen", isTrashScreenId)
        val dialog = DeleteConfirmDialogFragment()
        dialog.arguments = args
        dialog.show(fm, "AnchorDeleteConfirmDialogFragment")
    }

    /**
     * 스크롤 패딩값(하단 메뉴 높이 등) 갱신
     */
    fun updateScrollPadding() {
        val scrollParent = rootView.findViewById<View>(R.id.layout_main_scroll)
        var paddingBottom: Int
        // 푸터 계산이 없으면 0
        var scrollbarPadding = 0
        // 테블릿 처리
        val isTabletDevice = FeatureUtils2.updateTabletState(context)
        // Tablet margin is the IME height, plus the navigation-bar bottom inset only while the IME
        // is not visible; for example, IME height 0 and nav bar 48 give 48.
        if (isTabletDevice) {
            var softInputMargin = 0
            if (!insetsHelper.isImeVisible(rootView)) {
                val windowInsets = fragment.activity?.window?.decorView?.rootWindowInsets
                if (windowInsets != null) {
                    softInputMargin = abs(windowInsets.getInsets(WindowInsets.Type.navigationBars()).bottom)
                }
            }
            paddingBottom = ActivityUiUtils.getImeHeight(fragment.activity) + softInputMargin
        } else {
            // Compact layouts get 0; otherwise the system-bar bottom inset is used unless the IME
            // is visible and softInputShown is false, in which case the IME height is used.
            paddingBottom = if (ActivityUtils.isLayoutCompact(context)) {
                0
            } else {
                if (softInputShown || !insetsHelper.isImeVisible(rootView)) {
                    ActivityUiUtils.getSystemInsets(fragment.activity).bottom
                } else {
                    ActivityUiUtils.getImeHeight(fragment.activity)
                }
            }
        }
        // Subtracted on every branch, so the margin can go negative: a 48 px inset with a 16 px
        // dimension gives 32, and the compact case gives -16.
        paddingBottom -= context.resources
            .getDimension(R.dimen.add_main_padding_top).toInt()
        LayoutParamsUtils.applyMarginParams(scrollParent, BottomMarginConsumer(paddingBottom))
        // 테블릿 처리 끝
        val bottomLayoutHeight = floatingBottomLayout.height
        val addF = insetsHelper.addFragment as AddFragment
        val footerContext = addF.context
        val footerAdapter = addF.listAdapter
        // Without a context or adapter, the footer is left alone and scrollbarPadding stays 0.
        if (footerContext != null && footerAdapter != null) {
            val mainView = addF.activity
            val windowInsets = footerAdapter.activity.window?.decorView?.rootWindowInsets
            val navBarHeight =
                windowInsets?.getInsets(WindowInsets.Type.navigationBars())?.bottom ?: 0
            val hasBottomSpace = AddUtils.hasCustomBottomSpace(state)
            val condition = alarmItem
            val hasSubtype = condition?.isChecked == true
            // With a custom bottom space the footer is 0 unless the alarm item is checked.
            // Otherwise ActivityUtils.isTablet devices use the system-bar bottom inset, devices
            // that FeatureUtils2.updateTabletState reports use the navigation-bar inset, and the
            // rest use 0.
            var footerHeight = if (hasBottomSpace) {
                if (!hasSubtype) 0 else
                    footerContext.resources.getDimensionPixelSize(R.dimen.add_main_padding_top)+
                    footerContext.resources.getDimensionPixelSize(R.dimen.subtype_selection_height)
            } else if (ActivityUtils.isTablet(footerContext)) {
                ActivityUiUtils.getSystemInsets(mainView).bottom
            } else if (FeatureUtils2.updateTabletState(footerContext)) {
                navBarHeight
            } else {
                0
            }
            val insets = ActivityUiUtils.getImeHeight(mainView)
            // While the IME has height, the footer becomes that height unless the focused view or
            // one of its ancestors has one of the two listed ids; for example, IME 900 with focus
            // elsewhere gives 900.
            footerHeight = if (insets <= 0) {
                footerHeight
            } else {
                var focus = mainView?.currentFocus
                var found = false
                while (focus != null) {
                    if (focus.id == 2131364305 || focus.id == 2131362426) {
                        found = true
                        break
                    }
                    val parent = focus.parent
                    focus = parent as? View
                }
                if (found) footerHeight else insets
            }
            // The footer includes the floating bottom layout's height, so the last item can scroll
            // fully clear of the bottom area.
            footerHeight += bottomLayoutHeight
            scrollbarPadding = footerHeight
            // The adapter field is written and the footer row refreshed only on a change, so
            // repeated calls with the same insets cause no rebind; a position of -1 is skipped.
            if (footerAdapter.footerHeight != footerHeight) {
                footerAdapter.footerHeight = footerHeight
                val idx = footerAdapter.getPositionForType(14)
                if (idx != -1) {
                    footerAdapter.notifyItemChangedSafely(idx)
                }
            }
        }
        val scrollView = addF.recyclerView
        if (scrollView != null) {
            val paddingTop = scrollView.paddingTop
            var finalPadding: Int
            if (footerContext != null) {
                // A tablet with the keyboard shown uses the system-bar bottom inset instead of the
                // footer height.
                finalPadding = if (ActivityUtils.isTablet(footerContext) && KeyboardUtils.isShown(
                        footerContext
                    )) {
                    ActivityUiUtils.getSystemInsets(addF.activity).bottom
                } else {
                    scrollbarPadding
                }
                scrollView.seslSetScrollbarVerticalPadding(
                    paddingTop,
                    finalPadding
                )
            }
        }

    }
}
