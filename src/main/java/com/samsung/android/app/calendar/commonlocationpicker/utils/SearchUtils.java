/*
 * Handles voice input and keyword highlighting for search. It chooses between a vendor recognizer
 * action and the standard speech recognizer, builds the matching intent and reads the recognised
 * text back. It also colours each keyword word inside a TextView's spannable text. getSearchIntent
 * and getQueryText must use the same semVoice flag, since each path reads a different extra.
 */
package com.samsung.android.app.calendar.commonlocationpicker.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.speech.RecognizerIntent;
import android.text.Spannable;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.samsung.android.app.calendar.commonlocationpicker.R;

import app.device.CountryCodeUtils;

import java.util.ArrayList;
import java.util.Locale;
import java.util.StringTokenizer;
import semcompat.SemCompat;

public class SearchUtils {
    /**
     * Compares the platform version number against a fixed threshold, once at class load.
     */
    public static final boolean isSemPlatform = SemCompat.SEM_PLATFORM_INT >= 160000;
    public static final String S_VOICE_RECOGNIZER_ACTION = "samsung.honeyboard.honeyvoice.action.RECOGNIZE_SPEECH";

    public static String getQueryText(Intent intent, boolean semVoice) {
        if (semVoice) {
            return intent.getStringExtra("query");
        } else {
            ArrayList<String> results = intent.getStringArrayListExtra(
                    RecognizerIntent.EXTRA_RESULTS);
            if (results != null && !results.isEmpty()) {
                // The standard path takes the first recognition result, or null if the list is
                // missing or empty.
                return results.get(0);
            }
        }
        return null;
    }

    public static Intent getSearchIntent(boolean semVoice) {
        // The language-model and language extras attach only to the standard intent; the vendor
        // intent carries none.
        return semVoice
                ? new Intent(S_VOICE_RECOGNIZER_ACTION)
                : new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                        RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag());
    }

    public static void highlightKeyword(Context context, String keyword, TextView tv) {
        // Does nothing for an empty keyword or for text that is not Spannable; spans go straight
        // onto the TextView's own text object.
        if (!TextUtils.isEmpty(keyword) && tv.getText() instanceof Spannable) {
            int color = context.getColor(R.color.location_picker_search_list_keyword_highlight_color);
            Spannable textViewValue = (Spannable) tv.getText();
            StringTokenizer keywordSplit = new StringTokenizer(keyword, " ");
            while (keywordSplit.hasMoreTokens()) {
                String word;
                String str = keywordSplit.nextToken();
                int currIndex = 0;
                String tvString = tv.getText().toString();
                while (true) {
                    char[] prefixCharArray;
                    TextPaint tvTextPaint = tv.getPaint();
                    // A non-null result from semGetPrefixCharForSpan replaces the token as the
                    // search word; otherwise the token is used as is.
                    if (tvTextPaint != null && str != null && tvString != null && (prefixCharArray = SemCompat.semGetPrefixCharForSpan(tvTextPaint, tvString, str.toCharArray())) != null) {
                        word = new String(prefixCharArray);
                    } else {
                        word = null;
                    }
                    if (word == null) {
                        word = str;
                    }
                    Locale locale = Locale.US;
                    String tempTextViewvalueToLowerCase = tvString.toLowerCase(locale);
                    int startIndex;
                    int searchIndex;
                    // Case-insensitive search is used only when lowercasing keeps the length, so
                    // indices still map onto the original text; otherwise matching is
                    // case-sensitive.
                    if (tvString.length() == tempTextViewvalueToLowerCase.length()) {
                        searchIndex = tempTextViewvalueToLowerCase.indexOf(word.toLowerCase(locale));
                        // Despite its name, startIndex is the match end within the remaining text.
                        startIndex = word.length() + searchIndex;
                    } else {
                        searchIndex = tvString.indexOf(word);
                        startIndex = word.length() + searchIndex;
                    }
                    if (searchIndex >= 0) {
                        // currIndex adds the length already consumed; e.g. "Main St Main" with
                        // "main": span 0–4, rest " St Main", currIndex 4, then span 8–12, rest
                        // empty, stop.
                        textViewValue.setSpan(new ForegroundColorSpan(color),
                                currIndex + searchIndex,
                                startIndex + currIndex,
                                33);
                        tvString = tvString.substring(startIndex);
                        currIndex += startIndex;
                    } else {
                        // the remaining text cannot be matched any further
                        break;
                    }
                    // Looping goes on while the rest still contains the raw token, compared
                    // case-insensitively.
                    if (!tvString.toLowerCase(locale).contains(str.toLowerCase(locale))) {
                        break;
                    }
                }
            }
        }
    }

    public static boolean isSupportSamsungVoice() {
        // True on a new enough platform or when CountryCodeUtils reports China.
        return isSemPlatform || CountryCodeUtils.INSTANCE.isChina();
    }
}
