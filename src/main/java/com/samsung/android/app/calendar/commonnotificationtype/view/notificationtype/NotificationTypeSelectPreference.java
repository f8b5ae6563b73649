/*
 * A settings row offering three alert strengths (0, 1 and 2), each shown as a radio button inside
 * a clickable container with a preview image. Each bind looks the views up again, sets the titles,
 * wires the click listeners, applies the stored type to the buttons and previews, and then adds
 * checked-change listeners and accessibility descriptions. A button that becomes checked reports
 * its index to the change listener. Every click, whether on a button or on its container, goes to
 * notifyNotificationTypeClicked. Three flags remember what the previews last showed, so a bind
 * with the same type and the same views skips redrawing.
 */
package com.samsung.android.app.calendar.commonnotificationtype.view.notificationtype;

import seslcompat.SeslMembers;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.preference.PreferenceViewHolder;

import com.airbnb.lottie.LottieAnimationView;
import com.samsung.android.app.calendar.commonnotificationtype.ResourceIds;
import com.samsung.android.app.calendar.commonnotificationtype.salog.view.notificationtype.SaNotificationTypeSelectPreference;

public class NotificationTypeSelectPreference extends SaNotificationTypeSelectPreference {
    /**
     * Animation files indexed by type; updatePreviewImage loads them for a selected weak (0) or
     * strong (2) preview, while a selected moderate (1) shows a fixed drawable instead.
     */
    private static final String[] sPreviewJsonId = {
            "alert_type_weak.json", "calendar_alert_moderate.json", "alert_type_strong.json"
    };
    /**
     * Drawables for an unselected preview, indexed the same way, so this array and sPreviewJsonId
     * must both keep the order weak, moderate, strong.
     */
    private static final int[] sPreviewOffResourceId = {
            ResourceIds.drawable.ic_alert_type_weak_off, ResourceIds.drawable.ic_alert_type_moderate_off, ResourceIds.drawable.ic_alert_type_strong_off
    };
    /**
     * What the current preview views last showed; isDuplicatedEvent compares these flags with
     * mNotificationType.
     */
    private boolean mIsModerateSelected;
    private boolean mIsStrongSelected;
    private boolean mIsWeakSelected;
    private TextView mLightTextView;
    private TextView mMediumTextView;
    private LinearLayout mModerateAlertContainer;
    private RadioButton mModerateCheckBox;
    private LottieAnimationView mModeratePreviewImage;
    /**
     * Selected type: 0 weak, 1 moderate, 2 strong. setNotificationType only stores it, so the
     * buttons and previews follow it at the next onBindViewHolder.
     */
    private int mNotificationType;
    /**
     * Receives the index of a button that became checked; it must be set before any button can
     * become checked, because notifyNotificationTypeChanged calls it directly.
     */
    private NotificationTypeChangeListener mNotificationTypeChangeListener;
    private LinearLayout mStrongAlertContainer;
    private RadioButton mStrongCheckBox;
    private LottieAnimationView mStrongPreviewImage;
    private TextView mStrongTextView;
    private LinearLayout mWeakAlertContainer;
    private RadioButton mWeakCheckBox;
    private LottieAnimationView mWeakPreviewImage;

    public interface NotificationTypeChangeListener {
        void onNotificationTypeChanged(int notificationType);
    }

