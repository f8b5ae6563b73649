/*
 * Applies one CharacterStyle per call to a shared SpannableStringBuilder, always starting at the
 * fixed match index. The span length is that of the matched characters when TextMatcher supplied
 * them, otherwise the query's length.
 */
package text.highlight;

import android.text.SpannableStringBuilder;
import android.text.style.CharacterStyle;

import java.util.function.Consumer;

public final class SpanApplier implements Consumer {
    public final char[] matched;
    public final SpannableStringBuilder builder;
    public final int start;
    public final String query;
    public final String text;

    public SpanApplier(char[] matched, SpannableStringBuilder builder, int start, String query, String text) {
        this.matched = matched;
        this.builder = builder;
        this.start = start;
        this.query = query;
        this.text = text;
    }

    // The span end is clamped to the text length.
    @Override
    public final void accept(Object obj) {
        int n;
        CharacterStyle characterStyle = (CharacterStyle)obj;
        char[] arc = this.matched;
        SpannableStringBuilder spannableStringBuilder = this.builder;
        n = this.start;
        String text = this.text;
        // Example: start 2, query ll, text Hello gives a span from 2 to 4; start 4 with a
        // three-character query gives end 7, cut to 5.
        if (arc == null) {
            spannableStringBuilder.setSpan(characterStyle, n, Math.min(n + this.query.length(), text.length()), 0);
            return;
        }
        // When matched characters exist their length wins over the query's, since the displayed
        // match may differ in length from what was typed.
        spannableStringBuilder.setSpan(characterStyle, n, Math.min(n + new String(arc).length(), text.length()), 0);
    }
}
