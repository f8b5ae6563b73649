package kotlin.reflect.loader;

import java.lang.annotation.Annotation;

import kotlin.reflect.jvm.internal.impl.descriptors.f0_2;

/**
 * Wraps one Java annotation instance fixed at construction. It has no other state.
 */
public final class AnnotationDescriptor implements f0_2 {

    public final Annotation annotation;

    public AnnotationDescriptor(Annotation annotation) {
        this.annotation = annotation;
    }
}
