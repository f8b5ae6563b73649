/*
 * Callback surface that a list screen's host implements so list fragments and helpers can drive
 * it. It covers menus, the selected count, loading, refreshing and search, plus visibility of the
 * header, filter and FAB. It also carries notices about data and category changes. Most methods
 * have defaults (a no-op, false, 0, null or a (-1, -1) point), so a host overrides only what it
 * supports. Seven methods must be implemented: addMenuProvider, setListController, onLoadStart,
 * onNewReminderRequested, setMenuState, setSubtitle and updateSelectedCount.
 */
package com.samsung.android.app.reminder.ui.list;

import android.content.Intent;
import android.graphics.Point;

import androidx.core.view.MenuProvider;
import androidx.lifecycle.LifecycleOwner;

import app.misc2.TemplateItem;

import com.samsung.android.app.reminder.model.type.Alarm;
import com.samsung.android.app.reminder.model.type.AutoCategoryList;
import com.samsung.android.app.reminder.model.type.SpaceCategoryWithCount;
import com.samsung.android.app.reminder.ui.list.main.TitleParams;
import com.samsung.android.app.reminder.ui.quickadd.RepeatReminderParams;

import java.util.List;

public interface MainListPresenter {
    void addMenuProvider(MenuProvider menuProvider, LifecycleOwner lifecycleOwner);

    default Alarm getCurrentAlarm() {
        return null;
    }

    /**
     * Each call returns a new Point, so a caller may modify it without affecting later results.
     */
    default Point getFabPosition() {
        return new Point(-1, -1);
    }

    default int getSelectedCount() {
        return 0;
    }

    default String getSearchQuery() {
        return null;
    }

    default boolean hasPendingChanges() {
        return false;
    }

    default boolean isMultiSelectMode() {
        return false;
    }

    default boolean isScrolling() {
        return false;
    }

    default boolean isSearchActive() {
        return false;
    }

    default void onActivityResultHandled(Intent intent, boolean isFromList) {
    }

    default void onAutoCategoryChanged(AutoCategoryList autoCategoryList) {
    }

    default void onBackPressed2() {
    }

    default void onCategoryChanged(TemplateItem templateItem, Boolean bool) {
    }

    default void onDataChanged() {
    }

    default void onEditDone() {
    }

    default void onItemsLoaded(List list) {
    }

    /**
     * Called after the list fragment has applied new window insets to its paddings; hosts that lay
     * out views around the list override it.
     */
    default void onInsetsUpdated() {
    }


    default void onListUpdated() {
    }

    default void onReminderAdded() {
    }

    default void onRefreshFinished() {
    }

    default void onScrollToTop() {
    }

    default void onSearchClosed() {
    }

    default void onSelectionCleared() {
    }

    default void onSpaceCategoryChanged(SpaceCategoryWithCount spaceCategoryWithCount) {
    }

    default void onSpaceSelected(String str) {
    }

    default void onStartDrag() {
    }

    default void setEditMode(boolean editMode) {
    }

    default void setFabVisible(boolean isVisible) {
    }

    default void setFilterVisible(boolean isVisible) {
    }

    default void setHeaderVisible(boolean isVisible) {
    }

    default void setLoading(boolean loading) {
    }

    default void setMenuEnabled(boolean enabled) {
    }

    default void setPullToRefreshEnabled(boolean enabled) {
    }

    default void setRefreshing(boolean refreshing) {
    }

    default void setSearchVisible(boolean isVisible) {
    }

    default void showEmptyView() {
    }

    void setListController(TitleParams titleParams);

    default RepeatReminderParams getRepeatParams() {
        return null;
    }

    /**
     * MultiSelectionHelper.start calls this when binding the host, before its first selection
     * sync.
     */
    void onLoadStart();

    void onNewReminderRequested();

    /**
     * MultiSelectionHelper.updateSelection passes visible false when no reminders are selected. It
     * passes true only when some are selected and no recycler item is pending. It always passes
     * true for animate.
     */
    void setMenuState(boolean visible, boolean animate);

    void setSubtitle(CharSequence charSequence);

    /**
     * Receives the size of the selected UUID set after each unblocked selection update.
     */
    void updateSelectedCount(int i);
}
