/*
 * Shows condition rows of type 1 and 2 in the given RecyclerView, which stays visible only while
 * there are items and the listener's callback is not editable. Callers fill the public items list.
 * Removal goes through removeItem, which rebinds every row and recomputes visibility. Binding
 * gives each row a per-type click listener and a clear button tied to its position. When the item
 * has sub text, binding appends a one-character image span and the sub text. It also posts
 * deferred tasks to the row and to the clear button's parent.
 */
package com.samsung.android.app.reminder.ui.quickadd

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.samsung.android.app.reminder.R
import com.samsung.android.app.reminder.ui.common.utils.PopupClickListener
import com.samsung.android.app.reminder.ui.common.utils.PopupCopyListener
import com.samsung.android.libcalendar.libautocomplete.helper.EntityType
import kotlin.jvm.internal.Ref

class ConditionItemAdapter(val recyclerView: RecyclerView) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * When null, rows get no type click listener, updateVisibility treats the adapter as not
     * editable, and removeAddressItem does nothing.
     */
    var listener: QuickAddBottomSheetFragmentAddViewImpl? = null
    val items: MutableList<ConditionItem> = mutableListOf()

    override fun getItemCount() = items.size

    /**
     * The item's type becomes the view type, which onCreateViewHolder hands to the holder and
     * onBindViewHolder switches on.
     */
    override fun getItemViewType(position: Int) = items[position].type

    /**
     * Linear scan for the first item of type 1, or -1 if none; for types [2, 1, 1] it returns 1.
     */
    fun indexOfTypeOne(): Int {
        var index = 0
        for (item in items) {
            if (item.type == 1) return index
            index++
        }
        return -1
    }

    /**
     * Same scan for type 2; removeAddressItem relies on it, so only the first type-2 item is ever
     * removed per call.
     */
    fun indexOfTypeTwo(): Int {
        var index = 0
        for (item in items) {
            if (item.type == 2) return index
            index++
        }
        return -1
    }

    /**
     * Out-of-range positions are ignored. A full rebind is used because every clear button
     * captured its position at bind time, and those positions shift after a removal.
     */
    fun removeItem(position: Int) {
        if (position in items.indices) {
            items.removeAt(position)
            notifyDataSetChanged()
            updateVisibility()
        }
    }

    /**
     * Acts only while the callback is loading. The MAP_ADDRESS entity is reported as gone even
     * when no type-2 item existed. The listener's type-2 condition is cleared only when the caller
     * is not already clearing conditions.
     */
    fun removeAddressItem(isConditionClear: Boolean) {
        listener?.let { listener ->
            if (listener.addViewCallback.isLoading) {
                val index = indexOfTypeTwo()
                if (index >= 0) {
                    removeItem(index)
                    if (!isConditionClear) {
                        listener.clearConditionOfType(2)
                    }
                }
                listener.addViewCallback.onEntityChanged(EntityType.MAP_ADDRESS, false)
            }
        }
    }

    /**
     * A missing listener counts as not editable; with two items and editable false the list is
     * VISIBLE, and with editable true it is GONE whatever the count.
     */
    fun updateVisibility() {
        val isEditable = listener?.let { it.addViewCallback.isEditable } ?: false
        val hasContent = items.isNotEmpty()
        recyclerView.visibility = if (!isEditable && hasContent) View.VISIBLE else View.GONE
        Log.d(
            "QuickAddConditionItemAdapter",
            "updateVisibility, itemCount : ${items.size}, visibility : ${recyclerView.visibility}"
        )
    }

    /**
     * Every view type inflates the same layout; only the holder's type differs.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_quick_add_condition, parent, false)
        return ConditionItemViewHolder(this, viewType, binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates ConditionItemViewHolder.
        holder as ConditionItemViewHolder
        val item = holder.adapter.items[position]
        val text = item.text
        val subText = item.subText
        val desc = item.description
        val clearButton = holder.clearButton
        val iconView = holder.itemLayout
        val tvConditionName = holder.textView
        when (holder.type) {
            1 -> {
                // Type 1 rows get a copy popup and type 2 rows a click popup; with no listener the
                // row's click listener is set to null.
                iconView?.setOnClickListener(
                    holder.adapter.listener?.let {
                        PopupCopyListener(
                            it,
                            1
                        )
                    }
                )
            }

            2 -> {
                iconView?.setOnClickListener(
                    holder.adapter.listener?.let {
                        PopupClickListener(
                            it,
                            1
                        )
                    }
                )
            }
        }

        val builder = SpannableStringBuilder(text)
        if (!TextUtils.isEmpty(subText)) {
            val shapeDrawable =
                ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_baseline_send)
            shapeDrawable?.setTint(holder.itemView.context.getColor(R.color.text_secondary_color))
            // The icon is a square 1.2 times the text size, so 40 px text gives 48 px bounds; with
            // no text view it collapses to 0.
            val textSize = ((tvConditionName?.textSize ?: 0f) * 1.2f).toInt()
            shapeDrawable?.setBounds(0, 0, textSize, textSize)
            val horizontalPadding = holder.itemView.resources.getDimensionPixelOffset(
                R.dimen.quick_add_condition_item_horizontal_padding
            )
            val verticalPadding = holder.itemView.resources.getDimensionPixelOffset(
                R.dimen.quick_add_condition_item_vertical_padding
            )
            val imageSpan = shapeDrawable?.let {
                PaddedImageSpan(it, horizontalPadding, verticalPadding)
            }
            // The span covers exactly the one character appended next; EXCLUSIVE_EXCLUSIVE keeps
            // the sub text appended after it outside the span.
            val spanStart = builder.length
            builder.append("\u25C9")
            builder.setSpan(imageSpan, spanStart, spanStart + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            builder.append(subText)
            tvConditionName?.text = builder
            // Accessibility reads the description rather than the sub text that is displayed.
            tvConditionName?.contentDescription = "$text\u25C9$desc"
        } else {
            tvConditionName?.text = text
        }
        // The captured position is only valid until the next rebind, which removeItem always
        // triggers.
        clearButton?.setOnClickListener(ItemClickListener(holder.adapter, position))
        clearButton?.let {
            // The ObjectRef carries the button's parent into DeferredTask, which runs from the
            // parent's message queue after this bind returns.
            val touchTarget = Ref.ObjectRef<View>()
            touchTarget.element = it.parent as View
            touchTarget.element.post(
                DeferredTask(
                    touchTarget,
                    0,
                    holder,
                    it
                )
            )
        }
        // Row-level refresh is likewise deferred until after binding.
        holder.itemView.post(LayoutRefreshRunnable(holder))
        Log.d("QuickAddConditionItemAdapter", "bind, position : $position, text : ${item.text}")
    }
}
