/*
 * Wraps a native OCR library as an OcrEngine, and every method except mapLanguage ends in a call
 * to a static synchronized native function. init works out the language code before native Init
 * runs and stores it in langCode. recognize later reads langCode to decide on Arabic reversal, so
 * init should run first for that step to use the intended language. After native Recognize returns
 * 0, recognize walks every line of every block in four passes, in this order: email repair, URL
 * repair, phone repair, then '|'-to-'I' replacement. Each pass edits OcrWord text, character codes
 * and word arrays in place through the validator helpers.
 */
package com.samsung.android.ocr.stride;

import android.content.res.Resources;
import android.graphics.Point;
import android.os.LocaleList;
import android.util.Log;


import com.samsung.android.ocr.MOCRImage;
import com.samsung.android.ocr.MOCROptions;
import com.samsung.android.ocr.MOCRResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import correction.PipeCorrector;
import engine.LanguageMap;
import engine.LanguageUtils;
import engine.OcrChar;
import engine.OcrEngine;
import engine.OcrWord;
import model.TextNode;
import validation.EmailValidator;
import validation.PhoneValidator;
import validation.UrlValidator;

/**
 * Recognition and detection run in native code; the Java side only picks a language code and
 * post-edits results. Every native entry point is static synchronized, so all of them lock
 * Stride.class, and two instances on different threads still run native work one at a time.
 */
public class Stride extends OcrEngine {
    /**
     * Declared volatile, so a reference written by one thread is visible to other threads without
     * extra locking.
     */
    public static volatile Stride sharedInstance;
    /**
     * Holds the code passed to native Init. After init it is either the caller's code or, when the
     * caller passed 1001, the value derived from the device locale.
     */
    public int langCode;

    private static native synchronized void Close();

    private static native synchronized int DetectBlock(MOCRImage mOCRImage, Point point, Point[] pointArr);

    private static native synchronized boolean DetectText(MOCRImage mOCRImage);

    private static native synchronized String GetVersion();

    /**
     * init always passes null as the first argument, so from this class only the language code
     * reaches the native side.
     */
    private static native synchronized int Init(String str, int i);

    private static native synchronized int Recognize(MOCRImage mOCRImage, MOCRResult.Page page);

    private static native synchronized void SetOptions(MOCROptions mOCROptions);

    @Override // engine.OcrEngine
    public final int mapLanguage(int i) {
        return i;
    }

    @Override // engine.OcrEngine
    public final void close() {
        Close();
    }

    @Override // engine.OcrEngine
    public final int detectBlock(MOCRImage mOCRImage, Point point, Point[] pointArr) {
        return DetectBlock(mOCRImage, point, pointArr);
    }

    @Override // engine.OcrEngine
    public final boolean detectText(MOCRImage mOCRImage) {
        return DetectText(mOCRImage);
    }

    @Override // engine.OcrEngine
    public final String getVersion() {
        return GetVersion();
    }

