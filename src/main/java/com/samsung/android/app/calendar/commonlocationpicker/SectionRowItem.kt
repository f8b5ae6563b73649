/*
 * Renders one row of a location search result in a spinner-style list and routes taps on it to an
 * RxJava subject. inflateItem reuses a row view only when its tag matches the group holder's type.
 * bindItemState reads the first ListItemData of groupHolder's child list and sets its text,
 * shifting the text when the keyword falls under the ellipsis. It then highlights each
 * space-separated keyword token with a cached color and semibold span pair. bindItem applies
 * corner settings by position, and taps reach the subject registered for the context through
 * dispatchClick.
 */
package com.samsung.android.app.calendar.commonlocationpicker

import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.CharacterStyle
import android.text.style.ForegroundColorSpan
import android.text.style.TypefaceSpan
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.reminder.util.NetworkUtils
import com.samsung.android.app.calendar.commonlocationpicker.location.listview.ListItemData
import com.samsung.android.app.calendar.commonlocationpicker.utils.AccessibilityUtils
import com.samsung.android.libcalendar.common.font.FontTypefaceContainer
import com.samsung.android.libcalendar.common.sesl.view.roundedcorner.RoundedCornerLinearLayout
import text.highlight.SearchHighlighter
import io.reactivex.subjects.Subject as ItemSubject
import app.text.locale.LocaleTextUtils
import util.PatternUtils
import app.keyguard.ViewVisibility
import java.util.Locale
import java.util.StringTokenizer
import java.util.regex.Pattern

/**
 * empty is what isEmpty reports; keyword is the text highlighted in the title.
 */
class SectionRowItem(private val empty: Boolean, val keyword: String) : SpinnerItemBinder {
    override fun isEmpty(): Boolean = empty

    var groupHolder: SearchGroupHolder? = null
    /**
     * Highlight spans created on the first bind with a non-blank keyword and reused as templates
     * for every match.
     */
    var pair: Pair<ForegroundColorSpan, TypefaceSpan>? = null

    override fun inflateItem(view: View?, viewGroup: ViewGroup): View {
        val context = viewGroup.context
        if (view == null) {
            return LayoutInflater.from(context).inflate(R.layout.layout_search_result, viewGroup, false)
        }
        // The cast assumes that any tag is an Int. A recycled view is kept only when its tag
        // equals groupHolder.type; otherwise a new view is inflated and tagged with that type.
        val tag = view.tag as Int?
        if (tag != null) {
            val holder = groupHolder
            if (holder != null && tag == holder.type) {
                return view
            }
        }
        val newView = LayoutInflater.from(context).inflate(R.layout.layout_search_result, viewGroup, false)
        newView.tag = groupHolder?.type
        return newView
    }

