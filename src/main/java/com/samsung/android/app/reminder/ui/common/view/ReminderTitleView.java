/*
 * Shows a reminder's title, optionally preceded by a drawn "new" mark, and keeps a plain-text copy
 * as the content description for accessibility. setReminder and removeNewMark update titleText and
 * isNew and call rebuildText only on a change. rebuildText runs a fresh TitleBuilder: the mark and
 * a fixed-width gap go into a spannable, the string_new_content text plus a space goes into the
 * plain text, and the title then goes into both. The mark is a CenteredImageSpan over an
 * UnreadMarkDrawable, whose paint, text and measured size live in static fields shared by every
 * instance.
 */
package com.samsung.android.app.reminder.ui.common.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.ReplacementSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import lib.reminder.app.shared.core.domain.text.ReminderTextHelper;
import lib.reminder.app.shared.core.ui.ColorIds;
import lib.reminder.app.shared.core.ui.DimenIds;
import lib.reminder.app.shared.core.ui.StringIds;
import lib.reminder.app.shared.core.ui.StyleIds;

import com.samsung.android.app.reminder.model.type.Reminder;

public class ReminderTitleView extends TextView {

    public String titleText = null;
    public boolean isNew = false;

    public ReminderTitleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setReminder(Reminder reminder) {
        String newTitle = ReminderTextHelper.buildTitle(getContext(), reminder);
        // Item status 0 marks a reminder as new here; any other status clears the mark on the next
        // rebuild.
        boolean newNew = reminder.getItemStatus() == 0;

        // Rebuilding only when the mark flag or the title changed avoids a new setText and layout
        // pass when the same values are bound again.
        if (newNew != isNew || !TextUtils.equals(titleText, newTitle)) {
            titleText = newTitle;
            isNew = newNew;
            rebuildText();
        }
    }

    public final void rebuildText() {
        // A new builder is made every time because its builders only append; reusing one would
        // repeat the mark and the title.
        TitleBuilder b = new TitleBuilder(getContext())
                .applyNewMark(isNew)
                .appendText(titleText);
        setText(b.getSpannable(), BufferType.SPANNABLE);
        // The description is the plain copy, so it carries the string_new_content text in place of
        // the drawn mark and has no character for the gap.
        setContentDescription(b.getPlainText());
    }

    public void removeNewMark() {
        if (isNew) {
            isNew = false;
            rebuildText();
        }
    }

    public static class TitleBuilder {
        public final SpannableStringBuilder spannableBuilder = new SpannableStringBuilder();
        public final StringBuilder plainBuilder = new StringBuilder();
        public final Context context;

        public TitleBuilder(Context context) {
            this.context = context;
        }

        /**
         * Delegates to appendNewMark; when isNew is false nothing is appended.
         */
        public TitleBuilder applyNewMark(boolean isNew) {
            appendNewMark(isNew);
            return this;
        }

        public final TitleBuilder appendUnreadSpace() {
            Resources res = context.getResources();
            int width = res.getDimensionPixelSize(DimenIds.list_card_item_unread_text_margin_end);
            FixedWidthSpan span = new FixedWidthSpan(width);
            // The non-breaking space only carries the span: FixedWidthSpan reserves the margin
            // width and draws nothing. The plain text gets no matching character.
            spannableBuilder.append("\u00A0", span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return this;
        }

        public final TitleBuilder appendText(CharSequence text) {
            spannableBuilder.append(text);
            plainBuilder.append(text);
            return this;
        }

        public final TitleBuilder appendNewMark(boolean isNew) {
            if (!isNew) {
                return this;
            }
            UnreadMarkDrawable unreadDrawable = new UnreadMarkDrawable(context);
            CenteredImageSpan span = new CenteredImageSpan(unreadDrawable);
            // The span replaces one non-breaking space, so the mark occupies a single character in
            // the spannable text.
            spannableBuilder.append("\u00A0", span, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            plainBuilder.append(context.getString(StringIds.string_new_content)).append(" ");
            // Order matters: the mark, then the gap, then whatever appendText adds, giving mark,
            // margin, title.
            appendUnreadSpace();
            return this;
        }

        public SpannableStringBuilder getSpannable() {
            return spannableBuilder;
        }

        public StringBuilder getPlainText() {
            return plainBuilder;
        }
    }


    public static class FixedWidthSpan extends ReplacementSpan {

        public final int width;

        public FixedWidthSpan(int width) {
            this.width = width;
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
            // Returns the fixed width whatever the text is and leaves the font metrics untouched,
            // so the gap never changes line height.
            return width;
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        }
    }

    public static class CenteredImageSpan extends ImageSpan {

        public CenteredImageSpan(Drawable b) {
            super(b);
        }

        @Override
        public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
            // Modified super class ImageSpan.draw() to center drawable vertically

            Drawable b = getDrawable();
            canvas.save();

            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // Centre of the glyph box relative to the baseline: with ascent -20 and descent 6 this
            // gives 6 - 26/2 = -7.
            int fontCenter = fm.descent - (fm.descent - fm.ascent) / 2;
            // Top of the drawable, chosen so its middle sits on that centre: a 20px-tall drawable
            // at baseline y gives y - 7 - 10 = y - 17, so it covers y-17 to y+3.
            int transY = y + fontCenter - (b.getBounds().bottom - b.getBounds().top) / 2;

            canvas.translate(x, transY);
            b.draw(canvas);
            canvas.restore();
        }

        @Override
        public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, @Nullable Paint.FontMetricsInt fm) {
            // Modified super class ImageSpan.getSize() to center drawable vertically
            Drawable d = getDrawable();
            Rect rect = d.getBounds();

            if (fm != null) {
                Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
                int fontHeight = fmPaint.descent - fmPaint.ascent;
                // Same centre as in draw, computed from the ascent side: -20 + 26/2 = -7.
                int centerY = fmPaint.ascent + fontHeight / 2;

                // Ascent and descent become half the drawable's height on each side of that
                // centre, for example -17 and 3 for a 20px drawable. Top and bottom copy them so
                // the line is sized to the drawable.
                fm.ascent = centerY - (rect.bottom - rect.top) / 2;
                fm.descent = centerY + (rect.bottom - rect.top) / 2;

                fm.top = fm.ascent;
                fm.bottom = fm.descent;
            }

            // The width is the right edge of the bounds, which equals the drawable width for
            // drawables whose bounds start at 0, such as UnreadMarkDrawable.
            return rect.right;
        }
    }

