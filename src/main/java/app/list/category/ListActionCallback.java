/*
 * Callback contract between list screens and their row holders and helpers in this package. Every
 * method has a default, so an implementation overrides only what it needs. The defaults supply
 * margins, modes and selection state, and receive events. Several defaults delegate to others, so
 * overriding one method also changes its dependents: the Alt2 margin follows Alt,
 * getBindingPosition follows Base, isActionMode follows showPressed, lastItemClicked follows
 * isPositionInteractive, getCategory follows getListMode and showAnimation follows getHeaderText.
 */
package app.list.category;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.log2.DisplayUtils;
import app.misc2.TemplateItem;
import android.transition.Transition;

import com.samsung.android.app.reminder.model.type.Contents;
import com.samsung.android.app.reminder.model.type.ListItem;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.app.reminder.ui.list.main.ReorderAction;

import java.util.ArrayList;

public interface ListActionCallback {
    default boolean canPerformReorder(int i, ReorderAction reorderAction) {
        return false;
    }

    default boolean canReorder() {
        return false;
    }

    default boolean canSwipe(ReminderViewHolder reminderViewHolder, ListItem listItem) {
        return false;
    }

    /**
     * Defaults to the base margin, so overriding only getDefaultMarginDpBase also changes this
     * value.
     */
    default int getBindingPosition() {
        return getDefaultMarginDpBase();
    }

    /**
     * 10 dp converted to pixels by DisplayUtils. MarginResetter and MarginApplier read this value
     * for a row's start and end margins.
     */
    default int getDefaultMarginDp() {
        return DisplayUtils.dpToPx(10);
    }

    default int getDefaultMarginDpAlt() {
        return DisplayUtils.dpToPx(10);
    }

    /**
     * Follows getDefaultMarginDpAlt. ListItemViewHolder.getDefaultStartMargin also reads Alt, so
     * overriding Alt moves both.
     */
    default int getDefaultMarginDpAlt2() {
        return getDefaultMarginDpAlt();
    }

    /**
     * ListItemViewHolder.getDefaultEndMargin reads this base margin.
     */
    default int getDefaultMarginDpBase() {
        return DisplayUtils.dpToPx(10);
    }

    default int getDefaultPosition() {
        return -1;
    }

    /**
     * Returns a new empty list on every call, so adding to the default result changes nothing seen
     * by a later call.
     */
    default ArrayList getSelectedItems() {
        return new ArrayList();
    }

    default String getEmptyText() {
        return "";
    }

    default String getHeaderText() {
        return "";
    }

    default String getLabel() {
        return "";
    }

    default int getListMode() {
        return 0;
    }

    /**
     * ListItemViewHolder.applyItemSpacing uses this value as the last row's bottom margin, so the
     * default 0 leaves no space below it.
     */
    default int getReorderMode() {
        return 0;
    }

    default boolean isCategoryExpanded(SpaceCategory spaceCategory) {
        return false;
    }

    default boolean isCategorySelected(SpaceCategory spaceCategory) {
        return false;
    }

    default boolean isCategoryVisible(SpaceCategory spaceCategory) {
        return false;
    }

    default boolean isItemSelectable(ListItem listItem) {
        return false;
    }

    default boolean isPositionInteractive(int i) {
        return false;
    }

    default boolean isPositionSelectable(int i) {
        return false;
    }

    default boolean isPremium() {
        return false;
    }

    default boolean isReorderEnabled() {
        return false;
    }

    default boolean isStartMarginOverride() {
        return false;
    }

    /**
     * Unlike every other boolean default in this interface, swiping is on unless an implementation
     * turns it off.
     */
    default boolean isSwipeEnabled() {
        return true;
    }

    default void onActionSelected(TemplateItem templateItem) {
    }

    default boolean onToggleChanged(boolean z) {
        return false;
    }

    default void onCategoryChanged(SpaceCategory spaceCategory) {
    }

