/*
 * Base RecyclerView holder for ListItem rows. Subclasses supply initViews and bindContent, and may
 * override the spacing hooks and default margins. bindItem chooses what to rebind from the
 * payloads and from how the new item differs from the one held: a full rebind, a partial update of
 * check items, a completed-state refresh, or spacing only. Then, on every in-range bind, it sets
 * start and end margins by passing one of four consumers to LayoutParamsUtils.applyMarginParams.
 * Margins, reorder mode and list mode come from the callback.
 */
package app.list.category;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.samsung.android.app.reminder.base.utils.CollectionUtils;
import com.samsung.android.app.reminder.base.utils.FeatureUtils2;
import com.samsung.android.app.reminder.base.utils.ReminderCopyUtils;
import com.samsung.android.app.reminder.model.type.Contents;
import com.samsung.android.app.reminder.model.type.ListItem;
import com.samsung.android.app.reminder.model.type.Reminder;
import com.samsung.android.app.reminder.model.type.ReminderUtils;
import com.samsung.android.app.reminder.model.type.SpaceCategoryWithCount;
import com.samsung.android.app.reminder.ui.common.utils.LayoutParamsUtils;
import com.samsung.android.app.reminder.ui.list.search.SearchListFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class ListItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Source of margins, list mode and reorder mode. setItem tolerates null here, but the spacing
     * and margin methods call it directly.
     */
    public ListActionCallback callback;
    public boolean isLargeScreen = false;
    /**
     * The bound item. Reminders of list type 1 are stored as the result of
     * ReminderCopyUtils.copyReminder rather than the list's own object (see setItem).
     */
    public ListItem item;
    public static final int defaultType = 0;

    public abstract void bindContent();

    public abstract void initViews();

    /**
     * initViews runs inside this constructor, before subclass field initializers and constructor
     * bodies, so an override must not rely on subclass fields set there.
     */
    public ListItemViewHolder(View view, ListActionCallback listActionCallback) {
        super(view);
        this.callback = listActionCallback;
        initViews();
    }

    /**
     * Inflates layout i with the parent's context without attaching it, because RecyclerView
     * attaches holder views itself.
     */
    public ListItemViewHolder(ViewGroup viewGroup, int i, ListActionCallback listActionCallback) {
        this(LayoutInflater.from(viewGroup.getContext()).inflate(i, viewGroup, false), listActionCallback);
        this.callback = listActionCallback;
    }

    /**
     * arrayList is the whole data list, list holds the bind payloads, and z chooses between the
     * two margin sets applied at the end.
     */
    public final void bindItem(ArrayList<ListItem> arrayList, List<Object> list, boolean z) {
        // Recomputed on every bind, so a configuration change is picked up on the next bind.
        this.isLargeScreen = FeatureUtils2.isTabletUi(this.itemView.getContext());
        int bindingAdapterPosition = getBindingAdapterPosition();
        // The touch listener is set before the bounds check, so even an out-of-range bind replaces
        // it.
        this.itemView.setOnTouchListener(new TouchCancelListener2(this));
        // A position outside the list, such as -1 for an unbound holder, returns before any
        // binding or margin change.
        if (bindingAdapterPosition < 0 || bindingAdapterPosition >= arrayList.size()) {
            return;
        }
        // Null or empty payloads mean a full bind; the diff checks below decide how much of the
        // row is actually redrawn.
        if (CollectionUtils.sizeOrZero(list) == 0) {
            ListItem listItem = arrayList.get(bindingAdapterPosition);
            ListItem listItem2 = this.item;
            // The diff logic runs only when the old and new items are both Reminders and this is a
            // ReminderViewHolder; every other combination stores the new item and binds it fully.
            if (listItem2 instanceof Reminder) {
                Reminder reminder = (Reminder) listItem2;
                if (listItem instanceof Reminder) {
                    Reminder reminder2 = (Reminder) listItem;
                    if (this instanceof ReminderViewHolder) {
                        ReminderViewHolder reminderViewHolder = (ReminderViewHolder) this;
                        // In search results a changed query forces a full rebind
                        boolean needBindContent = false;
                        // Only for a search list callback that also implements FeedbackListener is
                        // a changed query compared, and a change forces a full bind.
                        if (this.callback instanceof SearchListFragment) {
                            SearchListViewHolder searchReminderViewHolder = (SearchListViewHolder) this;
                            if (this.callback instanceof FeedbackListener) {
                                needBindContent = !searchReminderViewHolder.searchQuery.equals(((SearchListFragment) this.callback).getSearchQuery());
                            }
                        }
                        // Three outcomes: list-relevant fields differ, so bind fully; no check
                        // item changed, so refresh the completed state only; otherwise try a
                        // partial check item update.
                        if (needBindContent || !ReminderUtils.isEqualForListBind(reminder, reminder2)) {
                            setItem(reminder2);
                            bindContent();
                        } else if (ReminderUtils.findUpdatedCheckItem(reminder, reminder2).isEmpty()) {
                            // On this path the held item is not replaced, and the old reminder's
                            // modified time is passed.
                            reminderViewHolder.bindCompleted(reminder.getModifiedTime());
                        } else {
                            setItem(reminder2);
                            List<Contents> contentsListByType;
                            boolean z2 = false;
                            // A partial update needs the same reminder UUID, window focus, a
                            // contents container and a non-null list of type 2 contents.
                            if (TextUtils.equals(reminderViewHolder.reminderUuid, reminder2.getUuid()) && reminderViewHolder.itemView.hasWindowFocus() && reminderViewHolder.contentsContainer != null && (contentsListByType = Contents.getContentsListByType(reminder2.getContents(), 2)) != null) {
                                // Only overlapping entries are rebound. For example, 3 children
                                // and 5 contents rebind children 0 to 2, and the extra contents
                                // get no view here.
                                int min = Math.min(reminderViewHolder.contentsContainer.getChildCount(), contentsListByType.size());
                                for (int i = 0; i < min; i++) {
                                    View childAt = reminderViewHolder.contentsContainer.getChildAt(i);
                                    if (childAt != null) {
                                        reminderViewHolder.bindContentsItem(childAt, contentsListByType.get(i), reminderViewHolder.isCompleted);
                                    }
                                }
                                z2 = true;
                            }
                            // If any precondition for the partial update failed, fall back to a
                            // full bind.
                            if (!z2) {
                                bindContent();
                            }
                        }
                    } else {
                        setItem(listItem);
                        bindContent();
                    }
                } else {
                    setItem(listItem);
                    bindContent();
                }
            } else {
                setItem(listItem);
                bindContent();
            }
            // Spacing is recomputed after every full bind, because a neighbour's type may have
            // changed.
            bindSpacing(bindingAdapterPosition, arrayList);
        } else if (list.contains(1000)) {
            bindSpacing(bindingAdapterPosition, arrayList);
        } else if (list.contains(1001)) {
            clearSpacing();
        }
        // Margins are set on every in-range path, including payload-only binds.
        if (z) {
            // Plain rows get the callback margins; try-these-out and category rows use their
            // own start and end margins.
            if (!(this instanceof TryTheseOutViewHolder) && !(this instanceof CategoryViewHolder)) {
                LayoutParamsUtils.applyMarginParams(this.itemView, new MarginResetter(this));
                return;
            } else {
                LayoutParamsUtils.applyMarginParams(this.itemView, new MarginApplier(this, 0));
                return;
            }
        }
        // With z false, plain rows use the holder's own start and end margins (MarginRestorer),
        // and try-these-out and category rows use those same margins less 10 dp
        // (ReminderActionConsumer).
        if (!(this instanceof TryTheseOutViewHolder) && !(this instanceof CategoryViewHolder)) {
            LayoutParamsUtils.applyMarginParams(this.itemView, new MarginRestorer(this, 0));
        } else {
            LayoutParamsUtils.applyMarginParams(this.itemView, new ReminderActionConsumer(this, 0));
        }
    }

    /**
     * The replacement happens only for list type 1 with a non-null callback whose list mode is not
     * 7. A type 1 item that is not a Reminder would fail the cast.
     */
    public final void setItem(ListItem listItem) {
        if (listItem.getListType() == 1 && this.callback != null && this.callback.getListMode() != 7) {
            this.item = ReminderCopyUtils.copyReminder((Reminder) listItem);
            return;
        }
        this.item = listItem;
    }

    /**
     * Passes the previous, current and next list types to applySpacingWithPrevious; the next type
     * is -1 for the last row.
     */
    public final void bindSpacing(int position, List arrayList) {
        int listType;
        // 18 stands for the previous type of the first item or of an item after an empty category group
        if (position == 0) {
            listType = 18;
        } else {
            // A previous item of type 12 is a SpaceCategoryWithCount; when its category list is
            // empty, 18 is used in place of its own type.
            listType = (((ListItem) arrayList.get(position - 1)).getListType() != 12 || !((SpaceCategoryWithCount) arrayList.get(position - 1)).getSpaceCategoryList().isEmpty()) ? ((ListItem) arrayList.get(position - 1)).getListType() : 18;
        }
        applySpacingWithPrevious(listType, ((ListItem) arrayList.get(position)).getListType(), position == arrayList.size() - 1 ? -1 : ((ListItem) arrayList.get(position + 1)).getListType());
    }

    /**
     * The default ignores currentType; subclasses can override this to use all three types.
     */
    public void applySpacingWithPrevious(int previousType, int currentType, int nextType) {
        applyItemSpacing(previousType, nextType);
    }

    public void applyItemSpacing(int previousType, int nextType) {
        ViewAnimationUtils.setTopMargin(this.itemView, 0);
        // Only the last row (nextType -1) gets a bottom margin, equal to the callback's reorder
        // mode value. Every other row gets 0, and the top margin is always 0.
        ViewAnimationUtils.setBottomMargin(this.itemView, nextType == -1 ? this.callback.getReorderMode() : 0);
    }

    public void clearSpacing() {
    }

    /**
     * Base margin from the callback; MarginRestorer and ReminderActionConsumer read this.
     */
    public int getDefaultEndMargin() {
        return this.callback.getDefaultMarginDpBase();
    }

    /**
     * Alt margin from the callback; both are 10 dp by default.
     */
    public int getDefaultStartMargin() {
        return this.callback.getDefaultMarginDpAlt();
    }

    public View getAnchorView() {
        return null;
    }

    public void onViewAttached() {
    }
}
