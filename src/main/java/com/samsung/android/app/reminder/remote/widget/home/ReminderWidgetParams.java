package com.samsung.android.app.reminder.remote.widget.home;

import androidx.compose.animation.L_2;

import i0.h_2;
import o.J_2;

/**
 * Holds every dimension the widget layout uses, such as paddings, font levels, item heights and
 * icon sizes, as plain floats.
 */
public final class ReminderWidgetParams {
    public final float addButtonSize;
    public final float checkBoxSize;
    public final float checkBoxSmallSize;
    public final float dropdownIconSize;
    public final float fontLevel11;
    public final float fontLevel12;
    public final float fontLevel13;
    public final float fontLevel14;
    public final float fontLevel15;
    public final float fontLevel16;
    public final float fontLevel17;
    public final float fontLevel18;
    public final float headerHeight;
    public final float iconCallbackHeight;
    public final float iconSize;
    public final float itemHeaderHeight;
    public final float itemHeight;
    public final float itemLimitHeight;
    public final float itemPaddingEnd;
    public final float itemSmallHeight2Line;
    public final float itemSmallHeight3Line;
    public final float paddingStandard1;
    public final float paddingStandard2;
    public final float paddingStandard3;
    public final float paddingSub0;
    public final float paddingSub1;
    public final float paddingSub2;
    public final float paddingSub3;
    public final float permissionCircleBackgroundSize;
    public final float permissionSmallCircleBackgroundSize;
    public final float unreadIconSize;

