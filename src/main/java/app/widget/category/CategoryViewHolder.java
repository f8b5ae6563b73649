/*
 * Binds one space category row of the widget category picker. The constructor looks up each child
 * view once and makes the whole row clickable. bindData fills the title, the tinted icon, the
 * count and the selection radio, and shows or hides the shortcut, shared and owner badges from the
 * category type. Clicks go to the CategoryFragment stored in listener, which is assigned after
 * construction. While it is null, clicks are ignored.
 */
package app.widget.category;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import app.group.GroupInfo;
import app.log2.ResourceUtils;

import com.samsung.android.app.reminder.R;
import com.samsung.android.app.reminder.base.utils.SpaceUtils;
import com.samsung.android.app.reminder.model.type.SpaceCategory;
import com.samsung.android.app.reminder.ui.common.view.RoundedConstraintLayout;

import java.util.Locale;

import app.keyguard.ViewVisibility;

public final class CategoryViewHolder extends AbstractCategoryViewHolder implements View.OnClickListener {

    public final ImageView icon;
    public final RoundedConstraintLayout card;
    public final RadioButton radio;
    public final ImageView shortcutIcon;
    public final ImageView ownerIcon;
    public final ImageView sharedIcon;
    public final TextView title;
    public final View divider;
    public final TextView count;
    public CategoryFragment listener;

    public CategoryViewHolder(View view) {
        super(view);
        View itemView = this.itemView;
        View card = itemView.findViewById(R.id.card_layout);
        RoundedConstraintLayout r_result = (RoundedConstraintLayout) card;
        this.card = r_result;
        View itemView2 = this.itemView;
        View icon = itemView2.findViewById(R.id.widget_category_item_icon);
        ImageView imgResult = (ImageView) icon;
        this.icon = imgResult;
        View itemView3 = this.itemView;
        View radio = itemView3.findViewById(R.id.item_radiobutton);
        RadioButton radioResult = (RadioButton) radio;
        this.radio = radioResult;
        View itemView4 = this.itemView;
        View shortcut = itemView4.findViewById(R.id.shortcut_icon);
        ImageView shortcutResult = (ImageView) shortcut;
        this.shortcutIcon = shortcutResult;
        View itemView5 = this.itemView;
        View owner = itemView5.findViewById(R.id.owner_icon);
        ImageView ownerResult = (ImageView) owner;
        this.ownerIcon = ownerResult;
        View itemView6 = this.itemView;
        View shared = itemView6.findViewById(R.id.shared_icon);
        ImageView sharedResult = (ImageView) shared;
        this.sharedIcon = sharedResult;
        View itemView7 = this.itemView;
        View title = itemView7.findViewById(R.id.item_title);
        TextView titleResult = (TextView) title;
        this.title = titleResult;
        View itemView8 = this.itemView;
        View divider = itemView8.findViewById(R.id.division);
        this.divider = divider;
        View itemView9 = this.itemView;
        View countView = itemView9.findViewById(R.id.widget_category_item_count);
        TextView countResult = (TextView) countView;
        this.count = countResult;
        View itemView10 = this.itemView;
        // The whole row receives taps, not only the radio button, and onClick below handles them.
        itemView10.setOnClickListener(this);
    }

    @Override
    public final void bindData(GroupInfo group, String selectedSpaceId, int position) {
        TextView title = this.title;
        GroupInfo info = group;
        Context itemViewContext = this.itemView.getContext();
        // The group must be a SpaceCategoryItem; any other GroupInfo throws ClassCastException
        // here.
        SpaceCategoryItem spaceItem = (SpaceCategoryItem) info;
        SpaceCategory category = spaceItem.spaceCategory;
        int catType = category.getType();
        String subtitle = info.getSubtitle();
        String itemTitle = info.getTitle();
        String groupId = info.getGroupId();
        // SpaceUtils builds the display title from the category type together with the group's
        // subtitle, title and id.
        String titleText = SpaceUtils.INSTANCE.getCategoryTitle(catType, itemViewContext, subtitle, itemTitle, groupId);
        title.setText(titleText);

        Context context = this.itemView.getContext();
        SpaceCategory cat = spaceItem.spaceCategory;
        int iconIndex = cat.getIconIndex();
        int iconColor = cat.getCategoryColor();
        // The icon drawable comes from the category's icon index and is tinted with the category's
        // color.
        Drawable icon = SpaceUtils.getTintedCategoryIcon(context, iconIndex, iconColor);
        this.icon.setImageDrawable(icon);

        Object countObj = spaceItem.count;
        Locale locale = Locale.getDefault();
        String format = "%d";
        Object[] argsArray = new Object[1];
        argsArray[0] = countObj;
        // Formatting with the default Locale lets %d use that locale's digits for the count.
        String countText = String.format(locale, format, argsArray);
        this.count.setText(countText);

        SpaceCategory spaceData = spaceItem.spaceCategory;
        String catId = spaceData.getSpaceId();
        String activeId = selectedSpaceId;
        // The radio is checked only when trimmedEquals reports this row's space id equal to the
        // selected id. Every other row is explicitly unchecked, which also clears the state left
        // on a recycled holder.
        boolean same = ResourceUtils.trimmedEquals(catId, activeId);
        this.radio.setChecked(same);

        // 0 is View.VISIBLE and 8 is View.GONE. The shortcut icon shows only for category type 1,
        // so type 2, for example, hides it.
        int shortcutVisibility = 0;
        if (catType != 1) {
            shortcutVisibility = 8;
        }
        this.shortcutIcon.setVisibility(shortcutVisibility);

        // The shared icon shows only for category type 2.
        int sharedVisibility = 2 == catType ? 0 : 8;
        this.sharedIcon.setVisibility(sharedVisibility);

        // The owner icon needs both type 1 and isOwnedByMe() equal to 1. Type 1 with any other
        // ownership value hides it, and so does any other type.
        int ownerVisibility = 0;
        int typeCheck = spaceData.getType();
        if (typeCheck == 1) {
            if (spaceData.isOwnedByMe() != 1) ownerVisibility = 8;
        } else {
            ownerVisibility = 8;
        }
        this.ownerIcon.setVisibility(ownerVisibility);
    }

    @Override
    public final void applyCornerType(int cornerType) {
        // The corner type is passed unchanged to the rounded card.
        this.card.setRoundedCornerType(cornerType);
        boolean show;
        // show is false only for corner types 4 and 5, which hide the divider. Any other value,
        // such as 3, keeps the divider visible.
        if (cornerType != 4) {
            if (cornerType != 5) {
                show = true;
            } else {
                show = false;
            }
        } else {
            show = false;
        }
        View divider = this.divider;
        ViewVisibility.setVisibleOrGone(divider, show);
    }

    @Override
    public final void onClick(View view) {
        CategoryFragment listener = this.listener;
        if (listener == null) {
            return;
        }
        // The fragment receives the holder itself, so it gets the clicked row object rather than
        // an index.
        listener.onItemClicked(this);
    }
}
