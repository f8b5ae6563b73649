/*
 * View contract that the presenter drives to show categories, report errors and stop the progress
 * indicator.
 */
package com.samsung.android.app.reminder.ui.list.category.select;

import java.util.List;

public interface SelectCategoryDataView {

    void showCategories(List categories);

    void showError(int errorType, String message);

    void hideProgress();
}