    default void onCheckedChanged(boolean z) {
    }

    default void onContentsClicked(ListItem listItem, int i, Contents contents) {
    }

    default void onDataChanged() {
    }

    default void onEditModeChanged(boolean z) {
    }

    default void onExpandChanged(boolean z) {
    }

    default void onHeaderChanged(int i) {
    }

    default void onItemAnimated(ListItem listItem, RecyclerView.ViewHolder viewHolder, boolean z) {
    }

    default void onItemTextChanged(ListItem listItem, String str) {
    }

    default void onItemViewClicked(ListItem listItem, View view) {
    }

    default void onItemsUpdated() {
    }

    default void onPositionChanged(int i) {
    }

    default void onReminderClicked(Reminder reminder) {
    }

    /**
     * ReorderMapper type 0 returns this result after mapping a label id back to a ReorderAction.
     */
    default boolean onReorderAction(RecyclerView.ViewHolder viewHolder, ReorderAction reorderAction) {
        return false;
    }

    default void onReorderStart() {
    }

    default void onReorderStateChanged(boolean z) {
    }

    default void onScrollEnd() {
    }

    default void onScrolled(int i) {
    }

    default void onSelectionCleared() {
    }

    default void onSelectionStart() {
    }

    default void onSpaceCategoryUpdated(SpaceCategory spaceCategory, long j, long j2) {
    }

    default void onSpaceChanged(int i) {
    }

    default void onSpanChanged(Transition spanInfo) {
    }

    default void onTouchEvent(MotionEvent motionEvent) {
    }

    /**
     * TouchHandler calls this on each ACTION_DOWN on a reminder row, not when the view is attached
     * to a window.
     */
    default void onViewAttachedToWindow(ListItemViewHolder listItemViewHolder) {
    }

    // The row holders' side (ReminderViewHolder): selection, clicks and the pop-in of a new row.

    /** Whether rows show the pressed look of selection (the list is selecting). */
    default boolean showPressed() {
        return false;
    }

    /** Whether a row tap toggles the row's selection instead of opening it. */
    default boolean isMoreAction() {
        return false;
    }

    /**
     * Follows showPressed, so overriding that method also changes this one.
     */
    default boolean isActionMode() {
        return showPressed();
    }

    default boolean isItemSelected(int position) {
        return false;
    }

    /** Row that was long pressed to start selecting; -1 for none. */
    default int getLongPressedPosition() {
        return -1;
    }

    /** Whether the row at the position shows its drag handle (it can be moved). */
    default boolean lastItemClicked(int position) {
        return isPositionInteractive(position);
    }

    default void toggleSelection(int position) {
    }

    /**
     * Defaults to toggling the tapped row's selection through toggleSelection.
     */
    default void onActionModeItemClicked(int position) {
        toggleSelection(position);
    }

    /** Whether the list is in the manage mode of the lists screen (rows pick an action). */
    default boolean isManageMode() {
        return false;
    }

    default void setManagementAction(ListItem listItem, ListItemViewHolder holder, boolean select) {
    }

    /** The list's condition type (6 is the trash list). */
    default int getCategory() {
        // Defaults to the list mode, so an implementation that sets only getListMode also gets the
        // matching category.
        return getListMode();
    }

    default void onItemClicked(ListItem listItem, View view) {
        // Forwards to onItemViewClicked, so an implementation that overrides only that method
        // still receives clicks sent here.
        onItemViewClicked(listItem, view);
    }

    default boolean onItemLongClick(ListItemViewHolder holder, ListItem listItem) {
        return false;
    }

    /** Uuid of the reminder whose row plays the pop-in when it is bound (a just-added one); "" for none. */
    default String showAnimation() {
        // Falls back to the header text and maps null to "", so the default never returns null.
        String uuid = getHeaderText();
        return uuid == null ? "" : uuid;
    }

    /** The pop-in was played; it does not play again. */
    default void consumeAnimation() {
    }
}
