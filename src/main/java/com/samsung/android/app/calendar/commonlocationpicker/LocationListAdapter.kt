/*
 * Feeds an expandable list of location rows in which each group and child row is a
 * SpinnerItemBinder that inflates and binds its own view. The adapter only picks a background code
 * from the row's position. groups and children are parallel lists indexed by group position, and
 * the last group, when it has rows, gets one extra spacer child. The companion and observe methods
 * expose list events as RxJava streams by parking emitters or subjects in per-Context registries.
 */
package com.samsung.android.app.calendar.commonlocationpicker

import android.content.Context
import android.os.Bundle
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.ListItemData
import io.reactivex.subjects.PublishSubject
import io.reactivex.subjects.Subject
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseExpandableListAdapter
import io.reactivex.internal.operators.observable.ObservableCreate
import io.reactivex.ObservableEmitter
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import java.lang.ref.WeakReference

class LocationListAdapter : BaseExpandableListAdapter() {
    var groups = ArrayList<SpinnerItemBinder>()
    /**
     * children[i] holds the rows of groups[i]; both lists need the same length because the child
     * methods index children by group position.
     */
    var children = ArrayList<MutableList<SpinnerItemBinder>>()
    /**
     * Height in pixels of the spacer view after the last group's rows; 0 makes it empty.
     */
    var separatorHeight = 0

    companion object {
        @JvmStatic
        fun observeSecondEmitter(context: Context): Observable<Bundle> {
            return ObservableCreate(ObservableOnSubscribe { emitter -> registerSecondEmitter(context, emitter) })
        }

        @JvmStatic
        fun observeFirstEmitter(context: Context): Observable<ListItemData> {
            return ObservableCreate(ObservableOnSubscribe { emitter -> registerFirstEmitter(context, emitter) })
        }

        @JvmStatic
        fun registerSecondEmitter(context: Context, emitter: ObservableEmitter<Bundle>) {
            EmitterRegistry.getInstance(context).secondEmitterRef = WeakReference(emitter)
        }

        @JvmStatic
        fun registerFirstEmitter(context: Context, emitter: ObservableEmitter<ListItemData>) {
            EmitterRegistry.getInstance(context).firstEmitterRef = WeakReference(emitter)
        }
    }

    /**
     * Row clicks: SectionRowItem and SuggestionItemBinder publish the clicked item to the per-Context
     * subject in ListObserverRegistry, which is held weakly there (the subscription keeps it alive).
     */
    fun observeItemClick(context: Context): Observable<ListItemData> {
        // Each call makes a new subject and overwrites the registry's reference, so only the
        // subject from the latest call stays registered.
        val subject = PublishSubject.create<ListItemData>()
        ListObserverRegistry.obtainFor(context).observerRef = WeakReference<Subject<ListItemData>>(subject)
        return subject
    }

    /** History deletions, as the deleted row's extras (HISTORY_ID). */
    fun observeHistoryDelete(context: Context): Observable<Bundle> = observeSecondEmitter(context)

    override fun getChild(groupPosition: Int, childPosition: Int): Any? {
        return children.get(groupPosition).get(childPosition)
    }

    /**
     * Ids are plain positions, which is why hasStableIds reports false.
     */
    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        return childPosition.toLong()
    }

    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View? {
        val isLastGroup = (groupPosition == groups.size - 1)
        val isSearchGroup = children[groupPosition].isNotEmpty()
        // childPosition equal to the row count is the spacer slot from getChildrenCount; this
        // local shadows the isLastChild parameter. For example, a last group with 2 rows is asked
        // for positions 0, 1 and 2, and position 2 returns a plain View of separatorHeight.
        val isLastChild = (childPosition == children[groupPosition].size)
        if (isLastGroup && isSearchGroup && isLastChild) {
            val view = View(parent.context).apply {
                layoutParams = AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, separatorHeight)
            }
            return view
        }
        // A group with no rows gets no child view.
        if(children[groupPosition].isEmpty()) return null

        val viewBinder : SpinnerItemBinder = children[groupPosition][childPosition]
        val view : View = viewBinder.inflateItem(convertView, parent)
        // bindItemState is told whether this is the final real row (size - 1), never the spacer
        // slot.
        viewBinder.bindItemState(view, childPosition, childPosition == children[groupPosition].size-1)
        val hasTopNeighbor = viewBinder.hasTopNeighbor()
        val isFirstChild = (childPosition == 0)
        val isLastSearchChild = (childPosition == children[groupPosition].size-1)
        var bgDrawable : Int = 0
        // A single row gets 12 when hasTopNeighbor is true and 15 otherwise; the first of several
        // gets 0 or 3 by the same test; a last row gets 12; middle rows keep 0. For example, three
        // rows with no top neighbour get 3, 0 and 12.
        if(isFirstChild && isLastSearchChild) bgDrawable = if (hasTopNeighbor) 12 else 15
        else if (isFirstChild) bgDrawable = if (hasTopNeighbor) 0 else 3
        else if (isLastSearchChild) bgDrawable = 12
        viewBinder.bindItem(view, bgDrawable)
        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        // The spacer adds one to the last group only when it has rows, so 3 rows report 4 while an
        // empty last group reports 0.
        val isLastGroup = (groupPosition == groups.size - 1)
        val hasChildren = children[groupPosition].isNotEmpty()
        if (isLastGroup && hasChildren) {
            return children[groupPosition].size + 1
        }
        return children[groupPosition].size
    }

    override fun getGroup(groupPosition: Int): Any? {
        // An empty groups list gives null here instead of an index error.
        if(groups.isEmpty()) return null
        return groups[groupPosition]
    }

    override fun getGroupCount(): Int {
        if(groups.isEmpty()) return 0
        return groups.size
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    /**
     * Group headers always get background code 3 and are never marked as last in bindItemState.
     */
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View? {
        val viewBinder : SpinnerItemBinder = groups[groupPosition]
        val view = viewBinder.inflateItem(convertView, parent)
        viewBinder.bindItemState(view, groupPosition, false)
        viewBinder.bindItem(view, 3)
        return view
    }
    override fun hasStableIds(): Boolean {
        return false
    }
    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return false // Child View's onClick Event Disabling
    }
}
