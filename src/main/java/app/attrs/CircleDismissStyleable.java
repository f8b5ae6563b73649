package app.attrs;

/**
 * Attribute id arrays for obtainStyledAttributes; values are read back by position, so entries
 * must keep their order.
 */
public abstract class CircleDismissStyleable {
    public static final int[] attrIdsA = {2130968646, 2130968647, 2130968648};
    public static final int[] attrIdsB = {2130969357, 2130969623};
    public static final int[] attrIdsC = {
        // The build's declared attrs (values/attrs.xml) in place of the original ids, which no resource here holds; ascending, as
        // obtainAttributes needs: dimension, background, -, left side, arrow, text, compact, minimal.
        com.samsung.android.app.reminder.R.attr.circle_dismiss_styleable, com.samsung.android.app.reminder.R.attr.circle_dismiss_styleable_2,
        com.samsung.android.app.reminder.R.attr.circle_dismiss_styleable_3, com.samsung.android.app.reminder.R.attr.circle_dismiss_styleable_4,
        com.samsung.android.app.reminder.R.attr.circle_dismiss_styleable_5, com.samsung.android.app.reminder.R.attr.circle_dismiss_styleable_6,
        com.samsung.android.app.reminder.R.attr.circle_dismiss_styleable_7, com.samsung.android.app.reminder.R.attr.circle_dismiss_styleable_8
    };
    public static final int[] attrIdsD = {2130969823, 2130969824};
    public static final int[] attrIdsE = {16843028, 16843029, 2130969294, 2130969496, 2130969988};
    public static final int[] attrIdsF = {2130968668, 2130969354};
    public static final int[] attrIdsG = {2130970286};
    public static final int[] attrIdsH = {2130968981, 2130968993, 2130969353, 2130969361};
}
