/*
 * Binds a footer item's title and optional description inside a MatchConstraintLayout and, as an
 * AppBarLayout offset listener, shifts both texts while the app bar scrolls. initViews must run
 * first, since bindContent and the offset handler use the views it finds.
 */
package app.list.category;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener;
import app.log2.ActivityUtils2;
import app.log2.DisplayUtils;

import com.google.android.material.appbar.AppBarLayout;
import com.samsung.android.app.reminder.ui.common.view.MatchConstraintLayout;
import com.samsung.android.app.reminder.ui.detail.add.viewholders.DimenUtils;

public final class ListHeaderViewHolder extends ListItemViewHolder implements OnOffsetChangedListener {
    public MatchConstraintLayout contentLayout;
    public TextView detailView;
    public int lastHeight;
    public int lastWidth;
    public TextView titleView;

    public ListHeaderViewHolder(ViewGroup viewGroup, int i, ListActionCallback bindingCallback) {
        super(viewGroup, i, bindingCallback);
    }

    @Override
    public final void applyItemSpacing(int i, int i2) {
        ViewAnimationUtils.setTopMargin(this.itemView, 0);
        ViewAnimationUtils.setBottomMargin(this.itemView, 0);
        // Margins are always cleared, but the layout recheck runs only when the size pair changes.
        if (this.lastWidth == i && this.lastHeight == i2) {
            return;
        }
        this.lastWidth = i;
        this.lastHeight = i2;
        this.contentLayout.scheduleMatchCheck();
    }

    @Override
    public final void bindContent() {
        // Only list type 7 is bound, because the item is then cast to FooterItem.
        if (this.item.getListType() != 7) {
            return;
        }
        FooterItem footerItem = (FooterItem) this.item;
        TextView textView = this.titleView;
        int i = footerItem.titleResId;
        // A title resource id of 0 means no title, so the view is removed from layout.
        if (i == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(i);
        }
        if (!TextUtils.isEmpty(footerItem.description)) {
            this.detailView.setVisibility(View.VISIBLE);
            this.detailView.setText(footerItem.description);
        } else {
            this.detailView.setVisibility(View.GONE);
        }
        this.contentLayout.setOnMatchParentListener(new ListActionBridge(this));
        // Minimum height is the title text size, plus the detail text size and a spacing dimension
        // when the detail shows; e.g. 20 + 14 + 4 gives 38.
        int round = Math.round(this.titleView.getTextSize() + (this.detailView.getVisibility() == View.GONE ? 0.0f : this.detailView.getTextSize() + DimenUtils.getDimensionPixelSize(this.itemView, 2131166094)));
        this.contentLayout.setMinHeight(round);
        // Bottom padding is a dimension resource plus 64 dp converted to pixels.
        int a = DimenUtils.getDimensionPixelSize(this.itemView, 2131167338) + DisplayUtils.dpToPx(64);
        this.contentLayout.setPadding(0, 0, 0, a);
        this.contentLayout.scheduleMatchCheck();
    }

    @Override
    public final void initViews() {
        this.contentLayout = (MatchConstraintLayout) this.itemView.findViewById(2131363486);
        this.titleView = (TextView) this.itemView.findViewById(2131363487);
        this.detailView = (TextView) this.itemView.findViewById(2131363488);
    }

    // Hides the title while the collapsing app bar clips it
    public final void hideClippedText() {
        TextView textView;
        Context context = this.contentLayout.getContext();
        // Multi-window mode, a missing title or a GONE title skip the check.
        if (ActivityUtils2.isInMultiWindow(context) || (textView = this.titleView) == null || textView.getVisibility() == View.GONE) {
            return;
        }
        Rect rect = new Rect();
        textView.getGlobalVisibleRect(rect);
        textView.setVisibility(rect.height() < textView.getHeight() ? 4 : 0);
    }

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        // The offset runs from 0 expanded to minus the scroll range collapsed; with range 300 the
        // texts shift by -150 at 0, -100 at -100 and 0 when collapsed, with integer division
        // truncating.
        int totalScrollRange = -(appBarLayout.getTotalScrollRange() + i) / 2;
        this.titleView.setTranslationY(totalScrollRange);
        this.detailView.setTranslationY(totalScrollRange);
        // With a zero scroll range the clipping check is skipped.
        if (appBarLayout.getTotalScrollRange() == 0) {
            return;
        }
        hideClippedText();
    }
}
