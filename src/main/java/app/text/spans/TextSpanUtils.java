/*
 * Turns packed text-size values, colors and locale lists into Android spans over a range of a
 * Spannable. Size values are split into a type and a value through TextSize, and the type picks
 * whether the result is absolute pixels or a multiple of a base font size.
 */
package app.text.spans;

import android.os.LocaleList;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.LocaleSpan;
import android.text.style.RelativeSizeSpan;

import androidx.compose.ui.graphics.y_2;

import app.locale.LocaleTag;
import app.locale.LocaleTagList;

import display.DisplayUtils;

import units.DensityScale;
import units.TextSize;
import units.TextSizeType;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class TextSpanUtils {

    /**
     * Resolves a size to a float for the two recognised types; any other type gives NaN.
     */
    public static final float resolveSize(long size, float fontSize, DensityScale density) {
        long type = TextSize.typeOf(size);
        if (TextSizeType.equalTypes(type, 4294967296L)) {
            // Above a font scale of 1.05 the size is taken relative to fontSize: with a size value
            // of 20, a converted fontSize value of 10 and fontSize 30, the result is 20 / 10 * 30
            // = 60.
            boolean hasRound = density.fontScale() > 1.05;
            if (!hasRound) return density.toPx(size);
            long pixels = density.toTextSize(fontSize);
            return TextSize.value(size) / TextSize.value(pixels) * fontSize;
        } else if (TextSizeType.equalTypes(type, 8589934592L)) {
            // For this type the value is a multiplier, so 1.5 with fontSize 16 gives 24.
            return TextSize.value(size) * fontSize;
        } else {
            return Float.NaN;
        }
    }

    /* ================ Color Functions ================ */

    public static final void applyColorSpan(Spannable spannable, long color, int start, int end) {
        // A color of 16 adds no span at all.
        if (color != 16L) {
            spannable.setSpan(new ForegroundColorSpan(y_2.j(color)), start, end, 33);
        }
        return;
    }


    /* ================ Size Functions ================ */

    public static final void applySizeSpan(Spannable spannable, long fontSize, DensityScale density, int start, int end) {
        // The first type becomes an absolute pixel size, the second a relative multiplier; any
        // other type leaves the text unchanged.
        long type = TextSize.typeOf(fontSize);
        if (TextSizeType.equalTypes(type, 4294967296L)) {
            float dpi = density.toPx(fontSize);
            int pixel = DisplayUtils.toPixels(dpi);
            spannable.setSpan(new AbsoluteSizeSpan(pixel, false), start, end, 33);
        } else if (TextSizeType.equalTypes(type, 8589934592L)) {
            spannable.setSpan(new RelativeSizeSpan(TextSize.value(fontSize)), start, end, 33);
        }
        return;
    }

    /* ================ Locale Functions ================ */

    public static final void applyLocaleSpan(Spannable spannable, LocaleTagList localeList, int start, int end) {
        if (localeList != null) {
            // Nothing is applied for a null list; otherwise each tag's locale is copied in order
            // into a platform LocaleList.
            ArrayList<Locale> locales = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(localeList, 10));
            for (LocaleTag ts : (List<LocaleTag>) localeList.tags) {
                locales.add(ts.locale);
            }
            Locale[] platformLocaleArray = locales.toArray(new Locale[0]);
            LocaleSpan span = new LocaleSpan(new LocaleList(platformLocaleArray));
            spannable.setSpan(span, start, end, 33);
        }
        return;
    }
}
