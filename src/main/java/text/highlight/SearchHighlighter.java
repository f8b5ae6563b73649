/*
 * Builds highlighted search text: the query is found case-insensitively using the default locale,
 * and each given CharacterStyle is spanned over the match by a SpanApplier, whose length comes
 * from TextMatcher's prefix characters measured with a TextView's paint.
 */
package text.highlight;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Locale;

import app.text.span.TextMatcher;

public abstract class SearchHighlighter {

    public static SpannableStringBuilder highlight(Context context, String text, String query, CharacterStyle... styles) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        Locale locale = Locale.getDefault();
        TextPaint textPaint = new TextView(context).getPaint();
        // With no match the builder is returned holding the plain text and no spans. Example: text
        // Hello, query LL lowercases to ll, found at index 2.
        if (text.toLowerCase(locale).contains(query.toLowerCase(locale))) {
            int index = text.toLowerCase(locale).indexOf(query.toLowerCase(locale));
            // Only the first occurrence is highlighted, and every style shares the same start and
            // end.
            Arrays.stream(styles).forEach(new SpanApplier(TextMatcher.sharedInstance.getPrefixChars(textPaint, text, query.toCharArray()), spannableStringBuilder, index, query, text));
        }
        return spannableStringBuilder;
    }

    /**
     * Returns the characters TextMatcher matched for the view's paint, or the query itself when it
     * finds none.
     */
    public static String matchedText(TextView textView, String text, String query) {
        TextPaint textPaint = textView.getPaint();
        char[] prefixChars = TextMatcher.sharedInstance.getPrefixChars(textPaint, text, query.toCharArray());
        return prefixChars != null ? new String(prefixChars) : query;
    }
}
