/*
 * Callback that receives the chosen template's content string and an untyped list when a template
 * is selected.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders;

import java.util.List;

public interface TemplateCallback {
    void onTemplateSelected(String content, List list);
}
