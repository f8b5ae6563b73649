/*
 * Shows the space categories in a list so the user can pick one, and tracks the picked space, type
 * and group. The presenter loads categories in onResume and passes them back through
 * showCategories into the adapter. A row click looks up the item in the adapter and hands it to
 * the host activity. The stored choice is applied by hideProgress only once hasSelection is true.
 * Adding a category opens AddCategoryActivity, and the space id it returns is resolved through the
 * repository back into the presenter.
 */
package com.samsung.android.app.reminder.ui.list.category.select

import seslcompat.seslSetFadingEdgeEnabled
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.samsung.android.app.reminder.R
import app.log2.ActivityUtils2 as ActivityUtils
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.room.dao.IndexedCallback
import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils
import com.samsung.android.app.reminder.ui.list.category.setting.add.AddCategoryActivity
import app.log2.Logger2 as AppLog
import strings.StringUtils
import repository.ReminderRepository
import helper.CategorySelectionHelper
import helper.SpaceLoadedCallback
import io.reactivex.disposables.CompositeDisposable
import reminder.list2.ListItem2 as CategoryItem
import ui.list.util.BaseListUtils
import app.reminder.dispatch2.LogHelper
import java.util.Optional

class SelectCategoryFragment : Fragment(), SelectCategoryDataView, SelectCategoryView {
    /**
     * Created in onCreateView and kept across view re-creation; null before the first view is
     * built.
     */
    var adapter: CategoryListAdapter? = null
    /**
     * Gates hideProgress: while false, the stored selection is never applied.
     */
    var hasSelection = false
    @JvmField
    var listMargin = -1
    /**
     * Set only when the attaching context is a BaseActivity and cleared in onDetach; while null,
     * the list is not attached to the host.
     */
    private var listener: BaseActivity? = null
    var pendingState = 0
    var pendingType = 0
    /** What the reminders being moved carry (CategoryParams, set by the activity). */
    var hasMultipleReminders = false
    var hasAttachment = false
    var hasRrule = false
    var hasAlarmOccasion = false
    /** Set when a type 1 category is picked while reminders with an alarm occasion are moved. */
    var chipClicked = false
    @JvmField
    var presenter: SelectCategoryPresenter? = null
    var recyclerView: RecyclerView? = null
    var selectedGroupId: String? = null
    /**
     * Written by finishSelectCategory and setSelectedCategory, and read together with
     * selectedGroupId by hideProgress.
     */
    var selectedType = 0
    /**
     * Kept equal to the adapter's copy by setSpaceId and saved across instance-state loss.
     */
    @JvmField var spaceId: String? = null
    /**
     * Main-looper handler given to the margin observer.
     */
    private val mHandler = Handler(Looper.getMainLooper())
    /**
     * Holds the content-observer registration made in onCreateView and is cleared in
     * onDestroyView.
     */
    private val disposables = CompositeDisposable()
    private val marginObserver = ListMarginObserver(this, mHandler)
    private val activityCallback = SelectCategoryActivityCallback(this)

    override fun onAddCategoryClick() {
        val intent = Intent(getActivity(), AddCategoryActivity::class.java)
        intent.putExtra("isEditMode", false)
        // onActivityResult reacts only to this same request code.
        ActivityUtils.startActivityForResult(this, intent, 20005)
    }

    /**
     * A null space id on the item becomes an empty string and still reaches setSpaceId.
     * FinishSelectAction runs only while the fragment has an activity.
     */
    fun finishSelectCategory(item: CategoryItem) {
        AppLog.info("SelectCategoryFragment", "finishSelectCategory")
        val itemSpaceId: String = item.spaceId ?: ""
        setSpaceId(itemSpaceId)
        val type = item.type
        val groupId = item.groupId
        selectedType = type
        selectedGroupId = groupId
        val optional = Optional.ofNullable(getActivity())
        optional.ifPresent(FinishSelectAction(item, this))
    }

