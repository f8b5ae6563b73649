/*
 * Wraps a runtime Annotation as a source element for reflection descriptors; every instance
 * reports no containing file.
 */
package kotlin.reflect.loader;

import java.lang.annotation.Annotation;

import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement;
import kotlin.reflect.jvm.internal.impl.descriptors.SourceFile;

public final class AnnotationDescriptor implements SourceElement {

    public final Annotation annotation;

    public AnnotationDescriptor(Annotation annotation) {
        this.annotation = annotation;
    }

    @Override
    public SourceFile getContainingFile() {
        // The shared NO_SOURCE_FILE constant is returned whatever annotation is wrapped.
        return SourceFile.NO_SOURCE_FILE;
    }
}