    public static class UnreadMarkDrawable extends ShapeDrawable {
        /**
         * These statics are shared by all instances: one paint, text and measured size serve every
         * mark until the density, font scale or string changes.
         */
        public static TextPaint textPaint;
        public static String unreadText;
        /**
         * -1 does not match any real densityDpi, so the first updateCache call always measures.
         */
        public static float cachedDensityDpi = -1;
        public static float cachedFontScale = 1;
        /**
         * The 200 defaults are replaced by that first measurement before the constructor sets any
         * bounds from them.
         */
        public static int cachedWidth = 200;
        public static int cachedHeight = 200;

        public UnreadMarkDrawable(Context context) {
            updateCache(context);
            // Bounds use the cached measured size, so every mark matches the measured unread text.
            setBounds(0, 0, cachedWidth, cachedHeight);
        }

        public final void updateCache(Context context) {
            boolean densityChanged = false;
            boolean fontScaleChanged = false;
            boolean textChanged = false;

            final String newText = context.getString(StringIds.unread_mark);
            if (cachedDensityDpi != context.getResources().getConfiguration().densityDpi) {
                densityChanged = true;
            }
            if (cachedFontScale != context.getResources().getConfiguration().fontScale) {
                fontScaleChanged = true;
            }
            if (!newText.equals(unreadText)) {
                textChanged = true;
            }
            // A change in density, font scale or the unread_mark string drops the paint, which
            // forces the measurement below.
            if (fontScaleChanged || textChanged || densityChanged) {
                textPaint = null;
            }

            if (textPaint == null) {
                unreadText = newText;
                // A throwaway TextView styled with the unread text appearance is measured with
                // unspecified specs to get the text's natural width and height. Its paint is then
                // kept as the shared drawing paint.
                TextView textView = new TextView(context);
                textView.setTextAppearance(StyleIds.TextAppearance_Reminder_Unread);
                textView.setText(unreadText);
                textView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
                textPaint = textView.getPaint();
                // Color and size are set on the paint after measuring, so they affect drawing but
                // not the cached width and height.
                textPaint.setColor(context.getColor(ColorIds.list_card_new_text_color));
                textPaint.setTextSize(context.getResources().getDimensionPixelOffset(DimenIds.list_card_unread_text_size));
                cachedWidth = textView.getMeasuredWidth();
                cachedHeight = textView.getMeasuredHeight();
                cachedFontScale = context.getResources().getConfiguration().fontScale;
                cachedDensityDpi = context.getResources().getConfiguration().densityDpi;
            }
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect bounds = getBounds();

            int saveCount = canvas.save();
            canvas.translate(bounds.left, bounds.top);

            if (textPaint != null) {
                // The average of descent and ascent is the text's centre offset from the baseline,
                // usually negative: ascent -12 and descent 4 give -4.
                float textHeight = (textPaint.descent() + textPaint.ascent()) / 2;
                // Putting the baseline at half the height minus that offset centres the text: a
                // height of 30 gives 15 + 4 = 19.
                canvas.drawText(unreadText, 0, getIntrinsicHeight() / 2f - textHeight, textPaint);
            }

            canvas.restoreToCount(saveCount);
        }

        @Override
        public int getIntrinsicHeight() {
            return cachedHeight;
        }

        @Override
        public int getIntrinsicWidth() {
            return cachedWidth;
        }

        @Override
        public int getOpacity() {
            // Translucent because only the text pixels are drawn.
            return PixelFormat.TRANSLUCENT;
        }

        @Override
        public void setAlpha(int i) {
            if (textPaint != null) {
                // The paint is static, so alpha and color filter set on one mark apply to every
                // mark drawn with it.
                textPaint.setAlpha(i);
            }
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            if (textPaint != null) {
                textPaint.setColorFilter(colorFilter);
            }
        }
    }
}
