/*
 * Wraps another TransformationMethod so that displayed text first goes through the delegate and
 * then, only when EmojiCompat.a().c() reports 1, through EmojiCompat.g over its full length. Focus
 * changes are forwarded to the delegate unchanged.
 */
package app.emoji2;

import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import app.network.EmojiCompat;

public final class EmojiTransformationMethod implements TransformationMethod {
    public final TransformationMethod delegate;

    public EmojiTransformationMethod(TransformationMethod delegate) {
        this.delegate = delegate;
    }

    @Override
    public CharSequence getTransformation(CharSequence sequence, View view) {
        // Edit-mode views get the raw input back, without the delegate running either.
        if (view.isInEditMode()) {
            return sequence;
        }
        if (delegate != null) {
            sequence = delegate.getTransformation(sequence, view);
        }
        // A null from the delegate is passed on rather than processed.
        if (sequence == null) {
            return null;
        }
        if (EmojiCompat.a().c() == 1) {
            final EmojiCompat emojiCompat = EmojiCompat.a();
            return emojiCompat.g(0, sequence.length(), 0, sequence);
        }
        return sequence;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sequence, boolean focus,
                               int direction, Rect rect) {
        if (delegate != null) {
            delegate.onFocusChanged(view, sequence, focus, direction, rect);
        }
    }
}
