/*
 * Holds four public static int arrays of attribute resource ids, one per style group. Each field
 * hands out the same array instance to every user, so entries written through one reference are
 * seen by all.
 */
package ui.attrs;

/** Styleable attribute id arrays. */
public abstract class StyleAttrs {
    public static final int[] commonAttrs = {16843132, 16843133, 16843581, 2130968754, 2130969047, 2130969048, 2130969051, 2130969276, 2130969745, 2130969856, 2130970037};

    public static final int[] gradientAttrs = {2130969346, 2130969347, 2130969348, 2130969349};

    public static final int[] fontAttrs = {2130969045, 2130970204};

    public static final int[] spannableAttrs = {2130968576, 2130969001, 2130969002, 2130969003, 2130969004, 2130969005, 2130969006, 2130969007, 2130969008, 2130969009, 2130969010, 2130969011, 2130969012, 2130969013, 2130969014, 2130969015, 2130969016, 2130969017, 2130969018, 2130969019, 2130969020, 2130969021, 2130969022, 2130969023, 2130969024, 2130969025, 2130969026, 2130969027, 2130969028};
}