    public NotificationTypeSelectPreference(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * Looks up the previews when the holder's views are not the ones last bound, and then clears the
     * flags, which recorded what the old views showed.
     */
    private void initPreviewImageView(PreferenceViewHolder holder) {
        if (mWeakPreviewImage != holder.itemView.findViewById(ResourceIds.ViewIds.notification_type_preview_weak)) {
            mWeakPreviewImage = holder.itemView.findViewById(ResourceIds.ViewIds.notification_type_preview_weak);
            mModeratePreviewImage = holder.itemView.findViewById(ResourceIds.ViewIds.notification_type_preview_moderate);
            mStrongPreviewImage = holder.itemView.findViewById(ResourceIds.ViewIds.notification_type_preview_strong);
            mIsWeakSelected = mIsModerateSelected = mIsStrongSelected = false;
        }
    }

    /**
     * True when each flag already equals whether mNotificationType picks that slot. For example,
     * type 2 with flags false, false, true returns true, so a rebind does not replay the strong
     * animation. After initPreviewImageView clears the flags, a type of 0, 1 or 2 makes one
     * comparison fail and forces a redraw.
     */
    private boolean isDuplicatedEvent() {
        return this.mIsWeakSelected == (this.mNotificationType == 0) && this.mIsModerateSelected == (this.mNotificationType == 1) && this.mIsStrongSelected == (this.mNotificationType == 2);
    }

    /**
     * Static form of the weak button's checked-change handling, reporting index 0 through the
     * given preference; the button argument is not read.
     */
    public static void onWeakCheckedChanged(NotificationTypeSelectPreference preference, CompoundButton button, boolean isChecked) {
        preference.notifyNotificationTypeChanged(isChecked, 0);
    }

    /**
     * Only a check is reported, so the button that turns off when another is chosen sends nothing.
     */
    private void notifyNotificationTypeChanged(boolean isChecked, int notificationType) {
        if (isChecked) {
            this.mNotificationTypeChangeListener.onNotificationTypeChanged(notificationType);
        }
    }

    /**
     * Installs one delegate shared by all three containers; it tells them apart by view id, and
     * any id other than the weak or medium container falls through to the strong button's state.
     */
    private void setAlertStyleContentDescription() {
        View.AccessibilityDelegate accessibilityDelegate = new View.AccessibilityDelegate() {
            @Override
            public void sendAccessibilityEvent(View view, int eventType) {
                // On a click, the container's description becomes only the checked or
                // unchecked state of its own button.
                if (eventType == AccessibilityEvent.TYPE_VIEW_CLICKED) {
                    boolean isChecked = view.getId() == ResourceIds.ViewIds.notification_type_weak_container
                            ? NotificationTypeSelectPreference.this.mWeakCheckBox.isChecked()
                            : view.getId() == ResourceIds.ViewIds.notification_type_medium_container
                            ? NotificationTypeSelectPreference.this.mModerateCheckBox.isChecked()
                            : NotificationTypeSelectPreference.this.mStrongCheckBox.isChecked();
                    view.setContentDescription(getContext().getString(isChecked ? 2131954052 : 2131954049).toString());
                } else if (eventType == AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED) {
                    // On focus all three containers are rebuilt from their buttons' current
                    // states, not only the focused one.
                    updateContentDescription(NotificationTypeSelectPreference.this.mWeakCheckBox.isChecked(), 2131953031, NotificationTypeSelectPreference.this.mWeakAlertContainer);
                    updateContentDescription(NotificationTypeSelectPreference.this.mModerateCheckBox.isChecked(), 2131953025, NotificationTypeSelectPreference.this.mModerateAlertContainer);
                    updateContentDescription(NotificationTypeSelectPreference.this.mStrongCheckBox.isChecked(), 2131953028, NotificationTypeSelectPreference.this.mStrongAlertContainer);
                }
                // The description changes are made before the event is passed on to the default
                // handling.
                super.sendAccessibilityEvent(view, eventType);
            }
        };
        this.mWeakAlertContainer.setAccessibilityDelegate(accessibilityDelegate);
        this.mModerateAlertContainer.setAccessibilityDelegate(accessibilityDelegate);
        this.mStrongAlertContainer.setAccessibilityDelegate(accessibilityDelegate);
    }

    /**
     * This runs after updateCheckedStatus in onBindViewHolder, so on views without an earlier
     * listener the setChecked calls made there do not reach the change listener; each lambda
     * passes its button's fixed index.
     */
    private void setCheckBoxListener() {
        this.mWeakCheckBox.setOnCheckedChangeListener((button, isChecked) -> notifyNotificationTypeChanged(isChecked, 0));
        this.mModerateCheckBox.setOnCheckedChangeListener((button, isChecked) -> notifyNotificationTypeChanged(isChecked, 1));
        this.mStrongCheckBox.setOnCheckedChangeListener((button, isChecked) -> notifyNotificationTypeChanged(isChecked, 2));
    }

    /**
     * A container click is forwarded to its button's performClick, so tapping the row or the
     * button runs the same click handler with the same index; performClick also toggles the radio
     * button, which can fire its checked-change listener.
     */
    private void setClickListener() {
        this.mWeakCheckBox.setOnClickListener(view -> notifyNotificationTypeClicked(0));
        this.mWeakAlertContainer.setOnClickListener(view -> mWeakCheckBox.performClick());
        this.mModerateCheckBox.setOnClickListener(view -> notifyNotificationTypeClicked(1));
        this.mModerateAlertContainer.setOnClickListener(view -> mModerateCheckBox.performClick());
        this.mStrongCheckBox.setOnClickListener(view -> notifyNotificationTypeClicked(2));
        this.mStrongAlertContainer.setOnClickListener(view -> mStrongCheckBox.performClick());
    }

    /**
     * Titles for the three rows; the first comes from a raw resource id, the other two from named
     * ResourceIds entries.
     */
    private void setNotificationTypeText() {
        this.mLightTextView.setText(2131953031);
        this.mMediumTextView.setText(ResourceIds.string.notification_type_medium_button_description);
        this.mStrongTextView.setText(ResourceIds.string.notification_type_strong_button_description);
    }

    /**
     * Builds the focus description from three resource strings joined by ", ": a checked or
     * unchecked state string, the row label given by labelResId, and a fixed trailing string.
     */
    private void updateContentDescription(boolean isChecked, int labelResId, LinearLayout layout) {
        layout.setContentDescription(new StringBuilder().append(isChecked ? getContext().getResources().getString(2131954052) : getContext().getResources().getString(2131954049)).append(", ").append(getContext().getResources().getString(labelResId)).append(", ").append(getContext().getResources().getString(2131953082)));
    }

    /**
     * Pushes mNotificationType into the buttons and previews, then records it in the flags; the
     * work is skipped when isDuplicatedEvent finds the flags already match. For type 1 the result
     * is moderate checked and showing its on drawable, while weak and strong are unchecked, their
     * animations cancelled, and their off drawables shown.
     */
    private void updateCheckedStatus() {
        if (isDuplicatedEvent()) {
            return;
        }
        boolean isWeak = this.mNotificationType == 0;
        boolean isModerate = this.mNotificationType == 1;
        boolean isStrong = this.mNotificationType == 2;
        this.mWeakCheckBox.setChecked(isWeak);
        this.mModerateCheckBox.setChecked(isModerate);
        this.mStrongCheckBox.setChecked(isStrong);
        updatePreviewImage(0, this.mWeakPreviewImage, isWeak);
        updatePreviewImage(1, this.mModeratePreviewImage, isModerate);
        updatePreviewImage(2, this.mStrongPreviewImage, isStrong);
        this.mIsWeakSelected = isWeak;
        this.mIsModerateSelected = isModerate;
        this.mIsStrongSelected = isStrong;
    }

    /**
     * index must be 0, 1 or 2 because it indexes both static arrays. A selected slot either shows
     * a still image (moderate) or loads and plays its animation; an unselected slot stops any
     * running animation before the off drawable replaces it.
     */
    private void updatePreviewImage(int index, LottieAnimationView lottieAnimationView, boolean isSelected) {
        if (isSelected) {
            if (index == 1) {
                lottieAnimationView.setImageResource(ResourceIds.drawable.ic_alert_type_moderate_on);
                return;
            } else {
                lottieAnimationView.setAnimation(sPreviewJsonId[index]);
                lottieAnimationView.playAnimation();
                return;
            }
        }
        lottieAnimationView.cancelAnimation();
        lottieAnimationView.setImageResource(sPreviewOffResourceId[index]);
    }

    /**
     * Delegates to the superclass; the click listeners call it with 0, 1 or 2.
     */
    @Override
    public void notifyNotificationTypeClicked(int notificationType) {
        super.notifyNotificationTypeClicked(notificationType);
    }

    /**
     * Order matters here. initPreviewImageView must run before updateCheckedStatus so stale flags
     * are cleared for new views. The buttons and containers must also be looked up before the
     * listener and accessibility setup that uses them.
     */
    @Override
    public void onBindViewHolder(PreferenceViewHolder holder) {
        super.onBindViewHolder(holder);
        initPreviewImageView(holder);
        SeslMembers.seslSetViewHolderRecoilEffectEnabled(holder, false);
        this.mWeakCheckBox = holder.itemView.findViewById(ResourceIds.ViewIds.notification_type_checkbox_weak);
        this.mModerateCheckBox = holder.itemView.findViewById(ResourceIds.ViewIds.notification_type_checkbox_moderate);
        this.mStrongCheckBox = holder.itemView.findViewById(ResourceIds.ViewIds.notification_type_checkbox_strong);
        this.mWeakAlertContainer = holder.itemView.findViewById(ResourceIds.ViewIds.notification_type_weak_container);
        this.mModerateAlertContainer = holder.itemView.findViewById(ResourceIds.ViewIds.notification_type_medium_container);
        this.mStrongAlertContainer = holder.itemView.findViewById(ResourceIds.ViewIds.notification_type_strong_container);
        this.mLightTextView = holder.itemView.findViewById(ResourceIds.ViewIds.weak_title);
        this.mMediumTextView = holder.itemView.findViewById(ResourceIds.ViewIds.moderate_title);
        this.mStrongTextView = holder.itemView.findViewById(ResourceIds.ViewIds.strong_title);
        setNotificationTypeText();
        setClickListener();
        updateCheckedStatus();
        setCheckBoxListener();
        setAlertStyleContentDescription();
    }

    public void setNotificationType(int notificationType) {
        this.mNotificationType = notificationType;
    }

    public void setNotificationTypeChangeListener(NotificationTypeChangeListener notificationTypeChangeListener) {
        this.mNotificationTypeChangeListener = notificationTypeChangeListener;
    }
}
