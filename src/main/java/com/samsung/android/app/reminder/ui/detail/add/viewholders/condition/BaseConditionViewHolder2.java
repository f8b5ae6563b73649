/*
 * Base row holder for a reminder condition, holding its title, summary, icon and an expandable
 * detail layout. bindReminder fills the uuid and alert type from a reminder, resizes the
 * background in desktop mode, and creates a fresh pending list and a preset store tied to this
 * holder. The detail visibility set by setDetailVisibility is what isCollapsed reads, and
 * isCollapsed in turn decides canShowDetail in compact mode.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.condition;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util4.AlarmUtils;
import app.log2.DesktopModeUtils;

import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.ui.detail.add.contracts.AddContract;
import com.samsung.android.app.reminder.ui.detail.add.utils.AddUtils;
import com.samsung.android.app.reminder.ui.detail.add.viewholders.BaseReminderViewHolder;
import com.samsung.android.app.reminder.ui.detail.add.viewholders.ConditionItem;

import java.util.ArrayList;

public abstract class BaseConditionViewHolder2 extends BaseReminderViewHolder implements ConditionItem {
    public int alertType;
    public Animator animator;
    public final LinearLayout containerLayout;
    public final LinearLayout detailLayout;
    public final TextView summaryView;
    public final TextView titleView;
    public String uuid = "";
    /**
     * Field initializers run after super(view), so itemView is already set when its context is
     * read here; the constructor then uses this context for the alert type.
     */
    public Context context = this.itemView.getContext();
    public AddContract.ConditionType conditionType = AddContract.ConditionType.NO_ALERT;
    public final ImageView iconView;
    public ViewGroup itemContainer;
    public final LinearLayout mDetailsLayout;
    public ConditionHistory presetStore;
    public ArrayList pendingItems;

    public BaseConditionViewHolder2(View view) {
        super(view);
        this.containerLayout = (LinearLayout) this.itemView.findViewById(2131361964);
        // Starts from the device notification type; bindReminder replaces it when the reminder has
        // an alarm.
        this.alertType = AlarmUtils.getNotificationType(this.context);
        this.titleView = (TextView) view.findViewById(2131361967);
        this.iconView = (ImageView) this.itemView.findViewById(2131361960);
        this.summaryView = (TextView) this.itemView.findViewById(2131361966);
        this.detailLayout = (LinearLayout) this.itemView.findViewById(2131361959);
        ImageView secondaryIcon = (ImageView) this.itemView.findViewById(2131361962);
        this.mDetailsLayout = (LinearLayout) this.itemView.findViewById(2131364188);
    }

    /**
     * -1 asks for the device notification type: setAlertType(-1) with a context stores the
     * AlarmUtils value, while with a null context -1 itself is stored; any other value is stored
     * as given.
     */
    public final void setAlertType(int i) {
        int i2;
        Context context2 = this.context;
        if (context2 != null && i == -1) {
            i2 = AlarmUtils.getNotificationType(context2);
        } else {
            i2 = i;
        }
        this.alertType = i2;
    }

    /**
     * Compact mode shows detail only while expanded; other modes show it only for viewMode 1, 2 or
     * 4, so viewMode 3 outside compact mode returns false. The compact check runs first, so a
     * compact mode never reaches the list of modes.
     */
    public final boolean canShowDetail() {
        if (AddUtils.isCompact(this.viewMode)) {
            if (!isCollapsed()) {
                return true;
            }
            return false;
        } else if (this.viewMode != 1 && this.viewMode != 2 && this.viewMode != 4) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The row is collapsed while its detail layout is not shown (see setDetailVisibility).
     */
    public boolean isCollapsed() {
        return this.detailLayout.getVisibility() != View.VISIBLE;
    }

    /**
     * With no animator yet, the row counts as idle.
     */
    public final boolean isAnimationIdle() {
        Animator animator2 = this.animator;
        return animator2 == null || !animator2.isRunning();
    }

    public void bindReminder(Reminder reminder) {
        // A null reminder gives an empty uuid and keeps the current alert type.
        this.uuid = reminder != null ? reminder.getUuid() : "";
        if (!(reminder == null || reminder.getAlarm() == null)) {
            this.alertType = reminder.getAlarm().getAlertType();
        }
        View backgroundView = this.itemView.findViewById(2131362122);
        // Only in desktop mode, and only if the background view exists, is its height replaced by
        // a dimension resource.
        if (backgroundView != null && DesktopModeUtils.isInDesktopMode(this.context)) {
            ViewGroup.LayoutParams layoutParams = backgroundView.getLayoutParams();
            layoutParams.height = this.context.getResources().getDimensionPixelOffset(2131165781);
            backgroundView.setLayoutParams(layoutParams);
        }
        // The pending list is replaced before the preset store is rebuilt, so nothing from a
        // previous binding carries over.
        resetPendingItems();
        this.presetStore = new ConditionHistory(this);
    }

    public void resetPendingItems() {
        this.pendingItems = new ArrayList();
    }

    public final void setDetailVisibility(boolean hasValue, boolean hideWhenEmpty) {
        boolean hide;
        int visibility;
        // Hides only when hideWhenEmpty is set and there is no value, and never in compact mode:
        // (false, true) outside compact mode gives GONE, the same call in compact mode gives
        // VISIBLE, and (true, true) gives VISIBLE.
        if (!hideWhenEmpty || hasValue) {
            hide = false;
        } else {
            hide = true;
        }
        if (hide && !AddUtils.isCompact(this.viewMode)) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }
        this.detailLayout.setVisibility(visibility);
    }
}
