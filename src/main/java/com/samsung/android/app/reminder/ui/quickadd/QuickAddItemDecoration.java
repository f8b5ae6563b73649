package com.samsung.android.app.reminder.ui.quickadd;

import androidx.recyclerview.widget.C_2;

/**
 * Subclass with no behaviour of its own.
 */
public final class QuickAddItemDecoration extends C_2 {
}
