package fonts;

import android.graphics.Typeface;

/**
 * The picker's shared typefaces (regular, medium and semibold weights of the system sans-serif),
 * built once and held by FontTypefaceContainer.
 */
public class FontTypefaces {
    public final Typeface regular;
    public final Typeface medium;
    public final Typeface semiboldTypeface;

    public FontTypefaces() {
        regular = Typeface.create("sans-serif", Typeface.NORMAL);
        medium = Typeface.create("sans-serif-medium", Typeface.NORMAL);
        semiboldTypeface = Typeface.create(Typeface.DEFAULT, 600, false);
    }
}
