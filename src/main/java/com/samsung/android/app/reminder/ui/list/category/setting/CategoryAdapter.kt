/*
 * Backs the category settings list: items holds every row in display order, with invitation rows
 * kept as a prefix mirrored in invitationItems, and each row's type picks its layout and view
 * holder. Binding sets rounded corners and the bottom inset from the types of the neighbouring
 * rows, while invitation rows bind from their own list. Drag and drop runs through the
 * ReorderListener callbacks: canMoveBetween gates the targets, onMoved reorders items live, and
 * onDropped works out the new category index and hands it to the view model.
 */
package com.samsung.android.app.reminder.ui.list.category.setting

import android.content.Context
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.list.category.CheckableItem
import app.list.category.ViewAnimationUtils
import app.log2.AppLogger
import app.prefs2.DebugLog
import app.category.viewholder.CategoryAddViewHolder
import app.category.viewholder.CategoryBaseViewHolder
import app.category.viewholder.CategoryDividerViewHolder
import app.category.viewholder.CategoryGraphSignInViewHolder
import app.category.viewholder.CategoryGroupViewHolder
import app.category.viewholder.CategoryLabelViewHolder
import app.category.viewholder.CategoryPlaceholderViewHolder
import app.category.viewholder.CategoryTipViewHolder
import app.category.viewholder.CategoryViewHolder
import app.alarm.InvitationCallback
import app.alarm.AlarmFunction
import app.keyguard.LabelLayoutListener
import app.keyguard.ViewVisibility
import app.dornera.ButtonShapeCompat
import app.toast.DisableClickListener
import app.toast.EnableClickListener
import app.reminder.util.NetworkUtils
import app.ui.DeviceChecker
import reactive.core.Observer
import reminder.list2.ListItem2
import reminder.list2.BlankItem
import reminder.list2.InvitationItem
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.base.utils.ActivityUiUtils
import com.samsung.android.app.reminder.base.utils.CollectionUtils
import com.samsung.android.app.reminder.room.dao.DaoCallable
import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils
import com.samsung.android.app.reminder.ui.list.BaseListActivity
import com.samsung.android.app.reminder.ui.list.main.ReorderListener
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Optional
import java.util.stream.Collectors

/**
 * Both callbacks and fragment are the same fragment type: callbacks is handed to the view holders,
 * and fragment is queried for multi-select mode, insets and layout state.
 */
