/*
 * A one-argument function that maps each annotation through AnnotationMapper, reading the owner's
 * component context and lazy annotations at every call.
 */
package app.annotations2

import app.mapping.AnnotationMapper

class AnnotationConverter(val owner: BundleFactory) : Function1<kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.i_2, Any?> {
    override fun invoke(annotation: kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.i_2): Any? {
        return AnnotationMapper.mapAnnotation(owner.componentContext, annotation, owner.lazyAnnotations)
    }
}