    override fun bindItemState(rootView: View, position: Int, isLast: Boolean) {
        val container = rootView.findViewById<ViewGroup>(R.id.container)!!
        val holder = groupHolder
        if (holder != null) {
            val childList = holder.childList
            if (childList != null) {
                // Only the first child is bound. Nothing is bound when the holder, its child list
                // or that first item is missing.
                val data = childList.firstOrNull() as ListItemData?
                if (data != null) {
                    // Taps are debounced and pass the bound item to dispatchClick.
                    NetworkUtils.setDebouncedClickListener({ view -> dispatchClick(data, view) }, container)
                    val titleView = rootView.findViewById<TextView>(R.id.item_title)!!
                    val displayText = data.displayText
                    titleView.text = displayText
                    titleView.contentDescription = AccessibilityUtils.getTtsButtonString(rootView.context, displayText)
                    // Shared position in the query's characters for the regex fallback below. It
                    // is reset to 0 after each match attempt, so the next fallback escapes the
                    // query from its first character.
                    var charIndex = 0
                    if (!LocaleTextUtils.isBlankText(keyword)) {
                        val context = container.context
                        var spans = pair
                        if (spans == null) {
                            val colorSpan = ForegroundColorSpan(context.getColor(R.color.search_common_item_highlight_color))
                            val typefaceSpan = TypefaceSpan(FontTypefaceContainer.INSTANCE.get().semiboldTypeface)
                            spans = Pair(colorSpan, typefaceSpan)
                            pair = spans
                        }
                        val query = keyword
                        // Shift the text so that a keyword hidden by the ellipsis becomes visible
                        try {
                            // An empty or single-space query skips the shift.
                            if (!TextUtils.isEmpty(query) && " " != query) {
                                val text = titleView.text.toString()
                                val index = text.indexOf(query)
                                // Text whose keyword is absent, or already at index 0, is left as
                                // it is.
                                if (index > 0) {
                                    // Reads where the last line is cut by the ellipsis; if the
                                    // view has no layout yet, this throws and the catch below logs
                                    // it.
                                    val ellipsisStart = titleView.layout.getEllipsisStart(titleView.lineCount - 1)
                                    if (ellipsisStart > 0) {
                                        val end = query.length + index
                                        if (end > ellipsisStart) {
                                            // Example: a 3-character keyword at index 30 with the
                                            // ellipsis starting at 25 gives end 33 and cut 14, so
                                            // the text becomes "..." plus the text from index 14;
                                            // a cut past index starts at the keyword itself.
                                            val cut = end - ellipsisStart + 6
                                            titleView.text = "..." + text.substring(if (cut <= index) cut else index)
                                        }
                                    }
                                }
                            }
                        } catch (e: Exception) {
                            Log.w("AgendaItemViewHolderFactory", "Couldn't adjust string postion : " + e)
                        }
                        val highlightQuery = keyword
                        val firstSpan = spans.first
                        val secondSpan = spans.second
                        val text = titleView.text.toString()
                        if (!LocaleTextUtils.isBlankText(text) && !TextUtils.isEmpty(highlightQuery)) {
                            // Only the first 300 characters are highlighted, and only they stay
                            // shown once the spannable replaces the text.
                            val trimmed = if (text.length > 300) text.substring(0, 300) else text
                            val spannable = SpannableString(trimmed)
                            val tokenizer = StringTokenizer(highlightQuery, " ")
                            while (tokenizer.hasMoreTokens()) {
                                val token = tokenizer.nextToken()
                                var matched = SearchHighlighter.matchedText(titleView, trimmed, token)
                                var from = 0
                                while (true) {
                                    // Case-insensitive search using default-locale lowercase,
                                    // starting at from, which lies just after the previous match.
                                    var index = trimmed.lowercase(Locale.getDefault())
                                        .indexOf(matched.lowercase(Locale.getDefault()), from)
                                    if (index < 0 || index > spannable.length) {
                                        // Fall back to a regex search for the escaped query
                                        val chars = highlightQuery.toCharArray()
                                        // Past the end of the text there is nothing left to match,
                                        // so the loop ends.
                                        if (from >= trimmed.length) {
                                            if (trimmed.length == 0) {
                                                index = chars.size
                                            } else {
                                                index = -1
                                            }
                                        } else if (chars.size != 0) {
                                            // Builds the escaped query in the shared PatternUtils
                                            // builder, which is cleared first: letters and digits
                                            // stay as they are and every other character gets a
                                            // backslash.
                                            val builder = PatternUtils.builder
                                            builder.setLength(0)
                                            val length = chars.size
                                            while (charIndex < length) {
                                                val ch = chars[charIndex]
                                                if (Character.isLetterOrDigit(ch)) {
                                                    builder.append(ch)
                                                } else {
                                                    builder.append('\\')
                                                    builder.append(ch)
                                                }
                                                charIndex++
                                            }
                                            val escaped = builder.toString()
                                            // Searches with the whole escaped query, not the
                                            // token, and takes the first match that starts at or
                                            // after from.
                                            val matcher = Pattern.compile("(" + PatternUtils.prepareRegex(escaped) + ")").matcher(trimmed)
                                            index = -1
                                            while (matcher.find()) {
                                                try {
                                                    if (from > matcher.start()) {
                                                        continue
                                                    }
                                                    index = matcher.start()
                                                    break
                                                } catch (e: IllegalStateException) {
                                                    e.printStackTrace()
                                                }
                                            }
                                        } else {
                                            index = -1
                                        }
                                    }
                                    if (index >= 0 && index <= spannable.length) {
                                        // from becomes the match end: index plus the length of the
                                        // text that SearchHighlighter.matchedText returns for the
                                        // rest of the string.
                                        from = SearchHighlighter.matchedText(titleView, trimmed.substring(index), matched).length + index
                                        if (from >= 0 && from <= spannable.length) {
                                            // CharacterStyle.wrap gives a new span object each
                                            // time, because one span object can only be attached
                                            // once.
                                            spannable.setSpan(CharacterStyle.wrap(firstSpan), index, from, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                                            val language = Locale.getDefault().language
                                            // The semibold span is skipped for Arabic and Persian
                                            // locales, so only the color applies there; flag 33
                                            // has the same value as SPAN_EXCLUSIVE_EXCLUSIVE.
                                            if ("ar" != language && "fa" != language) {
                                                spannable.setSpan(CharacterStyle.wrap(secondSpan), index, from, 33)
                                            }
                                            // The next target is taken from the text after this
                                            // match, and the loop searches again from there.
                                            matched = SearchHighlighter.matchedText(titleView, trimmed.substring(from), token)
                                            charIndex = 0
                                            continue
                                        }
                                    }
                                    // No further usable match for this token, so the loop moves on
                                    // to the next token.
                                    charIndex = 0
                                    break
                                }
                            }
                            // The text is replaced only when there was something to highlight;
                            // otherwise the plain, possibly shifted, text stays.
                            titleView.text = spannable
                        }
                    }
                    accessibility.DisableBypassUtils.setBypassDisableForTextViewRecursive(titleView)
                    // The divider is hidden only on the last
                    // row.
                    ViewVisibility.setVisibilityIfChanged(rootView.findViewById(R.id.item_prefix_icon), View.GONE)
                    ViewVisibility.setVisibilityIfChanged(rootView.findViewById(R.id.item_delete), View.GONE)
                    ViewVisibility.setVisibilityIfChanged(rootView.findViewById(R.id.item_divider), if (isLast) View.GONE else View.VISIBLE)
                }
            }
        }
    }

    override fun bindItem(rootView: View, position: Int) {
        // Rows without this container skip the corner styling; the position and the theme color
        // are passed through.
        rootView.findViewById<RoundedCornerLinearLayout>(R.id.search_result_container)
            ?.applyCornerSettings(position, rootView.context.getColor(R.color.theme_color))
    }

    companion object {
        @JvmStatic
        fun dispatchClick(data: ListItemData, view: View) {
            val context = view.context
            // The registry for this context holds a weak reference to the subject; a click is
            // dropped when the reference is missing or its subject has been collected.
            val reference = ListObserverRegistry.obtainFor(context).observerRef
            if (reference != null) {
                // Unchecked cast: the referent is assumed to be a Subject of ListItemData.
                val subject = reference.get() as ItemSubject<ListItemData>?
                if (subject != null) {
                    subject.onNext(data)
                }
            }
        }
    }
}
