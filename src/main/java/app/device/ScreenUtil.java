/*
 * Static helpers for two separate jobs: parsing a path string into PathSegment objects, and sizing
 * content on screen. parsePath splits the string at command letters, turns each segment's numbers
 * into a float array trimmed by resizeFloats, and wraps them with the segment's first character;
 * copyPath builds a new PathSegment from each element. On the layout side, computeUsableWidth
 * derives a content width from the current window metrics, computeHorizontalMargin centres that
 * width inside the display width, and the apply methods write the result to both side margins of a
 * view.
 */
package app.device;

import android.app.Activity;
import android.graphics.Insets;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowMetrics;

import androidx.fragment.app.FragmentActivity;

import network.ComponentBaseActivity;

import path.PathSegment;

import java.util.ArrayList;

public abstract class ScreenUtil {

    /**
     * Returns a new array of exactly size elements holding the first min(size, length) values,
     * padding with zeros when size is larger; for example size 2 of {1, 2, 3} gives {1, 2} and
     * size 4 gives {1, 2, 3, 0}. A negative size is rejected before any allocation.
     */
    public static float[] resizeFloats(int size, float[] floats) {
        if (size < 0) throw new IllegalArgumentException();
        int length = floats.length;
        if (length < 0) throw new ArrayIndexOutOfBoundsException();
        int min = Math.min(size, length);
        float[] resized = new float[size];
        System.arraycopy(floats, 0, resized, 0, min);
        return resized;
    }

    /**
     * Each segment runs from one command letter up to the next, so "M1 2L3 4" yields M with {1, 2}
     * and L with {3, 4}. Scanning starts at index 1 because the first character is taken as the
     * opening command, and an empty string returns an empty array. A segment starting with z or Z
     * gets no values, and a number that Float.parseFloat rejects surfaces as a RuntimeException
     * quoting the segment.
     */
    public static PathSegment[] parsePath(String str) {
        ArrayList arrayList = new ArrayList();
        int start = 0;
        int end = 1;
        while (end < str.length()) {
            // advance to the next command letter; 'e' and 'E' belong to exponents
            do {
                if (end >= str.length()) {
                    break;
                }
                char charAt = str.charAt(end);
                // (c - hi) * (c - lo) <= 0 holds only when c lies in the closed range between the
                // two bounds, so each product tests one range of characters.
                boolean isLetter = (charAt - 90) * (charAt - 65) <= 0 || (charAt - 122) * (charAt - 97) <= 0;
                if (isLetter) {
                    if (charAt != 'e' && charAt != 'E') {
                        break;
                    }
                }
                end++;
            } while (end < str.length());
            // Trimming drops surrounding whitespace, and a segment that is only whitespace is
            // skipped without adding anything.
            String segment = str.substring(start, end).trim();
            if (!segment.isEmpty()) {
                float[] values;
                if (segment.charAt(0) == 'z' || segment.charAt(0) == 'Z') {
                    values = new float[0];
                } else {
                    try {
                        // Sized by character count, which bounds the number count because every
                        // number takes at least one character; resizeFloats later cuts it down to
                        // count.
                        float[] parsed = new float[segment.length()];
                        int length = segment.length();
                        // Starts at 1 so the command letter at index 0 is never parsed as a
                        // number.
                        int position = 1;
                        int count = 0;
                        while (position < length) {
                            boolean afterExponent = false;
                            boolean seenDot = false;
                            boolean foundEnd = false;
                            boolean endsWithSignOrDot = false;
                            int index;

                            for (index = position; index < segment.length(); index++) {
                                char charAt2 = segment.charAt(index);
                                switch (charAt2) {
                                    case ' ':
                                    case ',':
                                        afterExponent = false;
                                        foundEnd = true;
                                        break;
                                    case '-':
                                        // A '-' ends the current number unless it is the number's
                                        // first character or follows an exponent letter, so "1-2"
                                        // splits into 1 and -2 while "1e-2" stays one number.
                                        if (index != position && !afterExponent) {
                                            foundEnd = true;
                                            endsWithSignOrDot = true;
                                        }
                                        afterExponent = false;
                                        break;
                                    case '.':
                                        // A second '.' starts a new number, so "0.5.5" reads as
                                        // 0.5 followed by .5.
                                        if (!seenDot) {
                                            seenDot = true;
                                        } else {
                                            foundEnd = true;
                                            endsWithSignOrDot = true;
                                        }
                                        afterExponent = false;
                                        break;
                                    default:
                                        afterExponent = false;
                                        break;
                                    case 'E':
                                    case 'e':
                                        afterExponent = true;
                                        break;
                                }
                                if (foundEnd) {
                                    break;
                                }
                            }
                            // Two separators in a row, as in "1, 2", leave an empty span here,
                            // which is skipped rather than parsed.
                            if (position < index) {
                                parsed[count] = Float.parseFloat(segment.substring(position, index));
                                count++;
                            }
                            // a '-' or a second '.' starts the next number, so it is not skipped
                            if (endsWithSignOrDot) {
                                position = index;
                            } else {
                                position = index + 1;
                            }
                        }
                        values = resizeFloats(count, parsed);

                    } catch (NumberFormatException e) {
                        throw new RuntimeException(("error in parsing \"" + segment + "\""), e);
                    }
                }
                arrayList.add(new PathSegment(segment.charAt(0), values));
            }
            // The letter that ended this segment opens the next one, and end++ moves past it so
            // the inner scan looks for the following letter.
            start = end;
            end++;
        }
        // A lone command letter at the very end, such as the z in "M1 2z", is left when the outer
        // loop exits, so it is added here with no values.
        if (end - start == 1 && start < str.length()) {
            PathSegment pathSegment = new PathSegment(str.charAt(start), new float[0]);
            arrayList.add(pathSegment);
        }
        return (PathSegment[]) arrayList.toArray(new PathSegment[0]);
    }

