/*
 * Title text view for a reminder list item that can prefix the title with an icon and draw a
 * strike-through across its text. refreshTitle rebuilds the displayed text from titleText and
 * iconFlags. When flag bit 0x1 is set it adds a drawable span and a leading margin, and it reports
 * the icon width to the registered TextLineCallback. startAnimations runs a 0-to-1 progress
 * animator and two animators over a dimension resource through listener classes, while onDraw
 * strokes a line whose length follows completedProgress. Layout, text and configuration changes
 * post a TitleLineCountUpdater, and title, flags, line count and icon width are carried through
 * instance-state saves.
 */
package com.samsung.android.app.reminder.ui.list.viewholders;

import app.list.category.CompletedProgressListener;
import app.list.category.LayeredDrawableSpan;
import app.list.category.ResetTranslationAnimator;
import app.list.category.ResetTranslationListener;
import app.list.category.SavedViewState;
import app.list.category.TextLineCallback;
import app.list.category.TitleLineCountUpdater;
import app.list.category.TranslationXListener;
import app.list.category.TranslationXUpdater;
import app.list.category.ViewAnimationUtils;

import app.util4.ExceptionLog;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.style.LeadingMarginSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.PathInterpolator;
import android.widget.TextView;

import java.util.ArrayList;

public class ReminderTitleView extends TextView
{
    public static final int DEFAULT_STATE = 0;
    /**
     * Bit flags; only bit 0x1 is read here, and it asks refreshTitle to prefix an icon.
     */
    public int iconFlags;
    /**
     * Touched here only by instance-state save and restore.
     */
    public int savedLineCount;
    /**
     * Right edge of the icon span's bounds from the last refreshTitle, or 0 when no icon was
     * added.
     */
    public int iconWidth;
    /**
     * Raw title; while it is null, refreshTitle leaves the view's text untouched.
     */
    public String titleText;
    public ValueAnimator progressAnimator;
    public ValueAnimator expandAnimator;
    public ValueAnimator collapseAnimator;
    /**
     * Fraction of the total text width that onDraw strikes through; 0 draws a zero-length line and
     * 1 covers every line.
     */
    public float completedProgress;
    /**
     * Kept as one instance so that removeCallbacks can drop a pending post before a new one is
     * queued.
     */
    public final TitleLineCountUpdater refreshRunnable;
    /**
     * Must be set before refreshTitle runs with a non-null title, because it is called there
     * without a null check.
     */
    public TextLineCallback updateListener;
    
    public ReminderTitleView(final Context context, final AttributeSet set) {
        super(context, set, 0);
        this.iconFlags = 0;
        this.savedLineCount = 0;
        this.iconWidth = 0;
        this.progressAnimator = null;
        this.expandAnimator = null;
        this.collapseAnimator = null;
        this.completedProgress = 0.0f;
        this.refreshRunnable = new TitleLineCountUpdater(this);
    }
    
    /**
     * Rebuilds the shown text from titleText and iconFlags each time, so callers change those
     * fields and then call this.
     */
    public final void refreshTitle() {
        if (this.titleText == null) {
            return;
        }
        final Context context = this.getContext();
        final SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        final SpannableStringBuilder styledText = spannableStringBuilder;
        final StringBuilder plainText = new StringBuilder();
        final ArrayList<Drawable> list = new ArrayList<Drawable>();
        int leadingMargin = 0;
        // With the icon, the first line is indented by the icon size plus a gap. A 40 px icon and
        // an 8 px gap give a 48 px leading margin.
        if ((this.iconFlags & 0x1) == 0x1) {
            final Drawable drawable = context.getDrawable(2131231648);
            if (drawable != null) {
                // The icon is square and takes this dimension on both sides.
                leadingMargin = context.getResources().getDimensionPixelSize(2131166064);
                drawable.setTint(context.getColor(2131100420));
                drawable.setBounds(0, 0, leadingMargin, leadingMargin);
                list.add(drawable);
                leadingMargin += context.getResources().getDimensionPixelSize(2131166092);
            }
        }
        final String titleText = this.titleText;
        int right = 0;
        // The icon span sits on a non-breaking space. 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so
        // text added next to it does not inherit the span.
        if (!list.isEmpty()) {
            final LayeredDrawableSpan layeredDrawableSpan = new LayeredDrawableSpan(context, list.toArray(new Drawable[0]));
            styledText.append("\u00a0", layeredDrawableSpan, 33);
            right = layeredDrawableSpan.layers.getBounds().right;
        }
        if (leadingMargin > 0) {
            // Only the first line is indented; later lines get a margin of 0 and start at the left
            // edge.
            styledText.append("\u00a0", new LeadingMarginSpan.Standard(leadingMargin, 0), 33);
        }
        styledText.append(titleText);
        plainText.append(titleText);
        CharSequence text;
        // The spanned text is used only when an icon was added; otherwise the plain title is
        // shown.
        if (leadingMargin > 0) {
            text = styledText;
        }
        else {
            text = plainText;
        }
        this.setText(text);
        // The content description is always the plain title, without the placeholder spaces.
        this.setContentDescription(plainText);
        this.iconWidth = right;
        // The callback receives the icon width together with this view.
        this.updateListener.updateLine(right, this);
    }
    
