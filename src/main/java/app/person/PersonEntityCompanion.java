/*
 * Hands out the shared PersonEntitySerializer singleton as this type's KSerializer.
 */
package app.person;

import rf.KSerializer;

public final class PersonEntityCompanion {
    public final KSerializer serializer() {
        return PersonEntitySerializer.INSTANCE;
    }
}
