/*
 * Binds the header row of a location-picker list group. It inflates or reuses the group layout,
 * shows the group's title and visibility, and sets up one action button according to the group's
 * type. Type 1 groups get an add-profile button, types 2 and 3 a delete-all button, and any other
 * type hides the button. A button click becomes a synthetic list item pushed to the observer that
 * ListObserverRegistry holds for the view's context, and group is assigned from outside before
 * binding.
 */
package com.samsung.android.app.calendar.commonlocationpicker

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import app.dornera.ButtonShapeCompat
import app.reminder.util.NetworkUtils
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.ListItemData
import com.samsung.android.libcalendar.common.sesl.view.roundedcorner.RoundedCornerLinearLayout
import app.keyguard.ViewVisibility

class SearchGroupViewHolder : SpinnerItemBinder {
    @JvmField
    var group: SearchHistoryList? = null

    // Method to inflate the view if needed
    override fun inflateItem(view: View?, parent: ViewGroup): View {
        return view ?: LayoutInflater.from(parent.context).inflate(
            R.layout.item_location_picker_group, parent, false
        )
    }

    // Method to bind data and apply any styles to the view
    override fun bindItemState(view: View, position: Int, isHovered: Boolean) {
        val context = view.context
        // The first header has no top padding and every later one gets
        // list_group_header_margin_top; for example, position 0 gives 0 and position 3 gives that
        // dimension in pixels.
        val topPadding = if (position == 0) 0 else context.getResources()
            .getDimensionPixelSize(R.dimen.list_group_header_margin_top)
        view.setPadding(0, topPadding, 0, 0)

        val titleTextView = view.findViewById<AppCompatTextView>(R.id.group_title)
        val itemLayout = view.findViewById<View>(R.id.group_layout)

        ViewVisibility.setVisibleOrGone(itemLayout, group?.visible ?: false)
        titleTextView?.text = group?.title
        titleTextView?.setAccessibilityHeading(true)

        // The cast requires group_button in the layout to be an AppCompatButton.
        val deleteButton = view.findViewById<View>(R.id.group_button) as AppCompatButton
        ButtonShapeCompat.setButtonShapeEnabled(deleteButton, true)

        updateButton(
            context,
            deleteButton
        )
    }

    fun updateButton(
        context: Context,
        view: Button
    ) {
        // With no group assigned, the button keeps whatever state it had.
        val group = this.group ?: return
        val type = group.type

        if (type != 1) {
            if (type != 2 && type != 3) {
                ViewVisibility.setVisibilityIfChanged(view, View.GONE)
                return
            }
            view.text = context.getString(R.string.string_delete_all)
            // The click passes this group's type on to onDeleteAllClicked.
            NetworkUtils.setDebouncedClickListener({ button: View ->
                onDeleteAllClicked(context, type, button)
            }, view)
            ViewVisibility.setVisibilityIfChanged(view, View.VISIBLE)
            return
        }

        // Button text
        view.text = context.getString(R.string.string_add_profile)

        // Button click listener
        NetworkUtils.setDebouncedClickListener({ button: View ->
            onAddProfileClicked(
                context,
                button
            )
        }, view)
        val itemList = group.items

        // Add profile button should be visible if MobileService is installed and profile count is less
        // than 50
        var isEnabled = true
        // profileVersion is set in LocationPresenter.getSuggestionData, and -1 means the mobile
        // service package was not found. Only items whose extra CATEGORY is 4 are counted, so 49
        // of them keep the button and 50 hide it.
        if (app.log2.DisplayUtils.profileVersion != -1) {
            val profileCount = itemList!!.count { item ->
                (item as ListItemData).extra.getInt("CATEGORY", 0) == 4
            }
            if (profileCount >= 50) {
                isEnabled = false
            }
        } else {
            isEnabled = false
        }

        ViewVisibility.setVisibleOrGone(view, isEnabled)
    }

    // Applies the rounded corner style to the group layout
    override fun bindItem(view: View, position: Int) {
        // The corner style depends on position and is applied to the same group_layout whose
        // visibility bindItemState sets.
        view.findViewById<RoundedCornerLinearLayout>(R.id.group_layout)
            ?.applyCornerSettings(position, view.context.getColor(R.color.theme_color))
    }

    override fun isEmpty(): Boolean {
        if (group != null) {
            return group!!.visible
        }
        return false
    }

    companion object {
        private const val TAG = "[LocationPicker] SearchGroupViewHolder"

        /**
         * Requests delete-all by emitting a SearchHistoryItem with the group type, -1 for category
         * and id, and empty strings. Nothing is emitted when no observer is registered for the
         * context or its reference has been cleared.
         */
        @JvmStatic
        fun onDeleteAllClicked(context: Context, type: Int, v: View) {
            Log.i(
                TAG,
                "Delete All History triggered[" + Integer.toHexString(context.hashCode()) + "]"
            )
            ListObserverRegistry.obtainFor(v.context).observerRef?.get()?.onNext(
                SearchHistoryItem(
                    context,
                    type,
                    -1,
                    "",
                    "",
                    -1,
                    false
                )
            )
        }

        /**
         * Requests a new profile by emitting a type 1 SuggestionListItemData with -1, empty
         * strings and null coordinates; like delete-all, nothing happens without a live observer.
         */
        @JvmStatic
        fun onAddProfileClicked(context: Context, v: View) {
            Log.i(
                TAG,
                "Add Profile Item triggered[" + Integer.toHexString(context.hashCode()) + "]"
            )
            ListObserverRegistry.obtainFor(v.context).observerRef?.get()?.onNext(
                SuggestionListItemData(
                    context,
                    1,
                    "",
                    -1,
                    "",
                    "",
                    null
                )
            )
        }
    }
}