    /**
     * Starts three animators at once with the same curve. These are a 500 ms 0-to-1 progress run,
     * a 200 ms run from 0 to a dimension, and a 300 ms run back to 0. The last one has a 200 ms
     * start delay, so it begins as the second one ends. The view is dimmed as soon as they start.
     */
    public final void startAnimations() {
        (this.progressAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)).setDuration(500L);
        this.progressAnimator.setInterpolator(new PathInterpolator(0.22f, 0.25f, 0.0f, 1.0f));
        this.progressAnimator.addUpdateListener(new CompletedProgressListener(this));
        this.progressAnimator.start();
        (this.expandAnimator = ValueAnimator.ofFloat(0.0f, this.getContext().getResources().getDimension(2131166110))).setDuration(200L);
        this.expandAnimator.setInterpolator(new PathInterpolator(0.22f, 0.25f, 0.0f, 1.0f));
        this.expandAnimator.addUpdateListener(new TranslationXListener(this));
        this.expandAnimator.addListener(new ResetTranslationListener(this));
        this.expandAnimator.start();
        (this.collapseAnimator = ValueAnimator.ofFloat(this.getContext().getResources().getDimension(2131166110), 0.0f)).setStartDelay(200L);
        this.collapseAnimator.setDuration(300L);
        this.collapseAnimator.setInterpolator(new PathInterpolator(0.22f, 0.25f, 0.0f, 1.0f));
        this.collapseAnimator.addUpdateListener(new TranslationXUpdater(this));
        this.collapseAnimator.addListener(new ResetTranslationAnimator(this));
        this.collapseAnimator.start();
        ViewAnimationUtils.setDimmed(this, true);
    }
    
    public String getTitleDescription() {
        return this.titleText;
    }
    
    /**
     * Forces at most two lines and no minimum, rebuilds the title for the new configuration, and
     * then replaces any pending line-count update with a fresh one.
     */
    @Override
    public final void onConfigurationChanged(final Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (2 != this.getMaxLines()) {
            this.setMaxLines(2);
        }
        if (this.getMinLines() != 0) {
            this.setMinLines(0);
        }
        this.refreshTitle();
        this.removeCallbacks(this.refreshRunnable);
        this.post(this.refreshRunnable);
    }
    
    /**
     * Draws the strike-through over the laid-out text after the normal text drawing. Alpha 153 of
     * 255 gives 60% opacity, and the stroke is 3 px.
     */
    @Override
    public final void onDraw(final Canvas canvas) {
        super.onDraw(canvas);
        final Paint paint = new Paint();
        paint.setColor(this.getContext().getColor(2131101466));
        paint.setAlpha(153);
        paint.setStrokeWidth(3.0f);
        float totalWidth = 0.0f;
        for (int i = 0; i < this.getLayout().getLineCount(); ++i) {
            totalWidth += this.getLayout().getLineRight(i) - this.getLayout().getLineLeft(i);
        }
        // The strike-through runs across the lines in proportion to the completion progress
        final float strikeLength = totalWidth * this.completedProgress;
        // A single line is struck at the view's vertical middle rather than at the line's own
        // center.
        if (this.getLayout().getLineCount() == 1) {
            final float lineLeft = this.getLayout().getLineLeft(0);
            final float centerY = this.getMeasuredHeight() / 2.0f;
            canvas.drawLine(lineLeft, centerY, lineLeft + strikeLength, centerY, paint);
        }
        else {
            float remaining = strikeLength;
            for (int line = 0; line < this.getLayout().getLineCount(); ++line) {
                if (this.getLayout().getLineRight(line) - this.getLayout().getLineLeft(line) <= remaining) {
                    final float lineLeft = this.getLayout().getLineLeft(line);
                    final float lineRight = this.getLayout().getLineRight(line);
                    final float centerY = (this.getLayout().getLineBottom(line) + this.getLayout().getLineTop(line)) / 2.0f;
                    remaining -= this.getLayout().getLineRight(line) - this.getLayout().getLineLeft(line);
                    canvas.drawLine(lineLeft, centerY, lineRight, centerY, paint);
                }
                else {
                    final float lineLeft = this.getLayout().getLineLeft(line);
                    final float centerY = (this.getLayout().getLineBottom(line) + this.getLayout().getLineTop(line)) / 2.0f;
                    canvas.drawLine(lineLeft, centerY, lineLeft + remaining, centerY, paint);
                    remaining = 0.0f;
                }
            }
        }
    }
    
    /**
     * Exceptions thrown by the framework's hover handling are logged, and the event is reported as
     * not handled instead of propagating.
     */
    @Override
    public final boolean onHoverEvent(final MotionEvent motionEvent) {
        boolean handled = false;
        try {
            handled = super.onHoverEvent(motionEvent);
        }
        catch (Exception ex) {
            ExceptionLog.logException(ex, "onHoverEvent ", "ReminderTitleView");
        }
        return handled;
    }
    
    @Override
    public final void onLayout(final boolean changed, final int left, final int top, final int right, final int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Only a real change of bounds reschedules the line-count update, replacing any pending
        // one.
        if (changed) {
            this.removeCallbacks(this.refreshRunnable);
            this.post(this.refreshRunnable);
        }
    }
    
    @Override
    public final void onRestoreInstanceState(final Parcelable parcelable) {
        // States of any other type are passed to super untouched.
        if (!(parcelable instanceof SavedViewState)) {
            super.onRestoreInstanceState(parcelable);
            return;
        }
        final SavedViewState savedViewState = (SavedViewState)parcelable;
        // Super receives the whole SavedViewState, which wraps the parent's state. The fields map
        // firstVisible to iconFlags, label to titleText, offsetX to savedLineCount and offsetY to
        // iconWidth; the text is not rebuilt here.
        super.onRestoreInstanceState(parcelable);
        this.iconFlags = savedViewState.firstVisible;
        this.titleText = savedViewState.label;
        this.savedLineCount = savedViewState.offsetX;
        this.iconWidth = savedViewState.offsetY;
    }
    
    @Override
    public final Parcelable onSaveInstanceState() {
        // Mirrors onRestoreInstanceState field for field and wraps the parent's state.
        final SavedViewState savedViewState = new SavedViewState(super.onSaveInstanceState());
        savedViewState.firstVisible = this.iconFlags;
        savedViewState.label = this.titleText;
        savedViewState.offsetX = this.savedLineCount;
        savedViewState.offsetY = this.iconWidth;
        return savedViewState;
    }
    
    @Override
    public final void onTextChanged(final CharSequence charSequence, final int start, final int lengthBefore, final int lengthAfter) {
        super.onTextChanged(charSequence, start, lengthBefore, lengthAfter);
        // Posted without removing earlier posts, so several updates can queue during rapid text
        // changes.
        this.post(this.refreshRunnable);
    }
    
    /**
     * Invalidates the view so the strike-through is redrawn at the new fraction.
     */
    public void setCompletedProgress(final float completedProgress) {
        this.completedProgress = completedProgress;
        this.invalidate();
    }
    
    public void setOnTitleViewUpdateListener(final TextLineCallback updateListener) {
        this.updateListener = updateListener;
    }
}
