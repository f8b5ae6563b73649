package app.binding;

import model.Request;
import model.Response2;

public final class TypeBinding {
    public final Request type;
    public final Response2 nullability;

    /**
     * Pairs a type with its nullability. Both fields are final.
     */
    public TypeBinding (Request aKotlinType_2, Response2 aTypeUsageNullability_2) {
        this.type = aKotlinType_2;
        this.nullability = aTypeUsageNullability_2;
    }
}
