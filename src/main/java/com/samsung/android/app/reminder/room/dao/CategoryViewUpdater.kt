/*
 * Chosen by mode, this either reads one card_data row for a reminder uuid into a CardData, or
 * pushes a loaded SpaceCategory into the add-category fragment's views. In the database mode the
 * target is the uuid and the argument a SQLiteConnection. In the UI mode the target is the
 * fragment and the argument is the category or null. The UI path runs in a fixed order: name input
 * setup, then layout visibility and title, then action enablement from the sync status, then the
 * duplicate-name check that can override it, then the icon refresh, the activity mode and adapter
 * enablement. Later steps read fragment state that earlier steps set.
 */
package com.samsung.android.app.reminder.room.dao

import app.alarm.AccountUtils
import android.content.Context
import android.text.InputFilter
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.groupshare.GroupInfo
import com.samsung.android.app.reminder.base.groupshare.GroupShareHelper
import com.samsung.android.app.reminder.model.type.CardData
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.ui.common.utils.GroupShareUtils
import com.samsung.android.app.reminder.ui.list.category.setting.add.AddCategoryActivity
import com.samsung.android.app.reminder.ui.list.category.setting.add.AddCategoryFragment
import com.samsung.android.app.reminder.ui.list.category.setting.add.CategoryAdapter
import com.samsung.android.app.reminder.ui.list.category.setting.add.CategoryHost
import com.samsung.android.app.reminder.ui.list.category.setting.add.CategoryTextSetter
import com.samsung.android.app.reminder.ui.list.category.setting.add.AddCategoryViewModel
import com.samsung.android.app.reminder.ui.list.category.setting.add.EmoticonFilter
import com.samsung.android.app.reminder.ui.list.category.setting.add.FocusScrollListener
import com.samsung.android.app.reminder.ui.list.category.setting.add.NameLengthFilter
import com.samsung.android.app.reminder.ui.list.category.setting.add.RequestEditTextFocusRunnable
import app.databinding.AddCategoryBinding

