/*
 * Holds the 31 float dimensions the reminder widget lays out with, as an immutable value with
 * value-based equality. Callers build one instance through the single positional constructor, and
 * the composable lambdas read single fields, for example addButtonSize for the add button,
 * paddingStandard1 to 3 for layout padding, and fontLevel12 and fontLevel14 for text. equals and
 * hashCode agree field by field, so instances can be compared or used as keys. hashCode folds the
 * fields through hashStep, and toString prints every value through dpString.
 */
package com.samsung.android.app.reminder.remote.widget.home;



/**
 * All fields are final and set once in the constructor, so an instance never changes after it is
 * built, and a new set of dimensions needs a new instance.
 */
public final class ReminderWidgetParams {
    /**
     * Fields are declared alphabetically, which differs from the constructor's parameter order;
     * every method below works in constructor order instead.
     */
    public final float addButtonSize;
    public final float checkBoxSize;
    public final float checkBoxSmallSize;
    public final float dropdownIconSize;
    /**
     * fontLevel11 to fontLevel18 are plain floats like the rest; WidgetTextLambda reads
     * fontLevel12 and WidgetTitleLambda reads fontLevel14 as the size argument of renderText.
     */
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
    /**
     * paddingStandard1 and paddingStandard2 are the two choices for the four-sided padding in
     * WidgetLayoutLambda, and paddingStandard3 is passed to the layout in its mode 2 branch.
     */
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
     * All 31 parameters are floats taken by position, so swapping two arguments still compiles and
     * silently puts a value in the wrong field; no value is checked, so NaN, negative or zero
     * sizes are stored as given.
     */
    public ReminderWidgetParams(float paddingStandard1, float paddingStandard2, float paddingStandard3, float paddingSub0, float paddingSub1, float paddingSub2, float paddingSub3, float fontLevel11, float fontLevel12, float fontLevel13, float fontLevel14, float fontLevel15, float fontLevel16, float fontLevel17, float fontLevel18, float permissionSmallCircleBackgroundSize, float permissionCircleBackgroundSize, float itemSmallHeight2Line, float itemSmallHeight3Line, float checkBoxSmallSize, float headerHeight, float dropdownIconSize, float addButtonSize, float itemPaddingEnd, float itemHeaderHeight, float itemHeight, float itemLimitHeight, float checkBoxSize, float unreadIconSize, float iconSize, float iconCallbackHeight) {
        // Each assignment copies the parameter of the same name, in parameter order, so the two
        // lists can be checked side by side.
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
        // The identity test returns early for the same instance, and the instanceof test also
        // returns false for null, so equals never throws.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ReminderWidgetParams)) {
            return false;
        }
        // Float.compare rather than == decides each field: NaN equals NaN, so two instances
        // holding Dp.Unspecified in the same field compare equal, while 0.0f and -0.0f count as
        // different.
        ReminderWidgetParams reminderWidgetParams = (ReminderWidgetParams) obj;
        // Compares each of the 31 fields with Float.compare in constructor order; two instances are equal
        // only when every dimension matches.
        return Float.compare(this.paddingStandard1, reminderWidgetParams.paddingStandard1) == 0 && Float.compare(this.paddingStandard2, reminderWidgetParams.paddingStandard2) == 0 && Float.compare(this.paddingStandard3, reminderWidgetParams.paddingStandard3) == 0 && Float.compare(this.paddingSub0, reminderWidgetParams.paddingSub0) == 0 && Float.compare(this.paddingSub1, reminderWidgetParams.paddingSub1) == 0 && Float.compare(this.paddingSub2, reminderWidgetParams.paddingSub2) == 0 && Float.compare(this.paddingSub3, reminderWidgetParams.paddingSub3) == 0 && Float.compare(this.fontLevel11, reminderWidgetParams.fontLevel11) == 0 && Float.compare(this.fontLevel12, reminderWidgetParams.fontLevel12) == 0 && Float.compare(this.fontLevel13, reminderWidgetParams.fontLevel13) == 0 && Float.compare(this.fontLevel14, reminderWidgetParams.fontLevel14) == 0 && Float.compare(this.fontLevel15, reminderWidgetParams.fontLevel15) == 0 && Float.compare(this.fontLevel16, reminderWidgetParams.fontLevel16) == 0 && Float.compare(this.fontLevel17, reminderWidgetParams.fontLevel17) == 0 && Float.compare(this.fontLevel18, reminderWidgetParams.fontLevel18) == 0 && Float.compare(this.permissionSmallCircleBackgroundSize, reminderWidgetParams.permissionSmallCircleBackgroundSize) == 0 && Float.compare(this.permissionCircleBackgroundSize, reminderWidgetParams.permissionCircleBackgroundSize) == 0 && Float.compare(this.itemSmallHeight2Line, reminderWidgetParams.itemSmallHeight2Line) == 0 && Float.compare(this.itemSmallHeight3Line, reminderWidgetParams.itemSmallHeight3Line) == 0 && Float.compare(this.checkBoxSmallSize, reminderWidgetParams.checkBoxSmallSize) == 0 && Float.compare(this.headerHeight, reminderWidgetParams.headerHeight) == 0 && Float.compare(this.dropdownIconSize, reminderWidgetParams.dropdownIconSize) == 0 && Float.compare(this.addButtonSize, reminderWidgetParams.addButtonSize) == 0 && Float.compare(this.itemPaddingEnd, reminderWidgetParams.itemPaddingEnd) == 0 && Float.compare(this.itemHeaderHeight, reminderWidgetParams.itemHeaderHeight) == 0 && Float.compare(this.itemHeight, reminderWidgetParams.itemHeight) == 0 && Float.compare(this.itemLimitHeight, reminderWidgetParams.itemLimitHeight) == 0 && Float.compare(this.checkBoxSize, reminderWidgetParams.checkBoxSize) == 0 && Float.compare(this.unreadIconSize, reminderWidgetParams.unreadIconSize) == 0 && Float.compare(this.iconSize, reminderWidgetParams.iconSize) == 0 && Float.compare(this.iconCallbackHeight, reminderWidgetParams.iconCallbackHeight) == 0;
    }

    /**
     * Kept consistent with equals: Float.hashCode hashes the same bit patterns that Float.compare
     * tells apart, so equal instances, NaN fields included, always hash alike.
     */
    @Override
    public final int hashCode() {
        // The nested calls run from the innermost outward. The hash of paddingStandard1 times 31
        // starts the chain, each later field in constructor order is added and the sum multiplied
        // by 31, and iconCallbackHeight is added last without a multiply. For three fields a, b, c
        // this gives (hash(a) * 31 + hash(b)) * 31 + hash(c); over all 31 fields the int
        // arithmetic overflows and wraps, as Java int arithmetic does.
        return Float.hashCode(this.iconCallbackHeight) + hashStep(this.iconSize, hashStep(this.unreadIconSize, hashStep(this.checkBoxSize, hashStep(this.itemLimitHeight, hashStep(this.itemHeight, hashStep(this.itemHeaderHeight, hashStep(this.itemPaddingEnd, hashStep(this.addButtonSize, hashStep(this.dropdownIconSize, hashStep(this.headerHeight, hashStep(this.checkBoxSmallSize, hashStep(this.itemSmallHeight3Line, hashStep(this.itemSmallHeight2Line, hashStep(this.permissionCircleBackgroundSize, hashStep(this.permissionSmallCircleBackgroundSize, hashStep(this.fontLevel18, hashStep(this.fontLevel17, hashStep(this.fontLevel16, hashStep(this.fontLevel15, hashStep(this.fontLevel14, hashStep(this.fontLevel13, hashStep(this.fontLevel12, hashStep(this.fontLevel11, hashStep(this.paddingSub3, hashStep(this.paddingSub2, hashStep(this.paddingSub1, hashStep(this.paddingSub0, hashStep(this.paddingStandard3, hashStep(this.paddingStandard2, Float.hashCode(this.paddingStandard1) * 31, 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31), 31);
    }

    /**
     * Builds a single line listing the class name and every field as name=value, with NaN shown as
     * Dp.Unspecified; with paddingStandard1 of 8 the text starts
     * ReminderWidgetParams(paddingStandard1=8.0.dp.
     */
    @Override
    public final String toString() {
        // Each dimension is formatted with dpString before it is joined, and the values appear in
        // constructor order.
        String str1 = dpString(this.paddingStandard1);
        String str2 = dpString(this.paddingStandard2);
        String str3 = dpString(this.paddingStandard3);
        String str4 = dpString(this.paddingSub0);
        String str5 = dpString(this.paddingSub1);
        String str6 = dpString(this.paddingSub2);
        String str7 = dpString(this.paddingSub3);
        String str8 = dpString(this.fontLevel11);
        String str9 = dpString(this.fontLevel12);
        String str10 = dpString(this.fontLevel13);
        String str11 = dpString(this.fontLevel14);
        String str12 = dpString(this.fontLevel15);
        String str13 = dpString(this.fontLevel16);
        String str14 = dpString(this.fontLevel17);
        String str15 = dpString(this.fontLevel18);
        String str16 = dpString(this.permissionSmallCircleBackgroundSize);
        String str17 = dpString(this.permissionCircleBackgroundSize);
        String str18 = dpString(this.itemSmallHeight2Line);
        String str19 = dpString(this.itemSmallHeight3Line);
        String str20 = dpString(this.checkBoxSmallSize);
        String str21 = dpString(this.headerHeight);
        String str22 = dpString(this.dropdownIconSize);
        String str23 = dpString(this.addButtonSize);
        String str24 = dpString(this.itemPaddingEnd);
        String str25 = dpString(this.itemHeaderHeight);
        String str26 = dpString(this.itemHeight);
        String str27 = dpString(this.itemLimitHeight);
        String str28 = dpString(this.checkBoxSize);
        String str29 = dpString(this.unreadIconSize);
        String str30 = dpString(this.iconSize);
        String str31 = dpString(this.iconCallbackHeight);
        // The builder is seeded with the first label, and each following statement appends a value
        // and then the label of the next field, so labels and values alternate with no stray
        // separator.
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
        // The last value is followed by the closing parenthesis instead of another label.
        return builder.append(str31).append(")").toString();
    }
    /** One step of the data-class hash: the running hash plus this value's hash, times the factor. */
    private static int hashStep(float value, int hash, int factor) {
        // hashCode passes 31 as the factor on every call; adding before multiplying means each
        // earlier field ends up weighted by a higher power of 31, so field order changes the
        // result.
        return (hash + Float.hashCode(value)) * factor;
    }

    /** A dimension as Compose's Dp prints it: "12.0.dp", or "Dp.Unspecified" for NaN. */
    private static String dpString(float value) {
        // String concatenation uses Float.toString, so whole values keep a .0, very small or very
        // large values use exponent notation such as 1.0E-5.dp, and infinities print as
        // Infinity.dp.
        return Float.isNaN(value) ? "Dp.Unspecified" : value + ".dp";
    }
}
