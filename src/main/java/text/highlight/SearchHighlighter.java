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

    public static SpannableStringBuilder highlight(Context context, String str, String str2, CharacterStyle... characterStyleArr) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
        Locale locale = Locale.getDefault();
        TextPaint textPaintPaint = new TextView(context).getPaint();
        if (str.toLowerCase(locale).contains(str2.toLowerCase(locale))) {
            int iIndexOf = str.toLowerCase(locale).indexOf(str2.toLowerCase(locale));
            Arrays.stream(characterStyleArr).forEach(new SpanApplier(TextMatcher.sharedInstance.getPrefixChars(textPaintPaint, str, str2.toCharArray()), spannableStringBuilder, iIndexOf, str2, str));
        }
        return spannableStringBuilder;
    }

    public static String matchedText(TextView textView, String str, String str2) {
        TextPaint textPaintPaint = textView.getPaint();
        char[] cArrA = TextMatcher.sharedInstance.getPrefixChars(textPaintPaint, str, str2.toCharArray());
        return cArrA != null ? new String(cArrA) : str2;
    }
}