class CategoryAdapter(
    private val viewModel: CategoryViewModel,
    private val callbacks: CategoryFragment,
    val fragment: CategoryFragment,
) : RecyclerView.Adapter<CategoryBaseViewHolder>(), ReorderListener {

    /**
     * Rows in display order. Invitation rows sit at the front, so an invitation's position here
     * equals its position in invitationItems, which bindGroupInvitation relies on.
     */
    val items = ArrayList<ListItem2>()
    /**
     * Here only its size is read, to decide on reorder handles; getSelectedIds draws its ids from
     * it.
     */
    val selectableItems = ArrayList<ListItem2>()
    val stagedItems = ArrayList<ListItem2>()
    val invitationItems = ArrayList<ListItem2>()

    lateinit var observer: Observer

    /**
     * Written by UpdateAdapterFunction before each invitation refresh; while true, every
     * invitation bind reloads the requester's image.
     */
    var hasInvitationPermission: Boolean = false

    /**
     * Adapter-wide rather than per row: it stays true until an invitation with a non-null image
     * URI is bound.
     */
    private var firstBind = true

    init {
        // Stable ids let RecyclerView keep holders across notifyDataSetChanged, so getItemId must
        // stay unique per row.
        setHasStableIds(true)
    }

    override fun isDropAllowed(current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder?): Boolean {
        // A null target refuses the drop; otherwise the type rules of canMoveBetween decide.
        return target?.let { canMoveBetween(current.bindingAdapterPosition, it.bindingAdapterPosition) } ?: false
    }

    override fun canDropOver(current: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder?): Boolean {
        return target?.let { canMoveBetween(current.bindingAdapterPosition, it.bindingAdapterPosition) } ?: false
    }

    override fun onMoved(viewHolder: RecyclerView.ViewHolder, from: Int, to: Int) {
        // Runs at every step of the drag, so items is already reordered when onDropped fires, and
        // getItemAt(to) there returns the dragged row.
        val removed = items.removeAt(from)
        items.add(to, removed)
        notifyItemMoved(from, to)

        // payload 1000 only refreshes corners and bottom inset of the neighbours
        notifyItemRangeChanged(from - 1, 3, 1000)
        // Both neighbourhoods are refreshed because the rows around the old slot and the new slot
        // can each change their first or last state.
        notifyItemRangeChanged(to - 1, 3, 1000)
    }

    override fun onDropped(from: Int, to: Int) {
        // A position of -1 on either side means there is no valid slot, so the drop is ignored.
        if (from == -1 || to == -1) return

        val item = getItemAt(to) ?: return
        // Starts from the item's own index. If neither neighbour is a category row (types 0–2),
        // the index stays as it is and nothing moves.
        var index = item.index

        getItemAt(to - 1)?.let { above ->
            if (above.type in intArrayOf(0, 1, 2)) {
                // Moving down takes the above row's index; moving up takes the slot after it.
                // Example: dragged from 2 to 5 with the row above at index 3 gives 3, and dragged
                // from 5 to 2 with the row above at index 0 gives 1.
                index = above.index + (if (from < to) 0 else 1)
                DebugLog.logValue("above found ", index, "CategoryAdapter")
            }
        }

        // The row below is consulted only when the row above gave no change, for example when the
        // dragged row landed first in its group.
        if (index == item.index) {
            getItemAt(to + 1)?.let { below ->
                if (below.type in intArrayOf(0, 1, 2)) {
                    // Mirror of the rule above: moving up takes the below row's index, and moving
                    // down takes one less.
                    index = below.index - (if (from > to) 0 else 1)
                    DebugLog.logValue("below found ", index, "CategoryAdapter")
                }
            }
        }

        // An unchanged index means the row came back to an equivalent slot, so the view model is
        // not told.
        if (item.index != index) {
            viewModel.moveItem(item.index, index)
            // RecyclerView throws if notified while it computes a layout, so the full corner and
            // inset refresh is skipped then.
            if (fragment.isNotComputingLayout()) {
                notifyItemRangeChanged(0, itemCount, 1000)
            }
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemId(position: Int): Long {
        val item = items[position]
        // Putting the type in the high part keeps rows of different types apart while id stays
        // below 10,000,000. For example, type 2 with id 42 gives 20000042.
        return (item.type * 10_000_000L) + item.id
    }

    override fun getItemViewType(position: Int): Int {
        // An out-of-range position reports -1, which onCreateViewHolder treats as an unsupported
        // type.
        return if (position >= 0 && position < items.size) items[position].type else -1
    }

    fun getItemAt(i: Int): ListItem2? {
        // Callers probe position - 1 and position + 1 through this and treat null as no neighbour.
        return CollectionUtils.getOrNull(i, items) as ListItem2?
    }

    /**
     * Only category rows (types 0–2) may be dragged, and they may not land on types 5 through 10.
     * Any other target type, such as 4, is accepted.
     */
    fun canMoveBetween(from: Int, to: Int): Boolean {
        val fromItem = getItemAt(from) ?: return false
        val toItem = getItemAt(to) ?: return false

        if (fromItem.type !in intArrayOf(0, 1, 2)) return false
        if (toItem.type in intArrayOf(5, 6)) return false
        if (toItem.type == 8) {
            toItem as BlankItem
            return false
        }
        if (toItem.type == 7) return false
        if (toItem.type == 9 || toItem.type == 10) return false

        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): CategoryBaseViewHolder {
        val context = parent.context
        val cb = callbacks
        return when (type) {
            0, 1, 2 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.category_item, parent, false)
                CategoryViewHolder(view, cb)
            }
            4 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.category_tip_item, parent, false)
                CategoryTipViewHolder(view, cb)
            }
            5 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.category_group_item, parent, false)
                // For group invitation holders, the profile image and the accept and reject views
                // are looked up once, here at creation.
                CategoryGroupViewHolder(view).apply {
                    this.firstView = view.findViewById(R.id.category_group_item_profile_img)
                    this.secondView = view.findViewById(R.id.accept_button)
                    this.thirdView = view.findViewById(R.id.reject_button)
                }
            }
            6 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.category_placeholder, parent, false)
                CategoryPlaceholderViewHolder(view)
            }
            7 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.category_add_item, parent, false)
                CategoryAddViewHolder(view, cb)
            }
            8 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.time_based_reminders_list_title_item, parent, false)
                CategoryLabelViewHolder(view)
            }
            9 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.category_graph_sign_in_item, parent, false)
                CategoryGraphSignInViewHolder(view, cb)
            }
            10 -> {
                val view = LayoutInflater.from(context).inflate(R.layout.category_list_divider, parent, false)
                CategoryDividerViewHolder(view)
            }
            else -> {
                // Unknown types, including the -1 from an out-of-range position, are logged and
                // fall back to a plain category row so the list keeps rendering.
                AppLogger.logError("CategoryViewHolderFactory", "unsupported CategoryType $type")
                val view = LayoutInflater.from(context).inflate(R.layout.category_item, parent, false)
                CategoryViewHolder(view, cb)
            }
        }
    }

    override fun onViewAttachedToWindow(holder: CategoryBaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Only checkable holders are touched. In multi-select mode the highlight of a bound row is
        // cleared; outside it, selection is turned off.
        if (holder is CheckableItem) {
            if (fragment.isMultiSelectMode()) {
                val item = getItemAt(holder.bindingAdapterPosition)
                if (item != null) {
                    holder.setHighlighted(false)
                }
            } else {
                holder.setSelectable(false)
            }
        }
    }

    override fun onBindViewHolder(holder: CategoryBaseViewHolder, position: Int) {
        val type = getItemViewType(position)
        // Type 5 rows are invitations and bind from invitationItems; every other row goes through
        // bindItem.
        if (type == 5) {
            bindGroupInvitation(holder as CategoryGroupViewHolder, position)
        } else {
            bindItem(holder, position, null)
        }

        val cb = ViewMarginApplier(this)
        LayoutParamsUtils.applyMarginParams(holder.itemView, cb)
    }

    /**
     * RecyclerView calls this overload, including for partial updates such as payload 1000; here
     * margins go through ViewMarginUpdater instead of ViewMarginApplier.
     */
    override fun onBindViewHolder(holder: CategoryBaseViewHolder, position: Int, payloads: MutableList<Any>) {
        val type = getItemViewType(position)
        if (type == 5) {
            bindGroupInvitation(holder as CategoryGroupViewHolder, position)
        } else {
            bindItem(holder, position, payloads)
        }

        val cb = ViewMarginUpdater(this)
        LayoutParamsUtils.applyMarginParams(holder.itemView, cb)
    }

    private fun bindItem(holder: CategoryBaseViewHolder, position: Int, payloads: List<Any?>?) {
        val item = getItemAt(position) ?: return

        val aboveItem = getItemAt(position - 1)
        // -1 stands for no row above; otherwise the type comes from DaoCallable(1).
        val aboveType = Optional.ofNullable(aboveItem).map { DaoCallable(1).invoke(it) }.orElse(-1) as Int

        val belowItem = getItemAt(position + 1)
        // The same applies to the row below, through SpaceTypeMapper; a result of -1 there marks
        // the last row of the list.
        val belowType = Optional.ofNullable(belowItem).map { SpaceTypeMapper().invoke(it) }.orElse(-1) as Int

        // A row starts a rounded group when the row above is not a category, and ends it when the
        // row below is neither a category nor the add row (type 7). Example: categories at 3 and 4
        // followed by an add row at 5 make row 4 neither top-most nor bottom-most.
        val isTopMost = aboveType !in intArrayOf(0, 1, 2)
        val isBottomMost = belowType !in intArrayOf(0, 1, 2, 7)

        // Only the last row carries a bottom inset, sized from the system bar inset. Other rows
        // reset theirs to 0 because holders are recycled.
        if (belowType == -1) {
            val container = fragment
            val activity = container.activity
            val fabHeight = if (activity == null) 0 else {
                if (DeviceChecker.isTablet(container.requireContext())) {
                    ActivityUiUtils.getSystemInsets(activity).bottom
                } else {
                    ActivityUiUtils.getSystemInsets(activity).bottom
                }
            }

            val view = holder.itemView
            // In multi-select mode the measured height of the activity's bottom navigation
            // container is added; a null listener or container adds nothing.
            if (container.isMultiSelectMode()) {
                val listener = container.listener
                var bottomHeight = 0
                listener?.let {
                    val bottomView = (it as BaseListActivity).bottomNavContainer
                    if (bottomView != null) {
                        bottomHeight = bottomView.measuredHeight
                    }
                }
                ViewAnimationUtils.applyBottomInset(view, fabHeight + bottomHeight)
            } else {
                ViewAnimationUtils.applyBottomInset(view, fabHeight)
            }
        } else {
            ViewAnimationUtils.applyBottomInset(holder.itemView, 0)
        }

        // Corners and the inset are set before the payload check, since payload 1000 exists to
        // refresh exactly these.
        holder.applyRoundedBackground(isTopMost, isBottomMost)

        // A payload of 1000 stops here and leaves the row's content as it was bound.
        if (payloads != null && payloads.contains(1000)) {
            return
        }

        holder.bind(item)

        if (holder is CategoryViewHolder) {
            // Reorder handles appear only when there are at least two selectable items.
            holder.showReorderHandle = !(selectableItems.size <= 1)
        }
    }

    private fun bindGroupInvitation(holder: CategoryGroupViewHolder, position: Int) {
        // The position indexes invitationItems directly, which holds because UpdateAdapterFunction
        // puts the invitations at the front of items in the same order.
        val item = invitationItems[position] as InvitationItem
        val invitation = item.invitation

        // Each bind installs a new callback for this invitation, and the accept and reject
        // listeners below read it back from the holder.
        val callback = InvitationCallback(this, invitation)
        holder.delegate = callback

        val isFirst = firstBind
        val hasInvitation = hasInvitationPermission
        val cardInfo = invitation!!

        val view = holder.itemView
        val callback2 = holder.delegate!!
        val context = view.context

        val groupNameText = view.requireViewById<TextView>(R.id.name_text)
        val alarmCardText = view.requireViewById<TextView>(R.id.alarm_card_text)
        val expireText = view.requireViewById<TextView>(R.id.expire_text)
        val profileNameText = view.requireViewById<TextView>(R.id.profile_name)

        groupNameText.text = cardInfo.groupName
        expireText.text = context.getString(R.string.invitation_request, cardInfo.requesterName)

        // expiredTime is treated as seconds from now; for example, 3600 gives a timestamp one hour
        // ahead.
        val expireTimestamp = System.currentTimeMillis() + (cardInfo.expiredTime * 1000)
        // The date follows the locale's best pattern for year, month and day, and the time follows
        // the device's 12/24-hour setting.
        val datePattern = DateFormat.getBestDateTimePattern(Locale.getDefault(), "yyyy/MM/dd")
        val datePart = SimpleDateFormat(datePattern, Locale.getDefault()).format(expireTimestamp)
        val timePart = (DateFormat.getTimeFormat(context) as SimpleDateFormat).format(expireTimestamp)

        // U+200E, a left-to-right mark, fixes the direction of the time part when the text is laid
        // out right to left.
        profileNameText.text = context.getString(R.string.invitation_request_expire_date, "$datePart \u200E$timePart")

        val buttonLayout = view.requireViewById<ConstraintLayout>(R.id.button_layout)
        // The accept button is looked up as nullable and set up only when present, while the
        // reject button is required.
        val acceptButton = view.findViewById<AppCompatTextView?>(R.id.accept_button)
        acceptButton?.let {
            ButtonShapeCompat.setButtonShapeEnabled(it, true)
            val buttonText = it.text
            val btn = context.getString(R.string.enable)
            it.contentDescription = "$buttonText, $btn"
        }

        val rejectButton = view.requireViewById<AppCompatTextView>(R.id.reject_button)
        ButtonShapeCompat.setButtonShapeEnabled(rejectButton, true)
        val rejectText = rejectButton.text
        val btnText = context.getString(R.string.enable)
        rejectButton.contentDescription = "$rejectText, $btnText"

        val sharedPrefs = context.getSharedPreferences("com.android.calendar_preferences", Context.MODE_PRIVATE)
        val prefKey = "INVITATION_CARD:${cardInfo.groupId}"
        // A per-group preference flag, false by default, decides whether the alarm card text is
        // shown.
        val shouldShow = sharedPrefs.getBoolean(prefKey, false)
        ViewVisibility.setVisibleOrGone(alarmCardText, shouldShow)

        NetworkUtils.setDebouncedClickListener(EnableClickListener(callback2), acceptButton)
        NetworkUtils.setDebouncedClickListener(DisableClickListener(callback2), rejectButton)

        val spacing = context.resources.getDimensionPixelSize(R.dimen.sec_button_spaceing)
        (buttonLayout.getTag(R.id.button_layout) as? LabelLayoutListener)?.let { buttonLayout.removeOnLayoutChangeListener(it) }
        val layoutListener = LabelLayoutListener(buttonLayout, acceptButton, rejectButton, spacing)
        buttonLayout.setTag(R.id.button_layout, layoutListener)
        buttonLayout.addOnLayoutChangeListener(layoutListener)

        // The requester image loads on the adapter's first invitation bind, or on any bind while
        // invitation permission is granted.
        if (isFirst || hasInvitation) {
            val profileImageView = view.requireViewById<ImageView>(R.id.profile_img)
            val avatarImageUri = cardInfo.requesterImageContentUri
            profileImageView.background = profileImageView.context.getDrawable(R.drawable.profile_shape)
            profileImageView.clipToOutline = true
            profileImageView.setImageURI(avatarImageUri)
        }

        // firstBind clears only once an image URI was present, so a card without one doesn't use
        // up the first load.
        if (cardInfo.requesterImageContentUri != null) {
            firstBind = false
        }
    }

    fun getSelectedIds(): MutableSet<Any?> {
        // Items pass the AlarmFunction(1) filter and are mapped by SpaceIdMapper; because the
        // result is a set, duplicate ids collapse.
        return selectableItems.stream()
            .filter { AlarmFunction(1).invoke(it) as Boolean }
            .map { SpaceIdMapper().invoke(it) }
            .collect(Collectors.toSet())
    }
}
