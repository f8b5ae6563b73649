package com.samsung.android.app.reminder.ui.detail.add

import android.content.Context

import app.log2.ToastUtils

import com.samsung.android.app.reminder.ui.detail.add.viewholders.TodoItemViewHolder

/**
 * Deferred work selected by kind: 0 refocuses the current item, any other value shows a toast.
 * target and arg must have the types each branch casts them to.
 */
class AddDeferredRunnable(target: Any, arg: Any, kind: Int) : Runnable {
    private final val arg: Any
    private final val kind: Int
    private final val target: Any

    init {
        this.target = target
        this.arg = arg
        this.kind = kind
    }

    public override fun run() {
        when (kind) {
            0 -> {
                (target as TodoItemViewHolder).requestCursorFocus(
                   ((arg as AddListAdapter).currentPresenter as AddPresenterImpl?)?.model?.lastPosition
                        ?: -1,
                    false
                )
            }
            else -> {
                // Uses the application context so the toast does not hold on to the target
                // context.
                ToastUtils.showToastIfContext((target as Context).getApplicationContext(), (target as Context).getResources().getString(2131952869, arg as String))
            }
        }
    }
}
