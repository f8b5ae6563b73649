package app.annotations

import kotlin.reflect.jvm.internal.impl.load.java.G_2
import kotlin.reflect.jvm.internal.impl.name.b_2
import kotlin.reflect.jvm.internal.impl.name.d_2

object JvmAnnotationNames {
    val annotationClassIds: Set<b_2> = (listOf(
        G_2.a,
        G_2.h,
        G_2.i,
        G_2.c,
        G_2.d,
        G_2.f
    ) as Iterable<d_2>).mapTo(LinkedHashSet(), {
        // Each name is converted into a class id; the LinkedHashSet keeps the listed order and
        // drops duplicates.
        b_2(it.b(), it.a.f())
    })
    /**
     * Built the same way as the ids above, but held apart from the set.
     */
    val repeatableAnnotationClassId: b_2 = with(G_2.g) { b_2(b(), a.f()) }
}
