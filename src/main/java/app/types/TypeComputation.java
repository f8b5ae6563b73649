/*
 * Deferred type computation. invoke builds type annotations from the stored annotations, from the
 * classifier read off typeInfo, and from a value taken from javaType. It then passes them,
 * together with owner, to the context's type mapper. Nothing is computed until invoke runs, and
 * each call repeats the work.
 */
package app.types;

import kotlin.jvm.functions.Function0;

import kotlin.reflect.jvm.internal.impl.descriptors.g_2;
import kotlin.reflect.jvm.internal.impl.descriptors.k0_2;
import kotlin.reflect.jvm.internal.impl.descriptors.runtime.structure.t_2;
import kotlin.reflect.jvm.internal.impl.types.L_2;
import kotlin.reflect.jvm.internal.impl.types.g0_2;
import kotlin.reflect.jvm.internal.impl.types.n0_2;

public final class TypeComputation implements Function0 {
    public TypeComputation (TypeContext aTypeContext_2, k0_2 aModuleDescriptor_2, TypeAnnotations aTypeAnnotations_2, g0_2 aTypeInfo_2, t_2 aType_2) {
        this.context = aTypeContext_2;
        this.owner = aModuleDescriptor_2;
        this.annotations = aTypeAnnotations_2;
        this.typeInfo = aTypeInfo_2;
        this.javaType = aType_2;
    }

    public final TypeContext context;
    public final k0_2 owner;
    public final TypeAnnotations annotations;
    public final g0_2 typeInfo;
    public final t_2 javaType;

    @Override
    public final Object invoke () {
        n0_2 typeMapper = context.typeMapper;
        g_2 classifier = this.typeInfo.b();
        // A null classifier passes null into the inner create call instead of failing.
        L_2 type = classifier != null ? classifier.i() : null;
        TypeAnnotations typeAnnotations = TypeAnnotations.create (TypeAnnotations.create (this.annotations, null, false, null, type, 31), null, this.javaType.d(), null, null, 59);
        return typeMapper.b (this.owner, typeAnnotations);
    }
}