    /**
     * Does nothing until hasSelection is set, then applies the stored group, space and type
     * through the helper.
     */
    override fun hideProgress() {
        if (!hasSelection) {
            return
        }
        CategorySelectionHelper.applySelection(getContext(), selectedGroupId, spaceId, selectedType)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        AppLog.debug("SelectCategoryFragment", "onActivityResult $requestCode $resultCode")
        if (requestCode == 20005) {
            if (resultCode == Activity.RESULT_OK) {
                if (intent != null) {
                    var stringExtra = intent.getStringExtra("spaceId")
                    if (!StringUtils.isEmpty(stringExtra)) {
                        // The fragment and adapter keep the raw returned id, even "GRAPH_SPACE";
                        // only the repository lookup below uses the substituted id.
                        setSpaceId(stringExtra!!)
                        val presenter = this.presenter
                        if (presenter != null) {
                            val repository = presenter.repository
                            // A graph space is replaced by the first category of type 2, or the local space
                            if ("GRAPH_SPACE" == stringExtra) {
                                val spaceCategoryList = (repository as ReminderRepository).getSpaceCategoriesByType(2)
                                stringExtra = if (spaceCategoryList.isEmpty()) "LOCAL_SPACE" else (spaceCategoryList[0] as SpaceCategory).spaceId
                            }
                            // The lookup is asynchronous; its result reaches the presenter through
                            // SpaceLoadedCallback and not this method.
                            val callback = SpaceLoadedCallback(presenter)
                            (repository as ReminderRepository).getSpaceCategoryAsync(stringExtra, callback)
                        }
                    }
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity) {
            this.listener = context
        }
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)
        // A configuration change can change the default horizontal margin, so it is recomputed
        // here.
        updateListMargin()
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        // Inflated without attaching to the parent, because the fragment manager adds the returned
        // view itself.
        val view = layoutInflater.inflate(2131560058, viewGroup, false)
        // On the first creation the adapter is still null, so this only stores listMargin and
        // triggers no redraw.
        updateListMargin()
        recyclerView = view.findViewById(R.id.select_category_list)
        val linearLayoutManager = LinearLayoutManager(getContext())
        this.recyclerView?.layoutManager = linearLayoutManager
        adapter = CategoryListAdapter(this, this.spaceId, insetProvider = CategoryAdapterCallback(this))
        this.recyclerView?.adapter = this.adapter
        // Both fading-edge lengths fall back to 0 when there is no context.
        this.recyclerView?.seslSetFadingEdgeEnabled(
            true,
            getContext()?.resources?.getDimension(2131167414)?.toInt() ?: 0,
            getContext()?.resources?.getDimension(2131167412)?.toInt() ?: 0
        )
        recyclerView?.let {
            val host = listener
            if (host != null) {
                (host as BaseActivity).attachRecyclerView(it)
            }
        }
        // A null registration result is skipped; a non-null one is disposed when disposables is
        // cleared in onDestroyView.
        Optional.ofNullable(BaseListUtils.registerContentObserver(getContext(), marginObserver))
            .ifPresent(disposables::add)
        // The saved space id is restored after the adapter exists, so setSpaceId updates the
        // adapter as well.
        if (bundle != null) {
            val string = bundle.getString("spaceId")
            if (string != null && !StringUtils.isEmpty(string)) {
                this.setSpaceId(string)
            }
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing the presenter's subscriptions stops a load that finishes after destruction
        // from calling showCategories.
        this.presenter?.disposables?.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with the registration in onCreateView, so each view lifetime registers the
        // observer once.
        BaseListUtils.unregisterContentObserver2(this.getContext(), this.marginObserver)
        this.disposables.clear()
    }

    override fun onDetach() {
        super.onDetach()
        this.listener = null
    }

    override fun onResume() {
        super.onResume()
        this.updateListMargin()
        // Categories are reloaded on every resume, so ones added elsewhere appear when the user
        // returns.
        this.presenter?.loadAllSpaceCategories()
    }

    override fun onSaveInstanceState(bundle: Bundle) {
        // Only a non-null id is saved; onCreateView restores it only when it is non-empty.
        if (spaceId != null) {
            bundle.putString("spaceId", spaceId)
        }
        super.onSaveInstanceState(bundle)
    }

    /**
     * Records a choice without setting hasSelection, so hideProgress still will not apply it.
     */
    fun setSelectedCategory(type: Int, groupId: String?) {
        this.selectedType = type
        this.selectedGroupId = groupId
    }

    fun setSpaceId(string: String) {
        AppLog.info("SelectCategoryFragment", "setSpaceId : $string")
        this.spaceId = string
        this.adapter?.spaceId = string
    }

    /**
     * A null list is ignored, and elements that are not CategoryItem are dropped before the
     * adapter receives them.
     */
    override fun showCategories(list: List<*>?) {
        val categories = list
        if (categories != null) {
            val categoryAdapter = this.adapter
            if (categoryAdapter != null) {
                categoryAdapter.submitCategories(categories.filterIsInstance<CategoryItem>())
            }
        }
    }

    override fun onItemClick(viewHolder: RecyclerView.ViewHolder) {
        AppLog.info("SelectCategoryFragment", "onViewHolderClick $viewHolder")
        val layoutPosition = viewHolder.layoutPosition
        // A holder that is not laid out reports -1 and is ignored.
        if (layoutPosition > -1) {
            val categoryAdapter = this.adapter
            if (categoryAdapter != null) {
                val item = categoryAdapter.getItem(layoutPosition)
                Optional.ofNullable(getActivity())
                    .ifPresent(IndexedCallback(this, item, 1)::invoke)
            }
        }
    }

    override fun showError(errorType: Int, message: String?) {
        AppLog.error("SelectCategoryFragment", "showError $errorType $message")
    }

    /**
     * Recomputes the margin from the activity and redraws every row only when it changed. For
     * example, with 24 stored and 24 computed nothing happens, and with 32 computed the new value
     * is stored and the adapter is notified.
     */
    fun updateListMargin() {
        val margin = LayoutParamsUtils.getDefaultHorizontalMargin(requireActivity(), 0.0f, 6)
        LogHelper.logWithValues("invalidateFlexibleListMargin ", " ", "SelectCategoryFragment", margin, listMargin)
        if (margin != this.listMargin) {
            this.listMargin = margin
            this.adapter?.notifyDataSetChanged()
        }
    }
}
