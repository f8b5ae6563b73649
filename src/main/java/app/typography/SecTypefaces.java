/*
 * Creates weight variants of the named system family when constructed and keeps the 400-weight and
 * 600-weight results in fields; the base family is looked up once and reused for each.
 */
package app.typography;

import android.graphics.Typeface;

public final class SecTypefaces {
    public final Typeface regularTypeface;
    public final Typeface semiBoldTypeface;

    public SecTypefaces() {
        Typeface secDefault = Typeface.create("sec", 0);
        Typeface.create(secDefault, 300, false);
        this.regularTypeface = Typeface.create(secDefault, 400, false);
        this.semiBoldTypeface = Typeface.create(secDefault, 600, false);
        Typeface.create(secDefault, 1000, true);
        Typeface.create(secDefault, 700, false);
        Typeface.create(Typeface.create("sec-num-fixed", 0), 700, false);
    }
}
