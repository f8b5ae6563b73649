/*
 * Builds the flat row list for the widget's category picker and binds each row to a view holder by
 * its type. populateItems rebuilds the fixed space rows from seven counts, then refreshItems
 * appends the recent and other groups under one shared header and notifies the list.
 * onBindViewHolder reads the neighbouring rows to pick corner shapes, and gives the last row a
 * bottom margin equal to the system-bar inset. Row types 0, 2 and 4 map to title, category and
 * space view holders, and the CategoryFragment passed in receives item clicks.
 */
package app.widget.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.recyclerview.widget.RecyclerView;

import app.group.GroupInfo;
import app.list.category.ViewAnimationUtils;
import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.base.utils.FeatureUtils2;

import java.util.ArrayList;

public final class CategoryAdapter extends RecyclerView.Adapter {
    public final ArrayList recentItems = new ArrayList();
    public final ArrayList otherItems = new ArrayList();
    public final CategoryFragment callback2;
    public final Context context;
    public final ArrayList spaceItems = new ArrayList();

    /**
     * The list the RecyclerView sees: spaceItems first, then the optional grouped section;
     * refreshItems rebuilds it whole each time.
     */
    public final ArrayList items = new ArrayList();
    public String query = "";
    /**
     * query and selectedIndex go unchanged to every bindData call; a category row checks its radio
     * button when selectedIndex equals its type.
     */
    public int selectedIndex = -1;
    public final boolean showExtra;

    public CategoryAdapter(Context context, CategoryFragment categoryFragment, boolean z) {
        this.callback2 = categoryFragment;
        this.context = context;
        this.showExtra = z;
        // Starts every count at zero so the fixed rows exist before real counts arrive.
        populateItems(0L, 0L, 0L, 0L, 0L, 0L, 0L);
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final long getItemId(int i) {
        return ((CategoryItem) this.items.get(i)).getId();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final int getItemViewType(int i) {
        // Positions out of range fall back to type 0, the header type.
        if (i >= 0 && i < this.items.size()) {
            return ((CategoryItem) this.items.get(i)).getType();
        }
        return 0;
    }

    /**
     * The seven counts go in order to fixed rows 0 to 5 and to the extra row 1000. Row 4 is left
     * out when Google services are unavailable, and row 1000 is left out when showExtra is false,
     * so the positions after them shift up.
     */
    public final void populateItems(long j, long j2, long j3, long j4, long j5, long j6, long j7) {
        Context context = this.context;
        FeatureUtils2.isTabletUi(context);
        this.spaceItems.clear();
        this.spaceItems.add(CategoryListItem.create(context, 0, j));
        this.spaceItems.add(CategoryListItem.create(context, 1, j2));
        this.spaceItems.add(CategoryListItem.create(context, 2, j3));
        this.spaceItems.add(CategoryListItem.create(context, 3, j4));
        if (!FeatureUtils2.isGoogleServiceUnavailable(context)) {
            this.spaceItems.add(CategoryListItem.create(context, 4, j5));
        }
        this.spaceItems.add(CategoryListItem.create(context, 5, j6));
        if (this.showExtra) {
            this.spaceItems.add(CategoryListItem.create(context, 1000, j7));
        }
        // Rebuilding items from scratch keeps the grouped section after the fixed rows.
        refreshItems(context);
    }

    public final void refreshItems(Context context) {
        this.items.clear();
        this.items.addAll(this.spaceItems);
        ArrayList arrayList = this.otherItems;
        // A single recent group with nothing else adds no section
        if (this.recentItems == null || this.recentItems.size() != 1 || arrayList == null || !arrayList.isEmpty()) {
            // z records whether the recent header was added, so the other items reuse that header
            // instead of adding a second one.
            boolean z = true;
            if (this.recentItems != null && !this.recentItems.isEmpty()) {
                this.items.add(new HeaderItem(context.getString(R.string.group_recently_used_label)));
                this.items.addAll(this.recentItems);
            } else {
                z = false;
            }
            if (arrayList != null && !arrayList.isEmpty()) {
                if (!z) {
                    this.items.add(new HeaderItem(context.getString(R.string.group_recently_used_label)));
                }
                this.items.addAll(arrayList);
            }
        }
        // Every row is redrawn, because items was replaced wholesale.
        notifyDataSetChanged();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        AbstractCategoryViewHolder abstractCategoryViewHolder = (AbstractCategoryViewHolder) viewHolder;
        GroupInfo groupInfo = (GroupInfo) this.items.get(i);
        abstractCategoryViewHolder.bindData(groupInfo, this.query, this.selectedIndex);
        int type = groupInfo.getType();
        CategoryFragment categoryFragment = this.callback2;
        // Only category (2) and space (4) holders forward clicks, so only they get the fragment as
        // their listener.
        if (type == 2) {
            ((CategoryItemViewHolder) abstractCategoryViewHolder).listener = categoryFragment;
        } else if (type == 4) {
            ((CategoryViewHolder) abstractCategoryViewHolder).listener = categoryFragment;
        }
        // Round the corners at the start and end of each run between headers
        boolean z = i <= 0 || ((CategoryItem) this.items.get(i + (-1))).getType() == 0;
        // A row ends a run when it is the last in the list or the next row is a header.
        boolean z2 = i >= this.items.size() + (-1) || ((CategoryItem) this.items.get(i + 1)).getType() == 0;
        // Example: three rows after a header get 3, 0 and 4 in turn; a single row between two
        // headers gets 5.
        if (z && z2) {
            abstractCategoryViewHolder.applyCornerType(5);
        } else if (z) {
            abstractCategoryViewHolder.applyCornerType(3);
        } else if (z2) {
            abstractCategoryViewHolder.applyCornerType(4);
        } else {
            abstractCategoryViewHolder.applyCornerType(0);
        }
        // Only the final row is raised by the bottom system-bar inset; every other row is reset to
        // 0 because holders are recycled.
        if (i == this.items.size() - 1) {
            int bottom = categoryFragment.requireActivity().getWindowManager().getCurrentWindowMetrics().getWindowInsets().getInsets(WindowInsets.Type.systemBars()).bottom;
            ViewAnimationUtils.setBottomMargin(abstractCategoryViewHolder.itemView, bottom);
        } else {
            ViewAnimationUtils.setBottomMargin(abstractCategoryViewHolder.itemView, 0);
        }
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Context context = viewGroup.getContext();
        // Maps view type 0 to a title row, 2 to a category row and 4 to a space row; any other
        // type yields null.
        if (i != 0) {
            if (i != 2) {
                if (i != 4) {
                    return null;
                }
                return new CategoryViewHolder(LayoutInflater.from(context).inflate(R.layout.widget_recycler_item, viewGroup, false));
            }
            return new CategoryItemViewHolder(LayoutInflater.from(context).inflate(R.layout.widget_recycler_item_category, viewGroup, false));
        }
        return new TitleViewHolder(LayoutInflater.from(context).inflate(R.layout.widget_list_item_label, viewGroup, false));
    }
}