    /**
     * Each entry comes from PathSegment's copy constructor, in input order, and the returned array
     * is distinct from the one passed in.
     */
    public static PathSegment[] copyPath(PathSegment[] segments) {
        PathSegment[] copies = new PathSegment[segments.length];
        for (int i = 0; i < segments.length; i++) {
            copies[i] = new PathSegment(segments[i]);
        }
        return copies;
    }

    /**
     * Returns half the gap between the display width and computeUsableWidth, for example (1600 -
     * 1376) / 2 = 112 pixels; a null activity gives 0.
     */
    public static int computeHorizontalMargin(Activity activity) {
        Point point;
        if (activity == null) {
            return 0;
        }
        // In multi-window mode the size comes from the default Display, otherwise from the
        // resources' display metrics; only the x value is used below.
        if (activity.isInMultiWindowMode()) {
            Display defaultDisplay = activity.getWindowManager().getDefaultDisplay();
            point = new Point();
            defaultDisplay.getSize(point);
        } else {
            point = new Point(activity.getResources().getDisplayMetrics().widthPixels, activity.getResources().getDisplayMetrics().heightPixels);
        }
        int i = (point.x - computeUsableWidth(activity)) / 2;
        // A gap of exactly zero is replaced by a fixed dimension resource, so content that fills
        // the width still gets side margins; a negative gap is returned unchanged.
        int dimensionPixelSize = i == 0 ? activity.getResources().getDimensionPixelSize(2131165642) : i;
        return dimensionPixelSize;
    }

    /**
     * Measures the window width minus system-bar and cutout insets in dp to pick a ratio, then
     * returns either the full pixel window width times that ratio or 840dp converted to pixels; a
     * null activity gives 0.
     */
    public static int computeUsableWidth(Activity activity) {
        if (activity == null) {
            return 0;
        }
        WindowMetrics currentWindowMetrics = activity.getWindowManager().getCurrentWindowMetrics();
        Insets insets = currentWindowMetrics.getWindowInsets().getInsets(WindowInsets.Type.systemBars() | WindowInsets.Type.displayCutout());
        float density = activity.getResources().getDisplayMetrics().density;
        Rect bounds = currentWindowMetrics.getBounds();
        // Dividing by density converts pixels to dp, and the cast truncates, so 959.9 dp counts as
        // 959 and falls below the 960 threshold.
        int width = (int) (((float) ((bounds.width() - insets.left) - insets.right)) / density);
        bounds.height();
        double ratio;
        if (width >= 1920) {
            ratio = 0.5;
        } else if (width >= 960) {
            ratio = 0.75;
        } else if (width >= 860) {
            ratio = 0.86;
        } else {
            ratio = 1.0;
        }
        // the two widest classes use a fixed 840dp content width
        if (Double.compare(ratio, 0.5) != 0 && Double.compare(ratio, 0.75) != 0) {
            // The ratio multiplies the whole bounds width, insets included; with density 2 and an
            // 1800-pixel window, width is 900 dp, ratio 0.86, and the result is 1548 pixels, while
            // below 860 dp the full width is returned.
            return (int) (bounds.width() * ratio);
        }
        // With density 2 this is 1680 pixels whatever the window size, so a 2000-pixel window
        // measuring 1000 dp also yields 1680.
        return Math.round(density * 840.0F);
    }

    /**
     * Writes the same margin to left and right and sets the params back on the view so the change
     * applies; nothing happens when the view or its params are null, and the params must be
     * MarginLayoutParams for the cast to succeed.
     */
    public static void applyMarginsToView(ComponentBaseActivity componentBaseActivity, View view) {
        ViewGroup.MarginLayoutParams marginLayoutParams;
        if (view != null && (marginLayoutParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams()) != null) {
            int computeHorizontalMargin = computeHorizontalMargin(componentBaseActivity);
            marginLayoutParams.leftMargin = computeHorizontalMargin;
            marginLayoutParams.rightMargin = computeHorizontalMargin;
            view.setLayoutParams(marginLayoutParams);
        }
    }

    /**
     * Applies the same side margins as applyMarginsToView and then sets background as a drawable
     * resource; the group must already carry MarginLayoutParams, since they are cast and written
     * without a null check.
     */
    public static void applyGroupMarginsAndBackground(FragmentActivity fragmentActivity, ViewGroup viewGroup, int background) {
        if (fragmentActivity != null && viewGroup != null) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) viewGroup.getLayoutParams();
            int computeHorizontalMargin = computeHorizontalMargin(fragmentActivity);
            marginLayoutParams.leftMargin = computeHorizontalMargin;
            marginLayoutParams.rightMargin = computeHorizontalMargin;
            viewGroup.setLayoutParams(marginLayoutParams);
            viewGroup.setBackgroundResource(background);
        }
    }

    /**
     * Colours the status bar with the colour resource and gives the view under it the same
     * background, so the bar and the content top match. Does nothing for a null activity.
     */
    public static void setStatusBarColor(FragmentActivity fragmentActivity, View view, int color) {
        if (fragmentActivity == null) {
            return;
        }
        // The resource is resolved to a colour value once so the window and the view receive the
        // identical value.
        int value = fragmentActivity.getColor(color);
        fragmentActivity.getWindow().setStatusBarColor(value);
        if (view != null) {
            view.setBackgroundColor(value);
        }
    }
}
