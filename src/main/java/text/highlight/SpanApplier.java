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

    public SpanApplier(char[] arr, SpannableStringBuilder spannableStringBuilder, int i, String str, String str2) {
        this.matched = arr;
        this.builder = spannableStringBuilder;
        this.start = i;
        this.query = str;
        this.text = str2;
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
        if (arc == null) {
            spannableStringBuilder.setSpan(characterStyle, n, Math.min(n + this.query.length(), text.length()), 0);
            return;
        }
        spannableStringBuilder.setSpan(characterStyle, n, Math.min(n + new String(arc).length(), text.length()), 0);
    }
}
