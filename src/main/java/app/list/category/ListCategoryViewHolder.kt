/*
 * Hosts the category grid inside the reminder list. It owns the inner ReminderListAdapter, the
 * current SpaceCategoryWithCount snapshot, and two delegates: one for expand and collapse, one for
 * drag reorder. initViews must run before bindContent, because it sets the lateinit views, adapter
 * and delegates that bindContent reads. bindContent loads the bound item, attaches the reorder
 * touch helper once, and restores the saved expand state. It then picks either the title or the
 * expand header and refreshes every card. Card holders read categoryList, userCategoryReorder and
 * contextMenuPending back from here.
 */
package app.list.category

import semcompat.semSetHoverPopupType
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.FeatureUtils2
import com.samsung.android.app.reminder.base.utils.SpaceUtils
import com.samsung.android.app.reminder.model.type.SpaceCategory
import com.samsung.android.app.reminder.model.type.SpaceCategoryWithCount
import com.samsung.android.app.reminder.ui.common.utils.MarginUtils
import com.samsung.android.app.reminder.ui.list.viewholders.ListCategoryRecyclerView
import app.log2.AppLogger
import app.sync.GarroVoUtils
import app.reminder.dispatch2.LogHelper
import app.window.flags.ExtensionFlagsProvider

class ListCategoryViewHolder(
    listCategoryView: ViewGroup,
    viewType: Int,
    callback: ListActionCallback,
) : CategoryViewHolder(listCategoryView, viewType, callback) {
    lateinit var listCategoryTitle: TextView
    lateinit var listCategoryExpandShrinkLayout: LinearLayout
    lateinit var listCategoryExpandImageView: ImageView

    lateinit var adapter: ReminderListAdapter

    /**
     * Refreshed through update rather than reassigned, so card holders keep reading the same
     * object.
     */
    @JvmField
    var categoryList: SpaceCategoryWithCount = SpaceCategoryWithCount()
    @JvmField
    var userCategoryReorder = false
    /**
     * When true, the grid shows a static title with no expand header, and its margin comes from a
     * fixed dimension.
     */
    var showTitle = false
    @JvmField
    var contextMenuPending = false

    internal lateinit var expandDelegate: CategoryExpandController

    internal lateinit var reorderDelegate: ListCategoryReorderDelegate

    override fun initViews() {
        super.initViews()
        listCategoryTitle = itemView.requireViewById(R.id.list_category_title)
        listCategoryExpandShrinkLayout = itemView.requireViewById(R.id.list_category_header_title_expand_shrink)
        listCategoryExpandImageView = itemView.requireViewById(R.id.list_category_header_title_expand_shrink_image)

        val daoSupplier = DaoProvider(this, 0)
        adapter = ReminderListAdapter(this, daoSupplier)
        recyclerView?.adapter = adapter

        val expander =
            CategoryExpandController(
                itemView.context,
                ExpandHolder(this),
                listCategoryExpandShrinkLayout,
                listCategoryExpandImageView,
                ListHeightCalculator(this),
                CategoryGridAlpha(this),
                ValueWrapper(this),
                ListLayoutHolder(this),
                CategoryListAdapter(this, 0),
                ContextToastInvoker(this),
            )
        expandDelegate = expander
        listCategoryExpandShrinkLayout.setOnClickListener(CategoryExpandClickListener(expander))
        val flagsImpl = ExtensionFlagsProvider.impl
        listCategoryExpandShrinkLayout.semSetHoverPopupType(1)
        // Sets the icon from the controller's initial state; bindContent repeats this after
        // loading the saved flag.
        expander.updateExpandIcon()

        val itemSupplier = ItemGetter(this)
        val adapterSupplier = AdapterGetter(this)
        val headerProvider = HeaderGetter(this)
        val positionCheck = ZeroChecker()
        val reorderDriver = CategoryMoveCallback(this)
        val gestureHandler = SwitchChangeHandler(this)
        val eventNotifier = SelectionCallback(this)
        val mutationBridge = CategoryUpdateAction(this)

        reorderDelegate =
            ListCategoryReorderDelegate(
                itemSupplier,
                adapterSupplier,
                headerProvider,
                positionCheck,
                reorderDriver,
                gestureHandler,
                eventNotifier,
                mutationBridge,
            )
    }

    override fun bindContent() {
        updateSpanCount()

        // A bound item of any other type throws ClassCastException here.
        categoryList.update(item as SpaceCategoryWithCount, FeatureUtils2.updateTabletState(itemView.context))

        val reorder = reorderDelegate
        val reorderRecyclerView: ListCategoryRecyclerView? = reorder.host.viewHolder.recyclerView
        // Attaches at most once per delegate; startReorder in the card holder shares this flag.
        if (reorderRecyclerView != null && !reorder.isTouchHelperAttached) {
            reorder.itemTouchHelper.attachToRecyclerView(reorderRecyclerView)
            reorder.isTouchHelperAttached = true
        }

        val expander = expandDelegate
        // Expanded defaults to true when the preference was never written.
        expander.expanded =
            GarroVoUtils
                .getCommonPreferences((expander.holderProvider.value as ListCategoryViewHolder).itemView.context)
                .getBoolean("preferences_list_category_expand_value", true)
        expander.updateExpandIcon()

        // An empty or hidden grid gets no inner padding.
        if (getVisibleCategoryCount() == 0) {
            recyclerView?.setPadding(0, 0, 0, 0)
        } else {
            val spacing = padding
            recyclerView?.setPadding(spacing, spacing, spacing, spacing)
        }

        if (showTitle) {
            if (categoryList.spaceCategoryList.isNotEmpty()) {
                listCategoryTitle.visibility = View.VISIBLE
            } else {
                listCategoryTitle.visibility = View.GONE
            }
            listCategoryExpandShrinkLayout.visibility = View.GONE
        } else {
            if (categoryList.spaceCategoryList.isNotEmpty()) {
                listCategoryExpandShrinkLayout.visibility = View.VISIBLE
                expandDelegate.animateExpand(false)
            } else {
                listCategoryExpandShrinkLayout.visibility = View.GONE
            }
            listCategoryTitle.visibility = View.GONE
        }
        // Rebinds every card, since any part of the snapshot may have changed.
        adapter.notifyDataSetChanged()
    }

    override fun applyItemSpacing(
        bindPosition: Int,
        neighborPosition: Int,
    ) {
        super.applyItemSpacing(bindPosition, neighborPosition)
        LogHelper.logWithValues(
            "bineNeighbor ",
            " ",
            "ListCategoryViewHolder",
            bindPosition,
            neighborPosition,
        )
        // A valid neighbor gets margin 0. Otherwise the margin is the large grid dimension when
        // showTitle is set, or else callback.reorderMode.
        val padding =
            when {
                neighborPosition != RecyclerView.NO_POSITION -> 0

                showTitle ->
                    itemView.resources.getDimensionPixelOffset(
                        R.dimen.reminder_grid_large_margin_start_end,
                    )

                else -> {
                    callback.reorderMode
                }
            }
        MarginUtils.setViewMargins(itemView, 0, padding, 7)
    }

    /**
     * Card holders read this flag in bindItem and isSameCategoryAt. Without a RecyclerView, only
     * the flag changes and a log line is written.
     */
    fun updateUserCategoryReorder(isReorder: Boolean) {
        userCategoryReorder = isReorder
        if (recyclerView == null) {
            AppLogger.logInfo("ListCategoryViewHolder", "cannot updateUserCategoryReorder")
        } else {
            forEachCardHolder { ViewHolderRefresher().invoke(it as ElevatedCardViewHolder); null }
        }
    }

    /**
     * Counts categories only when showTitle is set or updateTabletState is false. For example, 5
     * categories on a tablet without a title gives 0.
     */
    fun getVisibleCategoryCount(): Int {
        if (showTitle || !FeatureUtils2.updateTabletState(itemView.context)) {
            val size = categoryList.size()
            if (size != 0) {
                return size
            }
        }
        return 0
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * For a type-1 category with a known share state, the first flag means owned by me and
         * shared, and the second means shared but not mine; isOwnedByMe 0 with isShared true gives
         * (false, true). Every other case gives (getCategoryType equals 0, false).
         */
        @JvmStatic
        fun createSelectionState(
            category: SpaceCategory,
            isShared: Boolean?,
        ): FeedbackState =
            if (category.type == 1 && isShared != null) {
                val ownedByMe = category.isOwnedByMe == 1
                FeedbackState(
                    ownedByMe && isShared,
                    !ownedByMe && isShared,
                )
            } else {
                FeedbackState(
                    SpaceUtils.getCategoryType(category) == 0,
                    false,
                )
            }
    }
}