// Mode 0 loads the card data of a reminder; any other mode applies a loaded category to the add-category screen.
class CategoryViewUpdater(
    val target: Any?,
    val mode: Int,
) : (Any?) -> Any? {
    /**
     * Returns the CardData or null in mode 0, and Unit in any other mode. A target or argument of
     * the wrong type for the mode throws ClassCastException at the casts.
     */
    override fun invoke(o: Any?): Any? {
        return when (mode) {
            0 -> {
                val _param: String = target as String
                val _connection: SQLiteConnection = o as SQLiteConnection
                // Only the uuid is bound, to the single placeholder, because the card type 7 is
                // fixed in the SQL. If several rows match, only the first one stepped to is read.
                val _stmt: SQLiteStatement = _connection.prepare("SELECT * FROM card_data WHERE reminder_uuid = ? AND app_card_type = 7")
                try {
                    var _argIndex: Int = 1
                    _stmt.bindText(_argIndex, _param)
                    // Column positions are looked up by name once, before stepping.
                    // getColumnIndexOrThrow throws if the result lacks any of these eleven
                    // columns, so the table must keep all of them for SELECT * to work.
                    val _columnIndexOfAppCardType: Int = getColumnIndexOrThrow(_stmt, "app_card_type")
                    val _columnIndexOfData1: Int = getColumnIndexOrThrow(_stmt, "data1")
                    val _columnIndexOfData2: Int = getColumnIndexOrThrow(_stmt, "data2")
                    val _columnIndexOfData3: Int = getColumnIndexOrThrow(_stmt, "data3")
                    val _columnIndexOfData4: Int = getColumnIndexOrThrow(_stmt, "data4")
                    val _columnIndexOfData5: Int = getColumnIndexOrThrow(_stmt, "data5")
                    val _columnIndexOfGraphExternalId: Int = getColumnIndexOrThrow(_stmt,
                            "graph_external_id")
                    val _columnIndexOfGraphLinkedResourceId: Int = getColumnIndexOrThrow(_stmt,
                            "graph_linked_resource_id")
                    val _columnIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "is_deleted")
                    val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "_id")
                    val _columnIndexOfReminderUuid: Int = getColumnIndexOrThrow(_stmt,
                            "reminder_uuid")
                    val _result: CardData?
                    if (_stmt.step()) {
                        val _tmpAppCardType: Int
                        _tmpAppCardType = _stmt.getLong(_columnIndexOfAppCardType).toInt()
                        val _tmpData1: String?
                        if (_stmt.isNull(_columnIndexOfData1)) {
                            _tmpData1 = null
                        } else {
                            _tmpData1 = _stmt.getText(_columnIndexOfData1)
                        }
                        val _tmpData2: String?
                        if (_stmt.isNull(_columnIndexOfData2)) {
                            _tmpData2 = null
                        } else {
                            _tmpData2 = _stmt.getText(_columnIndexOfData2)
                        }
                        val _tmpData3: String?
                        if (_stmt.isNull(_columnIndexOfData3)) {
                            _tmpData3 = null
                        } else {
                            _tmpData3 = _stmt.getText(_columnIndexOfData3)
                        }
                        val _tmpData4: String?
                        if (_stmt.isNull(_columnIndexOfData4)) {
                            _tmpData4 = null
                        } else {
                            _tmpData4 = _stmt.getText(_columnIndexOfData4)
                        }
                        val _tmpData5: String?
                        if (_stmt.isNull(_columnIndexOfData5)) {
                            _tmpData5 = null
                        } else {
                            _tmpData5 = _stmt.getText(_columnIndexOfData5)
                        }
                        val _tmpGraphExternalId: String?
                        if (_stmt.isNull(_columnIndexOfGraphExternalId)) {
                            _tmpGraphExternalId = null
                        } else {
                            _tmpGraphExternalId = _stmt.getText(_columnIndexOfGraphExternalId)
                        }
                        val _tmpGraphLinkedResourceId: String?
                        if (_stmt.isNull(_columnIndexOfGraphLinkedResourceId)) {
                            _tmpGraphLinkedResourceId = null
                        } else {
                            _tmpGraphLinkedResourceId = _stmt.getText(_columnIndexOfGraphLinkedResourceId)
                        }
                        val _tmpIsDeleted: Boolean
                        // is_deleted is stored as an integer, and any nonzero value, such as 1 or
                        // 2, becomes true.
                        val _tmp: Int = _stmt.getLong(_columnIndexOfIsDeleted).toInt()
                        _tmpIsDeleted = _tmp != 0
                        val _tmpId: Int
                        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                        val _tmpReminderUuid: String
                        // reminder_uuid is read without an isNull check and kept as a non-null
                        // String.
                        _tmpReminderUuid = _stmt.getText(_columnIndexOfReminderUuid)
                        _result =
                        CardData(_tmpId,_tmpReminderUuid,_tmpAppCardType,_tmpData1,_tmpData2,_tmpData3,_tmpData4,_tmpData5,_tmpGraphExternalId,_tmpGraphLinkedResourceId,_tmpIsDeleted)
                    } else {
                        _result = null
                    }
                    _result
                } finally {
                    // Closing in finally releases the statement even when a column lookup or a
                    // read throws.
                    _stmt.close()
                }
            }

            else -> {
                val categoryItem: AddCategoryFragment = target as AddCategoryFragment
                // A null category is allowed. The colour then falls back to 0 and the icon index
                // to -1, the activity mode becomes 0, and the icon image and range refresh further
                // down are skipped.
                val spaceCategory: SpaceCategory? = o as SpaceCategory?
                categoryItem.colorCode = spaceCategory?.categoryColor ?: 0
                categoryItem.iconIndex = spaceCategory?.iconIndex ?: -1
                val binding: AddCategoryBinding? = categoryItem.binding
                if (binding != null) {
                    val nameInput = binding.nameInput
                    if (nameInput != null) {
                        // These private IME options ask the keyboard to disable emoticon input and
                        // to treat the text as a filename.
                        nameInput.setPrivateImeOptions("disableEmoticonInput=true;inputType=filename;")
                        // Once sync is done, both the length filter and the emoticon filter apply;
                        // before that, only the length filter is set.
                        nameInput.filters = if (categoryItem.viewModel.isSyncDone()) arrayOf<InputFilter>(NameLengthFilter(categoryItem), EmoticonFilter(categoryItem)) else arrayOf<InputFilter>(NameLengthFilter(categoryItem))
                        // The name text is set 50 ms later by CategoryTextSetter, not immediately.
                        nameInput.postDelayed(CategoryTextSetter(categoryItem, nameInput), 50L)
                        if (categoryItem.viewModel.isSyncDone()) {
                            val binding2: AddCategoryBinding? = categoryItem.binding
                            if (binding2 != null) {
                                val scrollView = binding2.scrollView
                                if (scrollView != null) {
                                    // If the name field is not fully inside the scroll view, the
                                    // scroll state is reset. Otherwise any pending scroll runnable
                                    // is cancelled, focus-driven scrolling is ignored, the current
                                    // scrollY is stored as the target and scrolling is locked,
                                    // which keeps the current position while the field takes focus
                                    // below.
                                    if (!AddCategoryFragment.isChildFullyVisible(scrollView,
                                                    nameInput)) {
                                        categoryItem.resetScrollState()
                                    } else {
                                        val pendingScrollTask: Runnable? = categoryItem.pendingScrollTask
                                        if (pendingScrollTask != null) {
                                            scrollView.removeCallbacks(pendingScrollTask)
                                        }
                                        categoryItem.pendingScrollTask = null
                                        categoryItem.ignoreFocusScroll = true
                                        categoryItem.scrollTarget = scrollView.scrollY
                                        categoryItem.setScrollLocked(true)
                                    }
                                }
                            }
                            val binding3: AddCategoryBinding? = categoryItem.binding
                            if (binding3 != null) {
                                val scrollView = binding3.scrollView
                                if (scrollView != null) {
                                    // Focus-driven scrolling on the scroll view is turned off
                                    // before the field requests focus.
                                    scrollView.focusScrollEnabled = false
                                }
                            }
                            nameInput.onFocusChangeListener = FocusScrollListener(categoryItem)
                            nameInput.isFocusable = true
                            nameInput.isFocusableInTouchMode = true
                            // Focus is requested now and again 50 ms later through
                            // RequestEditTextFocusRunnable.
                            nameInput.requestFocus()
                            nameInput.postDelayed(RequestEditTextFocusRunnable(categoryItem,
                                            nameInput, 10), 50L)
                        } else {
                            // Before sync is done, the field is made non-clickable, non-focusable
                            // and disabled. The soft keyboard is then hidden from whichever view
                            // currently holds focus in the activity, if there is one.
                            nameInput.isLongClickable = false
                            nameInput.isClickable = false
                            nameInput.isFocusable = false
                            nameInput.isEnabled = false
                            nameInput.isAutoHandwritingEnabled = false
                            val focus: View? = categoryItem.activity?.currentFocus
                            if (focus != null) {
                                val imm: InputMethodManager = focus.context.getSystemService("input_method") as InputMethodManager
                                imm.hideSoftInputFromWindow(focus.windowToken, 2)
                            }
                        }
                        // The fragment callback is attached as a text watcher in both the enabled
                        // case and the disabled case.
                        nameInput.addTextChangedListener(categoryItem.fragmentCallback)
                    }
                }
                val isSyncing: Boolean
                val viewModel: AddCategoryViewModel = categoryItem.viewModel
                // The sync status is read only when local group sharing is enabled; otherwise it
                // counts as null and isSyncing is false. For example, with sharing enabled, status
                // 0 gives isSyncing true and status 2 gives false.
                val syncStatus: Int? = if (GroupShareUtils.isLocalGroupSharingEnabled()) viewModel.syncStatusData.value else null
                if (syncStatus != null && syncStatus == 0)
                    isSyncing = true
                else
                    isSyncing = false
                // isLoggedIn needs a Samsung account login plus either isSyncing or a category of
                // type 1. A logged-in user who is not syncing, with a type 2 category, gets false.
                val isLoggedIn: Boolean =
                if (AccountUtils.isSamsungAccountLoggedIn(categoryItem.context)) {
                    if (isSyncing != false || categoryItem.getCategory()?.type == 1) true else false
                } else
                    false
                val isImeConnected: Boolean = categoryItem.getCategory()?.type == 2
                // When logged out, or when the category type is 2, both the content and progress
                // layouts are hidden.
                if (!isLoggedIn || isImeConnected == true) {
                    // This branch also runs for a logged-in user who is neither syncing nor on a
                    // type 1 category, because isLoggedIn is false in that case.
                    val binding3: AddCategoryBinding? = categoryItem.binding
                    if (binding3 != null) {
                        val contentLayout = binding3.contentLayout
                        contentLayout?.visibility = View.GONE
                    }
                    val binding4: AddCategoryBinding? = categoryItem.binding
                    if (binding4 != null) {
                        val progressLayout = binding4.progressLayout
                        progressLayout?.visibility = View.GONE
                    }
                } else if (categoryItem.viewModel.selectedSpaceType <= 0) {
                    // The title and icons are set only when the selected space type is 0 or less.
                    // A missing group falls back to a new GroupInfo, so the type checks and member
                    // count below never read from null.
                    val groupInfo: GroupInfo = GroupShareHelper.getGroupInfo(categoryItem.getCategory()?.groupId) ?: GroupInfo()
                    val isIme: Boolean = TextUtils.equals(groupInfo.groupType, "GNRL")
                    val isFamily: Boolean = TextUtils.equals(groupInfo.groupType, "FMLY")
                    val binding5: AddCategoryBinding? = categoryItem.binding
                    if (binding5 != null) {
                        val titleView: TextView? = binding5.titleText
                        if (titleView != null) {
                            val ctx: Context? = categoryItem.context
                            if (ctx != null) {
                                // The title follows a precedence. A "FMLY" group gets the
                                // organisation title with the family string, and a "GNRL" group
                                // gets it with the group's own name. Failing both, a syncing
                                // category gets the plain category title, and then a type 1
                                // category gets the plural subtitle. If none matches, the title is
                                // left unchanged.
                                if (isFamily)
                                    titleView.text = ctx.getString(R.string.organization_name,
                                                    ctx.getString(R.string.family))
                                else if (isIme)
                                    titleView.text = ctx.getString(R.string.organization_name,
                                                    groupInfo.groupName)
                                else {
                                    if (isSyncing != false)
                                        titleView.text = ctx.getString(R.string.category_title)
                                    else if (categoryItem.getCategory()?.type == 1)
                                        // The member count both selects the plural form and fills
                                        // the format argument, so memberCount 3 picks the form for
                                        // 3 and shows 3.
                                        titleView.text = ctx.resources
                                                        .getQuantityString(R.plurals.category_sub_title,
                                                                        groupInfo.memberCount, groupInfo.memberCount)
                                }
                            }
                        }
                    }
                    val binding6: AddCategoryBinding? = categoryItem.binding
                    if (binding6 != null) {
                        val saveIcon: ImageView = binding6.saveIcon
                        val backIcon: ImageView = binding6.backIcon
                        // The back icon replaces the save icon only for a syncing category that is
                        // in neither a "FMLY" nor a "GNRL" group.
                        if (!isFamily && !isIme && isSyncing != false) {
                            backIcon.visibility = View.VISIBLE
                            saveIcon.visibility = View.GONE
                        } else {
                            backIcon.visibility = View.GONE
                            saveIcon.visibility = View.VISIBLE
                        }
                    }
                }
                val activityCallback: CategoryHost? = categoryItem.activityCallback
                if (activityCallback != null) {
                    // Status 2 disables the activity actions. Null or any other value enables
                    // them; for example, 0 gives enabled.
                    val groupShareStatus: Int? = categoryItem.viewModel.syncStatusData.value
                    val isGroupShareEnabled: Boolean
                    if (groupShareStatus == null || groupShareStatus != 2)
                        isGroupShareEnabled = true
                    else
                        isGroupShareEnabled = false
                    val enabled: Boolean = isGroupShareEnabled
                    (activityCallback as AddCategoryActivity).setActionsEnabled(enabled)
                }
                // This check runs after the status-based enablement, so a duplicate name (result
                // 1) disables the actions even when the status allowed them. A null category name
                // is checked as an empty string.
                if (categoryItem.viewModel.checkDuplicateTitle((categoryItem.getCategory()?.name ?: "")) == 1) {
                    categoryItem.textInputState = 2
                    val activityCallback_1: CategoryHost? = categoryItem.activityCallback
                    if (activityCallback_1 != null) {
                        val enabled_1: Boolean = false
                        (activityCallback_1 as AddCategoryActivity).setActionsEnabled(enabled_1)
                    }
                } else
                    categoryItem.textInputState = 0
                // The stored input state is applied to the views: 2 for a duplicate name, 0
                // otherwise.
                categoryItem.updateInputState(categoryItem.textInputState)
                if (spaceCategory != null) {
                    // Only a non-null category updates the icon image from its icon index and
                    // colour.
                    categoryItem.setIconImage(spaceCategory.iconIndex, spaceCategory.categoryColor)
                    val adapter: com.samsung.android.app.reminder.ui.list.category.setting.add.CategoryIconAdapter? = categoryItem.adapter
                    // The range refresh over 42 positions happens only when an icon adapter
                    // exists. Without one, changeItem is 0 and nothing is notified.
                    val changeItem: Int = if (adapter != null) 42 else 0
                    if (changeItem > 0 && adapter != null)
                        adapter.notifyItemRangeChanged(0, changeItem)
                }
                val activityCallback_2: CategoryHost? = categoryItem.activityCallback
                if (activityCallback_2 != null) {
                    // The activity mode takes the category type, or 0 when there is no category,
                    // and the menu is refreshed afterwards to match it.
                    val categoryType: Int = spaceCategory?.type ?: 0
                    val activity: AddCategoryActivity = activityCallback_2 as AddCategoryActivity
                    activity.mode = categoryType
                    activity.resources.configuration
                    activity.refreshMenuState()
                }
                val _tmp: Int? = categoryItem.viewModel.syncStatusData.value
                val itemEnabled_1: Boolean
                // The same status-2 rule decides whether the colour adapter and the icon adapter
                // are enabled.
                if (_tmp == null || _tmp != 2)
                    itemEnabled_1 = true
                else
                    itemEnabled_1 = false
                val colorAdapter: CategoryAdapter? = categoryItem.listAdapter
                if (colorAdapter != null) {
                    if (colorAdapter.enabled != itemEnabled_1)
                        colorAdapter.enabled = itemEnabled_1
                    // The colour adapter is redrawn on every call, even when its enabled flag did
                    // not change.
                    colorAdapter.notifyDataSetChanged()
                }
                val iconAdapter: com.samsung.android.app.reminder.ui.list.category.setting.add.CategoryIconAdapter? = categoryItem.adapter
                if (iconAdapter != null) {
                    var categoryChanged: Boolean = false
                    // The icon adapter is redrawn only when its enabled flag actually changed.
                    if (itemEnabled_1 != iconAdapter.isEnable)
                        categoryChanged = true
                    iconAdapter.isEnable = itemEnabled_1
                    if (categoryChanged != false)
                        iconAdapter.notifyDataSetChanged()
                }
                // The UI mode has no value to return, so it yields Unit.
                Unit
            }
        }
    }
}
