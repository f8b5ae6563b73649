/*
 * Binds one search result row: its title text, click forwarding and highlighting of the typed
 * search string. parse stores the child entry, getView inflates or reuses the row view, and bind
 * fills that view from the entry's first item, so parse must run before the other two. When the
 * match falls in the ellipsized tail, the title is cut so the match shows, and each
 * space-separated token of the search string gets a colour span and a semibold span. Clicks go to
 * ListObserver's search-result emitter when one is present.
 */
package com.samsung.android.app.calendar.commonlocationpicker.location.listview.search;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import accessibility.DisableBypassUtils;

import com.samsung.android.app.calendar.commonlocationpicker.R;
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.ListItemData;
import com.samsung.android.app.calendar.commonlocationpicker.utils.AccessibilityUtils;

import com.samsung.android.libcalendar.common.font.FontTypefaceContainer;

import com.samsung.android.libcalendar.common.sesl.view.roundedcorner.RoundedCornerLinearLayout;

import io.reactivex.ObservableEmitter;

import text.highlight.SearchHighlighter;

import java.util.StringTokenizer;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


import strings.StringUtils;


import util.PatternUtils;


import com.samsung.android.app.reminder.ui.common.utils.ViewUtils;

class SearchResultViewHolder implements LocationViewHolder<SearchListChild> {
    /**
     * Both spans are created once per holder by initSpanTextStyle and wrapped each time they are
     * applied.
     */
    private ForegroundColorSpan mForegroundColorSpan;
    private SearchListChild mSearchListChild;
    private final String mSearchString;
    private TypefaceSpan mTypefaceSpan;
    private final Boolean mNeedHeader;

    public SearchResultViewHolder(Boolean bool, String str) {
        this.mNeedHeader = bool;
        this.mSearchString = str;
    }

    /**
     * bool marks the last row, whose divider is hidden. The ellipsis adjustment runs before
     * highlighting because highlightSearchString reads the text the view holds afterwards, so
     * spans fall on the trimmed text.
     */
    private void bindItem(ViewGroup viewGroup, View view, Boolean bool, ListItemData listItemData) {
        viewGroup.setOnClickListener(v -> emitSearchResultClick(listItemData, v));
        TextView textView = (TextView) view.findViewById(R.id.item_title);
        String displayText = listItemData.getDisplayText();
        textView.setText(displayText);
        textView.setContentDescription(AccessibilityUtils.getTtsButtonString(view.getContext(), displayText));
        // With no search string, no spans are created and the plain title stays.
        if (!TextUtils.isEmpty(this.mSearchString)) {
            initSpanTextStyle(viewGroup.getContext());
            adjustEllipsizedText(textView, this.mSearchString);
            highlightSearchString(textView, this.mSearchString, this.mForegroundColorSpan, this.mTypefaceSpan);
        }
        DisableBypassUtils.setBypassDisableForTextViewRecursive(textView);
        ViewUtils.setVisibility(view.findViewById(R.id.item_prefix_icon), View.GONE);
        ViewUtils.setVisibility(view.findViewById(R.id.item_delete), View.GONE);
        ViewUtils.setVisibility(view.findViewById(R.id.item_divider), bool.booleanValue() ? View.GONE : View.VISIBLE);
    }

    // Shows the text from around the search string when the match lies in the ellipsized part
    private static void adjustEllipsizedText(TextView textView, String searchString) {
        try {
            // A search string of only a space is ignored, as is an empty one.
            if (!TextUtils.isEmpty(searchString) && !" ".equals(searchString)) {
                String text = textView.getText().toString();
                int index = text.indexOf(searchString);
                // Only a match after position 0 can need moving; index 0 is already visible, and
                // -1 means no exact match.
                if (index > 0) {
                    // getLayout can return null before layout, and the resulting exception is
                    // caught below, leaving the text unchanged.
                    int ellipsisStart = textView.getLayout().getEllipsisStart(textView.getLineCount() - 1);
                    if (ellipsisStart > 0) {
                        int end = searchString.length() + index;
                        if (end > ellipsisStart) {
                            // Example: match at 40 with length 5 and ellipsis at 30 gives end 45
                            // and cut 21, so the text shows "..." plus everything from 21 on; with
                            // match at 10, length 30 and ellipsis at 20, cut 26 passes the match,
                            // so the text starts at 10 instead.
                            int cut = end - ellipsisStart + 6;
                            textView.setText("..." + text.substring(cut <= index ? cut : index));
                        }
                    }
                }
            }
        } catch (Exception e) {
            Log.w("AgendaItemViewHolderFactory", "Couldn't adjust string postion : " + e);
        }
    }