    /**
     * The argument order differs from the field declaration order, so callers must pass values
     * positionally in this signature's order, not the fields' order.
     */
    public ReminderWidgetParams(float paddingStandard1, float paddingStandard2, float paddingStandard3, float paddingSub0, float paddingSub1, float paddingSub2, float paddingSub3, float fontLevel11, float fontLevel12, float fontLevel13, float fontLevel14, float fontLevel15, float fontLevel16, float fontLevel17, float fontLevel18, float permissionSmallCircleBackgroundSize, float permissionCircleBackgroundSize, float itemSmallHeight2Line, float itemSmallHeight3Line, float checkBoxSmallSize, float headerHeight, float dropdownIconSize, float addButtonSize, float itemPaddingEnd, float itemHeaderHeight, float itemHeight, float itemLimitHeight, float checkBoxSize, float unreadIconSize, float iconSize, float iconCallbackHeight) {
        this.paddingStandard1 = paddingStandard1;
        this.paddingStandard2 = paddingStandard2;
        this.paddingStandard3 = paddingStandard3;
        this.paddingSub0 = paddingSub0;
        this.paddingSub1 = paddingSub1;
        this.paddingSub2 = paddingSub2;
        this.paddingSub3 = paddingSub3;
        this.fontLevel11 = fontLevel11;
        this.fontLevel12 = fontLevel12;
        this.fontLevel13 = fontLevel13;
        this.fontLevel14 = fontLevel14;
        this.fontLevel15 = fontLevel15;
        this.fontLevel16 = fontLevel16;
        this.fontLevel17 = fontLevel17;
        this.fontLevel18 = fontLevel18;
        this.permissionSmallCircleBackgroundSize = permissionSmallCircleBackgroundSize;
        this.permissionCircleBackgroundSize = permissionCircleBackgroundSize;
        this.itemSmallHeight2Line = itemSmallHeight2Line;
        this.itemSmallHeight3Line = itemSmallHeight3Line;
        this.checkBoxSmallSize = checkBoxSmallSize;
        this.headerHeight = headerHeight;
        this.dropdownIconSize = dropdownIconSize;
        this.addButtonSize = addButtonSize;
        this.itemPaddingEnd = itemPaddingEnd;
        this.itemHeaderHeight = itemHeaderHeight;
        this.itemHeight = itemHeight;
        this.itemLimitHeight = itemLimitHeight;
        this.checkBoxSize = checkBoxSize;
        this.unreadIconSize = unreadIconSize;
        this.iconSize = iconSize;
        this.iconCallbackHeight = iconCallbackHeight;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReminderWidgetParams)) {
            return false;
        }
        ReminderWidgetParams reminderWidgetParams = (ReminderWidgetParams) obj;
        // Compares each of the 31 fields with h_2.a in constructor order; two instances are equal
        // only when every dimension matches.
        return h_2.a(this.paddingStandard1, reminderWidgetParams.paddingStandard1) && h_2.a(this.paddingStandard2, reminderWidgetParams.paddingStandard2) && h_2.a(this.paddingStandard3, reminderWidgetParams.paddingStandard3) && h_2.a(this.paddingSub0, reminderWidgetParams.paddingSub0) && h_2.a(this.paddingSub1, reminderWidgetParams.paddingSub1) && h_2.a(this.paddingSub2, reminderWidgetParams.paddingSub2) && h_2.a(this.paddingSub3, reminderWidgetParams.paddingSub3) && h_2.a(this.fontLevel11, reminderWidgetParams.fontLevel11) && h_2.a(this.fontLevel12, reminderWidgetParams.fontLevel12) && h_2.a(this.fontLevel13, reminderWidgetParams.fontLevel13) && h_2.a(this.fontLevel14, reminderWidgetParams.fontLevel14) && h_2.a(this.fontLevel15, reminderWidgetParams.fontLevel15) && h_2.a(this.fontLevel16, reminderWidgetParams.fontLevel16) && h_2.a(this.fontLevel17, reminderWidgetParams.fontLevel17) && h_2.a(this.fontLevel18, reminderWidgetParams.fontLevel18) && h_2.a(this.permissionSmallCircleBackgroundSize, reminderWidgetParams.permissionSmallCircleBackgroundSize) && h_2.a(this.permissionCircleBackgroundSize, reminderWidgetParams.permissionCircleBackgroundSize) && h_2.a(this.itemSmallHeight2Line, reminderWidgetParams.itemSmallHeight2Line) && h_2.a(this.itemSmallHeight3Line, reminderWidgetParams.itemSmallHeight3Line) && h_2.a(this.checkBoxSmallSize, reminderWidgetParams.checkBoxSmallSize) && h_2.a(this.headerHeight, reminderWidgetParams.headerHeight) && h_2.a(this.dropdownIconSize, reminderWidgetParams.dropdownIconSize) && h_2.a(this.addButtonSize, reminderWidgetParams.addButtonSize) && h_2.a(this.itemPaddingEnd, reminderWidgetParams.itemPaddingEnd) && h_2.a(this.itemHeaderHeight, reminderWidgetParams.itemHeaderHeight) && h_2.a(this.itemHeight, reminderWidgetParams.itemHeight) && h_2.a(this.itemLimitHeight, reminderWidgetParams.itemLimitHeight) && h_2.a(this.checkBoxSize, reminderWidgetParams.checkBoxSize) && h_2.a(this.unreadIconSize, reminderWidgetParams.unreadIconSize) && h_2.a(this.iconSize, reminderWidgetParams.iconSize) && h_2.a(this.iconCallbackHeight, reminderWidgetParams.iconCallbackHeight);
    }

    @Override
    public final int hashCode() {
        // Folds all 31 field hashes by multiplying by 31 at each step, starting from
        // paddingStandard1 and ending with iconCallbackHeight added last. Any new field must be
        // added here and in equals to keep the two consistent.
        return Float.hashCode(this.iconCallbackHeight) + L_2.a(this.iconSize, L_2.a(this.unreadIconSize, L_2.a(this.checkBoxSize, L_2.a(this.itemLimitHeight, L_2.a(this.itemHeight, L_2.a(this.itemHeaderHeight, L_2.a(this.itemPaddingEnd, L_2.a(this.addButtonSize, L_2.a(this.dropdownIconSize, L_2.a(this.headerHeight, L_2.a(this.checkBoxSmallSize, L_2.a(this.itemSmallHeight3Line, L_2.a(this.itemSmallHeight2Line, L_2.a(this.permissionCircleBackgroundSize, L_2.a(this.permissionSmallCircleBackgroundSize, L_2.a(this.fontLevel18, L_2.a(this.fontLevel17, L_2.a(this.fontLevel16, L_2.a(this.fontLevel15, L_2.a(this.fontLevel14, L_2.a(this.fontLevel13, L_2.a(this.fontLevel12, L_2.a(this.fontLevel11, L_2.a(this.paddingSub3, L_2.a(this.paddingSub2, L_2.a(this.paddingSub1, L_2.a(this.paddingSub0, L_2.a(this.paddingStandard3, L_2.a(this.paddingStandard2, Float.hashCode(this.paddingStandard1) * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    @Override
    public final String toString() {
        // Each dimension is formatted with h_2.b before it is joined, and the values appear in
        // constructor order.
        String str1 = h_2.b(this.paddingStandard1);
        String str2 = h_2.b(this.paddingStandard2);
        String str3 = h_2.b(this.paddingStandard3);
        String str4 = h_2.b(this.paddingSub0);
        String str5 = h_2.b(this.paddingSub1);
        String str6 = h_2.b(this.paddingSub2);
        String str7 = h_2.b(this.paddingSub3);
        String str8 = h_2.b(this.fontLevel11);
        String str9 = h_2.b(this.fontLevel12);
        String str10 = h_2.b(this.fontLevel13);
        String str11 = h_2.b(this.fontLevel14);
        String str12 = h_2.b(this.fontLevel15);
        String str13 = h_2.b(this.fontLevel16);
        String str14 = h_2.b(this.fontLevel17);
        String str15 = h_2.b(this.fontLevel18);
        String str16 = h_2.b(this.permissionSmallCircleBackgroundSize);
        String str17 = h_2.b(this.permissionCircleBackgroundSize);
        String str18 = h_2.b(this.itemSmallHeight2Line);
        String str19 = h_2.b(this.itemSmallHeight3Line);
        String str20 = h_2.b(this.checkBoxSmallSize);
        String str21 = h_2.b(this.headerHeight);
        String str22 = h_2.b(this.dropdownIconSize);
        String str23 = h_2.b(this.addButtonSize);
        String str24 = h_2.b(this.itemPaddingEnd);
        String str25 = h_2.b(this.itemHeaderHeight);
        String str26 = h_2.b(this.itemHeight);
        String str27 = h_2.b(this.itemLimitHeight);
        String str28 = h_2.b(this.checkBoxSize);
        String str29 = h_2.b(this.unreadIconSize);
        String str30 = h_2.b(this.iconSize);
        String str31 = h_2.b(this.iconCallbackHeight);
        // The builder chain pairs each field label with the string for the field before it, so the
        // order of the str variables must match the order of the labels.
        StringBuilder builder = new StringBuilder("ReminderWidgetParams(paddingStandard1=").append(str1).append(", paddingStandard2=").append(str2).append(", paddingStandard3=");
        builder.append(str3).append(", paddingSub0=").append(str4).append(", paddingSub1=");
        builder.append(str5).append(", paddingSub2=").append(str6).append(", paddingSub3=");
        builder.append(str7).append(", fontLevel11=").append(str8).append(", fontLevel12=");
        builder.append(str9).append(", fontLevel13=").append(str10).append(", fontLevel14=");
        builder.append(str11).append(", fontLevel15=").append(str12).append(", fontLevel16=");
        builder.append(str13).append(", fontLevel17=").append(str14).append(", fontLevel18=");
        builder.append(str15).append(", permissionSmallCircleBackgroundSize=").append(str16).append(", permissionCircleBackgroundSize=");
        builder.append(str17).append(", itemSmallHeight2Line=").append(str18).append(", itemSmallHeight3Line=");
        builder.append(str19).append(", checkBoxSmallSize=").append(str20).append(", headerHeight=");
        builder.append(str21).append(", dropdownIconSize=").append(str22).append(", addButtonSize=");
        builder.append(str23).append(", itemPaddingEnd=").append(str24).append(", itemHeaderHeight=");
        builder.append(str25).append(", itemHeight=").append(str26).append(", itemLimitHeight=");
        builder.append(str27).append(", checkBoxSize=").append(str28).append(", unreadIconSize=");
        builder.append(str29).append(", iconSize=").append(str30).append(", iconCallbackHeight=");
        return J_2.a(builder, str31, ")");
    }
}
