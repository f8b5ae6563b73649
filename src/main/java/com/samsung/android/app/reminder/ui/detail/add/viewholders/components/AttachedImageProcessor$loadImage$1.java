/*
 * Holds the suspended state of AttachedImageProcessor.loadImage between resumptions: two saved
 * locals, the resume label and the last result. invokeSuspend stores the result, marks the label
 * and calls loadImage again with this object.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.components;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.samsung.android.app.reminder.ui.detail.add.viewholders.components.AttachedImageProcessor", f = "AttachedImageProcessor.kt", l = {91, 107}, m = "loadImage")
final class AttachedImageProcessor$loadImage$1 extends ContinuationImpl {
    Object L$0;
    Object L$1;
    int label;
    Object result;
    final AttachedImageProcessor this$0;

    public AttachedImageProcessor$loadImage$1(AttachedImageProcessor processor, Continuation continuation) {
        super(continuation);
        this.this$0 = processor;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit flags this call as a resumption, so loadImage continues from the
        // saved label instead of starting fresh.
        this.label |= Integer.MIN_VALUE;
        // The arguments are null; the resumed call works from the state held in this object.
        return this.this$0.loadImage(null, null, null, this);
    }
}