    // Highlights every token of the search string within the first 300 characters of the text
    private static void highlightSearchString(TextView textView, String searchString,
            ForegroundColorSpan foregroundColorSpan, TypefaceSpan typefaceSpan) {
        String text = textView.getText().toString();
        if (StringUtils.isNullOrEmpty(text) || TextUtils.isEmpty(searchString)) {
            return;
        }
        // Only the first 300 characters are spanned and set back on the view, so a longer title
        // ends up shortened to 300 characters.
        String shownText = text.length() > 300 ? text.substring(0, 300) : text;
        SpannableString spannableString = new SpannableString(shownText);
        StringTokenizer tokenizer = new StringTokenizer(searchString, " ");
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            // SearchHighlighter.matchedText supplies the text to look for in the shown text; the
            // inner loop then finds each of its occurrences from end onward.
            String matchText = SearchHighlighter.matchedText(textView, shownText, token);
            int end = 0;
            while (true) {
                // Lowercasing both sides makes the search ignore case.
                int start = shownText.toLowerCase().indexOf(matchText.toLowerCase(), end);
                if (start < 0 || start > spannableString.length()) {
                    // The fallback searches for the whole search string, not only the current
                    // token.
                    start = findPatternStart(shownText, searchString, end);
                }
                if (start < 0 || start > spannableString.length()) {
                    break;
                }
                // The span end comes from the length matchedText returns for the text from start,
                // so a span can differ in length from matchText.
                end = SearchHighlighter.matchedText(textView, shownText.substring(start), matchText).length() + start;
                if (end < 0 || end > spannableString.length()) {
                    break;
                }
                // Each span is wrapped, so the same span objects can be used on several ranges.
                spannableString.setSpan(CharacterStyle.wrap(foregroundColorSpan), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(CharacterStyle.wrap(typefaceSpan), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The next match text is taken from the text after this span, and the search
                // resumes at end.
                matchText = SearchHighlighter.matchedText(textView, shownText.substring(end), token);
            }
        }
        textView.setText(spannableString);
    }

    // Finds the whole search string as a pattern, with non-alphanumeric characters escaped
    private static int findPatternStart(String text, String searchString, int fromIndex) {
        // When fromIndex is at or past the end it returns -1, or the search string's length for
        // empty text; an empty search string also returns -1.
        char[] chars = searchString.toCharArray();
        if (fromIndex >= text.length()) {
            return text.length() == 0 ? chars.length : -1;
        }
        if (chars == null || chars.length == 0) {
            return -1;
        }
        // The builder is shared from PatternUtils, so it is cleared before use.
        StringBuilder builder = PatternUtils.builder;
        builder.setLength(0);
        for (char c : chars) {
            // Each character that is not a letter or digit gets a backslash, so "a.b" becomes
            // "a\.b" before PatternUtils.prepareRegex processes it.
            if (!Character.isLetterOrDigit(c)) {
                builder.append('\\');
            }
            builder.append(c);
        }
        Matcher matcher = Pattern.compile("(" + PatternUtils.prepareRegex(builder.toString()) + ")").matcher(text);
        // Returns the start of the first match that begins at or after fromIndex.
        while (matcher.find()) {
            try {
                if (fromIndex <= matcher.start()) {
                    return matcher.start();
                }
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * With no emitter present, the click does nothing.
     */
    public static void emitSearchResultClick(ListItemData listItemData, View view) {
        ListObserver.getInstance(view.getContext()).getSearchResultClickedEmitter().ifPresent(emitter -> forwardItemClick(listItemData, emitter));
    }

    public static void forwardItemClick(ListItemData listItemData, ObservableEmitter clickEmitter) {
        clickEmitter.onNext(listItemData);
    }

    private void initSpanTextStyle(Context context) {
        // Spans are built on the first bind with a search string; later binds reuse them.
        if (this.mForegroundColorSpan == null || this.mTypefaceSpan == null) {
            int color = context.getColor(R.color.search_common_item_highlight_color);
            this.mForegroundColorSpan = new ForegroundColorSpan(color);
            this.mTypefaceSpan = new TypefaceSpan(FontTypefaceContainer.INSTANCE.get().semiboldTypeface);
        }
    }

    @Override
    public void bind(View view, Integer num, Boolean bool) {
        // Only the first item of the entry is shown; an empty entry leaves the view untouched.
        ViewGroup viewGroup = (ViewGroup) view.findViewById(R.id.container);
        this.mSearchListChild.getChildList().stream().findFirst()
                .ifPresent(listItemData -> bindItem(viewGroup, view, bool, listItemData));
    }

    @Override
    public View getView(View view, ViewGroup viewGroup) {
        // A view is reused only when its tag equals the entry's type; otherwise a new row is
        // inflated and tagged with that type. A view inflated on the null path carries no tag, so
        // on the next call it is replaced.
        if (view == null) {
            return LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_search_result, viewGroup, false);
        }
        Integer num = (Integer) view.getTag();
        if (num != null && num.intValue() == this.mSearchListChild.getType()) {
            return view;
        }
        View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layout_search_result, viewGroup, false);
        inflate.setTag(Integer.valueOf(this.mSearchListChild.getType()));
        return inflate;
    }

    @Override
    public Boolean needHeader() {
        return this.mNeedHeader;
    }

    @Override
    public Boolean parse(SearchListChild searchListChild) {
        this.mSearchListChild = searchListChild;
        // Every entry is accepted.
        return Boolean.TRUE;
    }

    @Override
    public void setRoundedCorners(View view, Integer num) {
        // Only a RoundedCornerLinearLayout takes the corner value; other views are left as they
        // are.
        if (view instanceof RoundedCornerLinearLayout) {
            ((RoundedCornerLinearLayout) view).setRoundedCorners(num);
        }
    }
}