    @Override // engine.OcrEngine
    public final int init(int i) {
        this.langCode = i;
        if (i == 1001) {
            // Reads the system-wide configuration, so the choice follows the device's locale list
            // rather than the app's, and only entry 0 is consulted.
            LocaleList locales = Resources.getSystem().getConfiguration().getLocales();
            // Stays 0 in three cases: when the locale is null, when a matched entry's group is not
            // 40, 50, 60, 70 or 80, or when the script fallback finds no listed script.
            int deviceLang = 0;
            Locale locale = locales.get(0);
            LanguageMap languageMap = LanguageUtils.LANGUAGE_MAP;
            if (locale != null) {
                String language = locale.getLanguage();
                String script = locale.getScript();
                boolean matched = false;
                // Walks LANGUAGE_MAP in its iteration order and stops at the first key that fits,
                // so if several keys could fit, the map's ordering decides the result.
                Iterator iterator = LanguageUtils.LANGUAGE_MAP.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();
                    String key = (String) entry.getKey();
                    // A key fits when it equals the language, or when the language starts with the
                    // key followed by '-' or '_'. For example, key "zh" fits "zh" but not "zhx".
                    if (!language.equals(key) && !language.startsWith(key + "-") && !language.startsWith(key + "_")) {
                        continue;
                    }
                    matched = true;
                    int value = (Integer) entry.getValue();
                    // Groups collapse into three engine codes: 50 and 80 give 0, 60 and 70 give
                    // 60, and 40 gives 40. A matched key with any other group still sets matched,
                    // which skips the script fallback and leaves 0.
                    int group = LanguageUtils.getLanguageGroup(value);
                    if (group == 50 || group == 80) {
                        deviceLang = 0;
                    } else if (group == 70 || group == 60) {
                        deviceLang = 60;
                    } else if (group == 40) {
                        deviceLang = 40;
                    }
                    break;
                }
                // Script tags are compared in the four-letter form Locale.getScript returns; an
                // empty script equals none of them and leaves 0.
                if (!matched) {
                    // No language entry matched, fall back to the locale's script
                    if (script.equals("Arab") || script.equals("Cyrl")) {
                        deviceLang = 0;
                    } else if (script.equals("Kore") || script.equals("Hang")) {
                        deviceLang = 40;
                    } else if (script.equals("Jpan") || script.equals("Hani") || script.equals("Hira") || script.equals("Kana") || script.equals("Hans") || script.equals("Hant")) {
                        deviceLang = 60;
                    }
                }
            }
            // The derived value overwrites 1001 in the field, so later recognize calls see the
            // resolved code instead of the auto-selection request.
            this.langCode = deviceLang;
            Log.i("Stride", "Auto Device Lang - " + this.langCode);
        }
        // Native Init always receives the final langCode, whether it was supplied or derived.
        return Init(null, this.langCode);
    }

    @Override // engine.OcrEngine
    public final int recognize(MOCRImage mOCRImage, MOCRResult.Page page) {
        int result = Recognize(mOCRImage, page);
        if (result == 0) {
            Pattern emailPattern = EmailValidator.PAT_SPACE_BW_NAMES;
            // Email pass: patterns are tried in a fixed order, and the first one that finds a
            // match in a line is the only one applied; later patterns are skipped through the
            // handled flag.
            for (TextNode block : page.blocks) {
                for (TextNode line : (TextNode[]) block.children) {
                    String text = line.getText();
                    boolean handled = false;
                    Matcher matcher = EmailValidator.PAT_SPACE_BW_NAMES.matcher(text);
                    if (matcher.find()) {
                        Log.d("a", "Original line :: " + text);
                        Log.d("a", "PAT_SPACE_BW_NAMES match: " + matcher.group());
                        // Elements 2 and 3 of the returned array are used as the first and last
                        // word indexes of the match within the line.
                        int[] range = EmailValidator.findWordRange(matcher, line);
                        int start = range[2];
                        int end = range[3];
                        // The strict comparison means the correction runs only when the match
                        // spans at least two words. A one-word match still counts as handled and
                        // blocks the later email patterns.
                        if (start < end) {
                            EmailValidator.correctRange(line, start, end, 0);
                            Log.i("a", "Post OCR Entity Validation");
                        }
                        handled = true;
                    }
                    if (!handled) {
                        Matcher basicMatcher = EmailValidator.PAT_EMAIL_BASIC.matcher(text);
                        if (basicMatcher.find()) {
                            Log.d("a", "Original line :: " + text);
                            Log.d("a", "PAT_EMAIL_BASIC match: " + basicMatcher.group());
                            int[] range = EmailValidator.findWordRange(basicMatcher, line);
                            int start = range[2];
                            int end = range[3];
                            if (start < end) {
                                // Same steps as the first pattern, but correction mode 2 instead
                                // of 0; PAT_EMAIL_COMMA below uses mode 1.
                                EmailValidator.correctRange(line, start, end, 2);
                                Log.i("a", "Post OCR Entity Validation");
                            }
                            handled = true;
                        }
                    }
                    if (!handled) {
                        Matcher commaMatcher = EmailValidator.PAT_EMAIL_COMMA.matcher(text);
                        if (commaMatcher.find()) {
                            Log.d("a", "Original line :: " + text);
                            Log.d("a", "PAT_EMAIL_COMMA match: " + commaMatcher.group());
                            int[] range = EmailValidator.findWordRange(commaMatcher, line);
                            int start = range[2];
                            int end = range[3];
                            if (start < end) {
                                EmailValidator.correctRange(line, start, end, 1);
                                Log.i("a", "Post OCR Entity Validation");
                            }
                            handled = true;
                        }
                    }
                    // The last email case joins exactly two adjacent words. A range of one word or
                    // of three or more words is left untouched.
                    if (!handled) {
                        Matcher spaceMatcher = EmailValidator.PAT_EMAIL_SPACE.matcher(text);
                        if (spaceMatcher.find()) {
                            Log.d("a", "Original line :: " + text);
                            Log.d("a", "PAT_EMAIL_SPACE match: " + spaceMatcher.group());
                            int[] range = EmailValidator.findWordRange(spaceMatcher, line);
                            int start = range[2];
                            int end = range[3];
                            int next = start + 1;
                            if (next == end) {
                                // Join the two words around the missing dot into one word
                                ArrayList<OcrWord> newWords = new ArrayList<>();
                                // Words before the pair are copied in their original order.
                                for (int k = 0; k < start; k++) {
                                    newWords.add(((OcrWord[]) line.children)[k]);
                                }
                                OcrWord merged = new OcrWord();
                                // The merged quad takes corners 0 and 3 from the first word and
                                // corners 1 and 2 from the second, so it spans both boxes in
                                // whatever corner order the word points use.
                                Point[] points = new Point[4];
                                merged.points = points;
                                OcrWord[] words = (OcrWord[]) line.children;
                                OcrWord first = words[start];
                                OcrWord second = words[next];
                                Point[] firstPoints = first.points;
                                points[0] = firstPoints[0];
                                Point[] secondPoints = second.points;
                                points[1] = secondPoints[1];
                                points[2] = secondPoints[2];
                                points[3] = firstPoints[3];
                                // A '.' is put between the two texts; nothing else from the gap
                                // between the words is kept.
                                String mergedText = merged.text = first.text + "." + second.text;
                                // Confidence is the plain mean whatever the word lengths; 0.8 and
                                // 0.6 give 0.7.
                                merged.confidence = (first.confidence + second.confidence) / 2.0f;
                                // With character data, the merged chars are the first word's
                                // chars, a new '.' (code 46), then the second word's chars, so
                                // charCount is one more than the two counts combined. Without
                                // character data, charCount comes from the merged string length.
                                if (first.chars != null) {
                                    ArrayList<OcrChar> chars = new ArrayList<>();
                                    chars.addAll(Arrays.asList(first.chars));
                                    OcrChar dot = new OcrChar();
                                    dot.code = 46;
                                    // The dot takes its box from the first word's last character,
                                    // found through charCount - 1. The array is cloned, but the
                                    // Point objects in it are shared with that character.
                                    dot.points = (Point[]) first.chars[first.charCount - 1].points.clone();
                                    chars.add(dot);
                                    chars.addAll(Arrays.asList(second.chars));
                                    merged.chars = chars.toArray(new OcrChar[0]);
                                    merged.charCount = merged.chars.length;
                                } else {
                                    merged.charCount = mergedText.length();
                                }
                                newWords.add(merged);
                                // Skips start and start + 1, which the merged word replaces, and
                                // copies the remaining words up to childCount.
                                for (int k = start + 2; k < line.childCount; k++) {
                                    newWords.add(((OcrWord[]) line.children)[k]);
                                }
                                // The line gets a fresh children array and a matching childCount.
                                OcrWord[] mergedWords = newWords.toArray(new OcrWord[0]);
                                line.children = mergedWords;
                                line.childCount = mergedWords.length;
                                Log.i("a", "Post OCR Entity Validation");
                            }
                        }
                    }
                }
            }
            // URL pass: first match wins as in the email pass, but ranges are corrected when start
            // <= end, so a single-word match is corrected too.
            Pattern urlPattern = UrlValidator.PAT_HTTP_SPACE_COMMA;
            for (TextNode block : page.blocks) {
                for (TextNode line : (TextNode[]) block.children) {
                    String text = line.getText();
                    boolean handled = false;
                    Matcher matcher = UrlValidator.PAT_HTTP_SPACE_COMMA.matcher(text);
                    if (matcher.find()) {
                        Log.d("c", "Original line :: " + text);
                        Log.d("c", "PAT_HTTP_SPACE_COMMA match: " + matcher.group());
                        int[] range = UrlValidator.findWordRange(matcher, line);
                        int start = range[2];
                        int end = range[3];
                        if (start <= end) {
                            UrlValidator.correctRange(line, start, end, 2);
                        }
                        // Only this pattern and PAT_URL_HTTP_BASIC call fixPrefix, and in both
                        // cases after correctRange.
                        UrlValidator.fixPrefix(start, line, matcher);
                        OcrWord word = ((OcrWord[]) line.children)[start];
                        String str = word.text;
                        if (str.indexOf("www.") == -1) {
                            int indexOf = str.indexOf("www");
                            if (indexOf != -1) {
                                int insertAt = indexOf + 3;
                                String fixed = word.text = str.substring(0, insertAt) + "." + str.substring(insertAt);
                                if (word.chars == null) {
                                    word.charCount = fixed.length();
                                } else {
                                    // The new '.' is inserted into chars at the same position as
                                    // in the text, so text and chars stay aligned. Its box is a
                                    // copy of the points of the third 'w', at index indexOf + 2.
                                    ArrayList<OcrChar> chars = new ArrayList<>(Arrays.asList(word.chars));
                                    OcrChar lastW = chars.get(indexOf + 2);
                                    OcrChar dot = new OcrChar();
                                    dot.code = 46;
                                    dot.points = (Point[]) lastW.points.clone();
                                    chars.add(insertAt, dot);
                                    word.chars = chars.toArray(new OcrChar[0]);
                                    word.charCount = word.chars.length;
                                }
                            }
                        }
                        // Every URL branch calls normalizeWord on the start word, after its other
                        // edits.
                        UrlValidator.normalizeWord(line, start);
                        Log.i("c", "Post OCR Entity Validation");
                        handled = true;
                    }
                    if (!handled) {
                        // This pattern is tried before PAT_URL_COMMA, so a line that matches both
                        // gets correction mode 1 here instead of mode 2.
                        Matcher commaNoSpaceMatcher = UrlValidator.PAT_URL_COMMA_WO_SPACE.matcher(text);
                        if (commaNoSpaceMatcher.find()) {
                            Log.d("c", "Original line :: " + text);
                            Log.d("c", "PAT_URL_COMMA_WO_SPACE match: " + commaNoSpaceMatcher.group());
                            int[] range = UrlValidator.findWordRange(commaNoSpaceMatcher, line);
                            int start = range[2];
                            int end = range[3];
                            if (start <= end) {
                                UrlValidator.correctRange(line, start, end, 1);
                            }
                            UrlValidator.normalizeWord(line, start);
                            Log.i("c", "Post OCR Entity Validation");
                            handled = true;
                        }
                    }
                    if (!handled) {
                        Matcher commaMatcher = UrlValidator.PAT_URL_COMMA.matcher(text);
                        if (commaMatcher.find()) {
                            Log.d("c", "Original line :: " + text);
                            Log.d("c", "PAT_URL_COMMA match: " + commaMatcher.group());
                            int[] range = UrlValidator.findWordRange(commaMatcher, line);
                            int start = range[2];
                            int end = range[3];
                            if (start <= end) {
                                UrlValidator.correctRange(line, start, end, 2);
                                Log.i("c", "Post OCR Entity Validation");
                            }
                            UrlValidator.normalizeWord(line, start);
                            handled = true;
                        }
                    }
                    if (!handled) {
                        Matcher httpMatcher = UrlValidator.PAT_URL_HTTP_BASIC.matcher(text);
                        if (httpMatcher.find()) {
                            Log.d("c", "Original line :: " + text);
                            Log.d("c", "PAT_URL_HTTP_BASIC match: " + httpMatcher.group());
                            int[] range = UrlValidator.findWordRange(httpMatcher, line);
                            int start = range[2];
                            int end = range[3];
                            if (start <= end) {
                                // Mode 3 is shared by this branch and the three URL cases after
                                // it.
                                UrlValidator.correctRange(line, start, end, 3);
                            }
                            UrlValidator.fixPrefix(start, line, httpMatcher);
                            Log.i("c", "Post OCR Entity Validation");
                            UrlValidator.normalizeWord(line, start);
                            handled = true;
                        }
                    }
                    if (!handled) {
                        Matcher wwwMatcher = UrlValidator.PAT_URL_WWW_BASIC.matcher(text);
                        if (wwwMatcher.find()) {
                            Log.d("c", "Original line :: " + text);
                            Log.d("c", "PAT_URL_WWW_BASIC match: " + wwwMatcher.group());
                            int[] range = UrlValidator.findWordRange(wwwMatcher, line);
                            int start = range[2];
                            int end = range[3];
                            if (start <= end) {
                                UrlValidator.correctRange(line, start, end, 3);
                                Log.i("c", "Post OCR Entity Validation");
                            }
                            UrlValidator.normalizeWord(line, start);
                            handled = true;
                        }
                    }
                    if (!handled) {
                        Matcher basicMatcher = UrlValidator.PAT_URL_BASIC.matcher(text);
                        // PAT_URL_BASIC and PAT_STRICT_DOMAIN also need isValidDomain to accept
                        // the matched text. If it rejects the text, the line falls through to the
                        // next pattern.
                        if (basicMatcher.find() && UrlValidator.isValidDomain(basicMatcher.group())) {
                            Log.d("c", "Original line :: " + text);
                            Log.d("c", "PAT_URL_BASIC match: " + basicMatcher.group());
                            int[] range = UrlValidator.findWordRange(basicMatcher, line);
                            int start = range[2];
                            int end = range[3];
                            if (start <= end) {
                                UrlValidator.correctRange(line, start, end, 3);
                                Log.i("c", "Post OCR Entity Validation");
                            }
                            UrlValidator.normalizeWord(line, start);
                            handled = true;
                        }
                    }
                    // Last URL case; handled is not set because no URL check follows.
                    if (!handled) {
                        Matcher domainMatcher = UrlValidator.PAT_STRICT_DOMAIN.matcher(text);
                        if (domainMatcher.find() && UrlValidator.isValidDomain(domainMatcher.group())) {
                            Log.d("c", "Original line :: " + text);
                            Log.d("c", "PAT_STRICT_DOMAIN match: " + domainMatcher.group());
                            int[] range = UrlValidator.findWordRange(domainMatcher, line);
                            int start = range[2];
                            int end = range[3];
                            if (start <= end) {
                                UrlValidator.correctRange(line, start, end, 3);
                                Log.i("c", "Post OCR Entity Validation");
                            }
                            UrlValidator.normalizeWord(line, start);
                        }
                    }
                }
            }
            Pattern phonePattern = PhoneValidator.PAT_COMMA_PHONE;
            // Phone pass: PAT_COMMA_PHONE and PAT_REGEX_PHONE_BASIC1 are applied to every match in
            // the line; the later patterns use only the first match.
            for (TextNode block : page.blocks) {
                for (TextNode line : (TextNode[]) block.children) {
                    String text = line.getText();
                    Matcher matcher = PhoneValidator.PAT_COMMA_PHONE.matcher(text);
                    boolean handled = false;
                    // handled reflects only the last match. A corrected match followed by one that
                    // fails the length test leaves handled false, so the later phone patterns
                    // still run on the line.
                    while (matcher.find()) {
                        Log.d("b", "Original line :: " + text);
                        Log.d("b", "PAT_COMMA_PHONE match: " + matcher.group(1));
                        // The length test counts digits only, after every non-digit is removed;
                        // for example, "+1 (555) 010-9999" gives 11.
                        if (!PhoneValidator.isValidLength(matcher.group().replaceAll("\\D", "").length(), true)) {
                            handled = false;
                            continue;
                        }
                        // The phone findWordRange takes an int first: 1 here, matching the group
                        // logged above, and 0 in the other phone branches.
                        int[] range = PhoneValidator.findWordRange(1, line, matcher);
                        int start = range[2];
                        int end = range[3];
                        // Only this pattern corrects a single-word range; BASIC1, BASIC3 and
                        // BASIC4 require start < end.
                        if (start <= end) {
                            PhoneValidator.correctRange(line, start, end, 1);
                            Log.i("b", "Post OCR Entity Validation");
                        }
                        handled = true;
                    }
                    if (!handled) {
                        Matcher basic1Matcher = PhoneValidator.PAT_REGEX_PHONE_BASIC1.matcher(text);
                        while (basic1Matcher.find()) {
                            Log.d("b", "Original line :: " + text);
                            Log.d("b", "PAT_REGEX_PHONE_BASIC1 match: " + basic1Matcher.group());
                            if (PhoneValidator.isValidLength(basic1Matcher.group().replaceAll("\\D", "").length(), true)) {
                                int[] range = PhoneValidator.findWordRange(0, line, basic1Matcher);
                                int start = range[2];
                                int end = range[3];
                                if (start < end) {
                                    PhoneValidator.correctRange(line, start, end, 0);
                                    Log.i("b", "Post OCR Entity Validation");
                                }
                                handled = true;
                            } else {
                                handled = false;
                            }
                        }
                    }
                    if (!handled) {
                        Matcher basic2Matcher = PhoneValidator.PAT_REGEX_PHONE_BASIC2.matcher(text);
                        if (basic2Matcher.find()) {
                            Log.d("b", "Original line :: " + text);
                            Log.d("b", "PAT_REGEX_PHONE_BASIC2 match: " + basic2Matcher.group());
                            int[] range = PhoneValidator.findWordRange(0, line, basic2Matcher);
                            int start = range[2];
                            int end = range[3];
                            // BASIC2 never calls correctRange. It only rewrites capture group 3 as
                            // "(0)" in the first word of the range that contains it, and skips
                            // this when the group is absent or already "(0)".
                            String group = basic2Matcher.group(3);
                            if (group != null && !group.equals("(0)")) {
                                for (; start <= end; start++) {
                                    OcrWord word = ((OcrWord[]) line.children)[start];
                                    if (word.text.contains(group)) {
                                        int indexOf = word.text.indexOf(group);
                                        Log.d("b", new StringBuilder("Zero correction at pos ").append(indexOf).append(" in word ").append(word.text).toString());
                                        if (indexOf != -1) {
                                            // The three characters at the group's position are
                                            // replaced by "(0)", so the text length is unchanged.
                                            // Example: word "+44(O)20" with group "(O)" found at
                                            // index 3 becomes "+44(0)20".
                                            String fixed = word.text = word.text.substring(0, indexOf) + "(0)" + word.text.substring(indexOf + 3);
                                            if (word.chars == null) {
                                                word.charCount = fixed.length();
                                            } else {
                                                ArrayList<OcrChar> chars = new ArrayList<>(Arrays.asList(word.chars));
                                                // Codes 40, 48 and 41 are '(', '0' and ')'. They are
                                                // set on the existing char objects at the same three
                                                // positions, so the boxes are kept.
                                                chars.get(indexOf).code = 40;
                                                chars.get(indexOf + 1).code = 48;
                                                chars.get(indexOf + 2).code = 41;
                                                word.chars = chars.toArray(new OcrChar[0]);
                                                word.charCount = word.chars.length;
                                            }
                                            Log.d("b", "Post OCR Phone Zero bracket correction");
                                        }
                                        break;
                                    }
                                }
                            }
                            Log.i("b", "Post OCR Entity Validation");
                            // A BASIC2 match counts as handled even when no word contained the
                            // group.
                            handled = true;
                        }
                    }
                    if (!handled) {
                        Matcher basic3Matcher = PhoneValidator.PAT_REGEX_PHONE_BASIC3.matcher(text);
                        if (basic3Matcher.find()) {
                            Log.d("b", "Original line :: " + text);
                            Log.d("b", "PAT_REGEX_PHONE_BASIC3 match: " + basic3Matcher.group());
                            // BASIC3 is the only phone pattern whose length check passes false as
                            // the second argument.
                            if (PhoneValidator.isValidLength(basic3Matcher.group().replaceAll("\\D", "").length(), false)) {
                                int[] range = PhoneValidator.findWordRange(0, line, basic3Matcher);
                                int start = range[2];
                                int end = range[3];
                                if (start < end) {
                                    PhoneValidator.correctRange(line, start, end, 0);
                                    Log.i("b", "Post OCR Entity Validation");
                                }
                                handled = true;
                            } else {
                                handled = false;
                            }
                        }
                    }
                    if (!handled) {
                        Matcher basic4Matcher = PhoneValidator.PAT_REGEX_PHONE_BASIC4.matcher(text);
                        if (basic4Matcher.find()) {
                            Log.d("b", "Original line :: " + text);
                            Log.d("b", "PAT_REGEX_PHONE_BASIC4 match: " + basic4Matcher.group());
                            // Last phone case; handled is not updated because nothing reads it
                            // afterwards.
                            if (PhoneValidator.isValidLength(basic4Matcher.group().replaceAll("\\D", "").length(), true)) {
                                int[] range = PhoneValidator.findWordRange(0, line, basic4Matcher);
                                int start = range[2];
                                int end = range[3];
                                if (start < end) {
                                    PhoneValidator.correctRange(line, start, end, 0);
                                    Log.i("b", "Post OCR Entity Validation");
                                }
                            }
                        }
                    }
                }
            }
            int pipeFlag = PipeCorrector.flag;
            // Replace '|' read in place of the letter I
            for (TextNode block : page.blocks) {
                for (TextNode line : (TextNode[]) block.children) {
                    OcrWord[] words = (OcrWord[]) line.children;
                    // Checks every word, with no pattern match involved. Edits happen in place on
                    // the existing words array, so the word count and boxes stay the same.
                    for (int index = 0; index < words.length; index++) {
                        OcrWord word = words[index];
                        // Case 1, a lone "|" word: it becomes "I" unless the next word starts with
                        // an uppercase letter or digit, or the previous word ends with one.
                        // Example: ["and", "|", "am"] gives "I", while ["A", "|", "B"] keeps "|".
                        if (word.charCount == 1 && word.text.equals("|")) {
                            int next = index + 1;
                            boolean replace;
                            if (next < words.length) {
                                char charAt = words[next].text.charAt(0);
                                replace = !Character.isUpperCase(charAt) && !Character.isDigit(charAt);
                            } else {
                                // With no next word, only the previous word can block the change,
                                // so a "|" that is the only word in its line is always replaced.
                                replace = true;
                            }
                            int previous = index - 1;
                            if (previous >= 0) {
                                String previousText = words[previous].text;
                                char charAt = previousText.charAt(previousText.length() - 1);
                                if (Character.isUpperCase(charAt) || Character.isDigit(charAt)) {
                                    replace = false;
                                }
                            }
                            if (replace) {
                                Log.d("a", "Pipe replaced with I - condition 1");
                                word.text = "I";
                                OcrChar[] chars = word.chars;
                                if (chars != null && chars.length > 0) {
                                    // Code 73 is 'I'. Only the character code changes, so the box
                                    // stays as it was.
                                    chars[0].code = 73;
                                }
                            }
                        } else if (word.text.contains("|")) {
                            Log.d("a", "Pipe replaced with I - condition 2");
                            // Case 2, '|' inside a longer word: every '|' becomes 'I' in the text,
                            // and chars is updated at the same index. This requires chars to line
                            // up with text positions one to one.
                            for (int k = 0; k < word.text.length(); k++) {
                                if (word.text.charAt(k) == '|') {
                                    OcrChar[] chars = word.chars;
                                    if (chars != null && chars.length > 0) {
                                        chars[k].code = 73;
                                    }
                                }
                            }
                            word.text = word.text.replaceAll("\\|", "I");
                        }
                    }
                }
            }
        }
        // Only when langCode's group is 80.
        if (LanguageUtils.getLanguageGroup(this.langCode) == 80) {
            // Reverse Arabic words and the word order of lines that contain them
            for (TextNode block : page.blocks) {
                for (TextNode line : (TextNode[]) block.children) {
                    boolean noArabic = true;
                    for (OcrWord word : (OcrWord[]) line.children) {
                        boolean hasArabic = false;
                        // A word counts as Arabic when any of its chars falls in one of the five
                        // Arabic Unicode blocks listed.
                        for (char c : word.text.toString().toCharArray()) {
                            if (Character.UnicodeBlock.of(c) == Character.UnicodeBlock.ARABIC || Character.UnicodeBlock.of(c) == Character.UnicodeBlock.ARABIC_EXTENDED_A || Character.UnicodeBlock.of(c) == Character.UnicodeBlock.ARABIC_SUPPLEMENT || Character.UnicodeBlock.of(c) == Character.UnicodeBlock.ARABIC_PRESENTATION_FORMS_A || Character.UnicodeBlock.of(c) == Character.UnicodeBlock.ARABIC_PRESENTATION_FORMS_B) {
                                hasArabic = true;
                                break;
                            }
                        }
                        if (hasArabic) {
                            StringBuilder reversed = new StringBuilder(word.text);
                            reversed.reverse();
                            // Each such word's characters are reversed and carriage returns
                            // dropped; chars, charCount and points are left unchanged.
                            word.text = reversed.toString().replaceAll("\\r", "");
                            noArabic = false;
                        }
                    }
                    // If any word in the line was Arabic, the word order is reversed in place. For
                    // example, [A, B, C, D] becomes [D, C, B, A], and with an odd count the middle
                    // word stays put.
                    if (!noArabic) {
                        OcrWord[] words = (OcrWord[]) line.children;
                        for (int k = 0; k < words.length / 2; k++) {
                            OcrWord swap = words[k];
                            words[k] = words[(words.length - 1) - k];
                            words[(words.length - 1) - k] = swap;
                        }
                    }
                }
            }
        }
        // The native status is returned as is; none of the post-processing changes it.
        return result;
    }

    @Override // engine.OcrEngine
    public final void setOptions(MOCROptions mOCROptions) {
        SetOptions(mOCROptions);
    }
}
