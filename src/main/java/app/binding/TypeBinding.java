/*
 * Immutable pair of a Kotlin type and a nullability qualifier, both set once by the constructor
 * and exposed as public final fields.
 */
package app.binding;

import kotlin.reflect.jvm.internal.impl.load.java.typeEnhancement.NullabilityQualifier;
import kotlin.reflect.jvm.internal.impl.types.KotlinType;

public final class TypeBinding {
    public final KotlinType type;
    public final NullabilityQualifier nullability;

    public TypeBinding (KotlinType aKotlinType_2, NullabilityQualifier aTypeUsageNullability_2) {
        this.type = aKotlinType_2;
        this.nullability = aTypeUsageNullability_2;
    }
}
