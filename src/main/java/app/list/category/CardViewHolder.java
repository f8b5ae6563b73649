/*
 * Binds a notice list item into a card: the item's description fills the main text, an optional
 * title adds a second line with an icon, and up to two buttons take their labels from the item's
 * subtitle and extra text. initViews must run before bindContent, because it looks up the child
 * views that bindContent writes to without null checks. The card and both buttons share one click
 * listener, onClick, which hands the bound item and the tapped view to the list callback, so the
 * callback tells card and button clicks apart by the view it receives.
 */
package app.list.category;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import app.accessibility.RoleAccessibilityDelegate;
import app.keyguard.ViewVisibility;
import app.list.NoticeListItem;
import app.log2.AppLogger;
import app.log2.DisplayUtils;
import app.dornera.ButtonShapeCompat;

/**
 * View holder for a notice card with an optional title, icon and up to two buttons.
 */
public final class CardViewHolder extends ListItemViewHolder implements View.OnClickListener {
    public TextView subtitleView;
    public TextView titleView;
    public AppCompatButton primaryButton;
    public AppCompatButton secondaryButton;
    public ImageView thumbnailView;
    public ImageView iconView;

    public CardViewHolder(ViewGroup viewGroup, int viewType, ListActionCallback bindingCallback) {
        super(viewGroup, viewType, bindingCallback);
    }

    @Override
    public final void bindContent() {
        // The cast assumes this holder is only bound to NoticeListItem entries; any other item
        // type throws ClassCastException here.
        NoticeListItem noticeListItem = (NoticeListItem) this.item;
        CharSequence description = noticeListItem.description;
        CharSequence extraText = noticeListItem.extraText;
        CharSequence subtitle = noticeListItem.subtitle;
        this.titleView.setText(description);
        CharSequence title = noticeListItem.title;
        boolean hasTitle = title != null;
        // The title controls two views at once: with a null title both the second line and the
        // icon are gone, and the main text grows from 14sp to 15sp to fill the card.
        ViewVisibility.setVisibleOrGone(this.subtitleView, hasTitle);
        ViewVisibility.setVisibleOrGone(this.iconView, hasTitle);
        if (hasTitle) {
            this.subtitleView.setText(title);
            this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        } else {
            this.titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15.0f);
        }
        // The thumbnail is cleared and hidden on every bind, so a recycled holder never shows an
        // image from a previous item.
        this.thumbnailView.setImageDrawable(null);
        ViewVisibility.setVisibleOrGone(this.thumbnailView, false);
        // initViews registered a click listener on the card, which makes it clickable; each bind
        // turns the card's own clickability off again while the buttons keep theirs.
        this.itemView.setClickable(false);
        this.itemView.setContentDescription(description);
        // Replaces any delegate left on this view with a fresh one that keeps the long press
        // disabled, as installed in initViews.
        RoleAccessibilityDelegate boundDelegate = new RoleAccessibilityDelegate();
        boundDelegate.longClickable = Boolean.FALSE;
        androidx.core.view.ViewCompat.setAccessibilityDelegate(this.itemView, boundDelegate);
        // Traced button cases: subtitle "Yes" with extra "No" shows both buttons with those
        // labels; subtitle "Yes" with empty extra shows only the primary; an empty subtitle hides
        // the primary and shows the secondary with a fixed string resource, whatever the extra
        // text holds.
        boolean subtitleEmpty = TextUtils.isEmpty(subtitle);
        ViewVisibility.setVisibleOrGone(this.primaryButton, !subtitleEmpty);
        if (subtitleEmpty) {
            this.secondaryButton.setText(2131953732);
        } else {
            this.primaryButton.setText(subtitle);
        }
        boolean extraTextEmpty = TextUtils.isEmpty(extraText);
        if (!subtitleEmpty && !extraTextEmpty) {
            this.secondaryButton.setText(extraText);
        }
        ViewVisibility.setVisibleOrGone(this.secondaryButton, subtitleEmpty || !extraTextEmpty);
    }

    @Override
    public final void applyItemSpacing(int position, int itemPositionType) {
        // Every position gets the same top margin, and only the bottom margin depends on
        // itemPositionType: types 1 and 3 get a dimension margin, and other types except -1 get
        // none.
        ViewAnimationUtils.setTopMargin(this.itemView, this.itemView.getResources().getDimensionPixelOffset(2131166137));
        if (itemPositionType != -1) {
            if (itemPositionType == 1 || itemPositionType == 3) {
                ViewAnimationUtils.setBottomMargin(this.itemView, this.itemView.getResources().getDimensionPixelOffset(2131166126));
                return;
            } else {
                ViewAnimationUtils.setBottomMargin(this.itemView, 0);
                return;
            }
        }
        ViewAnimationUtils.setBottomMargin(this.itemView, this.callback.getReorderMode());
    }

    @Override
    public final void initViews() {
        this.itemView.setOnClickListener(this);
        this.titleView = (TextView) this.itemView.findViewById(2131364314);
        this.subtitleView = (TextView) this.itemView.findViewById(2131364316);
        this.iconView = (ImageView) this.itemView.findViewById(2131364317);
        ImageView imageView = (ImageView) this.itemView.findViewById(2131364315);
        this.thumbnailView = imageView;
        // Clipping to the outline cuts the thumbnail image to the view's outline shape rather than
        // its rectangular bounds.
        imageView.setClipToOutline(true);
        AppCompatButton firstButton = (AppCompatButton) this.itemView.findViewById(2131364311);
        this.primaryButton = firstButton;
        firstButton.setOnClickListener(this);
        ButtonShapeCompat.setButtonShapeEnabled(this.primaryButton, true);
        AppCompatButton secondButton = (AppCompatButton) this.itemView.findViewById(2131364312);
        this.secondaryButton = secondButton;
        secondButton.setOnClickListener(this);
        ButtonShapeCompat.setButtonShapeEnabled(this.secondaryButton, true);
        DisplayUtils.limitTextSize(this.titleView);
        DisplayUtils.limitTextSize(this.primaryButton);
        DisplayUtils.limitTextSize(this.secondaryButton);
        View itemView = this.itemView;
        if (itemView == null) {
            AppLogger.log("AccessibilityUtils", "Target view is null for disableAccessibilityDoubleTapAndHoldLongPress");
            return;
        }
        // Disables the accessibility double-tap-and-hold long press on the card.
        RoleAccessibilityDelegate delegate = new RoleAccessibilityDelegate();
        delegate.longClickable = Boolean.FALSE;
        androidx.core.view.ViewCompat.setAccessibilityDelegate(itemView, delegate);
    }

    @Override
    public final void onClick(View view) {
        // The callback is read once into a local and null-checked, so a click with no callback set
        // does nothing.
        ListActionCallback bindingCallback = this.callback;
        if (bindingCallback != null) {
            bindingCallback.onItemViewClicked(this.item, view);
        }
    }
}
