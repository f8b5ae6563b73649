/*
 * Hosts the widget's category picker. It inflates the list screen, creates a CategoryAdapter and
 * hands it to the presenter as its listener, sizes the list's side margins, and starts the
 * presenter on each resume. A row click resolves the holder's adapter position to its GroupInfo
 * and passes it, with the fragment, to a BundleUtils action, which runs only if an activity is
 * attached. Flags set before view creation choose the analytics screen, whether the footer shows
 * and whether the adapter adds its extra row.
 */
package app.widget.category;

import seslcompat.SeslMembers;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.floating.FloatingLayoutActivity;
import app.analytics.SamsungAnalyticsHelper;
import app.scroll.FloatingLayoutBase;
import app.group.GroupInfo;
import app.log2.ActivityUtils2;
import app.log2.Logger2;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.ui.common.view.ReminderRecyclerView;
import com.samsung.android.app.reminder.ui.list.BaseListContract;
import com.samsung.android.app.reminder.ui.list.ListFragment;
import com.samsung.android.app.reminder.ui.list.ListView2;
import text.highlight.CommonUiUtils;

import java.util.Optional;

public class CategoryFragment extends ListFragment implements ListView2 {
    /**
     * Must be a WidgetCategoryPresenter by the time onCreateView and onResume run, because both
     * methods cast it.
     */
    public CategoryListCallback listView;
    public CategoryAdapter adapter2;
    public ReminderRecyclerView recyclerView2;
    public int mode = 0;
    public boolean showTitle = true;
    public boolean selectable = false;
    public boolean showFooter = false;
    public boolean restricted = false;
    public boolean showExtra = false;
    /** Widget kind the list is picked for, as WidgetCategoryListActivity reads it from its intent. */
    public boolean isLocalGroupWidget = false;
    public boolean isChatWidgetTiny = false;
    public boolean useAlternateStyle = false;

    @Override // com.samsung.android.app.reminder.ui.list.ListFragment
    public final BaseListContract getPresenter() {
        return this.listView;
    }

    @Override // com.samsung.android.app.reminder.ui.list.ListFragment
    public final int getScreenId() {
        // Only the plain setup (mode 0, unrestricted, no footer) reports the reminder list screen;
        // any other combination reports the choose-group screen.
        if (!this.restricted && !this.showFooter && this.mode == 0) {
            return R.string.screen_reminder_list;
        }
        return R.string.screen_choose_group_folder_page;
    }

    public final void onItemClicked(RecyclerView.ViewHolder viewHolder) {
        int bindingAdapterPosition = viewHolder.getBindingAdapterPosition();
        // RecyclerView returns NO_POSITION, a negative value, when a holder is no longer bound to
        // the adapter, so the click is logged and dropped.
        if (bindingAdapterPosition < 0) {
            Logger2.logError("WidgetCategoryFragment", "Invalid Category Selected");
            return;
        }
        GroupInfo groupInfo = (GroupInfo) this.adapter2.items.get(bindingAdapterPosition);
        // Skipped when the fragment is detached, because getActivity then returns null.
        Optional.ofNullable(getActivity()).ifPresent(new BundleUtils(this, groupInfo));
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View viewInflate = layoutInflater.inflate(R.layout.widget_list_content, viewGroup, false);
        CategoryAdapter categoryAdapter = new CategoryAdapter(layoutInflater.getContext(), this, this.showExtra);
        this.adapter2 = categoryAdapter;
        ((WidgetCategoryPresenter) this.listView).listener = categoryAdapter;
        NestedScrollView nestedScrollView = (NestedScrollView) viewInflate.findViewById(R.id.nested_scroll_view);
        this.recyclerView2 = (ReminderRecyclerView) viewInflate.findViewById(R.id.reminder_cards);
        this.recyclerView2.setAdapter(this.adapter2);
        // The layout gives the list no layout manager; without one it shows no rows.
        this.recyclerView2.setLayoutManager(new LinearLayoutManager(layoutInflater.getContext()));
        SeslMembers.seslSetFadingEdgeEnabled(nestedScrollView, true, (int) getContext().getResources().getDimension(R.dimen.fading_layout_vertical_length), (int) getContext().getResources().getDimension(R.dimen.fading_layout_horizontal_length));
        // The floating host must be a FloatingLayoutActivity for this cast; its toolbar, if it has
        // one, then follows this scroll view.
        FloatingLayoutBase floatingLayoutBase = ((FloatingLayoutActivity) this.floatingHost).toolbarLayout;
        if (floatingLayoutBase != null) {
            floatingLayoutBase.setNestedScrollView(nestedScrollView);
        }
        if (this.recyclerView2 != null) {
            Context context = getContext();
            if (context != null) {
                Resources resources = context.getResources();
                // Side margin: on wide tablet layouts it centres a column of maximum width, so a
                // 1600px screen with a 1000px maximum gives (1600-1000)/2 = 300px per side. On
                // other wide layouts it is a fraction of the screen width, and otherwise it is the
                // list item padding.
                int dimension = CommonUiUtils.shouldUseWideLayout(context) ? ActivityUtils2.isTabletLayout(context) ? (context.getResources().getDisplayMetrics().widthPixels - resources.getDimensionPixelSize(R.dimen.reminder_list_max_width_tablet_layout)) / 2 : (int) (resources.getFraction(R.fraction.two_column_item_card_width_fraction, 1, 1) * resources.getDisplayMetrics().widthPixels) : resources.getDimensionPixelSize(R.dimen.list_item_padding);
                // A zero or negative result, such as on a screen narrower than the maximum width,
                // keeps the layout's own margins.
                if (dimension > 0) {
                    // The list's parent must be a LinearLayout for this cast.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) this.recyclerView2.getLayoutParams();
                    layoutParams.setMarginStart(dimension);
                    layoutParams.setMarginEnd(dimension);
                    this.recyclerView2.setLayoutParams(layoutParams);
                }
            }
        }
        SamsungAnalyticsHelper.logEvent(getContext(), getScreenId(), R.string.event_bar_manage);
        if (this.showFooter) {
            viewInflate.findViewById(R.id.footer).setVisibility(View.VISIBLE);
        } else {
            viewInflate.findViewById(R.id.footer).setVisibility(View.GONE);
        }
        return viewInflate;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        ((WidgetCategoryPresenter) this.listView).start();
        FragmentActivity fragmentActivity = getActivity();
        ReminderRecyclerView reminderRecyclerView = this.recyclerView2;
        if (fragmentActivity == null || reminderRecyclerView == null) {
            Logger2.logError("LayoutParamsUtils", "cannot setCardTypePadding");
        } else {
            // Clears the left and right padding but keeps the top and bottom, so the side inset
            // comes only from the margins set in onCreateView.
            reminderRecyclerView.setPadding(0, reminderRecyclerView.getPaddingTop(), 0, reminderRecyclerView.getPaddingBottom());
        }
    }

    /**
     * The widget's category list shows categories only, so an updated reminder changes nothing
     * on this screen.
     */
    @Override // com.samsung.android.app.reminder.ui.list.ListView2
    public final void onReminderUpdated(com.samsung.android.app.reminder.model.type.Reminder reminder) {
    }
}
