/*
 * One async task per image URI. It takes the file name behind the URI, decodes it and prefixes it
 * with a nanosecond timestamp. It then asks ImageUtils to resize the image and save it under the
 * app's files directory with that name, and returns what resizeAndSaveImage returns. The body
 * never suspends, so it completes on its first run with label 0.
 */
package com.samsung.android.app.reminder.ui.detail.add.viewholders.components;

import android.content.Context;
import android.net.Uri;

import com.samsung.android.app.reminder.base.utils.FileUtils2;
import com.samsung.android.app.reminder.base.utils.ImageUtils;

import java.io.File;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.samsung.android.app.reminder.ui.detail.add.viewholders.components.AttachedImageProcessor$loadImage$deferredPaths$1$1$1", f = "AttachedImageProcessor.kt", l = {}, m = "invokeSuspend")
final class AttachedImageProcessor$loadImage$deferredPaths$1$1$1 extends SuspendLambda implements Function2 {
    int label;
    final Context $context;
    final Uri $uri;

    public AttachedImageProcessor$loadImage$deferredPaths$1$1$1(Context context, Uri uri, Continuation continuation) {
        super(2, continuation);
        this.$context = context;
        this.$uri = uri;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation completion) {
        // Builds a fresh instance with the same captured context and URI but the given completion.
        return new AttachedImageProcessor$loadImage$deferredPaths$1$1$1(this.$context, this.$uri, completion);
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
        // A failure passed in as the result is rethrown before any work starts.
        ResultKt.throwOnFailure(obj);
        // The application context is used for the name lookup, the files directory and the save
        // alike.
        Context applicationContext = this.$context.getApplicationContext();
        // Percent escapes are decoded as UTF-8, so "my%20photo.jpg" becomes "my photo.jpg";
        // URLDecoder also turns "+" into a space.
        String decodedName = URLDecoder.decode(FileUtils2.getFileNameFromUri(applicationContext, this.$uri), StandardCharsets.UTF_8);
        // getName keeps only the last path segment, so a decoded "a/b.jpg" gives "b.jpg". The
        // timestamp prefix then yields a name such as "123456789_b.jpg", so the same picture
        // picked twice gets names that differ as the clock advances.
        String fileName = System.nanoTime() + "_" + new File(decodedName).getName();
        return ImageUtils.resizeAndSaveImage(applicationContext, this.$uri, FileUtils2.getFilesDirPath(applicationContext), fileName);
    }

    public final Object invoke(CoroutineScope scope, Continuation continuation) {
        // Each invoke creates a new instance and runs its body with Unit as the result.
        return ((AttachedImageProcessor$loadImage$deferredPaths$1$1$1) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
