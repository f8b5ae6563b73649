/*
 * Runs as a block inside loadImage. It starts one async child per URI in the scope it receives and
 * returns their Deferred handles without awaiting them. Each child runs the per-URI
 * resize-and-save task. All are started at once with the default start mode and no extra context,
 * so they run under the receiving scope's own context. The body never suspends, so it completes on
 * its first run.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.components;

import android.content.Context;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.samsung.android.app.reminder.ui.detail.add.viewholders.components.AttachedImageProcessor$loadImage$deferredPaths$1", f = "AttachedImageProcessor.kt", l = {}, m = "invokeSuspend")
final class AttachedImageProcessor$loadImage$deferredPaths$1 extends SuspendLambda implements Function2 {
    // Holds the CoroutineScope passed to create, which invokeSuspend uses as the parent of every
    // child.
    private Object L$0;
    int label;
    final List<Uri> $urisToProcess;
    final Context $context;

    public AttachedImageProcessor$loadImage$deferredPaths$1(List<? extends Uri> list, Context context, Continuation continuation) {
        super(2, continuation);
        this.$urisToProcess = (List<Uri>) list;
        this.$context = context;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation completion) {
        AttachedImageProcessor$loadImage$deferredPaths$1 deferredPathsLambda = new AttachedImageProcessor$loadImage$deferredPaths$1(this.$urisToProcess, this.$context, completion);
        // Stores the scope argument so invokeSuspend can start children in it.
        deferredPathsLambda.L$0 = obj;
        return deferredPathsLambda;
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        return invoke((CoroutineScope) obj, (Continuation) obj2);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons singletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (this.label != 0) {
            // A resume after the body has already run is rejected.
            throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        ResultKt.throwOnFailure(obj);
        CoroutineScope scope = (CoroutineScope) this.L$0;
        Iterable<Uri> uris = this.$urisToProcess;
        Context context = this.$context;
        // The list is sized to the URI count, which a List provides; only a non-collection
        // Iterable would fall back to 10.
        ArrayList deferredPaths = new ArrayList(CollectionsKt.collectionSizeOrDefault(uris, 10));
        for (Uri uri : uris) {
            // EmptyCoroutineContext adds nothing to the scope's context, and DEFAULT schedules
            // each child at once, so three URIs yield three concurrently running children.
            deferredPaths.add(kotlinx.coroutines.BuildersKt.async(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT,
                    new AttachedImageProcessor$loadImage$deferredPaths$1$1$1(context, uri, null)));
        }
        // The handles are in the same order as the URIs, and an empty URI list gives an empty
        // list.
        return deferredPaths;
    }

    public final Object invoke(CoroutineScope scope, Continuation continuation) {
        // Each invoke creates a new instance bound to the given scope and runs its body with Unit.
        return ((AttachedImageProcessor$loadImage$deferredPaths$1) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
